/*
 * Runs the live-view screen for one camera. When the device is locked, a pattern lock comes first,
 * with a password fallback, before any video starts. Once unlocked it builds the video layout and
 * starts the stream for the chosen device; in wall mode it also starts up to three more devices in
 * a 2×2 grid. Button presses become commands on the selected slot's controlUDPSocket (pan/tilt,
 * audio, bit rate, songs, talk, video call) or become HTTP posts answered through requestSuccess
 * and requestFail. The local handler owns timers such as auto-hide, the connect countdown and
 * polling, while MyHandleMessage reacts to stream events and device replies; both rely on
 * videoWallBean_temp and controlUDPSocket naming the selected slot.
 */
package com.solrinor.camera;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.MessageQueue;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import com.camera.utils.CameraHelper;
import com.solrinor.utils.CustomProgress;
import com.camera.widgets.CustomDialog;
import com.solrinor.adapter.MyExpandableListView2;
import com.camera.bean.AlbumListBean;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.camera.log.Log;
import com.solrinor.mediaVideo.VideoLib;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.VersionComparison;
import com.solrinor.widgets.ChoiceBorderView;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.MarqueeTextView;
import com.solrinor.widgets.RockerView;
import com.x10_linked.cam.R;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.utils.MediaPlayUtils;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.SimCardInfoBean;
import com.solrinor.bean.SongListBean;
import com.solrinor.bean.VideoWallBean;
import com.solrinor.constants.SpConstants;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.utils.CheckNatType;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.MyTool;
import com.solrinor.utils.NativeDeviceImageLoader;
import com.solrinor.utils.NetChannelUtils;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.StorageUtil;
import com.solrinor.utils.ToastAlone;
import org.json.JSONException;

import java.io.BufferedOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Handles every button through the single onClick below, comparing the clicked view against stored
 * fields, so a view must be assigned to its field before initEvent registers it. Also receives the
 * pattern-lock callbacks for the lock screen and, as the listener of several HTTP posts, the
 * requestSuccess and requestFail replies.
 */
