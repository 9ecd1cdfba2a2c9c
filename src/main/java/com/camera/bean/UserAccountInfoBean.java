/*
 * Plain holder of a saved login whose fields are public as well as reachable through the
 * accessors, so both paths read and write the same values.
 */
package com.camera.bean;

/**
 * A saved login: account, password and whether to remember the password.
 */
public class UserAccountInfoBean {
    public String name;
    public String pwd;
    /**
     * Defaults to false. Its setter is named setRemember, not setIsRemember.
     */
    public boolean isRemember;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public boolean isRemember() {
        return isRemember;
    }

    public void setRemember(boolean remember) {
        isRemember = remember;
    }
}
