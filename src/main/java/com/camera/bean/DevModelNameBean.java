package com.camera.bean;

public class DevModelNameBean {
    private String type;//device model code
    private String name;//model name shown to the user

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
