/*
 * Wraps the single string of days that have recordings. Its format is left to the code that reads
 * it.
 */
package com.camera.bean;

import java.io.Serializable;

public class PlayBackBean implements Serializable {
    private String videoDaylist;//days that have recordings

    public String getVideoDaylist() {
        return videoDaylist;
    }

    public void setVideoDaylist(String videoDaylist) {
        this.videoDaylist = videoDaylist;
    }
}
