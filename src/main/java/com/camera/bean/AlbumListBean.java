/*
 * Pairs an album name with its songs. Because the class is Serializable, each SongListBean in
 * songList must also be serializable when an album is written. songList stays null until set.
 */
package com.camera.bean;

import com.solrinor.bean.SongListBean;
import java.io.Serializable;
import java.util.List;

public class AlbumListBean implements Serializable {
    private String albumName;
    private List<SongListBean> songList;

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public List<SongListBean> getSongList() {
        return songList;
    }

    public void setSongList(List<SongListBean> songList) {
        this.songList = songList;
    }
}
