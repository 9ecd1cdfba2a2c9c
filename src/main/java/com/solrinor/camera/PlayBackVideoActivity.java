/*
 * Plays back a camera's recordings, either from the device's own storage through the socket stored
 * in controlUDPSocket, or from cloud storage through locally cached MP4 segments or an AWS Kinesis
 * Video HLS session. onCreate reads the intent extras and either shows the pattern-lock screen or
 * goes to initVideoView, which builds the views, the time bars and the calendar dialog and starts
 * the first request. Server replies come back through the requestSuccess overloads. UI updates run
 * as messages on two handlers: the local handler field, and the base handler from getHandler(),
 * whose messages arrive in MyHandleMessage. State is shared through videoWallBean_1 and
 * videoWallBean_temp, videoType, the selectYear/selectMonth/selectDay fields, and the UserInfoBean
 * singleton's playback date, date list and video status. Those singleton values decide which day
 * and which mode later requests use.
 */
package com.solrinor.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.kinesisvideo.AWSKinesisVideoClient;
import com.amazonaws.services.kinesisvideo.model.APIName;
import com.amazonaws.services.kinesisvideo.model.DescribeStreamRequest;
import com.amazonaws.services.kinesisvideo.model.DescribeStreamResult;
import com.amazonaws.services.kinesisvideo.model.GetDataEndpointRequest;
import com.amazonaws.services.kinesisvideoarchivedmedia.AWSKinesisVideoArchivedMediaClient;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.ContainerFormat;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.GetHLSStreamingSessionURLRequest;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSDiscontinuityMode;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSFragmentSelector;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSFragmentSelectorType;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSPlaybackMode;
import com.amazonaws.services.kinesisvideoarchivedmedia.model.HLSTimestampRange;
import com.camera.activity.WebViewActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.constants.SpConstants;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.DateUtils;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.camera.utils.TLog;
import com.camera.widgets.WheelView.WheelMain;
import com.google.android.material.button.MaterialButton;
import com.haibin.calendarview.CalendarView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.solrinor.bean.CloudBean;
import com.solrinor.bean.DeviceInfoBean;
import com.camera.bean.SolrinorJsonBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.SimCardInfoBean;
import com.solrinor.bean.TimeBean;
import com.camera.bean.UserAccountInfoBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.VideoBean;
import com.solrinor.bean.VideoType;
import com.solrinor.business.ITHKDeviceManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKVideoManager;
import com.solrinor.constants.HttpConstants;
import com.solrinor.http.HttpConnect;
import com.solrinor.http.ServiceApI;
import com.solrinor.http.okhttp.response.RequestListener;
import com.solrinor.mediaVideo.MyMatrixState;
import com.solrinor.utils.CheckNatType;
import com.solrinor.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.Headers;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.MyTool;
import com.solrinor.utils.NetChannelUtils;
import com.solrinor.utils.SHA1Util;
import com.solrinor.utils.SpUtil;
import com.solrinor.utils.StorageUtil;
import com.solrinor.utils.StringUtils;
import com.solrinor.utils.VersionComparison;
import com.solrinor.widgets.LockPatternView;
import com.solrinor.widgets.ScalePanel;
import com.kubi.timeruler.BaseScaleBar;
import com.kubi.timeruler.TimeRulerBar;
import com.x10_linked.cam.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * Implements two requestSuccess/requestFail pairs: the url-based pair answers ServiceApI calls,
 * and the status-based pair answers ITHKVideoManager playback-list requests.
 */
