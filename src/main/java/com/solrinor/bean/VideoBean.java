package com.solrinor.bean;

/**
 * One recorded segment on the playback time line; times are in ms.
 */
public class VideoBean {
    private long startTime;
    private long endTime;
    private String timeZone;
    private String season;//daylight saving flag of the cloud clip
    public boolean isSos;//alarm recording

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    public void setSos(boolean sos) {
        isSos = sos;
    }
}
