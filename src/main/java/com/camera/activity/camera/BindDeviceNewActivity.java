/*
 * Runs the screen that hands Wi‑Fi credentials to a camera or gateway and then asks the server
 * whether the device has been bound. Depending on the device type and channel, it plays a
 * sound-wave payload, broadcasts a SmartLink UDP payload, or lists wired devices found by
 * broadcast and sends one of them a code. Most state changes go through one main-thread Handler,
 * which drives the animations, the progress bars and the three-second status polls. Each poll
 * result comes back through requestSuccess or requestFail and is turned into a handler message. A
 * bind result ends the screen, shows the already-bound dialog, or shows a toast.
 */
package com.camera.activity.camera;

import android.content.Context;
import android.content.Intent;
import android.goscam.smartconn.SmartConfig;
import android.goscam.smartconn.SmartConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.activity.bind.BeingConfigActivity;
import com.camera.activity.bind.QrBindActivity;
import com.camera.activity.bind.TipActivity;
import com.camera.activity.mine.HelpActivity;
import com.camera.adapter.EthDeviceAdapter;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.common.manager.ThreadManager;
import com.camera.ethBind.DevInfoBean;
import com.camera.ethBind.EthernetBindLib;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.FontSize;
import com.camera.utils.TLog;
import com.camera.utils.ViewDataUtils;
import com.camera.voice.OutAudio;
import com.camera.widgets.AnimationFrameLayout;
import com.camera.widgets.CustomDialog;
import com.camera.widgets.RadarViewGroup;
import com.camera.widgets.RoundProgressBar;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.smartLink.MySmartLinkUDPSend;
import com.solrinor.utils.SpUtil;
import com.solrinor.voice.AudioRegCommon;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * Acts as the callback for SmartConnection events and for ITHKBindManager responses. The view mode
 * is fixed by initView from type and channel, and then changed only by the switch buttons.
 */
public class BindDeviceNewActivity extends BaseActivity implements SmartConnection.SmartConnectionCallback, ITHKRequestListener {

    /**
     * Passed unchanged as the timeout argument of SmartConnection.api.start in
     * startSmartConfiguration.
     */
    private static final int SMART_CONFIG_TIMEOUT = 86400;

    /**
     * netName, netPassWord and timeZone come from the DeviceBindBean extra, and smartCode is
     * generated once in getBundleExtras. The same values feed the sound payload, the SmartLink
     * payload, the wired-device packet and every status poll.
     */
    private String uid, nickName, netName, netPassWord, smartCode, timeZone;

