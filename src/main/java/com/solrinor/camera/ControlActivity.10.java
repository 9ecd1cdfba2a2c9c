package com.solrinor.camera;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import com.camera.utils.CameraHelper;
import com.camera.utils.MyDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.camera.log.Log;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.StorageUtil;
import com.solrinor.widgets.LockPatternView;
import com.x10_linked.cam.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live view screen with audio, talk, screenshot, recording and video-wall controls. It also
 * handles clicks and pattern input.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener,
        LockPatternView.OnPatternListener {

    private static final String TAG;

    private boolean audioState = false;             // 是否开启声音
    private ImageView screenshotImg_H = null;
    private Thread sendH264Thread;
    private SurfaceView sfv;
    private ImageView voiceImg_H;
    private View mode_LL_V;
    private ImageView pushTalkMicImg_V;
    private View video_call_LL_V;
    private ImageView voiceImg_V;
    private ImageView screenshotImg_V;
    private ImageView videoWallImg_V;
    private View videoWallSwitch_ll_v;
    private ImageView mode_img;
    private ImageView recordVideo_VB_H;
    private ImageView recordVideo_VB_V;
    private ImageView end_video_img;
    private String sid;
    private String d_type;
    private int netChannel;
    /**
     * Receives raw YUV into 555.YUV when isWriteFile is set. outputStream2 receives 555.h264.
     */
    private BufferedOutputStream outputStream;
    private BufferedOutputStream outputStream2;


    private CameraHelper mCameraHelper;
    private List<DeviceInfoBean> deviceInfoBeansAll = new ArrayList<>();
    private boolean isWriteFile = false;

    /**
     * 控制声音
     */
    private void controlVoice() {

        // 开关声音
        if (!isPlayStart) {
            // Nothing changes until playback has started, including the icons.
            return;
        }

        if (audioState) {

            audioState = false;
            if (null != controlUDPSocket) {
                // changeAudio runs on its own thread so the UI thread does not wait on the socket.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.changeAudio("pause");
                    }
                }).start();
            }

            // 切换声音图标
            voiceImg_H.setImageResource(R.drawable.selector_voice_off_btn_landscape);
            voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);

            showCustomToast(R.string.media_live_close_voice, R.mipmap.no_listen);
        } else {
            // With aec 0 on the current device, turning listening on also clears canSendAudio, so
            // this device does not both listen and send.
            if (videoWallBean_temp.getAec() == 0) {
                canSendAudio = false;
            }
            handler.removeMessages(8);
            showCustomToast(R.string.media_live_open_voice, R.mipmap.listen);
            audioState = true;
            if (null != controlUDPSocket) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.changeAudio("running");
                    }
                }).start();
            }

            // 切换声音图标
            voiceImg_H.setImageResource(R.drawable.selector_voice_on_btn_landscape);
            voiceImg_V.setImageResource(R.drawable.selector_voice_on_btn);
        }

        // 控制条显示延时
        cancelDelayHide();
        hideControllerDelay();
    }


    private void endVideoCall() {
        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
        canSendAudio = false;
        pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);
        video_call_LL_V.setTag(false);
        findViewById(R.id.title_ll).setVisibility(View.VISIBLE);
        if (null != mCameraHelper) {
            mCameraHelper.onDestroy();
        }
        sfv.setVisibility(View.GONE);
        end_video_img.setVisibility(View.GONE);
        if (null != sendH264Thread) {
            // interrupt only signals the sender thread. It does not wait for it to stop before the
            // streams below are closed.
            sendH264Thread.interrupt();
        }
        if (null != outputStream) {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (null != outputStream2) {
            try {
                outputStream2.flush();
                outputStream2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // stopVideoCall runs off the UI thread, after the local camera, audio and dump files are
        // released.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != controlUDPSocket) {
                    controlUDPSocket.stopVideoCall();
                }
            }
        }).start();
    }


    /**
     * 将 NV21 帧顺时针旋转90度
     *
     * @param src    原始帧图像
     * @param width  帧图像的宽度
     * @param height 帧图像的高度
     * @return 顺时针旋转90度后的图片
     */
    private byte[] rotateNV290(byte[] src, int width, int height) {
        // NV21 is a full Y plane followed by interleaved V,U at half width and half height, so a
        // 4x2 frame is 8 Y bytes plus 4 VU bytes, 12 in all. Width and height are expected to be
        // even.
        byte[] rotateNV21 = new byte[width * height * 3 / 2];
        int index = 0;
        //这个旋转的思想有点像二维矩阵的坐标旋转，要顺向转咯n多个弯
        //Y分量的坐标变换
        for (int x = 0; x < width; x++) {
            // Reading each source column from the bottom row up gives a clockwise turn, so the
            // output rows are height bytes long.
            for (int y = height - 1; y >= 0; y--) {
                rotateNV21[index] = src[y * width + x];
                index++;
            }
        }
        // The chroma plane is filled from the end backwards, and byte x is written before x-1, so
        // each V,U pair keeps its order after the rotation.
        index = width * height * 3 / 2 - 1;
        //UV分量的坐标变换
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                rotateNV21[index] = src[(width * height) + (y * width) + x];
                index--;
                rotateNV21[index] = src[(width * height) + (y * width) + (x - 1)];
                index--;
            }
        }
        return rotateNV21;
    }

    /**
     * 将 NV21 旋转角度
     *
     * @param data      帧数据
     * @param imageWith 宽度
     * @param width     高度
     * @param degree    方向（0，顺时针旋转90度；1，逆时针旋转90度）
     * @return 当前旋转角度的帧数据
     */
    private byte[] nv21PictureDataClockwiseRotation90(byte[] data, int imageWith, int width, int degree) {

        // Here imageWith is the frame width and width is the frame height. Any degree other than 0
        // or 1 returns a zero-filled buffer of the right size.
        int frameSize = imageWith * width;
        byte[] buffer_rot = new byte[frameSize * 3 / 2];
        int uvHeight = width / 2; // uv height
        if (degree == 0) {    //顺时针旋转90
            //旋转Y
            int k = 0;
            for (int i = 0; i < imageWith; i++) {
                for (int j = width - 1; j >= 0; j--) {
                    buffer_rot[k++] = data[j * imageWith + i];
                }
            }

            k = frameSize * 3 / 2 - 1;
            //旋转vu，从末尾向前填充
            for (int i = imageWith - 1; i > 0; i -= 2) {
                for (int j = 0; j < uvHeight; j++) {
                    int uvIndex = j * imageWith + frameSize;
                    buffer_rot[k] = data[uvIndex + i];
                    buffer_rot[k - 1] = data[uvIndex + (i - 1)];
                    k -= 2;
                }
            }
        } else if (degree == 1) {  //逆时针旋转90
            //旋转Y
            int k = 0;
            for (int i = imageWith - 1; i >= 0; i--) {
                for (int j = 0; j < width; j++) {
                    buffer_rot[k++] = data[j * imageWith + i];
                }
            }

            //旋转uv
            for (int i = imageWith - 2; i >= 0; i -= 2) {
                for (int j = 0; j < uvHeight; j++) {
                    // imageWith / 2 * 2 equals imageWith for an even width, so this is the start
                    // of chroma row j plus column i.
                    int uvIndex = imageWith / 2 * 2 * j + frameSize + i;
                    buffer_rot[k] = data[uvIndex];
                    buffer_rot[k + 1] = data[uvIndex + 1];
                    k += 2;
                }
            }
        }
        return buffer_rot;
    }

    private void createFile() {
        // The dump files are opened only when isWriteFile is true. Otherwise both streams stay
        // null, and endVideoCall skips them.
        if (!isWriteFile) {
            return;
        }
        File file = new File(this.getExternalCacheDir(), "555.YUV");
        // Deleting first makes each call start with empty files in the app's external cache
        // directory.
        if (file.exists()) {
            file.delete();
        }
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }


        file = new File(this.getExternalCacheDir(), "555.h264");
        if (file.exists()) {
            file.delete();
        }
        try {
            outputStream2 = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 截屏
     */
    private void screenShot() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            controlerBottom.dismiss();
            controlerTop.dismiss();
            handler.sendEmptyMessageDelayed(6, 200);
            // Both buttons are disabled here. This method does not enable them again.
            screenshotImg_H.setEnabled(false);
            screenshotImg_V.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // If no image source exists, nothing is saved and no error toast is shown.
                    if (controlUDPSocket.mDrawImage != null) {
                        Bitmap bitmap = controlUDPSocket.mDrawImage.getBitmap(controlUDPSocket.vedio_width, controlUDPSocket.vedio_height);
                        if (bitmap != null) {
                            String phone = UserInfoBean.getInstance().getUserID();
                            Bitmap bitmap_log = BitmapFactory.decodeResource(getResources(), R.mipmap.albums_logo);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                screenShot.saveImageToGallery2(mContext, phone, netChannel, bitmap, bitmap_log);
                            } else {
                                screenShot.shoot(phone, mContext, bitmap, screenShot.getCurrentData(), bitmap_log, getContentResolver(), netChannel);
                            }

                            handler.sendEmptyMessageDelayed(9, 100);
                        } else {
                            // Toast 只能在主线程显示
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(mContext, "Screenshot Error", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }

                }
            }).start();

            // This drops a message 9 still queued from an earlier shot. The new shot posts its own
            // from the worker thread.
            handler.removeMessages(9);
            cancelDelayHide();
            hideControllerDelay();
        } else {
            // Removing first keeps a single message 10 pending when storage is not mounted.
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 100);

            cancelDelayHide();
            hideControllerDelay();
        }
    }

    /**
     * 判断是否拥有存储权限，没有就申请，有就走截屏或录制业务
     *
     * @param flag 1，截屏操作 其他，录制操作
     */
    private void startScreenOrRecord(final int flag) {

        final String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        boolean screen_granted = XXPermissions.isGranted(mContext, perms);
        // flag 1 takes a screenshot. Any other value records.
        if (screen_granted) {
            if (flag == 1) {
                screenShot();
            } else {
                recordVideo();
            }
        } else {
            isPermissions = true;
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.screen_perssion), getString(com.camera.lib.R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void leftOnclick() {

                }

                @Override
                public void rightOnclick() {
                    XXPermissions.with(mContext)
                            .permission(perms)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial offers the settings page. A plain
                                    // denial does nothing further.
                                    if (never) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.screen_perssion_tip), getString(com.camera.lib.R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                            @Override
                                            public void leftOnclick() {

                                            }

                                            @Override
                                            public void rightOnclick() {
                                                XXPermissions.startPermissionActivity(mContext, permissions);
                                            }

                                            @Override
                                            public void dismiss() {

                                            }
                                        });
                                    }
                                }
                            });
                }

                @Override
                public void dismiss() {

                }
            });
        }

    }


    /**
     * 播放当前歌曲
     *
     * @param status  状态
     * @param eid     eid
     * @param type    类型
     * @param times   歌曲时间长度
     */
    private void playSong(String status, String eid, String type, String times) {
        String strToken = SpUtil.getShareData("token");
        String strPhone = UserInfoBean.getInstance().getPhoneNumber();
        String mac = UserInfoBean.getInstance().getMacAddress();
        String umac = UserInfoBean.getInstance().getUMac();
        String pcode = ConfigInfo.pcode;
        // Values are put as read, so a missing user field is sent as null.
        Map<String, String> connectParams = new HashMap<>();
        connectParams.put("pcode", pcode);
        connectParams.put("sid", sid);
        connectParams.put("uid", strPhone);
        connectParams.put("mac", mac);
        connectParams.put("umac", umac);
        connectParams.put("status", status);
        connectParams.put("type", type);
        connectParams.put("times", times);
        connectParams.put("eid", eid);
        connectParams.put("token", strToken);
        // Passing this delivers the response to this activity. mContext must be an Activity for
        // the cast.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, connectParams, HttpConstants.Paths.playSong, this);
    }

    /**
     * 当前控制界面是否是视频墙，如果是就切换到单控视频，反之切换到视频墙
     */
    private void checkVideoWallView() {
        // The tag must be a Boolean before the first call. A null tag throws on unboxing.
        if ((Boolean) videoWallSwitch_ll_v.getTag()) {
            txtTime.setVisibility(View.VISIBLE);
            mode_img.setImageResource(R.mipmap.camera_360_fish_eye);
            mode_LL_V.setTag(0);
            ConfigInfo.isVideoWall = false;
            videoWallSwitch_ll_v.setTag(false);
            videoWallImg_V.setImageResource(R.mipmap.video_wall);
            isVideoWall = false;

            // 断开其他窗口视频
            if (currentVideoIndex == 1) {
                if (null != videoWallBean_2.getControlUDPSocket()) {
                    videoWallBean_2.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_3.getControlUDPSocket()) {
                    videoWallBean_3.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_4.getControlUDPSocket()) {
                    videoWallBean_4.getControlUDPSocket().stop_udp();
                }
            } else if (currentVideoIndex == 2) {
                if (null != videoWallBean_1.getControlUDPSocket()) {
                    videoWallBean_1.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_3.getControlUDPSocket()) {
                    videoWallBean_3.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_4.getControlUDPSocket()) {
                    videoWallBean_4.getControlUDPSocket().stop_udp();
                }
            } else if (currentVideoIndex == 3) {
                if (null != videoWallBean_1.getControlUDPSocket()) {
                    videoWallBean_1.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_2.getControlUDPSocket()) {
                    videoWallBean_2.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_4.getControlUDPSocket()) {
                    videoWallBean_4.getControlUDPSocket().stop_udp();
                }
            } else if (currentVideoIndex == 4) {
                if (null != videoWallBean_1.getControlUDPSocket()) {
                    videoWallBean_1.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_2.getControlUDPSocket()) {
                    videoWallBean_2.getControlUDPSocket().stop_udp();
                }
                if (null != videoWallBean_3.getControlUDPSocket()) {
                    videoWallBean_3.getControlUDPSocket().stop_udp();
                }
            }
        } else {
            txtTime.setVisibility(View.GONE);
            // 切换视频墙操作
            ConfigInfo.isVideoWall = true;
            videoWallSwitch_ll_v.setTag(true);
            videoWallImg_V.setImageResource(R.mipmap.video_one);
            isVideoWall = true;
            // Only the current window gets the selection background.
            if (currentVideoIndex == 1) {
                cgyView_1.setBackgroundResource(R.drawable.selector_video_wall);
            } else if (currentVideoIndex == 2) {
                cgyView_2.setBackgroundResource(R.drawable.selector_video_wall);
            } else if (currentVideoIndex == 3) {
                cgyView_3.setBackgroundResource(R.drawable.selector_video_wall);
            } else if (currentVideoIndex == 4) {
                cgyView_4.setBackgroundResource(R.drawable.selector_video_wall);
            }

        }
        getVideoRequestOther(deviceInfoBeansAll);
        switchVideoWallWindows();
        setPreviewImageLayoutParams();
        onConfigurationChanged(getResources().getConfiguration());
        // Status is always refreshed from window 1, whichever window is current.
        DeviceInfoBean deviceInfoBean = videoWallBean_1.getDeviceInfoBean();
        controlStatusChange(videoWallBean_1, deviceInfoBean, 1);
    }

    /**
     * 录制视频操作
     */
    private void recordVideo() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (videoWallBean_temp.isRecordingVideo) {
                // 关闭视频录制操作
                recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
                recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);
                recordTimeWindow.dismiss();
                // closeMp4File runs on this thread, so the buttons are enabled again as soon as it
                // returns.
                recordVideo_VB_V.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);
                closeMp4File();
                recordVideo_VB_V.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
            } else {
                //计算可用存储空间大小  是否够50M
                long size = StorageUtil.getAvailableExternalMemorySize();    //计算机可用大小
                // The divisor 1.048576E06 is 1024*1024. The cast truncates, so 49.9 counts as 49
                // and is refused.
                int size_convert = (int) StorageUtil.ByteConversionGB(size, 1.048576E06F);  //可用单位转换
                if (size_convert < 50) {
                    showCustomToast(R.string.video_record_memory_low, R.mipmap.error);
                    Log.e(TAG, "手机存储不足50MB，不能录制视频");
                    return;
                }
                //开启录制时  必须开启声音
                if (!audioState && !d_type.startsWith("z")) {
                    canSendAudio = false;
                    handler.removeMessages(8);
                    audioState = true;
                    if (null != controlUDPSocket) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                controlUDPSocket.changeAudio("running");
                            }
                        }).start();
                    }

                    // 切换声音图标
                    voiceImg_H.setImageResource(R.drawable.selector_voice_on_btn_landscape);
                    voiceImg_V.setImageResource(R.drawable.selector_voice_on_btn);
                }
                recordVideo_VB_H.setImageResource(R.drawable.selector_record_stop_btn);
                recordVideo_VB_V.setImageResource(R.drawable.selector_record_stop_btn);
                // The flag is set before createMp4File, so the next call takes the stop path even
                // if the file could not be opened.
                videoWallBean_temp.isRecordingVideo = true;

                createMp4File();

                View title_root = findViewById(R.id.title_root);
                int xOffset = screenWidth / 2;
                int y = 0;
                // This tests the requested orientation, not the current one. For a title height of
                // 120 it gives y = 120 in landscape and 180 otherwise.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //如果当前是横屏
                    y = title_root.getHeight();
                } else {
                    //其他方向
                    y = title_root.getHeight() / 2 + title_root.getHeight();
                }
                recordTimeWindow.showAtLocation(title_root, Gravity.TOP, 0, y);
            }
        } else {
            handler.removeMessages(10);
            handler.sendEmptyMessageDelayed(10, 100);
            cancelDelayHide();
            hideControllerDelay();
        }
    }

    /**
     * 权限取消时，跳转到应用详情页面，手动授权
     */
    private void showTip(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.to_authorize), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens this app's own details page, where permissions are
                        // granted by hand.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(getString(com.camera.lib.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .show();
    }

    private void showRecordPopupWindow() {
        View title_root = findViewById(R.id.cgyLayoutView_1);
        // getWidth is 0 before the popup view is laid out. With a 1080 screen and a 300 view the
        // offset is 390.
        int xOffset = screenWidth / 2 - recordTimeView.getWidth() / 2;
        // A negative y equal to the anchor height lifts the popup onto the top of the anchor. Both
        // orientations use the same position.
        int y = -title_root.getHeight();
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //如果当前是竖屏
            recordTimeWindow.showAsDropDown(title_root, xOffset, y);
        } else {
            //其他方向
            recordTimeWindow.showAsDropDown(title_root, xOffset, y);
        }
    }

}
