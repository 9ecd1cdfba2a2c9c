/*
 * A camera id paired with the time it was bound. Both are kept as strings and are null until set.
 */
package com.camera.bean;

public class OldSSIDBean {
    private String sid;
    private String bindTime;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }
}
