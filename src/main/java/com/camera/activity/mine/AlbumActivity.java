/*
 * Lists the pictures and videos saved in two per-user folders in a grid with a sticky date header
 * per day. A tap opens one in ImageDetailsActivity, and in select mode the user can check several
 * and delete them. loadFiles rebuilds gridItems and paths together on each resume and after a
 * delete, so one position indexes both lists, and it trims selectList to files that still exist.
 * isEdit and selectList hold the select-mode state: setEdit switches the title button, the bottom
 * spacer and the delete popup, and the adapter reads both to draw check boxes and tints.
 */
package com.camera.activity.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.MyDialog;
import com.camera.utils.NativeImageLoader;
import com.example.stickyheadergridview.GridItem;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.ConfigInfo;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 照片/视频: the screenshots and recordings saved under the user's folders, newest first, under a
 * header per day. A tap opens the picture viewer; in select mode the checked ones can be deleted.
 */
public class AlbumActivity extends BaseActivity {
    private final String TAG = "AlbumActivity";
    StickyGridHeadersGridView gv_grid;
    TextView tvRight;
    View view_bootom;
    private AlbumAdapter adapter;
    private PopupWindow deletePopup;
    /**
     * One GridItem per shown file, in display order; its section number says which day header the
     * item falls under.
     */
    private final List<GridItem> gridItems = new ArrayList<GridItem>();
    /**
     * Paths of the same files in the same order as gridItems, so a grid position indexes both
     * lists alike.
     */
    private final ArrayList<String> paths = new ArrayList<String>();
    /**
     * Paths checked in select mode; loadFiles keeps it to paths that are still listed.
     */
    private final List<String> selectList = new ArrayList<String>();
    /**
     * True in select mode, where taps toggle checks instead of opening the viewer.
     */
    private boolean isEdit = false;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    protected View getLoadingTargetView() {
        return gv_grid;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.album);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setText(R.string.album_select);
        tvRight.setOnClickListener(this);
        view_bootom = findViewById(R.id.view_bootom);
        gv_grid = (StickyGridHeadersGridView) findViewById(R.id.gv_grid);
        // The adapter is created here, before onResume's first loadFiles call notifies it.
        adapter = new AlbumAdapter();
        gv_grid.setAdapter(adapter);
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isEdit) {
                    String path = paths.get(position);
                    // List.remove returns false when the path was not checked, so this one call
                    // unchecks a checked file and the add marks an unchecked one.
                    if (!selectList.remove(path)) {
                        selectList.add(path);
                    }
                    // Redraws the cells so the check box and tint follow the new selection.
                    adapter.notifyDataSetChanged();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("image_position", position);
                    // Copies are put in the bundle, so they stay separate from the lists that
                    // loadFiles clears and refills.
                    bundle.putStringArrayList("list", new ArrayList<String>(paths));
                    bundle.putSerializable("listG", new ArrayList<GridItem>(gridItems));
                    // No result is read here; the reload in onResume picks up files deleted in the
                    // viewer.
                    readyGoForResult(ImageDetailsActivity.class, 0, bundle);
                }
            }
        });
        // Built once; setEdit shows or hides it.
        initDeletePopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The viewer may have deleted files, and new ones may have been saved meanwhile.
        loadFiles();
    }

    /**
     * Pictures (.jpeg/.jpg/.png) and videos (.mp4) of the user's folders; the "temp.png" video
     * thumbnails are left out. The app's own folder holds the downloaded alarm clips, and below API
     * 29 live view's screenshots and recordings; from API 29 live view saves these into the media
     * store under DCIM/<pcode>/<user> (ScreenShot, SaveMp4File).
     */
    private void loadFiles() {
        // Both lists are cleared and filled together so their positions stay aligned.
        gridItems.clear();
        paths.clear();
        String user = UserInfoBean.getInstance().getUserID();
        List<File> list = new ArrayList<File>();
        // The app folder and DCIM/<pcode>/<user> are read in turn and merged before sorting, so
        // the order of the two folders does not matter.
        for (File dir : new File[]{new File(ConfigInfo.ScreenShotPath + user), new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ConfigInfo.pcode + "/" + user)}) {
            File[] in = dir.listFiles();
            // listFiles returns null when the folder does not exist or is not a directory; such a
            // folder adds nothing.
            if (in != null) {
                list.addAll(Arrays.asList(in));
            }
        }
        File[] files = list.toArray(new File[0]);
        if (files.length > 0) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    // Newest first by modification time; Long.compare avoids the overflow a
                    // subtraction of two longs could cause.
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });
            // The day string in the default locale is both the header text and the key that
            // detects a change of day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Starts at -1 so the first file's day raises it to 0; because files are sorted newest
            // first, one day's files are adjacent, so files from days D, D and D-1 get sections 0,
            // 0 and 1.
            int section = -1;
            String lastDay = null;
            for (File file : files) {
                // Lowercased with Locale.ENGLISH so ".JPG" matches and the device locale's case
                // rules cannot alter the suffix.
                String name = file.getName().toLowerCase(Locale.ENGLISH);
                boolean isPicture = (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))
                        && !name.endsWith("temp.png");
                // Directories and other file types are skipped before the day is read, so they
                // never open a new section.
                if (!file.isFile() || !(isPicture || name.endsWith(".mp4"))) {
                    continue;
                }
                String day = format.format(new Date(file.lastModified()));
                if (!day.equals(lastDay)) {
                    lastDay = day;
                    section++;
                }
                GridItem item = new GridItem();
                item.setPath(file.getPath());
                item.setTime(day);
                item.setSection(section);
                gridItems.add(item);
                paths.add(file.getPath());
            }
        }
        // Drops checks on files that have disappeared, for example ones deleted in the viewer.
        selectList.retainAll(paths);
        adapter.notifyDataSetChanged();
        // Shows the empty message when neither folder held a matching file.
        toggleShowEmpty(paths.isEmpty(), getString(R.string.album_empty), null);
    }

    private void initDeletePopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_wall_bottom_popup_layout, null);
        deletePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.photo_wall_del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the button does nothing and no dialog opens.
                if (selectList.isEmpty()) {
                    return;
                }
                MyDialog.dialog2Btn(mContext, getString(R.string.album_delete_tip, selectList.size()),
                        getString(R.string.cancel), getString(R.string.delete), new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void rightOnclick() {
                                // Only the right-hand button deletes; cancel and dismiss leave the
                                // selection as it is.
                                deleteSelected();
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            }
        });
    }

    private void deleteSelected() {
        for (String path : selectList) {
            new File(path).delete();
            // A video's thumbnail sits next to it with "temp.png" in place of ".mp4", so clip.mp4
            // has cliptemp.png, which is deleted along with the video.
            if (path.endsWith(".mp4")) {
                new File(path.replace(".mp4", "temp.png")).delete();
            }
        }
        selectList.clear();
        setEdit(false);
        // Rebuilds the grid from disk so deleted files drop out of gridItems and paths.
        loadFiles();
    }

    /**
     * Clears the selection both on entering and on leaving select mode, so each session starts
     * with nothing checked.
     */
    private void setEdit(boolean edit) {
        isEdit = edit;
        selectList.clear();
        tvRight.setText(edit ? R.string.cancel : R.string.album_select);
        view_bootom.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (edit) {
            // The delete bar is anchored to the bottom of the window while select mode lasts.
            deletePopup.showAtLocation(gv_grid, Gravity.BOTTOM, 0, 0);
        } else {
            deletePopup.dismiss();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRight) {
            // The title button toggles select mode on and off.
            setEdit(!isEdit);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves select mode and only closes the screen when not selecting.
        if (isEdit) {
            setEdit(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so a popup still showing does not outlive the activity's window.
        deletePopup.dismiss();
        super.onDestroy();
    }

    /**
     * Feeds gridItems to the sticky-header grid: getHeaderId groups positions by their day
     * section, and getHeaderView labels a group with the day of the item at the given position.
     */
    private class AlbumAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

        @Override
        public int getCount() {
            return gridItems.size();
        }

        @Override
        public Object getItem(int position) {
            return gridItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public long getHeaderId(int position) {
            // Adjacent items with the same section number fall under one header.
            return gridItems.get(position).getSection();
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.header, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.header)).setText(gridItems.get(position).getTime());
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled; the holder keeps the child views found when the cell was first
            // inflated.
            final ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.grid_item);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.photo_wall_item_cb);
                holder.playImg = (ImageView) convertView.findViewById(R.id.photo_wall_play_img);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final String path = gridItems.get(position).getPath();
            // The play icon marks videos, decided by the ".mp4" suffix of the path.
            holder.playImg.setVisibility(path.endsWith(".mp4") ? View.VISIBLE : View.GONE);
            holder.checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            holder.checkBox.setChecked(selectList.contains(path));
            // A checked file is tinted as well as having its box ticked.
            if (selectList.contains(path)) {
                holder.imageView.setColorFilter(getResources().getColor(R.color.image_checked_bg));
            } else {
                holder.imageView.clearColorFilter();
            }
            // The path tag lets a late thumbnail find out whether the cell still shows it.
            holder.imageView.setTag(path);
            // Clears the picture left in a recycled cell before the new one arrives.
            holder.imageView.setImageBitmap(null);
            // The loader's result may come back at once, then it is set below, or later through
            // the callback, which sets it only if the cell's tag still equals the requested path.
            Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(path, new NativeImageLoader.NativeImageCallBack() {
                @Override
                public void onImageLoader(Bitmap bitmap, String path) {
                    if (bitmap != null && path.equals(holder.imageView.getTag())) {
                        holder.imageView.setImageBitmap(bitmap);
                    }
                }
            }, mContext);
            if (bitmap != null) {
                holder.imageView.setImageBitmap(bitmap);
            }
            return convertView;
        }
    }

    /**
     * Child views of one grid cell, stored in the cell's tag so they are looked up once.
     */
    static class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
        ImageView playImg;
    }
}
