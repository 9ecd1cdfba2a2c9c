/*
 * Two-level list adapter for albums: each group is one album showing its name, and each child is
 * one song of that album showing its song name. Counts, items and views are read straight from the
 * AlbumListBean list given to the constructor, so it must be filled before the list is shown.
 * Group and child ids are just their positions.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.camera.bean.AlbumListBean;
import com.x10_linked.cam.R;

import java.util.List;

public class MyExpandableListView extends BaseExpandableListAdapter {

    Context mContext;

    List<AlbumListBean> albumListBeans;

    public MyExpandableListView(Context context, List<AlbumListBean> albumListBeans){
        this.albumListBeans = albumListBeans;
        this.mContext = context;
    }

    @Override
    public int getGroupCount() {
        return albumListBeans.size();
    }

    /**
     * The song list of every album must be non-null, since its size is taken directly.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return albumListBeans.get(groupPosition).getSongList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return albumListBeans.get(groupPosition).getAlbumName();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the song object from the album's song list, unlike getGroup, which returns a
        // string.
        return albumListBeans.get(groupPosition).getSongList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id depends only on the child's position, so the first song of every album has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The context is cast to Activity to reach its inflater, so this adapter must be built
        // with an Activity; a recycled view is reused as is.
        if (convertView == null){
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_song_album,null);
        }
        // Both group and child layouts are expected to contain a name_tv view; its text is reset
        // on every call because views are recycled.
        TextView textView = convertView.findViewById(R.id.name_tv);
        textView.setText(albumListBeans.get(groupPosition).getAlbumName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_song_list,null);
        }
        TextView textView = convertView.findViewById(R.id.name_tv);
        textView.setText(albumListBeans.get(groupPosition).getSongList().get(childPosition).getSongName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every song row can be selected, so child click listeners on the list receive taps.
        return true;
    }
}