    private String TAG = "BindDeviceNewActivity";
    /* 控制变量 */
    private String type; //设备类型
    /**
     * Created with the no-argument Handler constructor while the activity is being built on the
     * main thread, so every case below runs on the UI thread. The Timer task and the OutAudio
     * thread therefore post here instead of touching views themselves.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // arg1 carries the 1 to 101 counter produced by MyTimerTask.
                case R.id.PLAYVOICE_PROGRESS_START:
                    int tempProgress = msg.arg1;
                    mRoundProgressBar.setProgress(tempProgress);
                    break;
                case R.id.PLAYVOICE_PROGRESS_STOP:
                    // In these two channels the end of one progress sweep does not finish the
                    // play. Progress is reset and a fresh timer is started with the same period,
                    // so the ring keeps cycling under the "connecting" text until stopSendVoice
                    // cancels it.
                    if (("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) && isPlay) {
                        isPlay = false;
                        progress = 0;
                        if (timer != null) {
                            timer.cancel();
                            timer.purge();
                        }
                        if (null != vociePlayTask) {
                            vociePlayTask.cancel();
                        }
                        bindTipTxt.setText(R.string.connecting);
                        playSwStatusTxt.setText(R.string.connecting);
                        vociePlayTask = new MyTimerTask();
                        timer = new Timer();
                        timer.schedule(vociePlayTask, 0, delayed);
                    } else {
                        // Outside those channels, this path always ends in voicePlayEnd with
                        // isPlay cleared and the timer cancelled, whether or not a play was
                        // marked.
                        if (isPlay) {
                            isPlay = false;
                            queryTxt.setVisibility(View.INVISIBLE);
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }
                            voicePlayEnd();
                        } else {
                            if (isPlay) {
                                isPlay = false;
                                progress = 0;
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                if (null != vociePlayTask) {
                                    vociePlayTask.cancel();
                                }
                                bindTipTxt.setText(R.string.connecting);
                                playSwStatusTxt.setText(R.string.connecting);
                                vociePlayTask = new MyTimerTask();
                                timer = new Timer();
                                timer.schedule(vociePlayTask, 0, 600);
                            } else {
                                isPlay = false;
                                queryTxt.setVisibility(View.INVISIBLE);
                                if (timer != null) {
                                    timer.cancel();
                                    timer.purge();
                                }
                                voicePlayEnd();
                            }
                        }
                    }
                    break;
                case R.id.PLAYVOICE_PROGRESS:
                    // arg2 is the total play time. Dividing it by 100 gives the tick period for a
                    // 0 to 100 sweep, so 6000 becomes a 60 ms period, or about six seconds for the
                    // full ring. Only positive values start a timer.
                    int delayTime = msg.arg2;
                    if (delayTime > 0) {
                        delayed = delayTime / 100;
                        if (vociePlayTask != null) {
                            vociePlayTask.cancel();
                        }
                        vociePlayTask = new MyTimerTask();
                        timer = new Timer();
                        //设置定时器执行的任务,0代表的delay,delayed为执行间隔
                        timer.schedule(vociePlayTask, 0, delayed);
                    }
                    break;
                // The retry step of the SmartLink and wired poll: requestSuccess posts this 3000
                // ms later on WAIT, and the -3 case posts it after a failed request.
                case R.id.BINDSMARTLINK_WAIT:
                    startSmarkLinkCheck();
                    break;
                case R.id.BINDVOICE_WAIT:
                    startVoiceBindCheck();
                    break;
                // REPEAT: the account holds the device already, so it ends as a bind does.
                case R.id.BIND_REPEAT:
                case R.id.BIND_OK:
                    // Only the voice view goes on (its next row): the SmartLink view (a gateway)
                    // and the wired list end here.
                    if (bindModeType == 2 || type.contains("eth")) {
                        EventBus.getDefault().post(new EventCenter<Integer>(1));
                        BaseAppManager.getInstance().exit();
                        finish();
                    }
                    break;
                // Reached when the server answers BINDED. requestSuccess has already stored the
                // admin phone in infoBean, and the dialog reads it from there.
                case R.id.BIND_BINDED:
                    showBindedDialog();
                    break;
                case R.id.BIND_OUTMAX:
                    Toast.makeText(mContext, R.string.bind_outmax, Toast.LENGTH_SHORT).show();
                    break;
                case R.id.BIND_FAIL:
                    Toast.makeText(mContext, R.string.connect_failed, Toast.LENGTH_SHORT).show();
                    break;
                // Network failures of the status polls land in -1 (voice) and -3 (SmartLink or
                // wired). Each shows a toast and then re-polls after three seconds through the
                // matching WAIT message.
                case -1:
                    Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessageDelayed(R.id.BINDVOICE_WAIT, 3000);
                    break;
                case -2:
                    Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 3000);
                    break;
                case -3:
                    Toast.makeText(mContext, R.string.network_anomalies, Toast.LENGTH_SHORT).show();
                    handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 3000);
                    break;
                // Last step of the intro animation chain that initVoiceView starts. It clears the
                // phone and device images, shows the play frame and optionally plays the prompt
                // sound, which releases any earlier MediaPlayer first.
                case R.id.BIND_SHOW_BUTTON:
                    if (!ConfigInfo.getInfoName(mContext).equals("solrinor_Network") && ConfigInfo.isPlayTipVoice) {
                        if (mediaPlayer01 != null) mediaPlayer01.release();
                        mediaPlayer01 = MediaPlayer.create(mContext, R.raw.audio_send_sound_wave);
                        mediaPlayer01.start();
                    }
                    phoneImg.clearAnimation();
                    deviceImg.clearAnimation();
                    phoneImg.setVisibility(View.GONE);
                    deviceImg.setVisibility(View.GONE);
                    bindTipTxt.setText(Html.fromHtml(BindDeviceNewActivity.this.getString(R.string.bind_device_send_voice_connect_wifi)));
                    bindTipTxt.startAnimation(fadeInAnim);
                    frameView.setVisibility(View.VISIBLE);
                    frameView.startAnimation(fadeInAnim);
                    // Only gateway types get the switch to SmartLink at this point.
                    if (type.contains("g1")) {
                        switchVoiceLL.setVisibility(View.VISIBLE);
                    }
                    break;
                // The chain posts device slide, then phone slide 1000 ms later, then the
                // show-button step 6000 ms after that. Counted from the 800 ms delay in
                // initVoiceView, the button appears about 7.8 seconds after the voice view opens.
                case R.id.BIND_START_ANIMATION_01:
                    deviceImg.setVisibility(View.VISIBLE);
                    deviceImg.startAnimation(translationAnim01);
                    handler.sendEmptyMessageDelayed(R.id.BIND_START_ANIMATION_02, 1000);
                    break;
                case R.id.BIND_START_ANIMATION_02:
                    phoneImg.setVisibility(View.VISIBLE);
                    phoneImg.startAnimation(translationAnim02);
                    handler.sendEmptyMessageDelayed(R.id.BIND_SHOW_BUTTON, 6000);
                    break;
                case -5://智能连接进度，满100后判定失败
                    // Each tick moves the bar one step, so 100 steps fail the attempt. At 600 ms a
                    // step that is about 60 seconds, and types containing "y" use 1800 ms, or
                    // about 180 seconds. The first tick comes 1000 ms after broadcastSmartLink(0).
                    if (smartlink_count < 100) {
                        smartlink_progress.setProgress(smartlink_count++);
                        if (type.contains("y")) {
                            handler.sendEmptyMessageDelayed(-5, 1800);
                        } else {
                            handler.sendEmptyMessageDelayed(-5, 600);
                        }
                    } else {
                        stopSmartLink();
                        resetSmartkLinkView();
                    }
                    break;
                // Cases 1 to 4 loop the four Wi‑Fi icon frames every 500 ms for as long as
                // SmartLink runs. stopSmartLink and resetSmartkLinkView break the loop by removing
                // all four what values.
                case 1:
                    smartlink_wifi_img.setImageResource(R.mipmap.connect_wifi1_blank);
                    handler.sendEmptyMessageDelayed(2, 500);
                    break;
                case 2:
                    smartlink_wifi_img.setImageResource(R.mipmap.connect_wifi2_blank);
                    handler.sendEmptyMessageDelayed(3, 500);
                    break;
                case 3:
                    smartlink_wifi_img.setImageResource(R.mipmap.connect_wifi3_blank);
                    handler.sendEmptyMessageDelayed(4, 500);
                    break;
                case 4:
                    smartlink_wifi_img.setImageResource(R.mipmap.connect_wifi4_blank);
                    handler.sendEmptyMessageDelayed(1, 500);
                    break;
            }
        }
    };
    /**
     * Shared singleton: the admin phone written here by a BINDED response is what showBindedDialog
     * later formats into its text.
     */
    private UserInfoBean infoBean = UserInfoBean.getInstance();
    //二唯码
    private ImageView qrImgImageView;
    private TextView switchQrTxt, switchVoiceTxt;
    //播放声音
    private ImageView imagV_play;
    private CustomDialog bindedDialog;
    private MediaPlayer mediaPlayer01;
    private ImageView smartlink_device_img;
    /**
     * True from startPlayVoice until the sweep ends or stopSendVoice runs. onClick uses it,
     * together with progress being 0, to refuse a second play while one is running.
     */
    private boolean isPlay = false;
    private AudioManager audioManager;
    private TextView playSwStatusTxt, smartlink_fail_tv;
    private RoundProgressBar mRoundProgressBar;
    /**
     * Counts plays started from the play button. From the second play on, voicePlayEnd can reveal
     * the QR entry for one channel.
     */
    private int play_click_count = 0;
    private Button smartlink_retry_btn, ok_btn;
    private TextView tip_tv;
    //开关声音线程
    private Thread playVoiceThread = null;
    private int progress = 0;    //声音进度条
    private TimerTask vociePlayTask;
    private Timer timer;
    /**
     * Timer period in milliseconds, set from the arg2 of PLAYVOICE_PROGRESS. It is reused when the
     * channel loop in PLAYVOICE_PROGRESS_STOP restarts the timer.
     */
    private int delayed = 0;

    private ProgressBar smartlink_progress;

    private TextView aginTxt, queryTxt;
    private AnimationFrameLayout afl;
    private int bindModeType = 0;//0，普通声波，1，声波加摄像机，2，智能连接生波加摄像机
    //动画
    private View frameView;
    private OutAudio outAudio;
    /**
     * 是否正在播放音频吗 播放弹出来的wifi名称
     */
    private boolean isPlayVoice = false;
    private ImageView phoneImg, deviceImg;
    private TextView bindTipTxt;
    private Animation translationAnim01, translationAnim02, fadeInAnim;

    //切换声音LL
    private View switchVoiceLL, switchQrLL, img_ll;

    /**
     * Music volume read at creation. onPause restores it after onResume has raised the stream to
     * 80 % of maxVolume.
     */
    private int currentVolume;
    private int maxVolume;
    /**
     * When true, the first voice play also starts a SmartLink broadcast, and switching to
     * SmartLink stops both. isSmartStart keeps a second broadcast from starting while one is
     * active.
     */
    private boolean isVoiceAndSmart = true, isSmartStart = false;

