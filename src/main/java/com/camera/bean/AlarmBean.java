/*
 * One alarm record: the camera that raised it, its time and id, and integer flags for read state,
 * whether a clip exists and a terminal alarm. Being Serializable also requires DeviceInfoBean to
 * be serializable whenever an instance is written.
 */
package com.camera.bean;

import com.solrinor.bean.DeviceInfoBean;
import java.io.Serializable;

public class AlarmBean implements Serializable {
    private DeviceInfoBean devInfo;//the camera that raised the alarm
    /**
     * The flags are ints, not booleans, so a freshly built bean reads 0 here, which by the rule
     * beside it means read.
     */
    private int isRead;//1 unread, 0 read
    private int isDownload;//1 when the alarm has a clip
    private int isTerminalAlarm;
    /**
     * Time and id stay the strings they were set with; nothing in this class parses them.
     */
    private String alarmTime;
    private String alarmID;

    public DeviceInfoBean getDevInfo() {
        return devInfo;
    }

    public void setDevInfo(DeviceInfoBean devInfo) {
        this.devInfo = devInfo;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public int getIsTerminalAlarm() {
        return isTerminalAlarm;
    }

    public void setIsTerminalAlarm(int isTerminalAlarm) {
        this.isTerminalAlarm = isTerminalAlarm;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(String alarmID) {
        this.alarmID = alarmID;
    }
}
