/*
 * Holds one Wi-Fi network entry whose SSID is kept Base64-encoded and decoded on read, while the
 * security flag and signal level stay as raw strings.
 */
package com.camera.bean;

import android.util.Base64;

public class SSIDBean {
    private String ssid;
    private String isSecurity;
    private String signalLevel;

    public String getSsid() {
        // Decoding happens on every call rather than in the setter, so setSsid must be given the
        // Base64 form; the bytes become text in the platform default charset.
        byte[] nameByte = Base64.decode(ssid, Base64.DEFAULT);
        return new String(nameByte);
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getIsSecurity() {
        return isSecurity;
    }

    public void setIsSecurity(String isSecurity) {
        this.isSecurity = isSecurity;
    }

    public String getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(String signalLevel) {
        this.signalLevel = signalLevel;
    }
}
