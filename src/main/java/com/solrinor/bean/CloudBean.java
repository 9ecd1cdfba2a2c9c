/*
 * Holds five cloud-related values as strings, each read and written through its own getter and
 * setter. No check or conversion happens here, so values such as days and times are kept as
 * strings and any parsing is left to callers.
 */
package com.solrinor.bean;

public class CloudBean {

    private String cloudAccessKey;
    /**
     * Stored exactly as set, null included; no numeric parsing or range check happens in this
     * class.
     */
    private String cloudDays;
    private String cloudSecretKey;
    private String cloudTimes;
    private String timeZones;

    public String getCloudAccessKey() {
        return cloudAccessKey;
    }

    public void setCloudAccessKey(String cloudAccessKey) {
        this.cloudAccessKey = cloudAccessKey;
    }

    public String getCloudDays() {
        return cloudDays;
    }

    public void setCloudDays(String cloudDays) {
        this.cloudDays = cloudDays;
    }

    public String getCloudSecretKey() {
        return cloudSecretKey;
    }

    public void setCloudSecretKey(String cloudSecretKey) {
        this.cloudSecretKey = cloudSecretKey;
    }

    public String getCloudTimes() {
        return cloudTimes;
    }

    public void setCloudTimes(String cloudTimes) {
        this.cloudTimes = cloudTimes;
    }

    public String getTimeZones() {
        return timeZones;
    }

    public void setTimeZones(String timeZones) {
        this.timeZones = timeZones;
    }
}
