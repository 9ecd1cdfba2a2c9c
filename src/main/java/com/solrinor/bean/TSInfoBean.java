/*
 * Describes one media segment: its URL, whether it is video or audio, whether it is an init
 * segment, and its duration; not Serializable, unlike the other beans here.
 */
package com.solrinor.bean;

public class TSInfoBean {
    private String url;
    private int type;//1 video stream, 2 audio stream
    private boolean init;//init segment
    /**
     * Duration is held as text, so any arithmetic needs a parse first.
     */
    private String duration;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