    /**
     * Issues the voice and SmartLink/wired status requests. Because this activity is set as its
     * listener, each response returns in requestSuccess or requestFail.
     */
    private ITHKBindManager ithkBindManager;

    /**
     * Carries the network, type and time zone in from the previous screen, and is written back
     * with the codes before being passed on to TipActivity, QrBindActivity or BeingConfigActivity.
     */
    private DeviceBindBean deviceBindBean;

    View ll_eth, ll_wifi;
    RadarViewGroup radar;
    ListView list_eth;
    View goToQr_ll;
    CheckBox tip_cb;
    View next_LL;
    Button next_btn;
    private EthDeviceAdapter ethDeviceAdapter;
    /**
     * Written on a pool thread by getDeviceInfo and read on the UI thread by the adapter and by
     * the item click, which indexes it by list position.
     */
    private List<DevInfoBean> dataInfoList;
    private EthernetBindLib ethernetBindLib;
    TextView check_tv;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_device_new;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Requires a "deviceBindBean" Serializable extra, because type, name and password are read
        // from it directly. The two codes are generated here and stored back into the bean, so
        // later screens receive the same values that the status polls use.
        uid = BaseApplication.getInstance().getUserId_2();
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        type = deviceBindBean.getType();
        netName = deviceBindBean.getName();
        netPassWord = deviceBindBean.getPass();
        // Six random characters, each a lowercase letter or a digit, for example "a3k9zq". It ends
        // the SmartLink payload, goes in the wired UDP packet and keys the SmartLink/wired status
        // poll.
        smartCode = getCharAndNumr(6);
        provingNumber = getRandom(0, 32767);
        deviceBindBean.setProvingNumber(provingNumber + "");
        deviceBindBean.setSmartCode(smartCode);

