/*
 * Serializable reminder about one device, identified by sid, name and iccid, paired with a
 * RemindInfoBean; type tells whether it concerns the SIM data plan or cloud storage.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class TipBean implements Serializable {
    private String sid;
    private String name;
    private String iccid;
    private RemindInfoBean remindInfoBean;
    /**
     * Defaults to 0, the SIM data plan case, when never set.
     */
    private int type;//0 SIM data plan, 1 cloud storage

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public RemindInfoBean getRemindInfoBean() {
        return remindInfoBean;
    }

    public void setRemindInfoBean(RemindInfoBean remindInfoBean) {
        this.remindInfoBean = remindInfoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
