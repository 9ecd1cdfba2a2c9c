/*
 * Serializable holder for an ad entry: its id, view count and view interval, all kept as strings,
 * so any numeric use needs parsing by the reader.
 */
package com.camera.bean;

import java.io.Serializable;

public class AdmobBean implements Serializable {
    private String adId;
    private String viewCount;
    private String viewInterval;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public String getViewInterval() {
        return viewInterval;
    }

    public void setViewInterval(String viewInterval) {
        this.viewInterval = viewInterval;
    }
}
