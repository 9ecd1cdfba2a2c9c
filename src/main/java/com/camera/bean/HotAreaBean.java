package com.camera.bean;

public class HotAreaBean {
    private String code;//hot area code: home / out / off

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