public class PlayBackVideoActivity extends MediaActivity implements View.OnClickListener, LockPatternView.OnPatternListener,
        ScalePanel.OnValueChangeListener, ITHKRequestListener {

    private static final String TAG = "PlayBackVideoActivity";
    /**
     * End of the cloud clip now being fed to cloudQueue, in milliseconds. It is set together with
     * startTime in checkNextCloudVideoToTs and forms the second half of the "start#end" cache
     * folder name.
     */
    private long EndTime;
    public static boolean isPlay = false;
    public static Activity activity;

    /**
     * Static counter that current() increments on each call, so its value is shared by every
     * instance of the activity.
     */
    private static int seekPosition;
    private ImageView right_img, left_img, close_img, video_sd_img, video_yun_img;
    private Dialog calendarDialog;
    private TextView ok_tv, date_tv;
    private String alarm;
    private ImageView recordVideo_VB_H, recordVideo_VB_V, playImg;
    private ImageView screenshotImg_VB_H, screenshotImg_VB_V, fullImg_H, voiceImg_V, fastforward_vb_img_V,
            retreatquickly_VB_V;
    private View btnBack;
    private RelativeLayout parent;
    private RelativeLayout cgySurfaceView;
    private View controlBottomView = null, controlTopView = null, controlRightView = null;
    // 初始化PopupWindow

    private PopupWindow controlRightPopupWindow = null;
    // 底部视频进度
    private TextView playedTextView = null;

    private TextView durationTextView = null;

    /**
     * Toggled by the play button in onClick. While it is true, play_time ticks do not advance the
     * clock and onValueChangeEnd ignores seeks.
     */
    private boolean isPaused = false; // 持有按钮是否暂停

    private View titleView, vb_controlBar;// 头部区域

    /**
     * Device id taken from the intent. It keys the per-device lock counter map and names the
     * stream in cloud and AWS requests.
     */
    private String sid;
    private Headers header = null;
    private boolean isfromUser = false;
    private String initTime = "";

    private String devName = null;

    /**
     * Pattern attempts left. It is loaded from UserInfoBean's per-sid map, falls back to 5, and
     * onBackPressed refuses to leave while it is zero or below.
     */
    private int lockErrorCount = 0;
    /**
     * Password attempts left on the login form that replaces the pattern view once the pattern
     * attempts run out. When it reaches 0 the lock-clear request is still sent, but CLEAR_LOCK_OK
     * then logs the user out.
     */
    private int loginErrorCount = 3;
    /**
     * Index of this device in UserInfoBean's device list. It starts from the intent position and
     * is recomputed by sid when the lock is cleared.
     */
    private int n_position = 0;
    private View controlBottomVView = null;
    private PopupWindow controlerBottomV = null;
    private View title_left_ll, title_right_ll, cloud_cl;

    private ImageView title_left_img;
    private ImageView title_right_img;
    private TextView title_center_txt;
    private Context context;
    private String oldDate;
    private String playDate = "";

    /**
     * isFirst lets the NOSDCARD reply fall back to cloud only once. isChangCloudEnable blocks
     * source switching for one second until message 64 clears it. isChanged records that cloud was
     * chosen at least once. isSuccess turns true when rendering starts.
     */
    private boolean isFirst = true, isChangCloudEnable = false, isChanged = false, isSuccess = false;
    private CloudBean cloudBean;
    /**
     * Cloud clips for the selected day, built by getCloudTime in the order of the server's time
     * list. indexCloud walks through it and message 115 advances it.
     */
    private List<VideoBean> cloudVideoBean;
    private long startTime;
    /**
     * Start of the current cloud clip in milliseconds. setTimeBarValue adds playback progress to
     * it when mCurTime is null.
     */
    private long cloudStartTime;
    private String oldDateStr = "";
    /**
     * Position in cloudVideoBean of the clip now playing. checkCloudTime sets it, message 115
     * increments it, and checkData resets it to 0 for a new day.
     */
    private int indexCloud = 0;

    /**
     * Seek target inside the current cloud clip. It replaces cloudStartTime as the base in
     * setTimeBarValue, and null means the clip plays from its start.
     */
    private Long mCurTime = null;
    /**
     * Set by stopTouch when the user seeks after local playback ended. The next setData then keeps
     * the bars' current range instead of resetting them to the whole day, and clears the flag.
     */
    private boolean isDragRequest = false;
    /**
     * True while the user drags a time bar, which keeps setTimeBarValue from moving the cursor
     * under the finger. Message 113 clears it three seconds after release.
     */
    private boolean isUserFrom = false;
    private List<com.haibin.calendarview.Calendar> calendarList = new ArrayList<>();
    /**
     * Currently selected day. setTimeBarValue zeroes its time of day to get the local-mode base
     * timestamp.
     */
    private Calendar curCalendar = Calendar.getInstance();
    /**
     * Start of the device recording now playing, taken from BACKVIDEO_TIME. Rewind may not go
     * before it.
     */
    private Calendar startTimeCalendar;
    /**
     * Last second of the device recording, start plus duration minus one second. Fast-forward may
     * not pass it, and play_time ends playback when the clock reaches it.
     */
    private Calendar endTime;
    private MediaPlayer mediaPlayer01;
    /**
     * Countdown in seconds for a pending connection. requestTimeOut() sets it to 20, and message
     * 16 decrements it once a second.
     */
    private int requestTimeOut = 20; //等待连接超时
    private TextView cloud_tip_tv, cloud_tv;
    private String cloudStatus;
    private View back_btn_H;
    private HttpConnect httpConnect;
    private ITHKVideoManager ithkVideoManager;
    private int netChannel;
    private ScalePanel scalePanel_H, scalePanel_V;
    private TimeRulerBar timeBar_H, timeBar_V;
    private TextView time_vb_tv_H, time_vb_tv_V;
    /**
     * Selected day. selectMonth is normally zero-based like java.util.Calendar. Between the
     * calendar dialog's OK click, or getCloudTime's latest-day branch, and checkData it holds the
     * one-based month, and checkData converts it back.
     */
    private int selectYear, selectMonth, selectDay;

    /**
     * Whether playback audio is on. The voice button flips it and sends "pause" or "running" to
     * the socket.
     */
    private boolean audioState = true;

    /**
     * Local UI handler. Every message first closes CustomProgress, so the first one-second timeout
     * tick also dismisses any open progress dialog.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CustomProgress.closeprogress();
            if (msg.what == R.id.HIDE_CONTROLWINDOW) {
                // showControllerPopWindow toggles: it hides the popups when the bottom one is
                // showing. A delayed HIDE_CONTROLWINDOW therefore acts as the auto-hide.
                showControllerPopWindow();
            } else if (msg.what == R.id.SCREENSHOT_SUCCESS) {
                // Re-enables the capture buttons that screenShot disabled. The message is
                // scheduled 100 ms after the save thread starts, whether or not the save has
                // finished.
                screenshotImg_VB_V.setEnabled(true);
                screenshotImg_VB_H.setEnabled(true);
                showCustomToast(R.string.media_live_screenshot_succeed, R.mipmap.success);

            } else if (msg.what == R.id.HIDETIPWINDOW) {
            } else if (msg.what == 113) {
                // Sent three seconds after a drag ends, so the cursor follows playback again.
                isUserFrom = false;
            } else if (msg.what == 114) {
                // Scheduled by resetRequest for older device protocols, EVENT_DELAY after the
                // connect message.
                currentVideo(videoWallBean_1);
            } else if (msg.what == 19) {
                voice_rcd_hint_alert.setVisibility(View.GONE);
            } else if (msg.what == R.id.CLEAR_LOCK_OK) {
                // The server cleared the lock, so the pattern counter goes back to 5 and is stored
                // per sid for the next time this device opens.
                lockErrorCount = 5;
                UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);
                // A positive loginErrorCount means the password matched. When it had dropped to 0
                // the lock was cleared anyway, but the user is logged out instead of shown the
                // video.
                if (loginErrorCount > 0) {
                    EventBus.getDefault().post(new EventCenter<Integer>(12));
                    String version = deviceInfoBean.getInteractPVersion();
                    // Devices with no protocol version, or for which checkVersion("4.0", ...)
                    // returns true, fetch the playback day list first; the others build the video
                    // view directly.
                    if (!isAlarm && (version == null || VersionComparison.checkVersion("4.0", version.replace("v", "")))) {
                        ithkVideoManager.getPlayBackList(sid);
                    } else {
                        initVideoView();
                    }
                    showCustomToast(R.string.lock_cleared, R.mipmap.info);
                } else {
                    logOut();
                }

                // Looks up this device's index by sid. If no entry matches, n_position keeps its
                // previous value, and that entry's lock is still set to "-1".
                List<DeviceInfoBean> lists = UserInfoBean.getInstance().getDeviceInfoBeanList();
                for (int i = 0; i < lists.size(); i++) {
                    DeviceInfoBean bean = UserInfoBean.getInstance().getDeviceInfoBeanList().get(i);
                    if (bean.getSid().equals(sid)) {
                        n_position = i;
                        break;
                    }
                }
                UserInfoBean.getInstance().getDeviceInfoBeanList().get(n_position).setLock("-1");
            } else if (msg.what == R.id.CLEAR_LOCK_ERROR) {
                Toast.makeText(mContext, R.string.lock_clear_failed, Toast.LENGTH_SHORT).show();
            } else if (msg.what == -1) {
                Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 63) {
                setTipViewLayout(msg.arg1);
            } else if (msg.what == 16) {
                // Each tick takes one second off the countdown. At zero the load failed: controls
                // are disabled, a refresh button is shown and any recording is closed. Otherwise
                // the next tick is scheduled. Removing message 16 elsewhere stops the chain.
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
            } else if (msg.what == 64) {
                // Ends the one-second block on switching between SD and cloud.
                isChangCloudEnable = false;
            }
        }
    };

    private ArrayList<String> usernames = new ArrayList<String>();

    private List<UserAccountInfoBean> userInfos = new ArrayList<>();

    /**
     * Reads the intent, creates the HTTP connection and the managers, and chooses between the lock
     * screen and the video view. The managers must exist before initVideoView runs, because
     * initData may call ithkVideoManager right away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The HttpConnect shares cloudQueue and the base handler, so cloud segments it fetches
        // land in the queue that checkNextCloudVideoToTs also fills.
        httpConnect = new HttpConnect(this, getHandler(), cloudQueue);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setStatusBarTintResource(R.color.white);
        setStatusBarDarkMode(true, this);
        fullScreenChange(true);
        ithkVideoManager = new ITHKVideoManager(mContext);
        ithkVideoManager.setIthkRequestListener(this);
        ithkDeviceManager = new ITHKDeviceManager(this);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Global flag read elsewhere. This activity always sets 1.
        ConfigInfo.VIDEO_TYPE = 1;
        position = extras.getInt("position");
        n_position = position;
        lock = extras.getString("lock");
        lockPsd = extras.getString("lockPsd");
        alarm = extras.getString("alarm");
        sid = extras.getString("sid");
        oldDateStr = extras.getString("dateStr");
        // Last playback date kept in the singleton. It can be a bare yyyyMMdd or carry a time
        // part, depending on which path stored it.
        playDate = UserInfoBean.getInstance().getPlayBackDate();
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");

        if (deviceInfoBean != null) {
            String version = deviceInfoBean.getInteractPVersion();
            if (version != null) {
                videoWallBean_1.setProtocol(version);
            }
        }
        SID = sid;
        UserInfoBean.getInstance().setDevSid(sid);
        devName = extras.getString("name");
        isMoveAlarmSet = false;
        context = this;
        // If the map has no entry for this sid, unboxing the missing value throws, and the counter
        // defaults to 5 attempts.
        try {
            lockErrorCount = (Integer) UserInfoBean.getInstance().getLockErrorCountMap().get(sid);
        } catch (Exception e) {
            lockErrorCount = 5;
        }
        // An "alarm" extra marks alarm playback, status "2"; otherwise normal playback, status
        // "1". getCloudTime and MyHandleMessage compare this status later.
        if (alarm != null) {
            UserInfoBean.getInstance().setVideoStatus("2");
            isAlarm = true;
        } else {
            UserInfoBean.getInstance().setVideoStatus("1");
        }
        // A lock value of "1" shows the pattern screen first. The video view is built only after a
        // correct pattern or a cleared lock.
        if (lock != null && lock.equals("1")) {
            initLockView();
        } else {
            initVideoView();
        }
        // The down arrow on the time label hints that it opens a date picker. For newer protocols
        // in alarm mode the label is hidden instead.
        if (deviceInfoBean != null) {
            String version = deviceInfoBean.getInteractPVersion();
            if (version != null && !com.solrinor.utils.VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                if (time_vb_tv_V != null) {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.mipmap.ic_down, null);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    time_vb_tv_V.setCompoundDrawables(null, null, drawable, null);
                }
            } else {
                if (time_vb_tv_V != null) {
                    if (isAlarm) {
                        time_vb_tv_V.setCompoundDrawables(null, null, null, null);
                        time_vb_tv_V.setVisibility(View.INVISIBLE);
                    } else {
                        @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.mipmap.ic_down, null);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        time_vb_tv_V.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        }
        // For newer protocols oldDate starts as the stored playback date, so switching back from
        // cloud to SD can restore it.
        String version = deviceInfoBean.getInteractPVersion();
        if (version == null || com.solrinor.utils.VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
            oldDate = playDate;
        }
    }

    /**
     * Serves cloud-day and cloud-time requests. getCloudTime replaces its listener on every call,
     * so each reply goes to the latest one.
     */
    private ITHKDeviceManager ithkDeviceManager;

    /**
     * 初始化视频播放
     */
    private void initVideoView() {
        // viewStatus 1 marks the video screen (the lock screen uses 0). The UVRM2M layout has
        // extra controls that initView looks up only under the same channel check, so the two
        // checks must stay in step.
        viewStatus = 1;
        if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
            setContentView(R.layout.activity_play_video_new);
        } else {
            setContentView(R.layout.activity_play_video);
        }
        parent = findViewById(R.id.video_chat_root);
        // Pushes the title bar below the status bar, because the activity draws behind it.
        View titleView = findViewById(R.id.title_layout);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(titleView.getLayoutParams());
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        titleView.setLayoutParams(layoutParams);
        netChannel = NetChannelUtils.getNetChannel(context);
        // initData(2) requests the alarm recording directly; initData(1) goes through the
        // playback-day list for newer protocols.
        if (alarm != null) {
            initData(2);
        } else {

            initData(1);
        }

        TextView txtSid = controlTopView.findViewById(R.id.txtSid);
        txtSid.setText(devName);

        video_sd_img = findViewById(R.id.video_sd_img);
        video_yun_img = findViewById(R.id.video_yun_img);
        // The SD/cloud switch appears only for devices with cloud storage. Without it the date
        // label is centred in the constraint layout.
        if (deviceInfoBean.getShowCloudStorage() == 1) {
            video_sd_img.setVisibility(View.VISIBLE);
            video_yun_img.setVisibility(View.VISIBLE);
        } else {
            video_sd_img.setVisibility(View.GONE);
            video_yun_img.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) time_vb_tv_V.getLayoutParams();
            params.leftToLeft = params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            time_vb_tv_V.setLayoutParams(params);
        }
        // The tags record which source is active (true means selected). Each click handler does
        // nothing while its own source is already selected.
        video_sd_img.setTag(true);
        video_yun_img.setTag(false);

        cloud_cl = findViewById(R.id.cloud_cl);
        cloud_tv = findViewById(R.id.cloud_tv);
        cloud_tip_tv = findViewById(R.id.cloud_tip_tv);
        vb_controlBar = findViewById(R.id.vb_controlBar);

        MaterialButton sub_btn = findViewById(R.id.sub_btn);
        // Opens the cloud-storage home screen for this device, carrying the same DeviceInfoBean.
        sub_btn.setOnClickListener((v) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            intent.setClass(mContext, CloudHomeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Read once here. The SD click handler compares it with "0" and "-1".
        cloudStatus = deviceInfoBean.getCloudStatus();
        // Switches back to SD playback. It restores the playback date and alarm status, shows the
        // time bars or scale panels by protocol, and, unless the early return applies, requests
        // the device's playback list again.
        video_sd_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cloud_tip_tv.setVisibility(View.GONE);
                String version = deviceInfoBean.getInteractPVersion();
                if (version != null) {
                    com.solrinor.utils.VersionComparison.checkVersion("4.0", version.replace("v", ""));
                }

                // Restores the date that was current before cloud mode changed the shared playback
                // date.
                if (version == null || com.solrinor.utils.VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                    UserInfoBean.getInstance().setPlayBackDate(oldDate);
                }
                if (isAlarm) {
                    if (alarm != null) {
                        UserInfoBean.getInstance().setVideoStatus("2");
                    }
                    playDate = oldDate;
                }
                // Only the exact version string "v4.0" uses the time bars; every other version
                // uses the scale panels.
                if (deviceInfoBean != null) {
                    if (version != null && version.equals("v4.0")) {
                        scalePanel_V.setVisibility(View.GONE);
                        scalePanel_H.setVisibility(View.GONE);
                        timeBar_V.setVisibility(View.VISIBLE);
                        timeBar_H.setVisibility(View.VISIBLE);
                        initTimeBar();
                    } else {
                        timeBar_V.setVisibility(View.GONE);
                        timeBar_H.setVisibility(View.GONE);
                        scalePanel_V.setVisibility(View.VISIBLE);
                        scalePanel_H.setVisibility(View.VISIBLE);
                    }
                }
                // Runs only when cloud is selected and the one-second switch block has ended.
                // Message 64 lifts the block again.
                if (!((Boolean) video_sd_img.getTag()) && !isChangCloudEnable) {
                    isChangCloudEnable = true;
                    handler.sendEmptyMessageDelayed(64, 1000);
                    cloud_cl.setVisibility(View.GONE);
                    vb_controlBar.setVisibility(View.VISIBLE);
                    if (recordTimeWindow != null) {
                        recordTimeWindow.dismiss();
                    }
                    video_sd_img.setImageResource(R.mipmap.sd_2);
                    video_yun_img.setImageResource(R.mipmap.yun_1);

                    video_yun_img.setTag(false);
                    video_sd_img.setTag(true);
                    videoType = VideoType.LOCAL;
                    // After cloud rendered successfully and cloud had been selected, a cloud
                    // status of "0" or "-1" stops here, once the UI has switched but before any SD
                    // request.
                    if (isSuccess) {
                        if (isChanged) {
                            if (cloudStatus.equals("0") || cloudStatus.equals("-1")) {
                                return;
                            }
                        }
                    }

                    // Clearing the date for non-alarm "v4.0" devices makes setData choose the
                    // latest recorded day from the new list.
                    if (version != null && version.equals("v4.0")) {
                        if (!isAlarm) {
                            UserInfoBean.getInstance().setPlayBackDate("");
                        }
                    }
                    // Disables the controls and calls exitApp() before resetRequest() posts a
                    // fresh connect message, so the old stream's state is not reused.
                    setAllViewEnabled();
                    exitApp();
                    resetRequest();
                    isManualTimeOut = false;
                    // The list request answers into requestSuccess with RequestType.PLAYBACK,
                    // which stores the newest day and calls getVideoRequest.
                    if (version == null || VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                        showProgressBar();
                        ithkVideoManager.getPlayBackList(sid);
                    }

                    return;
                }
            }
        });

        video_yun_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels pending requests tagged "ITHKVideoManager", so a late SD playback-list
                // reply cannot override cloud mode.
                ServiceApI.getInstance().cancelRequest("ITHKVideoManager");
                @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = getResources().getDrawable(R.mipmap.ic_down, null);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                time_vb_tv_V.setCompoundDrawables(null, null, drawable, null);
                goToCloudStorageVideo();
            }
        });
    }

    /**
     * Switches to cloud playback when cloud is not already selected and no switch is in progress.
     * It checks the cloud stop date, sets videoType before initTimeBar so the tick mode fits
     * cloud, then loads the day's clips through getCloudTime.
     */
    private void goToCloudStorageVideo() {
        if (!((Boolean) video_yun_img.getTag()) && !isChangCloudEnable) {
            // Drops any pending device connect message so an SD connection does not start after
            // the switch.
            getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
            isChanged = true;
            isChangCloudEnable = true;
            handler.sendEmptyMessageDelayed(64, 1000);

            video_sd_img.setImageResource(R.mipmap.sd_1);
            video_yun_img.setImageResource(R.mipmap.yun_2);

            video_yun_img.setTag(true);
            video_sd_img.setTag(false);
            // An empty stop date, or one before now, shows the unavailable panel and hides the
            // playback controls instead of loading clips.
            String endTime = deviceInfoBean.getCloudStopPlayDate();
            if (StringUtil.isEmpty(endTime)) {
                cloud_tv.setText(getString(R.string.cloud_unavailable));
                cloud_tip_tv.setText(getString(R.string.cloud_unavailable));
                cloud_tip_tv.setVisibility(View.VISIBLE);
                cloud_cl.setVisibility(View.VISIBLE);
                vb_controlBar.setVisibility(View.GONE);
                return;
            } else {
                Date date = DateUtils.strToDate(endTime, DateUtils.yyyy_MM_dd);
                if (date.before(new Date())) {
                    cloud_tv.setText(getString(R.string.cloud_unavailable));
                    cloud_cl.setVisibility(View.VISIBLE);
                    cloud_tip_tv.setText(getString(R.string.cloud_unavailable));
                    cloud_tip_tv.setVisibility(View.VISIBLE);
                    vb_controlBar.setVisibility(View.GONE);
                    return;
                }
            }
            if (recordTimeWindow != null) {
                recordTimeWindow.dismiss();
            }
            // Set before initTimeBar because that method picks hourly ticks only for cloud alarm
            // playback.
            videoType = VideoType.CLOUD;
            if (deviceInfoBean != null) {
                scalePanel_V.setVisibility(View.GONE);
                scalePanel_H.setVisibility(View.GONE);
                timeBar_V.setVisibility(View.VISIBLE);
                timeBar_H.setVisibility(View.VISIBLE);
                initTimeBar();
            }

            // The old stream is stopped and the connection views are reset before the cloud day is
            // requested.
            exitApp();
            resetRequest();
            isManualTimeOut = true;
            getCloudTime();
        }
    }

    /**
     * Finds the day to load, clears the bars' coloured segments and the calendar marks, and asks
     * the server for that day's cloud clips. The reply listener builds cloudVideoBean and starts
     * playback, or retries once with the latest recorded day.
     */
    private void getCloudTime() {
        int y1, m1, d1;
        // Without a calendar, or with an empty selection (whose text is "00000"), today is used.
        // The selected calendar's month is one-based, so one is subtracted to keep selectMonth
        // zero-based.
        if (mCalendarView == null) {
            Calendar c4 = Calendar.getInstance();
            y1 = c4.get(Calendar.YEAR);
            m1 = c4.get(Calendar.MONTH);
            selectMonth = m1;
            selectYear = y1;
            selectDay = d1 = c4.get(Calendar.DAY_OF_MONTH);
        } else {
            if (mCalendarView.getSelectedCalendar().toString().equals("00000")) {
                Calendar c4 = Calendar.getInstance();
                y1 = c4.get(Calendar.YEAR);
                m1 = c4.get(Calendar.MONTH);
                selectMonth = m1;
                selectYear = y1;
                selectDay = d1 = c4.get(Calendar.DAY_OF_MONTH);
            } else {
                com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
                y1 = calendar.getYear();
                m1 = calendar.getMonth() - 1;
                d1 = calendar.getDay();
                selectMonth = m1;
                selectYear = y1;
                selectDay = d1;
            }
        }
        // Builds the yyyyMMdd request key. A month index of 2 and day 5 give the suffix "0305".
        String month = m1 + 1 > 9 ? (m1 + 1) + "" : "0" + (m1 + 1);
        String day = d1 > 9 ? d1 + "" : "0" + d1;
        String d = y1 + month + day;
        timeBar_V.setColorScale(null);
        timeBar_V.invalidate();
        timeBar_H.setColorScale(null);
        timeBar_H.invalidate();

        // The calendar view is created by initTimeBar's dialog setup; before that no request is
        // sent.
        if (null == mCalendarView) return;
        mCalendarView.clearSchemeDate();
        // This listener also receives the reply to the follow-up getCloudTimes call below, because
        // the manager has a single listener.
        ithkDeviceManager.setIthkRequestListener(new ITHKRequestListener() {
            @Override
            public void requestSuccess(String requestType, String response, int requestCode, Object data) {
                // The reply holds a "cloudBean" JSON object. If it is missing, the loading state
                // ends with a no-information message.
                JSONObject jsonObject = JSONObject.parseObject(response);
                String result = jsonObject.getString("cloudBean");
                cloudBean = JSON.parseObject(result, CloudBean.class);
                if (cloudBean == null) {
                    getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                    hideLoadProBar();
                    showPlayEnd("No cloud video information");
                    return;
                }
                // cloudDays is a comma-separated list of yyyyMMdd days with recordings, and the
                // last entry is treated as the latest.
                String d = cloudBean.getCloudDays();
                List<String> dateList = new ArrayList<>();
                if (!StringUtils.isNullOrEmpty(d)) {
                    String[] dateStr = d.split(",");
                    for (int k = 0; k < dateStr.length; k++) {
                        dateList.add(dateStr[k]);
                    }

                    String times = cloudBean.getCloudTimes();

                    // When the requested day has no clips, the latest recorded day is selected
                    // (month made zero-based) and requested again. That reply comes back into this
                    // same listener.
                    if (StringUtils.isNullOrEmpty(times)) {
                        String dateName = dateList.get(dateList.size() - 1);
                        String year = dateName.substring(0, 4);
                        String month = dateName.substring(4, 6);
                        String day = dateName.substring(6, 8);
                        selectYear = Integer.parseInt(year);
                        selectMonth = Integer.parseInt(month);
                        selectDay = Integer.parseInt(day);
                        selectMonth -= 1;
                        ithkDeviceManager.getCloudTimes(sid, dateName);
                    } else {
                        // Until a clip reports progress, the labels show midnight of the selected
                        // day.
                        time_vb_tv_V.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                        time_vb_tv_H.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                        cloudVideoBean = new ArrayList<>();
                        if (times != null) {
                            // Each comma-separated entry is dot-separated: [0] a type, [1]
                            // "start-end" in seconds, [2] an index into cloudBean's timeZones
                            // list, and, when the type is "2", [4] a season flag.
                            String[] timeValues = times.split(",");
                            for (int i = 0; i < timeValues.length; i++) {
                                VideoBean videoBean = new VideoBean();
                                String time = timeValues[i];
                                String[] video = time.split("\\.");
                                String[] timeStr = video[1].split("-");
                                int timeZoneIndex = Integer.parseInt(video[2]);
                                String timeZones = cloudBean.getTimeZones();
                                String[] tzStr = timeZones.split(",");
                                String tz = tzStr[timeZoneIndex];
                                TimeZone timeZone = TimeZone.getTimeZone(tz);
                                // The offset is the negated zone offset. For a zone one hour ahead
                                // it is -3,600,000, so a clip starting at 7,200 s becomes
                                // 7,200,000 - 3,600,000 = 3,600,000 ms.
                                int offset = timeZone.getOffset(Long.parseLong(timeStr[0])) * -1;
                                Long startTime = Long.parseLong(timeStr[0]) * 1000 + offset;
                                Long endTime = Long.parseLong(timeStr[1]) * 1000 + offset;
                                if (video[0].equals("2")) {
                                    videoBean.setSeason(video[4]);
                                }
                                String season = videoBean.getSeason();
                                // A season value of "0" moves both ends one more hour earlier.
                                if (!StringUtils.isNullOrEmpty(season) && season.equals("0")) {
                                    startTime = startTime - 1000 * 3600;
                                    endTime = endTime - 1000 * 3600;
                                }
                                videoBean.setStartTime(startTime);
                                videoBean.setEndTime(endTime);
                                videoBean.setTimeZone(tz);
                                videoBean.setSos(false);
                                cloudVideoBean.add(videoBean);
                            }
                            // Resets the bars' zoom and status before the clips are drawn on them.
                            timeBar_V.setScale(1000);
                            timeBar_H.setScale(1000);
                            timeBar_V.setStatus(0);
                            timeBar_H.setStatus(0);
                        } else {
                            time_vb_tv_V.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                            time_vb_tv_H.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                            time_vb_tv_V.setVisibility(View.VISIBLE);
                            if (dateList.size() - 1 >= 0) {
                                String dateName = dateList.get(dateList.size() - 1);
                                String year = dateName.substring(0, 4);
                                String month = dateName.substring(4, 6);
                                String day = dateName.substring(6, 8);
                                selectYear = Integer.parseInt(year);
                                selectMonth = Integer.parseInt(month);
                                selectDay = Integer.parseInt(day);
                                if (mCalendarView != null) {
                                    mCalendarView.scrollToCalendar(selectYear, selectMonth, selectDay, false);
                                }

                                UserInfoBean.getInstance().setDateList(dateList);
                                setData(cloudVideoBean, dateList);
                                checkData();

                                time_vb_tv_V.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                                time_vb_tv_H.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                                return;
                            }
                        }

                        // Stores the day list for the calendar's intercept check and draws the
                        // clips on both bars.
                        UserInfoBean.getInstance().setDateList(dateList);
                        setData(cloudVideoBean, dateList);

                        // In alarm mode the alarm time comes from the stored playback date with
                        // its hyphens removed and parsed as yyyyMMddHHmmss. checkCloudTime then
                        // picks the clip that covers it.
                        if (UserInfoBean.getInstance().getVideoStatus().equals("2")) {
                            if (times != null) {
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                                String alarmTime = UserInfoBean.getInstance().getPlayBackDate().replace("-", "");
                                try {
                                    long l_alarmTime = sdf.parse(alarmTime).getTime();
                                    checkCloudTime(l_alarmTime);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // In normal mode the clip at indexCloud plays from its start. It is 0
                            // after a day change, and getVideoRequest posts the cloud connect
                            // message first.
                            if (times != null) {
                                VideoBean videoBean = cloudVideoBean.get(indexCloud);
                                getVideoRequest();
                                checkNextCloudVideo(videoBean);
                            }
                        }
                    }
                } else {
                    // No recorded cloud days: the timeout countdown and the connect message are
                    // dropped and the end view is shown.
                    handler.removeMessages(16);
                    getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                    showPlayEnd("No cloud video information");
                }
            }

            @Override
            public void requestFail(int requestType, String response, int requestCode) {

            }
        });
        ithkDeviceManager.getCloudTimes(sid, d);
    }

    /**
     * Plays a cloud clip from its start; a null seek time means no offset.
     */
    private void checkNextCloudVideo(VideoBean videoBean) {
        checkNextCloudVideoToTs(videoBean, null);
    }

    /**
     * Points cloudQueue at the clip's cache folder, named "start#end", and clears it. It moves the
     * bar cursors to the seek point or the clip start after 500 ms. It then plays cached segments
     * from disk or, if the folder is missing, fetches the clip through AWS on a worker thread.
     */
    private void checkNextCloudVideoToTs(VideoBean videoBean, final Long curTime) {
        startTime = videoBean.getStartTime();
        EndTime = videoBean.getEndTime();
        cloudQueue.setDirName(startTime + "#" + EndTime);
        cloudQueue.clearCache();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                timeBar_V.setStatus(0);
                timeBar_H.setStatus(0);
                if (curTime != null) {
                    timeBar_V.setCursorValue(curTime);
                    timeBar_H.setCursorValue(curTime);
                } else {
                    timeBar_V.setCursorValue(startTime);
                    timeBar_H.setCursorValue(startTime);
                }

            }
        }, 500);
        cloudStartTime = startTime;
        String dir = startTime + "#" + EndTime;
        // The cache path is folderPrefix + cloudVideoPath + user id + "/start#end/Video/", so
        // every user and clip gets its own folder.
        String mDirectory = ConfigInfo.folderPrefix + ConfigInfo.cloudVideoPath + UserInfoBean.getInstance().getUserID() + "/";
        String filePath = mDirectory + dir + "/Video/";
        if (new File(filePath).exists()) {
            long cur = startTime;
            File[] files = new File(filePath).listFiles();
            // listFiles can return null. The files are sorted with directories first and then by
            // name, so segments are queued in file-name order.
            if (files != null) {
                // 对文件根据文件名进行排序
                Collections.sort(Arrays.asList(files), new Comparator<File>() {
                    @Override
                    public int compare(final File file1, final File file2) {
                        if (file1.isDirectory() && file2.isFile()) return -1;
                        if (file1.isFile() && file2.isDirectory()) return 1;
                        return file1.getName().compareTo(file2.getName());
                    }
                });
                int w;
                int h;
                float f;
                for (int i = 0; i < files.length; i++) {
                    File file = files[i];
                    if (file.isFile()) {
                        String fileName = file.getName();
                        // A name is split on "-" after ".mp4" is removed: part 1 is the duration
                        // with "#" dropped, part 2 is "WxH" and part 3 the frame rate. For
                        // "a-2000#-1920x1080-15.mp4" that gives 2000, 1920, 1080 and 15.
                        String result = fileName.replace(".mp4", "");
                        String[] s = result.split("-");
                        String durationTime = s[1].replace("#", "");
                        String size = s[2];
                        String frame = s[3];
                        String[] wh = size.split("x");
                        if (fileName.endsWith(".mp4")) {
                            // When seeking, the size and frame rate are copied into both video
                            // beans and the render size, and message 6 passes the size string to
                            // the base handler.
                            if (curTime != null) {
                                if (s.length > 2) {
                                    w = Integer.parseInt(wh[0]);
                                    h = Integer.parseInt(wh[1]);
                                    f = Float.parseFloat(frame);
                                    videoWallBean_1.setVideoWidth(w);
                                    videoWallBean_1.setVideoHeight(h);
                                    videoWallBean_1.setFrame(((int) f));
                                    videoWallBean_temp.setVideoWidth(w);
                                    videoWallBean_temp.setVideoHeight(h);
                                    videoWallBean_temp.setFrame(((int) f));
                                    vedio_width = w;
                                    vedio_height = h;
                                    Message message = new Message();
                                    message.what = 6;
                                    message.obj = size;
                                    getHandler().sendMessage(message);
                                }
                                // cur is the running end of the segments, because each duration is
                                // added before the check. With durations 2000 each from start 0
                                // and a seek to 3000, the first segment (end 2000) is skipped and
                                // the second (end 4000) and every later one are queued.
                                cur += Long.parseLong(durationTime);
                                // An empty queue always takes a segment whose name contains "init"
                                // first, so it comes before the seek-selected segments.
                                synchronized (cloudQueue.getLock()) {
                                    if (cloudQueue.getSize() == 0) {
                                        if (fileName.contains("init")) {
                                            cloudQueue.putPath(filePath + fileName);
                                        } else {
                                            if (cloudQueue != null && cur >= curTime) {
                                                cloudQueue.putPath(filePath + fileName);
                                            }
                                        }
                                    } else {
                                        if (cloudQueue != null && cur >= curTime) {
                                            cloudQueue.putPath(filePath + fileName);
                                        }
                                    }
                                }
                            } else {
                                // Without a seek time every MP4 segment is queued, and message 6
                                // is sent once per file.
                                if (cloudQueue != null) {
                                    synchronized (cloudQueue.getLock()) {
                                        cloudQueue.putPath(filePath + fileName);
                                    }
                                    Message message = new Message();
                                    message.what = 6;
                                    message.obj = size;
                                    getHandler().sendMessage(message);
                                }
                            }
                        }
                    }
                }
            }
            cloudQueue.compareTo();
        } else {
            // With no cached folder, the AWS calls run on a new thread because they block on the
            // network. startAWS hands the session URL to httpConnect.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    startAWS(deviceInfoBean.getCloudRegion(), sid, cloudBean.getCloudAccessKey(), cloudBean.getCloudSecretKey(), videoBean, curTime);
                }
            }).start();

        }
    }

    /**
     * 获取指定目录内的所有文件名
     */
    public ArrayList<String> getAllDataFileName(String directoryPath) {
        // Lists only regular files directly in the folder whose names end in ".mp4", and prints
        // each file name it finds. listFiles returns null for a missing folder.
        ArrayList<String> fileNames = new ArrayList<String>();
        File baseFile = new File(directoryPath);
        File[] files = baseFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            File item = files[i];
            if (item.isFile()) {
                System.out.println("文     件：" + item.getName());
                String fileName = item.getName();
                if (fileName.endsWith(".mp4")) {
                    fileNames.add(fileName);
                }
            }
        }
        return fileNames;
    }

    /**
     * Plays the cloud clip that covers a time. A clip matches when the time is after the previous
     * clip's end and not after its own end. With clips 100-200 and 300-400, 250 picks the second
     * and is clamped to 300, while 450 picks nothing. The method returns null in every case.
     */
    private VideoBean checkCloudTime(Long time) {
        VideoBean videoBean = null;
        if (cloudVideoBean == null) return videoBean;
        long l = 0;
        for (int i = 0; i < cloudVideoBean.size(); i++) {
            videoBean = cloudVideoBean.get(i);
            boolean isSos = videoBean.isSos;
            long st = videoBean.getStartTime();
            long et = videoBean.getEndTime();
            if (time > l && time <= et) {
                indexCloud = i;
                if (time < st) {
                    time = st;
                }
                // An SOS clip always plays from its start, because the seek time is dropped.
                if (isSos) {
                    time = null;
                }
                resetCloudVide(videoBean, time);
                return null;
            }
            l = et;
        }
        return null;
    }

    /**
     * Stops any recording, remembers the seek time as the time bars' base, resets the connection,
     * and starts the clip. The order matters: mCurTime must be set before progress messages use
     * it.
     */
    private void resetCloudVide(VideoBean videoBean, Long time) {
        if (videoWallBean_temp.isRecordingVideo) {
            videoWallBean_temp.isRecordingVideo = false;
            stopRecordVideo();
        }
        mCurTime = time;
        exitApp();
        resetRequest();
        getVideoRequest();
        checkNextCloudVideoToTs(videoBean, time);
    }

    /**
     * Gets an HLS session URL for one clip: describeStream gives the stream ARN, getDataEndpoint
     * gives the endpoint for GET_HLS_STREAMING_SESSION_URL, and the archived-media client is
     * pointed at it. The clip's range, in producer timestamps, is then requested. Any failure
     * shows "no video" on the UI thread.
     */
    private void startAWS(String regionCode, String streamName, String accessKey, String secretKey, VideoBean videoBean, final Long curTime) {

        try {
            // Sixty-second connection and socket timeouts, because the three SDK calls run back to
            // back on this worker thread.
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setConnectionTimeout(60000);
            clientConfiguration.setSocketTimeout(60000);
            DescribeStreamRequest describeStreamRequest = new DescribeStreamRequest();
            describeStreamRequest.setStreamName(streamName);

            BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey, secretKey);

            AWSKinesisVideoArchivedMediaClient mediaClient = new AWSKinesisVideoArchivedMediaClient(credentials, clientConfiguration);
            AWSKinesisVideoClient client = new AWSKinesisVideoClient(credentials, clientConfiguration);
            client.setRegion(Region.getRegion(regionCode));
            DescribeStreamResult result = client.describeStream(describeStreamRequest);
            GetHLSStreamingSessionURLRequest sessionURLRequest = new GetHLSStreamingSessionURLRequest();

            GetDataEndpointRequest dataEndpointRequest = new GetDataEndpointRequest();
            dataEndpointRequest.setStreamARN(result.getStreamInfo().getStreamARN());
            dataEndpointRequest.setAPIName(APIName.GET_HLS_STREAMING_SESSION_URL);
            String endPoint = client.getDataEndpoint(dataEndpointRequest).getDataEndpoint();
            mediaClient.setRegion(Region.getRegion(regionCode));
            mediaClient.setEndpoint(endPoint);

            HLSFragmentSelector fragmentSelector = new HLSFragmentSelector();

            Long st = videoBean.getStartTime();
            Long et = videoBean.getEndTime();

            TimeZone t = TimeZone.getTimeZone("GMT-9:00");
            Calendar.getInstance(t).getTime().setTime(st + t.getOffset(st));
            Calendar.getInstance(t).getTime().setTime(et + t.getOffset(et));

            Date startDate = new Date(st);
            Date endDate = new Date(et);

            HLSTimestampRange timestampRange = new HLSTimestampRange();
            timestampRange.setStartTimestamp(startDate);
            timestampRange.setEndTimestamp(endDate);
            // Selects fragments by producer timestamp, so the range must match the times the
            // camera wrote into the stream.
            fragmentSelector.setFragmentSelectorType(HLSFragmentSelectorType.PRODUCER_TIMESTAMP);
            fragmentSelector.setTimestampRange(timestampRange);

            sessionURLRequest.setStreamName(streamName);
            sessionURLRequest.setHLSFragmentSelector(fragmentSelector);
            // On-demand mode with a one-hour session lifetime, breaks marked at discontinuities,
            // at most 30 fragments per playlist, and fragmented MP4 containers.
            sessionURLRequest.setPlaybackMode(HLSPlaybackMode.ON_DEMAND);
            sessionURLRequest.setExpires(3600);
            sessionURLRequest.setDiscontinuityMode(HLSDiscontinuityMode.ON_DISCONTINUITY);
            sessionURLRequest.setMaxMediaPlaylistFragmentResults(30L);

            sessionURLRequest.setContainerFormat(ContainerFormat.FRAGMENTED_MP4);
            String sessionUrl = mediaClient.getHLSStreamingSessionURL(sessionURLRequest).getHLSStreamingSessionURL();
            // Passes the URL, the clip range and the seek time on to HttpConnect, which shares
            // cloudQueue with this activity.
            httpConnect.checkURlBTS(sessionUrl, st, et, curTime);
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                    showPlayEnd(getString(R.string.no_video));
                }
            });
        }

    }

    /**
     * Resets the selected day to today, picks the tick unit, and links the portrait and landscape
     * bars so a zoom on one is mirrored on the other. Drags on either bar end in stopTouch. It
     * then rebuilds the calendar dialog, so the dialog exists only after this has run.
     */
    private void initTimeBar() {
        Calendar calendar = Calendar.getInstance();
        selectYear = calendar.get(Calendar.YEAR);
        //月份从0开始
        selectMonth = calendar.get(Calendar.MONTH);
        selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Normal playback uses 30-minute ticks, cloud alarm playback one-hour ticks, and local
        // alarm playback one-minute ticks.
        if (alarm == null) {
            timeBar_V.setMode("unit 30 minute");
            timeBar_H.setMode("unit 30 minute");
        } else {
            if (videoType == VideoType.CLOUD) {
                timeBar_V.setMode("unit 1 hour");
                timeBar_H.setMode("unit 1 hour");
            } else {
                timeBar_V.setMode("unit 1 minute");
                timeBar_H.setMode("unit 1 minute");
            }
        }
        // Copies scale ratio, tick spacing, unit size, status and mode to the other bar. Passing
        // false to setMode keeps it from reporting the change back in a loop.
        timeBar_V.setOnScaleChangeListener(new BaseScaleBar.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(float scaleX, float tickSpacing, float unitPixel, int status, BaseScaleBar.ScaleMode mode) {
                timeBar_H.setmScaleRatio(scaleX);
                timeBar_H.setmTickSpacing(tickSpacing);
                timeBar_H.setUnitPixel(unitPixel);
                timeBar_H.setStatus(status);
                timeBar_H.setMode(timeBar_V.getMode(), false);
                timeBar_H.onScaleEnd();
            }
        });
        timeBar_H.setOnScaleChangeListener(new BaseScaleBar.OnScaleChangeListener() {
            @Override
            public void onScaleChanged(float scaleX, float tickSpacing, float unitPixel, int status, BaseScaleBar.ScaleMode mode) {
                timeBar_V.setmScaleRatio(scaleX);
                timeBar_V.setmTickSpacing(tickSpacing);
                timeBar_V.setUnitPixel(unitPixel);
                timeBar_V.setStatus(status);
                timeBar_V.setMode(timeBar_H.getMode(), false);
                timeBar_V.onScaleEnd();
            }
        });
        // Touch start marks a user drag so progress updates stop moving the cursor, and touch end
        // seeks.
        timeBar_V.setOnCursorListener(new BaseScaleBar.OnCursorListener() {
            @Override
            public void onStartTrackingTouch(long progress) {
                timeBar_V.setShowCursor(true);
                startTrackingTouch();
            }

            @Override
            public void onProgressChanged(long progress, boolean fromUser) {
            }

            @Override
            public void onStopTrackingTouch(long progress) {
                //拖动停止
                stopTouch(progress);
            }
        });
        timeBar_H.setOnCursorListener(new BaseScaleBar.OnCursorListener() {
            @Override
            public void onStartTrackingTouch(long progress) {
                timeBar_H.setShowCursor(true);
                startTrackingTouch();
            }

            @Override
            public void onProgressChanged(long progress, boolean fromUser) {
                if (fromUser) {
                    hideControllerDelay();
                }
            }

            @Override
            public void onStopTrackingTouch(long progress) {
                //拖动结束
                stopTouch(progress);
            }
        });

        initCalendarDateDialog();
    }

    /**
     * Seeks to the time where a drag ended: cloud mode picks the covering clip, and local mode
     * either seeks the running stream or reconnects if playback had ended. Either way the drag
     * flag clears three seconds later through message 113.
     */
    private void stopTouch(long progress) {
        timeBar_V.setShowCursor(false);
        if (videoType == VideoType.CLOUD) {
            checkCloudTime(progress);
        } else {
            // After the end, the target is stored as "yyyyMMdd-HH-mm-ss" and a new connection is
            // set up. isDragRequest keeps setData from resetting the bar range.
            if (isPlayEnd) {
                try {
                    isDragRequest = true;
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd-HH-mm-ss");
                    String value = df.format(df.parse(df.format(progress)));
                    UserInfoBean.getInstance().setPlayBackDate(value);
                    resetRequest();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                stopTrackingTouch(progress);
            }
        }
        handler.removeMessages(113);
        handler.sendEmptyMessageDelayed(113, 3 * 1000);
    }

    /**
     * Cancels a pending message 113 so an earlier release cannot clear the flag during this drag.
     */
    private void startTrackingTouch() {
        handler.removeMessages(113);
        isUserFrom = true;
    }

    /**
     * Turns a bar time into seconds after midnight of the selected day and sends that seek on a
     * worker thread. A cursor at 01:00:30 sends 3630.
     */
    private void stopTrackingTouch(long progress) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectYear);
        calendar.set(Calendar.MONTH, selectMonth);
        calendar.set(Calendar.DAY_OF_MONTH, selectDay);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long startTime = calendar.getTimeInMillis();
        int endTimeValue = (int) ((progress - startTime) / 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (controlUDPSocket != null) {
                    controlUDPSocket.seekToPoint(endTimeValue);
                }
            }
        }).start();
    }

    /**
     * Uses the device playback lists held in UserInfoBean.
     */
    private void setData() {
        setData(UserInfoBean.getInstance().getVideoBeanList(), UserInfoBean.getInstance().getDateList());
    }

    /**
     * Marks recorded days on the calendar, colours the recorded spans on both bars, and sets the
     * bars to the whole selected day. When no playback date is stored, the last listed day becomes
     * current: local mode also selects it and stores it, and cloud mode only scrolls to it when
     * selectDay already matches.
     */
    private void setData(List<VideoBean> list, List<String> dateList) {
        TimeBean timeBean = new TimeBean(list);
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < dateList.size(); i++) {
            String dateName = dateList.get(i);
            String year = dateName.substring(0, 4);
            String month = dateName.substring(4, 6);
            String day = dateName.substring(6, 8);
            int y1 = Integer.parseInt(year);
            int m1 = Integer.parseInt(month);
            int d1 = Integer.parseInt(day);
            // Keyed by the calendar's string form so each day gets one entry. The day's month
            // stays one-based as the calendar library expects.
            map.put(getSchemeCalendar(y1, m1, d1, 0xFFFF0000, "录").toString(), getSchemeCalendar(y1, m1, d1, 0xFFFF0000, "录"));
            if (StringUtils.isNullOrEmpty(UserInfoBean.getInstance().getPlayBackDate())) {
                if (i == dateList.size() - 1) {
                    curCalendar.set(Calendar.YEAR, y1);
                    curCalendar.set(Calendar.MONTH, m1 - 1);
                    curCalendar.set(Calendar.DAY_OF_MONTH, d1);
                    String m = m1 < 10 ? "0" + m1 : m1 + "";
                    if (videoType == VideoType.CLOUD) {
                        if (mCalendarView != null && selectDay == d1) {
                            mCalendarView.scrollToCalendar(y1, m1, d1, false);
                        }
                    } else {
                        if (mCalendarView != null) {
                            mCalendarView.scrollToCalendar(y1, m1, d1, false);
                        }
                        selectYear = y1;
                        selectMonth = m1 - 1;
                        selectDay = d1;
                        UserInfoBean.getInstance().setPlayBackDate(dateName);
                    }
                    if (date_tv != null) {
                        date_tv.setText(y1 + "-" + m1);
                    }
                }
            }
        }
        // The range runs from 00:00:00.000 to 23:59:59.999 of the selected day, and selectMonth is
        // zero-based here.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.YEAR, selectYear);
        calendarStart.set(Calendar.MONTH, selectMonth);
        calendarStart.set(Calendar.DAY_OF_MONTH, selectDay);
        calendarStart.set(Calendar.HOUR_OF_DAY, 0);
        calendarStart.set(Calendar.MINUTE, 0);
        calendarStart.set(Calendar.SECOND, 0);
        calendarStart.set(Calendar.MILLISECOND, 0);
        long startTime = calendarStart.getTimeInMillis();

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.YEAR, selectYear);
        calendarEnd.set(Calendar.MONTH, selectMonth);
        calendarEnd.set(Calendar.DAY_OF_MONTH, selectDay);
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        long endTime = calendarEnd.getTimeInMillis();
        if (isDragRequest) {
            isDragRequest = false;
        } else {
            timeBar_V.setRange(startTime, endTime);
            timeBar_V.setVideoAreaOffset(100);
            timeBar_H.setRange(startTime, endTime);
            timeBar_H.setVideoAreaOffset(100);
        }
        timeBar_V.setColorScale(timeBean);
        timeBar_H.setColorScale(timeBean);

        mCalendarView.clearSchemeDate();
        mCalendarView.setSchemeDate(map);
        // Returning true blocks a day. Only days in the stored date list, checked as yyyyMMdd, can
        // be picked.
        mCalendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                List<String> dateList = UserInfoBean.getInstance().getDateList();
                String year = calendar.getYear() + "";
                String month = calendar.getMonth() >= 10 ? calendar.getMonth() + "" : "0" + calendar.getMonth();
                String day = calendar.getDay() >= 10 ? calendar.getDay() + "" : "0" + calendar.getDay();
                String date = year + month + day;
                if (dateList.contains(date)) {
                    return false;
                }
                return true;
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
            }
        });
    }

    /**
     * Converts a progress value into a bar time and label. Local mode adds it to midnight of
     * curCalendar. Cloud mode adds it to the clip start, or to the seek time when one is set.
     * Progress is added to a millisecond timestamp, so 3,600,000 puts the cursor one hour after
     * the base.
     */
    private synchronized void setTimeBarValue(long progress) {
        curCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curCalendar.set(Calendar.MINUTE, 0);
        curCalendar.set(Calendar.SECOND, 0);
        curCalendar.set(Calendar.MILLISECOND, 0);
        long startTime = curCalendar.getTimeInMillis();
        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            startTime = cloudStartTime;
            if (mCurTime != null) {
                startTime = mCurTime;
            }

        }
        startTime += progress;
        // The cursor stays where the user's finger is during a drag; only the label follows
        // playback.
        if (!isUserFrom) {
            timeBar_V.setCursorValue(startTime);
            timeBar_H.setCursorValue(startTime);
        }
        String strTime = timeStamp2Date("" + startTime);
        String version = deviceInfoBean.getInteractPVersion();
        if (version != null && com.solrinor.utils.VersionComparison.checkVersion("2.0", version.replace("v", ""))) {
            time_vb_tv_V.setText(strTime);
            time_vb_tv_H.setText(strTime);
        } else {
            time_vb_tv_V.setText(strTime);
            time_vb_tv_H.setText(strTime);
        }
        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            time_vb_tv_V.setVisibility(View.VISIBLE);

            time_vb_tv_H.setText(strTime);
        }
    }


    /**
     * Formats a millisecond timestamp as "yyyy/MM/dd HH:mm:ss" in the default zone. It returns
     * null if re-parsing fails.
     */
    private String timeStamp2Date(String timestampString) {
        Long timestamp = Long.parseLong(timestampString);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            String date = formatter.format(formatter.parse(formatter.format(timestamp)));
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds a calendar-library day carrying a mark colour and text, with a one-based month.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Created by initCalendarDateDialog. getCloudTime and setData use it, and getCloudTime skips
     * its request while it is null.
     */
    private CalendarView mCalendarView;

    /**
     * Builds a bottom-anchored date-picker dialog. If the stored playback date has at least 8
     * characters, its first 8 (yyyyMMdd) preselect the day and the current day. OK reads the
     * picked day with a one-based month and hands it to checkData.
     */
    private void initCalendarDateDialog() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.dialog_calendar_layout, null);
        calendarDialog = new Dialog(mContext, R.style.MyDialog);
        calendarDialog.setContentView(v);
        calendarDialog.setCancelable(true);
        final Window window = calendarDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.up_down_animation);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCalendarView = window.findViewById(R.id.calendarView);
        // date_tv is assigned only further down, so the header text here is set only when the
        // dialog is rebuilt.
        String dateStr = UserInfoBean.getInstance().getPlayBackDate();
        if (!StringUtils.isNullOrEmpty(dateStr)) {
            if (dateStr.length() >= 8) {
                String year = dateStr.substring(0, 4);
                String month = dateStr.substring(4, 6);
                String day = dateStr.substring(6, 8);
                if (date_tv != null) {
                    date_tv.setText(year + "-" + month);
                }
                int y1 = Integer.parseInt(year);
                int m1 = Integer.parseInt(month);
                int d1 = Integer.parseInt(day);
                mCalendarView.scrollToCalendar(y1, m1, d1, false);
                selectYear = y1;
                selectMonth = m1 - 1;
                selectDay = d1;
                curCalendar.set(Calendar.YEAR, y1);
                curCalendar.set(Calendar.MONTH, m1 - 1);
                curCalendar.set(Calendar.DAY_OF_MONTH, d1);
            }
        }
        date_tv = window.findViewById(R.id.date_tv);
        left_img = window.findViewById(R.id.left_img);
        right_img = window.findViewById(R.id.right_img);
        close_img = window.findViewById(R.id.close_img);
        close_img.setOnClickListener(v1 -> {
            calendarDialog.dismiss();
        });
        ok_tv = window.findViewById(R.id.ok_tv);
        // checkData expects selectMonth one-based here and converts it. Status "1" takes the
        // screen out of alarm mode once the user picks a day.
        ok_tv.setOnClickListener(v12 -> {
                    com.haibin.calendarview.Calendar calendar = mCalendarView.getSelectedCalendar();
                    selectYear = calendar.getYear();
                    selectMonth = calendar.getMonth();
                    selectDay = calendar.getDay();
                    time_vb_tv_V.setText(selectYear + "/" + (selectMonth > 9 ? selectMonth + "" : "0" + selectMonth) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                    time_vb_tv_H.setText(selectYear + "/" + (selectMonth > 9 ? selectMonth + "" : "0" + selectMonth) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                    checkData();
                    UserInfoBean.getInstance().setVideoStatus("1");
                }
        );
        setDateStr(mCalendarView, date_tv);
        left_img.setOnClickListener(v13 -> mCalendarView.scrollToPre(true));
        // Keeps the dialog header in step when the user pages through months.
        mCalendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                date_tv.setText(year + "-" + month);
            }
        });

        right_img.setOnClickListener(v14 -> mCalendarView.scrollToNext(true));
    }

    /**
     * Applies a day picked in the calendar. It expects a one-based selectMonth and leaves it
     * zero-based. Picking the day already stored only closes the dialog. Otherwise the new day is
     * stored and the stream is stopped. Cloud mode then reloads clips from the first one, and a
     * connect message is posted.
     */
    private void checkData() {
        String year = selectYear + "";
        String month = selectMonth >= 10 ? selectMonth + "" : "0" + selectMonth;
        String day = selectDay >= 10 ? selectDay + "" : "0" + selectDay;
        String date = year + month + day;
        selectMonth -= 1;
        // The comparison is with the stored text, so a stored date that carries a time part never
        // equals the bare yyyyMMdd.
        if (UserInfoBean.getInstance().getPlayBackDate().equals(date)) {
            calendarDialog.dismiss();
            return;
        }
        UserInfoBean.getInstance().setPlayBackDate(date);
        exitApp();
        curCalendar.set(Calendar.YEAR, selectYear);
        curCalendar.set(Calendar.MONTH, selectMonth);
        curCalendar.set(Calendar.DAY_OF_MONTH, selectDay);
        timeBar_V.setColorScale(null);
        timeBar_V.invalidate();
        timeBar_H.setColorScale(null);
        timeBar_H.invalidate();
        mCalendarView.clearSchemeDate();
        calendarDialog.dismiss();
        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            indexCloud = 0;
            getCloudTime();
        }
        resetRequest();
        isManualTimeOut = true;
    }

    /**
     * Shows the loading views, gives the video bean a fresh matrix state and its views, and makes
     * it the current bean. It replaces any pending MEDIA_CONNECT_YW with one carrying
     * videoWallBean_1. Cloud mode starts progress at 70, and older device protocols also schedule
     * message 114.
     */
    private void resetRequest() {
        process_view_layout_1.setVisibility(View.VISIBLE);
        proView_ll_1.setVisibility(View.VISIBLE);
        proTv_1.setVisibility(View.VISIBLE);
        time_vb_tv_H.setText("");
        // A new MyMatrixState replaces the one the previous stream used.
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
        videoWallBean_1.setSid(SID);
        videoWallBean_temp = videoWallBean_1;
        int value = videoType.getValue();
        if (value == VideoType.CLOUD.getValue()) {
            progress = 70;
        } else {
            String version = deviceInfoBean.getInteractPVersion();
            if (version != null && !VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                handler.sendEmptyMessageDelayed(114, EVENT_DELAY);
            }
        }
        // Cleared so the play button and stopTouch treat the new stream as running.
        isPlayEnd = false;
        getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
        Message message = new Message();
        message.obj = videoWallBean_1;
        message.what = R.id.MEDIA_CONNECT_YW;
        getHandler().sendMessage(message);
    }

    /**
     * Shows the selected day's year and one-based month in the header, for example "2024-3".
     */
    private void setDateStr(CalendarView mCalendarView, TextView date_tv) {
        com.haibin.calendarview.Calendar curTime = mCalendarView.getSelectedCalendar();
        date_tv.setText(curTime.getYear() + "-" + curTime.getMonth());
    }

    /**
     * Pattern input on the lock screen. It is hidden once the pattern attempts run out.
     */
    private LockPatternView lockPatternView;
    private TextView tvLockTip;
    /**
     * Stored pattern hash passed in the intent. onPatternDetected compares the computed HMAC with
     * it.
     */
    private String lockPsd;
    private EditText edtUserName, edtUserPass;
    private Button btn_login;
    private RelativeLayout rlLoginParent;

    /**
     * viewStatus 0 marks the lock screen. The login form is sized now but stays hidden until the
     * pattern attempts are used up.
     */
    private void initLockView() {
        viewStatus = 0;
        setContentView(R.layout.activity_lock);

        View titleView = findViewById(androidx.media.R.id.title);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(titleView.getLayoutParams());
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(devName);
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        titleView.setLayoutParams(layoutParams);

        btnBack = findViewById(R.id.imgbtnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        tvLockTip = findViewById(R.id.tvLockTip);
        lockPatternView = findViewById(R.id.lock_pattern);
        lockPatternView.setOnPatternListener(this);

        initLoginView();
    }

    private void initLoginView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int W = dm.widthPixels;
        int H = dm.heightPixels;
        // Sizes are fractions of the screen. On a 1080-pixel-wide screen the login box is 940 px
        // wide (1080 × 0.8708) with a 78 px left margin.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) (W * 0.87080), (int) (H * 0.20370));
        layoutParams2.setMargins((int) (W * 0.07300), (int) (H * 0.30550), 0, 0);
        rlLoginParent = (RelativeLayout) findViewById(R.id.login_div);
        rlLoginParent.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams params01 = new RelativeLayout.LayoutParams((int) (W * 0.62500), (int) (H * 0.10070));
        params01.leftMargin = (int) (W * 0.10600);
        edtUserName = (EditText) findViewById(R.id.userLogin_name_edit);
        edtUserName.setLayoutParams(params01);
        edtUserName.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (W * 0.62500), (int) (H * 0.10070));
        params.leftMargin = (int) (W * 0.10600);
        params.topMargin = (int) (H * 0.07);

        edtUserPass = (EditText) findViewById(R.id.userLogin_password_edit);
        edtUserPass.setGravity(Gravity.CENTER_VERTICAL);
        edtUserPass.setLayoutParams(params);
        edtUserName.setCompoundDrawables(null, null, null, null);
        edtUserPass.setCompoundDrawables(null, null, null, null);
        edtUserPass.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                // A touch on the right quarter of the password field, x at or beyond 0.75 × its
                // right edge, clears the field. Returning false lets normal touch handling go on.
                if (x >= edtUserPass.getRight() - edtUserPass.getRight() * 0.25) {
                    edtUserPass.setText("");
                }
                return false;
            }
        });
        // The user name is the logged-in account and cannot be edited; only the password is
        // checked.
        edtUserName.setText(UserInfoBean.getInstance().getUserID());
        edtUserName.setEnabled(false);

        btn_login = (Button) findViewById(R.id.btn_login);
        // Compares the MD5 of the typed password with the stored user password hash. A match
        // starts the lock clear on a worker thread. A miss uses up one attempt, and at zero the
        // clear request is sent anyway, which then logs the user out.
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pass = edtUserPass.getText().toString();
                if (pass.equals("")) return;
                String password = "";
                String userPass = UserInfoBean.getInstance().getUserPass();
                password = pass;
                String md5Pass = MD5Util.md5(password);
                if (md5Pass.equals(userPass)) {
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    Thread thread = new Thread(clearDevLockSendable);
                    thread.start();
                    lock = "-1";
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
                    loginErrorCount--;
                    if (loginErrorCount <= 0) {
                        lock = "-1";
                        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                        Thread thread = new Thread(clearDevLockSendable);
                        thread.start();
                    } else {
                        tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), loginErrorCount));
                        tvLockTip.startAnimation(shakeAnimation);
                    }
                }
            }
        });
    }

    /**
     * Base setup, then layout tweaks, view lookup and listener binding, in that order, because
     * initEvents needs the fields that initView fills. Unless isAutoLoad is set, it starts the
     * first request: direct for alarm or older protocols, or through the playback-day list with
     * default 1920×1080, 16000 Hz stream settings for newer ones. The refresh button repeats that
     * choice.
     */
    @Override
    public void initData(final int alarm) {

        super.initData(alarm);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 45;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        txtTime.setLayoutParams(layoutParams);
        txtTime.setVisibility(View.GONE);
        cgySurfaceView = (RelativeLayout) findViewById(R.id.cgyLayoutView_1);
        myMatrixState_1 = new MyMatrixState();
        // Stores the mode as the text "1" or "2". Other paths compare this status with "2" for
        // alarm playback.
        UserInfoBean.getInstance().setVideoStatus(alarm + "");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        header = Headers.getInstance("init");
        initView();
        initEvents();

        // 获取屏幕宽度和高度
        getScreenSize();

        // Positions the popups once the queue is idle, after the new layout has been measured.
        addMyIdleHandler();

        // isAutoLoad is true only while the NOSDCARD fallback rebuilds the view on its way to
        // cloud playback, so no SD request starts then.
        if (!isAutoLoad) {

            if (alarm == 2) {
                getVideoRequest();
            } else {
                String version = deviceInfoBean.getInteractPVersion();
                if (version != null && !VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                    getVideoRequest();
                } else {
                    showProgressBar();
                    videoWallBean_1.setIndex(1);
                    videoWallBean_1.setCgyScrollView(cgyView_1);
                    videoWallBean_1.setMyMatrixState(myMatrixState_1);
                    videoWallBean_1.setProcess_view_layout(process_view_layout_1);
                    videoWallBean_1.setPreviewImg(previewImg);
                    videoWallBean_1.setProTv(proTv_1);
                    videoWallBean_1.setProView(proView_ll_1);
                    videoWallBean_1.setPreviewImg(preViewImg_1);
                    videoWallBean_1.setSid(SID);
                    videoWallBean_1.setIsFullView("0");
                    videoWallBean_1.setVideoWidth(1920);
                    videoWallBean_1.setVideoHeight(1080);
                    videoWallBean_1.audioSampleRateInHz = 16000;
                    videoWallBean_1.audioChannelConfig = 3;
                    videoWallBean_1.setAUDIO_FLAG(0x5b);
                    vedio_width = 1920;
                    vedio_height = 1080;
                    videoWallBean_temp = videoWallBean_1;
                    ithkVideoManager.getPlayBackList(sid);
                }
            }
        }

        refresh_img_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProgressBar();
                progress = 0;

                // Status "0" stops the refresh here, after the progress bar is already shown.
                if (UserInfoBean.getInstance().getVideoStatus().equals("0")) {
                    return;
                }

                if (alarm == 2) {
                    getVideoRequest();
                } else {
                    String version = deviceInfoBean.getInteractPVersion();
                    if (version != null && !VersionComparison.checkVersion("4.0", version.replace("v", ""))) {
                        getVideoRequest();
                    } else {
                        showProgressBar();
                        videoWallBean_1.setIndex(1);
                        videoWallBean_1.setCgyScrollView(cgyView_1);
                        videoWallBean_1.setMyMatrixState(myMatrixState_1);
                        videoWallBean_1.setProcess_view_layout(process_view_layout_1);
                        videoWallBean_1.setPreviewImg(previewImg);
                        videoWallBean_1.setProTv(proTv_1);
                        videoWallBean_1.setProView(proView_ll_1);
                        videoWallBean_1.setPreviewImg(preViewImg_1);
                        videoWallBean_1.setSid(SID);
                        videoWallBean_1.setIsFullView("0");
                        videoWallBean_1.setVideoWidth(1920);
                        videoWallBean_1.setVideoHeight(1080);
                        videoWallBean_1.audioSampleRateInHz = 16000;
                        videoWallBean_1.audioChannelConfig = 3;
                        videoWallBean_1.setAUDIO_FLAG(0x5b);
                        vedio_width = 1920;
                        vedio_height = 1080;
                        videoWallBean_temp = videoWallBean_1;
                        ithkVideoManager.getPlayBackList(sid);
                    }
                }
            }
        });
    }

    /**
     * Restarts the 20-second countdown. Removing message 16 first keeps two one-second chains from
     * running at once.
     */
    private void requestTimeOut() {
        requestTimeOut = 20;
        handler.removeMessages(16);
        handler.sendEmptyMessageDelayed(16, 1000);
    }

    /**
     * Starts a playback connection for the current mode. A cellular device whose SIM is EXHAUSTED,
     * STOP or STOCK gets a data-plan tip and no request. Otherwise the video bean gets default
     * settings and the timeout starts. Cloud mode posts message 0. "v4.0" devices go through
     * resetRequest. Other protocols call getDeviceVideo.
     */
    private void getVideoRequest() {
        String shootSet4G = deviceInfoBean.getShowSet4G();
        if (shootSet4G != null && shootSet4G.equals("1")) {
            SimCardInfoBean simInfoBean = deviceInfoBean.getRemindInfoBean().getSimInfoBean();
            if (simInfoBean != null) {
                String status = simInfoBean.getCardStatus();
                if (status.equals("EXHAUSTED") || status.equals("STOP") || status.equals("STOCK")) {
                    flow_tip_ll.setVisibility(View.VISIBLE);
                    flow_tip_ll.setOnClickListener((v) -> {
                        String sid = deviceInfoBean.getSid();
                        Bundle bundle = new Bundle();
                        String expLocalPub = SpUtil.getShareData(SpConstants.expLocalPub);
                        String modLocalPub = SpUtil.getShareData("modLocalPub");
                        Map<String, String> Params = new HashMap<String, String>();
                        Params.put("sid", sid);
                        Params.put("uid", UserInfoBean.getInstance().getUserID());
                        Params.put("mac", UserInfoBean.getInstance().getMacAddress());
                        Params.put("mod", modLocalPub);
                        Params.put("pcode", ConfigInfo.pcode);
                        Params.put("exp", expLocalPub);
                        Params.put("iccid", deviceInfoBean.getIccid());
                        Params.put("token", UserInfoBean.getInstance().getToken());
                        // The tip opens a web page built from device, user, account and SIM
                        // fields, and the result comes back to this activity as request code 0.
                        String url = ServiceApI.getInstance().convertToUrl((Activity) mContext, TAG, Params, HttpConstants.Paths.getSimInfo, null);
                        bundle.putString("title", "");
                        bundle.putString("url", url);
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 0);
                    });
                    hideRefreshButton();
                    return;
                }
            }
        }
        // These are placeholder stream settings; message 6 and the cached segment names later
        // provide the real size and frame rate.
        videoWallBean_1.setIndex(1);
        videoWallBean_1.setCgyScrollView(cgyView_1);
        videoWallBean_1.setMyMatrixState(myMatrixState_1);
        videoWallBean_1.setProcess_view_layout(process_view_layout_1);
        videoWallBean_1.setPreviewImg(previewImg);
        videoWallBean_1.setProTv(proTv_1);
        videoWallBean_1.setProView(proView_ll_1);
        videoWallBean_1.setPreviewImg(preViewImg_1);
        videoWallBean_1.setSid(SID);
        videoWallBean_1.setIsFullView("0");
        videoWallBean_1.setVideoWidth(1920);
        videoWallBean_1.setVideoHeight(1080);
        videoWallBean_1.audioSampleRateInHz = 16000;
        videoWallBean_1.audioChannelConfig = 3;
        videoWallBean_1.setAUDIO_FLAG(0x5b);
        vedio_width = 1920;
        vedio_height = 1080;
        videoWallBean_temp = videoWallBean_1;
        requestTimeOut();
        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            Message msg = getHandler().obtainMessage();
            msg.obj = videoWallBean_1;
            msg.what = 0;
            getHandler().sendMessage(msg);
        } else {
            if (deviceInfoBean != null) {
                String version = deviceInfoBean.getInteractPVersion();
                // Non-alarm "v4.0" playback clears the stored date, so setData later picks the
                // latest recorded day.
                if (version != null && deviceInfoBean.getInteractPVersion().equals("v4.0")) {
                    isPlayEnd = false;
                    if (!isAlarm) {
                        UserInfoBean.getInstance().setPlayBackDate("");
                    }
                    resetRequest();
                } else {
                    getDeviceVideo(videoWallBean_1);
                }
            }
        }
    }

    /**
     * Looks up the video area, title and control views and builds the popups. The UVRM2M channel
     * moves the title's right button and the portrait capture buttons into a vertical popup, and
     * initEvents binds listeners to whatever these fields finally hold. It then picks time bars or
     * scale panels by protocol and disables the controls until rendering starts.
     */
    private void initView() {

        cgyView_1 = (RelativeLayout) findViewById(R.id.cgyLayoutView_1);
        cgyView_1.setBackgroundResource(0);
        View videoRl1 = findViewById(R.id.video_rl_1);
        View videoRl2 = findViewById(R.id.video_rl_2);
        View videoRl3 = findViewById(R.id.video_rl_3);
        View videoRl4 = findViewById(R.id.video_rl_4);
        process_view_layout_1 = (RelativeLayout) findViewById(R.id.process_view_layout_1);

        proView_ll_1 = findViewById(R.id.proView_ll_1);
        proTv_1 = (TextView) findViewById(R.id.proTv);
        preViewImg_1 = (ImageView) findViewById(R.id.previewImg);

        // A video wall shows four tiles; otherwise only the first tile is visible at full weight.
        if (isVideoWall) {
            LinearLayout views1 = findViewById(R.id.video_ll_1);
            LinearLayout views2 = findViewById(R.id.video_ll_2);
            views1.setWeightSum(2);
            views2.setWeightSum(2);
            videoRl1.setVisibility(View.VISIBLE);
            videoRl2.setVisibility(View.VISIBLE);
            videoRl3.setVisibility(View.VISIBLE);
            videoRl4.setVisibility(View.VISIBLE);
        } else {
            LinearLayout views1 = findViewById(R.id.video_ll_1);
            LinearLayout views2 = findViewById(R.id.video_ll_2);
            views1.setWeightSum(1);
            views2.setWeightSum(1);
            videoRl1.setVisibility(View.VISIBLE);
            videoRl2.setVisibility(View.GONE);
            videoRl3.setVisibility(View.GONE);
            videoRl4.setVisibility(View.GONE);
        }

        previewImg = (ImageView) findViewById(R.id.previewImg);
        previewImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showControllerPopWindow();
            }
        });
        time_vb_tv_V = (TextView) findViewById(R.id.time_vb_tv);
        scalePanel_V = (ScalePanel) findViewById(R.id.scalePanel_V);
        screenshotImg_VB_V = (ImageView) findViewById(R.id.screenshotImg_VB_V);
        recordVideo_VB_H = (ImageView) findViewById(R.id.recordView_vb_img_V);
        parent = (RelativeLayout) findViewById(R.id.video_chat_root);

        titleView = findViewById(R.id.title_layout);
        title_left_ll = findViewById(R.id.title_left_ll);
        title_right_ll = findViewById(R.id.title_right_ll);
        title_left_img = (ImageView) findViewById(R.id.title_left_img);
        title_right_img = (ImageView) findViewById(R.id.title_right_img);
        title_center_txt = (TextView) findViewById(R.id.title_center_txt);

        playImg = (ImageView) findViewById(R.id.playImg_V);
        recordVideo_VB_V = (ImageView) findViewById(R.id.recordView_vb_img_V);

        if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
            fastforward_vb_img_V = findViewById(R.id.fastforward_vb_img_V);
            retreatquickly_VB_V = findViewById(R.id.retreatquickly_VB_V);
            fastforward_vb_img_V.setOnClickListener(this);
            retreatquickly_VB_V.setOnClickListener(this);
        }
        findViewById(R.id.controlView_LL).setVisibility(View.GONE);
        title_center_txt.setText(devName);
        title_left_img.setImageResource(R.drawable.selector_title_back_image);
        title_right_img.setImageResource(R.drawable.selector_fullscreen_btn);

        title_left_img.setVisibility(View.VISIBLE);
        title_right_img.setVisibility(View.VISIBLE);

        // A cached snapshot named after the sid fills the preview until video renders, and a
        // failed decode leaves the preview empty.
        String filePath = ConfigInfo.IMGPATH + sid + ".jpg";
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeFile(filePath);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap != null) {
            previewImg.setImageBitmap(bitmap);
        }

        controlBottomView = getLayoutInflater().inflate(R.layout.play_back_video_control, null);
        controlTopView = getLayoutInflater().inflate(R.layout.controler_top_vb, null);

        controlRightView = getLayoutInflater().inflate(R.layout.play_back_video_control_right, null);
        recordTimeView = getLayoutInflater().inflate(R.layout.video_record_time, null);
        controlerBottom = new PopupWindow(controlBottomView);
        controlerTop = new PopupWindow(controlTopView);
        controlRightPopupWindow = new PopupWindow(controlRightView);

        // On this channel the portrait screenshot, record and fullscreen buttons are replaced by
        // those in the vertical bottom popup.
        if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
            controlBottomVView = getLayoutInflater().inflate(R.layout.play_back_video_control_bottom_v, null);
            controlerBottomV = new PopupWindow(controlBottomVView);

            title_right_ll.setVisibility(View.GONE);
            title_right_ll = controlBottomVView.findViewById(R.id.title_right_ll);

            screenshotImg_VB_V = controlBottomVView.findViewById(R.id.screenshotImg_VB_V);
            recordVideo_VB_V = controlBottomVView.findViewById(R.id.recordView_vb_img_V);

            voiceImg_V = controlBottomVView.findViewById(R.id.voiceImg_V);
            voiceImg_V.setOnClickListener(this);
        }
        // The landscape capture buttons sit in the right-hand popup.
        recordVideo_VB_H = controlRightView.findViewById(R.id.recordVideo_VB_H);
        screenshotImg_VB_H = controlRightView.findViewById(R.id.screenshotImg_VB_H);

        durationTextView = (TextView) controlBottomView.findViewById(R.id.duration);
        playedTextView = (TextView) controlBottomView.findViewById(R.id.has_played);
        scalePanel_H = controlBottomView.findViewById(R.id.scalePanel_H);
        back_btn_H = controlTopView.findViewById(R.id.imgBtn_back);
        fullImg_H = controlTopView.findViewById(R.id.fullImg_H);
        time_vb_tv_H = (TextView) controlTopView.findViewById(R.id.time_vb_tv_H);

        TextView txtSid = controlTopView.findViewById(R.id.txtSid);
        txtSid.setText(devName);
        setPreviewImageLayoutParams();

        timeBar_V = findViewById(R.id.timeBar);
        timeBar_H = controlBottomView.findViewById(R.id.timeBar_h);
        timeBar_H.setOnClickListener(v -> {
        });
        if (deviceInfoBean != null) {
            String version = deviceInfoBean.getInteractPVersion();
            if (version != null && deviceInfoBean.getInteractPVersion().equals("v4.0")) {
                scalePanel_V.setVisibility(View.GONE);
                scalePanel_H.setVisibility(View.GONE);
                timeBar_V.setVisibility(View.VISIBLE);
                timeBar_H.setVisibility(View.VISIBLE);
                initTimeBar();
            } else {
                timeBar_V.setVisibility(View.GONE);
                timeBar_H.setVisibility(View.GONE);
                scalePanel_V.setVisibility(View.VISIBLE);
                scalePanel_H.setVisibility(View.VISIBLE);
            }
        }

        // Disables the controls until a Start_Render_Vedio message enables them.
        setAllViewEnabled();
        if (deviceInfoBean != null) {
            time_vb_tv_V.setOnClickListener((v) -> {
                String version = deviceInfoBean.getInteractPVersion();
                // The version text without "v" or "V" is compared as a string. "4.1" counts as at
                // least "4.0" and opens the calendar, while "3.9" does not.
                if (version != null && version.replace("v", "").replace("V", "").compareTo("4.0") >= 0) {
                    if (calendarDialog != null) {
                        calendarDialog.show();
                    }
                } else {
                    if (videoType == VideoType.CLOUD) {
                        if (calendarDialog != null) {
                            calendarDialog.show();
                        }
                    } else {
                        // Older protocols use a wheel picker for local playback. The picked time
                        // becomes the stored playback date, and the stream is reset and requested
                        // again for that time.
                        MyDialog.dialog2BtnTimePicker(mContext, oldDateStr, mContext.getString(R.string.select_time), mContext.getString(com.camera.lib.R.string.cancel), mContext.getString(R.string.ok), new MyDialog.Dialog2TimePickerListener() {
                            @Override
                            public void rightOnclick(WheelMain wheelMain) {
                                oldDate = wheelMain.getTime();
                                UserInfoBean.getInstance().setPlayBackDate(oldDate);
                                setAllViewEnabled();
                                exitApp();
                                resetRequest();
                                isManualTimeOut = true;
                                getDeviceVideo(videoWallBean_1);
                            }

                            @Override
                            public void leftOnclick() {

                            }

                            @Override
                            public void dismiss() {

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Resets the record, play and screenshot icons to their idle images and disables the scale
     * panels and every playback button.
     */
    private void setAllViewEnabled() {
        recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);
        recordVideo_VB_H.setImageResource(R.drawable.selector_record_btn);
        playImg.setImageResource(R.drawable.selector_vp_play_btn);
        screenshotImg_VB_V.setImageResource(R.drawable.selector_screenshot_btn);

        scalePanel_H.setEnabled(false);
        scalePanel_V.setEnabled(false);
        playImg.setEnabled(false);
        screenshotImg_VB_V.setEnabled(false);
        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        screenshotImg_VB_H.setEnabled(false);
    }

    /**
     * Must run after initView, because these views, some of them inside popups, are looked up
     * there.
     */
    private void initEvents() {
        fullImg_H.setOnClickListener(this);
        title_right_ll.setOnClickListener(this);
        playImg.setOnClickListener(this);
        screenshotImg_VB_V.setOnClickListener(this);
        recordVideo_VB_V.setOnClickListener(this);
        recordVideo_VB_H.setOnClickListener(this);
        screenshotImg_VB_H.setOnClickListener(this);

        scalePanel_V.setValueChangeListener(this);
        scalePanel_H.setValueChangeListener(this);
        back_btn_H.setOnClickListener(this);
        title_left_ll.setOnClickListener(this);
    }

    /**
     * Checks the storage-write permission before a capture. isPic 1 takes a screenshot, anything
     * else toggles recording. Without the permission it explains, asks, and continues only when
     * every requested permission is granted. A permanent denial offers the system settings page
     * instead.
     */
    private void goScreenShot(int isPic) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (XXPermissions.isGranted(mContext, perms)) {
            if (isPic == 1) {
                screenShot();
            } else {
                recordVideo();
            }
        } else {
            MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.screen_perssion), getString(com.camera.lib.R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                @Override
                public void rightOnclick() {
                    XXPermissions.with(mContext).permission(perms).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (!all) {
                                return;
                            }
                            if (isPic == 1) {
                                screenShot();
                            } else {
                                recordVideo();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                MyDialog.dialog2Btn(mContext, getString(R.string.permission_tip), getString(R.string.screen_perssion_tip), getString(com.camera.lib.R.string.cancel), getString(R.string.to_authorize), new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void rightOnclick() {
                                        XXPermissions.startPermissionActivity(mContext, permissions);
                                    }

                                    @Override
                                    public void leftOnclick() {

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
        }
    }

    @Override
    public void onClick(View v) {
        // 截屏
        if (v == screenshotImg_VB_V || v == screenshotImg_VB_H) {
            // Captures only after playback has started. API 29 and later capture at once; lower
            // levels check the storage permission first.
            if (!isPlayStart) return;
            if (Build.VERSION.SDK_INT >= 29) {
                screenShot();
            } else {
                goScreenShot(1);
            }
        }
        // 播放停止按钮
        if (v == playImg) {
            if (!isPlayStart) return;
            hideControllerDelay();
            // 播放完成
            if (isPlayEnd) {
                // After the end, the play button posts BACKVIDEO_END instead of toggling pause.
                getHandler().sendEmptyMessage(R.id.BACKVIDEO_END);
                return;
            }

            // Resumes or pauses, then flips the flag, so it always matches the state just
            // requested.
            if (isPaused) {
                startPlayVideo();
            } else {
                pausePlayVideo();
            }
            isPaused = !isPaused;
        }
        // 全屏按钮
        if (v == fullImg_H || v == title_right_ll) {
            screenToSwitch();
        }
        // 头部返回按钮
        if (v == back_btn_H || v == title_left_ll) {
            // The back and title-back buttons share onBackPressed, which first leaves landscape
            // mode.
            onBackPressed();
        }
        // 录像按钮
        if (v == recordVideo_VB_V || v == recordVideo_VB_H) {
            // 播放未开始不能录像
            if (!isPlayStart) return;
            if (Build.VERSION.SDK_INT >= 29) {
                recordVideo();
            } else {
                goScreenShot(0);
            }
        }

        // Fast-forward moves 29 seconds ahead of the shown time, for example 10:00:00 to 10:00:29.
        // It moves only while the target is before the recording's end, then seeks and resumes if
        // paused.
        if (v == fastforward_vb_img_V) {
            Date datePlayVideoInitTime = StrToDate(playVideoInitTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(datePlayVideoInitTime);
            calendar.add(Calendar.SECOND, 29);

            if (calendar.before(endTime)) {
                scalePanel_V.setCalendar(calendar);
                Date date = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                valueChangeEnd(calendar);
            }
        }

        // Rewind moves 31 seconds back, only while the target is after the recording's start.
        if (v == retreatquickly_VB_V) {
            Date datePlayVideoInitTime = StrToDate(playVideoInitTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(datePlayVideoInitTime);
            calendar.add(Calendar.SECOND, -31);

            if (calendar.after(startTimeCalendar)) {
                scalePanel_V.setCalendar(calendar);
                Date date = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
                valueChangeEnd(calendar);
            }
        }

        if (v == voiceImg_V) {
            if (!isPlayStart) return;
            // Audio changes go to the socket on worker threads; only the icon and the toast change
            // on the UI thread.
            if (audioState) {
                audioState = false;
                if (controlUDPSocket != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            controlUDPSocket.changeAudio("pause");
                        }
                    }).start();
                }
                voiceImg_V.setImageResource(R.drawable.selector_voice_off_btn);
                showCustomToast(R.string.media_live_close_voice, R.mipmap.no_listen);

            } else {
                canSendAudio = false;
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
                voiceImg_V.setImageResource(R.drawable.selector_voice_on_btn);
            }
        }
    }

    /**
     * 截屏
     */
    private void screenShot() {
        // Needs mounted external storage. The control popups are dismissed first.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showCustomToast(R.string.media_live_no_sd_card, R.mipmap.error);
            return;
        }

        if (controlerBottom != null) {
            controlerBottom.dismiss();
        }
        if (controlerTop != null) {
            controlerTop.dismiss();
        }

        // The frame comes from the current bean's socket, and the field is replaced with it before
        // use.
        controlUDPSocket = videoWallBean_temp.getControlUDPSocket();

        if (controlUDPSocket.mDrawImage != null) {
            if (controlUDPSocket.mDrawImage.getBitmap(controlUDPSocket.vedio_width, controlUDPSocket.vedio_height) != null) {
                screenshotImg_VB_V.setEnabled(false);
                screenshotImg_VB_H.setEnabled(false);
                // The frame is read again on a worker thread, where the logo bitmap is decoded and
                // the image is saved. API 29 and later use saveImageToGallery2, while lower levels
                // use shoot with the current playback time.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Bitmap bitmap = controlUDPSocket.mDrawImage.getBitmap(controlUDPSocket.vedio_width, controlUDPSocket.vedio_height);
                        String uid = UserInfoBean.getInstance().getUserID();

                        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.albums_logo);
                        if (Build.VERSION.SDK_INT >= 29) {
                            screenShot.saveImageToGallery2(mContext, uid, netChannel, bitmap, logo);
                        } else {
                            screenShot.shoot(uid, mContext, bitmap, playVideoInitTime, logo, getContentResolver(), netChannel);
                        }
                    }
                }).start();

                showControllerPopWindow();
                handler.sendEmptyMessageDelayed(R.id.SCREENSHOT_SUCCESS, 100);
            } else {
                Toast.makeText(mContext, R.string.media_live_screenshot_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 录制
     */
    private void recordVideo() {

        // Without mounted storage the recording is refused and the controls auto-hide.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            showCustomToast(R.string.media_live_no_sd_card, R.mipmap.error);
            hideControllerDelay();
            return;
        }

        // 停止录制
        if (videoWallBean_temp.isRecordingVideo) {
            // A second press while recording stops it.
            stopRecordVideo();
        } else {
            // 录制视频
            int total = (int) StorageUtil.ByteConversionGB(StorageUtil.getAvailableExternalMemorySize(), 1024 * 1024 * 1f);
            // 手机存储小于50M，不能录制视频
            if (total < 50) {
                // Free space is converted with a 1024 × 1024 divisor before the check, so 40 MB
                // free is refused and 60 MB is allowed.
                showCustomToast(R.string.video_record_memory_low, R.mipmap.error);
                Log.e(TAG, "手机存储不足50MB，不能录制视频");
                return;
            }

            recordVideo_VB_H.setImageResource(R.drawable.selector_record_stop_btn);
            recordVideo_VB_V.setImageResource(R.drawable.selector_record_stop_btn);
            videoWallBean_temp.isRecordingVideo = true;
            // The file is created after the recording flag is set and the icons switch to stop.
            createMp4File();
            View view = findViewById(R.id.title_root);
            // The recording timer sits below the title view: at the title's height in landscape
            // and at 1.5 times it in portrait.
            int y = 0;
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                y = view.getHeight();
            } else {
                y = view.getHeight() + view.getHeight() / 2;
            }
            recordTimeWindow.showAtLocation(view, Gravity.TOP, 0, y);
        }
    }

    /**
     * Seeks the device stream to a scale-panel time. The offset is the absolute difference in
     * seconds from initTime, which is in yyyyMMddHHmmss form. With initTime at 10:00:00 and a
     * target of 10:02:00 the same day, it sends 120. Playback resumes afterwards if it was paused.
     */
    private void valueChangeEnd(Calendar value) {
        if (!isPlayStart) return;
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date sourceDate = null;
        try {
            sourceDate = sf.parse(initTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date desDate = value.getTime();
        final long endTimeValue = Math.abs(desDate.getTime() - sourceDate.getTime()) / 1000;
        new Thread(new Runnable() {
            @Override
            public void run() {
                controlUDPSocket.seekToPoint((int) endTimeValue);
            }
        }).start();

        if (isPaused) {
            startPlayVideo();
        }
    }

    /**
     * Enables the capture buttons and resumes playback: cloud mode resumes the queue, and device
     * mode sends "playback-play" on a worker thread. The controls auto-hide after five seconds.
     */
    private void startPlayVideo() {
        screenshotImg_VB_V.setEnabled(true);
        recordVideo_VB_V.setEnabled(true);
        screenshotImg_VB_H.setEnabled(true);
        recordVideo_VB_H.setEnabled(true);
        showCustomToast(R.string.media_video_play_start, R.mipmap.info);
        playImg.setImageResource(R.drawable.selector_vp_pause_btn);


        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            cloudQueue.play();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.seekControlInfo("playback-play");
                }
            }).start();
        }
        handler.removeMessages(R.id.HIDE_CONTROLWINDOW);
        handler.sendEmptyMessageDelayed(R.id.HIDE_CONTROLWINDOW, 5000);
    }

    /**
     * Any recording is closed before pausing, and capture stays disabled while paused. Cloud mode
     * pauses the queue, and device mode sends "playback-pause".
     */
    private void pausePlayVideo() {
        if (videoWallBean_temp.isRecordingVideo) {
            stopRecordVideo();
        }
        screenshotImg_VB_V.setEnabled(false);
        recordVideo_VB_V.setEnabled(false);
        screenshotImg_VB_H.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        showCustomToast(R.string.media_video_play_paused, R.mipmap.info, true);
        handler.removeMessages(R.id.HIDE_CONTROLWINDOW);
        playImg.setImageResource(R.drawable.selector_vp_play_btn);

        if (videoType.getValue() == VideoType.CLOUD.getValue()) {
            cloudQueue.pause();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    controlUDPSocket.seekControlInfo("playback-pause");
                }
            }).start();
        }
    }

    /**
     * The record buttons are disabled while closeMp4File runs and enabled again after it returns.
     */
    private void stopRecordVideo() {
        recordVideo_VB_H.setImageResource(R.drawable.selector_record_btn);
        recordVideo_VB_V.setImageResource(R.drawable.selector_record_btn);

        recordVideo_VB_V.setEnabled(false);
        recordVideo_VB_H.setEnabled(false);
        closeMp4File();
        recordVideo_VB_V.setEnabled(true);
        recordVideo_VB_H.setEnabled(true);
        recordTimeWindow.dismiss();
    }

    /**
     * Gives the preview a 16:9 box at full screen width; 1080 px wide gives 607 px high. The video
     * area is centred at its own size in landscape and sits under the title in portrait.
     */
    private void setPreviewImageLayoutParams() {
        MyTool.context = context;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        previewImg.setLayoutParams(layoutParams);

        if (cgySurfaceView != null) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                cgySurfaceView.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16);
                params.addRule(RelativeLayout.BELOW, R.id.title_layout);
                cgySurfaceView.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With no pattern attempts left, back is refused until the lock is cleared. In landscape
        // back only returns to portrait.
        if (lockErrorCount > 0) {
            if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                screenToSwitch();
            } else {
                super.onBackPressed();
            }
        } else {
            Toast.makeText(context, R.string.lock_exception, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换屏幕方向
     */
    private void screenToSwitch() {
        // Flips between portrait and landscape. Message 63, 500 ms later, lays out the tip view
        // for the new orientation. Portrait shows the title and playback section with a white
        // status bar, while landscape hides them and removes the status bar tint.
        if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Log.i(TAG, "设置竖屏！");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Message msg = Message.obtain();
            msg.arg1 = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            msg.what = 63;
            handler.sendMessageDelayed(msg, 500);
            // 显示标题头
            titleView.setVisibility(View.VISIBLE);
            findViewById(R.id.backVideo_LL).setVisibility(View.VISIBLE);

            fullScreenChange(true);
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(R.color.white);
        } else if (this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            Log.i(TAG, "设置横屏！");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Message mMessge = Message.obtain();
            mMessge.arg1 = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            mMessge.what = 63;
            handler.sendMessageDelayed(mMessge, 500);

            // 隐藏标题头
            titleView.setVisibility(View.GONE);

            findViewById(R.id.backVideo_LL).setVisibility(View.GONE);
            fullScreenChange(false);
            mTintManager.setStatusBarTintEnabled(false);// 状态栏无背景

        } else {
            Log.e(TAG, "出错了！！！！！！！！！！！！！！！！！");
        }
    }

    /**
     * 显示控制栏
     */
    @Override
    public void showControllerPopWindow() {
        // Toggles the control popups. A showing bottom popup means all three are dismissed.
        // Otherwise portrait shows only the UVRM2M vertical bar, placed 110 px or 140 px up by API
        // level, landscape shows top, bottom and right popups, and the auto-hide timer is
        // restarted.
        if (isFinishing()) return;
        if (controlerBottom.isShowing()) {
            handler.removeMessages(R.id.HIDE_CONTROLWINDOW);
            controlerBottom.dismiss();
            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();
        } else {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                    if (controlerBottomV != null) {
                        if (controlerBottomV.isShowing()) {
                            controlerBottomV.dismiss();
                        } else {
                            if (Build.VERSION.SDK_INT >= 28) {
                                controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                            } else {
                                controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                            }
                        }
                    }
                }
            } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
            }

            hideControllerDelay();
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void hideControllerDelay() {
        // Restarts the five-second auto-hide, so each interaction pushes it back.
        handler.removeMessages(R.id.HIDE_CONTROLWINDOW);
        handler.sendEmptyMessageDelayed(R.id.HIDE_CONTROLWINDOW, 5 * 1000);
    }

    /**
     * Delay in milliseconds before resetRequest's message 114 for older protocols.
     */
    private static final int EVENT_DELAY = 1500;

    /**
     * 播放时间
     */
    private static int year;
    /**
     * Parts of the last parsed playback time. They are static, so playBackTime and current() share
     * them across every instance.
     */
    private static int mounth;
    private static int day;
    private static int hours;
    private static int min;
    private static int sec;

    /**
     * Splits a yyyyMMddHHmmss string into the static fields. Shorter or empty strings change
     * nothing, and a parse error leaves the parts parsed so far in place.
     */
    private void playBackTime(String backTime) {
        if (backTime == null || backTime.equals("")) {
            return;
        }
        if (backTime.length() >= 14) {
            try {
                //每个时间点
                //年
                year = Integer.parseInt(backTime.substring(0, 4));
                //月
                mounth = Integer.parseInt(backTime.substring(4, 6));
                //日
                day = Integer.parseInt(backTime.substring(6, 8));
                //时
                hours = Integer.parseInt(backTime.substring(8, 10));
                //分
                min = Integer.parseInt(backTime.substring(10, 12));
                //秒
                sec = Integer.parseInt(backTime.substring(12, 14));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Advances the static clock by one second, carrying into minutes and hours. Hours are not
     * wrapped, and the method always returns null.
     */
    public String current() {
        seekPosition++;
        sec++;
        if (sec == 60) {
            sec = 0;
            min++;
            if (min == 60) {
                min = 0;
                hours++;
            }
        }
        return null;
    }

    /**
     * Drops the timeout chain and the progress messages before the base teardown, so they cannot
     * fire on a finished activity.
     */
    @Override
    protected void onDestroy() {
        getHandler().removeMessages(R.id.PROGRESS_WALK);
        handler.removeMessages(16);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * After rotation the preview is resized and the popups are placed again once the new layout is
     * idle.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setPreviewImageLayoutParams();
        addMyIdleHandler();
    }

    /**
     * Runs once on the next idle pass, since returning false removes it. It re-sizes and re-shows
     * the popups for the current orientation after layout: full-width bottom, right at 90 px, and
     * top at half the control height in landscape. The UVRM2M bar shows below the video in
     * portrait, and the record timer comes back only while recording.
     */
    @SuppressWarnings({"deprecation"})
    private void addMyIdleHandler() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {

            @Override
            public boolean queueIdle() {

                if (controlerBottom != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerBottom.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerBottom.setWidth(screenWidth);
                    controlerBottom.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }

                if (controlRightPopupWindow != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlRightPopupWindow.update(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
                }

                if (controlerTop != null && getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                    controlerTop.update(0, 0, screenWidth, controlHeight / 2);
                    controlerTop.setWidth(screenWidth);
                    controlerTop.setHeight(controlHeight / 2);
                }

                // The vertical bar is always dismissed and resized here, and the channel check
                // below decides whether it is shown again.
                if (controlerBottomV != null) {
                    controlerBottomV.dismiss();
                    controlerBottomV.update(0, 0, screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    controlerBottomV.setWidth(screenWidth);
                    controlerBottomV.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                if (ConfigInfo.CHANNEL_TYPE.equals(ConfigInfo.CHANNEL_UVRM2M)) {
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        if (Build.VERSION.SDK_INT >= 28) {
                            controlerBottomV.showAsDropDown(cgySurfaceView, 0, -110);
                        } else {
                            controlerBottomV.showAsDropDown(cgySurfaceView, 0, -140);
                        }
                    } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        controlerBottomV.dismiss();
                    }
                }

                // The record timer is placed 110 px down in landscape and 270 px down in portrait
                // before it can be shown again.
                if (recordTimeWindow != null) {
                    recordTimeWindow.dismiss();
                    if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        recordTimeWindow.update(0, 110, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    } else {
                        recordTimeWindow.update(0, 270, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    recordTimeWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    recordTimeWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                // 录像时间提示窗口
                View view = findViewById(R.id.title_root);
                int y = 0;
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    y = view.getHeight();
                } else {
                    y = view.getHeight() + view.getHeight() / 2;
                }
                if (videoWallBean_temp.isRecordingVideo) {
                    recordTimeWindow.showAtLocation(view, Gravity.TOP, 0, y);
                }
                return false;
            }
        });
    }

    /**
     * 显示播放进度等
     */
    @Override
    public void MyHandleMessage(Message msg) {
        // BACKVIDEO_TIME carries the device recording length in seconds in arg1 and is ignored in
        // cloud mode. 3725 s shows "01:02:05".
        if (msg.what == R.id.BACKVIDEO_TIME) {
            if (videoType.getValue() == VideoType.CLOUD.getValue()) {
                return;
            }
            int cmd = msg.arg1;
            int arg1 = cmd;
            int arg2 = cmd / 60;
            int hrs = arg2 / 60;
            int secs = cmd % 60;
            int mins = arg2 % 60;

            durationTextView.setText(String.format("%02d:%02d:%02d", hrs, mins, secs));

            Log.i(TAG, "msg.arg1-->" + msg.arg1);
            Log.i(TAG, "playVideoInitTime--" + playVideoInitTime);
            Log.i(TAG, "报警时间点--" + UserInfoBean.getInstance().getPlayBackDate());

            // playVideoInitTime still holds the compact start time here. It is parsed and kept as
            // initTime for seeks, then rewritten as "yyyy/MM/dd HH:mm:ss".
            playBackTime(playVideoInitTime);

            //开始时间
            initTime = playVideoInitTime;

            playBackTime(initTime);

            String years = year + "";
            String mounths = mounth < 10 ? "0" + mounth + "" : mounth + "";
            String days = day < 10 ? "0" + day + "" : day + "";
            String hourse = hours < 10 ? "0" + hours : hours + "";
            String mines = min < 10 ? "0" + min : min + "";
            String secondes = sec < 10 ? "0" + sec : sec + "";
            playVideoInitTime = years + "/" + mounths + "/" + days + " " + hourse + ":" + mines + ":" + secondes;

            // Local playback labels show midnight of the recording's day until progress updates
            // them.
            if (videoType != VideoType.CLOUD) {
                time_vb_tv_V.setText(years + "/" + mounths + "/" + days + " 00:00:00");
                time_vb_tv_H.setText(years + "/" + mounths + "/" + days + " 00:00:00");
            }

            Date date1 = StrToDate(playVideoInitTime);
            Date date = StrToDate(playVideoInitTime);

            startTimeCalendar = Calendar.getInstance();
            startTimeCalendar.setTime(date);

            // In alarm mode, when the alarm is more than 10 s after the recording start, the start
            // bound moves 10 s earlier.
            if (UserInfoBean.getInstance().getVideoStatus().equals("2")) {
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    String v1 = playVideoInitTime;
                    String v2 = UserInfoBean.getInstance().getPlayBackDate().replace("-", "");
                    long l1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(v1).getTime();
                    long l2 = sdf.parse(v2).getTime();
                    long t = l2 / 1000 - l1 / 1000;
                    if (t > 10) {
                        startTimeCalendar.add(Calendar.SECOND, -10);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The end is the start plus hours, minutes and seconds minus one. For 3725 s that is
            // +1 h, +2 min and +4 s.
            endTime = Calendar.getInstance();
            endTime.setTime(date1);
            endTime.add(Calendar.HOUR, arg1 / 3600);

            endTime.add(Calendar.MINUTE, arg2 % 60);
            endTime.add(Calendar.SECOND, secs - 1);
            scalePanel_H.setStartTime(startTimeCalendar);
            scalePanel_V.setStartTime(startTimeCalendar);
            scalePanel_H.setEndTime(endTime);
            scalePanel_V.setEndTime(endTime);
            scalePanel_V.setCalendar(startTimeCalendar);
            scalePanel_H.setCalendar(startTimeCalendar);

            // The socket comes from videoWallBean_1 after the device reports the length, so seeks
            // and capture use that stream.
            controlUDPSocket = videoWallBean_1.getControlUDPSocket();
        } else if (msg.what == 111) {
            // Message 111 redraws the calendar and bars from the device lists; cloud mode builds
            // them in getCloudTime instead.
            if (videoType.getValue() != VideoType.CLOUD.getValue()) {
                setData();
            }

        } else if (msg.what == 112) {
            // Progress tick. Cloud mode sends a Long offset in obj, while devices whose version is
            // at least "4.0" as text use arg1.
            hideRefreshButton();
            String version = deviceInfoBean.getInteractPVersion();
            if (videoType.getValue() == VideoType.CLOUD.getValue()) {
                if (msg.obj != null) {
                    setTimeBarValue((Long) msg.obj);
                }
            } else {
                if (version != null && version.replace("v", "").replace("V", "").compareTo("4.0") >= 0) {
                    setTimeBarValue(msg.arg1);
                }
            }
        } else if (msg.what == 115) {
            // The cloud clip ended, so the next one in the list starts from its beginning. After
            // the last one, every pending connection message is removed, the controls are
            // disabled, the end view is shown and any recording is closed.
            indexCloud = indexCloud + 1;
            if (indexCloud >= cloudVideoBean.size()) {
                time_vb_tv_V.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                time_vb_tv_H.setText(selectYear + "/" + (selectMonth + 1 > 9 ? (selectMonth + 1) + "" : "0" + (selectMonth + 1)) + "/" + (selectDay > 9 ? selectDay + "" : "0" + selectDay) + " 00:00:00");
                time_vb_tv_V.setVisibility(View.VISIBLE);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                getHandler().removeMessages(R.id.MEDIA_NET_CHECK_START);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_NWZL);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_DKYS);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_DD);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_ZZ);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_CAMERA);
                getHandler().removeMessages(R.id.MEDIA_LOADING);
                getHandler().removeMessages(0);
                getHandler().removeMessages(R.id.play_time);
                getHandler().removeMessages(R.id.monitor_countDown);
                getHandler().removeMessages(R.id.checkNat_finish);
                getHandler().removeMessages(R.id.Start_Render_Vedio);

                setAllViewEnabled();
                isManualTimeOut = false;
                showRefreshButton2(getResources().getString(R.string.media_video_play_end));
                if (videoWallBean_temp.isRecordingVideo) {
                    videoWallBean_temp.isRecordingVideo = false;
                    closeMp4File();
                    if (recordTimeWindow != null) {
                        recordTimeWindow.dismiss();
                    }
                }
            } else {
                VideoBean videoBean = cloudVideoBean.get(indexCloud);
                resetCloudVide(videoBean, null);
            }
        } else if (msg.what == R.id.Start_Render_Vedio) {
            // Rendering has begun, so the connect message is dropped, isSuccess is set and the
            // playback controls are enabled.
            getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
            isSuccess = true;
            scalePanel_H.setEnabled(true);
            scalePanel_V.setEnabled(true);
            playImg.setEnabled(true);
            screenshotImg_VB_V.setEnabled(true);
            recordVideo_VB_V.setEnabled(true);
            screenshotImg_VB_H.setEnabled(true);
            recordVideo_VB_H.setEnabled(true);
            playImg.setImageResource(R.drawable.selector_vp_pause_btn);
        }

        // 视频加载成功
        else if (msg.what == R.id.video_loading_success) {
            // Loading succeeded, so the timeout countdown stops and audio is switched on through
            // the socket on a worker thread.
            handler.removeMessages(16);
            if (ConfigInfo.Media_Link_Type == 4) {
                handler.sendEmptyMessageDelayed(15, 15000);
            }

            if (controlUDPSocket != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        controlUDPSocket.changeAudio("running");
                    }
                }).start();
            }

            setTipViewLayout(1);

            // In cloud mode the first ppsLen and spsLen bytes of the decoder's parameter buffers
            // are copied into the current bean, because the buffers may be longer than their valid
            // content.
            if (videoType.getValue() == VideoType.CLOUD.getValue()) {
                if (null == controlUDPSocket) return;
                if (null == controlUDPSocket.cloudDecoder) return;
                int ppslen = controlUDPSocket.cloudDecoder.getPpsLen();
                int spsLen = controlUDPSocket.cloudDecoder.getSpsLen();
                byte[] ppsBytes = controlUDPSocket.cloudDecoder.getPps();
                byte[] spsBytes = controlUDPSocket.cloudDecoder.getSps();
                byte[] pps = new byte[ppslen];
                byte[] sps = new byte[spsLen];
                System.arraycopy(ppsBytes, 0, pps, 0, ppslen);
                System.arraycopy(spsBytes, 0, sps, 0, spsLen);
                videoWallBean_temp.setPps(pps);
                videoWallBean_temp.setSps(sps);
            }
        }
        // 视频定时
        else if (msg.what == R.id.play_time) {
            // Once a second the shown time moves one second ahead while the recording's end bound
            // has not been reached. The labels change only when neither scale panel is being moved
            // by the user, and "v4.0" devices only unhide the label.
            if (isPaused) return;
            if (this.playVideoInitTime.trim().equals("0")) return;
            Date date = StrToDate(playVideoInitTime);
            Calendar calendar = new GregorianCalendar();
            if (date == null) return;
            calendar.setTime(date);
            if (!endTime.equals(calendar)) {
                calendar.add(Calendar.SECOND, 1);
                Date newDate = calendar.getTime();
                playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(newDate);

                if (!scalePanel_V.isChangeFromInSide && !scalePanel_H.isChangeFromInSide) {
                    if (deviceInfoBean != null) {
                        String version = deviceInfoBean.getInteractPVersion();
                        if (version != null && version.equals("v4.0")) {
                            time_vb_tv_V.setVisibility(View.VISIBLE);
                        } else {
                            time_vb_tv_V.setText(playVideoInitTime);
                            time_vb_tv_H.setText(playVideoInitTime);
                            time_vb_tv_V.setVisibility(View.VISIBLE);
                        }
                    }
                }
                scalePanel_V.setCalendar(calendar);
                scalePanel_H.setCalendar(calendar);
            } else {
                // Reaching the end posts BACKVIDEO_END, marks playback ended, cancels the timer
                // and ticks, disables the controls and closes any recording.
                getHandler().sendEmptyMessage(R.id.BACKVIDEO_END);
                isPlayEnd = true;
                if (timer != null) {
                    timer.cancel();
                }
                getHandler().removeMessages(R.id.play_time);
                playImg.setImageResource(R.drawable.selector_vp_play_btn);

                scalePanel_H.setEnabled(false);
                scalePanel_V.setEnabled(false);
                playImg.setEnabled(false);
                screenshotImg_VB_V.setEnabled(false);
                recordVideo_VB_V.setEnabled(false);
                recordVideo_VB_H.setEnabled(false);
                screenshotImg_VB_H.setEnabled(false);

                setAllViewEnabled();
                if (videoWallBean_temp.isRecordingVideo) {
                    videoWallBean_temp.isRecordingVideo = false;
                    closeMp4File();
                    if (recordTimeWindow != null) {
                        recordTimeWindow.dismiss();
                    }
                }
            }
        }

        // 视频播放失败！
        else if (msg.what == -3) {
            // Playback failed: the controls are disabled, a retry button is shown and any
            // recording is closed.
            setAllViewEnabled();
            showRefreshButton(getString(R.string.play_failed));
            if (videoWallBean_temp.isRecordingVideo) {
                videoWallBean_temp.isRecordingVideo = false;
                closeMp4File();
                if (recordTimeWindow != null) {
                    recordTimeWindow.dismiss();
                }
            }
        }
        // 当前视频播放到结尾了
        else if (msg.what == R.id.play_end) {
            // Marks the end so the next play press posts BACKVIDEO_END and stopTouch reconnects
            // instead of seeking.
            isPlayEnd = true;
            showRefreshButton2(getResources().getString(R.string.media_video_play_end));
        }
    }

    /**
     * Parses "yyyy/MM/dd HH:mm:ss" and returns null when the text does not match.
     */
    private Date StrToDate(String dateStr) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    public void updateControllerPopWindow() {

        // Runs only while the controls are showing. It dismisses them and, in landscape, shows the
        // three popups again at their anchors, then restarts the auto-hide. In portrait they stay
        // hidden.
        if (controlerBottom != null && controlerBottom.isShowing()) {

            if (controlerBottom != null && controlerBottom.isShowing()) {
                controlerBottom.dismiss();
            }

            controlerTop.dismiss();
            controlRightPopupWindow.dismiss();

            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                if (controlerBottomV != null) {
                    controlerBottomV.dismiss();
                }

                controlerTop.showAtLocation(parent, Gravity.TOP, 0, 0);
                controlerBottom.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                controlRightPopupWindow.showAtLocation(parent, Gravity.RIGHT, 90, 0);
            }

            hideControllerDelay();
        }
    }

    @Override
    public void onPatternStart() {

    }

    @Override
    public void onPatternCleared() {

    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    /**
     * Hashes the drawn pattern with HMAC-SHA1 and compares the hex result with lockPsd from the
     * intent. A match resets the per-device counter to 5 and builds the video view. A miss shows
     * the remaining attempts and stores them. At zero the pattern view and back button give way to
     * the password login form.
     */
    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {

        String gesturePassword = SHA1Util.hex_hmac_sha1("YOUR_LOCK_HMAC_KEY", LockPatternView.patternToString(pattern));
        if (gesturePassword.equals(this.lockPsd)) {
            UserInfoBean.getInstance().getLockErrorCountMap().put(sid, 5);
            initVideoView();
        } else {
            lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            // The new count goes into UserInfoBean's per-sid map, so leaving and reopening does
            // not restore attempts.
            lockErrorCount--;
            tvLockTip.setTextColor(Color.RED);
            tvLockTip.setText(String.format(getResources().getString(R.string.lock_try_again_count), lockErrorCount));
            Animation shakeAnimation = AnimationUtils.loadAnimation(mContext, R.anim.shake_x);
            tvLockTip.startAnimation(shakeAnimation);

            UserInfoBean.getInstance().getLockErrorCountMap().put(sid, lockErrorCount);
            if (lockErrorCount <= 0) {
                lockPatternView.setVisibility(View.GONE);
                rlLoginParent.setVisibility(View.VISIBLE);
                btn_login.setVisibility(View.VISIBLE);
                tvLockTip.setText(R.string.lock_error_limit);
                tvLockTip.startAnimation(shakeAnimation);

                btnBack.setVisibility(View.INVISIBLE);

            }
        }
    }

    /**
     * Runs on a worker thread started by the login button. It posts mac, sid, uid and token to the
     * clearLock path. A trimmed, case-insensitive "OK" posts CLEAR_LOCK_OK, any other reply posts
     * CLEAR_LOCK_ERROR, and a failed request posts -1, so the UI work happens in handler.
     */
    Runnable clearDevLockSendable = new Runnable() {
        @Override
        public void run() {
            // The sid comes from UserInfoBean, which onCreate set to this device.
            String sid = UserInfoBean.getInstance().getDevSid();
            String uid = UserInfoBean.getInstance().getUserID();
            String token = UserInfoBean.getInstance().getToken();
            String mac = UserInfoBean.getInstance().getMacAddress();

            Map<String, String> Params = new HashMap<String, String>();
            Params.put("mac", mac);
            Params.put("sid", sid);
            Params.put("uid", uid);
            Params.put("token", token);
            ServiceApI.getInstance().doPostRequest((Activity) mContext, TAG, Params, HttpConstants.Paths.clearLock, new RequestListener() {
                @Override
                public void requestSuccess(String url, String tag, String response, Object obj) {
                    if (response.trim().equalsIgnoreCase("OK"))

                    {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_OK);

                    } else

                    {
                        handler.sendEmptyMessage(R.id.CLEAR_LOCK_ERROR);

                    }

                }

                @Override
                public void requestFail(String url, String tag, int requestCode, String errorMsg) {

                    handler.sendEmptyMessage(-1);
                }
            });

        }
    };

    /**
     * Saves the user list and flags the exit before leaving. CLEAR_LOCK_OK has already reset
     * lockErrorCount to 5, so onBackPressed does not refuse.
     */
    public void logOut() {

        userInfos = getUserInfo();
        saveUserInfo();
        isExitLogin = true;
        onBackPressed();

    }

    /**
     * Follows a scale-panel drag. It updates the shown time (labels only for devices with no
     * protocol version) and hides the label in alarm mode. Seeking waits for onValueChangeEnd.
     */
    @Override
    public void onValueChange(float v, Calendar value) {
        if (!isPlayStart) return;
        Date date = value.getTime();
        playVideoInitTime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
        if (deviceInfoBean != null) {
            if (deviceInfoBean.getInteractPVersion() == null) {
                time_vb_tv_V.setText(playVideoInitTime);
                time_vb_tv_H.setText(playVideoInitTime);
            }
            String version = deviceInfoBean.getInteractPVersion();
            if (version != null && com.solrinor.utils.VersionComparison.checkVersion("2.0", version.replace("v", ""))) {
                if (isAlarm) {
                    time_vb_tv_V.setVisibility(View.INVISIBLE);
                } else {
                    time_vb_tv_V.setVisibility(View.VISIBLE);
                }
            } else if (isAlarm) {
                time_vb_tv_V.setVisibility(View.INVISIBLE);
            }
        }
        hideControllerDelay();
    }

    /**
     * Like valueChangeEnd but ignored while paused and without resuming. The seek offset is the
     * absolute difference in seconds from initTime.
     */
    @Override
    public void onValueChangeEnd(Calendar value) {
        if (!isPlayStart || isPaused) return;
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date sourceDate = null;
        try {
            sourceDate = sf.parse(initTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date desDate = value.getTime();
        final long endTimeValue = Math.abs(desDate.getTime() - sourceDate.getTime()) / 1000;
        new Thread(new Runnable() {
            @Override
            public void run() {
                controlUDPSocket.seekToPoint((int) endTimeValue);
            }
        }).start();

    }

    /**
     * Handles the reply for the current path. "OK" copies the server's detection and relay
     * addresses into CheckNatType and UserInfoBean, then posts message 0 with the reply object.
     * Every other reply stops the timeout and the connect message and maps to a base-handler
     * message: NOSDCARD may switch to cloud once, and unknown codes post 1.
     */
    @Override
    public void requestSuccess(String url, String tag, String response, Object obj) {
        if (url.equals(HttpConstants.Paths.current)) {
            if (response.trim().equalsIgnoreCase("OK")) {
                UserInfoBean userInfo = UserInfoBean.getInstance();
                // The tag text carries the JSON body that is parsed for the server settings.
                SolrinorJsonBean jsonBean = JSON.parseObject(tag, SolrinorJsonBean.class);

                serverBean = jsonBean.getServerBean();

                if (serverBean != null) {
                    transitTime = serverBean.getTransVideoLong();
                    serverBean.getVideoStatus();
                    Log.i(TAG, "检测IP地址:" + serverBean.getFirstDetectionIP());
                    CheckNatType.firstIP = serverBean.getFirstDetectionIP();
                    CheckNatType.firstTcpPort = serverBean.getFirstDetectionPortTcp();
                    CheckNatType.firstUdpPort = serverBean.getFirstDetectionPortUdp();
                    CheckNatType.secondIP = serverBean.getSecondDetectionIP();
                    CheckNatType.secondUdpPort = serverBean.getSecondDetectionPortUdp();
                    userInfo.setCL_server_ip(serverBean.getLinkIP());
                    userInfo.setCL_server_tcp_port(serverBean.getLinkPort());
                    userInfo.setZZ_server_ip(serverBean.getTranIP());
                    userInfo.setZZ_server_tcp_port(serverBean.getTranPortTcp());
                    userInfo.setZZ_server_udp_port(serverBean.getTranPortUdp());
                }

                Message msg = getHandler().obtainMessage();
                msg.obj = obj;
                msg.what = 0;
                getHandler().sendMessage(msg);

            } else if (response.trim().equalsIgnoreCase("ERROR")) {
                SolrinorJsonBean jsonBean = JSON.parseObject(tag, SolrinorJsonBean.class);
                if (null == jsonBean) {
                    return;
                }
                String erroMsg = jsonBean.getErrorMsg();

                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // Inside an ERROR reply the codes are hyphenated, such as "NO-VIDEO". A missing
                // code and the three data or token codes post MEDIA_ERROR, while TIME-OUT and
                // unknown codes post 1.
                if (erroMsg == null) {
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);

                } else if (erroMsg.equals("NO-VIDEO")) {
                    getHandler().sendEmptyMessage(R.id.BACKVIDEOFILE_EMPTY);

                } else if (erroMsg.equals("NO-SDCARD")) {
                    getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);

                } else if (erroMsg.equals("NOT-ONLINE")) {
                    Message msg = getHandler().obtainMessage();
                    msg.obj = obj;
                    msg.what = R.id.MEDIA_NOT_ONLINE;
                    getHandler().sendMessage(msg);

                } else if (erroMsg.equals("NODEV")) {
                    getHandler().sendEmptyMessage(R.id.MEDIA_NODEV);

                } else if (erroMsg.equals("ERROR-DATA") || erroMsg.equals("NOREL") || erroMsg.equals("ERROR-TOKEN")) {
                    getHandler().sendEmptyMessage(R.id.MEDIA_ERROR);

                } else if (erroMsg.equals("TIME-OUT")) {
                    // 连接超时
                    getHandler().sendEmptyMessage(1);
                } else {
                    getHandler().sendEmptyMessage(1);
                }
            } else if (response.trim().equalsIgnoreCase("NOVIDEO")) {
                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // 没有视频文件，无法播放
                getHandler().sendEmptyMessage(R.id.BACKVIDEOFILE_EMPTY);
            } else if (response.trim().equalsIgnoreCase("NOSDCARD")) {

                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // Only the first missing-SD reply switches to cloud, and only for devices with
                // cloud storage; later ones show the no-SD message.
                if (isFirst) {
                    isFirst = false;
                    int showCloudStorage = deviceInfoBean.getShowCloudStorage();
                    if (showCloudStorage == 1) {
                        goToCloudStorageVideo();
                    } else {
                        getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                    }
                } else {
                    getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                }

            } else if (response.trim().equalsIgnoreCase("OFFLINE")) {
                // An offline device passes the reply object along with MEDIA_NOT_ONLINE so the
                // base handler can use it.
                hideLoadProBar();
                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // 设备不在线
                Message msg = getHandler().obtainMessage();
                msg.obj = obj;
                msg.what = R.id.MEDIA_NOT_ONLINE;
                getHandler().sendMessage(msg);

            } else if (response.trim().equalsIgnoreCase("NODEV")) {

                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);

                getHandler().sendEmptyMessage(R.id.MEDIA_NODEV);

            } else {
                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                getHandler().sendEmptyMessage(1);
            }
        }
    }

    /**
     * Any HTTP failure closes the progress dialog, stops the connect and timeout messages and
     * shows the error text.
     */
    @Override
    public void requestFail(String url, String tag, int requestCode, String errorMsg) {
        CustomProgress.closeprogress();
        getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
        handler.removeMessages(16);
        showDialog("" + errorMsg);
    }

    /**
     * Handles the device playback-day list. On "OK" the last ";"-separated group's first and last
     * comma fields, joined by "-", become oldDate and the stored playback date. For "a,b,c;d,e,f"
     * that is "d-f". The video request follows. OFFLINE reports the device offline, NOSDCARD may
     * switch to cloud once, and other statuses retry the request.
     */
    @Override
    public void requestSuccess(String status, String result, int requestType, Object obj) {
        if (requestType == RequestType.PLAYBACK.code) {
            TLog.e("视频回放返回数据->" + result);
            if (status.equals("OK")) {
                com.camera.bean.SolrinorJsonBean jsonBean = JSON.parseObject(result, com.camera.bean.SolrinorJsonBean.class);
                oldDateStr = jsonBean.getPlayBack().getVideoDaylist();
                if (StringUtil.isNotEmpty(oldDateStr)) {
                    // An empty day list shows an error toast and requests nothing.
                    String[] strings = oldDateStr.split(";");
                    String s = strings[strings.length - 1];
                    String[] strings1 = s.split(",");
                    oldDate = strings1[0] + "-" + strings1[strings1.length - 1];
                    String version = deviceInfoBean.getVersion();
                    UserInfoBean.getInstance().setDevSid(sid);
                    UserInfoBean.getInstance().setVersion(version);
                    UserInfoBean.getInstance().setPlayBackDate(oldDate);
                    getVideoRequest();
                } else {
                    Toast.makeText(mContext, "Error", Toast.LENGTH_SHORT).show();
                }
            } else if (status.trim().equalsIgnoreCase("OFFLINE")) {
                hideLoadProBar();
                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // 设备不在线
                Message msg = getHandler().obtainMessage();
                msg.obj = obj;
                msg.what = R.id.MEDIA_NOT_ONLINE;
                getHandler().sendMessage(msg);
            } else if (status.trim().equalsIgnoreCase("NOSDCARD")) {
                handler.removeMessages(16);
                getHandler().removeMessages(R.id.MEDIA_CONNECT_YW);
                // isAutoLoad stays true only while initVideoView rebuilds the screen, so initData
                // does not start an SD request before the cloud switch. Both flags are reset
                // afterwards whichever branch ran.
                if (isFirst) {
                    int showCloudStorage = deviceInfoBean.getShowCloudStorage();
                    if (showCloudStorage == 1) {
                        isAutoLoad = true;
                        initVideoView();
                        goToCloudStorageVideo();
                    } else {
                        getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                    }
                    isAutoLoad = false;
                    isFirst = false;
                } else {
                    getHandler().sendEmptyMessage(R.id.MEDIA_NO_SDCARD);
                }
            } else {
                getVideoRequest();
            }
        }
    }

    @Override
    public void requestFail(int requestType, String response, int requestCode) {

    }

    @Override
    public void scrollBy(int i, int i1) {

    }

}
