/*
 * Serializable record of one sensor under a gateway, as listed in UserInfoBean: serial number,
 * code, name, an isaomrel flag and an alarm count, every field a string.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class TerminalInfoBean implements Serializable {
    private String sn;
    private String code;
    private String name;
    private String isaomrel;
    /**
     * The count is a string, so it has to be parsed before any comparison or sum.
     */
    private String alarmCount;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsaomrel() {
        return isaomrel;
    }

    public void setIsaomrel(String isaomrel) {
        this.isaomrel = isaomrel;
    }

    public String getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(String alarmCount) {
        this.alarmCount = alarmCount;
    }
}
