/*
 * Shows a swipeable full-screen view of the image and video file paths passed in the launch
 * bundle, and lets the user delete the item on screen. The pager adapter builds each page from
 * allSelectList, decoding an image or grabbing a frame from a video, while onPageSelected keeps
 * currentItem and the "n/total" title in step with the page. Deleting removes the file and its
 * media store row, drops the entry at the same index from allSelectList and mGirdList, and forces
 * every page to be rebuilt. On leaving, if anything was deleted, the trimmed lists go back as the
 * activity result under the keys they arrived with.
 */
package com.camera.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.MyDialog;
import com.camera.utils.TLog;
import com.camera.widgets.CustomDialog;
import com.camera.widgets.MyGridViewNormal;
import com.camera.widgets.PhotoView;
import com.camera.widgets.ViewPagerFixed;
import com.example.stickyheadergridview.GridItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own page-change listener, registered on the pager in initViewsAndEvents.
 */
public class ImageDetailsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPagerFixed viewPager;
    PhotoView zoomImageView;
    ImageButton imgbtnRight;
    Button shareImg_btn;
    private Bitmap bitmap;
    private ImageView photo_wall_play_img;
    private ViewPagerAdapter adapter;
    /**
     * Stays -1 until getBundleExtras runs; it becomes 0 if the bundle has no "image_position" key.
     */
    int imagePosition = -1;
    /**
     * Index into allSelectList of the page on screen; deleteImage and updateGallery both read the
     * path at this index.
     */
    private int currentItem;
    /**
     * allSelectList and mGirdList are parallel lists: index i in each refers to the same item, so
     * deleteImage removes the same index from both.
     */
    private ArrayList<String> allSelectList;
    private List<GridItem> mGirdList;
    /**
     * Set by any deletion; onBackPressed only returns result data when this is true.
     */
    private boolean isDeleteImage = false;
    private MyGridViewNormal share_gridview;
    /**
     * Each map holds a "name" string and an "img" drawable id, which GatewayDeviceAdapter reads
     * back.
     */
    private List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
    private GatewayDeviceAdapter shareInfoAdapter;
    private CustomDialog shareDialog;

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        imagePosition = extras.getInt("image_position", 0);
        allSelectList = extras.getStringArrayList("list");
        // Unchecked cast; the value may be null, which is why deleteImage checks mGirdList before
        // removing from it.
        mGirdList = (List<GridItem>) extras.getSerializable("listG");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_details;
    }

    @Override
    protected void initViewsAndEvents() {
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtnRight);
        shareImg_btn = (Button) findViewById(R.id.shareImg_btn);

        imgbtnRight.setImageResource(R.mipmap.albums_trash);
        imgbtnRight.setOnClickListener(this);
        shareImg_btn.setOnClickListener(this);

        viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        adapter = new ViewPagerAdapter();
        viewPager.setAdapter(adapter);
        // The listener is registered only after this call, so onPageSelected does not fire for the
        // start page; currentItem and the title are set by hand below. For example, imagePosition
        // 2 with five paths gives the title "3/5".
        viewPager.setCurrentItem(imagePosition);
        viewPager.setOnPageChangeListener(this);
        viewPager.setEnabled(true);
        setTitleString((imagePosition + 1) + "/" + allSelectList.size());
        currentItem = imagePosition;
        // The pager becomes visible after 400 ms, when the handler receives message 1.
        handler.sendEmptyMessageDelayed(1, 400);
        // Must run before initGridListData, which sets an adapter on share_gridview, a view that
        // this call looks up.
        initShareDialogView();
        initGridListData();
        // A path counts as a video whenever it contains ".mp4"; the same test is used for pages,
        // deletion and the share button.
        if (allSelectList.get(currentItem).contains(".mp4")) {
            shareImg_btn.setVisibility(View.INVISIBLE);
        } else {
            shareImg_btn.setVisibility(View.VISIBLE);
        }
        // This last call decides the start state, so the share button begins hidden;
        // onPageSelected shows it later for non-video pages.
        shareImg_btn.setVisibility(View.INVISIBLE);
    }

    private Handler handler = new Handler() {

        // Message 1 is the only one handled, and it reveals the pager.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    viewPager.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        if (v == imgbtnBack) {
            // Leaving through onBackPressed lets deletions be reported back as the activity
            // result.
            onBackPressed();
        }
        if (v == imgbtnRight) {
            // Asks for confirmation first; only the right-hand (delete) button calls deleteImage,
            // and the left button and dismiss do nothing.
            MyDialog.dialog2Btn(mContext, "", getString(R.string.cancel), getString(R.string.delete), new MyDialog.Dialog2Listener() {

                @Override
                public void rightOnclick() {
                    deleteImage();
                }

                @Override
                public void leftOnclick() {
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if (v == shareImg_btn) {
            if (shareDialog != null) {
                shareDialog.show();
            }
        }

    }

    /**
     * 删除图片
     */
    public void deleteImage() {
        // The steps run in order: the file and its media store row go first, then the scan, and
        // only then are the list entries removed. updateGallery reads
        // allSelectList.get(currentItem), so it must run before the removal below.
        String temp = allSelectList.get(currentItem).toString();
        File file = new File(temp);
        deleteMusic(temp);
        file.delete();
        updateGallery();
        allSelectList.remove(currentItem);
        if (mGirdList != null)
            mGirdList.remove(currentItem);
        isDeleteImage = true;
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page from the
        // shortened list.
        adapter.notifyDataSetChanged();
        if (allSelectList.size() > 0) {
            // If the last item was deleted, currentItem now equals the new size, so the pager
            // steps back one page. For example, with three items and index 2 deleted, the pager
            // moves to index 1 and the title reads "2/2". Otherwise the same index now holds the
            // next item: deleting index 0 of three gives "1/2".
            if (currentItem == allSelectList.size()) {
                viewPager.setCurrentItem(currentItem - 1);
                tvTitle.setText((currentItem) + "/" + allSelectList.size());
            } else {
                viewPager.setCurrentItem(currentItem);
                tvTitle.setText((currentItem + 1) + "/" + allSelectList.size());
            }
        } else {
            // When the list becomes empty, the activity closes and returns the empty lists.
            onBackPressed();
        }

    }

    class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return allSelectList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is the inflated view itself, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            ViewPager pViewPager = ((ViewPager) container);
            pViewPager.removeView(view);
        }

        public int getItemPosition(Object object) {
            // Marks every existing page as stale, so notifyDataSetChanged destroys them and
            // re-instantiates each page from the current list.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String path = allSelectList.get(position);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inJustDecodeBounds = true;
            // When decodeFile runs, inJustDecodeBounds is false, so the whole image is decoded at
            // half its width and height, a quarter of the pixels.
            opt.inSampleSize = 2;
            opt.inJustDecodeBounds = false;
            View view = LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.zoom_image_layout, null);
            // These fields are overwritten by each page that gets built, so they refer to the most
            // recently instantiated page.
            zoomImageView = (PhotoView) view.findViewById(R.id.zoom_image_view);
            photo_wall_play_img = (ImageView) view.findViewById(R.id.photo_wall_play_img);
            if (path.contains(".mp4")) {
                photo_wall_play_img.setVisibility(View.VISIBLE);
                photo_wall_play_img.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent playIntent = new Intent(Intent.ACTION_VIEW);
                        playIntent.putExtra("oneshot", 0);
                        playIntent.putExtra("configchange", 0);
                        // Uses the position captured when this page was built.
                        File file = new File(allSelectList.get(position));
                        playIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".FileProvider" and has to match
                        // a provider declared for the app; the read flag lets the chosen player
                        // open the content URI.
                        playIntent.setDataAndType(FileProvider.getUriForFile(mContext, getApplicationContext().getPackageName() + ".FileProvider", file), "video/*");
                        // 跳转
                        startActivity(playIntent);
                    }
                });
                // Zooming is turned off on video pages.
                zoomImageView.setEnabled(false);
                try {

                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    try {
                        //读取存貯卡的数据设置
                        media.setDataSource(path);
                        //获取视频第一帧
                        bitmap = media.getFrameAtTime();
                    } finally {
                        // The retriever is released in finally, even when reading the frame
                        // throws.
                        media.release();
                    }
                } catch (Exception e) {
                    // Any failure leaves bitmap null, and the page is shown without an image.
                    bitmap = null;
                }

            } else {
                photo_wall_play_img.setVisibility(View.GONE);
                zoomImageView.setEnabled(true);
                bitmap = BitmapFactory.decodeFile(path, opt);
            }


            // bitmap is a shared field; a null result leaves the image view empty rather than
            // failing.
            if (bitmap != null)
                zoomImageView.setImageBitmap(bitmap);
            container.addView(view);
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        if (isDeleteImage) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", allSelectList);
            // putSerializable needs a Serializable, so the List is cast to it.
            bundle.putSerializable("listG", (Serializable) mGirdList);
            setResult(RESULT_OK, getIntent().putExtras(bundle));
        }
        finish();
    }

    /**
     * Deletes the file, then removes its media store row whose DATA column equals the path, using
     * the video or image table by the ".mp4" test. For videos it also removes a companion file
     * with ".mp4" replaced by "temp.png", so /a/b.mp4 becomes /a/btemp.png.
     */
    private void deleteMusic(String path) {
        File fileItem = new File(path);
        boolean b = fileItem.delete();
        if (path.contains(".mp4")) {
            getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{path});

            String tempPath = path.replace(".mp4", "temp.png");
            File file = new File(tempPath);
            if (file.exists()) {
                file.delete();
            }
        } else {
            getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DATA + "=?", new String[]{path});
        }
    }

    /**
     * 没有这一步调用获取图片方法得到的图片会是老的（已删除）图片
     */
    private void updateGallery() {
        // Scans the deleted path so the media store drops it; the callback only logs the path and
        // URI.
        MediaScannerConnection.scanFile(this,
                new String[]{allSelectList.get(currentItem)}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        TLog.i("Scanned " + path + ":");
                        TLog.i("-> uri=" + uri);
                    }
                });
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps currentItem in step with the pager, so deletion acts on the page being viewed.
        currentItem = arg0;
        tvTitle.setText((arg0 + 1) + "/" + allSelectList.size());
        if (allSelectList.get(currentItem).contains(".mp4")) {
            shareImg_btn.setVisibility(View.INVISIBLE);
        } else {
            shareImg_btn.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * 底部弹框窗口
     */
    private void initShareDialogView() {
        // A cancelable bottom sheet: pinned to the bottom, full width, as tall as its content,
        // with a slide animation.
        shareDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.image_share_board);
        Window userDialogWindow = shareDialog.getWindow();
        shareDialog.setCancelable(true);
        userDialogWindow.setGravity(Gravity.BOTTOM);
        userDialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        userDialogWindow.setWindowAnimations(R.style.up_down_animation);

        initDialogView(userDialogWindow);
    }

    private void initDialogView(Window userDialogWindow) {
        // The grid is looked up in the dialog's window, not in the activity layout.
        share_gridview = (MyGridViewNormal) userDialogWindow.findViewById(R.id.share_gridview);    //分享列表

        // Tapping a share target does nothing yet.
        share_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {

            }
        });
    }


    /**
     * 判断手机是否安装了微信
     *
     * @param ctx
     * @return
     */
    @SuppressWarnings("unused")
    public static boolean isWeixinAvilible(Context ctx) {
        // 获取packagemanager
        final PackageManager packageManager = ctx.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        // Walks the installed packages looking for an exact package-name match; it returns false
        // when the list is null or nothing matches.
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initGridListData() {
        listMap.clear();
        String[] allTexts = {getString(R.string.umeng_socialize_sina),
                getString(R.string.umeng_socialize_text_qq_key),
                getString(R.string.umeng_socialize_text_weixin_key),
                getString(R.string.umeng_socialize_text_weixin_circle_key),
                getString(R.string.umeng_socialize_mail),
                getString(R.string.umeng_socialize_sms)
        };
        String[] allTexts1 = {getString(R.string.umeng_socialize_mail),
                getString(R.string.umeng_socialize_sms)
        };
        // res pairs with allTexts1 by index, so both arrays must keep the same length and order;
        // for example, index 0 pairs the mail label with the gmail icon.
        int[] res = new int[]{
                R.drawable.umeng_socialize_gmail,
                R.drawable.umeng_socialize_sms
        };
        for (int i = 0; i < allTexts1.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            String strName = allTexts1[i];
            int strImage = res[i];
            map.put("name", strName);
            map.put("img", strImage);
            listMap.add(map);
        }
        // The adapter holds listMap as mData, so getCount and getView read the same list.
        shareInfoAdapter = new GatewayDeviceAdapter(mContext, listMap);
        share_gridview.setAdapter(shareInfoAdapter);
    }


    private class GatewayDeviceAdapter extends BaseAdapter {

        private List<? extends Map<String, ?>> mData;
        private Context context;
        protected LayoutInflater mInflater;

        public class ViewHolder {
            private TextView name_txt;
            private ImageView mImageView;
        }

        public GatewayDeviceAdapter(Context context, List<? extends Map<String, ?>> data) {
            mInflater = LayoutInflater.from(context);
            mData = data;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int arg0) {
            return mData.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            ViewHolder viewHolder;
            // Views are inflated only when none can be reused; a recycled view brings back its
            // holder through its tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.image_share_board_adpter, null);
                viewHolder = new ViewHolder();

                viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.magic_box_item_img);
                viewHolder.name_txt = (TextView) convertView.findViewById(R.id.magic_box_name_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String name = listMap.get(position).get("name").toString();
            // The icon id was stored as an Integer, so converting it to text and parsing it gives
            // back the resource id.
            int image = Integer.parseInt(listMap.get(position).get("img").toString());

            viewHolder.name_txt.setText(name);
            viewHolder.mImageView.setImageResource(image);
            return convertView;
        }
    }


}
