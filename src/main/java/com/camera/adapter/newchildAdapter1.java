/*
 * Feeds a grid of media file paths, binding each cell to a thumbnail, a play icon for paths
 * containing ".mp4" and a selection checkbox. Selection lives in the selectionList passed in by
 * the caller. The checkbox listener adds paths to it and removes them, and reports changes through
 * the caller's Handler as message 5 (path newly added) or 4 (list became empty). Each getView call
 * reads PhotoWallAallsActivity.isEditStatus to decide whether checkboxes show and whether taps
 * toggle them. Thumbnails come from NativeImageLoader, either at once or through a callback that
 * finds the cell by its path tag.
 */
package com.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.camera.activity.mine.PhotoWallAallsActivity;
import com.camera.utils.NativeImageLoader;
import com.camera.widgets.MyGridViewNormal;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.x10_linked.cam.R;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView的Adapter
 *
 */
public class newchildAdapter1 extends BaseAdapter {
    private final String TAG = "newchildAdapter1";
    protected LayoutInflater mInflater;
    /**
     * File paths, one per grid cell; getCount, getItem and getView index straight into it, so
     * positions must stay within its size.
     */
    private List<String> list;
    private MyGridViewNormal mgridView;
    private Context context;
    private Handler handler;
    /**
     * The caller's own list, stored by reference: checks and unchecks here change it directly, and
     * getView reads it to restore each cell's check and tint.
     */
    private ArrayList<String> selectionList;
    private Point mPoint;
    private DisplayImageOptions options;
    private ImageLoader imageLoader;

    public newchildAdapter1(Context context, List<String> list, MyGridViewNormal mygridview, ArrayList<String> selectionList, Handler handler, ImageLoader imageLoader, DisplayImageOptions options) {
        this.list = list;
        this.mgridView = mygridview;
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.selectionList = selectionList;
        this.handler = handler;
        ArrayList<String> selectionList2 = new ArrayList<String>();
        this.imageLoader = imageLoader;
        this.options = options;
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


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_list, null);
            holder = new ViewHolder();
            holder.mImageView = (ImageView) convertView.findViewById(R.id.photo_wall_item_photo_img);
            holder.mPlayImage = (ImageView) convertView.findViewById(R.id.photo_wall_play_img);
            holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = list.get(position);
        // The plain tag holds the path so the async image callback can find this ImageView with
        // findViewWithTag. Once a recycled cell is rebound to another path, a late callback for
        // the old path no longer finds it. The keyed tags below use separate slots.
        holder.mImageView.setTag(path);
        // Substring, case-sensitive test: "clip.mp4" shows the play icon, "clip.MP4" does not.
        if (path.contains(".mp4")) {
            holder.mPlayImage.setVisibility(View.VISIBLE);
        } else {
            holder.mPlayImage.setVisibility(View.GONE);
        }
        // A recycled checkbox still carries a listener bound to its old path, and setChecked on
        // the next line would otherwise add that old path to selectionList or remove it.
        holder.mCheckBox.setOnCheckedChangeListener(null);
        holder.mCheckBox.setChecked(selectionList.contains(path));
        if (selectionList.contains(path)) {
            holder.mImageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
        } else {
            holder.mImageView.setColorFilter(null);
        }
        holder.mCheckBox.setTag(R.id.tag_first, position);
        holder.mImageView.setTag(R.id.tag_first, position);
        holder.mCheckBox.setTag(R.id.tag_second, holder.mImageView);
        holder.mImageView.setTag(R.id.tag_second, holder.mImageView);
        // Attached after the checked state is restored, so only later changes reach selectionList;
        // it acts on the path captured for this binding.
        holder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                Integer pos = (Integer) buttonView.getTag(R.id.tag_first);
                ImageView imageView = (ImageView) buttonView.getTag(R.id.tag_second);
                if (isChecked) {
                    imageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
                    if (!selectionList.contains(path)) {
                        selectionList.add(path);
                        // Sent only when the path was not already present, so checking an
                        // already-selected path sends nothing.
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    imageView.setColorFilter(null);
                    selectionList.remove(path);
                    // Fires only when the last selected path is removed, e.g. going from one
                    // selected item to none.
                    if (selectionList.size() == 0) {
                        handler.sendEmptyMessage(4);
                    }
                }
            }
        });
        // In modes 1 and 2 the checkbox shows and a tap on the image toggles it. The toggle fires
        // the checkbox listener above, which updates selectionList and messages the handler.
        if (PhotoWallAallsActivity.isEditStatus == 1) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) holder.mImageView.getTag(R.id.tag_first);
                    ImageView imageView = (ImageView) holder.mImageView.getTag(R.id.tag_second);
                    // 点击图片时切换该图片的选中状态
                    boolean isChecked = !holder.mCheckBox.isChecked();
                    holder.mCheckBox
                            .setChecked(isChecked);
                    if (isChecked) {
                        imageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
                    } else {
                        imageView.setColorFilter(null);
                    }
                }
            });
        } else if (PhotoWallAallsActivity.isEditStatus == 2) {
            holder.mCheckBox.setVisibility(View.VISIBLE);
            // The listener is already attached, so this fires it for each bound cell. A path not
            // yet in selectionList is added and message 5 is sent, so binding in mode 2 selects
            // every item it binds.
            holder.mCheckBox.setChecked(true);
            holder.mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Integer pos = (Integer) holder.mImageView.getTag(R.id.tag_first);
                    ImageView imageView = (ImageView) holder.mImageView.getTag(R.id.tag_second);
                    // 点击图片时切换该图片的选中状态
                    boolean isChecked = !holder.mCheckBox.isChecked();
                    holder.mCheckBox
                            .setChecked(isChecked);
                    if (isChecked) {
                        imageView.setColorFilter(context.getResources().getColor(R.color.image_checked_bg));
                    } else {
                        imageView.setColorFilter(null);
                    }
                }
            });
        } else {
            holder.mCheckBox.setVisibility(View.GONE);

        }
        // A non-null return is shown immediately. Otherwise the callback later sets the bitmap on
        // whichever ImageView still carries this path as its tag and calls notifyDataSetChanged so
        // the grid rebinds.
        Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {

            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                ImageView mImageView = (ImageView) mgridView.findViewWithTag(path);
                if (bitmap != null && mImageView != null) {
                    mImageView.setImageBitmap(bitmap);
                    notifyDataSetChanged();
                }
            }
        }, context);
        if (bitmap != null) {
            holder.mImageView.setImageBitmap(bitmap);
        }
        return convertView;
    }


    /**
     * Per-cell cache of child views, kept in the cell's tag so findViewById runs only when a cell
     * is first inflated.
     */
    public static class ViewHolder {
        private ImageView mImageView;
        private CheckBox mCheckBox;
        private ImageView mPlayImage;
    }
}