public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private static final String TAG = ControlActivity.class.getSimpleName();
    /**
     * Message code for the local handler that hides the floating control bars; hideControllerDelay
     * posts it TIME milliseconds ahead and cancelDelayHide removes it, so each user action
     * restarts the countdown.
     */
    private static final int HIDE_CONTROLER = 5;
    /**
     * Message code that re-runs showControllerPopWindow; screenShot posts it 200 ms after
     * dismissing the bars, so the bars come back once the frame has been grabbed.
     */
    private static final int HIDE_SHOT = 6;
    /**
     * Auto-hide delay in milliseconds: with 5000, the bars disappear five seconds after the last
     * action that called hideControllerDelay.
     */
    private static final int TIME = 5000;
    /**
     * Message code posted 100 ms after a push-to-talk press; its handler sets canSendAudio and
     * wakes the thread waiting on lock_ob, so audio capture only starts after that short delay.
     */
    private static final int TALK_START = 8;
    private static final int Start_Media = 4;

    /**
     * Message codes for screenshot results: SHOTSUCC re-enables both screenshot buttons and shows
     * a success toast, SHOTFAIL shows the no-storage toast.
     */
    private static final int SHOTSUCC = 9;
    private static final int SHOTFAIL = 10;


    //视频通话相关
    private CustomDialog videoCallDialog;
    /**
     * Encoder for the outgoing video call; created anew each time a device reply accepts a call,
     * then fed every third rotated camera preview frame from onPreviewFrame.
     */
    private VideoLib videolib;


    private String sid;
    private String d_type;
    private String alarm;
    private UserInfoBean userInfoBeans;
    private int netChannel;
    private String publicStatus;
    private ImageView alarm_back_img;


    private ImageView call_img_vcd;
    private TextView title_tv_vcd;
    private ImageView title_left_img;
    private View title_left_ll;
    private View controlBarView;
    private TextView content_tv_vcd;
    private ImageView hangUp_img_vcd;

    private TextView smooth_tv_H;
    private TextView hd_tv_H;
    private TextView sd_tv_H;
    private TextView bitRateTv_V;
    private View full_LL_H = null;

    private SurfaceView sfv; // 视频通话界面
    private ImageView voiceImg_V;
    private ImageView voiceImg_H;
    ExpandableListView expandableListView;
    private MyExpandableListView2 adapter;
    private View video_call_LL_V;
    private View voiceSwitch_LL_V;
    private View voiceSwitch_LL_H;
    private View bitRate_LL_V;
    private View mode_LL_V;
    private View shake_LL_V;

    private View direction_LL_H;
    /** 横屏返回按钮 */
    private View backBtn_H;
    private View alarmAreaBtnLL;
    private View btnBack;
    /** 方向控制按钮 */
    private Button btnTurnUp;
    private Button btnTurnDown;
    private Button btnTurnLeft;
    private Button btnTurnRight;


    private ImageView videoCall_img_vcd;
    private ImageView screenshotImg_V;
    private ImageView end_video_img;
    private ImageView mode_img;
    private ImageView temperature_img;
    private ImageView water_img;
    private TextView temperature_tv;
    private TextView water_tv;
    private ImageView play_song_img;
    /** 音乐控制按钮 */
    private View play_song_btn;
    private View song_list_btn;
    private View random_song_btn;
    private View stop_song_btn;
    private View song_time_btn;
    private TextView song_time_tv;
    private TextView play_song_name_tv;

    private ImageView cir_song_img;//圆形歌曲播放端图标
    private View cir_song_btn;

    private TextView time_v_rt_txt;

    private ImageView title_right_img;
    /** 录制视频按钮 */
    private ImageView recordVideo_VB_V;
    private ImageView recordVideo_VB_H;
    private ImageView pushTalkMicImg_V;
    private ImageView pushTalkMicImg_H;
    private ImageView videoWallImg_V;
    private View videoWallSwitch_ll_v;
    private View parent;
    private EditText edtUserName;
    private EditText edtUserPass;
    private TextView txtSid;
    private Button btn_login;
    private Button btn_ok;
    private TextView title_center_txt;//标题文本
    private View title_right_ll;
    private View titleView;
    private RelativeLayout rlLoginParent;
    private CameraHelper mCameraHelper;
    private BufferedOutputStream outputStream;
    private BufferedOutputStream outputStream2;
    private Thread sendH264Thread;

    private View video_rl_1, video_rl_2, video_rl_3, video_rl_4;
    /**
     * True while the device's listening audio is running. controlVoice, startInterphone,
     * recordVideo and handler message 18 flip it, and push-to-talk pauses it while the talk button
     * is held.
     */
    private boolean audioState = false;             // 是否开启声音

    private int widthStart;
    private int widthEnd;
    private int heightStart;
    private int heightEnd;

    // 控制界面
    private View controlView = null;
    private View controlTopView = null;
    private View bitRateView = null;
    private View bitRateHView = null;
    private View songListView = null;
    private View songTimeView = null;
    private View controlRightView = null;
    private PopupWindow controlRightPopupWindow = null;
    private View controlLeftView = null;
    private PopupWindow controlLeftPopupWindow = null;
    private View controlBottomVView = null;
    public PopupWindow controlerBottomV = null;
    private PopupWindow bitRateWindow = null;
    private PopupWindow bitRateHWindow = null;
    //歌曲列表弹框
    private PopupWindow songListWindow = null;
    private PopupWindow songTimePopupWindow = null;
    private View directionView = null;
    private PopupWindow directionWindow = null;
    private View extralView = null;
    private View extralView2 = null;

    private ImageView screenshotImg_H = null;
    private View bitRate_LL_H = null;
    private TextView bitRateTv_H = null;
    private ImageView fullImg_H = null;
    private MarqueeTextView tvGQ = null;
    private MarqueeTextView tvBQ = null;
    private MarqueeTextView tvLC = null;

    private MarqueeTextView tv15 = null, tv30 = null, tv60 = null;
    private RockerView rockerView_H;

    /**
     * Set to false for five seconds after a quality change; the delayed VIDEOBITRATE_OK message
     * sets it back, and the quality menus refuse to open with a wait toast in between.
     */
    private boolean isBitRateEnable = true;// 如果在设置是否可以进行设置
    private boolean isOnLongClick = false;

    /**
     * Pattern attempts left for this sid, stored in UserInfoBean's lockErrorCountMap so the count
     * survives leaving the screen. A successful unlock or a server lock reset puts it back to 5;
     * at 0 the back key is refused.
     */
    private int lockErrorCount = 0;
    /**
     * Password attempts left on the fallback login, starting at 3 and kept only in this instance;
     * when it reaches 0 the login button is disabled.
     */
    private int loginErrorCount = 3;

    /**
     * Records that listening audio was on when push-to-talk started and was paused for it;
     * releasing the talk button clears it and turns audio back on.
     */
    private boolean isAutoPauseVoice = false;// 是否再次打开网络是自动打开声音
    private boolean isSwitchover = true;// 是否启动到下个页面
    private boolean isGesture = false;


    private LockPatternView lockPatternView;
    private String lockPsd;
    private TextView tvLockTip;// 手势密码提示语
    /**
     * Gate for joystick directions: only a drag past distance level 2 counts as a move, so small
     * wobbles near the centre send no turn command.
     */
    private boolean isMove = true;
    private String isFullView;
    /**
     * Index into the user's device list, -1 until set. CLEAR_LOCK_OK indexes with it directly.
     * Starts at -1, and getVideoRequestOther needs it set to a list index before it runs.
     */
    private int n_position = -1;
    boolean isTalkPressed = false;
    boolean isHearPressed = false;
    private String isShake;
    private String hideMicrophone;
    private String hideSpeaker;
    /**
     * Current pan/tilt command. The repeating timer task reads this field on every tick, so
     * changing direction while the stick is held only swaps the string and reuses the running
     * timer.
     */
    private String directionStr = "";


    /**
     * Which rectangle the motion-detection editor is drawing; it is sent as zoneSecurity when the
     * area is saved and stored back on the device bean on success.
     */
    private int alarmAreaTag = 0;//0 报警区域 1 安防区域
    // 当前选中 歌曲 的下标
    private int c_pPos = -1;
    /**
     * Group and child position of the song picked in the list; both are -1 when nothing is picked.
     * Tapping the same pair again pauses or stops playback and resets them to -1.
     */
    private int c_cPos = -1;
    /**
     * Turns the joystick's distance level into isMove. Example: level 3 gives true and the next
     * direction callback sends a command; level 2 gives false and the callback does nothing.
     */
    private RockerView.OnDistanceLevelListener distanceLevelListener = new RockerView.OnDistanceLevelListener() {
        @Override
        public void onDistanceLevel(int level) {
            if (level > 2) {
                isMove = true;
            } else {
                isMove = false;
            }
        }
    };

    /**
     * Joystick callbacks shared by the portrait and landscape sticks. onStart and onFinish bracket
     * a gesture and direction fires while dragging; together they drive one repeating timer that
     * sends directionStr until the finger lifts.
     */
    private RockerView.OnShakeListener shakeListener = new RockerView.OnShakeListener() {
        @Override
        public void onFinish() {
            Log.i(TAG, "完成------");
            // Message 99 makes the handler cancel and null the direction timer and its task, so
            // the next drag creates a fresh timer.
            handler.sendEmptyMessage(99);
            // Only the branch where checkVersion("3.0", protocol) is false sends the explicit
            // turnStart and turnEnd markers around the continuous "-ing" commands; the other
            // branch sends single commands and needs no bracket.
            if (!VersionComparison.checkVersion("3.0", videoWallBean_temp.getProtocol().replace("v", ""))) {
                if (controlUDPSocket != null) {
                    controlUDPSocket.changeDirection("turnEnd");
                }
            }
            hideControllerDelay();
        }

        @Override
        public void onStart() {
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
            // Stops the auto-hide countdown so the control bars stay up while the stick is being
            // dragged; onFinish starts it again.
            cancelDelayHide();
            if (!VersionComparison.checkVersion("3.0", protocol)) {
                if (controlUDPSocket != null) {
                    controlUDPSocket.changeDirection("turnStart");
                }
            }
        }

        @Override
        public void direction(RockerView.Direction direction) {
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
            // A flip status of "1" means the device image is flipped, so left/right and up/down
            // are swapped before sending; any other value or null keeps the direction as drawn.
            String flipstatus = videoWallBean_temp.getDeviceInfoBean().getFlipStat();
            // When the drag is still inside the dead zone, no command is chosen and no timer is
            // started.
            if (isMove) {
                if (direction.equals(RockerView.Direction.DIRECTION_LEFT)) {
                    Log.i(TAG, "左");
                    // Example for a left drag: with checkVersion false and flip "1" the command is
                    // "turnRighting", with flip not "1" it is "turnLefting"; with checkVersion
                    // true and flip "1" it becomes "turnRight".
                    if (!VersionComparison.checkVersion("3.0", protocol)) {
                        if (flipstatus != null && flipstatus.equals("1")) {
                            directionStr = "turnRighting";
                        } else {
                            directionStr = "turnLefting";
                        }
                    } else {
                        // For this channel type the mapping is reversed whatever the flip status,
                        // so a left drag sends "turnRight"; the same rule is repeated in the other
                        // three directions.
                        if (ConfigInfo.CHANNEL_TYPE.equals("alinco")) {
                            directionStr = "turnRight";
                        } else {
                            if (flipstatus != null && flipstatus.equals("1")) {
                                directionStr = "turnRight";
                            } else {
                                directionStr = "turnLeft";
                            }
                        }
                    }

                } else if (direction.equals(RockerView.Direction.DIRECTION_RIGHT)) {
                    Log.i(TAG, "右");
                    if (!VersionComparison.checkVersion("3.0", protocol)) {
                        if (flipstatus != null && flipstatus.equals("1")) {
                            directionStr = "turnLefting";
                        } else {
                            directionStr = "turnRighting";
                        }
                    } else {
                        if (ConfigInfo.CHANNEL_TYPE.equals("alinco")) {
                            directionStr = "turnLeft";
                        } else {
                            if (flipstatus != null && flipstatus.equals("1")) {
                                directionStr = "turnLeft";
                            } else {
                                directionStr = "turnRight";
                            }
                        }
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_UP)) {
                    Log.i(TAG, "上");
                    if (!VersionComparison.checkVersion("3.0", protocol)) {
                        if (flipstatus != null && flipstatus.equals("1")) {
                            directionStr = "turnDowning";
                        } else {
                            directionStr = "turnUping";
                        }
                    } else {
                        if (ConfigInfo.CHANNEL_TYPE.equals("alinco")) {
                            directionStr = "turnDown";
                        } else {
                            if (flipstatus != null && flipstatus.equals("1")) {
                                directionStr = "turnDown";
                            } else {
                                directionStr = "turnUp";
                            }
                        }
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_DOWN)) {
                    if (!VersionComparison.checkVersion("3.0", protocol)) {
                        if (flipstatus != null && flipstatus.equals("1")) {
                            directionStr = "turnUping";
                        } else {
                            directionStr = "turnDowning";
                        }
                    } else {
                        if (ConfigInfo.CHANNEL_TYPE.equals("alinco")) {
                            directionStr = "turnUp";
                        } else {
                            if (flipstatus != null && flipstatus.equals("1")) {
                                directionStr = "turnUp";
                            } else {
                                directionStr = "turnDown";
                            }
                        }
                    }
                } else if (direction.equals(RockerView.Direction.DIRECTION_CENTER)) {
                    Log.i(TAG, "中心");
                }
                // Repeat interval for sending the direction command in milliseconds. It stays 400
                // unless checkVersion("3.0", protocol) is false and the device bean supplies
                // shakeInterval, which is then parsed as a long.
                long shakeInterval = 400;
                if (!VersionComparison.checkVersion("3.0", protocol)) {
                    if (ControlActivity.this.deviceInfoBean.getShakeInterval() != null) {
                        shakeInterval = Long.parseLong(ControlActivity.this.deviceInfoBean.getShakeInterval());
                    } else {
                        shakeInterval = 400;
                    }
                }
                // The timer is created only when none is running, so repeated direction callbacks
                // during one drag do not stack timers; message 99 from onFinish clears it again.
                if (directionTimer == null) {
                    directionTimer = new Timer();
                    mTimerTask = new TimerTask() {

                        @Override
                        public void run() {
                            if (controlUDPSocket != null) {
                                controlUDPSocket.changeDirection(directionStr);
                            }
                        }
                    };
                    // Delay 0 sends the first command at once, then every shakeInterval ms; with
                    // 400 that is about two and a half commands per second while the stick is
                    // held.
                    directionTimer.schedule(mTimerTask, 0L, shakeInterval);
                }
            }

        }
    };


    /**
     * Timer and task behind continuous pan/tilt; both are created in the shake listener and
     * cancelled together by handler message 99.
     */
    private Timer directionTimer;
    private TimerTask mTimerTask;
    private ChoiceBorderView choiceBorderView;
    /**
     * Album/song list shown in the song popup. Child clicks index it directly, and it is replaced
     * either by the getSongList reply or by the lullaby list split from the stream on
     * Start_Render_Vedio.
     */
    private List<AlbumListBean> albumListBeans;
    /**
     * Devices eligible for display, rebuilt by getVideoRequest from the user's full list; after
     * that call, n_position indexes this list, and wall slots are filled from it.
     */
    private List<DeviceInfoBean> deviceInfoBeansAll = new ArrayList<DeviceInfoBean>();
    private View play_song_meun_ll;
    /**
     * Seconds left before the connect attempt is declared failed; requestTimeOut resets it to 20
     * and handler message 16 counts it down once a second.
     */
    private int requestTimeOut = 20;
    int aa = 1080;
    /**
     * Main-thread handler, created from a field initializer on the UI thread, for timers and UI
     * updates raised by worker threads and by delayed posts in this class.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Message 100 carries a sid in obj and rebuilds the single-video view for it through
            // resetView.
            if (msg.what == 100) {
                String state = msg.obj.toString();
                resetView(state);
            } else if (msg.what == 101) {
                // Message 101 re-allows switching and clears the manual-timeout flag that
                // resetConnect sets before reconnecting.
                isSwitchover = true;
                isManualTimeOut = false;
            } else if (msg.what == R.id.Device_Not_Available) {// 设备不在线错误
                isOffLine = true;
            } else if (msg.what == HIDE_CONTROLER) {
                hideController();
            } else if (msg.what == HIDE_SHOT) {
                showControllerPopWindow();
            } else if (TALK_START == msg.what) {
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_selected);
                pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_selected);
                showCustomToast(R.string.media_live_can_speak, R.mipmap.talk, true);

                // canSendAudio must be true before the waiting thread wakes, otherwise it would
                // check the flag, still see false and send nothing.
                canSendAudio = true;
                synchronized (lock_ob) {
                    lock_ob.notify();
                }
            } else if (msg.what == SHOTSUCC) {// 截屏成功
                screenshotImg_H.setEnabled(true);
                screenshotImg_V.setEnabled(true);
                showCustomToast(R.string.media_live_screenshot_succeed, R.mipmap.success);
            } else if (msg.what == SHOTFAIL) {// 截屏失败
                showCustomToast(R.string.media_live_no_sd_card, R.mipmap.error);
            } else if (msg.what == R.id.VIDEOBITRATE_OK) {
                isBitRateEnable = true;
                int videoBitRate = msg.arg1;
                if (videoBitRate == 1) {
                    bitRateTv_H.setText(R.string.hd);
                    bitRateTv_V.setText(R.string.hd);
                } else if (videoBitRate == 2) {
                    bitRateTv_H.setText(R.string.sd);
                    bitRateTv_V.setText(R.string.sd);
                } else if (videoBitRate == 3) {
                    bitRateTv_H.setText(R.string.smooth);
                    bitRateTv_V.setText(R.string.smooth);
                }
                bitRateTv_H.setEnabled(true);
                bitRateTv_V.setEnabled(true);
            } else if (msg.what == 15) {
                showCustomToast(R.string.media_live_internet_not_stable, R.mipmap.info);
            } else if (msg.what == 18) {
                isOnLongClick = false;
                canSendAudio = false;
                handler.removeMessages(TALK_START);
                showCustomToast(R.string.media_live_open_voice, R.mipmap.listen);
                audioState = true;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.changeAudio("running");
                        }
                    }).start();
                }
                cancelDelayHide();
                hideControllerDelay();
            } else if (msg.what == 19) {
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == R.id.CLEAR_LOCK_OK) {
                lockErrorCount = 5;
                UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);
                // This runs before getVideoRequest remaps n_position, so here it is still the
                // bundle's position into the full user list.
                UserInfoBean.getInstance().getDeviceInfoBeanList().get(n_position).setLock("-1");

                // loginErrorCount reaching 0 means the password fallback was used up, so the user
                // is logged out instead of shown video.
                if (loginErrorCount > 0) {
                    initVideoView();
                    getVideoRequest();
                    if (isMoveAlarmSet) {
                        screenToSwitch();
                    }
                    showCustomToast(R.string.lock_cleared, R.mipmap.info);
                } else {
                    ControlActivity.this.logOut();
                }
            } else if (msg.what == R.id.CLEAR_LOCK_ERROR) {
                Toast.makeText(mContext, R.string.lock_clear_failed, Toast.LENGTH_SHORT).show();
            } else if (msg.what == -1) {
                Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 63) {
                int arg = msg.arg1;
                setTipViewLayout(arg);
            } else if (msg.what == 99) {
                if (directionTimer != null) {
                    directionTimer.cancel();
                    directionTimer = null;
                }
                if (mTimerTask != null) {
                    mTimerTask.cancel();
                    mTimerTask = null;
                }
            } else if (msg.what == 16) {
                requestTimeOut--;
                // Example: requestTimeOut starts at 20, so 20 ticks one second apart pass before
                // this branch; any tick earlier reposts itself for another second.
                if (requestTimeOut <= 0) {
                    setAllViewEnabled();
                    showRefreshButton(getString(R.string.load_fail));

                    if (videoWallBean_temp.isRecordingVideo) {
                        videoWallBean_temp.isRecordingVideo = false;
                        closeMp4File();
                        if (recordTimeWindow != null) {
                            recordTimeWindow.dismiss();
                        }
                    }
                } else {
                    handler.sendEmptyMessageDelayed(16, 1000);
                }
            } else if (msg.what == 900) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (controlUDPSocket != null) {
                            controlUDPSocket.sendGetPlayInfo();
                        }
                    }
                }).start();
            } else if (msg.what == 901) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (controlUDPSocket != null) {
                            controlUDPSocket.sendGetTHInfo();
                        }
                    }
                }).start();
            }
        }
    };
    private DeviceInfoBean deviceInfoBeanTemp = null;
    /**
     * Gate for createFile; while false, no debug YUV or H.264 files are created and onPreviewFrame
     * writes nothing to disk.
     */
    private boolean isWriteFile = false;

    /**
     * Counts camera preview frames during a video call; onPreviewFrame processes a frame only when
     * it reaches 3 and then resets it, so one frame in three is sent.
     */
    private int controlFps = 0;


    /**
     * Posts the lock-reset request using the account and device values held in UserInfoBean. It
     * runs on its own thread from the login button, and its result comes back as CLEAR_LOCK_OK,
     * CLEAR_LOCK_ERROR or -1 on the handler.
     */
    Runnable clearDevLockSendable = new Runnable() {
        @Override
        public void run() {
            String sid = UserInfoBean.getInstance().getDevSid();
            String uid = UserInfoBean.getInstance().getUserID();
            String mac = UserInfoBean.getInstance().getMacAddress();
            String token = UserInfoBean.getInstance().getToken();
            Map<String, String> params = new HashMap<String, String>();
            params.put("sid", sid);
            params.put("uid", uid);
            params.put("mac", mac);
            params.put("token", token);

            // The reply callbacks close the progress dialog and only post messages, leaving all
            // view changes to the handler.
            ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.clearLock, new RequestListener() {
                @Override
                public void requestSuccess(String url, String uri, String result, Object object) {
                    CustomProgress.closeprogress();
                    // Only a body of "OK", compared after trimming and ignoring case, counts as
                    // success; any other body becomes CLEAR_LOCK_ERROR.
                    if (result.trim().equalsIgnoreCase("OK")) {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_OK);
                    } else {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_ERROR);
                    }
                }

                @Override
                public void requestFail(String url, String uri, int errorNo, String strMsg) {
                    CustomProgress.closeprogress();
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    };


    // 视频包序号
    private int seq = 0;
    private String titleName;
    private Button alarmArea_btn;
    private Button securityArea_btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The bundle must carry "camera", because its fields are read right away without a check.
		// Whether the video or the lock screen is built is decided near the end by the "lock"
		// extra.
		super.onCreate(savedInstanceState);
		mContext = this;
		mTintManager.setStatusBarTintEnabled(true);
		mTintManager.setStatusBarTintResource(R.color.white);
		setStatusBarDarkMode(true, this);
		// Shows the status bar for the portrait start-up; screenToSwitch flips this when going
		// landscape.
		fullScreenChange(true);

		Bundle bundle = getIntent().getExtras();
		userInfoBeans = UserInfoBean.getInstance();
		// position is the index in the user's full device list; n_position starts equal to it and
		// is remapped by getVideoRequest to the filtered list.
		position = bundle.getInt("position");
		n_position = position;
		// The device's live protocol version is copied onto slot 1; the protocol checks for
		// joystick commands and quality changes read it from the selected slot.
		deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
		if (deviceInfoBean != null) {
			String version = deviceInfoBean.getLivePVersion();
			if (version != null) {
				videoWallBean_1.setProtocol(version);
			}
		}
		lock = bundle.getString("lock");
		lockPsd = bundle.getString("lockPsd");
		publicStatus = bundle.getString("publicStatus");
		d_type = bundle.getString("type");
		sid = bundle.getString("sid");
		titleName = bundle.getString("name");
		// SID keeps the sid handed in by the caller; resetRequest binds slot 1 to it when
		// reconnecting.
		SID = sid;

		UserInfoBean.getInstance().setDevSid(sid);

		isShake = bundle.getString("isShake");
		isFullView = deviceInfoBean.getIsFullView();
		hideSpeaker = deviceInfoBean.getHideSpeaker();
		hideMicrophone = deviceInfoBean.getHideMicrophone();

		// isMoveAlarmSet opens the screen as the motion-detection area editor: fixed stream
		// settings, no floating bars and a forced landscape switch.
		isMoveAlarmSet = bundle.getBoolean("isMoveAlarmSet");

		// Resets the shared video type before any stream is requested.
		ConfigInfo.VIDEO_TYPE = 0;
		alarm = bundle.getString("alarm");
		if (alarm != null) {
			isAlarm = true;
		}

		// 判断锁的状态 次数
		sid = userInfoBeans.getDevSid();
		try {
			// A sid with no stored count gives null, and unboxing it throws, so a first visit ends
			// up with 5 attempts through the catch below.
			lockErrorCount = (Integer) (UserInfoBean.getInstance().getLockErrorCountMap().get(sid));

		} catch (Exception e) {
			lockErrorCount = 5;
		}

		// Resets shared playback status fields in UserInfoBean before the live view starts.
		UserInfoBean.getInstance().setVideoStatus("0");
		UserInfoBean.getInstance().setPlayBackDate("20131129-18");

		// A lock value of "1" shows the pattern screen and delays all video work until
		// onPatternDetected or the lock reset succeeds.
		if (lock != null && lock.equals("1")) {
			initLockView();
		} else {
			initVideoView();
			getVideoRequest();
			if (isMoveAlarmSet) {
				screenToSwitch();
			}
		}

		// For a device opened as an incoming video call, the progress dialog stays up until the
		// device's call reply, or a failure, closes it.
		if (deviceInfoBean.getIsVideoCall() == 1) {
			CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
		}
	}

	/**
	 * 隐藏虚拟按键
	 *
	 */
	public void setHideVirtualKey(Window window) {
		// Hides the navigation and status bars in sticky immersive mode, so a swipe shows them
		// only briefly; the layout flags keep content from jumping when they appear.
		window.getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Builds the live video screen. It switches to a per-channel layout, so every findViewById in
	 * initData must come after setContentView here, and it sets viewStatus to 1 to mark the video
	 * screen.
	 */
	private void initVideoView() {
		viewStatus = 1;
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
			setContentView(R.layout.activity_play_video_new);
		} else {
			setContentView(R.layout.activity_play_video);
		}

		View mTitleLayout = findViewById(R.id.title_layout);
		RelativeLayout.LayoutParams relayoutparams = new RelativeLayout.LayoutParams(mTitleLayout.getLayoutParams());
		// Pushes the title bar below the status bar, because the tinted status bar overlaps the
		// content.
		relayoutparams.setMargins(0, getStatusBarHeight(), 0, 0);
		mTitleLayout.setLayoutParams(relayoutparams);
		// Index 0 here is separate from n_position; slot binding happens later in getVideoRequest.
		initData(0);
		// Refresh restarts slot 1; single view also restarts the connect countdown, while wall
		// mode re-requests the other slots.
		refresh_img_btn.setOnClickListener(new View.OnClickListener() {// 点击刷新摄像头
					
					@Override
					public void onClick(View v) {
						getDeviceVideo(videoWallBean_1);// 重启视频
						if (!isVideoWall) {
							getVideoRequestOther(deviceInfoBeansAll);
						} else {
							controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(), 1);
							requestTimeOut();
						}

					}
				});
		initVideoCallView();
		initVideoCallDialog();

	}

	private void initVideoCallView() {
		// Tapping the call preview asks the camera helper to switch cameras; before a call starts
		// the helper is null and the tap does nothing.
		sfv = (SurfaceView) findViewById(R.id.sfv);
		sfv.setOnClickListener(view -> {
			if (mCameraHelper != null) {
				mCameraHelper.exchangeCamera();
			}
		});
	}

	/**
	 * Starts a video call once camera permission is held; without it both camera and microphone
	 * are requested and the result arrives in onRequestPermissionsResult with code 0x10.
	 */
	private void checkPermission() {
		int cameraCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
		if (cameraCheck == PackageManager.PERMISSION_GRANTED) {
			openCamera();
		} else {
			isPermissions = true;
			String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
			// Marks that a permission dialog is in progress, using a flag kept outside this class.
			requestPermissions(permissions, 0x10);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 0x10:
				// Only the first result, the camera, is checked; a denial just closes the progress
				// dialog and no call request is sent.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					openCamera();
				} else {
					CustomProgress.closeprogress();
				}
				break;
		}
	}

	/**
	 * Marks the call button as active and sends the call request from a worker thread; the device
	 * answers later with message 903, which starts or ends the call.
	 */
	private void openCamera() {
		video_call_LL_V.setTag(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				if (controlUDPSocket != null) {
					controlUDPSocket.sendVideoCall();
				}
			}
		}).start();
	}

	/**
	 * 初始化锁
	 */
	private void initLockView() {
		// Builds the pattern-lock screen and, through initLoginView, the hidden password fallback;
		// viewStatus 0 marks the lock screen.
		viewStatus = 0;
		setContentView(R.layout.activity_lock);
		View mTitleLayout = findViewById(R.id.title);
		LinearLayout.LayoutParams relayoutparams = new LinearLayout.LayoutParams(mTitleLayout.getLayoutParams());
		relayoutparams.setMargins(0, getStatusBarHeight(), 0, 0);
		mTitleLayout.setLayoutParams(relayoutparams);
		title_center_txt = (TextView) findViewById(R.id.tvTitle);
		title_center_txt.setText(titleName);
		btnBack = findViewById(R.id.imgbtnBack);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		tvLockTip = (TextView) findViewById(R.id.tvLockTip);

		lockPatternView = (LockPatternView) findViewById(R.id.lock_pattern);
		lockPatternView.setOnPatternListener(this);

		if (isGesture) {
			findViewById(R.id.bottom_layout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);
		}
		// Whatever isGesture chose above, this last call leaves the bottom bar invisible.
		findViewById(R.id.bottom_layout).setVisibility(View.INVISIBLE);

		ImageView prevDeviceImg = (ImageView) findViewById(R.id.prev_device_img_btn);

		ImageView nextDeviceImg = (ImageView) findViewById(R.id.next_device_img_btn);

		initLoginView();

	}

	/**
	 * Sizes the password login box from screen fractions. Example on a 1080×1920 screen: the box
	 * is 940 px wide (0.8708×1080) and 391 px high (0.2037×1920), with a 78 px left and 586 px top
	 * margin.
	 */
	private void initLoginView() {
		int mobile_height, mobile_width;
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		mobile_width = metric.widthPixels; // 屏幕宽度（像素）
		mobile_height = metric.heightPixels; // 屏幕高度（像素）
		int px_login_parent_Width = (int) (0.8708 * mobile_width);
		int px_login_parent_Height = (int) (0.2037 * mobile_height);
		int px_login_parent_LM = (int) (0.0730 * mobile_width);
		int px_login_parent_TM = (int) (0.3055 * mobile_height);

		int px_name_edit_Width = (int) (0.625 * mobile_width);
		int px_name_edit_Height = (int) (0.1007 * mobile_height);
		int px_name_edit_LM = (int) (0.106 * mobile_width);

		int px_pass_edit_TM = (int) (0.07 * mobile_height);

		RelativeLayout.LayoutParams rl_loginlp = new RelativeLayout.LayoutParams(px_login_parent_Width,
				px_login_parent_Height);
		rl_loginlp.setMargins(px_login_parent_LM, px_login_parent_TM, 0, 0);
		rlLoginParent = (RelativeLayout) findViewById(R.id.login_div);
		rlLoginParent.setLayoutParams(rl_loginlp);

		RelativeLayout.LayoutParams rl_name_editlp = new RelativeLayout.LayoutParams(px_name_edit_Width,
				px_name_edit_Height);
		rl_name_editlp.leftMargin = px_name_edit_LM;
		edtUserName = (EditText) findViewById(R.id.userLogin_name_edit);
		edtUserName.setLayoutParams(rl_name_editlp);
		edtUserName.setGravity(Gravity.CENTER_VERTICAL);

		RelativeLayout.LayoutParams rl_pass_editlp = new RelativeLayout.LayoutParams(px_name_edit_Width,
				px_name_edit_Height);
		rl_pass_editlp.leftMargin = px_name_edit_LM;
		rl_pass_editlp.topMargin = px_pass_edit_TM;

		edtUserPass = (EditText) findViewById(R.id.userLogin_password_edit);
		edtUserPass.setGravity(Gravity.CENTER_VERTICAL);
		edtUserPass.setLayoutParams(rl_pass_editlp);

		edtUserName.setCompoundDrawables(null, null, null, null);
		edtUserPass.setCompoundDrawables(null, null, null, null);

		edtUserPass.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the right quarter of the password field clear it. Example: with
				// getRight 800 the threshold is 600, so a touch at x 650 clears the text.
				double right_postion = (edtUserPass.getRight() - (edtUserPass.getRight() * 0.25));
				int x_postion = (int) event.getX();
				int y_postion = (int) event.getY();

				if (x_postion >= right_postion) {
					edtUserPass.setText("");
				}
				// Returning false lets the EditText still handle the touch normally, including
				// focus and cursor placement.
				return false;

			}
		});

		// 将登陆用户名填充到文本框
		edtUserName.setText(UserInfoBean.getInstance().getUserID());
		// The account id fills the user name and is locked, so only the password is typed.
		edtUserName.setEnabled(false);

		btn_login = (Button) findViewById(R.id.btn_login);
		btn_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String inputPsd = edtUserPass.getText().toString();
				// An empty password does nothing and costs no attempt.
				if (inputPsd.equals("")) {
					return;
				}

				String userPass = UserInfoBean.getInstance().getUserPass();

				// The stored user password is compared as an MD5 digest of the typed text, so the
				// plain password is never compared directly.
				String md5InputPsd = MD5Util.md5(inputPsd);
				if (md5InputPsd.equals(userPass)) {

					// The local lock flag clears at once; the server reset runs on a thread and
					// its reply decides whether video opens.
					lock = "-1";
					CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
					new Thread(clearDevLockSendable).start();
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					// 得到InputMethodManager的实例

					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

				} else {

					Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
					// Each wrong password costs one attempt. Example: starting at 3, two misses
					// show "2" then "1" in the tip, and the third sets 0, disables the button and
					// shows the exception toast.
					loginErrorCount--;
					if (loginErrorCount <= 0) {
						loginErrorCount = 0;
						btn_login.setEnabled(false);
						Toast.makeText(mContext, R.string.lock_exception, 0).show();
						return;
					}
					tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), loginErrorCount));
					tvLockTip.startAnimation(shake);

				}
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i(TAG, "onStart--------");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i(TAG, "onStop--------");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i(TAG, "onRestart--------");
	}

	@Override
	public void onBackPressed() {
		// With no pattern attempts left, back is refused, so the user must finish the password
		// fallback.
		if (lockErrorCount <= 0) {
			Toast.makeText(mContext, R.string.lock_exception, 0).show();
			return;
		}
		// The motion-area editor leaves directly; the live view first leaves landscape, then
		// closes an open song list, and only then exits.
		if (isMoveAlarmSet) {
			super.onBackPressed();
		} else {
			int orientation = getRequestedOrientation();
			if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				screenToSwitch();
			} else {
				if (songListWindow != null && songListWindow.isShowing()) {
					songListWindow.dismiss();
				} else {
					super.onBackPressed();
				}
			}
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Popups attached to this window are dismissed so they do not outlive the activity.
		if (recordTimeWindow != null) {
			recordTimeWindow.dismiss();
		}
		if (controlerBottomV != null) {
			controlerBottomV.dismiss();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// After a rotation, previews are resized at once and popups are repositioned on the next
		// idle moment, once the new layout has sizes.
		setPreviewImageLayoutParams();
		addMyIdleHandler();
	}

	/**
	 * Makes a wall slot (1 to 4) the selected one: only that tile gets the highlight border, and
	 * only in wall mode. controlUDPSocket and videoWallBean_temp are repointed to that slot before
	 * controlStatusChange, which reads them.
	 */
	private void checkVideoWall(int viewPosition) {
		resetKs();
		if (viewPosition == 1) {
			if (isVideoWall) {
				cgyView_1.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_1.setBackgroundResource(0);
			}

			cgyView_2.setBackgroundResource(0);
			cgyView_3.setBackgroundResource(0);
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_1.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_1;
			controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 2) {
			cgyView_1.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_2.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_2.setBackgroundResource(0);
			}
			cgyView_3.setBackgroundResource(0);
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_2.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_2;
			controlStatusChange(videoWallBean_2, videoWallBean_2.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 3) {
			cgyView_1.setBackgroundResource(0);
			cgyView_2.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_3.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_3.setBackgroundResource(0);
			}
			cgyView_4.setBackgroundResource(0);
			controlUDPSocket = videoWallBean_3.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_3;
			controlStatusChange(videoWallBean_3, videoWallBean_3.getDeviceInfoBean(), viewPosition);

		} else if (viewPosition == 4) {
			cgyView_1.setBackgroundResource(0);
			cgyView_2.setBackgroundResource(0);
			cgyView_3.setBackgroundResource(0);
			if (isVideoWall) {
				cgyView_4.setBackgroundResource(R.drawable.selector_video_wall);
			} else {
				cgyView_4.setBackgroundResource(0);
			}
			controlUDPSocket = videoWallBean_4.getControlUDPSocket();
			videoWallBean_temp = videoWallBean_4;
			controlStatusChange(videoWallBean_4, videoWallBean_4.getDeviceInfoBean(), viewPosition);

		}

	}

	@Override
	public void initData(int position) {
		super.initData(position);
		// 云存储入口只提示一次
		String key = "showCloud" + BaseApplication.getInstance().getUserId_2();
		String status = deviceInfoBean.getCloudStatus();
		// The cloud icon is set up only when the device offers cloud storage, its cloud status is
		// "0" and this user has no stored flag yet.
		if (deviceInfoBean.getShowCloudStorage() == 1 && status!=null && status.equals("0") &&
		StringUtil.isEmpty(SpUtil.getShareData(key))) {
			cloud_img.setImageResource(R.mipmap.icon_cloud_white);
			cloud_img.setOnClickListener(v -> {
				// Saving "1" under the per-user key means later visits skip this setup, so the
				// entry is offered until first used.
				SpUtil.putShareData(key, "1");
				Intent intent = new Intent(mContext, CloudHomeActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("camera", deviceInfoBean);
				intent.putExtras(bundle);
				startActivity(intent);
			});
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Screen size in pixels, used for tile sizes, the bottom popup width and the record popup
		// offset.
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		songImg_1 = (ImageView) findViewById(R.id.song_img_1);
		songImg_2 = (ImageView) findViewById(R.id.song_img_2);
		songImg_3 = (ImageView) findViewById(R.id.song_img_3);
		songImg_4 = (ImageView) findViewById(R.id.song_img_4);
		songImg_1.setOnClickListener(this);
		songImg_2.setOnClickListener(this);
		songImg_3.setOnClickListener(this);
		songImg_4.setOnClickListener(this);

		cgyView_1 = (RelativeLayout) findViewById(R.id.cgyLayoutView_1);
		cgyView_2 = (RelativeLayout) findViewById(R.id.cgyLayoutView_2);
		cgyView_3 = (RelativeLayout) findViewById(R.id.cgyLayoutView_3);
		cgyView_4 = (RelativeLayout) findViewById(R.id.cgyLayoutView_4);

		cgyView_1.setBackgroundResource(0);// 清空背景
		// In the area editor, the first tile ignores taps so drawing the rectangle is not taken as
		// a selection.
		if (isMoveAlarmSet) {
			cgyView_1.setClickable(false);
		}
		myMatrixState_1 = new MyMatrixState();
		myMatrixState_2 = new MyMatrixState();
		myMatrixState_3 = new MyMatrixState();
		myMatrixState_4 = new MyMatrixState();
		video_rl_1 = findViewById(R.id.video_rl_1);
		video_rl_2 = findViewById(R.id.video_rl_2);
		video_rl_3 = findViewById(R.id.video_rl_3);
		video_rl_4 = findViewById(R.id.video_rl_4);

		temperature_img = (ImageView) findViewById(R.id.temperature_img);
		temperature_tv = (TextView) findViewById(R.id.temperature_tv);
		water_img = (ImageView) findViewById(R.id.water_img);
		water_tv = (TextView) findViewById(R.id.water_tv);
		temperature_img.setImageResource(R.mipmap.s_temperature);
		water_img.setImageResource(R.mipmap.s_water);

		String show_temperature = deviceInfoBean.getShowLiveTemperature();
		String show_water = deviceInfoBean.getShowLiveHumiditey();
		if (show_temperature != null && show_temperature.equals("1")) {
			temperature_img.setVisibility(View.VISIBLE);
			temperature_tv.setVisibility(View.VISIBLE);
		} else {
			temperature_img.setVisibility(View.GONE);
			temperature_tv.setVisibility(View.GONE);
		}

		if (show_water != null && show_water.equals("1")) {
			water_img.setVisibility(View.VISIBLE);
			water_tv.setVisibility(View.VISIBLE);
		} else {
			water_img.setVisibility(View.GONE);
			water_tv.setVisibility(View.GONE);
			// With humidity hidden, the time text moves to the right edge with a 45 px margin to
			// fill the gap.
			RelativeLayout.LayoutParams layoutParams =  new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.rightMargin = 45;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			txtTime.setLayoutParams(layoutParams);
		}

		play_song_img = (ImageView) findViewById(R.id.play_song_img);
		cir_song_img = (ImageView) findViewById(R.id.cir_song_img);
		// Tag 0 means stopped and, for the loop icon, playing the whole list; the click handlers
		// and message 900 flip these tags.
		play_song_img.setTag(0);
		cir_song_img.setTag(0);
		play_song_name_tv = (TextView) findViewById(R.id.play_song_name_tv);
		play_song_btn = (View) findViewById(R.id.play_song_ll);
		stop_song_btn = (View) findViewById(R.id.play_stop_ll);
		cir_song_btn = (View) findViewById(R.id.cir_song_ll);
		random_song_btn = (View) findViewById(R.id.random_song_ll);
		song_time_btn = (View) findViewById(R.id.song_time_ll);
		song_list_btn = (View) findViewById(R.id.song_list_ll);
		song_time_tv = (TextView) findViewById(R.id.song_time_tv);
		play_song_meun_ll = (View) findViewById(R.id.play_song_meun_ll);
		play_song_btn.setOnClickListener(this);
		stop_song_btn.setOnClickListener(this);
		cir_song_btn.setOnClickListener(this);
		random_song_btn.setOnClickListener(this);
		song_time_btn.setOnClickListener(this);
		song_list_btn.setOnClickListener(this);
		// The sleep-timer button starts hidden.
		song_time_btn.setVisibility(View.GONE);

		process_view_layout_1 = (RelativeLayout) findViewById(R.id.process_view_layout_1);
		process_view_layout_2 = (RelativeLayout) findViewById(R.id.process_view_layout_2);
		process_view_layout_3 = (RelativeLayout) findViewById(R.id.process_view_layout_3);
		process_view_layout_4 = (RelativeLayout) findViewById(R.id.process_view_layout_4);

		proView_ll_1 = findViewById(R.id.proView_ll_1);
		proView_ll_2 = findViewById(R.id.proView_ll_2);
		proView_ll_3 = findViewById(R.id.proView_ll_3);
		proView_ll_4 = findViewById(R.id.proView_ll_4);

		proTv_1 = (TextView) findViewById(R.id.proTv);
		proTv_2 = (TextView) findViewById(R.id.proTv_2);
		proTv_3 = (TextView) findViewById(R.id.proTv_3);
		proTv_4 = (TextView) findViewById(R.id.proTv_4);

		preViewImg_1 = (ImageView) findViewById(R.id.previewImg);
		preViewImg_2 = (ImageView) findViewById(R.id.previewImg_2);
		preViewImg_3 = (ImageView) findViewById(R.id.previewImg_3);
		preViewImg_4 = (ImageView) findViewById(R.id.previewImg_4);

		controlBarView = findViewById(R.id.controlView_LL);
		controlBarView.setVisibility(View.VISIBLE);

		bitRate_LL_V = findViewById(R.id.bitRate_LL_V);
		bitRateTv_V = (TextView) findViewById(R.id.bitRateTv_V);

		shake_LL_V = findViewById(R.id.shake_LL_V);
		// Tag false means the direction pad panel is closed; a click on shake_LL_V toggles it.
		shake_LL_V.setTag(false);

		video_call_LL_V = findViewById(R.id.video_call_LL_V);
		// Tag false means no video call is active; openCamera and startVideoCall set it true,
		// endVideoCall sets it false.
		video_call_LL_V.setTag(false);
		video_call_LL_V.setOnClickListener(this);
		end_video_img = (ImageView) findViewById(R.id.end_video_img);
		end_video_img.setOnClickListener(this);
		videoWallSwitch_ll_v = findViewById(R.id.videoWallSwitch_ll_v);
		videoWallSwitch_ll_v.setTag(false);

		videoWallImg_V = (ImageView) findViewById(R.id.videoWallImg_V);
		// Screen cameras get the video-call button in place of the wall switch; an empty or "0"
		// value keeps the wall switch.
		String ss = deviceInfoBean.getIsScreenCamera();
		if (!StringUtil.isEmpty(ss) && !ss.equals("0")){
			videoWallSwitch_ll_v.setVisibility(View.GONE);
			video_call_LL_V.setVisibility(View.VISIBLE);
		}else {
			videoWallSwitch_ll_v.setVisibility(View.VISIBLE);
			video_call_LL_V.setVisibility(View.GONE);
		}

		// A locked device hides the wall switch but keeps its space.
		if (deviceInfoBean.getLock()!=null && deviceInfoBean.getLock().equals("1")){
			videoWallSwitch_ll_v.setVisibility(View.INVISIBLE);
		}

		mode_LL_V = findViewById(R.id.mode_LL_V);
		mode_img = (ImageView) findViewById(R.id.mode_img);
		// Tag cycles 0, 1, 2 for fish-eye, cylinder and flat view on 360° lenses.
		mode_LL_V.setTag(0);

		voiceSwitch_LL_V = findViewById(R.id.voiceSwitch_LL_V);
		voiceImg_V = (ImageView) findViewById(R.id.voiceImg_V);
		// Only this channel lets the voice icon itself toggle sound.
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
			voiceImg_V.setOnClickListener(this);
		}

		pushTalkMicImg_V = (ImageView) findViewById(R.id.pushTalkMicImg_V);
		screenshotImg_V = (ImageView) findViewById(R.id.screenshotImg_V);
		recordVideo_VB_V = (ImageView) findViewById(R.id.recordView_rt_img_V);

		previewImg = (ImageView) findViewById(R.id.previewImg);
		previewImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showControllerPopWindow();
			}
		});

		parent = findViewById(R.id.video_chat_root);
		titleView = findViewById(R.id.title_layout);
		title_left_img = (ImageView) findViewById(R.id.title_left_img);
		title_right_img = (ImageView) findViewById(R.id.title_right_img);
		title_left_ll = findViewById(R.id.title_left_ll);
		title_right_ll = findViewById(R.id.title_right_ll);
		title_center_txt = (TextView) findViewById(R.id.title_center_txt);
		time_v_rt_txt = (TextView) findViewById(R.id.time_v_rt_txt);

		title_left_img.setImageResource(R.drawable.selector_title_back_image);
		title_right_img.setImageResource(R.drawable.selector_fullscreen_btn);
		title_left_img.setVisibility(View.VISIBLE);
		title_right_img.setVisibility(View.VISIBLE);
		title_center_txt.setText(titleName);
		findViewById(R.id.backVideo_LL).setVisibility(View.GONE);

		// 预览图片初始化
		String imgPathRoot = ConfigInfo.IMGPATH;
		// A cached snapshot for this sid, if present on disk, fills the preview until video
		// starts; decode failures just leave the default image.
		String imgPath = imgPathRoot + sid +".jpg";
		Bitmap viewImg = null;
		try {
			viewImg = BitmapFactory.decodeFile(imgPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (viewImg != null ) {
			previewImg.setImageBitmap(viewImg);
		}
		// Layout is set once now and then again after each rotation.
		setPreviewImageLayoutParams();
		addMyIdleHandler();
		// Popup contents are inflated only if missing, so calling initData again keeps the same
		// views and listeners.
		if (controlView == null) {
			controlView = getLayoutInflater().inflate(
					R.layout.controler_bottom, null);
		}
		if (controlTopView == null) {
			controlTopView = getLayoutInflater().inflate(
					R.layout.controler_top, null);
		}
		if (bitRateView == null) {
			bitRateView = getLayoutInflater().inflate(R.layout.bitrate_select,
					null);
		}
		if (bitRateHView == null){
			bitRateHView = getLayoutInflater().inflate(R.layout.control_bit_right, null);
		}
		if (songTimeView == null){
			songTimeView = getLayoutInflater().inflate(R.layout.song_time_select, null);
		}
		if (songListView == null){
			songListView = getLayoutInflater().inflate(R.layout.activity_song_list, null);
		}
		if (extralView == null) {
			extralView = getLayoutInflater().inflate(R.layout.extral, null);
		}
		if(extralView2 == null){
			extralView2 = getLayoutInflater().inflate(R.layout.extral2,null);
		}
		if (directionView == null) {
			directionView = getLayoutInflater().inflate(R.layout.video_direction_view, null);
		}
		// These three are inflated on every call without a check, so any listener wired to the
		// older copies is dropped.
		controlRightView = getLayoutInflater().inflate(R.layout.control_right, null);
		controlLeftView = getLayoutInflater().inflate(R.layout.control_left, null);
		controlBottomVView = getLayoutInflater().inflate(R.layout.control_bottom_v, null);
		// This channel takes the title button and several portrait controls from the bottom popup
		// instead of the main layout, so later code addresses the popup copies through the same
		// fields.
		if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)){
			title_right_ll.setVisibility(View.GONE);
			title_right_ll = controlBottomVView.findViewById(R.id.title_right_ll);
			shake_LL_V = controlBottomVView.findViewById(R.id.shake_LL_V);
			shake_LL_V.setTag(false);
			bitRateTv_V = (TextView) controlBottomVView.findViewById(R.id.bitRateTv_V);
			bitRate_LL_V = controlBottomVView.findViewById(R.id.bitRate_LL_V);
			videoWallSwitch_ll_v = controlBottomVView.findViewById(R.id.videoWallSwitch_ll_v);
			videoWallSwitch_ll_v.setTag(false);
			videoWallImg_V = (ImageView) controlBottomVView.findViewById(R.id.videoWallImg_V);
		}
		controlLeftView.findViewById(R.id.left_PopupWindow_ll).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showControllerPopWindow();
			}
		});

		// Each popup wraps the view inflated above and is created once; sizes are set later by
		// addMyIdleHandler.
		if (controlerBottom == null) {
			controlerBottom = new PopupWindow(controlView);
		}
		if (bitRateWindow == null) {
			bitRateWindow = new PopupWindow(bitRateView);
		}
		if (bitRateHWindow == null){
			bitRateHWindow = new PopupWindow(bitRateHView);
		}
		if (songTimePopupWindow == null){
			songTimePopupWindow = new PopupWindow(songTimeView);
			songTimePopupWindow.setOutsideTouchable(true);
		}
		if (songListWindow == null){
			songListWindow = new PopupWindow(songListView);
			songListWindow.setOutsideTouchable(true);
		}
		if (controlerTop == null) {
			controlerTop = new PopupWindow(controlTopView);
		}
		if (directionWindow == null) {
			directionWindow = new PopupWindow(directionView);
		}
		if (controlRightPopupWindow == null){
			controlRightPopupWindow = new PopupWindow(controlRightView);
		}
		if (controlLeftPopupWindow == null){
			controlLeftPopupWindow = new PopupWindow(controlLeftView);
		}
		if (controlerBottomV == null){
			controlerBottomV = new PopupWindow(controlBottomVView);
		}

		fullImg_H = (ImageView) controlTopView.findViewById(R.id.fullImg_H);
		full_LL_H = controlTopView.findViewById(R.id.full_LL_H);

		txtSid = (TextView) controlTopView.findViewById(R.id.txtSid);
		txtSid.setText(titleName);
		backBtn_H = controlLeftView.findViewById(R.id.imgBtn_back);
		screenshotImg_H = (ImageView) controlRightView.findViewById(R.id.btnScreen);
		recordVideo_VB_H = (ImageView) controlRightView.findViewById(R.id.btnRecord);

		pushTalkMicImg_H = (ImageView) controlRightView.findViewById(R.id.pushTalkMicImg_H);
		voiceSwitch_LL_H = controlRightView.findViewById(R.id.voiceSwitch_LL_H);
		voiceImg_H = (ImageView) controlRightView.findViewById(R.id.voiceImg_H);

		bitRate_LL_H = controlRightView.findViewById(R.id.bitRate_LL_H);
		bitRateTv_H = (TextView) controlRightView.findViewById(R.id.bitRate_tv);
		hd_tv_H = (TextView) bitRateHView.findViewById(R.id.hd_tv);
		sd_tv_H = (TextView) bitRateHView.findViewById(R.id.sd_tv);
		smooth_tv_H = (TextView) bitRateHView.findViewById(R.id.smooth_tv);
		bitRateTv_H.setOnClickListener(this);
		hd_tv_H.setOnClickListener(this);
		sd_tv_H.setOnClickListener(this);
		smooth_tv_H.setOnClickListener(this);

		// The landscape stick shares the portrait stick's listeners, so both drive the same timer
		// and directionStr.
		rockerView_H = (RockerView) controlLeftView.findViewById(R.id.rockerView);
		rockerView_H.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
		rockerView_H.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, shakeListener);
		rockerView_H.setOnDistanceLevelListener(distanceLevelListener);

		direction_LL_H = controlTopView.findViewById(R.id.direction_LL_H);
		btnTurnLeft = (Button) directionView.findViewById(R.id.btnTurnLeft);
		btnTurnRight = (Button) directionView.findViewById(R.id.btnTurnRight);
		btnTurnUp = (Button) directionView.findViewById(R.id.btnTurnUp);
		btnTurnDown = (Button) directionView.findViewById(R.id.btnTurnDown);

		// A network channel below 2 fixes quality at smooth and disables the quality controls.
		netChannel = NetChannelUtils.getNetChannel(mContext);
		if (netChannel < 2) {
			bitRateTv_H.setText(R.string.smooth);
			bitRateTv_H.setEnabled(false);

			bitRateTv_V.setText(R.string.smooth);
			bitRateTv_V.setEnabled(false);
		}

		tvGQ = (MarqueeTextView) bitRateView.findViewById(R.id.tv_gq);
		tvBQ = (MarqueeTextView) bitRateView.findViewById(R.id.tv_bq);
		tvLC = (MarqueeTextView) bitRateView.findViewById(R.id.tv_lc);

		tv15 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_15);
		tv30 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_30);
		tv60 = (MarqueeTextView) songTimeView.findViewById(R.id.tv_60);

		voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);
		voiceImg_H.setImageResource(R.drawable.selector_voice_off_btn);
		recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);
		recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
		pushTalkMicImg_V.setImageResource(R.drawable.selector_talk_btn);
		pushTalkMicImg_H.setImageResource(R.drawable.selector_talk_landscape_btn);
		screenshotImg_V.setImageResource(R.drawable.selector_screenshot_btn);
		screenshotImg_H.setImageResource(R.drawable.selector_screenshot_landscape_btn);

		// 竖屏摇杆
		RockerView rockerView = (RockerView) findViewById(R.id.rockerView);
		rockerView.setCallBackMode(RockerView.CallBackMode.CALL_BACK_MODE_MOVE);
		rockerView.setOnShakeListener(RockerView.DirectionMode.DIRECTION_4_ROTATE_45, shakeListener);
		rockerView.setOnDistanceLevelListener(distanceLevelListener);
		// initEvent registers listeners on the fields bound above and then disables the controls
		// until playback starts.
		initEvent();
		// Slot 1 is the selected slot until the user picks another tile.
		videoWallBean_temp = videoWallBean_1;
		// switchVideoWallWindows reads isVideoWall and currentVideoIndex to decide which tiles
		// stay visible.
		switchVideoWallWindows();
		initSongView(songListView);
		if (isMoveAlarmSet) {
			initViewMoveAlarmSet();
		}

	}

    /**
     * 初始化移动侦测设置
     */
    private void initViewMoveAlarmSet(){

        // Binds the motion-detection editor: two buttons pick alarm or security area, the border
        // view draws the rectangle, and OK posts its grid coordinates.
        alarmAreaBtnLL = findViewById(R.id.alarmAreaBtnLL);
        alarmArea_btn = (Button) findViewById(R.id.alarmArea_btn);
        securityArea_btn = (Button) findViewById(R.id.securityArea_btn);
        alarm_back_img = (ImageView) findViewById(R.id.alarm_back_img);
        btn_ok = (Button) findViewById(R.id.ok_btn);

        alarm_back_img.setVisibility(View.VISIBLE);

        alarm_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });

        // Alarm area uses red and tag 0, security area uses green and tag 1; the pressed selector
        // marks the chosen button.
        alarmArea_btn.setOnClickListener((v) ->{
            alarmAreaTag = 0;
            choiceBorderView.setRectColor(getResources().getColor(R.color.red),getResources().getString(R.string.alarm_area_lable));
            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
        });

        securityArea_btn.setOnClickListener((v) -> {
            alarmAreaTag = 1;
            choiceBorderView.setRectColor(getResources().getColor(R.color.color_green),getResources().getString(R.string.security_area_lable));
            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK posts the rectangle with the account, device and tag; the reply arrives in
                // requestSuccess under setAlarmArea.
                String token = SpUtil.getShareData("token");
                String uid = UserInfoBean.getInstance().getUserID();
                String mac = UserInfoBean.getInstance().getMacAddress();
                String umac = UserInfoBean.getInstance().getUMac();
                String pcode = ConfigInfo.pcode;

                // The array order is widthStart, widthEnd, heightStart, heightEnd; requestSuccess
                // reads the same order back.
                int []coordinatePositions =  choiceBorderView.getCoordinatePositions();
                Map<String, String> params = new HashMap<>();
                params.put("widthStart",coordinatePositions[0]+"");
                params.put("widthEnd",coordinatePositions[1]+"");
                params.put("heightStart",coordinatePositions[2]+"");
                params.put("heightEnd",coordinatePositions[3]+"");
                params.put("sid",sid);
                params.put("uid", uid);
                params.put("mac", mac);
                params.put("umac", umac);
                params.put("pcode", pcode);
                params.put("token", token);
                params.put("zoneSecurity", alarmAreaTag+"");

                CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
                // The activity itself is the reply listener, so the result arrives in
                // requestSuccess.
                ServiceApI.getInstance().doPostRequest((Activity)mContext,TAG,params,HttpConstants.Paths.setAlarmArea, ControlActivity.this);
            }
        });

        choiceBorderView = findViewById(R.id.zoom_choiceborder_view);
        choiceBorderView.setOnViewTouchEventChanged(new ChoiceBorderView.onViewTouchEventChanged() {
            @Override
            public void onViewPositionChange(MotionEvent event, int left, int top, int right, int bottom) {
                int action = event.getAction();
                // Buttons fade out while the finger is down on the rectangle and return on
                // release, keeping them out of the way while drawing.
                if (action == MotionEvent.ACTION_DOWN) {
                    fadeOut(btn_ok);
                    fadeOut(alarmArea_btn);
                    fadeOut(securityArea_btn);
                } else if (MotionEvent.ACTION_UP == action) {
                    fadeIn(btn_ok);
                    fadeIn(alarmArea_btn);
                    fadeIn(securityArea_btn);
                }
            }
        });

    }

    /**
     * Shows a hidden view with an alpha animation; a view already visible is left alone, so
     * repeated calls do not restart the fade.
     */
    public static void fadeIn(View view, float startAlpha, float endAlpha, long duration) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(duration);
        view.startAnimation(animation);
    }

    /**
     * Default 400 ms fade in that also re-enables the view, undoing fadeOut.
     */
    public static void fadeIn(View view) {
        fadeIn(view, 0f, 1f, 400);
        view.setEnabled(true);
    }

    /**
     * Disables a visible view, starts a 400 ms fade out and marks it GONE; views not visible are
     * skipped.
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }

        view.setEnabled(false);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(400);
        view.startAnimation(animation);
        // Setting GONE right after starting the animation hides the view at once on many layouts,
        // so the fade may not be seen.
        view.setVisibility(View.GONE);
    }


    /**
     * 歌曲列表
     * @param view
     */
    void initSongView(View view) {
        // Sets up the song popup list. Groups are albums, and group clicks are swallowed so every
        // album stays expanded. Child clicks play or pause a song through HTTP or the socket,
        // depending on the device's song model.
        expandableListView = (ExpandableListView) view.findViewById(R.id.expandableListView);

        view.findViewById(R.id.imgbtnRight).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (songListWindow != null) {
                    songListWindow.dismiss();
                }

            }
        });
        TextView mTvTitle = view.findViewById(R.id.tvTitle);
        mTvTitle.setText(getString(R.string.song_list));

        expandableListView.setGroupIndicator(null);//去掉系统自带的下拉图标
        expandableListView.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
        //点击事件设为true 去掉箭头，不可点击
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the click, so groups cannot collapse after setAdapter
                // expands them.
                return true;
            }
        });

        //子item的点击事件
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {


                // albumListBeans must be set before the list can show children; the adapter built
                // in setAdapter uses the same list, so positions line up.
                String songId = albumListBeans.get(groupPosition).getSongList().get(childPosition).getEId();//歌曲的ID
                String songName = albumListBeans.get(groupPosition).getSongList().get(childPosition).getSongName();//歌曲名称
                albumListBeans.get(groupPosition).getSongList().get(childPosition).isChecked();
                String songModel = deviceInfoBean.getSongModel();

                // A second tap on the playing song pauses it and clears the selector colour.
                if ((c_pPos == groupPosition && c_cPos == childPosition)) {
                    //歌曲暂停
                    parent.setSelector(new ColorDrawable(0)); // 重置选中颜色
                    // A song model other than null or "0" drives songs over the socket; otherwise
                    // the HTTP playSong request is used with the song id.
                    if (songModel != null && !songModel.equals("0")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                controlUDPSocket.setSongControl("lullabyPause", songName, "");
                            }
                        }).start();
                    }else{
                        CustomProgress.openprogress(mContext,"");
                        playSong("stop", songId, "","");
                    }

                    // Resetting to -1 means the next tap on any song, even the same one, plays it.
                    c_pPos = -1;
                    c_cPos = -1;
                }else {
                    parent.setSelector(new ColorDrawable(getResources().getColor(R.color.color_AAFD7922)));
                    if(songModel !=null && !songModel.equals("0")){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Loop tag 0 sends mode "1" and tag 1 sends mode "3"; these match
                                // the values message 900 reads back to set the loop icon.
                                int flag= (int)cir_song_img.getTag();
                                String mode="";
                                if(flag==0){
                                    mode="1";
                                }
                                else if(flag==1){
                                    mode="3";
                                }
                                controlUDPSocket.setSongControl("lullabyPlay", songName, mode);
                            }
                        }).start();
                    }else{
                        CustomProgress.openprogress(mContext);
                        playSong("play", songId, "","");
                    }
                    // The tapped song becomes the current one, so the next tap on it pauses.
                    c_pPos=groupPosition;
                    c_cPos=childPosition;
                }
                // Returning false leaves the list's own click handling in place.
                return false;
            }
        });
    }

    private void setAdapter(List<AlbumListBean> albumListBeans) {
        // A null list is ignored and keeps the old adapter.
        if (albumListBeans != null) {
            adapter = new MyExpandableListView2(mContext, albumListBeans);
            expandableListView.setAdapter(adapter);
            // The count is read once before expanding, while every group is collapsed, so it
            // equals the number of albums and each one is expanded.
            int count=expandableListView.getCount();
            for(int i=0;i<count;i++){
                expandableListView.expandGroup(i);
            }
        }
    }


    /**
     *
     * 获取歌曲列表
     */
    private void getSongList(String sid){

        // Requests the song list for one device with account, device and stored session values;
        // the reply goes to requestSuccess, which builds the adapter.
        String exp = SpUtil.getShareData(SpConstants.expLocalPub);
        String mod = SpUtil.getShareData("modLocalPub");
        String pcode = ConfigInfo.pcode;
        String token = SpUtil.getShareData("token");
        String uid = UserInfoBean.getInstance().getPhoneNumber();
        String mac = UserInfoBean.getInstance().getMacAddress();

        Map<String, String> params = new HashMap<>();
        params.put("pcode", pcode);
        params.put("sid", sid);
        params.put("uid", uid);
        params.put("mac", mac);
        params.put("mod", mod);
        params.put("exp", exp);
        params.put("token", token);

        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.getSongList, this);


    }


    private void switchVideoWallWindows(){


        // Wall mode shows all four tiles in two rows with weight sum 2, and shows the loading view
        // on every slot except the selected one.
        if (isVideoWall){
            LinearLayout v_llayout_1 = (LinearLayout)findViewById(R.id.video_ll_1);
            LinearLayout v_llayout_2 = (LinearLayout)findViewById(R.id.video_ll_2);
            v_llayout_1.setWeightSum(2);
            v_llayout_2.setWeightSum(2);
            video_rl_1.setVisibility(View.VISIBLE);
            video_rl_2.setVisibility(View.VISIBLE);
            video_rl_3.setVisibility(View.VISIBLE);
            video_rl_4.setVisibility(View.VISIBLE);
            // The selected slot keeps its live video; the other three show their loading view
            // while their streams start.
            if (currentVideoIndex != 1){
                if(videoWallBean_1.getProView()!=null) videoWallBean_1.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 2){
                if(videoWallBean_2.getProView()!=null) videoWallBean_2.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 3){
                if(videoWallBean_3.getProView()!=null) videoWallBean_3.getProView().setVisibility(View.VISIBLE);
            }
            if (currentVideoIndex != 4){
                if(videoWallBean_4.getProView()!=null) videoWallBean_4.getProView().setVisibility(View.VISIBLE);
            }
        }else {
            // Single mode keeps only the selected tile and empties the process layouts of the
            // other three, removing their video views.
            if (currentVideoIndex == 1){
                cgyView_1.setBackgroundResource(0);
                video_rl_1.setVisibility(View.VISIBLE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_2.removeAllViews();
                process_view_layout_3.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 2){
                cgyView_2.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.VISIBLE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_1.removeAllViews();
                process_view_layout_3.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 3){
                cgyView_3.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.VISIBLE);
                video_rl_4.setVisibility(View.GONE);
                process_view_layout_1.removeAllViews();
                process_view_layout_2.removeAllViews();
                process_view_layout_4.removeAllViews();
            }else if (currentVideoIndex == 4){
                cgyView_4.setBackgroundResource(0);
                video_rl_1.setVisibility(View.GONE);
                video_rl_2.setVisibility(View.GONE);
                video_rl_3.setVisibility(View.GONE);
                video_rl_4.setVisibility(View.VISIBLE);
                process_view_layout_1.removeAllViews();
                process_view_layout_2.removeAllViews();
                process_view_layout_3.removeAllViews();
            }
            LinearLayout v_llayout_1 = (LinearLayout)findViewById(R.id.video_ll_1);
            LinearLayout v_llayout_2 = (LinearLayout)findViewById(R.id.video_ll_2);
            // Weight sum 1 lets the remaining tile take the full row.
            v_llayout_1.setWeightSum(1);
            v_llayout_2.setWeightSum(1);
        }
    }


    /**
     * 筛选可用设备并请求当前设备的视频
     */
    private void getVideoRequest(){



        // Rebuilds the eligible device list from scratch on each call, so stale entries from an
        // earlier call cannot shift n_position.
        deviceInfoBeansAll.clear();

        String wifiName = UserInfoBean.getInstance().getCurrentWifiName();

        String showSet4G = deviceInfoBean.getShowSet4G();
        // For devices with the 4G option, a SIM status of EXHAUSTED, STOP or STOCK shows the data
        // tip and stops here without starting video.
        if (showSet4G != null && showSet4G.equals("1")) {
            SimCardInfoBean simCardInfoBean = deviceInfoBean.getRemindInfoBean().getSimInfoBean();
            if (simCardInfoBean != null) {
                String cardStatus = simCardInfoBean.getCardStatus();

                if (cardStatus.equals("EXHAUSTED") || cardStatus.equals("STOP") || cardStatus.equals("STOCK")) {
                    flow_tip_ll.setVisibility(View.VISIBLE);

                    // Tapping the data tip builds a signed URL for the SIM info page and opens it
                    // in the web view.
                    flow_tip_ll.setOnClickListener(view -> {

                        String sid_ = deviceInfoBean.getSid();
                        Bundle bundle = new Bundle();
                        String exp = SpUtil.getShareData(com.camera.constants.SpConstants.expLocalPub);
                        String mod = SpUtil.getShareData("modLocalPub");
                        Map<String, String> params = new HashMap<>();
                        params.put("sid", sid_);
                        params.put("uid", UserInfoBean.getInstance().getUserID());
                        params.put("mac", UserInfoBean.getInstance().getMacAddress());
                        params.put("mod", mod);
                        params.put("pcode", ConfigInfo.pcode);
                        params.put("exp", exp);
                        params.put("iccid", deviceInfoBean.getIccid());
                        params.put("token", UserInfoBean.getInstance().getToken());
                        //流量不足 跳转到web
                        String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, TAG, params, HttpConstants.Paths.getSimInfo, null);
                        bundle.putString("title", "");
                        bundle.putString("url", url);
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    });
                    // Video is not requested in this case, so the refresh button is hidden too.
                    hideRefreshButton();
                    return;
                }
            }
        }


        // Keeps devices that are online (status 1), not locked and not sleeping, plus the opened
        // device whatever its state.
        if (UserInfoBean.getInstance().getDeviceInfoBeanList() != null) {
            for (int i=0;i < UserInfoBean.getInstance().getDeviceInfoBeanList().size();i++){
                int status = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getStatus();
                String lock = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getLock();
                String sleepMode = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i).getSleepMode();
                // Example: with five devices, n_position 3, and only devices 0 and 2 qualifying,
                // the filtered list becomes devices 0, 2 and 3.
                if((status == 1 && !(lock.equals("1")) && !(sleepMode.equals("1"))) || i == n_position){
                    if(i==n_position){
                        // Remaps n_position to the opened device's index in the filtered list; in
                        // the example above it goes from 3 to 2.
                        n_position = deviceInfoBeansAll.size();
                    }
                    deviceInfoBeansAll.add(UserInfoBean.getInstance().getDeviceInfoBeanList().get(i));
                }
            }
        }
        String currentWifiName = getInfo();

        Log.d(TAG,"UserInfoBean.getInstance().isNetCheckFinish()->"+UserInfoBean.getInstance().isNetCheckFinish());

        Log.d(TAG,"currentWifiName->"+currentWifiName);
        Log.d(TAG,"wifiName->"+wifiName);
        Log.d(TAG,"currentWifiName->"+currentWifiName);
        Log.d(TAG,"netChannel->"+netChannel);

        // Binds slot 1 to the tile views and to the opened device, then reads that device's saved
        // stream settings.
        videoWallBean_1.setIndex(1);
        videoWallBean_1.setCgyScrollView(cgyView_1);
        videoWallBean_1.setMyMatrixState(myMatrixState_1);
        videoWallBean_1.setProcess_view_layout(process_view_layout_1);
        videoWallBean_1.setPreviewImg(previewImg);
        videoWallBean_1.setProTv(proTv_1);
        videoWallBean_1.setProView(proView_ll_1);
        videoWallBean_1.setPreviewImg(preViewImg_1);
        videoWallBean_1.setSid(deviceInfoBeansAll.get(n_position).getSid());
        videoWallBean_1.setDeviceInfoBean(deviceInfoBeansAll.get(n_position));
        videoWallBean_1.setIsFullView(deviceInfoBeansAll.get(n_position).getIsFullView());
        videoWallBean_1.setSongImg(songImg_1);
        String sid = deviceInfoBeansAll.get(n_position).getSid();
        // Saved stream settings are keyed per user and sid, for example userId_2 + "_" + sid +
        // "_streamId" and the same with "_bitRate"; the quality clicks in onClick write these
        // keys.
        String prefix = BaseApplication.getInstance().getUserId_2()+ "_" + sid;
        // The area editor always uses stream "0" at 480000, ignoring the user's saved quality.
        if (isMoveAlarmSet){
            videoWallBean_1.setStreamId("0");
            videoWallBean_1.setBitRate("480000");
        }else {
            // Without saved values the stream settings are whatever SpUtil returns for a missing
            // key.
            String streamId_ = SpUtil.getShareData(prefix+"_streamId");
            String bitRate_ = SpUtil.getShareData(prefix + "_bitRate");
            videoWallBean_1.setStreamId(streamId_);
            videoWallBean_1.setBitRate(bitRate_);
        }

        // A locked device cannot switch to wall view.
        String lock = deviceInfoBeansAll.get(n_position).getLock();
        if (lock != null && lock.equals("1")) {
            videoWallSwitch_ll_v.setClickable(false);
        } else {
            videoWallSwitch_ll_v.setClickable(true);
        }

        // Starts the stream for slot 1 through inherited code.
        getDeviceVideo(videoWallBean_1);

        // Wall mode starts the other slots; single mode selects slot 1 and starts the 20-second
        // connect countdown.
        if (isVideoWall){

            getVideoRequestOther(deviceInfoBeansAll);

        }else {
            controlStatusChange(videoWallBean_1, videoWallBean_1.getDeviceInfoBean(),1);

            requestTimeOut();
        }
    }

    // 重置超时计数并每秒发送一次超时检查消息
    private void requestTimeOut(){
        // Removing pending ticks first keeps a second countdown from running beside the old one.
        requestTimeOut = 20;
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(16,1000);
    }


    private void getVideoRequestOther(List<DeviceInfoBean> intChat_list) {
        // Fills wall slots 2 to 4 from the devices around n_position: following devices first,
        // then earlier ones when the list runs out. The slot that is currently selected is
        // skipped, since its stream is already running.
        if (!isVideoWall)
            return;
        // how many devices before n_position are already taken by the wall
        int increase = 1;
        // Slot 1 always shows the opened device itself, and only needs restarting when another
        // slot is selected.
        if (currentVideoIndex != 1) {
            if (intChat_list.size() > n_position) {
                videoWallBean_1.setIndex(1);
                videoWallBean_1.setCgyScrollView(cgyView_1);
                videoWallBean_1.setMyMatrixState(myMatrixState_1);
                videoWallBean_1.setProcess_view_layout(process_view_layout_1);
                videoWallBean_1.setProTv(proTv_1);
                videoWallBean_1.setProView(proView_ll_1);
                videoWallBean_1.setPreviewImg(preViewImg_1);
                videoWallBean_1.setSid(intChat_list.get(n_position).getSid());
                videoWallBean_1.setDeviceInfoBean(intChat_list.get(n_position));
                videoWallBean_1.setPlay(false);
                videoWallBean_1.setIsFullView(intChat_list.get(n_position).getIsFullView());
                videoWallBean_1.setSongImg(songImg_1);
                String sid = intChat_list.get(n_position).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_1.setStreamId(streamId1);
                videoWallBean_1.setBitRate(bitRate1);

                //是否显示切歌
                String showSongList = intChat_list.get(n_position).getShowLiveSongList();
                // The account-level song setting overrides the device setting when it is "1" or
                // "0"; "-1" keeps the device value.
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_1.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_1.getSongImg().setVisibility(View.GONE);
                }


                getDeviceVideo(videoWallBean_1);
            } else {
                proView_ll_1.setVisibility(View.INVISIBLE);
            }
        }

        // Example with four devices and n_position 3: no device follows, so slot 2 takes index 2
        // and increase becomes 2. With n_position 0, slot 2 takes index 1 instead.
        if (currentVideoIndex != 2) {
            if (intChat_list.size() <= n_position + 1) {
                // With no device before n_position either, slot 2 just hides its loading view.
                if (n_position - 1 >= 0) {//判断是否有数据

                    videoWallBean_2.setIndex(2);
                    videoWallBean_2.setCgyScrollView(cgyView_2);
                    videoWallBean_2.setMyMatrixState(myMatrixState_2);
                    videoWallBean_2.setProcess_view_layout(process_view_layout_2);
                    videoWallBean_2.setProTv(proTv_2);
                    videoWallBean_2.setProView(proView_ll_2);
                    videoWallBean_2.setPreviewImg(preViewImg_2);
                    videoWallBean_2.setSid(intChat_list.get(n_position - 1).getSid());
                    videoWallBean_2.setDeviceInfoBean(intChat_list.get(n_position - 1));
                    videoWallBean_2.setPlay(false);
                    videoWallBean_2.setIsFullView(intChat_list.get(n_position - 1).getIsFullView());
                    videoWallBean_2.setSongImg(songImg_2);
                    String sid = intChat_list.get(n_position - 1).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_2.setStreamId(streamId1);
                    videoWallBean_2.setBitRate(bitRate1);

                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - 1).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_2.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_2.getSongImg().setVisibility(View.GONE);
                    }


                    getDeviceVideo(videoWallBean_2);
                    increase++;
                } else {
                    proView_ll_2.setVisibility(View.INVISIBLE);
                }
            } else {
                // A following device exists, so slot 2 takes n_position + 1 and increase stays
                // unchanged.
                videoWallBean_2.setIndex(2);
                videoWallBean_2.setCgyScrollView(cgyView_2);
                videoWallBean_2.setMyMatrixState(myMatrixState_2);
                videoWallBean_2.setProcess_view_layout(process_view_layout_2);
                videoWallBean_2.setProTv(proTv_2);
                videoWallBean_2.setProView(proView_ll_2);
                videoWallBean_2.setPreviewImg(preViewImg_2);
                videoWallBean_2.setSid(intChat_list.get(n_position + 1).getSid());
                videoWallBean_2.setDeviceInfoBean(intChat_list.get(n_position + 1));
                videoWallBean_2.setPlay(false);
                videoWallBean_2.setIsFullView(intChat_list.get(n_position + 1).getIsFullView());
                videoWallBean_2.setSongImg(songImg_2);
                String sid = intChat_list.get(n_position + 1).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_2.setStreamId(streamId1);
                videoWallBean_2.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 1).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_2.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_2.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_2);
            }
        } else {
            // When slot 2 is the selected one, it still counts as holding the earlier device if
            // one exists, so slots 3 and 4 step past it.
            if (n_position - 1 >= 0) {
                increase++;
            }

        }

        // Example with three devices and n_position 1: slot 2 took index 2, so slot 3 finds no
        // n_position + 2 and takes index 1 - 1 = 0, then increase becomes 2 and slot 4 finds 1 - 2
        // < 0 and hides its loading view.
        if (currentVideoIndex != 3) {
            if (intChat_list.size() <= n_position + 2) {
                // Index n_position - increase is the nearest earlier device not already on the
                // wall.
                if (n_position - increase >= 0) {//判断是否有数据
                    videoWallBean_3.setIndex(3);
                    videoWallBean_3.setCgyScrollView(cgyView_3);
                    videoWallBean_3.setMyMatrixState(myMatrixState_3);
                    videoWallBean_3.setProcess_view_layout(process_view_layout_3);
                    videoWallBean_3.setProTv(proTv_3);
                    videoWallBean_3.setProView(proView_ll_3);
                    videoWallBean_3.setPreviewImg(preViewImg_3);
                    videoWallBean_3.setSid(intChat_list.get(n_position - increase).getSid());
                    videoWallBean_3.setDeviceInfoBean(intChat_list.get(n_position - increase));
                    videoWallBean_3.setPlay(false);
                    videoWallBean_3.setIsFullView(intChat_list.get(n_position - increase).getIsFullView());
                    videoWallBean_3.setSongImg(songImg_3);
                    String sid = intChat_list.get(n_position - increase).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_3.setStreamId(streamId1);
                    videoWallBean_3.setBitRate(bitRate1);
                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - increase).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_3.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_3.getSongImg().setVisibility(View.GONE);
                    }

                    getDeviceVideo(videoWallBean_3);
                    increase++;
                } else {
                    proView_ll_3.setVisibility(View.INVISIBLE);
                }
            } else {
                // Two devices follow n_position, so slot 3 takes n_position + 2.
                videoWallBean_3.setIndex(3);
                videoWallBean_3.setCgyScrollView(cgyView_3);
                videoWallBean_3.setMyMatrixState(myMatrixState_3);
                videoWallBean_3.setProcess_view_layout(process_view_layout_3);
                videoWallBean_3.setProTv(proTv_3);
                videoWallBean_3.setProView(proView_ll_3);
                videoWallBean_3.setPreviewImg(preViewImg_3);
                videoWallBean_3.setSid(intChat_list.get(n_position + 2).getSid());
                videoWallBean_3.setDeviceInfoBean(intChat_list.get(n_position + 2));
                videoWallBean_3.setPlay(false);
                videoWallBean_3.setIsFullView(intChat_list.get(n_position + 2).getIsFullView());
                videoWallBean_3.setSongImg(songImg_3);
                String sid = intChat_list.get(n_position + 2).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_3.setStreamId(streamId1);
                videoWallBean_3.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 2).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_3.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_3.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_3);
            }
        } else {
            // When slot 3 is the selected one, it consumes the next earlier device the same way,
            // if there is one.
            if (n_position - increase >= 0) {
                increase++;
            }
        }

        // Slot 4 follows the same rule with n_position + 3 or the next earlier device; it is the
        // last slot, so increase is not advanced.
        if (currentVideoIndex != 4) {
            if (intChat_list.size() <= n_position + 3) {
                if (n_position - increase >= 0) {//判断是否有数据
                    videoWallBean_4.setIndex(4);
                    videoWallBean_4.setCgyScrollView(cgyView_4);
                    videoWallBean_4.setMyMatrixState(myMatrixState_4);
                    videoWallBean_4.setProcess_view_layout(process_view_layout_4);
                    videoWallBean_4.setProTv(proTv_4);
                    videoWallBean_4.setProView(proView_ll_4);
                    videoWallBean_4.setPreviewImg(preViewImg_4);
                    videoWallBean_4.setSid(intChat_list.get(n_position - increase).getSid());
                    videoWallBean_4.setDeviceInfoBean(intChat_list.get(n_position - increase));
                    videoWallBean_4.setPlay(false);
                    videoWallBean_4.setIsFullView(intChat_list.get(n_position - increase).getIsFullView());
                    videoWallBean_4.setSongImg(songImg_4);
                    String sid = intChat_list.get(n_position - increase).getSid();
                    String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                    String streamId1 = SpUtil.getShareData(streamId);
                    String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                    String bitRate1 = SpUtil.getShareData(bitRate);
                    videoWallBean_4.setStreamId(streamId1);
                    videoWallBean_4.setBitRate(bitRate1);
                    //是否显示切歌
                    String showSongList = intChat_list.get(n_position - increase).getShowLiveSongList();
                    if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                        showSongList = "1";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                        showSongList = "0";
                    } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                    }
                    if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                        videoWallBean_4.getSongImg().setVisibility(View.GONE);
                    } else {
                        videoWallBean_4.getSongImg().setVisibility(View.GONE);
                    }


                    getDeviceVideo(videoWallBean_4);
                } else {
                    proView_ll_4.setVisibility(View.INVISIBLE);
                }
            } else {
                videoWallBean_4.setIndex(4);
                videoWallBean_4.setCgyScrollView(cgyView_4);
                videoWallBean_4.setMyMatrixState(myMatrixState_4);
                videoWallBean_4.setProcess_view_layout(process_view_layout_4);
                videoWallBean_4.setProTv(proTv_4);
                videoWallBean_4.setProView(proView_ll_4);
                videoWallBean_4.setPreviewImg(preViewImg_4);
                videoWallBean_4.setSid(intChat_list.get(n_position + 3).getSid());
                videoWallBean_4.setDeviceInfoBean(intChat_list.get(n_position + 3));
                videoWallBean_4.setPlay(false);
                videoWallBean_4.setIsFullView(intChat_list.get(n_position + 3).getIsFullView());
                videoWallBean_4.setSongImg(songImg_4);

                String sid = intChat_list.get(n_position + 3).getSid();
                String streamId = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_streamId";
                String streamId1 = SpUtil.getShareData(streamId);
                String bitRate = BaseApplication.getInstance().getUserId_2() + "_" + sid + "_bitRate";
                String bitRate1 = SpUtil.getShareData(bitRate);
                videoWallBean_4.setStreamId(streamId1);
                videoWallBean_4.setBitRate(bitRate1);
                //是否显示切歌
                String showSongList = intChat_list.get(n_position + 3).getShowLiveSongList();
                if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                    showSongList = "1";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                    showSongList = "0";
                } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {

                }
                if (!TextUtils.isEmpty(showSongList) && showSongList.equals("1")) {
                    videoWallBean_4.getSongImg().setVisibility(View.GONE);
                } else {
                    videoWallBean_4.getSongImg().setVisibility(View.GONE);
                }

                getDeviceVideo(videoWallBean_4);
            }
        }


    }



    @Override
    public void requestSuccess(String requestPath, String json, String result, Object object) {
        // The "current" reply carries the server addresses for the connect attempt: NAT detection,
        // link and relay servers are copied into shared statics and UserInfoBean before the
        // connect message is handled.
        if (requestPath.equals(HttpConstants.Paths.current)) {
            if (result.trim().equalsIgnoreCase("OK")) {
                SolrinorJsonBean userBean = JSON.parseObject(json, SolrinorJsonBean.class);
                serverBean = userBean.getServerBean();

                if (serverBean != null) {
                    Log.i(TAG, "检测IP地址:" + serverBean.getFirstDetectionIP());
                    // Relay duration from the server, stored in an inherited field.
                    transitTime = serverBean.getTransVideoLong();
                    serverBean.getVideoStatus();
                    /** 以下是NAT类型检测服务器返回的参数,用于检测NAT类型 */
                    CheckNatType.firstIP = serverBean.getFirstDetectionIP();
                    // Detection ports must be set together with the IPs, because NAT type checking
                    // reads them from the same statics.
                    CheckNatType.firstTcpPort = serverBean.getFirstDetectionPortTcp();
                    CheckNatType.firstUdpPort = serverBean.getFirstDetectionPortUdp();
                    CheckNatType.secondIP = serverBean.getSecondDetectionIP();
                    CheckNatType.secondUdpPort = serverBean.getSecondDetectionPortUdp();
                    /** c-l服务器 */
                    UserInfoBean.getInstance().setCL_server_ip(serverBean.getLinkIP());
                    UserInfoBean.getInstance().setCL_server_tcp_port(serverBean.getLinkPort());
                    /** 转发服务器 */
                    UserInfoBean.getInstance().setZZ_server_ip(serverBean.getTranIP());
                    UserInfoBean.getInstance().setZZ_server_tcp_port(serverBean.getTranPortTcp());
                    UserInfoBean.getInstance().setZZ_server_udp_port(serverBean.getTranPortUdp());
                }
                // what 0 carries the request object to the inherited handler, which continues the
                // connect attempt.
                Message startMsg = getHandler().obtainMessage();
                startMsg.obj = object;
                startMsg.what = 0;
                // Handled at once: the wall's other replies replace the shared serverBean.
                getHandler().dispatchMessage(startMsg);
            } else if (result.trim().equalsIgnoreCase("ERROR")) {
                SolrinorJsonBean userBean = JSON.parseObject(json, SolrinorJsonBean.class);
                String errormsg = userBean.getErrorMsg();
                // Any ERROR reply stops the pending connect retry and the local countdown before
                // the error is shown.
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                handler.removeMessages(16);


                // Each known error text maps to a media message id; a missing text falls back to
                // the general media error.
                if (errormsg == null) {// 没有此信息，错误提示
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);
                } else if (errormsg.equals("NO-VIDEO")) {//没有可回放的视频文件
                    getHandler().sendEmptyMessage(R.id.BACKVIDEOFILE_EMPTY);
                } else if (errormsg.equals("NO-SDCARD")) {//SD卡异常OR未安装
                    getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                } else if (errormsg.equals("NOT-ONLINE")) {//未上线
                    // NOT-ONLINE is the only error that passes the request object along with its
                    // message. A video call being started ends here.
                    CustomProgress.closeprogress();
                    Message startMsg = getHandler().obtainMessage();
                    startMsg.obj = object;
                    startMsg.what = R.id.MEDIA_NOT_ONLINE;
                    getHandler().sendMessage(startMsg);
                } else if (errormsg.equals("NODEV")) {//无设备
                    getHandler().sendEmptyMessage(R.id.MEDIA_NODEV);
                } else if (errormsg.equals("ERROR-DATA") || errormsg.equals("NOREL") || errormsg.equals("ERROR-TOKEN")) {//数据异常错误
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);
                } else if (errormsg.equals("TIME-OUT")) {//时间过期，错误提示
                    // TIME-OUT, unknown error texts and unknown results all send message 1 to the
                    // inherited handler.
                    getHandler().sendEmptyMessage(1);
                } else {
                    getHandler().sendEmptyMessage(1);
                }

            } else {
                getHandler().sendEmptyMessage(1);
            }
        } else if (requestPath.equals(HttpConstants.Paths.getSongList)) {
            // A song list reply replaces albumListBeans and rebuilds the adapter with every album
            // expanded.
            SolrinorJsonBean solrinorJsonBean = JSON.parseObject(json, SolrinorJsonBean.class);
            albumListBeans = solrinorJsonBean.getAlbumList();
            setAdapter(albumListBeans);
        } else if (requestPath.equals(HttpConstants.Paths.playSong)) {
            CustomProgress.closeprogress();

        } else if (requestPath.equals(HttpConstants.Paths.setAlarmArea)) {
            // Only an "OK" result stores the rectangle and zone tag on the device bean, so
            // reopening the editor starts from the saved area; "OFFLINE" and anything else only
            // show a toast.
            CustomProgress.closeprogress();
            if (result.trim().equalsIgnoreCase("OK")) {
                // Coordinates are read again from the border view, so edits made while the request
                // was in flight are what get stored.
                int[] arr = choiceBorderView.getCoordinatePositions();
                deviceInfoBean.setAlarmStartWIndex(arr[0]);
                deviceInfoBean.setAlarmEndWIndex(arr[1]);
                deviceInfoBean.setAlarmStartHIndex(arr[2]);
                deviceInfoBean.setAlarmEndHIndex(arr[3]);
                deviceInfoBean.setZoneSecurity(alarmAreaTag + "");
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.set_succeed));
            } else if (result.trim().equalsIgnoreCase("OFFLINE")) {
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.off_line));
            } else {
                ToastAlone.showBigToast(ControlActivity.this, getString(R.string.net_error));
            }

        }
    }

	/**
	 * 控件点击事件
	 */
	private void initEvent() {
		// Quality and sleep-timer popup items all route to onClick.
		tvGQ.setOnClickListener(this);
		tvBQ.setOnClickListener(this);
		tvLC.setOnClickListener(this);
		tv15.setOnClickListener(this);
		tv30.setOnClickListener(this);
		tv60.setOnClickListener(this);

		bitRate_LL_H.setOnClickListener(this);

		voiceSwitch_LL_H.setOnClickListener(this);
		recordVideo_VB_H.setOnClickListener(this);
		full_LL_H.setOnClickListener(this);
		title_right_ll.setOnClickListener(this);
		direction_LL_H.setOnClickListener(this);

		//截屏控制
		screenshotImg_H.setOnClickListener(this);
		screenshotImg_V.setOnClickListener(this);
		//视频录制
		recordVideo_VB_V.setOnClickListener(this);
		//视频声音
		voiceSwitch_LL_V.setOnClickListener(this);
		//视频质量
		bitRate_LL_V.setOnClickListener(this);
		shake_LL_V.setOnClickListener(this);
		mode_LL_V.setOnClickListener(this);
		//视频墙
		videoWallSwitch_ll_v.setOnClickListener(this);

		/** 方向控制*/
		btnTurnLeft.setOnClickListener(this);
		btnTurnRight.setOnClickListener(this);
		btnTurnUp.setOnClickListener(this);
		btnTurnDown.setOnClickListener(this);

		// Controls start disabled and stay so until controlStatusChange sees the selected slot
		// playing.
		setAllViewEnabled();

		// Landscape back returns to portrait instead of leaving.
		backBtn_H.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				screenToSwitch();
			} });
		// The title back button leaves the activity through inherited exit handling.
		title_left_ll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				exitActivity();
			} });
	}

	@Override
	public void requestFail(String net,String action,int code, String msg) {
		// Any failed post closes the progress dialog and shows the message in a dialog.
		CustomProgress.closeprogress();
		// The wall switch tag is true in wall mode; only single view cancels the connect retry and
		// the countdown here.
		if(!(Boolean)videoWallSwitch_ll_v.getTag()){
			/**如果处于视频墙则不影响*/
			getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
			handler.removeMessages(16);
		}
		showDialog(""+msg);
	}

	private void setAllViewEnabled(){
		// Puts every control into its off state: voice and record icons reset, all live and song
		// buttons disabled. It runs at start-up, on a null device and when the connect countdown
		// expires.
		voiceImg_H.setImageResource(R.drawable.selector_voice_off_btn_landscape);
		voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);
		recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
		recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);

		// Disabling the row containers as well as the icons keeps both from taking taps.
		voiceSwitch_LL_V.setEnabled(false);
		bitRate_LL_V.setEnabled(false);

		shake_LL_V.setEnabled(false);
		mode_LL_V.setEnabled(false);

		voiceImg_V.setEnabled(false);
		bitRateTv_V.setEnabled(false);

		voiceSwitch_LL_H.setEnabled(false);
		bitRate_LL_H.setEnabled(false);

		voiceImg_H.setEnabled(false);
		bitRateTv_H.setEnabled(false);
		pushTalkMicImg_H.setEnabled(false);
		screenshotImg_H.setEnabled(false);
		recordVideo_VB_H.setEnabled(false);

		pushTalkMicImg_V.setEnabled(false);
		screenshotImg_V.setEnabled(false);
		recordVideo_VB_V.setEnabled(false);

		// Song controls are disabled too, so no song command is sent before playback starts.
		play_song_btn.setEnabled(false);
		stop_song_btn.setEnabled(false);
		cir_song_btn.setEnabled(false);
		random_song_btn.setEnabled(false);
		song_time_btn.setEnabled(false);
		song_list_btn.setEnabled(false);

	}

	private boolean startInterphone(MotionEvent event) {
		//手指触屏动作开始
		String[] perms = {"android.permission.RECORD_AUDIO"};
		// Push-to-talk press: ignored until the stream plays, returning false so the touch is not
		// consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(!isPlayStart){
				return false;
			}
			// With the microphone granted, the press highlights the talk icons, keeps the bars
			// visible and tells the socket handler to start audio capture.
			if(XXPermissions.isGranted(mContext,perms)) {
				pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);
				pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_highlight);
				cancelDelayHide();

				// INIT_MEIDA_AUDIO goes through the socket's own handler so capture is set up on
				// its side before TALK_START enables sending.
				controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
				showCustomToast(R.string.media_live_hear_linking, R.mipmap.talk,true);
				// Listening audio is paused while talking, and isAutoPauseVoice remembers it was
				// on.
				if(audioState){
					audioState=false;
					isAutoPauseVoice=true;
					if(controlUDPSocket!=null){
						new Thread(new Runnable() {
							@Override
							public void run() {
								controlUDPSocket.changeAudio("pause");
							}
						}).start();
					}
				}
				// 100 ms later TALK_START sets canSendAudio and wakes the sender; releasing before
				// then removes it, so a very short tap sends nothing.
				handler.sendEmptyMessageDelayed(TALK_START,100);
			}else{
				//用户选择不再提示，或者不授权
				isPermissions=true;
				// Without the permission, a dialog asks to grant it; if the user then denies and
				// asks not to be asked again, a second dialog offers the system permission screen.
				MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.talkback_perssion), getString(com.camera.lib.R.string.cancel),getString(R.string.ok),new MyDialog.Dialog2Listener() {
					@Override
					public void leftOnclick() {

					}

					@Override
					public void rightOnclick() {

						XXPermissions.with(mContext)
								.permission(perms)
								.request(new OnPermissionCallback() {
									@Override
									public void onGranted(List<String> permissions, boolean allGranted) {

									}

									@Override
									public void onDenied(List<String> permissions, boolean doNotAskAgain) {
										if (doNotAskAgain) {
											MyDialog.dialog2Btn(mContext,getString(R.string.permission_tip),getString(R.string.record_perssion_tip), getString(com.camera.lib.R.string.cancel),getString(R.string.to_authorize),new MyDialog.Dialog2Listener() {
												@Override
												public void leftOnclick() {

												}

												@Override
												public void rightOnclick() {
													XXPermissions.startPermissionActivity(mContext,permissions);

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

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// Release: also ignored until the stream plays.
			if(!isPlayStart){
				return false;
			}
			if(XXPermissions.isGranted(mContext,perms)) {
				pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_normal);
				pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_normal);
				// Sending stops at once, capture is stopped on the socket side and a pending
				// TALK_START is dropped.
				canSendAudio=false;
				controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
				handler.removeMessages(TALK_START);
				cancelCustomToastProgress();
				voiceImg_H.setImageResource(R.drawable.selector_voice_on_btn_landscape);
				voiceImg_V.setImageResource(R.drawable.selector_voice_on_btn);
				// After talking, listening audio is turned on whether or not it was on before the
				// press.
				audioState=true;
				isAutoPauseVoice=false;
				if(controlUDPSocket!=null){
					new Thread(new Runnable() {
						@Override
						public void run() {
							controlUDPSocket.changeAudio("running");
						}
					}).start();
				}
				// The auto-hide countdown restarts once the talk ends.
				hideControllerDelay();
			}
		}
		return true;
	}

	private void addMyIdleHandler() {
		// The area editor keeps its own layout, so popups are not repositioned there.
		if(isMoveAlarmSet){
			//移动侦测处于开启状态，则直接返回
			return;
		}
		// Runs once when the message queue next goes idle, after the new layout has been measured;
		// returning false from queueIdle removes it.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				Log.i(TAG,"addMyIdleHandler!!!!!!!!!!!!");
				// Each popup is dismissed before being resized, so a popup left open in the old
				// orientation does not keep its old size or position.
				if (bitRateWindow != null) {
					bitRateWindow.dismiss();
					bitRateWindow.update(0,0,bitRateWidth, bitRateHeight);
					bitRateWindow.setWidth(bitRateWidth);
					bitRateWindow.setHeight(bitRateHeight);
				}
				if (bitRateHWindow != null) {
					bitRateHWindow.dismiss();
					// -2 is WRAP_CONTENT, so these popups size to their content.
					bitRateHWindow.update(0,0,-2,-2);
					bitRateHWindow.setWidth(-2);
					bitRateHWindow.setHeight(-2);
				}
				if (songTimePopupWindow != null) {
					songTimePopupWindow.dismiss();
					songTimePopupWindow.update(0,0,bitRateWidth, bitRateHeight);
					songTimePopupWindow.setWidth(bitRateWidth);
					songTimePopupWindow.setHeight(bitRateHeight);
				}
				if (songListWindow != null) {
					songListWindow.dismiss();
					songListWindow.update(0,0,-2,-2);
					songListWindow.setWidth(-2);
					songListWindow.setHeight(-2);
				}
				// The direction popup is shown and at once dismissed in landscape, which applies
				// its new size without leaving it on screen.
				if (directionWindow!= null && getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					directionWindow.update(0,0,-2,-2);
					directionWindow.setWidth(-2);
					directionWindow.setHeight(-2);
					directionWindow.showAtLocation(parent, Gravity.LEFT,0,0);
					directionWindow.dismiss();
				}

				// The portrait bottom popup takes the full screen width.
				if (controlerBottomV != null) {
					controlerBottomV.dismiss();
					controlerBottomV.update(0,0,screenWidth, -2);
					controlerBottomV.setWidth(screenWidth);
					controlerBottomV.setHeight(-2);
				}
				// The record-time popup moves to 110 px from the top in landscape and 270 px in
				// portrait.
				if(recordTimeWindow!=null){
					recordTimeWindow.dismiss();
					if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
						recordTimeWindow.update(0,110, -2, -2);
					}else{
						recordTimeWindow.update(0,270, -2, -2);
					}
					recordTimeWindow.setWidth(-2);
					recordTimeWindow.setHeight(-2);
				}
				// In landscape, the side control panels are shown again at their edges.
				if(controlRightPopupWindow!=null){
					if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
						controlRightPopupWindow.update(0,0,-2,-2);
						controlRightPopupWindow.setWidth(-2);
						controlRightPopupWindow.setHeight(-2);
						// isNavigationBarShow returns true unconditionally, so the right panel is
						// placed 90 px from the right edge.
						if(isNavigationBarShow()){
							controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT,90,0);
						}else{
							controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT,0,0);
						}

					}
				}
				if (controlLeftPopupWindow!=null){
					if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						controlLeftPopupWindow.update(0, 0, -2, -2);
						controlLeftPopupWindow.setWidth(-2);
						controlLeftPopupWindow.setHeight(-2);
						controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
					}
				}
				// Landscape shows both side panels and hides the portrait bottom bar; portrait
				// shows that bar only for the channel that keeps its controls there.
				if (getRequestedOrientation() ==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
					if (isNavigationBarShow()) {
						controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
					} else {
						controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
					}
					controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
					controlerBottomV.dismiss();
				} else {
					// On that channel, the bottom bar drops below the video scroll view; both SDK
					// branches make the same call.
					if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
						View anchor = findViewById(R.id.my_omnidirectionalScrollView_2);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							controlerBottomV.showAsDropDown(anchor, 0, 0);
						}else{
							controlerBottomV.showAsDropDown(anchor, 0, 0);
						}
					}
				}
				//录像时长PopupWindows
				View rootView=findViewById(R.id.title_root);
				// Without the title root view, the record popup cannot be positioned, so the step
				// stops there.
				if(null==rootView){
					return false;
				}
				final int additionX = screenWidth / 2;
				int additionY=0;
				// Record popup height: example with a 120 px title root, landscape puts it 120 px
				// down and portrait 180 px (60 + 120).
				if(getRequestedOrientation()==ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
					additionY = rootView.getHeight();
				}else{
					additionY=rootView.getHeight()/2+rootView.getHeight();
				}
				// The record-time popup is shown again only while the selected slot is recording.
				if(videoWallBean_temp.isRecordingVideo){
					recordTimeWindow.showAtLocation(rootView, Gravity.TOP,0, additionY);
				}
				// false unregisters this idle handler, so each rotation adds exactly one run.
				return false;
			}
		});
	}

	private void setPreviewImageLayoutParams() {
		// Tile sizes depend on orientation and wall mode; nothing is done before the tiles are
		// bound.
		if (cgyView_1 != null) {
			// Landscape: single view uses the full width at 16:9; wall view fits two tiles per
			// screen height.
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) cgyView_1.getLayoutParams();
				RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) cgyView_2.getLayoutParams();
				int width;
				int height;
				if (isVideoWall) {
					//视频墙模式，视频预览比例为16:9
					width = screenHeight / 2 * 16 / 9;
					// Example with screenHeight 1080: each wall tile is 540 px high and 960 px
					// wide (540 × 16 / 9).
					height = screenHeight / 2;
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
					lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				} else {
					//视频预览比例为16:9
					width = screenWidth;
					// Example with screenWidth 2340: height is 1316 px (2340 × 9 / 16, truncated).
					height = screenWidth * 9 / 16;
					lp.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				}
				lp.width = width;
				lp.height = height;
				lp2.width = width;
				lp2.height = height;

				cgyView_1.setLayoutParams(lp);
				cgyView_2.setLayoutParams(lp2);
				// Tiles 1 and 3 share one params object and tiles 2 and 4 the other, so they get
				// the same size and alignment rules.
				cgyView_3.setLayoutParams(lp);
				cgyView_4.setLayoutParams(lp2);
				// The video scroll view fills the space below the title.
				RelativeLayout.LayoutParams flexibleControlLp = new RelativeLayout.LayoutParams(-1, -1);
				flexibleControlLp.addRule(RelativeLayout.BELOW, R.id.title_layout);
				findViewById(R.id.my_omnidirectionalScrollView_2).setLayoutParams(flexibleControlLp);
			} else {
				int width ;
				int height ;
				if (isVideoWall) {
					//视频墙模式，视频预览比例为16:9，宽度为屏幕一半
					width = screenWidth / 2;
					// Portrait wall example with screenWidth 1080: each tile is 540 px wide and
					// 303 px high (540 × 9 / 16, truncated).
					height = screenWidth / 2 * 9 / 16;
				} else {
					//视频预览比例为16:9
					width = screenWidth;
					// Portrait single example with screenWidth 1080: 1080 × 607.
					height = screenWidth * 9 / 16;
				}
				// Public devices hide the control bar and let tiles wrap their content below the
				// title instead of using the computed size.
				if(publicStatus.equals("1")){
					findViewById(R.id.controlView_LL).setVisibility(View.GONE);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
					lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
					cgyView_1.setLayoutParams(lp);
					cgyView_2.setLayoutParams(lp);
					cgyView_3.setLayoutParams(lp);
					cgyView_4.setLayoutParams(lp);
				}else{
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
					cgyView_1.setLayoutParams(lp);
					cgyView_2.setLayoutParams(lp);
					cgyView_3.setLayoutParams(lp);
					cgyView_4.setLayoutParams(lp);
				}

				// In portrait the video scroll view wraps its content below the title.
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
				lp.addRule(RelativeLayout.BELOW, R.id.title_layout);
				findViewById(R.id.my_omnidirectionalScrollView_2).setLayoutParams(lp);
			}
		}
	}

    /**
     * 显示或隐藏悬浮控制栏
     */
    @Override
    public void showControllerPopWindow() {
        //布防下隐藏底部栏
        if (isMoveAlarmSet) {
            return;
        }

        // A finishing activity must not show popups, since their window token is going away.
        if (isFinishing()) {
            return;
        }
        // Toggles the landscape control popups: if the right panel is showing, every bar closes;
        // otherwise quality labels are refreshed and, in landscape, the top, side and bottom bars
        // open, followed by the auto-hide countdown.
        bitRate_LL_H.setVisibility(View.GONE);
        // The choice between top and bottom bar is replaced right after by the right panel, so the
        // right panel's state decides the toggle.
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        controlBar = controlRightPopupWindow;
        // In portrait both quality menus close on every tap.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            if (bitRateWindow.isShowing()) bitRateWindow.dismiss();
            if (bitRateHWindow.isShowing()) bitRateHWindow.dismiss();
        }
        if (controlBar.isShowing()) {
            if (controlerBottom.isShowing()) controlerBottom.dismiss();
            if (controlerTop.isShowing()) controlerTop.dismiss();
            if (bitRateWindow.isShowing()) bitRateWindow.dismiss();
            if (bitRateHWindow.isShowing()) bitRateHWindow.dismiss();
            if (controlRightPopupWindow.isShowing()) controlRightPopupWindow.dismiss();
            if (controlLeftPopupWindow.isShowing()) controlLeftPopupWindow.dismiss();
        } else {
            // Labels follow bitRate: example 88000 is below 480000 and shows smooth; 480000 shows
            // standard; 1200000 reaches the top band and shows high.
            if (isBitRateEnable) {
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
            // The bars are only shown in landscape; in portrait the tap only refreshes labels and
            // restarts the countdown.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlLeftPopupWindow.showAtLocation(parent, Gravity.LEFT, 0, 0);
                if (isNavigationBarShow()) {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
                } else {
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
                }
                // Public devices get no bottom bar.
                if (!publicStatus.equals("1")) {
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
            }
            // Bars opened here hide themselves after five seconds of no action.
            hideControllerDelay();
        }
    }

    /**
     * 重新显示悬浮控制栏
     */
    @Override
    public void updateControllerPopWindow() {
        // Re-lays out the landscape bars only if they are currently open, by dismissing every bar
        // and showing them again in place.
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        // When the left panel is closed, nothing is redrawn, so closed bars stay closed.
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
        // Restarts the five-second hide countdown; removing first keeps only one pending hide.
        handler.removeMessages(HIDE_CONTROLER);
        handler.sendEmptyMessageDelayed(HIDE_CONTROLER, TIME);
    }

    /**
     * 隐藏底部悬浮栏
     */
    private void hideController() {
        // Closes every floating bar and quality menu that is showing, skipping the work once the
        // activity is finishing.
        PopupWindow controlBar = publicStatus.equals("1") ? controlerTop : controlerBottom;
        if (controlBar.isShowing() && !isFinishing()) {
            if (controlerBottom.isShowing()) controlerBottom.dismiss();
            if (controlerTop.isShowing()) controlerTop.dismiss();
        }
        // Quality menus close even when the main bar is already hidden.
        if (bitRateWindow.isShowing() && !isFinishing()) bitRateWindow.dismiss();
        if (bitRateHWindow.isShowing() && !isFinishing()) bitRateHWindow.dismiss();
        if (controlLeftPopupWindow.isShowing() && !isFinishing()) controlLeftPopupWindow.dismiss();
        if (controlRightPopupWindow.isShowing() && !isFinishing()) controlRightPopupWindow.dismiss();
    }

    private void cancelDelayHide() {
        // Stops the pending auto-hide so the bars stay visible during a long action.
        handler.removeMessages(HIDE_CONTROLER);
    }

    //控制界面状态变化
    private void controlStatusChange(VideoWallBean videoWallBean, DeviceInfoBean dib, int index) {

        // Updates the controls for the selected slot. A null device clears the title and disables
        // everything; otherwise the slot index becomes current, bar layout follows the device's
        // features, and controls are enabled only while the slot plays.
        if (dib == null) {
            setAllViewEnabled();
            title_center_txt.setText("");
            return;
        } else {
            // currentVideoIndex is set here, so switchVideoWallWindows and getVideoRequestOther
            // use the slot chosen last.
            currentVideoIndex = index;
            title_center_txt.setText(dib.getName());
        }
        // These locals shadow the fields of the same names and come from the selected device, not
        // the opened one.
        String isShake = dib.getIsShake();//是否含摇头
        String hideSpeaker = dib.getHideSpeaker();//是否隐藏声音开关
        String hideMicrophone = dib.getHideMicrophone();//是否隐藏对讲按钮
        String isFullView = dib.getIsFullView();//是否全景镜头
        String showLiveSongList = dib.getShowLiveSongList();//摄像头是否显示点唱列表 0隐藏 1显示
        String sid = dib.getSid();
        // The account-level song flag overrides the device flag when it is "1" or "0".
        if (UserInfoBean.getInstance().getUserJsonBean() != null && UserInfoBean.getInstance().getUserJsonBean().getShowSongList() != null) {
            if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("1")) {
                showLiveSongList = "1";
            } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("0")) {
                showLiveSongList = "0";
            } else if (UserInfoBean.getInstance().getUserJsonBean().getShowSongList().equals("-1")) {
            }
        }

        // The main control row is shown and the direction pad row hidden each time, matching the
        // shake tag reset below.
        findViewById(R.id.controlBar_02).setVisibility(View.VISIBLE);
        findViewById(R.id.controlBar_03).setVisibility(View.GONE);

        // The direction panel is marked closed and its button reset to the closed style for this
        // channel.
        shake_LL_V.setTag(false);
        if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
            shake_LL_V.setBackground(null);
        } else {
            shake_LL_V.setBackgroundResource(R.drawable.selector_blue_white);
        }
        // Weight sums match the visible items. Example: with shake and a full-view lens, 5; with
        // shake only, 4; with neither, 3.
        if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
            findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
            shake_LL_V.setVisibility(View.VISIBLE);
            findViewById(R.id.shake_Line).setVisibility(View.VISIBLE);
            rockerView_H.setVisibility(View.VISIBLE);
            if (!ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                // Only full-view (360°) lenses show the view-mode button.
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
        // The song menu appears only in single view and for devices allowed to show songs.
        if (!TextUtils.isEmpty(showLiveSongList) && showLiveSongList.equals("1") && !isVideoWall) {
            play_song_meun_ll.setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(R.id.controlBar_02)).setWeightSum(6);

            String songModel = dib.getSongModel();//点唱模式
            // Devices with song model null or "0" load their list over HTTP; others get it from
            // the stream in Start_Render_Vedio.
            if (songModel == null || songModel.equals("0")) {
                getSongList(sid);
            }
        } else {
            play_song_meun_ll.setVisibility(View.GONE);
            ((LinearLayout) findViewById(R.id.controlBar_02)).setWeightSum(5);
        }
        // isPlay decides whether controls are enabled; a slot that is still connecting keeps them
        // disabled.
        if (videoWallBean.isPlay()) {
            if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
                findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
                shake_LL_V.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shake_img).setVisibility(View.GONE);
                shake_LL_V.setVisibility(View.GONE);
            }
            // Public devices keep their controls off even while playing.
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

                // A hidden microphone disables push-to-talk in both orientations.
                if (!hideMicrophone.isEmpty() && hideMicrophone.equals("1")) {
                    pushTalkMicImg_V.setEnabled(false);
                    pushTalkMicImg_H.setEnabled(false);
                } else {
                    pushTalkMicImg_V.setEnabled(true);
                    pushTalkMicImg_H.setEnabled(true);
                }

                // A hidden speaker disables the voice switch and push-to-talk too, and this block
                // runs after the microphone block, so its result wins.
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
            // While not playing, the shake button keeps its place as INVISIBLE rather than GONE
            // when the device cannot pan.
            if (!TextUtils.isEmpty(isShake) && isShake.equals("1")) {
                findViewById(R.id.shake_img).setVisibility(View.VISIBLE);
                shake_LL_V.setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.shake_img).setVisibility(View.GONE);
                shake_LL_V.setVisibility(View.INVISIBLE);
            }
            // Not playing: all live controls are disabled for non-public devices.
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

    /**
     * 视频通话相关
     */
    private void initVideoCallDialog() {
        // Builds the incoming-call banner once: not cancelable, top of the screen, full width,
        // with no dimming of the video behind it.
        videoCallDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_video_call_msg);
        // The banner can only close through its accept or hang-up buttons.
        videoCallDialog.setCancelable(false);
        Window dialogWindow = videoCallDialog.getWindow();
        WindowManager.LayoutParams dialogParams = dialogWindow.getAttributes();
        // Full opacity with dimAmount 0 keeps the video fully visible behind the banner.
        dialogParams.alpha = 1f;// 设置透明度
        dialogParams.dimAmount = 0f;//屏幕灰度
        dialogWindow.setAttributes(dialogParams);
        // 设置具体出现的位置
        dialogWindow.setGravity(Gravity.TOP);
        // 设置大小
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setLayout(width, height);
        // Uses the down/up animation style for entry and exit.
        dialogWindow.setWindowAnimations(R.style.down_up_animation);
        call_img_vcd = dialogWindow.findViewById(R.id.call_img);
        title_tv_vcd = dialogWindow.findViewById(R.id.name_tv);
        content_tv_vcd = dialogWindow.findViewById(R.id.tip_tv);
        videoCall_img_vcd = dialogWindow.findViewById(R.id.video_img);
        hangUp_img_vcd = dialogWindow.findViewById(R.id.hang_up_img);
    }

    private void showVideoCallDialog() {
        // Shows the incoming-call banner with the device's cached snapshot or the default icon,
        // and its name.
        if (videoCallDialog != null) {
            videoCallDialog.show();
            String imgPath = ConfigInfo.IMGPATH + sid + ".jpg";
            // Only the in-memory image cache is checked; a cache miss shows the default icon.
            Bitmap bm = NativeDeviceImageLoader.getInstance().getBitmapFromMemCache(imgPath);
            if (bm == null) {
                call_img_vcd.setImageResource(R.mipmap.video_icon);
            } else {
                call_img_vcd.setImageBitmap(bm);
            }
            title_tv_vcd.setText(deviceInfoBean.getName());
            content_tv_vcd.setText(getString(R.string.invites_video_call_tip));
        }
        // Hanging up stops the ringtone and closes the banner without any message to the device.
        hangUp_img_vcd.setOnClickListener(v -> {//挂断电话
            MediaPlayUtils.getInstance().stop();
            videoCallDialog.dismiss();
        });
        // Accepting stops the ringtone, marks the device as in a call and starts the same
        // permission and call path as the call button.
        videoCall_img_vcd.setOnClickListener(v -> {//接受通话
            videoCallDialog.dismiss();
            MediaPlayUtils.getInstance().stop();
            deviceInfoBean.setIsVideoCall(1);
            CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
            checkPermission();
        });
    }

    @Override
    public void MyHandleMessage(Message msg) {
        // Select_Vedio carries the tapped tile's layout id in arg1; the matching slot becomes
        // selected and the other three are cleared.
        if (msg.what == R.id.Select_Vedio) {
            Log.d(TAG, "arg1=" + msg.arg1);
            // checkVideoWall runs before the flags so the socket and slot fields already point at
            // the new slot.
            if (msg.arg1 == R.id.process_view_layout_1) {
                checkVideoWall(1);
                videoWallBean_1.setSelect(true);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_2) {
                checkVideoWall(2);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(true);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_3) {
                checkVideoWall(3);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(true);
                videoWallBean_4.setSelect(false);
            } else if (msg.arg1 == R.id.process_view_layout_4) {
                checkVideoWall(4);
                videoWallBean_1.setSelect(false);
                videoWallBean_2.setSelect(false);
                videoWallBean_3.setSelect(false);
                videoWallBean_4.setSelect(true);
            }

        } else if (msg.what == R.id.Start_Render_Vedio) {
            int sel_vedio = ConfigInfo.Media_Link_Type;

            // Without echo cancellation (AEC 0), talking is hold-to-talk on both buttons; with it,
            // a tap toggles two-way talk on the portrait button.
            if(videoWallBean_temp.getAec() == 0){
                // 判断回声消除
                pushTalkMicImg_V.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return startInterphone(event);
                    }
                });
                pushTalkMicImg_H.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return startInterphone(event);
                    }
                });
            }else{
                // 回声消除打开后进入双讲
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);
                // Two-way talk uses only the portrait button; startDoubleTalk toggles between
                // sending and not sending.
                pushTalkMicImg_V.setOnClickListener(view -> startDoubleTalk());
            }

            // Song model "1" takes its song list from the stream's lullaby text rather than the
            // server.
            String model = deviceInfoBean.getSongModel();
            if (model != null && model.equals("1")) {
                String song = videoWallBean_temp.getLullabyList();
                if (song != null) {
                    // Names are split on "#": "a#b#c" gives three songs in a single album with an
                    // empty name.
                    String[] songNames = song.split("#");
                    // The built list replaces albumListBeans, so child clicks index into these
                    // songs.
                    albumListBeans = new ArrayList<>();
                    List<SongListBean> songListBeans = new ArrayList<>();
                    if (songNames != null) {
                        for (int i = 0; i < songNames.length; i++) {
                            SongListBean bean = new SongListBean();
                            bean.setSongName(songNames[i]);
                            songListBeans.add(bean);
                        }
                    }
                    AlbumListBean albumListBean = new AlbumListBean();
                    albumListBean.setAlbumName("");
                    albumListBean.setSongList(songListBeans);
                    albumListBeans.add(albumListBean);
                    setAdapter(albumListBeans);
                }
            }


            // Re-selecting the current slot refreshes the socket pointer and the controls now that
            // the stream is rendering.
            if (currentVideoIndex == 1) {
                checkVideoWall(1);
            } else if (currentVideoIndex == 2) {
                checkVideoWall(2);
            } else if (currentVideoIndex == 3) {
                checkVideoWall(3);
            } else if (currentVideoIndex == 4) {
                checkVideoWall(4);
            }
            // The area editor shows OK and the rectangle only now, once video is rendering.
            if (isMoveAlarmSet) {
                btn_ok.setVisibility(View.VISIBLE);
                choiceBorderView.setVisibility(View.VISIBLE);
                // Devices with a security fence get the area buttons; the saved zone "0" picks the
                // red alarm area, any other value the green security area.
                if (deviceInfoBean.getShowSecurityFence() != null && deviceInfoBean.getShowSecurityFence().equals("1")) {
                    alarmAreaBtnLL.setVisibility(View.VISIBLE);
                    if (deviceInfoBean.getZoneSecurity() != null) {
                        if (deviceInfoBean.getZoneSecurity().equals("0")) {
                            alarmAreaTag = 0;
                            choiceBorderView.setRectColor(getResources().getColor(R.color.red), getResources().getString(R.string.alarm_area_lable));
                            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
                            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
                        } else {
                            alarmAreaTag = 1;
                            choiceBorderView.setRectColor(getResources().getColor(R.color.color_green), getResources().getString(R.string.security_area_lable));
                            securityArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn, null));
                            alarmArea_btn.setBackground(getResources().getDrawable(R.drawable.selector_pressed_btn2, null));
                        }
                    }

                } else {
                    alarmAreaBtnLL.setVisibility(View.GONE);
                }
                // The button texts are set here, once the editor is showing.
                alarmArea_btn.setText(getString(R.string.camera_alarm_area));
                securityArea_btn.setText(getString(R.string.security_area));

                // The saved rectangle is in grid units; all four zeros mean none saved, so the
                // border view keeps its default.
                int alarmLeft = deviceInfoBean.getAlarmStartWIndex();
                int alarmRight = deviceInfoBean.getAlarmEndWIndex();
                int alarmTop = deviceInfoBean.getAlarmStartHIndex();
                int alarmBottom = deviceInfoBean.getAlarmEndHIndex();
                // Any non-zero edge means a saved rectangle exists and is restored.
                if (alarmLeft != 0 || alarmRight != 0 || alarmTop != 0 || alarmBottom != 0) {
                    int w_line = choiceBorderView.getH_line();
                    int h_line = choiceBorderView.getW_line();
                    // If the left edge is at least the grid step, both horizontal edges move back
                    // by one step; the vertical edges follow the same rule with the other step.
                    if (alarmLeft >= h_line) {
                        alarmLeft = alarmLeft - h_line;
                        alarmRight = alarmRight - h_line;
                    }
                    if (alarmTop >= w_line) {
                        alarmTop = alarmTop - w_line;
                        alarmBottom = alarmBottom - w_line;
                    }
                    choiceBorderView.setCoordinatePositions(new int[]{alarmLeft, alarmRight, alarmTop, alarmBottom});
                }
            }
            // Starts song info and temperature/humidity requests once the stream renders; the
            // temperature poll keeps itself going through the 901 case below.
            handler.sendEmptyMessage(900);
            handler.sendEmptyMessage(901);

            // For a call opened from the device, permission is checked after one second, giving
            // the stream time to settle.
            if (deviceInfoBean.getIsVideoCall() == 1) {
                new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                checkPermission();

                            }
                        },
                        1000);
            }

        } else if (msg.what == R.id.video_loading_success) {
            // The stream loaded, so the connect countdown stops.
            handler.removeMessages(16);
            // The area editor fits the rectangle view to the surface and sets a 32 by 32 grid from
            // the video size.
            if (isMoveAlarmSet) {
                //禁区
                RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(Surface_width, Surface_height);
                lps.addRule(RelativeLayout.CENTER_IN_PARENT);
                choiceBorderView.setLayoutParams(lps);
                // Example: video 1280×720 gives w_item 22 (720/32) and h_item 40 (1280/32).
                int w_item = vedio_height / 32;
                int h_item = vedio_width / 32;
                choiceBorderView.setH_line(w_item);
                choiceBorderView.setW_line(h_item);
                choiceBorderView.invalidate();
            }
            // Quality labels follow the stream's actual bitRate, using the same bands as
            // showControllerPopWindow.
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
            // On link type 4, a stability warning follows after 15 seconds.
            if (ConfigInfo.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15000);
            }
            // Argument 1 hides the preview picture and tip text over the video.
            setTipViewLayout(1);//隐藏图片和提示文字

        } else if (msg.what == R.id.play_time) {
            // Updates the play time text from an inherited value.
            time_v_rt_txt.setText(playVideoInitTime);
        } else if (msg.what == -3) {
            if (!isVideoWall) {
                if (videoWallBean_temp.isRecordingVideo) {
                    videoWallBean_temp.isRecordingVideo = false;
                    closeMp4File();
                    if (recordTimeWindow != null) {
                        recordTimeWindow.dismiss();
                    }
                }
            }

        } else if (msg.what == R.id.double_click) {
            // Double tap toggles wall view unless the device is locked.
            if (lock == null || !lock.equals("1")) {
                checkVideoWallView();
            }
        }else if (msg.what == 900) {
            // Song status reply: name, play state and loop mode drive the icons, list highlight
            // and name text.
            String payload = (String) msg.obj;
            String songName = "";
            if (StringUtil.isNotEmpty(payload)) {
                JSONObject json = JSON.parseObject(payload);
                songName = json.getString("name");
                String stat = json.getString("stat");
                String mode = json.getString("mode");

                // 更新歌曲循环图标
                if (mode != null) {
                    // Mode "1" gives loop tag 0 and mode "3" gives tag 1, matching what the loop
                    // button sends.
                    if (mode.equals("1")) {
                        cir_song_img.setTag(0);
                        cir_song_img.setImageResource(R.mipmap.ic_song_circulation);
                    } else if (mode.equals("3")) {
                        cir_song_img.setTag(1);
                        cir_song_img.setImageResource(R.mipmap.ic_song_circulation_only);
                    }
                }

                // 更新播放图标和播放歌曲名称
                if (stat.equals("0")) {
                    songName = getString(R.string.no_play_song);
                    play_song_img.setImageResource(R.mipmap.ic_song_play);
                    play_song_img.setTag(0);
                } else {
                    play_song_img.setImageResource(R.mipmap.ic_song_stop);
                    play_song_img.setTag(1);
                }

               // The adapter highlights the song whose name matches.
               if(adapter != null){
                   adapter.setCurName(songName);
                   adapter.notifyDataSetChanged();
               }

                // The name text is only updated when the payload is not empty.
                play_song_name_tv.setText(songName);
            }
        }else if (msg.what == 901) {
            // Temperature/humidity reply: stat "1" fills the values; anything else hides all four
            // views.
            String payload = (String) msg.obj;
            if (StringUtil.isNotEmpty(payload)) {
                JSONObject json = JSON.parseObject(payload);
                String stat = json.getString("stat");
                // Example: temp "25" and hum "60" show as "25℃" and "60%".
                if (StringUtil.isNotEmpty(stat) && stat.equals("1")) {
                    String temp = json.getString("temp");
                    String hum = json.getString("hum");
                    // 更新温湿度
                    temperature_tv.setText(temp + "℃");
                    water_tv.setText(hum + "%");

                } else {

                    // The views stay hidden until the screen is built again.
                    temperature_img.setVisibility(View.GONE);
                    temperature_tv.setVisibility(View.GONE);
                    water_img.setVisibility(View.GONE);
                    water_tv.setVisibility(View.GONE);
                }
            }
            // Each reply schedules the next request five seconds later, so readings refresh while
            // replies keep arriving.
            handler.sendEmptyMessageDelayed(901, 5000);

        }else if (msg.what == 902) {
            // Loop-mode reply: "3" is single-song loop with tag 1, and any other non-empty value
            // is list loop with tag 0.
            String res = (String) msg.obj;
            if(!StringUtil.isEmpty(res)){
                if (res.equals("3"))  {
                    cir_song_img.setTag(1);
                    cir_song_img.setImageResource(R.mipmap.ic_song_circulation_only);
                }else {
                    cir_song_img.setTag(0);
                    cir_song_img.setImageResource(R.mipmap.ic_song_circulation);
                }
            }

        }else if (msg.what == 903) {
            // Video-call reply from the device, ignored unless its umac matches this phone's.
            org.json.JSONObject jsonObject = (org.json.JSONObject) msg.obj;
            try {
                String width = jsonObject.getString("width");
                String height = jsonObject.getString("height");
                String fps = jsonObject.getString("fps");
                String videoType = jsonObject.getString("videoType");
                String note = jsonObject.getString("note");
                String stat = jsonObject.getString("stat");
                String umac = jsonObject.getString("umac");
                String dm_umac = UserInfoBean.getInstance().getUMac();

                // The progress dialog from the call request closes on any parsed reply.
                CustomProgress.closeprogress();
                // Replies for other phones leave this screen unchanged.
                if (dm_umac.equals(umac)) {
                    if (stat.equals("1")) {
                        // The call starts with the reply's height as w and width as h, while the
                        // encoder below is set up in width, height, fps order.
                        startVideoCall(Integer.parseInt(height), Integer.parseInt(width));
                        videolib = new VideoLib();
                        videolib.InitEncoder(Integer.parseInt(width), Integer.parseInt(height), Integer.parseInt(fps));
                    } else if (stat.equals("0")) {
                        // stat "0" ends the call; note values 1 to 5 pick which failure toast is
                        // shown.
                        endVideoCall();
                        if (note.equals("1")) {
                            Toast.makeText(mContext, "摄像机解冯库初始化失败", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("2")) {
                            Toast.makeText(mContext, getString(R.string.video_call_busy), Toast.LENGTH_SHORT).show();

                        } else if (note.equals("3")) {
                            Toast.makeText(mContext, "摄像机不支持LCD原幕", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("4")) {
                            Toast.makeText(mContext, "视频分辨率摄像机不支持", Toast.LENGTH_SHORT).show();
                        } else if (note.equals("5")) {
                            Toast.makeText(mContext, "摄像机未知错误", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if (msg.what == 904) {
            // Message 904 rings with the bundled hang-up sound and shows the incoming-call banner.
            Uri uri = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.hangup);
            MediaPlayUtils.getInstance().startPlay(uri, mContext);
            showVideoCallDialog();
        }else if (msg.what == 905) {
            // Message 905 shows the ended toast now and tears down the call 1.5 seconds later.
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            endVideoCall();
                        }
                    },
                    1500);
            Toast.makeText(mContext, getString(R.string.camera_end_video_call), Toast.LENGTH_SHORT).show();

        }

    }

    private void startDoubleTalk(){
        // Toggles two-way talk while the stream plays. Without the microphone permission it asks
        // for it; once granted it starts capture and, 200 ms later, enables sending. With the
        // permission, it stops sending if on, otherwise starts it the same way.
        if (!isPlayStart) {
            return;
        }
        String[] perms = { Manifest.permission.RECORD_AUDIO };
        // The permission result starts talk at once when all requested permissions are granted.
        if (!XXPermissions.isGranted(mContext,perms)) {
            isPermissions = true;
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.talkback_perssion), getString(com.camera.lib.R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {

                    XXPermissions.with(mContext)
                            .permission(perms)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted.
                                    if (all) {
                                        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
                                        // The 200 ms wait lets the capture started by
                                        // INIT_MEIDA_AUDIO begin before sending is enabled and the
                                        // sender thread is woken.
                                        new Handler().postDelayed(new Runnable() {
                                            public void run() {
                                                canSendAudio = true;

                                                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);

                                                synchronized (lock_ob) {
                                                    lock_ob.notify();
                                                }
                                            }
                                        }, 200);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    if (never) {
                                        MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.record_perssion_tip), getString(com.camera.lib.R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                            @Override
                                            public void leftOnclick() {
                                            }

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
                public void leftOnclick() {

                }

                @Override
                public void dismiss() {

                }
            });

        } else {
            // canSendAudio is the toggle state: true means talking now, so the tap stops it.
            if (canSendAudio) {
                controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
                canSendAudio = false;
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);

            } else {
                controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        canSendAudio = true;

                        pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_highlight);

                        synchronized (lock_ob) {
                            lock_ob.notify();
                        }
                    }
                }, 200);
            }

        }

    }

    /**
     * hdShow, sdShow and smoothShow highlight the chosen quality in both menus and reset the other
     * two to white.
     */
    private void hdShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.new_blue));
        tvBQ.setTextColor(getResources().getColor(R.color.white));
        tvLC.setTextColor(getResources().getColor(R.color.white));
        hd_tv_H.setTextColor(getResources().getColor(R.color.new_blue));
        sd_tv_H.setTextColor(getResources().getColor(R.color.white));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.white));

    }

    private void sdShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.white));
        tvBQ.setTextColor(getResources().getColor(R.color.new_blue));
        tvLC.setTextColor(getResources().getColor(R.color.white));
        hd_tv_H.setTextColor(getResources().getColor(R.color.white));
        sd_tv_H.setTextColor(getResources().getColor(R.color.new_blue));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.white));

    }

    private void smoothShow() {
        tvGQ.setTextColor(getResources().getColor(R.color.white));
        tvBQ.setTextColor(getResources().getColor(R.color.white));
        tvLC.setTextColor(getResources().getColor(R.color.new_blue));
        hd_tv_H.setTextColor(getResources().getColor(R.color.white));
        sd_tv_H.setTextColor(getResources().getColor(R.color.white));
        smooth_tv_H.setTextColor(getResources().getColor(R.color.new_blue));

    }


    @Override
    public void onClick(View v) {
        // Single click handler for every registered view; several independent checks run in order
        // and only one usually matches. High quality is ignored if either label already says high.
        if (v == tvGQ || v == hd_tv_H) {
            String bit_H = bitRateTv_H.getText().toString();
            String bit_V = bitRateTv_V.getText().toString();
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
            // The protocol text drops its "v" before comparison, for example "v4.0" becomes "4.0".
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
            String key = BaseApplication.getInstance().getUserId_2() + "_" + sid;
            // If checkVersion("4.1", protocol) is false and the stream is at smooth (88000), high
            // quality needs the main stream, so stream "0" is saved and the connection restarts.
            if (!VersionComparison.checkVersion("4.1", protocol) && bitRate == 88_000) {
                bitRate = 1_200_000;
                b = bitRate + "";
                videoWallBean_1.setBitRate(b);
                videoWallBean_1.setStreamId("0");
                videoWallBean_temp.setBitRate(b);
                videoWallBean_temp.setStreamId("0");
                SpUtil.putShareData(key + "_streamId", "0");
                SpUtil.putShareData(key + "_bitRate", b);
                // resetConnect tears down and rebuilds the slot 1 connection with the new saved
                // settings.
                resetConnect();
            } else {
                // Otherwise the stream stays and only a resetBitRate of 1200000 is sent over the
                // socket from a worker thread.
                bitRate = 1_200_000;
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

            // The auto-hide countdown restarts after the change.
            hideControllerDelay();
            // Quality menus stay locked for five seconds; the delayed VIDEOBITRATE_OK with arg1 1
            // sets the labels again and unlocks them.
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 1;
            message.what = R.id.VIDEOBITRATE_OK;

            handler.sendMessageDelayed(message, 5000);

        }
        // Standard quality: ignored if either label already says standard; otherwise sets 480000
        // the same way as high, with arg1 2.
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
            // When checkVersion("4.1", protocol) is false, leaving smooth (88000) reconnects on
            // stream "0"; from high it only sends resetBitRate.
            if (!VersionComparison.checkVersion("4.1", protocol)) {

                // Example: from smooth the saved settings become stream "0" and 480000 followed by
                // a reconnect; from 1200000 only the bit rate message is sent.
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
                // When checkVersion("4.1", protocol) is true, the bit rate changes in place
                // without switching stream.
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
        // Smooth quality: 88000 on stream "1". When checkVersion("4.1", protocol) is false this
        // always reconnects, otherwise it sends resetBitRate; both save stream "1" for the next
        // visit.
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
                // Even when only the bit rate changes in place, stream "1" is saved, so the next
                // connection starts on that stream.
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
            // Same five-second lock as the other qualities, with arg1 3 for smooth.
            isBitRateEnable = false;
            Message message = handler.obtainMessage();
            message.arg1 = 3;
            message.what = R.id.VIDEOBITRATE_OK;

            handler.sendMessageDelayed(message, 5000);
            hideControllerDelay();
        }
        // Landscape quality button: it restarts the countdown first, then needs playback and an
        // unlocked menu before toggling the right-side menu.
        if (v == bitRateTv_H) {

            hideControllerDelay();
            // Before playback there is nothing to change.
            if (!isPlayStart) {
                return;
            }
            if (!isBitRateEnable) {
                Toast.makeText(mContext, R.string.normal_wait, Toast.LENGTH_SHORT).show();
                return;
            }
            // Accounts whose version passes checkVersion("1.1", version) get a not-available toast
            // instead of the menu.
            if (VersionComparison.checkVersion("1.1", UserInfoBean.getInstance().getVersion())) {
                showCustomToast(R.string.media_live_action_no_open, R.mipmap.error);

            } else {
                if (bitRateHWindow.isShowing()) {
                    bitRateHWindow.dismiss();
                } else {
                    // The menu opens at the bottom right, 200 px in and controlHeight - 20 up.
                    bitRateHWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 200, controlHeight - 20);
                }
            }


        }
        // Portrait quality menu: same playback and lock checks, opening under the control row
        // aligned with the button.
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
                // The -10 offset overlaps the menu slightly with the control row.
                bitRateWindow.showAsDropDown(background, (int) bitRate_LL_V.getX(), -10);
            }

        }
        // The shake button swaps the main control row for the direction pad row and back; its tag
        // records which row is shown.
        if (v == shake_LL_V) {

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

        // The wall switch toggles between single and wall view through checkVideoWallView.
        if (v == videoWallSwitch_ll_v) {
            checkVideoWallView();
        }
        // View mode cycles tag 0 to cylinder, 1 to flat and 2 back to fish-eye ("ball"), redrawing
        // through the socket's image renderer.
        if (mode_LL_V == v) {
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

        // The landscape full-screen button and the portrait title button both flip orientation.
        if (v == full_LL_H || v == title_right_ll) {
            screenToSwitch();
        }

        // Every voice toggle goes through controlVoice, which checks playback first.
        if (v == voiceSwitch_LL_V || v == voiceSwitch_LL_H || v == voiceImg_V) {
            controlVoice();
        }
        // Screenshots need playback. From API 29 they go straight ahead, since app-specific
        // storage needs no permission; older versions check storage permission first.
        if (v == screenshotImg_H || v == screenshotImg_V) {
            if (!isPlayStart) {
                return;
            }
            // 29 is API level Q; the same split decides how screenShot saves the image.
            if (Build.VERSION.SDK_INT >= 29) {
                screenShot();
            } else {
                startScreenOrRecord(1);
            }
        }
        // Recording uses the same API 29 split but does not check playback first.
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {
            if (Build.VERSION.SDK_INT >= 29) {
                recordVideo();
            } else {
                startScreenOrRecord(0);
            }
        }
        // Play/pause follows play_song_img's tag, which message 900 keeps in step with the device.
        if (v == play_song_btn) {
            String songModel = deviceInfoBean.getSongModel();

            // Tag 0 means stopped, so the tap plays; tag 1 means playing, so it pauses or stops.
            // The icon changes at once, before the device answers.
            int tag = (int) play_song_img.getTag();
            if (tag == 0) {

                play_song_img.setImageResource(R.mipmap.ic_song_stop);
                // Song model null or "0" uses HTTP with a progress dialog; others use the socket
                // with empty name and mode.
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

        // Stop uses the same HTTP or socket split, sending stop or lullabyPause.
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

        // Loop button: tag 0 switches to single-song loop (mode "3") and tag 1 back to list loop
        // (mode "1"), by HTTP play or by socket mode change.
        if (v == cir_song_btn) {
            int tag = (int) cir_song_img.getTag();
            String songModel = deviceInfoBean.getSongModel();
            // The tag and icon flip before the request, and message 900 or 902 later confirms them
            // from the device.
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

        // Random play always goes over HTTP with type "2".
        if (v == random_song_btn) {
            CustomProgress.openprogress(mContext, "");
            playSong("play", "", "2", "");
        }
        // The sleep timer popup opens under the control row at the button's x position.
        if (v == song_time_btn) {
            if (songTimePopupWindow.isShowing()) {
                songTimePopupWindow.dismiss();
            } else {
                View background = findViewById(R.id.controlView_LL);
                songTimePopupWindow.showAsDropDown(background, (int) song_time_btn.getX(), -10);
            }
        }
        // The song list popup opens centred and closes on an outside touch or its close button.
        if (v == song_list_btn) {
            if (songListWindow.isShowing()) {
                songListWindow.dismiss();
            } else {
                songListWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            }
        }

        // The timer items send their own text as times, and the label appends "min": text "15"
        // shows "15min".
        if (v == tv15) {
            songTimePopupWindow.dismiss();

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

        // The song icons on the tiles take clicks but nothing happens in this handler.
        if (v == songImg_1 || v == songImg_2 || v == songImg_3 || v == songImg_4) {
        }


        // The call button starts a call when its tag is false, otherwise ends it.
        if (v == video_call_LL_V) {
            // Starting shows the progress dialog and goes through the camera permission check to
            // openCamera.
            if (!((boolean) video_call_LL_V.getTag())) {
                CustomProgress.openprogress(mContext, getString(R.string.start_video_call));
                checkPermission();

            } else {
                // Ending the call also turns listening audio off if it is on.
                endVideoCall();
                if (audioState) {
                    controlVoice();
                }

            }
        }
        // The in-call hang-up ends the call and then takes the usual back path.
        if (v == end_video_img) {
            endVideoCall();
            onBackPressed();
        }
    }

    private void startVideoCall(int w, int h) {
//        开启对讲
        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO);
        // startDoubleTalk toggles on canSendAudio, so talk is turned on here only when it is not
        // already sending.
        startDoubleTalk();
        // The title area is hidden while the local camera preview shows.
        findViewById(R.id.title_ll).setVisibility(View.GONE);
        // Listening audio is turned on so both sides are heard.
        if (!audioState) { // 开启对讲
            controlVoice();
        }
        // Marks the call active, so the next tap on the call button ends it.
        video_call_LL_V.setTag(true);
        // The surface becomes visible before the camera helper attaches to it.
        sfv.setVisibility(View.VISIBLE);
//        开启视频通话

        end_video_img.setVisibility(View.VISIBLE);
        // The helper and its callback are created once; later calls reuse them.
        if (mCameraHelper == null) {
            mCameraHelper = new CameraHelper(this, sfv);
            // Only onPreviewFrame does work; every third frame is rotated, optionally written raw,
            // encoded and sent.
            mCameraHelper.addCallBack(new CameraHelper.CallBack() {
                @Override
                public void onTakePic(byte[] data) {
                }

                @Override
                public void onFaceDetect(ArrayList<RectF> rectFList) {

                }

                @Override
                public void onPreviewFrame(final byte[] data) {
                    // Example: frames 1 and 2 only raise the counter, frame 3 is processed and the
                    // counter goes back to 0.
                    controlFps++;
                    if (controlFps == 3) {
                        controlFps = 0;
                        // The frame is rotated by 90°, clockwise or counter-clockwise depending on
                        // the value from getCameraFacing.
                        byte[] realData = nv21PictureDataClockwiseRotation90(data, w, h, mCameraHelper.getCameraFacing());
                        try {
                            // The raw stream exists only when createFile opened it.
                            if (outputStream != null) {
                                outputStream.write(realData);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Encoding waits until a 903 reply has created the encoder.
                        if (videolib != null) {
                            // Output buffer of w × h × 2 bytes: example 480 × 640 gives 614400
                            // bytes.
                            byte[] outputBuffer = new byte[w * h * 2];
                            System.out.println("视频数据" + realData);
                            // EncoderNal returns the encoded length; 0 or less means no output for
                            // this frame and nothing is sent.
                            int length = videolib.EncoderNal(realData, realData.length, outputBuffer, outputBuffer.length);
                            if (length > 0) {
                                // Only the encoded bytes are copied out, so each sent packet has
                                // its exact size.
                                byte[] outputNal = new byte[length];
                                System.arraycopy(outputBuffer, 0, outputNal, 0, length);

                                try {
                                    if (outputStream2 != null) {
                                        outputStream2.write(outputNal);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Each encoded frame is wrapped with a header and sent on its own
                                // thread.
                                h264(outputNal);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 控制声音
     */
    private void controlVoice() {

        // 开关声音
        if (!isPlayStart) {
            // Before playback starts there is no audio to switch.
            return;
        }

        // Toggles listening audio. On: pause on the socket, off icons and a toast. Off: turn on,
        // clear push-to-talk sending where there is no echo cancellation, and drop a pending
        // TALK_START.
        if (audioState) {

            // The flag flips at once; the socket call runs on a worker thread.
            audioState = false;
            if (null != controlUDPSocket) {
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
            // Without echo cancellation, listening and sending cannot run together, so sending
            // stops.
            if (videoWallBean_temp.getAec() == 0) {
                canSendAudio = false;
            }
            // Removing TALK_START keeps a talk press in progress from enabling sending after sound
            // is turned on.
            handler.removeMessages(TALK_START);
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
        // After either change, the bars stay up five more seconds.
        hideControllerDelay();
    }


    private void endVideoCall() {
        // Tears down a call: stops capture and sending, resets the call button and views, releases
        // the camera, stops the last sender thread, closes any debug files and tells the device on
        // a worker thread.
        controlUDPSocket.getHandler().sendEmptyMessage(R.id.INIT_MEIDA_AUDIO_STOP);
        canSendAudio = false;
        pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_off);
        video_call_LL_V.setTag(false);
        findViewById(R.id.title_ll).setVisibility(View.VISIBLE);
        // The helper is released but the field keeps it, so the next call reuses the same object.
        if (null != mCameraHelper) {
            mCameraHelper.onDestroy();
        }
        sfv.setVisibility(View.GONE);
        end_video_img.setVisibility(View.GONE);
        // Only the most recent sender thread is interrupted; earlier ones have already been
        // started and finish on their own.
        if (null != sendH264Thread) {
            sendH264Thread.interrupt();
        }
        // Flushing before closing writes out buffered frame data.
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
        // The device is told to stop from a worker thread, so the socket call stays off the UI
        // thread.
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
        // Rotates an NV21 frame clockwise: the Y plane column by column from the bottom up, then
        // the interleaved VU pairs in reverse. Example 640×480: 307200 Y bytes in an output of
        // 460800.
        byte[] rotateNV21 = new byte[width * height * 3 / 2];
        int index = 0;
        //这个旋转的思想有点像二维矩阵的坐标旋转，要顺向转咯n多个弯
        //Y分量的坐标变换
        for (int x = 0; x < width; x++) {
            // Each output row is one input column read from the last row up, which turns the image
            // clockwise.
            for (int y = height - 1; y >= 0; y--) {
                rotateNV21[index] = src[y * width + x];
                index++;
            }
        }
        // UV is written from the end backwards, so the pairs land in the rotated order.
        index = width * height * 3 / 2 - 1;
        //UV分量的坐标变换
        for (int x = width - 1; x > 0; x = x - 2) {
            // Each step takes one VU pair (two bytes), so x moves by 2 per column pair.
            for (int y = 0; y < height / 2; y++) {
                // The chroma plane starts after width × height luma bytes, and each chroma row is
                // width bytes long.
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

        // Rotates an NV21 frame by 90° in a direction picked by degree: 0 clockwise, 1
        // counter-clockwise, and any other value returns an all-zero buffer. imageWith is the
        // frame width and width its height.
        int frameSize = imageWith * width;
        byte[] buffer_rot = new byte[frameSize * 3 / 2];
        // NV21 chroma has half the rows of luma. Example: height 480 gives 240 chroma rows.
        int uvHeight = width / 2; // uv height
        // The clockwise branch matches rotateNV290 above.
        if (degree == 0) {    //顺时针旋转90
            //旋转Y
            int k = 0;
            // For each input column i, the output takes pixels from the bottom row to the top row.
            for (int i = 0; i < imageWith; i++) {
                for (int j = width - 1; j >= 0; j--) {
                    buffer_rot[k++] = data[j * imageWith + i];
                }
            }

            // VU pairs fill from the buffer's end backwards, two bytes per step.
            k = frameSize * 3 / 2 - 1;
            //旋转vu，从末尾向前填充
            for (int i = imageWith - 1; i > 0; i -= 2) {
                for (int j = 0; j < uvHeight; j++) {
                    // uvIndex is the start of chroma row j: frameSize plus j times the row width.
                    int uvIndex = j * imageWith + frameSize;
                    buffer_rot[k] = data[uvIndex + i];
                    buffer_rot[k - 1] = data[uvIndex + (i - 1)];
                    k -= 2;
                }
            }
        } else if (degree == 1) {  //逆时针旋转90
            //旋转Y
            int k = 0;
            // The counter-clockwise branch reads columns from right to left, each top to bottom.
            for (int i = imageWith - 1; i >= 0; i--) {
                for (int j = 0; j < width; j++) {
                    buffer_rot[k++] = data[j * imageWith + i];
                }
            }

            //旋转uv
            for (int i = imageWith - 2; i >= 0; i -= 2) {
                for (int j = 0; j < uvHeight; j++) {
                    // The row stride is imageWith rounded down to even; k continues from
                    // frameSize, where the luma loop stopped.
                    int uvIndex = imageWith / 2 * 2 * j + frameSize + i;
                    buffer_rot[k] = data[uvIndex];
                    buffer_rot[k + 1] = data[uvIndex + 1];
                    k += 2;
                }
            }
        }
        // The result is always frameSize × 3 / 2 bytes.
        return buffer_rot;
    }

    private void createFile() {
        // Nothing is created unless isWriteFile is true; when it is, old files are replaced.
        if (!isWriteFile) {
            return;
        }
        // Raw rotated frames go to the external cache dir, where the app needs no storage
        // permission.
        File file = new File(this.getExternalCacheDir(), "555.YUV");
        if (file.exists()) {
            file.delete();
        }
        try {
            // If opening fails, the stream stays null and onPreviewFrame skips writing.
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
        // Screenshot path: with external storage mounted, the bars hide, both screenshot buttons
        // disable and a worker grabs the current frame; without storage, SHOTFAIL is posted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            controlerBottom.dismiss();
            controlerTop.dismiss();
            // HIDE_SHOT shows the bars again after 200 ms.
            handler.sendEmptyMessageDelayed(HIDE_SHOT, 200);
            screenshotImg_H.setEnabled(false);
            screenshotImg_V.setEnabled(false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The frame comes from the socket's renderer at the stream size; without a
                    // renderer nothing happens and the buttons stay disabled.
                    if (controlUDPSocket.mDrawImage != null) {
                        // A null bitmap shows an error toast and leaves the buttons disabled.
                        Bitmap bitmap = controlUDPSocket.mDrawImage.getBitmap(controlUDPSocket.vedio_width, controlUDPSocket.vedio_height);
                        if (bitmap != null) {
                            String phone = UserInfoBean.getInstance().getUserID();
                            Bitmap bitmap_log = BitmapFactory.decodeResource(getResources(), R.mipmap.albums_logo);

                            // From Android Q the image is saved to the gallery through the
                            // MediaStore-style helper; older versions use the file-based one.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                screenShot.saveImageToGallery2(mContext, phone, netChannel, bitmap, bitmap_log);
                            } else {
                                screenShot.shoot(phone, mContext, bitmap, screenShot.getCurrentData(), bitmap_log, getContentResolver(), netChannel);
                            }

                            // SHOTSUCC, posted 100 ms later, re-enables the buttons and shows the
                            // success toast.
                            handler.sendEmptyMessageDelayed(SHOTSUCC, 100);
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

            // Pending SHOTSUCC messages are removed from the UI thread right after the worker
            // starts.
            handler.removeMessages(SHOTSUCC);
            cancelDelayHide();
            hideControllerDelay();
        } else {
            // Removing first keeps repeated taps from stacking failure toasts.
            handler.removeMessages(SHOTFAIL);
            handler.sendEmptyMessageDelayed(SHOTFAIL, 100);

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

        // Runs the screenshot (flag 1) or recording (any other flag) once write-storage permission
        // is held; otherwise asks for it.
        final String[] perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The check runs on every tap, so a later grant takes effect on the next tap.
        boolean screen_granted = XXPermissions.isGranted(mContext, perms);
        if (screen_granted) {
            if (flag == 1) {
                screenShot();
            } else {
                recordVideo();
            }
        } else {
            isPermissions = true;
            // After a grant, nothing runs until the user taps again; on a permanent denial a
            // second dialog links to the settings page.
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
                                    // never is true when the user chose not to be asked again.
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
        // Posts one song command for the current device with account and session values; the reply
        // only closes the progress dialog.
        String strToken = SpUtil.getShareData("token");
        String strPhone = UserInfoBean.getInstance().getPhoneNumber();
        String mac = UserInfoBean.getInstance().getMacAddress();
        String umac = UserInfoBean.getInstance().getUMac();
        String pcode = ConfigInfo.pcode;
        Map<String, String> connectParams = new HashMap<>();
        connectParams.put("pcode", pcode);
        connectParams.put("sid", sid);
        connectParams.put("uid", strPhone);
        connectParams.put("mac", mac);
        connectParams.put("umac", umac);
        // Callers put the command in status ("play", "stop" or empty), a song id in eid, a mode in
        // type and a sleep time in times, leaving the rest empty.
        connectParams.put("status", status);
        connectParams.put("type", type);
        connectParams.put("times", times);
        connectParams.put("eid", eid);
        connectParams.put("token", strToken);
        // The reply comes back to requestSuccess under playSong.
        ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, connectParams, HttpConstants.Paths.playSong, this);
    }

    /**
     * 当前控制界面是否是视频墙，如果是就切换到单控视频，反之切换到视频墙
     */
    private void checkVideoWallView() {
        // Toggles wall view. Leaving the wall stops the other three slots' UDP links and resets
        // view mode; entering it highlights the selected tile. Then the other slots, tile
        // visibility and sizes are refreshed, and slot 1's controls are shown.
        if ((Boolean) videoWallSwitch_ll_v.getTag()) {
            txtTime.setVisibility(View.VISIBLE);
            mode_img.setImageResource(R.mipmap.camera_360_fish_eye);
            mode_LL_V.setTag(0);
            // The shared flag in ConfigInfo and the local isVideoWall are kept equal.
            ConfigInfo.isVideoWall = false;
            videoWallSwitch_ll_v.setTag(false);
            videoWallImg_V.setImageResource(R.mipmap.video_wall);
            isVideoWall = false;

            // 断开其他窗口视频
            if (currentVideoIndex == 1) {
                // Only the three slots other than the selected one are stopped, so the selected
                // stream keeps playing.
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
            // The time text is hidden in wall view.
            txtTime.setVisibility(View.GONE);
            // 切换视频墙操作
            ConfigInfo.isVideoWall = true;
            // Tag true marks wall view for requestFail and the next toggle.
            videoWallSwitch_ll_v.setTag(true);
            videoWallImg_V.setImageResource(R.mipmap.video_one);
            isVideoWall = true;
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
        // getVideoRequestOther returns at once in single view, so the other slots only start when
        // entering the wall.
        getVideoRequestOther(deviceInfoBeansAll);
        switchVideoWallWindows();
        setPreviewImageLayoutParams();
        // Calling onConfigurationChanged directly re-runs tile sizing and queues a popup relayout.
        onConfigurationChanged(getResources().getConfiguration());
        DeviceInfoBean deviceInfoBean = videoWallBean_1.getDeviceInfoBean();
        // Controls show slot 1's device after every toggle, whichever slot was selected before.
        controlStatusChange(videoWallBean_1, deviceInfoBean, 1);
    }

    /**
     * 录制视频操作
     */
    private void recordVideo() {
        // Start/stop recording with external storage mounted; without it, the no-storage toast is
        // shown.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // isRecordingVideo on the selected slot is the toggle: true means this tap stops.
            if (videoWallBean_temp.isRecordingVideo) {
                // 关闭视频录制操作
                recordVideo_VB_H.setImageResource(R.drawable.selector_record_landscape_btn);
                recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);
                recordTimeWindow.dismiss();
                // The buttons are disabled around closeMp4File so a second tap cannot act during
                // the close.
                recordVideo_VB_V.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);
                closeMp4File();
                recordVideo_VB_V.setEnabled(true);
                recordVideo_VB_H.setEnabled(true);
            } else {
                //计算可用存储空间大小  是否够50M
                long size = StorageUtil.getAvailableExternalMemorySize();    //计算机可用大小
                // Needs 50 MB free: bytes are divided by 1048576. Example: 40 MB free gives 40 and
                // the recording is refused.
                int size_convert = (int) StorageUtil.ByteConversionGB(size, 1.048576E06F);  //可用单位转换
                // Refusal shows a low-memory toast and starts nothing.
                if (size_convert < 50) {
                    showCustomToast(R.string.video_record_memory_low, R.mipmap.error);
                    Log.e(TAG, "手机存储不足50MB，不能录制视频");
                    return;
                }
                //开启录制时  必须开启声音
                if (!audioState && !d_type.startsWith("z")) {
                    canSendAudio = false;
                    handler.removeMessages(TALK_START);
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
                // The flag is set before createMp4File, so the recording code already sees
                // recording on.
                videoWallBean_temp.isRecordingVideo = true;

                // createMp4File is inherited and opens the output file.
                createMp4File();

                View title_root = findViewById(R.id.title_root);
                int xOffset = screenWidth / 2;
                int y = 0;
                // Record popup offset: example with a 120 px title root, landscape gives 120 and
                // portrait 180 (60 + 120).
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    //如果当前是横屏
                    y = title_root.getHeight();
                } else {
                    //其他方向
                    y = title_root.getHeight() / 2 + title_root.getHeight();
                }
                // The popup shows the recording time under the title.
                recordTimeWindow.showAtLocation(title_root, Gravity.TOP, 0, y);
            }
        } else {
            handler.removeMessages(SHOTFAIL);
            handler.sendEmptyMessageDelayed(SHOTFAIL, 100);
            cancelDelayHide();
            hideControllerDelay();
        }
    }

    /**
     * 权限取消时，跳转到应用详情页面，手动授权
     */
    private void showTip(String message) {
        // Shows a dialog that opens this app's system settings page for manual grants; cancel does
        // nothing.
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.to_authorize), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package URI opens the details page of this app.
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
        // Centres the record popup above the first tile. Example: screen 1080 and popup 200 wide
        // gives x offset 440.
        View title_root = findViewById(R.id.cgyLayoutView_1);
        // The popup's width may be 0 before it has been measured, which gives an x offset of half
        // the screen.
        int xOffset = screenWidth / 2 - recordTimeView.getWidth() / 2;
        int y = -title_root.getHeight();
        // Both orientations make the same call.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            //如果当前是竖屏
            recordTimeWindow.showAsDropDown(title_root, xOffset, y);
        } else {
            //其他方向
            recordTimeWindow.showAsDropDown(title_root, xOffset, y);
        }
    }

	private void screenToSwitch(){
		// Flips between portrait and landscape. Portrait shows the title, control row and tinted
		// status bar; landscape hides them for full-screen video.
		if (this.getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			Log.i(TAG, "如果是横屏就设置成竖屏！");
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

			// The message tells setTipViewLayout the new orientation once rotation has settled.
			Message message = Message.obtain();
			message.arg1 = ActivityInfo. SCREEN_ORIENTATION_PORTRAIT;
			message.what = 63;
			// 500 ms gives the rotation time to finish before the tip layout changes.
			handler.sendMessageDelayed(message, 500);

			titleView.setVisibility(View.VISIBLE);
			findViewById(R.id.controlView_LL).setVisibility(View.VISIBLE);
			// fullScreenChange(true) is used in the portrait layout, matching onCreate.
			fullScreenChange(true);
			// 显示状态栏
			mTintManager.setStatusBarTintEnabled(true);
			// 沉浸式状态栏的颜色
			mTintManager.setStatusBarTintResource(R.color.white);

		} else if (this.getRequestedOrientation()== ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			Log.i(TAG, "如果是竖屏就设置成横屏！");
			// Landscape is requested directly; an orientation that is neither portrait nor
			// landscape only logs an error.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

			Message message = Message.obtain();
			message.arg1 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			message.what = 63;
			handler.sendMessageDelayed(message, 500);

			// titleView is null on the lock screen, where the area editor can flip orientation
			// after unlocking.
			if(titleView != null){
				titleView.setVisibility(View.GONE);
			}
			findViewById(R.id.controlView_LL).setVisibility(View.GONE);
			// Hides system bars for landscape video.
			fullScreenChange(false);
			// 状态栏消失，图标和通知
			mTintManager.setStatusBarTintEnabled(false);
		} else {
			// Unspecified orientations, such as the default before any request, fall here.
			Log.e(TAG, "出错了！！！！！！！！！！！！！！！！！");
		}
	}

	@Override
	public void onPatternStart() {}

	@Override
	public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {}

	@Override
	public void onPatternDetected(List<LockPatternView.Cell> pattern) {

		// The drawn pattern is turned into a string, hashed with HMAC-SHA1 under a fixed key and
		// compared as hex with lockPsd from the bundle.
		String lockPsd2 = SHA1Util.hex_hmac_sha1(
				"YOUR_LOCK_HMAC_KEY", LockPatternView
						.patternToString(pattern));

		// A match restores 5 attempts for this sid and opens video exactly as onCreate does for an
		// unlocked device.
		if (lockPsd2.equals(lockPsd)) {

			//操作成功，更新缓存
			UserInfoBean.getInstance().getLockErrorCountMap().put(sid, 5);

			// Video is built only after the unlock, so no stream starts behind the lock screen.
			initVideoView();
			getVideoRequest();
			if (isMoveAlarmSet) {
				screenToSwitch();
			}

		} else {
			// A wrong pattern shows the error display and counts one failed attempt.
			lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
			// Example: 5 attempts become 4, and the tip shows "4" in red with a shake.
			lockErrorCount--;
			tvLockTip.setTextColor(Color.RED);
			tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), lockErrorCount));
			Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
			tvLockTip.startAnimation(animation);

			//操作失败，更新缓存
			UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);

			// At 0 the pattern view is replaced by the password login and the back button is
			// hidden, so the user cannot leave without it.
			if (lockErrorCount <= 0) {
				lockPatternView.setVisibility(View.GONE);
				// The login box becomes visible here; initLoginView already sized it.
				rlLoginParent.setVisibility(View.VISIBLE);
				btn_login.setVisibility(View.VISIBLE);
				tvLockTip.setText(R.string.lock_error_limit);
				tvLockTip.startAnimation(animation);
				 btnBack.setVisibility(View.INVISIBLE);

			}
		}
	}

	@Override
	public void onPatternCleared() {}

	public void logOut() {

		// Saves the user info and marks exit-login before leaving through onBackPressed; the back
		// key is only refused while lockErrorCount is 0 or less.
		userInfos = getUserInfo();
		saveUserInfo();

		// isExitLogin is inherited and read by the code that handles leaving.
		isExitLogin = true;
		this.onBackPressed();
		return;
	}

	@Override
	public void scrollBy(int disX, int disY) {

	}

	private void setDisableView() {
		// Disables the main live controls with null checks, so it works even before the views are
		// bound.
		if (voiceSwitch_LL_V != null) {
			voiceSwitch_LL_V.setEnabled(false);
		}
		if (bitRate_LL_V != null) {
			bitRate_LL_V.setEnabled(false);
		}
		if (voiceImg_V != null) {
			voiceImg_V.setEnabled(false);
		}
		if (bitRateTv_V != null) {
			bitRateTv_V.setEnabled(false);
		}

		if (voiceSwitch_LL_H != null) {
			voiceSwitch_LL_H.setEnabled(false);
		}
		if (bitRate_LL_H != null) {
			bitRate_LL_H.setEnabled(false);
		}
		if (voiceImg_H != null) {
			voiceImg_H.setEnabled(false);
		}
		if (bitRateTv_H != null) {
			bitRateTv_H.setEnabled(false);
		}
		if (pushTalkMicImg_H != null) {
			pushTalkMicImg_H.setEnabled(false);
		}
		if (screenshotImg_H != null) {
			screenshotImg_H.setEnabled(false);
		}
		if (recordVideo_VB_H != null) {
			recordVideo_VB_H.setEnabled(false);
		}

		if (pushTalkMicImg_V != null) {
			pushTalkMicImg_V.setEnabled(false);
		}
		if (screenshotImg_V != null) {
			screenshotImg_V.setEnabled(false);
		}
		if (recordVideo_VB_V != null) {
			recordVideo_VB_V.setEnabled(false);
		}
	}

	private void resetConnect() {
		// Marks the timeout as manual, so the teardown below is not treated as a lost connection;
		// handler message 101 clears the mark.
		isManualTimeOut = true;
			// Teardown through exitApp must come before resetRequest rebinds slot 1.
			exitApp();
			resetRequest();

	}

	private void resetRequest() {
		// Shows slot 1's loading views while the new connection starts.
		process_view_layout_1.setVisibility(View.VISIBLE);
		proView_ll_1.setVisibility(View.VISIBLE);
		proTv_1.setVisibility(View.VISIBLE);

		// A fresh matrix state resets zoom and pan for the new stream.
		myMatrixState_1 = new MyMatrixState();
		videoWallBean_1.setIndex(1);
		videoWallBean_1.setProgress(0);
		videoWallBean_1.setCgyScrollView(cgyView_1);
		videoWallBean_1.setMyMatrixState(myMatrixState_1);
		videoWallBean_1.setProcess_view_layout(process_view_layout_1);
		videoWallBean_1.setPreviewImg(previewImg);
		videoWallBean_1.setProTv(proTv_1);
		videoWallBean_1.setProView(proView_ll_1);
		videoWallBean_1.setPreviewImg(preViewImg_1);
		// Slot 1 is rebound to the sid handed in at creation.
		videoWallBean_1.setSid(SID);

		// The settings written by the quality clicks are read back, so the new connection uses
		// them.
		String cacheKey = BaseApplication.getInstance().getUserId_2() + "_" + sid;
		String streamId = SpUtil.getShareData(cacheKey + "_streamId");
		String bitRate = SpUtil.getShareData(cacheKey + "_bitRate");
		videoWallBean_1.setStreamId(streamId);
		videoWallBean_1.setBitRate(bitRate);
		videoWallBean_temp = videoWallBean_1;

		// currentVideo for slot 1 runs two seconds later.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				currentVideo(videoWallBean_1);

			}
		}, 2000);
		// Cleared so the inherited code sees playback as live again.
		isPlayEnd = false;
		// Only one connect message is kept pending; the new one carries slot 1 in obj.
		getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
		Message message = new Message();
		message.obj = videoWallBean_1;
		message.what = R.id.MEDIA_CONNECT_YW;
		getHandler().sendMessage(message);

	}

	private void resetView(String sid) {
		// Tears down the current stream and its fetch thread, clears the speed statistics and
		// shows a snapshot while a new connect is sent.
		exitApp();
		stopGetDeviceVideoThread();
		// Clearing the speed samples keeps old readings out of the new stream's figures.
		kbpsStatistics.clear();
		if(txtTime != null){
			txtTime.setVisibility(View.GONE);
		}

		try {
			// MyTool reads the screen size through this static context.
			MyTool.context = mContext;
			int width = MyTool.getWidth();
			int height = MyTool.getHight();

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, (width * 9) / 16);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			if (previewImg != null) {
				previewImg.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The title and landscape id show the sid passed in, while the snapshot path uses the
		// field sid.
		title_center_txt.setText(sid);
		txtSid.setText(sid);
		// A missing snapshot falls back to the default video icon.
		String path =  ConfigInfo.IMGPATH + this.sid + ".jpg";
		Bitmap map = null;
		try {
			map = BitmapFactory.decodeFile(path);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (map != null) {
			previewImg.setImageBitmap(map);
		} else {
			previewImg.setImageResource(R.mipmap.video_icon);
		}
		// Progress restarts at 0 for the new connection.
		progress = 0;
		// Starts the connect through the inherited handler, with no slot object in obj.
		getHandler().sendEmptyMessage(R.id.MEDIA_CONNECT_YW);
	}

	public void h264(final byte[] data) {
		// Wraps one encoded frame in an 11-byte header and sends it on a new thread named "send1".
		// Layout: the fixed byte 0x47, a 4-byte length, a 4-byte sequence, then frame type 0 and
		// byte 0.
		byte[] type = new byte[1];
		type[0] = 0x47;
		// The sequence number is taken on the calling thread, so frames keep their order in the
		// header even if sender threads run out of order.
		final int seqNo = seq++;
		// sendH264Thread keeps only the latest thread; endVideoCall interrupts that one.
		sendH264Thread = new Thread(new Runnable() {
			@Override
			public void run() {
				int size = data.length;
				// Length and sequence use intToBytes, least significant byte first.
				byte[] len = new byte[4];
				intToBytes(len, size, 0);
				byte[] seq = new byte[4];
				// The sequence number is read and incremented when h264() is called, not when
				// the thread runs.
				intToBytes(seq, seqNo, 0);
				byte[] frameType = new byte[1];
				frameType[0] = 0;
				byte[] fs = new byte[1];
				fs[0]= 0;
				// Example: a 300-byte frame gives a 311-byte packet with the payload starting at
				// offset 11.
				byte[] newData = new byte[size + 11];
				System.arraycopy(type, 0, newData, 0, 1);
				System.arraycopy(len, 0, newData, 1, 4);
				System.arraycopy(seq, 0, newData, 5, 4);
				System.arraycopy(frameType, 0, newData, 9, 1);
				System.arraycopy(fs, 0, newData, 10, 1);
				System.arraycopy(data, 0, newData, 11, size);
				// Sends through the selected slot's socket.
				controlUDPSocket.sendVideoData(newData);
			}
		},"send1");
		// A new thread per frame means each packet is sent in parallel with the next frame's
		// encoding.
		sendH264Thread.start();
	}
	
	public void intToBytes(byte[] b, int iSource, int iArrayLen) {  
        // Writes iSource little-endian into four bytes starting at iArrayLen. Example: 300 (0x12C)
        // gives 2C 01 00 00; b needs at least iArrayLen + 4 bytes.
        b[iArrayLen] = (byte) (iSource & 0xff);  
        b[iArrayLen + 1] = (byte) ((iSource >> 8) & 0xff);  
        b[iArrayLen + 2] = (byte) ((iSource >> 16) & 0xff);  
        b[iArrayLen + 3] = (byte) ((iSource >> 24) & 0xff);  
    }

	private boolean isNavigationBarShow(){
		// Returns true in every case, so every caller uses the 90-pixel right offset for the right
		// panel.
		return true;
	}
}
