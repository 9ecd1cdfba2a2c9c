/*
 * One image folder, described by its name and the path of its first image. Both fields stay null
 * until set.
 */
package com.camera.bean;

public class ImageBean {
    private String folderName;
    private String topImagePath;//path of the folder's first image

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public String getTopImagePath() {
        return topImagePath;
    }

    public void setTopImagePath(String topImagePath) {
        this.topImagePath = topImagePath;
    }
}
