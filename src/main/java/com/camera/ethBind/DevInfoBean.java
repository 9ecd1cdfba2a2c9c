/*
 * One wired camera found on the LAN: its id and the address it answered from, both strings.
 */
package com.camera.ethBind;

public class DevInfoBean {
    private String ip;
    private String sid;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
