/*
 * Serializable carrier that groups a cloud combo package, a device info bean, an sid and a trial
 * cloud storage value, so that they can be handed on together, for example in a Bundle or Intent
 * extra. CloudPackageBean is itself Serializable, as such a bundle requires.
 */
package com.camera.bean;

import com.solrinor.bean.DeviceInfoBean;

import java.io.Serializable;

public class BeingConfigBean implements Serializable {
    private CloudPackageBean cloudComboBean;
    private DeviceInfoBean devBean;
    private String sid;
    /**
     * Kept as a String, not a boolean or number, so any test of it is a string comparison by the
     * caller.
     */
    private String trialCloudStorage;

    public CloudPackageBean getCloudComboBean() {
        return cloudComboBean;
    }

    public void setCloudComboBean(CloudPackageBean cloudComboBean) {
        this.cloudComboBean = cloudComboBean;
    }

    public DeviceInfoBean getDevBean() {
        return devBean;
    }

    public void setDevBean(DeviceInfoBean devBean) {
        this.devBean = devBean;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTrialCloudStorage() {
        return trialCloudStorage;
    }

    public void setTrialCloudStorage(String trialCloudStorage) {
        this.trialCloudStorage = trialCloudStorage;
    }

}
