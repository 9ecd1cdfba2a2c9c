/*
 * Shows media files grouped by folder in a ListView, each row titling one ImageBean by its folder
 * name above a nested grid of that folder's paths from mGroup. getView looks the paths up by
 * folder name and gives them to a new newchildAdapter1, along with the shared selection list,
 * handler and image loader. It then attaches a Myclick over the same paths. A tapped path
 * containing ".mp4" opens in an external video viewer; any other path opens in
 * ImageDetailsActivity at its index in Images.filenames.
 */
package com.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.camera.activity.mine.ImageDetailsActivity;
import com.camera.bean.ImageBean;
import com.camera.utils.ActivityIntentUtil;
import com.camera.utils.Images;
import com.camera.widgets.MyGridViewNormal;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.x10_linked.cam.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class fragmentAdapter3 extends BaseAdapter {
    /**
     * Gates grid taps: a tap is acted on only while this is false, and it is set true at once;
     * nothing in this class clears it.
     */
    public boolean isClik = false;
    private newchildAdapter1 adapter;
    protected LayoutInflater mInflater;
    private List<String> folderPaths = new ArrayList<String>();
    private List<ImageBean> list;
    private Context context;
    /**
     * Maps each folder name to its file paths; setArrayList swaps it without notifying, so rows
     * change only when they are next bound.
     */
    private TreeMap<String, List<String>> mGroup;
    private ArrayList<String> selectionList;
    private Handler mHandler;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;

    /*
     * 构造函数接收参数为list集合
     */
    public fragmentAdapter3(Context context, List<ImageBean> list, TreeMap<String, List<String>> mGroup, ArrayList<String> selectionList, Handler mHandler) {
        this.list = list;
        this.mGroup = mGroup;
        this.context = context;
        this.selectionList = selectionList;
        this.mHandler = mHandler;
        mInflater = LayoutInflater.from(context);

    }

    public void setArrayList(TreeMap<String, List<String>> mGroup) {
        this.mGroup = mGroup;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        public TextView mTextViewTitle;
        public MyGridViewNormal mGrid;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        ImageBean item = list.get(position);
        item.getTopImagePath();
        // A new row stores its ViewHolder as the view tag; a recycled one reads it back and skips
        // findViewById.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.listviewgrid, null);
            mHolder = new ViewHolder();
            mHolder.mTextViewTitle = (TextView) convertView.findViewById(R.id.date);
            mHolder.mGrid = (MyGridViewNormal) convertView.findViewById(R.id.mGrid);

            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        mHolder.mTextViewTitle.setText(item.getFolderName());
        if (mGroup != null && mGroup.size() != 0) {
            folderPaths = mGroup.get(list.get(position).getFolderName());
            if (folderPaths != null) {
                // Each row's grid gets a child adapter of its own folder's files.
                adapter = new newchildAdapter1(context, folderPaths, mHolder.mGrid, selectionList, mHandler, imageLoader, options);
            }
            // An exception from setting the grid adapter is printed and not rethrown, so getView
            // still returns the row.
            try {
                mHolder.mGrid.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // A listener is made on every bind with this row's paths, so taps in each grid index that
        // row's own folder list.
        mHolder.mGrid.setOnItemClickListener(new Myclick(folderPaths));
        return convertView;

    }

    class Myclick implements AdapterView.OnItemClickListener {
        List<String> pathList;

        public Myclick(List<String> folderPaths) {
            this.pathList = folderPaths;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int arg2,
                                long arg3) {
            if (!isClik) {
                isClik = true;
                // arg2 is the tapped cell's grid position, an index into the same path list the
                // child adapter was given.
                String imageFullPath = pathList.get(arg2);

                // Matching is by substring, so a path with ".mp4" anywhere in it, even in a folder
                // name, is treated as video.
                if (imageFullPath.contains(".mp4")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("oneshot", 0);
                    intent.putExtra("configchange", 0);
                    intent.setDataAndType(Uri.fromFile(new File(imageFullPath)), "video/*");
                    ((Activity) context).startActivity(intent);
                } else {
                    // indexOf gives -1 for a path not in Images.filenames, and that -1 is passed
                    // on as the start position.
                    int positionImage = Images.filenames.indexOf(imageFullPath);
                    Bundle mbudle = new Bundle();
                    mbudle.putInt("image_position", positionImage);
                    // The detail screen gets a copy of all of Images.filenames, not only this
                    // folder's paths, which matches the index found above.
                    mbudle.putStringArrayList("list", new ArrayList<String>(Images.filenames));
                    ActivityIntentUtil.readyGoForResult(context, ImageDetailsActivity.class, 0, mbudle);
                }
            }
        }
    }
}
