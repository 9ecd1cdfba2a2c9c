/*
 * One user bound to a camera: the user's id and an admin flag. Only 1 marks the admin, so the
 * default 0 reads as an ordinary user.
 */
package com.camera.bean;

import java.io.Serializable;

public class BindUserInfoBean implements Serializable {
    private String uid;
    private int isAdmin;//1 for the admin

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }
}
