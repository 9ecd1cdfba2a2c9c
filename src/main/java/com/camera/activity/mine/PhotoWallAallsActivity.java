/*
 * Shows the pictures and videos of the user's screenshot folder as one group in a list built by
 * fragmentAdapter3, and lets the user pick files to delete. The title button cycles the static
 * isEditStatus through its three modes. Each setEditStatus call reloads the files from disk,
 * copies their paths into Images.filenames and builds a new adapter over imageBeans, mGroup,
 * selectionList and mHandler. mHandler, passed to that adapter, shows the delete popup on message
 * 5 and hides it on 4. Deleting files and returning from another screen both go through
 * setEditStatus, so the list is always rebuilt.
 */
package com.camera.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.adapter.fragmentAdapter3;
import com.camera.base.BaseActivity;
import com.camera.bean.ImageBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.Images;
import com.camera.utils.MyDialog;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.ConfigInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Photo wall: the user's screenshots and recordings as one grid under the folder's name. The
 * title button steps through select, select all and cancel; checked files can be deleted.
 */
public class PhotoWallAallsActivity extends BaseActivity {
    private final String TAG = "PhotoWallAallsActivity";
    /**
     * 0 browsing, 1 selecting, 2 everything selected. Read by the grid cells when they bind.
     */
    public static int isEditStatus = 0;

    ListView datalist;
    TextView tvRight;
    private fragmentAdapter3 adapter;
    private PopupWindow deletePopup;
    private final List<ImageBean> imageBeans = new ArrayList<ImageBean>();
    /**
     * Folder name to its paths, newest first; it holds at most one entry, the user's folder, and
     * none when that folder is empty.
     */
    private final TreeMap<String, List<String>> mGroup = new TreeMap<String, List<String>>();
    /**
     * Paths checked for deletion; the same list is passed to each new adapter and is cleared only
     * when the mode returns to 0.
     */
    private final ArrayList<String> selectionList = new ArrayList<String>();

    // 5: a file was checked, 4: nothing is checked any more.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The popup is shown only while hidden, so further 5 messages leave it as it is.
            if (msg.what == 5 && !deletePopup.isShowing()) {
                deletePopup.showAtLocation(datalist, Gravity.BOTTOM, 0, 0);
            } else if (msg.what == 4) {
                deletePopup.dismiss();
            }
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_photowallfalls;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
        datalist = (ListView) findViewById(R.id.datalist);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setOnClickListener(this);
        // The popup must exist before setEditStatus(0), which dismisses it.
        initDeletePopup();
        // Mode 0 also does the first load and creates the first adapter.
        setEditStatus(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list takes one tap and then waits until it is let go again here.
        if (adapter != null) {
            adapter.isClik = false;
        }
    }

    /**
     * Pictures and videos of the user's folder, newest first; "temp.png" video thumbnails are
     * left out. The same list backs the viewer's positions in Images.filenames.
     */
    private void loadFiles() {
        imageBeans.clear();
        mGroup.clear();
        // Only the app's own per-user folder is read here.
        File dir = new File(ConfigInfo.ScreenShotPath + UserInfoBean.getInstance().getUserID());
        File[] files = dir.listFiles();
        List<String> paths = new ArrayList<String>();
        if (files != null) {
            // Newest first by modification time.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File f1, File f2) {
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });
            for (File file : files) {
                String name = file.getName().toLowerCase(Locale.ENGLISH);
                boolean isPicture = (name.endsWith(".jpeg") || name.endsWith(".jpg") || name.endsWith(".png"))
                        && !name.endsWith("temp.png");
                if (file.isFile() && (isPicture || name.endsWith(".mp4"))) {
                    paths.add(file.getPath());
                }
            }
        }
        // The shared list is refilled in place, so any holder of Images.filenames sees the new
        // positions.
        Images.filenames.clear();
        Images.filenames.addAll(paths);
        // With no matching files no group is added, so the list stays empty.
        if (!paths.isEmpty()) {
            ImageBean bean = new ImageBean();
            bean.setFolderName(dir.getName());
            // The newest file serves as the group's cover picture.
            bean.setTopImagePath(paths.get(0));
            imageBeans.add(bean);
            mGroup.put(dir.getName(), paths);
        }
    }

    /**
     * Rebuilds the list for the mode, so every cell binds with the new mode.
     */
    private void setEditStatus(int status) {
        // Set before the new adapter is built, so its cells bind with the new mode.
        isEditStatus = status;
        if (status == 0) {
            // Leaving select mode drops all checks and hides the delete bar.
            selectionList.clear();
            deletePopup.dismiss();
            tvRight.setText(R.string.album_select);
        } else if (status == 1) {
            tvRight.setText(R.string.album_select_all);
        } else {
            tvRight.setText(R.string.cancel);
        }
        loadFiles();
        // A fresh adapter each time makes every cell bind again with the current mode and file
        // list.
        adapter = new fragmentAdapter3(mContext, imageBeans, mGroup, selectionList, mHandler);
        datalist.setAdapter(adapter);
    }

    private void initDeletePopup() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photo_wall_bottom_popup_layout, null);
        deletePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.findViewById(R.id.photo_wall_del_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing checked the button does nothing and no dialog opens.
                if (selectionList.isEmpty()) {
                    return;
                }
                MyDialog.dialog2Btn(mContext, getString(R.string.album_delete_tip, selectionList.size()),
                        getString(R.string.cancel), getString(R.string.delete), new MyDialog.Dialog2Listener() {
                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void rightOnclick() {
                                for (String path : selectionList) {
                                    new File(path).delete();
                                    if (path.endsWith(".mp4")) {
                                        // A video's thumbnail has "temp.png" in place of ".mp4",
                                        // as clip.mp4 and cliptemp.png, and is removed with it.
                                        new File(path.replace(".mp4", "temp.png")).delete();
                                    }
                                }
                                // Back to browsing, which clears the selection, hides the popup
                                // and reloads from disk.
                                setEditStatus(0);
                            }

                            @Override
                            public void dismiss() {

                            }
                        });
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == tvRight) {
            // Steps through 0, 1 and 2 and wraps around: from 2, (2 + 1) % 3 gives 0.
            setEditStatus((isEditStatus + 1) % 3);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first returns to browsing and only closes the screen from mode 0.
        if (isEditStatus != 0) {
            setEditStatus(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The viewer may have deleted files.
        setEditStatus(isEditStatus);
    }

    @Override
    protected void onDestroy() {
        deletePopup.dismiss();
        // The static mode outlives this activity, so it is reset to 0 here.
        isEditStatus = 0;
        super.onDestroy();
    }
}
