/*
 * One billing entry: when the recharge happened, the plan name, the order number and a status.
 * Every field is a string, including status, so unlike CloudOrderBean's int code, any check on the
 * status compares text.
 */
package com.camera.bean;

public class MyBillBean {
    private String rechargeTime;
    private String comboName;
    private String orderNumber;
    private String status;

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getComboName() {
        return comboName;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
