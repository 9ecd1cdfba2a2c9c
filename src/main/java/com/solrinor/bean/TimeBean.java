package com.solrinor.bean;

import java.util.List;

/**
 * The recorded segments of one playback day.
 */
public class TimeBean {
    private List<VideoBean> videoBeanList;

    public TimeBean(List<VideoBean> videoBeanList) {
        this.videoBeanList = videoBeanList;
    }

    public List<VideoBean> getVideoBeanList() {
        return videoBeanList;
    }
}
