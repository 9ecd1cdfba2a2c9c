/*
 * Serializable row of a song list: its id, its display name and a checked flag for selection,
 * which stays false until setChecked is called.
 */
package com.solrinor.bean;

import java.io.Serializable;

public class SongListBean implements Serializable {
    private String eId;//song id
    private String songName;
    private boolean checked;

    public String getEId() {
        return eId;
    }

    public void setEId(String eId) {
        this.eId = eId;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
