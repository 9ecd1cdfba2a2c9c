/*
 * Holds a SIM card's status, remaining flow and service expiry as three strings, with plain
 * getters and setters; implementing Serializable lets it pass through Java object serialization.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class SimCardInfoBean implements Serializable {
    private String cardStatus;

    private String remainFlow;

    private String serviceExpired;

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
