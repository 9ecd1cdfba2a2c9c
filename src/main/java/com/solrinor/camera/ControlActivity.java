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

import java.io.BufferedOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ControlActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener {
    private static final String TAG = ControlActivity.class.getSimpleName();
    /**
     * HIDE_CONTROLER makes the handler hide the controls, while HIDE_SHOT makes it show the
     * controller popup window.
     */
    private static final int HIDE_CONTROLER = 5;
    private static final int HIDE_SHOT = 6;
    private static final int TIME = 5000;
    private static final int TALK_START = 8;
    private static final int Start_Media = 4;

    private static final int SHOTSUCC = 9;
    private static final int SHOTFAIL = 10;


    private CustomDialog videoCallDialog;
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

    private SurfaceView sfv;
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
    private View backBtn_H;
    private View alarmAreaBtnLL;
    private View btnBack;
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
    private View play_song_btn;
    private View song_list_btn;
    private View random_song_btn;
    private View stop_song_btn;
    private View song_time_btn;
    private TextView song_time_tv;
    private TextView play_song_name_tv;

    private ImageView cir_song_img;
    private View cir_song_btn;

    private TextView time_v_rt_txt;

    private ImageView title_right_img;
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
    private TextView title_center_txt;
    private View title_right_ll;
    private View titleView;
    private RelativeLayout rlLoginParent;
    private CameraHelper mCameraHelper;
    private BufferedOutputStream outputStream;
    private BufferedOutputStream outputStream2;
    private Thread sendH264Thread;

    private View video_rl_1, video_rl_2, video_rl_3, video_rl_4;
    private boolean audioState = false;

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

    private boolean isBitRateEnable = true;// 如果在设置是否可以进行设置
    private boolean isOnLongClick = false;

    private int lockErrorCount = 0;
    /**
     * Remaining login attempts. After a lock is cleared, playback resumes only while this is above
     * 0; otherwise the user is logged out.
     */
    private int loginErrorCount = 3;

    private boolean isAutoPauseVoice = false;// 是否再次打开网络是自动打开声音
    private boolean isSwitchover = true;// 是否启动到下个页面
    private boolean isGesture = false;


    private LockPatternView lockPatternView;
    private String lockPsd;
    private TextView tvLockTip;// 手势密码提示语
    private boolean isMove = true;
    private String isFullView;
    /**
     * Index into the user's device list, -1 until set. CLEAR_LOCK_OK indexes with it directly.
     */
    private int n_position = -1;
    boolean isTalkPressed = false;
    boolean isHearPressed = false;
    private String isShake;
    private String hideMicrophone;
    private String hideSpeaker;
    private String directionStr = "";


    private int alarmAreaTag = 0;
    private int c_pPos = -1;
    private int c_cPos = -1;
    private RockerView.OnDistanceLevelListener distanceLevelListener = new RockerView.OnDistanceLevelListener() {
        @Override
        public void onDistanceLevel(int level) {
            // Only rocker deflections above level 2 count as movement. Smaller ones leave isMove
            // false, so direction() sends nothing.
            if (level > 2) {
                isMove = true;
            } else {
                isMove = false;
            }
        }
    };

    private RockerView.OnShakeListener shakeListener = new RockerView.OnShakeListener() {
        @Override
        public void onFinish() {
            Log.i(TAG, "完成------");
            // Message 99 cancels and clears the repeating direction timer, so the next direction()
            // call starts a fresh one.
            handler.sendEmptyMessage(99);
            // The protocol has its "v" removed before comparing, e.g. "v2.1" becomes "2.1".
            // "turnEnd" is sent only when checkVersion("3.0", protocol) is false, the same branch
            // that sends the repeating "…ing" commands.
            if (!VersionComparison.checkVersion("3.0", videoWallBean_temp.getProtocol().replace("v", ""))) {
                if (controlUDPSocket != null) {
                    controlUDPSocket.changeDirection("turnEnd");
                }
            }
            hideControllerDelay();
        }

        @Override
        public void onStart() {
            // Mirrors onFinish: auto-hiding of the controls is cancelled while the rocker is held,
            // and "turnStart" is sent only in the same protocol branch.
            String protocol = videoWallBean_temp.getProtocol().replace("v", "");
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
            String flipstatus = videoWallBean_temp.getDeviceInfoBean().getFlipStat();
            // A flipstatus of "1" mirrors the mapping, so each direction sends its opposite
            // command. When checkVersion is false the continuous "…ing" commands are used;
            // otherwise the plain ones.
            if (isMove) {
                if (direction.equals(RockerView.Direction.DIRECTION_LEFT)) {
                    Log.i(TAG, "左");
                    if (!VersionComparison.checkVersion("3.0", protocol)) {
                        if (flipstatus != null && flipstatus.equals("1")) {
                            directionStr = "turnRighting";
                        } else {
                            directionStr = "turnLefting";
                        }
                    } else {
                        // The "alinco" channel always gets the opposite command here, whatever
                        // flipstatus holds.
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
                    // Center sets no command. directionStr keeps its last value, and a running
                    // timer keeps resending it.
                    Log.i(TAG, "中心");
                }
                // The repeat period defaults to 400 ms. The device's own interval is used only
                // when checkVersion is false. Long.parseLong throws NumberFormatException if that
                // value is not a plain integer.
                long shakeInterval = 400;
                if (!VersionComparison.checkVersion("3.0", protocol)) {
                    if (ControlActivity.this.deviceInfoBean.getShakeInterval() != null) {
                        shakeInterval = Long.parseLong(ControlActivity.this.deviceInfoBean.getShakeInterval());
                    } else {
                        shakeInterval = 400;
                    }
                }
                // Only one timer runs at a time. Later direction() calls just change directionStr,
                // which the running task reads on each tick. The first send happens at once (delay
                // 0), then every shakeInterval ms, until message 99 cancels it.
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
                    directionTimer.schedule(mTimerTask, 0L, shakeInterval);
                }
            }

        }
    };


    private Timer directionTimer;
    private TimerTask mTimerTask;
    private ChoiceBorderView choiceBorderView;
    private List<AlbumListBean> albumListBeans;
    private List<DeviceInfoBean> deviceInfoBeansAll = new ArrayList<DeviceInfoBean>();
    private View play_song_meun_ll;
    /**
     * Seconds left before a load counts as failed. Message 16 counts this down and does not reset
     * it.
     */
    private int requestTimeOut = 20;
    int aa = 1080;
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                String state = msg.obj.toString();
                resetView(state);
            } else if (msg.what == 101) {
                isSwitchover = true;
                isManualTimeOut = false;
            } else if (msg.what == R.id.Device_Not_Available) {// 设备不在线错误
                isOffLine = true;
            } else if (msg.what == HIDE_CONTROLER) {
                hideController();
            } else if (msg.what == HIDE_SHOT) {
                showControllerPopWindow();
            } else if (TALK_START == msg.what) {
                // Talk mode is granted: both orientations show the talk icon before audio sending
                // is unblocked.
                pushTalkMicImg_V.setImageResource(R.mipmap.vp_portrait_talk_selected);
                pushTalkMicImg_H.setImageResource(R.mipmap.vp_landscape_talk_selected);
                showCustomToast(R.string.media_live_can_speak, R.mipmap.talk, true);

                // canSendAudio is set before the thread waiting on lock_ob is woken, so the woken
                // thread sees talking as allowed.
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
                // arg1 maps 1 to HD, 2 to SD and 3 to smooth. Any other value leaves the labels
                // unchanged but still re-enables them.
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
                // Switching back to listening turns talking off and drops any pending TALK_START,
                // so a delayed one cannot re-enable sending.
                canSendAudio = false;
                handler.removeMessages(TALK_START);
                showCustomToast(R.string.media_live_open_voice, R.mipmap.listen);
                audioState = true;
                if (controlUDPSocket != null) {
                    // The audio command goes out on a new thread to keep network I/O off the main
                    // thread.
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
                // A cleared lock restores the gesture attempt count to 5 and stores it under this
                // device's sid.
                lockErrorCount = 5;
                UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);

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
                // n_position must be a valid index into the device list; at its initial -1 this
                // get() throws.
                UserInfoBean.getInstance().getDeviceInfoBeanList().get(n_position).setLock("-1");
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
                // Load timeout countdown. Each message 16 decrements requestTimeOut and
                // reschedules itself one second later, so starting from 20 the failure state shows
                // after about 20 seconds. An active recording is then stopped and its MP4 file
                // closed.
                requestTimeOut--;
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
                // Messages 900 and 901 send their queries on new threads so the socket calls never
                // run on the handler's thread.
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
    private boolean isWriteFile = false;

    private int controlFps = 0;


    /**
     * Posts a clearLock request with the current user's sid, uid, mac and token. Results go back
     * through the handler so UI changes run on its thread.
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

            ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, params, HttpConstants.Paths.clearLock, new RequestListener() {
                @Override
                public void requestSuccess(String url, String uri, String result, Object object) {
                    CustomProgress.closeprogress();
                    // The response counts as success only if it is "OK", ignoring case and
                    // surrounding whitespace; anything else becomes CLEAR_LOCK_ERROR. The progress
                    // dialog closes on every outcome.
                    if (result.trim().equalsIgnoreCase("OK")) {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_OK);
                    } else {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_ERROR);
                    }
                }

                @Override
                public void requestFail(String url, String uri, int errorNo, String strMsg) {
                    CustomProgress.closeprogress();
                    // Request failures become message -1, which shows a network error toast.
                    handler.sendEmptyMessage(-1);
                }
            });
        }
    };


    private int seq = 0;
    private String titleName;
    private Button alarmArea_btn;
    private Button securityArea_btn;
}
