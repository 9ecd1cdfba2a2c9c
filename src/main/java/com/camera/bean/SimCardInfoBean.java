/*
 * Carries the data-card status, remaining traffic and service expiry time as plain strings, with
 * no parsing or checks.
 */
package com.camera.bean;

/**
 * 流量卡状态
 */
public class SimCardInfoBean {

    /**
     * The status is a String, so a healthy card is recognised by comparing text with "0", not a
     * number.
     */
    private String cardStatus;  //非0流量卡异常，0正常
    private String remainFlow;  //剩余流量
    private String serviceExpired;  //服务过期时间

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getRemainFlow() {
        return remainFlow;
    }

    public void setRemainFlow(String remainFlow) {
        this.remainFlow = remainFlow;
    }

    public String getServiceExpired() {
        return serviceExpired;
    }

    public void setServiceExpired(String serviceExpired) {
        this.serviceExpired = serviceExpired;
    }
}
