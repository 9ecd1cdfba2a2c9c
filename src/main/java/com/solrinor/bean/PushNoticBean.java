/*
 * Serializable holder of one push notice: who it is for (uid), which device it concerns (sid,
 * devName), its type, title, text and a numeric status, each field set and read only through its
 * plain accessor pair.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class PushNoticBean implements Serializable {
    private String id;
    private String uid;
    private String sid;
    private String devName;
    /**
     * Type is kept as a string, so any comparison against it has to be a string comparison.
     */
    private String type;
    private String title;
    private String text;
    /**
     * Reads 0 until setStatus is called, since an int field cannot be null.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
