package com.example.stickyheadergridview;

import java.io.Serializable;

/**
 * One picture of the album grid: file path, its date and the header section it sits under.
 */
public class GridItem implements Serializable {
    private String path;
    private String time;
    private int section;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
