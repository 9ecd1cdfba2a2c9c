/*
 * Serializable holder for two strings, a cloud status and a service-expiry value, that
 * RemindInfoBean nests. The setters store values as given, null included.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class CloudRemindInfoBean implements Serializable {
    private String cloudStatus;
    private String serviceExpired;

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getServiceExpired() {
        return serviceExpired;
    }

    public void setServiceExpired(String serviceExpired) {
        this.serviceExpired = serviceExpired;
    }
}
