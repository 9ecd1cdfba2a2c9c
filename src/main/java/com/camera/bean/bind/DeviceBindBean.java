/*
 * Gathers everything needed to bind a device as it moves between screens: type and bind mode,
 * name, time zone, credentials, Bluetooth control data, smart code, log path and similar settings.
 * All fields are independent and only stored or returned; none is checked or derived. Implementing
 * Serializable lets the whole bean travel as one object, which requires BlueControlBean to be
 * serializable as well.
 */
package com.camera.bean.bind;

import com.camera.bean.blue.BlueControlBean;

import java.io.Serializable;

public class DeviceBindBean implements Serializable {
    /**
     * Six String fields in one declaration; sid and pass are written out along with everything
     * else whenever the bean is serialized.
     */
    private String type, bindType, name,  timeZone, sid, pass;
    private BlueControlBean blueControlBean;
    /**
     * Stored as text, so support is read by comparing strings, not as a boolean.
     */
    private  String support5g;
    private  String provingNumber;
    /**
     * Being an int, an unset bean reads as 0, which the existing comment treats as the "not X6"
     * case.
     */
    private int resetType;//是不是X6, 用于判断弹出框 0为不是  1为X6

    private String logFilePath;//日志输出路径
    private String smartCode;

    private String nickName;//蓝牙设备bean绑定上来的昵称
    private String qr;//蓝牙设备bean绑定上来的二维码

    /**
     * Text only; this class gives no list of allowed values.
     */
    private String x10BindType;//小安派绑定方式

    public int getResetType() {
        return resetType;
    }

    public void setResetType(int resetType) {
        this.resetType = resetType;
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

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }


    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public BlueControlBean getBlueControlBean() {
        return blueControlBean;
    }

    public void setBlueControlBean(BlueControlBean blueControlBean) {
        this.blueControlBean = blueControlBean;
    }

    public String getSupport5g() {
        return support5g;
    }

    public void setSupport5g(String support5g) {
        this.support5g = support5g;
    }

    public String getProvingNumber() {
        return provingNumber;
    }

    public void setProvingNumber(String provingNumber) {
        this.provingNumber = provingNumber;
    }

    public String getSmartCode() {
        return smartCode;
    }

    public void setSmartCode(String smartCode) {
        this.smartCode = smartCode;
    }

    public String getLogFilePath() {
        return logFilePath;
    }

    public void setLogFilePath(String logFilePath) {
        this.logFilePath = logFilePath;
    }

    public String getX10BindType() {
        return x10BindType;
    }

    public void setX10BindType(String x10BindType) {
        this.x10BindType = x10BindType;
    }

    public String getQr() {
        return qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
