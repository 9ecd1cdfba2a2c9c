package com.solrinor.camera;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MediaPlayUtils;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.RockerView;
import com.x10_linked.cam.R;

public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {

    private View parent;
    private PopupWindow controlRightPopupWindow = null, controlLeftPopupWindow = null;
    private PopupWindow bitRateWindow = null, bitRateHWindow = null, directionWindow = null;
    private TextView title_center_txt;//标题文本

    private View song_list_btn;
    private View play_song_meun_ll;
    private View play_song_btn;
    private View stop_song_btn;
    private View cir_song_btn;
    private View random_song_btn;
    private View song_time_btn;

    private View voiceSwitch_LL_H;

    private View shake_LL_V;
    private View mode_LL_V;
    private View bitRate_LL_V;
    private TextView bitRateTv_V;
    private ImageView voiceImg_V, voiceImg_H;
    private ImageView pushTalkMicImg_V, pushTalkMicImg_H;
    private ImageView screenshotImg_V, screenshotImg_H;
    private ImageView recordVideo_VB_V, recordVideo_VB_H;
    private View voiceSwitch_LL_V;

    private String publicStatus, sid;

    //视频通话相关
    private CustomDialog videoCallDialog;

    private ImageView call_img_vcd;
    private TextView title_tv_vcd;
    private TextView content_tv_vcd;
    private ImageView videoCall_img_vcd;
    private ImageView hangUp_img_vcd;
    private RockerView rockerView_H;

    /**
     * 显示或隐藏悬浮控制栏
     */
    @Override
    public void showControllerPopWindow() {
        //布防下隐藏底部栏
        if (isMoveAlarmSet) {
            return;
        }

        // Nothing is shown or dismissed once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        bitRate_LL_H.setVisibility(View.GONE);
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        controlBar = controlRightPopupWindow;
        // In portrait, the bit rate popups are closed before toggling the bars.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (bitRateWindow.isShowing()) bitRateWindow.dismiss();
            if (bitRateHWindow.isShowing()) bitRateHWindow.dismiss();
        }
        // Acts as a toggle: if the bar is already showing, every control popup is dismissed and no
        // auto-hide is scheduled.
        if (controlBar.isShowing()) {
            if (controlerBottom.isShowing()) controlerBottom.dismiss();
            if (controlerTop.isShowing()) controlerTop.dismiss();
            if (bitRateWindow.isShowing()) bitRateWindow.dismiss();
            if (bitRateHWindow.isShowing()) bitRateHWindow.dismiss();
            if (controlRightPopupWindow.isShowing()) controlRightPopupWindow.dismiss();
            if (controlLeftPopupWindow.isShowing()) controlLeftPopupWindow.dismiss();
        } else {
            if (isBitRateEnable) {
                // The bit rate picks the quality label: below 480000 shows smooth, 480000 up to
                // 1199999 shows SD, and 1200000 or more shows HD. For example, 800000 gives SD.
                if (bitRate < 480000) {
                    smoothShow();
                    bitRateTv_H.setText(R.string.smooth);
                    bitRateTv_V.setText(R.string.smooth);
                } else if (bitRate < 1200000) {
                    sdShow();
                    bitRateTv_H.setText(R.string.sd);
                    bitRateTv_V.setText(R.string.sd);
                } else {
                    hdShow();
                    bitRateTv_H.setText(R.string.hd);
                    bitRateTv_V.setText(R.string.hd);
                }
            }
            // Bars are only shown in landscape. In portrait, this branch only refreshes the bit
            // rate labels and restarts the auto-hide.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
                // With the navigation bar visible, the right bar is shifted 90 px in from the
                // right edge so it stays clear of the bar.
                if (isNavigationBarShow()) {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
                } else {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
                }
                // Public streams ("1") never get the bottom bar.
                if (!publicStatus.equals("1")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            hideControllerDelay();
        }
    }

    /**
     * 重新显示悬浮控制栏
     */
    @Override
    public void updateControllerPopWindow() {
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        // Only re-lays out bars that are already visible. Each one is dismissed and shown again so
        // it is re-anchored for the current orientation.
        if (controlLeftPopupWindow != null && controlLeftPopupWindow.isShowing()) {
            if (controlerBottom != null && controlerBottom.isShowing())
                controlerBottom.dismiss();
            controlerTop.dismiss();
            recordTimeWindow.dismiss();
            directionWindow.dismiss();

            controlLeftPopupWindow.dismiss();
            controlRightPopupWindow.dismiss();
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
                if (isNavigationBarShow()) {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
                } else {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
                }
                if (!publicStatus.equals("1")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            hideControllerDelay();
        }
    }

    @Override
    public void hideControllerDelay() {
        handler.removeMessages(5);
        // Removing the pending message 5 first keeps at most one queued, so each call restarts the
        // 5000 ms countdown instead of stacking hides.
        handler.sendEmptyMessageDelayed(5, 5000);
    }

    /**
     * 隐藏底部悬浮栏
     */
    private void hideController() {
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        // Every dismissal is also guarded by isFinishing, as in showControllerPopWindow.
        if (controlBar.isShowing() && !isFinishing()) {
            if (controlerBottom.isShowing()) controlerBottom.dismiss();
            if (controlerTop.isShowing()) controlerTop.dismiss();
        }
        if (bitRateWindow.isShowing() && !isFinishing()) bitRateWindow.dismiss();
        if (bitRateHWindow.isShowing() && !isFinishing()) bitRateHWindow.dismiss();
        if (controlLeftPopupWindow.isShowing() && !isFinishing()) controlLeftPopupWindow.dismiss();
        if (controlRightPopupWindow.isShowing() && !isFinishing()) controlRightPopupWindow.dismiss();
    }

    /**
     * Drops a pending message 5 so a scheduled auto-hide does not fire.
     */
    private void cancelDelayHide() {
        handler.removeMessages(5);
    }

    //控制界面状态变化
    private void controlStatusChange(VideoWallBean videoWallBean, DeviceInfoBean dib, int index) {

        // With no device, every control is disabled and the title cleared. currentVideoIndex keeps
        // its previous value.
        if (dib == null) {
            setAllViewEnabled();
            title_center_txt.setText("");
            return;
        } else {
            currentVideoIndex = index;
            title_center_txt.setText(dib.getName());
        }
        String isShake = dib.getIsShake();//是否含摇头
        String hideSpeaker = dib.getHideSpeaker();//是否隐藏声音开关
        String hideMicrophone = dib.getHideMicrophone();//是否隐藏对讲按钮
        String isFullView = dib.getIsFullView();//是否全景镜头
        String showLiveSongList = dib.getShowLiveSongList();//摄像头是否显示点唱列表 0隐藏 1显示
        // This local sid shadows the field sid. The field used by showVideoCallDialog is not set
        // here.
        String sid = dib.getSid();
        // The account-level setting overrides the device: "1" forces the song list on, "0" forces
        // it off, and "-1" or any other value keeps the device's own value.
        if (UserInfoBean.getInstance().getUserJsonBean() != null && UserInfoBean.getInstance().getUserJsonBean().getShowSongList() != null) {
            if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                showLiveSongList = "1";
            } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                showLiveSongList = "0";
            } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {
            }
        }

        findViewById(R.id.controlBar_02).setVisibility(View.VISIBLE);
        findViewById(R.id.controlBar_03).setVisibility(View.GONE);

        shake_LL_V.setTag(false);
        // On the UVRM2M channel the shake button has no background, and the mode button and
        // control bar weights are left unchanged.
        if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
            shake_LL_V.setBackground(null);
        } else {
            shake_LL_V.setBackgroundResource(R.drawable.selector_blue_white);
        }
        if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
            findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
            shake_LL_V.setVisibility(View.VISIBLE);
            findViewById(R.id.shake_Line).setVisibility(View.VISIBLE);
            rockerView_H.setVisibility(View.VISIBLE);
            if (!ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                // Base weight of the control bar is 3, plus one for the shake button and one for
                // the mode button: shake with full view gives 5, either alone gives 4, neither
                // gives 3. isFullView must be non-null here.
                if (isFullView.equals("1")) {
                    mode_LL_V.setVisibility(View.VISIBLE);
                    findViewById(R.id.mode_Line).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.controlBar)).setWeightSum(5);
                } else {
                    mode_LL_V.setVisibility(View.GONE);
                    findViewById(R.id.mode_Line).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.controlBar)).setWeightSum(4);
                }
            }
        } else {
            findViewById(R.id.shake_img).setVisibility(View.GONE);
            shake_LL_V.setVisibility(View.GONE);
            findViewById(R.id.shake_Line).setVisibility(View.GONE);
            rockerView_H.setVisibility(View.GONE);
            if (!ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                if (isFullView.equals("1")) {
                    mode_LL_V.setVisibility(View.VISIBLE);
                    findViewById(R.id.mode_Line).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.controlBar)).setWeightSum(4);
                } else {
                    mode_LL_V.setVisibility(View.GONE);
                    findViewById(R.id.mode_Line).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.controlBar)).setWeightSum(3);
                }
            }
        }
        if (!TextUtils.isEmpty(showLiveSongList) && showLiveSongList.equals("1") && !isVideoWall) {
            play_song_meun_ll.setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.controlBar_02)).setWeightSum(6);

            String songModel = dib.getSongModel();//点唱模式
            // The song list is fetched only when the song model is missing or "0".
            if (songModel == null || songModel.equals("0")) {
                getSongList(sid);
            }
        } else {
            play_song_meun_ll.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.controlBar_02)).setWeightSum(5);
        }
        if (videoWallBean.isPlay()) {
            if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
                findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
                shake_LL_V.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shake_img).setVisibility(View.GONE);
                shake_LL_V.setVisibility(View.GONE);
            }
            // When publicStatus is "1", enabled states are left untouched. publicStatus must be
            // non-null throughout this class.
            if (!publicStatus.equals("1")) {
                voiceSwitch_LL_H.setEnabled(true);
                bitRate_LL_H.setEnabled(true);
                voiceImg_H.setEnabled(true);
                bitRateTv_H.setEnabled(true);
                shake_LL_V.setEnabled(true);
                mode_LL_V.setEnabled(true);
                pushTalkMicImg_V.setEnabled(true);
                screenshotImg_V.setEnabled(true);
                recordVideo_VB_V.setEnabled(true);

                bitRate_LL_V.setEnabled(true);
                pushTalkMicImg_H.setEnabled(true);
                screenshotImg_H.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
                bitRateTv_V.setEnabled(true);

                play_song_btn.setEnabled(true);
                stop_song_btn.setEnabled(true);
                cir_song_btn.setEnabled(true);
                random_song_btn.setEnabled(true);
                song_time_btn.setEnabled(true);
                song_list_btn.setEnabled(true);

                if (!hideMicrophone.isEmpty() && hideMicrophone.equals("1")) {
                    pushTalkMicImg_V.setEnabled(false);
                    pushTalkMicImg_H.setEnabled(false);
                } else {
                    pushTalkMicImg_V.setEnabled(true);
                    pushTalkMicImg_H.setEnabled(true);
                }

                // This block runs after the microphone check and sets the talk buttons in both
                // branches, so its result is the final state of pushTalkMicImg_V and
                // pushTalkMicImg_H. hideSpeaker and hideMicrophone must be non-null.
                if (!hideSpeaker.isEmpty() && hideSpeaker.equals("1")) {
                    voiceSwitch_LL_H.setEnabled(false);
                    voiceSwitch_LL_V.setEnabled(false);

                    voiceImg_H.setEnabled(false);
                    voiceImg_V.setEnabled(false);

                    pushTalkMicImg_V.setEnabled(false);
                    pushTalkMicImg_H.setEnabled(false);
                } else {
                    voiceSwitch_LL_H.setEnabled(true);
                    voiceSwitch_LL_V.setEnabled(true);

                    voiceImg_H.setEnabled(true);
                    voiceImg_V.setEnabled(true);

                    pushTalkMicImg_V.setEnabled(true);
                    pushTalkMicImg_H.setEnabled(true);
                }
            }
        } else {
            if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
                findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
                shake_LL_V.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shake_img).setVisibility(View.GONE);
                // When nothing is playing, a hidden shake button stays INVISIBLE and keeps its
                // space. The playing branch uses GONE.
                shake_LL_V.setVisibility(View.INVISIBLE);
            }
            if (!publicStatus.equals("1")) {
                voiceSwitch_LL_H.setEnabled(false);
                bitRate_LL_H.setEnabled(false);
                voiceImg_H.setEnabled(false);
                bitRateTv_H.setEnabled(false);
                shake_LL_V.setEnabled(false);
                mode_LL_V.setEnabled(false);

                bitRateTv_V.setEnabled(false);
                pushTalkMicImg_V.setEnabled(false);
                screenshotImg_V.setEnabled(false);
                recordVideo_VB_V.setEnabled(false);

                voiceImg_V.setEnabled(false);
                bitRate_LL_V.setEnabled(false);
                pushTalkMicImg_H.setEnabled(false);
                screenshotImg_H.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);

                voiceSwitch_LL_H.setEnabled(false);
                voiceSwitch_LL_V.setEnabled(false);
            }
        }
    }

    private View bitRate_LL_H;
    private TextView bitRateTv_H;
    private boolean isBitRateEnable = true;

    /**
     * 视频通话相关
     */
    private void initVideoCallDialog() {
        videoCallDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_video_call_msg);
        // The dialog cannot be cancelled with back or an outside tap. It closes only through the
        // hang-up or accept buttons.
        videoCallDialog.setCancelable(false);
        Window dialogWindow = videoCallDialog.getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        dialogParams.alpha = 1f;// 设置透明度
        // A dimAmount of 0 leaves the video behind the dialog undimmed. The dialog spans full
        // width at the top.
        dialogParams.dimAmount = 0f;//屏幕灰度
        dialogWindow.setAttributes(dialogParams);
        // 设置具体出现的位置
        dialogWindow.setGravity(Gravity.TOP);
        // 设置大小
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(width, height);
        dialogWindow.setWindowAnimations(R.style.down_up_animation);
        call_img_vcd = dialogWindow.findViewById(R.id.call_img);
        title_tv_vcd = dialogWindow.findViewById(R.id.name_tv);
        content_tv_vcd = dialogWindow.findViewById(R.id.tip_tv);
        videoCall_img_vcd = dialogWindow.findViewById(R.id.video_img);
        hangUp_img_vcd = dialogWindow.findViewById(R.id.hang_up_img);
    }

    private void showVideoCallDialog() {
        if (videoCallDialog != null) {
            videoCallDialog.show();
            // The device thumbnail is looked up in the memory cache by IMGPATH + sid + ".jpg". On
            // a miss, the default icon is used.
            String imgPath = ConfigInfo.IMGPATH + sid + ".jpg";
            Bitmap bm = NativeDeviceImageLoader.getInstance().getBitmapFromMemCache(imgPath);
            if (bm == null) {
                call_img_vcd.setImageResource(R.mipmap.video_icon);
            } else {
                call_img_vcd.setImageBitmap(bm);
            }
            title_tv_vcd.setText(deviceInfoBean.getName());
            content_tv_vcd.setText(getString(R.string.invites_video_call_tip));
        }
        // Listeners are set on every call, replacing the previous ones.
        hangUp_img_vcd.setOnClickListener(v -> {//挂断电话
            MediaPlayUtils.getInstance().stop();
            videoCallDialog.dismiss();
        });
        // Accepting the call stops playback, marks the device with isVideoCall 1, and shows
        // progress before checkPermission runs, so the permission step sees the call flag.
        videoCall_img_vcd.setOnClickListener(v -> {//接受通话
            videoCallDialog.dismiss();
            MediaPlayUtils.getInstance().stop();
            deviceInfoBean.setIsVideoCall(1);
            CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
            checkPermission();
        });
    }
}
