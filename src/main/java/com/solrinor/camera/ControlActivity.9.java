package com.solrinor.camera;

import android.graphics.RectF;
import android.os.Build;
import android.os.Message;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.camera.BaseApplication;
import com.camera.utils.CameraHelper;
import com.solrinor.utils.CustomProgress;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.mediaVideo.VideoLib;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.VersionComparison;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.MarqueeTextView;
import com.x10_linked.cam.R;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * This screen holds the live-view controls: bitrate, 360° view mode, screenshot and recording,
 * lullaby songs, and the two-way video call.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private View voiceSwitch_LL_V;
    private View voiceSwitch_LL_H;
    private View bitRate_LL_V;
    private TextView bitRateTv_V;
    private View parent;
    private View mode_LL_V;
    private View shake_LL_V;
    private View videoWallSwitch_ll_v;
    private ImageView mode_img;
    private View song_list_btn;
    private View song_time_btn, video_call_LL_V;
    private ImageView end_video_img;
    private TextView song_time_tv;

    private boolean audioState = false;
    private View full_LL_H;

    private ImageView voiceImg_V;
    private View play_song_btn, stop_song_btn, cir_song_btn, random_song_btn;
    private ImageView play_song_img, cir_song_img;
    private String sid;

    private BufferedOutputStream outputStream;
    private BufferedOutputStream outputStream2;

    private ImageView recordVideo_VB_V;
    private ImageView recordVideo_VB_H;
    private View title_right_ll;

    private ImageView screenshotImg_V;
    private PopupWindow bitRateWindow = null;
    private PopupWindow bitRateHWindow = null;
    private PopupWindow songListWindow = null, songTimePopupWindow = null;

    private ImageView screenshotImg_H = null;
    private View bitRate_LL_H = null;
    private TextView bitRateTv_H = null;

    private TextView hd_tv_H, sd_tv_H, smooth_tv_H;
    private MarqueeTextView tvGQ = null;
    private MarqueeTextView tvBQ = null, tvLC = null, tv15 = null, tv30 = null, tv60 = null;
    private boolean isBitRateEnable = true;
    private SurfaceView sfv;
    private VideoLib videolib;
    private CameraHelper mCameraHelper;
    private int controlFps = 0;


    @Override
    public void onClick(View v) {
        if (v == tvGQ || v == hd_tv_H) {
            String bit_H = bitRateTv_H.getText().toString();
            String bit_V = bitRateTv_V.getText().toString();
            // Picking the level that either label already shows does nothing. No toast, no
            // reconnect and no delayed message.
            if (bit_H.equals(getString(R.string.hd)) || bit_V.equals(getString(R.string.hd))) {
                return;
            }
            hdShow();
            showCustomToast(getString(R.string.meida_definition_change_tip, getString(R.string.hd)));
            bitRate_LL_H.setVisibility(View.GONE);
            bitRateHWindow.dismiss();
            bitRateWindow.dismiss();
            bitRateTv_H.setText(R.string.hd);
            bitRateTv_V.setText(R.string.hd);

            String b;
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
            // Settings are stored per user and device, as key + "_streamId" and key + "_bitRate".
            // Values are decimal strings, for example "1200000".
            String key = BaseApplication.getInstance().getUserId_2() + "_" + sid;
            // The protocol has its "v" stripped, so "v4.0" becomes "4.0". When the "4.1" check
            // fails and the current rate is 88_000 (the smooth stream "1"), HD needs stream "0".
            // That means updating both beans and reconnecting. In every other case only the rate
            // is pushed over the control socket.
            if (!VersionComparison.checkVersion("4.1", protocol) && bitRate == 88_000) {
                bitRate = 1_200_000;
                b = bitRate + "";
                videoWallBean_1.setBitRate(b);
                videoWallBean_1.setStreamId("0");
                videoWallBean_temp.setBitRate(b);
                videoWallBean_temp.setStreamId("0");
                SpUtil.putShareData(key + "_streamId", "0");
                SpUtil.putShareData(key + "_bitRate", b);
                resetConnect();
            } else {
                bitRate = 1_200_000;
                // This final copy is what the background thread sends, so a later change to
                // bitRate cannot alter a request already queued.
                final int value = bitRate;
                SpUtil.putShareData(key + "_streamId", "0");
                SpUtil.putShareData(key + "_bitRate", value + "");
                // The socket call runs on its own thread so the click handler returns at once. No
                // result comes back to the UI.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.setBitRate("resetBitRate", value + "");
                    }
                }).start();
            }

            hideControllerDelay();
            // The bitrate menus refuse to open while this is false. The message 5000 ms later
            // marks the change as finished. arg1 says which level was picked: 1 for HD, 2 for SD,
            // 3 for smooth.
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 1;
            message.what = R.id.VIDEOBITRATE_OK;

            handler.sendMessageDelayed(message, 5000);

        }
        if (v == tvBQ || v == sd_tv_H) {
            String bit_H = bitRateTv_H.getText().toString();
            String bit_V = bitRateTv_V.getText().toString();
            if (bit_H.equals(getString(R.string.sd)) || bit_V.equals(getString(R.string.sd))) {
                return;
            }
            sdShow();

            showCustomToast(getString(R.string.meida_definition_change_tip, getString(R.string.sd)));
            bitRateTv_H.setText(R.string.sd);
            bitRateTv_V.setText(R.string.sd);
            bitRate_LL_H.setVisibility(View.GONE);
            bitRateHWindow.dismiss();
            bitRateWindow.dismiss();

            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
            String b;
            String key = BaseApplication.getInstance().getUserId_2() + "_" + sid;
            // For SD, a full reconnect happens only when the "4.1" check fails and we are leaving
            // 88_000. Every other case just pushes 480_000 on the current connection. Both push
            // branches are identical.
            if (!VersionComparison.checkVersion("4.1", protocol)) {

                if (bitRate == 88_000) {
                    bitRate = 480_000;
                    b = bitRate + "";
                    videoWallBean_1.setBitRate(b);
                    videoWallBean_1.setStreamId("0");
                    videoWallBean_temp.setBitRate(b);
                    videoWallBean_temp.setStreamId("0");
                    SpUtil.putShareData(key + "_streamId", "0");
                    SpUtil.putShareData(key + "_bitRate", b);
                    resetConnect();
                } else {
                    bitRate = 480_000;
                    final int value = bitRate;
                    SpUtil.putShareData(key + "_streamId", "0");
                    SpUtil.putShareData(key + "_bitRate", value + "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.setBitRate("resetBitRate", value + "");
                        }
                    }).start();

                }
            } else {
                bitRate = 480_000;
                final int value = bitRate;
                SpUtil.putShareData(key + "_streamId", "0");
                SpUtil.putShareData(key + "_bitRate", value + "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.setBitRate("resetBitRate", value + "");
                    }
                }).start();

            }

            hideControllerDelay();
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 2;
            message.what = R.id.VIDEOBITRATE_OK;

            handler.sendMessageDelayed(message, 5000);


        }
        if (v == tvLC || v == smooth_tv_H) {
            String bit_H = bitRateTv_H.getText().toString();
            String bit_V = bitRateTv_V.getText().toString();
            if (bit_H.equals(getString(R.string.smooth)) || bit_V.equals(getString(R.string.smooth))) {
                return;
            }
            smoothShow();
            showCustomToast(getString(R.string.meida_definition_change_tip, getString(R.string.smooth)));
            bitRateTv_H.setText(R.string.smooth);
            bitRateTv_V.setText(R.string.smooth);
            bitRate_LL_H.setVisibility(View.GONE);
            bitRateHWindow.dismiss();
            bitRateWindow.dismiss();
            String b;
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");

            String key = BaseApplication.getInstance().getUserId_2() + "_" + sid;
            // For smooth, when the "4.1" check fails, the app always moves to stream "1" and
            // reconnects. Otherwise it only pushes 88_000, but "1" is still stored as the stream
            // id.
            if (!VersionComparison.checkVersion("4.1", protocol)) {
                bitRate = 88_000;
                b = bitRate + "";
                videoWallBean_1.setBitRate(b);
                videoWallBean_1.setStreamId("1");
                videoWallBean_temp.setBitRate(b);
                videoWallBean_temp.setStreamId("1");
                SpUtil.putShareData(key + "_streamId", "1");
                SpUtil.putShareData(key + "_bitRate", b);
                resetConnect();
            } else {
                bitRate = 88_000;
                final int value = bitRate;
                SpUtil.putShareData(key + "_streamId", "1");
                SpUtil.putShareData(key + "_bitRate", value + "");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.setBitRate("resetBitRate", value + "");
                    }
                }).start();

            }
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 3;
            message.what = R.id.VIDEOBITRATE_OK;

            handler.sendMessageDelayed(message, 5000);
            hideControllerDelay();
        }
        if (v == bitRateTv_H) {

            hideControllerDelay();
            // The landscape menu opens only while playing and while no earlier change is still
            // waiting.
            if (!isPlayStart) {
                return;
            }
            if (!isBitRateEnable) {
                Toast.makeText(mContext, R.string.normal_wait, Toast.LENGTH_SHORT).show();
                return;
            }
            // When the check of "1.1" against the user version passes, the app shows a "not open"
            // toast instead of the landscape menu.
            if (VersionComparison.checkVersion("1.1", UserInfoBean.getInstance().getVersion())) {
                showCustomToast(R.string.media_live_action_no_open, R.mipmap.error);

            } else {
                if (bitRateHWindow.isShowing()) {
                    bitRateHWindow.dismiss();
                } else {
                    // The landscape menu is anchored to the bottom-right corner, 200 px in and
                    // controlHeight - 20 px up.
                    bitRateHWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 200, controlHeight - 20);
                }
            }


        }
        if (v == bitRate_LL_V) {
            if (!isPlayStart) {
                return;
            }
            if (!isBitRateEnable) {
                Toast.makeText(mContext, R.string.normal_wait, Toast.LENGTH_SHORT).show();
                return;
            }
            if (bitRateWindow.isShowing()) {
                bitRateWindow.dismiss();
            } else {
                View background = findViewById(R.id.controlView_LL);
                // The portrait menu drops below controlView_LL at the button's x position, shifted
                // 10 px up.
                bitRateWindow.showAsDropDown(background, (int) bitRate_LL_V.getX(), -10);
            }

        }
        if (v == shake_LL_V) {

            // The tag must already hold a Boolean. A null tag fails when it is unboxed. Each click
            // swaps controlBar_02 and controlBar_03 and flips the tag.
            if (!((boolean) shake_LL_V.getTag())) {
                findViewById(R.id.controlBar_02).setVisibility(View.GONE);
                findViewById(R.id.controlBar_03).setVisibility(View.VISIBLE);
                shake_LL_V.setTag(true);
                shake_LL_V.setBackgroundResource(R.drawable.selector_white_blue);
            } else {
                findViewById(R.id.controlBar_02).setVisibility(View.VISIBLE);
                findViewById(R.id.controlBar_03).setVisibility(View.GONE);
                shake_LL_V.setTag(false);

                if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                    shake_LL_V.setBackground(null);
                } else {
                    shake_LL_V.setBackgroundResource(R.drawable.selector_blue_white);
                }
            }
        }

        if (v == videoWallSwitch_ll_v) {
            checkVideoWallView();
        }
        if (mode_LL_V == v) {
            // The tag cycles 0 → 1 (cylinder) → 2 (flat) → 0 (ball, fish-eye icon). Any other
            // value does nothing, and a null tag fails when unboxed.
            if ((int) mode_LL_V.getTag() == 0) {
                mode_img.setImageResource(R.mipmap.camera_360_cylinder);
                controlUDPSocket.mDrawImage.cylinder();
                mode_LL_V.setTag(1);
            } else if ((int) mode_LL_V.getTag() == 1) {
                mode_img.setImageResource(R.mipmap.camera_360_flat);
                controlUDPSocket.mDrawImage.flat();
                mode_LL_V.setTag(2);
            } else if ((int) mode_LL_V.getTag() == 2) {
                mode_img.setImageResource(R.mipmap.camera_360_fish_eye);
                controlUDPSocket.mDrawImage.ball();
                mode_LL_V.setTag(0);
            }
        }

        if (v == full_LL_H || v == title_right_ll) {
            screenToSwitch();
        }

        if (v == voiceSwitch_LL_V || v == voiceSwitch_LL_H || v == voiceImg_V) {
            controlVoice();
        }
        if (v == screenshotImg_H || v == screenshotImg_V) {
            if (!isPlayStart) {
                return;
            }
            // From API 29 onward, capture is done directly. Older versions go through
            // startScreenOrRecord, with 1 for a screenshot and 0 for recording. Only the
            // screenshot path checks isPlayStart.
            if (Build.VERSION.SDK_INT >= 29) {
                screenShot();
            } else {
                startScreenOrRecord(1);
            }
        }
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {
            if (Build.VERSION.SDK_INT >= 29) {
                recordVideo();
            } else {
                startScreenOrRecord(0);
            }
        }
        if (v == play_song_btn) {
            String songModel = deviceInfoBean.getSongModel();

            // Tag 0 shows the stop icon and starts playback. Tag 1 shows the play icon and stops
            // or pauses. The tag itself is not changed here.
            int tag = (int) play_song_img.getTag();
            if (tag == 0) {

                play_song_img.setImageResource(R.mipmap.ic_song_stop);
                // A songModel of null or "0" means play through playSong, with a progress dialog.
                // Any other model sends lullaby commands over the control socket on a background
                // thread.
                if (songModel == null || songModel.equals("0")) {
                    CustomProgress.openprogress(mContext, "");
                    playSong("play", "", "", "");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.setSongControl("lullabyPlay", "", "");
                        }
                    }).start();
                }
            } else if (tag == 1) {
                play_song_img.setImageResource(R.mipmap.ic_song_play);
                if (songModel == null || songModel.equals("0")) {
                    CustomProgress.openprogress(mContext, "");
                    playSong("stop", "", "", "");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.setSongControl("lullabyPause", "", "");
                        }
                    }).start();
                }
            }
        }

        if (v == stop_song_btn) {

            String songModel = deviceInfoBean.getSongModel();
            if (songModel == null || songModel.equals("0")) {
                CustomProgress.openprogress(mContext, "");
                playSong("stop", "", "", "");
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.setSongControl("lullabyPause", "", "");
                    }
                }).start();
            }
        }

        if (v == cir_song_btn) {
            int tag = (int) cir_song_img.getTag();
            String songModel = deviceInfoBean.getSongModel();
            // The tag toggles. Going to 1 sends mode "3" with the single-loop icon, and going back
            // to 0 sends mode "1" with the loop icon.
            if (tag == 0) {
                cir_song_img.setTag(1);
                cir_song_img.setImageResource(R.mipmap.ic_song_circulation_only);
                if (songModel == null || songModel.equals("0")) {
                    CustomProgress.openprogress(mContext, "");
                    playSong("play", "", "3", "");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.setSongControl("lullabyMode", "", "3");
                        }
                    }).start();
                }
            } else if (tag == 1) {
                cir_song_img.setTag(0);
                cir_song_img.setImageResource(R.mipmap.ic_song_circulation);
                if (songModel == null || songModel.equals("0")) {
                    CustomProgress.openprogress(mContext, "");
                    playSong("play", "", "1", "");
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.setSongControl("lullabyMode", "", "1");
                        }
                    }).start();
                }
            }
        }

        if (v == random_song_btn) {
            // Random always goes through playSong with mode "2", whatever songModel is.
            CustomProgress.openprogress(mContext, "");
            playSong("play", "", "2", "");
        }
        if (v == song_time_btn) {
            if (songTimePopupWindow.isShowing()) {
                songTimePopupWindow.dismiss();
            } else {
                View background = findViewById(R.id.controlView_LL);
                songTimePopupWindow.showAsDropDown(background, (int) song_time_btn.getX(), -10);
            }
        }
        if (v == song_list_btn) {
            if (songListWindow.isShowing()) {
                songListWindow.dismiss();
            } else {
                songListWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        }

        if (v == tv15) {
            songTimePopupWindow.dismiss();

            // The label text is sent as the timer, for example "30", and shown as "30min".
            String str = tv15.getText().toString();
            song_time_tv.setText(str + "min");
            CustomProgress.openprogress(mContext, "");
            playSong("", "", "", str);
        }
        if (v == tv30) {
            songTimePopupWindow.dismiss();
            String str = tv30.getText().toString();
            song_time_tv.setText(str + "min");
            CustomProgress.openprogress(mContext, "");
            playSong("", "", "", str);

        }
        if (v == tv60) {
            songTimePopupWindow.dismiss();
            String str = tv60.getText().toString();
            song_time_tv.setText(str + "min");
            CustomProgress.openprogress(mContext, "");
            playSong("", "", "", str);
        }

        if (v == songImg_1 || v == songImg_2 || v == songImg_3 || v == songImg_4) {
        }


        if (v == video_call_LL_V) {
            // The tag must hold a Boolean. When it is false, a call starts after the permission
            // check. When it is true, the call ends and voice is turned off if it is on.
            if (!((boolean) video_call_LL_V.getTag())) {
                CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
                checkPermission();

            } else {
                endVideoCall();
                if (audioState) {
                    controlVoice();
                }

            }
        }
        if (v == end_video_img) {
            // This ends the call before leaving the screen.
            endVideoCall();
            onBackPressed();
        }
    }

    /**
     * Steps run in this order: audio is initialised, two-way talk starts, the title bar is hidden,
     * and voice is switched on if it is off. Then the call tag is set to true and the preview
     * surface is shown.
     */
    private void startVideoCall(int w, int h) {
//        开启对讲
        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
        startDoubleTalk();
        findViewById(R.id.title_ll).setVisibility(View.GONE);
        if (!audioState) { // 开启对讲
            controlVoice();
        }
        video_call_LL_V.setTag(true);
        sfv.setVisibility(View.VISIBLE);
//        开启视频通话

        end_video_img.setVisibility(View.VISIBLE);
        // The helper and its callback are created only once. Later calls reuse the callback, which
        // keeps the w and h from the first call.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper(this, sfv);
            mCameraHelper.addCallBack(new CameraHelper.CallBack() {
                @Override
                public void onTakePic(byte[] data) {
                }

                @Override
                public void onFaceDetect(ArrayList<RectF> rectFList) {

                }

                @Override
                public void onPreviewFrame(final byte[] data) {
                    // Only every third preview frame is sent. The counter runs 1, 2, 3 and then
                    // resets, so a 30 fps preview sends 10 frames per second.
                    controlFps++;
                    if (controlFps == 3) {
                        controlFps = 0;
                        // Each frame is rotated 90° clockwise using the camera's facing. When
                        // outputStream is open, the rotated frame is also written there.
                        byte[] realData = nv21PictureDataClockwiseRotation90(data, w, h, mCameraHelper.getCameraFacing());
                        try {
                            if (outputStream != null) {
                                outputStream.write(realData);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (videolib != null) {
                            // The encoder gets w * h * 2 bytes of room. At 640x480 that is 614,400
                            // bytes, more than one raw NV21 frame of w * h * 3 / 2 = 460,800.
                            byte[] outputBuffer = new byte[w * h * 2];
                            System.out.println("视频数据" + realData);
                            int length = videolib.EncoderNal(realData, realData.length, outputBuffer, outputBuffer.length);
                            // A length of zero or less means no NAL was produced, so nothing is
                            // written or sent. Otherwise the result is trimmed to its exact length
                            // first.
                            if (length > 0) {
                                byte[] outputNal = new byte[length];
                                System.arraycopy(outputBuffer, 0, outputNal, 0, length);

                                try {
                                    if (outputStream2 != null) {
                                        outputStream2.write(outputNal);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                h264(outputNal);
                            }
                        }
                    }
                }
            });
        }
    }
}
