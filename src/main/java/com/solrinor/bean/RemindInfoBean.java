/*
 * Serializable wrapper that groups cloud reminder info with SIM card info so they can be passed
 * together. Either part stays null until its setter runs.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class RemindInfoBean implements Serializable {
    private CloudRemindInfoBean cloudRemindInfoBean;
    /**
     * The field and its accessors are named simInfoBean while the type is SimCardInfoBean.
     */
    private SimCardInfoBean simInfoBean;

    public CloudRemindInfoBean getCloudRemindInfoBean() {
        return cloudRemindInfoBean;
    }

    public void setCloudRemindInfoBean(CloudRemindInfoBean cloudRemindInfoBean) {
        this.cloudRemindInfoBean = cloudRemindInfoBean;
    }

    public SimCardInfoBean getSimInfoBean() {
        return simInfoBean;
    }

    public void setSimInfoBean(SimCardInfoBean simInfoBean) {
        this.simInfoBean = simInfoBean;
    }
}
