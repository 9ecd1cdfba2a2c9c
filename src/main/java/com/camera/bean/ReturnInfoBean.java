/*
 * Carries one value, the account of the camera's admin, as a Serializable bean.
 */
package com.camera.bean;

import java.io.Serializable;

public class ReturnInfoBean implements Serializable {
    private String initUser;//account of the camera's admin

    public String getInitUser() {
        return initUser;
    }

    public void setInitUser(String initUser) {
        this.initUser = initUser;
    }
}
