package com.solrinor.bean;

/**
 * Where the video being played comes from.
 */
public enum VideoType {
    LIVE(0),//live view
    LOCAL(1),//playback from the camera's SD card
    CLOUD(2);//playback from cloud storage

    private final int value;

    VideoType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
