/*
 * Serializable set of binding inputs: a type string, a network name and password, and a numeric
 * bindType.
 */
package com.camera.bean;

import java.io.Serializable;

public class BindBean implements Serializable {
    private String type;
    private String netName;
    private String netPassWord;
    /**
     * Defaults to 0 until setBindType is called, unlike the string fields, which start as null.
     */
    private int bindType = 0;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getNetPassWord() {
        return netPassWord;
    }

    public void setNetPassWord(String netPassWord) {
        this.netPassWord = netPassWord;
    }

    public int getBindType() {
        return bindType;
    }

    public void setBindType(int bindType) {
        this.bindType = bindType;
    }
}
