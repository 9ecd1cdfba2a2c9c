/*
 * Adapts a list of albums to an expandable list, with each album as a group and its song list as
 * that group's children. Group rows are inflated but always set to GONE, so only song rows are
 * visible. Each song row shows the song name and, once curName is set, a stop icon for the song
 * whose name equals curName and a play icon for every other song. The context passed in must be an
 * Activity, because both row builders cast it to get a layout inflater.
 */
package com.solrinor.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.bean.AlbumListBean;
import com.solrinor.bean.SongListBean;
import com.solrinor.camera.sdk.R;

import java.util.List;

public class MyExpandableListView2 extends BaseExpandableListAdapter {

    /**
     * Song name matched against each row's song name to pick the stop icon; while it is null, row
     * icons are not touched.
     */
    private String curName;

    public String getCurName() {
        return curName;
    }

    public void setCurName(String curName) {
        this.curName = curName;
    }

    List<AlbumListBean> albumListBeans;

    Context mContext;

    public MyExpandableListView2(Context context, List<AlbumListBean> albumListBeans) {
        this.albumListBeans = albumListBeans;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return albumListBeans.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Child count is the size of the album's song list, so an album with an empty list shows
        // no rows.
        return albumListBeans.get(groupPosition).getSongList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return albumListBeans.get(groupPosition).getAlbumName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return albumListBeans.get(groupPosition).getSongList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so a child id is unique only within its own group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {// 第一次加载convertView为空。若不为空就不是第一次初始化
            // Inflated with no parent; a recycled convertView is reused as is, and its text is
            // overwritten below.
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_song_album, null);
        }
        // 组标题始终隐藏
        convertView.setVisibility(View.GONE);
        TextView main_text = (TextView) convertView.findViewById(R.id.name_tv);
        //传入组的字符串
        main_text.setText(albumListBeans.get(groupPosition).getAlbumName());
        return convertView; //最后返回这个布局
    }

    // 为child找布局
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_song_list, null);
        }

        // Song list entries are cast to SongListBean, so any other element type fails here.
        SongListBean songListBean = (SongListBean) albumListBeans.get(groupPosition).getSongList().get(childPosition);
        String songName = songListBean.getSongName();
        TextView textView = (TextView) convertView.findViewById(R.id.name_tv);
        textView.setText(songName);
        ImageView imgSongListRight = (ImageView) convertView.findViewById(R.id.imgSongListRight);
        // With curName null, a recycled row keeps whichever icon it showed before.
        if (curName != null) {
            if (curName.equals(songName)) {
                imgSongListRight.setImageResource(R.mipmap.s_stop);
            } else {
                imgSongListRight.setImageResource(R.mipmap.s_play);
            }
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
