/*
 * Shows the progress of binding a newly configured camera to an account and decides where the user
 * goes next. initViewsAndEvents starts background threads that poll the bind server through
 * ITHKBindManager. Its requestSuccess and requestFail callbacks turn each reply into messages for
 * one Handler, which also runs a one-second countdown and a status image animation. The countdown
 * reads the shared isBindOK and count fields to end the screen: a bound camera leads to a
 * cloud-storage offer or closes the flow, and running out unbound opens Failed2Activity. stopBind
 * and onDestroy cancel pending messages so no poll or tick fires after the screen is gone.
 */
package com.camera.activity.bind;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.InputWifiInfoActivity;
import com.camera.activity.camera.cloud.CloudHomeActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.BeingConfigBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.bean.blue.BlueControlBean;
import com.camera.enum2.BindTypeEnum;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.camera.utils.StringUtil;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;

import de.greenrobot.event.EventBus;

import java.io.File;

/**
 * Implements ITHKRequestListener so the bind manager's results arrive in requestSuccess and
 * requestFail.
 */
public class BeingConfigActivity extends BaseActivity implements
        ITHKRequestListener {

    private final String TAG = "BeingConfigActivity";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_being_config;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing "deviceBindBean" extra fails here. bindType, sid and the other values copied
        // below drive every later branch. nickName is always the default name from a string
        // resource, never taken from the bean.
        deviceBindBean = (DeviceBindBean) bundle
                .getSerializable("deviceBindBean");
        this.type = deviceBindBean.getType();
        this.sid = deviceBindBean.getSid();
        this.provingNumber = deviceBindBean.getProvingNumber();
        this.timeZone = deviceBindBean.getTimeZone();
        this.nickName = getString(R.string.camere_default_name);
        this.smartCode = deviceBindBean.getSmartCode();
        bindType = deviceBindBean.getBindType();
        this.logFilePath = deviceBindBean.getLogFilePath();
        this.netName = deviceBindBean.getName();
        this.netPassWord = deviceBindBean.getPass();
        this.x10BindType = deviceBindBean.getX10BindType();
        this.qr = deviceBindBean.getQr();
        mBlueControlBean = deviceBindBean.getBlueControlBean();
    }

    @Override
    protected void initViewsAndEvents() {
        statusImg = (ImageView) findViewById(R.id.statusImg);
        bind_status_tv = (TextView) findViewById(R.id.bind_status_tv);
        fail_tv = (TextView) findViewById(R.id.fail_tv);
        wifi_pass_correct_btn = (Button) findViewById(R.id.wifi_pass_correct_btn);
        wifi_comp_btn = (Button) findViewById(R.id.wifi_comp_btn);
        wifi_pass_correct_tv = (TextView) findViewById(R.id.wifi_pass_correct_tv);
        wifi_comp_tv = (TextView) findViewById(R.id.wifi_comp_tv);
        count_tv = (TextView) findViewById(R.id.count_tv);
        loadImg = (ImageView) findViewById(R.id.load_img);
        // Only bind types starting with "5" listen for network changes. stopBind unregisters under
        // the same test, so registration and removal stay paired.
        if (bindType.startsWith("5")) {
            registerWifiReceiver();
        }
        // The listener is set before checkBind below sends the first request, so each reply
        // reaches requestSuccess or requestFail.
        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);
        // Starting budget of 120 one-second ticks. If no OK arrives before it runs out, the
        // countdown opens Failed2Activity; an OK replaces it with 18 or 10.
        count = 120;
        if (ConfigInfo.isPlayTipVoice) {
            // The player is released in onDestroy.
            mediaPlayer = MediaPlayer.create(mContext, R.raw.audio_bind_suc);
            mediaPlayer.start();
        }
        // Registering here lets BaseAppManager.exit() close this screen together with the rest of
        // the flow.
        BaseAppManager.getInstance().addActivity(this);
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
        }
        setTitleString(R.string.being_config);
        imgbtnBack.setVisibility(View.VISIBLE);
        // The prefix "4" marks the 4G flow, which gets the loading image; checkStatus(4) hides it
        // on success.
        if (this.bindType.startsWith("4"))
            loadImg.setVisibility(View.VISIBLE);

        if (this.bindType.startsWith("4")) {
            checkStatus(1);
        }
        initBindedDialog();
        // The literal 20 is BIND_SOLRINOR_OK. The first countdown tick comes one second later and
        // then posts itself again every second.
        handler.sendEmptyMessageDelayed(20, 1000);
        // Message 1 starts the status image loop handled by cases 1, 2 and 3.
        handler.sendEmptyMessage(1);
        checkBind();
        // Types other than "5", "4" and Bluetooth also poll smart-link status alongside checkBind,
        // so two polls can report to requestSuccess.
        if (!bindType.startsWith("5") && !bindType.startsWith("4")&&!bindType.startsWith(BindTypeEnum.BLUE_TOOTH.getCode())){
            smartLinkBindStatus();
        }
        wifi_pass_correct_btn.setOnClickListener(this);
        wifi_comp_btn.setOnClickListener(this);
        wifi_pass_correct_tv.setOnClickListener(this);
        wifi_comp_tv.setOnClickListener(this);
    }

    private void registerWifiReceiver() {
        // Returns early once stopBind has set the receiver to null, so it is never registered
        // again after that.
        if (mWifiReceiver == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // On Android O and later the exported flag is passed with the filter; older versions use
        // the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mWifiReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mWifiReceiver, filter);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The button and the text of each action behave the same. This action sends type "5" back
        // to AddDeviceExplainActivity. Other types reopen InputWifiInfoActivity with the bean's
        // type set to "i2". Either way every tracked activity is then closed.
        if (v == wifi_pass_correct_btn||v==wifi_pass_correct_tv) {
            if (this.bindType.startsWith("5"))
                readyGo(AddDeviceExplainActivity.class);
            else {
                Bundle bundle = new Bundle();
                deviceBindBean.setType("i2");
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                readyGo(InputWifiInfoActivity.class, bundle);
            }
            BaseAppManager.getInstance().exit();

        }
        // Opens WifiECActivity, or AddDeviceExplainActivity for "5", but leaves this screen and
        // its countdown running.
        if (v == wifi_comp_btn||v==wifi_comp_tv) {
            if (this.bindType.startsWith("5"))
                readyGo(AddDeviceExplainActivity.class);
            else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                readyGo(WifiECActivity.class, bundle);
            }
        }

    }

    /**
     * Renders bind step i. For non-"4" types the text lists the steps cumulatively; for example, i
     * = 3 shows router connected, server registered and account binding in progress. For "4" types
     * only i = 4, 5 and 6 change the views, and 4 and 6 show the single configured-success line.
     * The countdown calls this with 3 to 6.
     */
    private void checkStatus(int i) {
        if (i == 1) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv.setText("1." + getString(R.string.connect_router));

                statusImg.setImageResource(R.mipmap.icon_bind_camera);
            }
        } else if (i == 2) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv.setText("1."
                        + getString(R.string.success_connect_router)
                        + "\n\n2." + getString(R.string.register_server));

                statusImg.setImageResource(R.mipmap.icon_bind_router);
            }
        } else if (i == 3) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv.setText("1."
                        + getString(R.string.success_connect_router)
                        + "\n\n2."
                        + getString(R.string.success_register_server) + "\n\n3."
                        + getString(R.string.binding_account));

                statusImg.setImageResource(R.mipmap.icon_bind_server);
            }

        } else if (i == 4) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv
                        .setText("1."
                                + getString(R.string.success_connect_router)
                                + "\n\n2."
                                + getString(R.string.success_register_server)
                                + "\n\n3."
                                + getString(R.string.success_binding_account));
                statusImg.setImageResource(R.mipmap.icon_bind_server);

            } else {
                statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_02);
                bind_status_tv.setText(getString(R.string.configure_sucess));
                loadImg.setVisibility(View.INVISIBLE);
            }

        } else if (i == 5) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv
                        .setText("1."
                                + getString(R.string.success_connect_router)
                                + "\n\n2."
                                + getString(R.string.success_register_server)
                                + "\n\n3."
                                + getString(R.string.success_binding_account)
                                + "\n\n");
                statusImg.setImageResource(R.mipmap.icon_bind_server);
            } else
                statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_02);
        } else if (i == 6) {
            if (!this.bindType.startsWith("4")) {
                bind_status_tv
                        .setText("1."
                                + getString(R.string.success_connect_router)
                                + "\n\n2."
                                + getString(R.string.success_register_server)
                                + "\n\n3."
                                + getString(R.string.success_binding_account)
                                + "\n\n4."
                                + getString(R.string.return_camera_list));
                statusImg.setImageResource(R.mipmap.icon_bind_server);
            } else {
                bind_status_tv.setText(getString(R.string.configure_sucess));
                statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_02);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK closes this screen. Result code 2 restarts setup at ReadyCameraActivity with
        // resetType 1.
        if (resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == 2) {
            Bundle bundle = new Bundle();
            deviceBindBean.setResetType(1);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGo(ReadyCameraActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Type "5" returns to ReadyCameraActivity with resetType 1 and closes every tracked
        // activity; other types just finish.
        if (bindType.startsWith("5")) {
            Bundle bundle = new Bundle();
            deviceBindBean.setResetType(1);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGo(ReadyCameraActivity.class, bundle);
            BaseAppManager.getInstance().exit();
        } else {
            finish();
        }
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so that request callbacks arriving after destruction return at once instead of
        // posting messages or toasts.
        isExit = true;
        stopBind();
        // Messages 1 to 3 drive the image loop. stopBind has already removed the poll and
        // countdown messages.
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    /**
     * Halts polling and the countdown. With count at 0 and message 20 removed, no tick reaches the
     * Failed2Activity or BIND_OK branch. It runs from both BIND_BINDED and onDestroy. Setting the
     * receiver to null after unregistering keeps the second call from unregistering it again.
     */
    private void stopBind() {
        handler.removeMessages(BIND_WAIT);
        handler.removeMessages(BINDSMARTLINK_WAIT);
        count = 0;
        handler.removeMessages(20);
        if (bindType.startsWith("5")) {
            if (mWifiReceiver != null) {
                unregisterReceiver(mWifiReceiver);
                mWifiReceiver = null;
            }
        }
    }

    private CustomDialog bindedDialog;
    private TextView tip_tv;
    private Button ok_btn;

    private void initBindedDialog() {
        // Built once in initViewsAndEvents and shown only after a BINDED reply. Because the dialog
        // is not cancelable, the OK button is the way out, and it closes every tracked activity.
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog,
                R.layout.dialog_binded_layout);
        bindedDialog.setCancelable(false);
        Window dialogWindow = bindedDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.up_down_animation);
        initBindedDialogView(dialogWindow);
    }

    private void initBindedDialogView(Window dialogWindow) {

        tip_tv = (TextView) dialogWindow.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) dialogWindow.findViewById(R.id.ok_btn);

        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                bindedDialog.dismiss();
                BaseAppManager.getInstance().exit();
            }
        });
    }

    private void showBindedDialog() {
        // Shows only when not already visible and the activity is not finishing. show() is wrapped
        // because the window may no longer accept it. The text is then filled from initUser, the
        // account named in the BINDED reply.
        if (bindedDialog != null && !bindedDialog.isShowing()
                && !isFinishing()) {
            try {
                bindedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        if (tip_tv != null) {
            String tip = getString(R.string.bind_binded_camera, initUser);
            tip_tv.setText(tip);
        }
    }

    private void checkBind() {
        // Each call runs one check on a new thread, and the result comes back through the
        // listener. The bindType prefix picks the variant: the 4G QR check also sends sid, then
        // come AP and Bluetooth, and otherwise the plain QR check. A null provingNumber is sent as
        // the text "null".
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (bindType.startsWith(BindTypeEnum.QR_4G.getCode())) {
                    ithkBindManager.checkBindSim(sid, provingNumber + "",
                            nickName, timeZone);
                } else if (bindType.startsWith(BindTypeEnum.AP.getCode())) {
                    ithkBindManager.checkBindAp(provingNumber + "", nickName,
                            timeZone);
                } else if (bindType.startsWith(BindTypeEnum.BLUE_TOOTH.getCode())) {
                    ithkBindManager.checkBindBle( provingNumber+"",nickName, timeZone);
                } else {
                    // With an empty qr nothing is sent, so this path produces no callback and no
                    // retry. Only the countdown or the smart-link poll can then end the screen.
                    if (StringUtil.isNotEmpty(qr)) {
                        ithkBindManager.checkBind(provingNumber + "", nickName,
                                timeZone);
                    }
                }
            }
        }).start();
    }

    private BlueControlBean mBlueControlBean;

    private void smartLinkBindStatus() {
        // Same threading as checkBind, sending smartCode and the fixed string "camera".
        new Thread(new Runnable() {
            @Override
            public void run() {
                ithkBindManager.smartLinkOrEthBindStatus(smartCode + "",
                        nickName, timeZone, "camera");
            }
        }).start();
    }

    ImageView statusImg;
    TextView bind_status_tv;
    TextView count_tv;

    TextView fail_tv;
    Button wifi_pass_correct_btn, wifi_comp_btn;
    TextView wifi_pass_correct_tv, wifi_comp_tv;

    private ITHKBindManager ithkBindManager;
    private String provingNumber;
    private String sid;
    private String smartCode;
    private String nickName;
    private String timeZone;
    private String type = "";
    private String qr;
    /**
     * Seconds left on the countdown shown in count_tv. The image loop also compares it with 12.
     */
    private long count = 0;
    /**
     * Set by an OK reply. It switches the countdown's end from Failed2Activity to the success path
     * and stops the unbound image loop.
     */
    private boolean isBindOK = false;
    /**
     * Replaced from the bean. Its first character picks the flow: "4" uses the 4G images and a
     * shorter countdown, and "5" uses the network receiver.
     */
    private String bindType = "0";
    MediaPlayer mediaPlayer;
    private String logFilePath;

    private String netName, netPassWord;

    private DeviceBindBean deviceBindBean;


    ImageView loadImg;
    private boolean isExit = false;
    /**
     * Message codes taken from R.id are app resource ids, far above the literal codes 1, 2, 3, 20
     * and 21 used below, so the cases cannot collide.
     */
    private static final int BIND_WAIT = R.id.BIND_WAIT;
    private static final int BIND_FAIL = R.id.BIND_FAIL;
    private static final int BIND_REPEAT = R.id.BIND_REPEAT;
    private static final int BIND_BINDED = R.id.BIND_BINDED;
    private static final int BIND_OUTMAX = R.id.BIND_OUTMAX;
    private static final int BIND_OK = R.id.BIND_OK;
    private static final int BINDSMARTLINK_WAIT = R.id.BINDSMARTLINK_WAIT;
    private static final int checkNat_finish = R.id.checkNat_finish;
    private static final int LOG_UPLOAD = 21;
    /**
     * Also used as the literal 20 in initViewsAndEvents and stopBind.
     */
    private static final int BIND_SOLRINOR_OK = 20;
    /**
     * Created eagerly; stopBind sets it to null after unregistering it.
     */
    private WifiReceiver mWifiReceiver = new WifiReceiver();

    private String x10BindType;
    /**
     * Created with the default constructor on the main thread, so every case runs there and may
     * touch views. Cases 1 to 3 animate statusImg, 20 is the countdown, and the R.id codes react
     * to server replies.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Poll cases send the request again; the reply decides whether to schedule another
                // poll.
                case BIND_WAIT:
                    checkBind();
                    break;

                case BINDSMARTLINK_WAIT:
                    smartLinkBindStatus();
                    break;
                case LOG_UPLOAD:
                    // Same endpoint the network receiver uses for its upload.
                    if (logFilePath != null) {
                        String url = BaseApplication.getInstance().getLogUrl()
                                + "/uploadLog.do";

                        ithkBindManager.uploadLog(sid, logFilePath, url);
                    }

                    break;
                case BIND_SOLRINOR_OK:
                    // One tick per second. Traced for a Wi-Fi OK with count = 18, the ticks show
                    // 18 down to 1. After showing 14, count is 13 and step 3 appears; after 11
                    // comes step 4, after 8 step 5, and from 5 on step 6 each tick. The tick after
                    // "1 s" finds count 0 and ends the flow 19 s after the OK. With count = 10
                    // only steps 5 and 6 are reached.
                    if (count > 0) {
                        count_tv.setText(count + " s");
                        count--;
                        if (isBindOK && count == 13) {
                            checkStatus(3);
                        } else if (isBindOK && count == 10) {
                            checkStatus(4);
                        } else if (isBindOK && count == 7) {
                            checkStatus(5);
                        } else if (isBindOK && count <= 4) {
                            checkStatus(6);
                        }

                        // A fresh Message is needed because the handled one is recycled after
                        // handleMessage returns. obj carries the parsed BeingConfigBean on to the
                        // final tick.
                        Message mess = new Message();
                        mess.what = msg.what;
                        mess.obj = msg.obj;
                        handler.sendMessageDelayed(mess, 1000);
                    } else {
                        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                                || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                        }
                        // Countdown end. A bound camera goes to BIND_OK unless the reply offers
                        // trial cloud storage.
                        if (isBindOK) {
                            Object obj = msg.obj;

                            Message mess = new Message();
                            mess.what = BIND_OK;
                            mess.obj = msg.obj;

                            if (obj != null) {
                                BeingConfigBean beingConfigBean = (BeingConfigBean) obj;
                                String trialCloudStorage = beingConfigBean
                                        .getTrialCloudStorage();
                                // An empty value or "0" means no trial. Any other value opens
                                // CloudHomeActivity with the bind info using request code 2, marks
                                // a device as added, posts the add-device event and closes the
                                // tracked activities.
                                if (StringUtil.isEmpty(trialCloudStorage) || trialCloudStorage.equals("0")) {
                                    handler.sendMessage(mess);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("bindInfo", beingConfigBean);
                                    readyGoForResult(CloudHomeActivity.class, 2, bundle);
                                    ConfigInfo.isAddDevice = true;
                                    EventBus.getDefault().post(new EventCenter<Integer>(1));
                                    BaseAppManager.getInstance().exit();
                                }

                            } else {
                                handler.sendMessage(mess);
                            }

                        } else {
                            // Not bound before the budget ran out: Failed2Activity receives the
                            // bean and the flow's activities are closed.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("deviceBindBean",
                                    deviceBindBean);
                            readyGo(Failed2Activity.class, bundle);
                            BaseAppManager.getInstance().exit();

                        }
                    }
                    break;
                // Stores x10BindType, then waits 100 ms before checkNat_finish posts the
                // add-device event and closes every tracked activity. REPEAT (the account holds
                // the camera already) ends the same way.
                case BIND_REPEAT:
                case BIND_OK:
                    ConfigInfo.isAddDevice = true;
                    SpUtil.putShareData("x10BindType", x10BindType);

                    handler.sendEmptyMessageDelayed(checkNat_finish, 100);
                    break;
                // A refused bind says why; the countdown then ends in Failed2Activity.
                case BIND_OUTMAX:
                    Toast.makeText(mContext, R.string.bind_outmax, Toast.LENGTH_SHORT).show();
                    break;
                case BIND_FAIL:
                    Toast.makeText(mContext, R.string.connect_failed, Toast.LENGTH_SHORT).show();
                    break;
                case BIND_BINDED:
                    // Stops polling and the countdown first, so the countdown's Failed2Activity
                    // ending cannot replace the dialog.
                    stopBind();
                    showBindedDialog();
                    break;

                case checkNat_finish:
                    EventBus.getDefault().post(new EventCenter<Integer>(1));
                    BaseAppManager.getInstance().exit();
                    break;
                // Frame 1 always moves to frame 2 after 500 ms. Before binding, frames 2 and 3
                // return to 1, so the image flips between two pictures. After binding, 2 and 3
                // alternate while count is above 12, and the loop stops once it is not, leaving
                // checkStatus's image in place. A 4G OK sets count to 10, so the loop stops at its
                // next frame.
                case 1:
                    if (bindType.startsWith("4")) {
                        statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_01);
                    } else {
                        statusImg.setImageResource(R.mipmap.icon_bind_camera);
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                    break;
                case 2:
                    if (bindType.startsWith("4")) {
                        statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_02);
                    } else {
                        statusImg.setImageResource(R.mipmap.icon_bind_router);
                    }
                    if (isBindOK && count > 12) {
                        handler.sendEmptyMessageDelayed(3, 500);
                    } else if (!isBindOK) {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
                case 3:

                    if (bindType.startsWith("4")) {
                        statusImg.setImageResource(R.mipmap.icon_bind_camera_4g_02);
                    } else {
                        statusImg.setImageResource(R.mipmap.icon_bind_server);
                    }
                    if (isBindOK && count > 12) {
                        handler.sendEmptyMessageDelayed(2, 500);
                    } else if (!isBindOK) {
                        handler.sendEmptyMessageDelayed(1, 500);
                    }
                    break;
            }
        }
    };

    @Override
    public void requestSuccess(String code, String details, int rateType,
                               Object gpsModel) {
        // Replies are compared after trimming and ignoring case. Both check families handle OK the
        // same way except for the countdown length.
        if (isExit) {
            return;
        }
        if (rateType == RequestType.CHECK_SMART_BIND.code) {
            if ((code.trim()).equalsIgnoreCase("OK")) {
                isBindOK = true;
                // A smart-link OK always uses the 10 s countdown, whatever the bindType.
                count = 10;
                if (bindType.startsWith("4")) {
                    checkStatus(4);
                } else {
                    checkStatus(2);
                }

                // details must be JSON with an "info" field. Its content becomes the
                // BeingConfigBean that the final tick checks for trial cloud storage.
                JSONObject js = JSON.parseObject(details);

                BeingConfigBean beingConfigBean = JSON.parseObject(js.getString("info"), BeingConfigBean.class);
                Message mess = new Message();
                mess.what = BIND_SOLRINOR_OK;
                mess.obj = beingConfigBean;
                // Clears pending polls and the running countdown chain, including the one started
                // in initViewsAndEvents. Without removing BIND_SOLRINOR_OK, two chains would each
                // decrement count every second.
                handler.removeMessages(BIND_WAIT);
                handler.removeMessages(BINDSMARTLINK_WAIT);
                handler.removeMessages(BIND_SOLRINOR_OK);
                handler.sendMessageDelayed(mess, 1000);
            } else if ((code.trim()).equalsIgnoreCase("WAIT")) {
                // Polls smart link again in 5 s; the other poll keeps its own schedule.
                handler.sendEmptyMessageDelayed(BINDSMARTLINK_WAIT, 5000);
            } else if ((code.trim()).equalsIgnoreCase("BINDED")) {
                // For BINDED, details carry info.initUser, the account already holding the camera.
                // It is stored before BIND_BINDED is posted so the dialog can read it.
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(details,
                        SolrinorJsonBean.class);
                initUser = solrinorJsonBean.getInfo().getInitUser();
                handler.sendEmptyMessage(BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + solrinorJsonBean.getInfo().getInitUser());
            } else if ((code.trim()).equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(BIND_REPEAT);
            } else if ((code.trim()).equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(BIND_OUTMAX);
            } else {
                // Any other code only shows the failure toast; no further poll is scheduled from
                // this reply.
                handler.sendEmptyMessage(BIND_FAIL);
            }
        } else if (rateType == RequestType.CHECK_BIND_QR.code
                || rateType == RequestType.CHECK_BIND_AP.code
                || rateType == RequestType.CHECK_BIND_SIM.code
                || rateType == RequestType.CHECK_BIND_BLE.code
        ) {
            if ((code.trim()).equalsIgnoreCase("OK")) {
                Log.i(TAG, "绑定成功-" + details);
                isBindOK = true;
                if (bindType.startsWith("4")) {
                    checkStatus(4);
                    // With 18 the ticks pass counts 13, 10 and 7, so Wi-Fi devices show steps 3 to
                    // 6. With 10 only 7 and below are passed.
                    count = 10;// 4g设备
                } else {
                    checkStatus(2);
                    count = 18;// wifi设备
                }

                JSONObject js = JSON.parseObject(details);

                BeingConfigBean beingConfigBean = JSON.parseObject(js.getString("info"), BeingConfigBean.class);
                Message mess = new Message();
                mess.what = BIND_SOLRINOR_OK;
                mess.obj = beingConfigBean;
                handler.removeMessages(BIND_WAIT);
                handler.removeMessages(BINDSMARTLINK_WAIT);
                handler.removeMessages(BIND_SOLRINOR_OK);
                handler.sendMessageDelayed(mess, 1000);

            } else if ((code.trim()).equalsIgnoreCase("WAIT")) {
                // Polls this check again in 5 s. Types other than "5" and "4" also poll smart
                // link, so both requests can be in flight together.
                handler.sendEmptyMessageDelayed(BIND_WAIT, 5000);
                if (!bindType.startsWith("5") && !bindType.startsWith("4")) {
                    handler.sendEmptyMessageDelayed(BINDSMARTLINK_WAIT, 5000);
                }
            } else if ((code.trim()).equalsIgnoreCase("BINDED")) {
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(details,
                        SolrinorJsonBean.class);
                initUser = solrinorJsonBean.getInfo().getInitUser();
                handler.sendEmptyMessage(BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + solrinorJsonBean.getInfo().getInitUser());
            } else if (code.equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(BIND_REPEAT);
            } else if (code.equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(BIND_FAIL);
            }
        } else if (rateType == RequestType.UPLOAD_LOG.code) {
            Toast.makeText(mContext, "上传设备日志成功", Toast.LENGTH_LONG).show();
            // The local log file is deleted only after a successful upload.
            File file = new File(this.logFilePath);
            if (file.delete()) {
                Toast.makeText(mContext, "本地日志删除成功", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void requestFail(int errorCode, String details, int requestType) {
        if (isExit) {
            return;
        }

        // Failed requests are retried: smart-link status after 5.5 s, the QR, AP, SIM or BLE
        // check after 3 s, and the log upload after 2.5 s.
        if (requestType == RequestType.CHECK_SMART_BIND.code) {
            handler.sendEmptyMessageDelayed(BINDSMARTLINK_WAIT, 5500);
        } else if (requestType == RequestType.CHECK_BIND_QR.code
                || requestType == RequestType.CHECK_BIND_AP.code
                || requestType == RequestType.CHECK_BIND_SIM.code
                || requestType == RequestType.CHECK_BIND_BLE.code) {
            handler.sendEmptyMessageDelayed(BIND_WAIT, 3000);
        } else if (requestType == RequestType.UPLOAD_LOG.code) {
            Toast.makeText(mContext, "上传设备日志失败", Toast.LENGTH_LONG).show();
            handler.sendEmptyMessageDelayed(LOG_UPLOAD, 2500);

        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Empty until a BINDED reply fills it.
     */
    private String initUser = "";

    /**
     * Registered only for "5" types and removed by stopBind. Each qualifying broadcast starts
     * another upload while logFilePath is set, and a successful upload deletes the file.
     */
    private class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {

                NetworkInfo networkInfo = (NetworkInfo) intent
                        .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = networkInfo.getState();

                // Taken together, the two tests come down to the state being CONNECTED.
                if (!state.equals(NetworkInfo.State.DISCONNECTED)
                        && state.equals(NetworkInfo.State.CONNECTED)) {
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {// 验证是wifi连接

                        WifiManager wm = (WifiManager) context
                                .getSystemService(Context.WIFI_SERVICE);
                        // getSSID() returns the name in double quotes, which are stripped before
                        // comparing.
                        String ssid = wm.getConnectionInfo().getSSID()
                                .replace("\"", "");
                        // upload the device log once the phone has left the camera's own hotspot
                        if (sid != null) {
                            // Example: sid "ABCD1234" gives "IPC_1234"; any other SSID starts the
                            // upload.
                            if (!ssid.equals("IPC_"
                                    + sid.substring(sid.length() - 4))) {
                                if (logFilePath != null) {
                                    String url = BaseApplication.getInstance()
                                            .getLogUrl() + "/uploadLog.do";
                                    ithkBindManager.uploadLog(sid, logFilePath,
                                            url);
                                }

                            }

                        }

                    }
                }
            }
        }
    }



}
