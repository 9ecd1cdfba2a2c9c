/*
 * One camera found over BLE: the name shown, its MAC address, its camera id, its model, and the
 * service and characteristic pairs used for writing and for notifications. Being Serializable
 * carries through to the two BlueInfoBean channels and their UUIDs.
 */
package com.camera.bean.blue;

import java.io.Serializable;

public class BlueControlBean implements Serializable {
    private String name;
    private String mac;
    private String sid;
    private String type;//product model
    /**
     * Write and notify are kept as separate pairs, so they may name different characteristics.
     * Either one is null until set.
     */
    private BlueInfoBean write;//GATT write channel
    private BlueInfoBean notify;//GATT notify channel

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public BlueInfoBean getWrite() {
        return write;
    }

    public void setWrite(BlueInfoBean write) {
        this.write = write;
    }

    public BlueInfoBean getNotify() {
        return notify;
    }

    public void setNotify(BlueInfoBean notify) {
        this.notify = notify;
    }
}