        nickName = getString(R.string.camere_default_name);
        timeZone = deviceBindBean.getTimeZone();
        // A null or empty zone from the bean falls back to the phone's default zone ID.
        if (timeZone == null || timeZone.equals("")) {
            timeZone = TimeZone.getDefault().getID();
        }
        bindType = deviceBindBean.getBindType();

    }

    /**
     * Returns a number from start up to max − 1, because nextInt(max) never reaches max.
     */
    private int getRandom(int start, int max) {
        Random rand = new SecureRandom();
        // With (0, 32767): nextInt gives 0 to 32766, "% 32768" leaves that value unchanged, and "+
        // 0" keeps it, so provingNumber lies in 0 to 32766.
        int code = rand.nextInt(max) % (max - start + 1) + start;

        return code;
    }

    /**
     * Incremented on each broadcast round, so the broadcasts carry "1", "2", "3" and so on.
     */
    private int eth_count = 0;

    @Override
    protected void initViewsAndEvents() {
        // The manager must exist before initView, because the wired path and the voice and
        // SmartLink starts may issue status requests right away.
        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);
        ll_eth = findViewById(R.id.ll_eth);
        ll_wifi = findViewById(R.id.ll_wifi);
        radar = (RadarViewGroup) findViewById(R.id.radar);
        list_eth = (ListView) findViewById(R.id.list_eth);
        goToQr_ll = (View) findViewById(R.id.goToQr_ll);
        next_LL = (View) findViewById(R.id.next_LL);
        tip_cb = (CheckBox) findViewById(R.id.tip_cb);
        next_btn = (Button) findViewById(R.id.next_btn);
        check_tv = (TextView) findViewById(R.id.check_tv);
        // Opens the tip screen with the current bean and bindType. The bean already carries
        // smartCode and provingNumber.
        check_tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("bindType", bindType);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGo(TipActivity.class, bundle);
        });
        // The next button only looks clickable while the confirm box is ticked. Its listener below
        // is set either way.
        tip_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, false);
                }
            }
        });
        // Hands the configuration on as a "q2" voice bind. Every branch of the channel check opens
        // BeingConfigActivity with the same bundle.
        next_btn.setOnClickListener(v -> {
            Bundle noyLongBundle = new Bundle();
            deviceBindBean.setType("q2");
            deviceBindBean.setProvingNumber(provingNumber + "");
            deviceBindBean.setNickName(nickName);
            deviceBindBean.setTimeZone(timeZone);
            deviceBindBean.setSmartCode(smartCode);
            deviceBindBean.setBindType(bindType);
            deviceBindBean.setX10BindType("voice");
            deviceBindBean.setName(netName);
            deviceBindBean.setPass(netPassWord);
            noyLongBundle.putSerializable("deviceBindBean", deviceBindBean);
            if ("x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)) {
                readyGo(BeingConfigActivity.class, noyLongBundle);
            } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FEMII)) {
                readyGo(BeingConfigActivity.class, noyLongBundle);
            } else if ("x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                readyGo(BeingConfigActivity.class, noyLongBundle);
            } else {

                readyGo(BeingConfigActivity.class, noyLongBundle);
            }
            // The network name and password are saved to shared preferences before this screen
            // closes, so later screens can read them back.
            SpUtil.putShareData("wifiName", netName);
            SpUtil.putShareData("wifiPass", netPassWord);
            // After finish, the SmartLink sender and its messages are stopped, and BaseAppManager
            // closes the other activities it tracks.
            finish();
            stopSmartLink();
            BaseAppManager.getInstance().exit();

        });
        // The dialog is built up front so that showBindedDialog only has to show it and fill its
        // text.
        initBindedDialog();
        // Types containing "eth" use the wired layout. All other types use the Wi‑Fi layout that
        // initView fills.
        if (type.contains("eth")) {
            ll_eth.setVisibility(View.VISIBLE);
            ll_wifi.setVisibility(View.GONE);
        } else {
            ll_eth.setVisibility(View.GONE);
            ll_wifi.setVisibility(View.VISIBLE);
        }
        initView();

        // The stream volume is read after initView, so these fields are only ready once the views
        // exist. onResume and onPause rely on them.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Starts the wired flow: the library starts on its own thread, the device search begins at
     * once, and tapping a found device sends it the code and starts the status poll.
     */
    private void initEthViewAndEvents() {

        ethernetBindLib = new EthernetBindLib();
        ethDeviceAdapter = new EthDeviceAdapter(mContext);
        list_eth.setAdapter(ethDeviceAdapter);
        startEthBind();
        getDeviceInfo();
        list_eth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DevInfoBean dataInfo = dataInfoList.get(i);
                // The status poll starts before the packet is sent. A WAIT answer keeps it running
                // every three seconds until the server reports a result.
                smartLinkOrEthBindStatus();
                list_eth.setVisibility(View.GONE);
                radar.setVisibility(View.VISIBLE);
                setTitleString(getString(R.string.eth_device_connect));
                ethernetBindLib.sendUdpData(dataInfo.getIp(), smartCode, dataInfo.getSid());
            }
        });
    }

    /**
     * Runs one broadcast round off the UI thread: clears the previous results, broadcasts, and
     * reads the devices that answered.
     */
    private void getDeviceInfo() {
        ThreadManager.getThreadProxyPool().execute(new Runnable() {
            @Override
            public void run() {
                ethernetBindLib.clearDevicesMap();
                // "1 * ++eth_count" is just the incremented counter, so the first round sends "1".
                ethernetBindLib.sendBrocastData(1 * ++eth_count + "");
                dataInfoList = ethernetBindLib.getDevices();
                boolean canShow = (dataInfoList != null) && (dataInfoList.size() > 0);
                // A non-empty result replaces the radar with the list. Otherwise the method
                // schedules itself again from the UI thread, so rounds repeat until at least one
                // device answers or the screen goes away.
                if (canShow) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setTitleString(R.string.eth_device_list);
                            ethDeviceAdapter.addListBottom(dataInfoList);
                            list_eth.setVisibility(View.VISIBLE);
                            radar.setVisibility(View.GONE);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceInfo();
                        }
                    });
                }
            }
        });
    }

    /**
     * start runs on a new thread so that a start that blocks does not hold the UI thread. A null
     * library (non-wired types) means nothing to do.
     */
    private void startEthBind() {
        if (ethernetBindLib != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ethernetBindLib.start();
                }
            }).start();

        }
    }

    /**
     * stop also runs on its own thread. onDestroy calls this after the other teardown steps.
     */
    private void stopEthBind() {
        if (ethernetBindLib != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ethernetBindLib.stop();
                }
            }).start();

        }
    }

    /**
     * Finds every view of the Wi‑Fi layout, then picks the starting mode: wired, SmartLink
     * (bindModeType 2) or sound (bindModeType 0). The type substring checks decide the titles and
     * device images.
     */
    private void initView() {
        // Types containing "z" or "g" get the step-two title. This only takes effect if the wired
        // branch below does not overwrite it.
        if (type.contains("z") || type.contains("g")) {
            setTitleString(getString(R.string.setp_2) + " " + getString(R.string.add_device_wifi));
        } else {
            setTitleString(getString(R.string.send_voice));
        }
        deviceImg = (ImageView) this.findViewById(R.id.deviceImg);
        phoneImg = (ImageView) this.findViewById(R.id.phoneImg);
        frameView = this.findViewById(R.id.frame);
        bindTipTxt = (TextView) findViewById(R.id.bindTipTxt);
        aginTxt = (TextView) findViewById(R.id.chongshiTxt);
        queryTxt = (TextView) findViewById(R.id.queryTxt);
        switchQrTxt = (TextView) findViewById(R.id.switchQrTxt);
        switchVoiceTxt = (TextView) findViewById(R.id.switchVoiceTxt);

        switchQrLL = findViewById(R.id.switchQrLL);
        switchVoiceLL = findViewById(R.id.switchVoiceLL);
        smartlink_device_img = (ImageView) findViewById(R.id.smartlink_device_img);//设备头像
        smartlink_wifi_img = (ImageView) findViewById(R.id.smartlink_wifi_img);//WiFi头像
        smartlink_progress = (ProgressBar) findViewById(R.id.progress);
        smartlink_fail_tv = (TextView) findViewById(R.id.smartlink_fail_tv);
        smartlink_retry_btn = (Button) findViewById(R.id.smartlink_retry_btn);
        img_ll = (View) findViewById(R.id.img_ll);
        qrImgImageView = (ImageView) findViewById(R.id.bindDevice_qr_image);
        Spanned text = Html.fromHtml("<u>" + getString(R.string.bind_device_query) + "</u>");
        queryTxt.setText(text);
        queryTxt.setVisibility(View.INVISIBLE);

        bindTipTxt.setTextSize(FontSize.getFontSize(mContext, 20));
        aginTxt.setTextSize(FontSize.getFontSize(mContext, 16));
        switchVoiceTxt.setTextSize(FontSize.getFontSize(mContext, 15));
        switchQrTxt.setTextSize(FontSize.getFontSize(mContext, 15));
        queryTxt.setTextSize(FontSize.getFontSize(mContext, 15));

        imagV_play = (ImageView) this.findViewById(R.id.imagV_play);
        playSwStatusTxt = (TextView) this.findViewById(R.id.play_status_txt);
        mRoundProgressBar = (RoundProgressBar) this.findViewById(R.id.roundProgressBar);
        mRoundProgressBar.setProgress(0);
        playSwStatusTxt.setTextSize(FontSize.getFontSize(mContext, 18));
        afl = (AnimationFrameLayout) findViewById(R.id.search_animation_wf_main);
        // These clicks all arrive in onClick, which compares the view identity or ID.
        smartlink_retry_btn.setOnClickListener(this);
        switchVoiceLL.setOnClickListener(this);
        switchQrLL.setOnClickListener(this);
        queryTxt.setOnClickListener(this);
        imagV_play.setOnClickListener(this);
        goToQr_ll.setOnClickListener(this);
        // setFillAfter keeps each image at its end position after the slide, until
        // BIND_SHOW_BUTTON clears the animation.
        translationAnim01 = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in);
        translationAnim01.setFillAfter(true);
        translationAnim02 = AnimationUtils.loadAnimation(mContext, R.anim.slide_left_in);
        translationAnim02.setFillAfter(true);
        fadeInAnim = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        if (type.contains("eth")) {
            setTitleString(getString(R.string.eth_device_search));
            initEthViewAndEvents();
        } else {
            // In these two channels every Wi‑Fi type starts in SmartLink mode. Elsewhere only the
            // exact type "g1" does, and all other types start in sound mode.
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                isVoiceAndSmart = true;//不管二唯码还是声音，只要有这两个渠道这里都要设为true
                if (type.equals("g1") || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                    frameView.setVisibility(View.VISIBLE);
                    bindModeType = 2;
                    initSmartLinkView();
                } else {
                    initVoiceView();
                }
            } else {
                isVoiceAndSmart = true;
                if (type.equals("g1")) {
                    frameView.setVisibility(View.VISIBLE);
                    bindModeType = 2;
                    initSmartLinkView();
                } else {
                    initVoiceView();
                }
            }
            // The checks are substring checks taken in order, so the first match wins. "j1" and
            // "j2" reuse the q images, and a channel match below overrides all of them with the
            // camera image.
            if (type.contains("i1")) {
                smartlink_device_img.setImageResource(R.mipmap.c_i1_off);
            } else if (type.contains("i2")) {
                smartlink_device_img.setImageResource(R.mipmap.c_i2_off);
            } else if (type.contains("q1")) {
                smartlink_device_img.setImageResource(R.mipmap.c_q1_off);
            } else if (type.contains("q2")) {
                smartlink_device_img.setImageResource(R.mipmap.c_q2_off);
            } else if (type.contains("j1")) {
                smartlink_device_img.setImageResource(R.mipmap.c_q1_off);
            } else if (type.contains("j2")) {
                smartlink_device_img.setImageResource(R.mipmap.c_q2_off);
            } else if (type.contains("z1")) {
                smartlink_device_img.setImageResource(R.mipmap.c_z1_off);
            } else if (type.contains("g1")) {
                smartlink_device_img.setImageResource(R.mipmap.terminal_wg_blue);
            } else if (type.contains("y1")) {
                smartlink_device_img.setImageResource(R.mipmap.c_y1_off);
            }
            if (type.contains("z1") || type.contains("g1")) {
                switchVoiceTxt.setText(R.string.bind_device_switch_smarklink);
            }
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                smartlink_device_img.setImageResource(R.mipmap.c_camera);

            }
        }
        deviceImg.setImageResource(R.mipmap.bind_device);
    }

    /**
     * Resets the screen to sound mode. It stops any prompt sound, hides the SmartLink views, and
     * starts either the short path or the animation chain before the play button can be used.
     */
    private void initVoiceView() {
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
        isPlayVoice = false;
        bindTipTxt.setText(R.string.bind_voice_near);
        qrImgImageView.setVisibility(View.GONE);
        aginTxt.setVisibility(View.INVISIBLE);
        queryTxt.setVisibility(View.INVISIBLE);
        frameView.setVisibility(View.INVISIBLE);
        switchVoiceLL.setVisibility(View.INVISIBLE);
        switchQrLL.setVisibility(View.GONE);
        mRoundProgressBar.setVisibility(View.VISIBLE);
        imagV_play.setVisibility(View.VISIBLE);
        playSwStatusTxt.setVisibility(View.VISIBLE);
        img_ll.setVisibility(View.GONE);
        smartlink_progress.setVisibility(View.GONE);
        String channel = ConfigInfo.getInfoName(mContext);
        // For this channel the animation is skipped and the play frame is shown after 60 ms. Other
        // channels play the optional prompt and run the 800 ms chain.
        if (channel.equals("solrinor_Network")) {
            handler.sendEmptyMessageDelayed(R.id.BIND_SHOW_BUTTON, 60);
        } else {
            if (ConfigInfo.isPlayTipVoice) {
                if (mediaPlayer01 != null) mediaPlayer01.release();
                mediaPlayer01 = MediaPlayer.create(mContext, R.raw.audio_close_to_camera);
                mediaPlayer01.start();
            }

            handler.sendEmptyMessageDelayed(R.id.BIND_START_ANIMATION_01, 800);
        }

        // These are static fields of AudioRegCommon, so the band chosen here stays in effect for
        // every later user in the process until another call sets it again. Types containing "y"
        // or "c1" use the lower band, and "c1" also changes FLY_Y_BITS.
        if (type.contains("y") || type.contains("c1")) {
            AudioRegCommon.SAMPLE_FREQ = 22050;
            AudioRegCommon.FREQ_BEGIN = 5125;
            AudioRegCommon.FREQ_END = 5250;
            AudioRegCommon.FREQ_GAP = 5000;
            AudioRegCommon.mDuration = 50;
            AudioRegCommon.space = 125;
            if (type.contains("c1")) {
                AudioRegCommon.FLY_Y_BITS = 5000;
            } else {
                AudioRegCommon.FLY_Y_BITS = 32767;
            }

        } else {
            AudioRegCommon.SAMPLE_FREQ = 22050;
            AudioRegCommon.FREQ_BEGIN = 6400;
            AudioRegCommon.FREQ_END = 6600;
            AudioRegCommon.FREQ_GAP = 7000;
            AudioRegCommon.mDuration = 100;
            AudioRegCommon.space = 200;
            AudioRegCommon.FLY_Y_BITS = 32767;
        }
    }

    /**
     * Resets the SmartLink progress and failure views, shows the device and Wi‑Fi images, and
     * starts a fresh broadcast with the progress clock. The retry button reuses this same path.
     */
    private void initSmartLinkView() {
        isSmartStart = false;
        smartlink_progress.setProgress(0);
        switchVoiceLL.setVisibility(View.INVISIBLE);
        mRoundProgressBar.setVisibility(View.INVISIBLE);
        imagV_play.setVisibility(View.INVISIBLE);
        smartlink_fail_tv.setVisibility(View.GONE);
        smartlink_retry_btn.setVisibility(View.GONE);
        queryTxt.setVisibility(View.GONE);
        playSwStatusTxt.setVisibility(View.GONE);
        // Gateway types and types starting with "z" keep the switch-back link hidden, so they stay
        // in SmartLink mode.
        if (type.contains("g1") || type.startsWith("z")) {
            switchQrLL.setVisibility(View.INVISIBLE);
        } else {
            switchQrLL.setVisibility(View.VISIBLE);
        }
        img_ll.setVisibility(View.VISIBLE);
        smartlink_progress.setVisibility(View.VISIBLE);
        aginTxt.setVisibility(View.GONE);
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
            switchQrTxt.setText(R.string.go_to_qr);
            smartlink_device_img.setImageResource(R.mipmap.c_camera);
        } else {
            switchQrTxt.setText(R.string.bind_device_switch_vocie);
        }
        if (type.contains("g1")) {
            bindTipTxt.setText(Html.fromHtml(getString(R.string.gateway_connect_wifi)));
        } else {
            bindTipTxt.setText(Html.fromHtml(getString(R.string.bind_device_connect_wifi)));
        }
        // Starting at frame 2 begins the 500 ms Wi‑Fi icon loop.
        handler.sendEmptyMessageDelayed(2, 100);
        broadcastSmartLink(0);
    }

    /**
     * Builds a new sender from getUserinfo and starts it, then schedules the first status poll for
     * three seconds later. from 0 (SmartLink view) also starts the 100-step failure clock. from 1
     * (the play button) runs the broadcast alongside the sound without that clock.
     */
    private void broadcastSmartLink(final int from) {
        isSmartStart = true;
        smartlink_count = 0;
        mySmartLink = new MySmartLinkUDPSend(getUserinfo());
        mySmartLink.startSmartLink();

        handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 3000);
        if (from == 0) {
            handler.sendEmptyMessageDelayed(-5, 1000);
        }
    }

    /**
     * Ends the SmartLink attempt: removes the icon loop and the progress clock, clears
     * isSmartStart and stops the UDP sender. It does not cancel the queued BINDSMARTLINK_WAIT
     * poll, which stopSmarkLinkCheck removes.
     */
    private void stopSmartLink() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(-5);

        isSmartStart = false;
        handler.removeMessages(-5);
        // For these type letters the SmartConnection API is stopped as well. mManualStop then
        // makes handleUiMessage ignore any later match updates.
        if (type.contains("y") || type.contains("i") || type.contains("q") || type.contains("c")) {
            SmartConnection.api.stop();
            mManualStop = true;
        }
        if (mySmartLink != null) {
            mySmartLink.stopSmartLink();
        }
    }

    private LinkedList<String> mLocalUids;
    private String mP2PUid;
    private UiHandler mUiHandler;
    private MySmartLinkUDPSend mySmartLink;
    private String bindType = "0";

    /**
     * Reuses the API's current SmartConfig when there is one, fills in code, SSID, password and
     * user, builds it, installs it, and starts the API with this activity as context and the given
     * callback.
     */
    private void startSmartConfiguration(final String mode, final String code, final String ssid, final String pwd, final String usr, SmartConnection.SmartConnectionCallback callback) {
        SmartConfig config = SmartConnection.api.getConfig();
        if (config == null) {
            config = new SmartConfig();
        }
        config.code = code;// 启动序号
        config.ssid = ssid;
        config.ssid = ssid;
        config.pwd = pwd;
        config.usr = usr;
        config.build();
        SmartConnection.api.config(config);

        int timeout = SMART_CONFIG_TIMEOUT;
        SmartConnection.api.start(this, mode, timeout, callback);
    }

    /**
     * May be called for several devices. Each UID is recorded once, and every call asks mUiHandler
     * to refresh, whether the UID is new or not.
     */
    @Override
    public void onSmartConnnectionMatched(String p2pUid, boolean success, long elapse) {
        // mLocalUids is locked here and in handleUiMessage, so the list is not read while it is
        // being added to from the callback.
        synchronized (mLocalUids) {
            if (!mLocalUids.contains(p2pUid)) {
                mLocalUids.add(p2pUid);
            }
            mUiHandler.sendEmptyMessage(0);
        }

        // A successful match stops the search, and the toast is posted through a main-looper
        // Handler because this callback gives no thread guarantee for UI work.
        if (success) {
            SmartConnection.api.stop();

            final long costInMillSec = elapse;
            new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    Toast.makeText(getBaseContext(), String.format("\ufffd\ufffd\ufffd\ufffdWiFi\ufffd\u0279\ufffd(%s): %d", p2pUid, costInMillSec), Toast.LENGTH_SHORT).show();
                }
            }.sendEmptyMessage(0);
        }
    }

    private boolean mManualStop = false;

    /**
     * The toast is posted with runOnUiThread so it is shown from the main thread.
     */
    @Override
    public void onSmartConnnectionTimeout(String stamp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getBaseContext(), "\ufffd\ufffd\ufffd\ufffdWiFi\ufffd\ufffd\u02b1, \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Walks the recorded UIDs under the same lock as the callback and builds one line per UID with
     * the current time in format2445 form. A UID equal to mP2PUid is tagged "matched", and any
     * other UID "found".
     */
    void handleUiMessage(Message msg) {
        if (mManualStop) {
            return;
        }

        synchronized (mLocalUids) {
            StringBuilder msgBld = new StringBuilder();
            for (String p2puid : mLocalUids) {
                Time localCalendar = new Time();
                localCalendar.setToNow();
                if (p2puid.equals(mP2PUid)) {
                    msgBld.append(p2puid)
                            .append(": ")
                            .append(String.format("matched @%s", localCalendar.format2445()))
                            .append("\n");
                } else {
                    msgBld.append(p2puid)
                            .append(": ")
                            .append(String.format("found @%s", localCalendar.format2445()))
                            .append("\n");
                }
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so a queued message does not keep a destroyed
     * screen alive. Messages that arrive after the activity has gone or is finishing are dropped.
     */
    private static class UiHandler extends Handler {
        private WeakReference<BindDeviceNewActivity> mWeakAct;

        UiHandler(BindDeviceNewActivity act) {
            super(Looper.getMainLooper());
            mWeakAct = new WeakReference<BindDeviceNewActivity>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakAct == null) {
                return;
            }
            BindDeviceNewActivity act = mWeakAct.get();
            if (act == null || act.isFinishing()) {
                return;
            }

            act.handleUiMessage(msg);
        }
    }

    /**
     * Shows the failed state: stops only the icon loop, shows the failure icon, and swaps the
     * progress bar for the failure text and the retry button.
     */
    private void resetSmartkLinkView() {
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);

        smartlink_wifi_img.setImageResource(R.mipmap.failure_wifi_blank);
        smartlink_progress.setVisibility(View.GONE);
        smartlink_fail_tv.setVisibility(View.VISIBLE);
        smartlink_retry_btn.setVisibility(View.VISIBLE);
    }

    private int smartlink_count = 0;

    /**
     * Each block below compares a different view, so at most one of them acts per click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.imagV_play) {
            // A play only starts when idle and at progress 0. Any running play must first end or
            // be stopped by stopSendVoice, which resets progress.
            if (!isPlay && progress == 0) {
                isPlayVoice = true;
                startPlayVoice();
                play_click_count++;
                // The first play also starts a SmartLink broadcast and hides the switch link.
                // isSmartStart stays true until stopSmartLink, so later plays do not broadcast
                // again.
                if (isVoiceAndSmart) {
                    if (!isSmartStart) {
                        broadcastSmartLink(1);
                        switchQrLL.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Opens the QR flow with the current network settings and keeps this screen open, unlike
        // switchQrLL below, which finishes it in those channels.
        if (view == this.goToQr_ll) {
            Bundle noyLongBundle = new Bundle();
            deviceBindBean.setType(type);
            deviceBindBean.setName(netName);
            deviceBindBean.setPass(netPassWord);
            deviceBindBean.setTimeZone(timeZone);
            noyLongBundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGo(QrBindActivity.class, noyLongBundle);
        }
        // Voice output and smart link are both stopped before changing mode. The smart-link view
        // is entered only for the "solrinor_Network" channel or "y" types.
        if (view == this.switchVoiceLL) {
            stopSendVoice();
            if (isVoiceAndSmart) {
                stopSmartLink();
            }
            if (ConfigInfo.getInfoName(mContext).equals("solrinor_Network")) {
                initSmartLinkView();
                bindModeType = 2;
            } else {
                if (type.contains("y")) {
                    initSmartLinkView();
                    bindModeType = 2;
                }
            }
        }

        // In the two channels this link leaves for the QR screen. Elsewhere it returns to sound
        // mode and cancels the QR and SmartLink work, in that order.
        if (view == this.switchQrLL) {
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                Bundle noyLongBundle = new Bundle();
                deviceBindBean.setType(type);
                deviceBindBean.setName(netName);
                deviceBindBean.setPass(netPassWord);
                deviceBindBean.setTimeZone(timeZone);
                noyLongBundle.putSerializable("deviceBindBean", deviceBindBean);
                readyGo(QrBindActivity.class, noyLongBundle);
                finish();
            } else {
                initVoiceView();
                bindModeType = 0;
                stopQrBindCheck();
                stopSmartLink();
            }
        }
        // The two channels open the in-app help. Other channels open a web view with the bind_web
        // URL, titled with the link text.
        if (view == this.queryTxt) {
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
                Intent intent = new Intent();
                intent.setClass(mContext, HelpActivity.class);
                startActivity(intent);
            } else {
                String url = getResources().getString(R.string.bind_web);
                try {
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebViewActivity.class);
                    Bundle mbundle = new Bundle();
                    mbundle.putString("title", queryTxt.getText().toString());
                    mbundle.putString("url", url);
                    intent.putExtras(mbundle);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Retry restarts the whole SmartLink view, including a new sender and the progress clock
        // from zero.
        if (view == this.smartlink_retry_btn) {
            initSmartLinkView();
        }

    }

    private ImageView smartlink_wifi_img;

    /**
     * Builds length characters. For each one a coin flip picks either a letter from 97 to 122 ('a'
     * to 'z') or a digit from 0 to 9. A length of 0 gives "".
     */
    private String getCharAndNumr(int length) {
        Random rand = new SecureRandom();
        String str = "";
        for (int i = 0; i < length; i++) {
            String charOrNum = rand.nextInt(2) % 2 == 0 ? "char" : "num";//输出字母还是数字
            if ("char".equalsIgnoreCase(charOrNum)) {// 字符串
                int choice = rand.nextInt(26) + 97;//取得小写字母
                str += (char) choice;
            } else if ("num".equalsIgnoreCase(charOrNum)) {// 数字
                str += String.valueOf(rand.nextInt(10));
            }
        }
        return str;
    }

    private String getUserinfo() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(netName).append((char) 1).append(netPassWord).append((char) 1).append(smartCode).append("1");
        TLog.i("声波信息—>" + netName);
        return stringBuffer.toString();
    }

    private int provingNumber;

    /*启动声音配对*/
    private void startPlayVoice() {
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
        bindTipTxt.setText(R.string.bind_device_send_voice);
        aginTxt.setVisibility(View.GONE);
        playSwStatusTxt.setText(getString(R.string.bind_play_sw_status_playings));
        isPlay = true;

        int isOpen;
        // isOpen is 1 for an empty or null password, which marks an open network, and 0 otherwise.
        if (TextUtils.isEmpty(netPassWord)) {
            isOpen = 1;
        } else {
            isOpen = 0;
        }
        // provingNumber travels in the sound payload and is also the key of checkVoiceBindStatus,
        // so the server can match the device that heard this play.
        outAudio = new OutAudio(netName, netPassWord, isOpen, provingNumber, handler, 6);

        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {

            outAudio.setNumber(3);
        } else {
            outAudio.setNumber(3);
        }

        // The new thread reference replaces any earlier one. stopSendVoice interrupts whichever
        // thread is stored here.
        playVoiceThread = new Thread(outAudio);
        playVoiceThread.start();
        /*
         * 启动中控的检测
         */
        startVoiceBindCheck();
    }

    /**
     * Returns the sound view to its press-to-play state. It also reveals next_LL, so after any
     * finished or interrupted play the user can go on to BeingConfigActivity once the box is
     * ticked.
     */
    private void voicePlayEnd() {
        next_LL.setVisibility(View.VISIBLE);
        progress = 0;
        if (afl != null) {
            afl.stopAnimation();
        }
        if (mRoundProgressBar != null) {
            mRoundProgressBar.setProgress(0);
        }
        aginTxt.setText(R.string.bind_device_send_vocie_again);
        playSwStatusTxt.setText(getString(R.string.bind_play_sw_status_press));

        if (isPlayVoice) {
            if (type.contains("g1")) {
                switchVoiceLL.setVisibility(View.VISIBLE);
            }
            bindTipTxt.setText(Html.fromHtml(this.getString(R.string.bind_device_send_vocie_end)));
            aginTxt.setVisibility(View.VISIBLE);
            queryTxt.setVisibility(View.INVISIBLE);//无论如何都不显示
            // The QR entry appears only after at least two plays, and only for one of the
            // channels.
            if (play_click_count >= 2) {
                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)) {
                    goToQr_ll.setVisibility(View.VISIBLE);
                }
            }
        } else {
            bindTipTxt.setText(Html.fromHtml(this.getString(R.string.bind_device_send_voice_connect_wifi)));
        }
        if (type.equals("T1")) {
            switchVoiceTxt.setText(R.string.bind_device_switch_smarklink);
        }
        // Cancelling the task stops further ticks. The Timer itself is cancelled by the STOP case
        // or by stopSendVoice.
        if (vociePlayTask != null) {
            vociePlayTask.cancel();
        }
    }

    /**
     * Each call sends one request. Polling goes on only because a WAIT answer posts
     * BINDVOICE_WAIT, which calls this again.
     */
    private void startVoiceBindCheck() {
        checkVoiceBindStatus();

    }

    /**
     * Same request and retry pattern as the voice check, but keyed by smartCode and type. The
     * wired flow uses it too.
     */
    private void startSmarkLinkCheck() {
        smartLinkOrEthBindStatus();
    }

    private void stopVoiceBindCheck() {
        handler.removeMessages(R.id.BINDVOICE_WAIT);
    }

    private void stopSmarkLinkCheck() {
        handler.removeMessages(R.id.BINDSMARTLINK_WAIT);
    }

    /**
     * Interrupts the QR thread if one is stored and removes the queued BIND_WAIT poll.
     */
    private void stopQrBindCheck() {
        if (bindQRThread != null) { //二唯码绑定线程
            bindQRThread.interrupt();
            bindQRThread = null;
        }
        handler.removeMessages(R.id.BIND_WAIT);
    }

    /**
     * Stops every part of a sound play: progress messages, the voice poll, the Timer, the OutAudio
     * thread and the prompt player. It ends with isPlay false and progress 0, so the play button
     * accepts a new press.
     */
    private void stopSendVoice() {
        handler.removeMessages(R.id.PLAYVOICE_PROGRESS_START);
        handler.removeMessages(R.id.PLAYVOICE_START);
        progress = 0;
        stopVoiceBindCheck();
        if (null != timer) {
            timer.cancel();
            timer.purge();
        }

        playSwStatusTxt.setText(this.getString(R.string.bind_play_sw_status_press));
        mRoundProgressBar.setProgress(0);
        afl.stopAnimation();
        handler.removeMessages(R.id.BIND_WAIT);
        if (playVoiceThread != null) {
            playVoiceThread.interrupt();
        }
        if (null != outAudio) {
            outAudio.stopPlay();
            outAudio.interrupt();
        }
        isPlay = false;
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
    }

    /**
     * Runs on the Timer's thread and only posts to handler. Traced from 0, ticks 1 to 101 post
     * START with arg1 1 to 101, the next tick posts STOP and moves progress to 102, and later
     * ticks return at once.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // progress最大为100，之后发送停止消息
            if (progress > 101)
                return; // 防止定时器继续
            else if (progress <= 100) {
                progress++;
                Message message = handler.obtainMessage();
                message.arg1 = progress;
                message.what = R.id.PLAYVOICE_PROGRESS_START;
                handler.sendMessage(message);
            } else {
                progress++;
                handler.sendEmptyMessage(R.id.PLAYVOICE_PROGRESS_STOP);
            }
        }
    }

    /**
     * The play is cut off on pause. Voice mode resets its views once a sound has been played, and
     * the music volume goes back to the level read at creation.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopSendVoice();
        if (bindModeType == 0 && isPlayVoice) {
            voicePlayEnd();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Puts the music stream back to the volume read in initViewsAndEvents.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 9);


    }

    /**
     * Any leftover Timer from before the pause is cancelled and isPlay cleared, so the play button
     * works again after returning. The screen is kept on while this activity is in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        isPlay = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Raises music to 80 % of the maximum, cast down to an int, for example max 15 gives 12,
        // so the sound payload plays loudly enough.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.8), 9);
        if (mRoundProgressBar != null) {
            mRoundProgressBar.setProgress(0);
        }
        if (afl != null) {
            afl.stopAnimation();
        }
    }

    private Thread bindQRThread = null;

    /**
     * provingNumber is sent as text along with the nickname and zone.
     */
    private void checkVoiceBindStatus() {
        ithkBindManager.checkVoiceBindStatus(provingNumber + "", nickName, timeZone);
    }

    /**
     * The same request serves SmartLink and wired binding. smartCode links it to the payload or
     * UDP packet sent earlier.
     */
    private void smartLinkOrEthBindStatus() {
        ithkBindManager.smartLinkOrEthBindStatus(smartCode, nickName, timeZone, type);
    }

    /**
     * Tears down in this order: prompt audio, queued polls, QR thread, SmartLink sender,
     * SmartConnection API, the animation chain, sound play and wired library. The MediaPlayer is
     * released last and set to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
        stopVoiceBindCheck();
        stopQrBindCheck();
        stopSmartLink();
        stopSmarkLinkCheck();
        // The API is stopped and released here regardless of type, while stopSmartLink only stops
        // it for some type letters.
        SmartConnection.api.stop();
        SmartConnection.api.release();
        handler.removeMessages(R.id.BIND_START_ANIMATION_01);
        handler.removeMessages(R.id.BIND_START_ANIMATION_02);
        handler.removeMessages(R.id.BIND_SHOW_BUTTON);
        stopSendVoice();
        stopEthBind();
        if (mediaPlayer01 != null) {
            mediaPlayer01.release();
            mediaPlayer01 = null;
        }
    }

    /**
     * The server's status word arrives in the url argument. OK and REPEAT post bind messages, WAIT
     * re-polls after three seconds unless the screen is finishing, BINDED stores the admin phone,
     * OUTMAX shows a limit toast, and anything else counts as a failure.
     */
    @Override
    public void requestSuccess(String url, String data, int requestCode, Object obj) {
        CustomProgress.closeprogress();

        if (requestCode == RequestType.CHECK_BIND_VOICE.code) {
            // Trimmed and compared case-insensitively, so " ok " counts as OK.
            if (url.trim().equalsIgnoreCase("OK")) {
                handler.sendEmptyMessage(R.id.BIND_OK);
            } else if (url.trim().equalsIgnoreCase("WAIT")) {
                if (!isFinishing()) handler.sendEmptyMessageDelayed(R.id.BINDVOICE_WAIT, 3000);
            } else if (url.trim().equalsIgnoreCase("BINDED")) {
                // data must parse to a SolrinorJsonBean whose info is present, because getInitUser
                // is called on it directly.
                SolrinorJsonBean ij = JSON.parseObject(data, SolrinorJsonBean.class);
                infoBean.setAmdinPhoneNumber(ij.getInfo().getInitUser());
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + ij.getInfo().getInitUser());
            } else if (url.equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (url.equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        } else if (requestCode == RequestType.CHECK_SMART_BIND.code) {
            // Same handling as the voice branch, but a WAIT answer re-arms the SmartLink/wired
            // poll instead.
            if (url.trim().equalsIgnoreCase("OK")) {
                handler.sendEmptyMessage(R.id.BIND_OK);
            } else if (url.trim().equalsIgnoreCase("WAIT")) {
                if (!isFinishing()) handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 3000);
            } else if (url.trim().equalsIgnoreCase("BINDED")) {
                SolrinorJsonBean ij = JSON.parseObject(data, SolrinorJsonBean.class);
                infoBean.setAmdinPhoneNumber(ij.getInfo().getInitUser());
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + ij.getInfo().getInitUser());
            } else if (url.trim().equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (url.trim().equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        }
    }

    /**
     * A failed status request is retried through the handler's network-anomaly cases.
     */
    @Override
    public void requestFail(int httpStatus, String msg, int requestCode) {
        CustomProgress.closeprogress();
        // Once the screen is finishing, no retry is queued. Request codes other than the two
        // status checks are ignored.
        if (isFinishing()) return;
        if (requestCode == RequestType.CHECK_BIND_VOICE.code) {
            handler.sendEmptyMessage(-1);
        } else if (requestCode == RequestType.CHECK_SMART_BIND.code) {
            handler.sendEmptyMessage(-3);
        }
    }

    /**
     * Builds the already-bound dialog once. It slides from the bottom, fills the width and cannot
     * be cancelled with back, so OK is the only way out.
     */
    private void initBindedDialog() {
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog, R.layout.dialog_binded_layout);
        bindedDialog.setCancelable(false);
        Window dialogWindow = bindedDialog.getWindow();
        // 设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置窗体大小
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //弹出动画
        dialogWindow.setWindowAnimations(R.style.up_down_animation);
        initBindedDialogView(dialogWindow);

    }

    /**
     * The title view is kept in tip_tv so showBindedDialog can fill it with the admin phone each
     * time.
     */
    private void initBindedDialogView(Window dialogWindow) {
        tip_tv = (TextView) dialogWindow.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) dialogWindow.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindedDialog.dismiss();
                // Besides dismissing, OK closes the activities that BaseAppManager tracks, which
                // leaves the bind flow.
                BaseAppManager.getInstance().exit();
            }
        });
    }

    /**
     * Shows the dialog only if it is not already showing and the screen is not finishing. Show
     * errors are caught and printed. The text is filled even when show is skipped.
     */
    private void showBindedDialog() {
        if (bindedDialog != null && !bindedDialog.isShowing() && !isFinishing()) {
            try {
                bindedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (tip_tv != null) {
            // Formats bind_binded_camera with the admin phone that requestSuccess stored in
            // infoBean for the BINDED answer.
            String MsgStr = getString(R.string.bind_binded_camera, infoBean.getAdminPhoneNumber());
            tip_tv.setText(MsgStr);
        }
    }
}
