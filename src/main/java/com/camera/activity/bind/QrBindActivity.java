/*
 * Shows a QR code holding the Wi-Fi name, password and a random verification number for a camera
 * to scan, and in parallel sends the same credentials through MySmartLinkUDPSend, then polls the
 * server through ITHKBindManager until either path reports a result. getBundleExtras loads the
 * DeviceBindBean and creates smartCode, and initViewsAndEvents then builds the code, registers
 * this activity as the request listener and queues delayed handler messages. Server answers arrive
 * in requestSuccess or requestFail, which post message ids to the single Handler; the handler
 * polls again, starts the UDP send, plays the voice tip or shows the already-bound dialog.
 * onResume forces full window brightness and keeps the screen on while the code is shown, and
 * onPause reapplies the saved brightness.
 */
package com.camera.activity.bind;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.BindDeviceNewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.camera.utils.TLog;
import com.camera.utils.ViewDataUtils;
import com.camera.widgets.CustomDialog;
import com.camera.zxing.encoding.EncodingHandler;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.smartLink.MySmartLinkUDPSend;
import com.solrinor.utils.SpUtil;

import java.security.SecureRandom;
import java.util.Random;

/**
 * 二维码配置
 */
public class QrBindActivity extends BaseActivity implements ITHKRequestListener {

    private String TAG = "QrBindActivity";
    private MySmartLinkUDPSend mySmartLink;

    private String netName = "";
    private String netPassWord = "";
    /**
     * Random verification number, fixed for the life of the activity. It goes into the QR payload
     * as "c", is the key polled by checkBind and is copied into the bean on Next. getRandom(0,
     * 32767) gives 0..32766, because nextInt(32767) is already below the modulus 32768 and the %
     * leaves it unchanged.
     */
    private int provingNumber = getRandom(0, 32767);
    private int timeout = 120;
    /**
     * Set in onDestroy. From then on the handler drops every message, including delayed ones that
     * onDestroy does not remove, such as 5 and 9.
     */
    private boolean isExit = false;
    private Context mContext;
    private String nickName;
    private CustomDialog bindedDialog;
    private ITHKBindManager ithkBindManager;
    private String type;
    private String uid;
    private String smartCode;
    private String timeZone;
    private String bindType = "0";
    private TextView tip_tv;
    private MediaPlayer mediaPlayer01;
    private DeviceBindBean deviceBindBean;
    /**
     * initUser value taken from a QR-path BINDED answer and shown in the bound dialog. It stays
     * empty until such an answer arrives.
     */
    private String initUser = "";
    private Button ok_btn;
    private ImageView qr_img;
    private View goToSmart_ll;

    TextView tip1_tv;
    TextView tip2_tv;
    CheckBox tip_cb;
    Button next_btn;

    TextView check_tv;
    ImageView qr_tip_img;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // initViewsAndEvents builds everything from these fields (credentials, time zone, context,
        // smartCode), so this must run first. A missing "deviceBindBean" extra makes the getName
        // call throw.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        uid = BaseApplication.getInstance().getUserId_2();
        netName = deviceBindBean.getName();
        netPassWord = deviceBindBean.getPass();
        type = deviceBindBean.getType();
        timeZone = deviceBindBean.getTimeZone();
        nickName = getString(R.string.camere_default_name);
        mContext = this;
        // Six characters, each a lowercase letter or a digit. The code is sent inside getUserinfo
        // and is the key polled by smartLinkBindStatus.
        smartCode = getCharAndNumr(6);
        bindType = deviceBindBean.getBindType();
    }

    private int getRandom(int min, int max) {
        Random random = new SecureRandom();
        // The result is nextInt(max) taken modulo (max - min + 1), plus min. With min 0 and max
        // 32767 the modulo never changes the value.
        return random.nextInt(max) % (max - min + 1) + min;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_qr_bind;
    }

    @Override
    protected void initViewsAndEvents() {
        // The listener must be registered before checkBind runs so that requestSuccess and
        // requestFail receive the answers.
        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);
        BaseAppManager.getInstance().addActivity(this);
        tip1_tv = findViewById(R.id.tip1_tv);
        tip2_tv = findViewById(R.id.tip2_tv);
        tip_cb = findViewById(R.id.tip_cb);
        next_btn = findViewById(R.id.next_btn);

        check_tv = findViewById(R.id.check_tv);
        qr_tip_img = findViewById(R.id.qr_tip_img);


        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
        }
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(mContext).load(R.mipmap.scan_set5).apply(options).into(qr_tip_img);
        setTitleString(getString(R.string.terminal_add_qr));
        // Message 9 plays the spoken QR hint half a second after setup, but only when
        // ConfigInfo.isPlayTipVoice is set.
        handler.sendEmptyMessageDelayed(9, 500);
        qr_img = findViewById(R.id.qr_img);
        goToSmart_ll = findViewById(R.id.goToSmart_ll);

        // Switches to BindDeviceNewActivity with the same bean and closes this screen. onDestroy
        // then stops the UDP send and cancels the polls.
        goToSmart_ll.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(mContext, BindDeviceNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        });


        String netWorkInfo = "";
        // The QR text is this object as JSON: "p" holds the password, "s" the network name and "c"
        // the provingNumber as a string.
        JSONObject netWorkInfoJson = new JSONObject();
        netWorkInfoJson.put("p", netPassWord);
        netWorkInfoJson.put("s", netName);
        netWorkInfoJson.put("c",provingNumber + "");
        netWorkInfo = JSON.toJSONString(netWorkInfoJson);
        Bitmap bit = null;
        try {
            // The side is 260 dp converted to pixels for this screen, for example 780 px at
            // density 3. If encoding throws, bit stays null and qr_img is given null.
            bit = EncodingHandler.createQRCode(netWorkInfo, (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260, this.getResources().getDisplayMetrics()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        qr_img.setImageBitmap(bit);


        //设置二维码绑定
        handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 1000);
        // The dialog is built once here so that showBindedDialog only has to show it. The QR path
        // is polled twice at start: the one-second BIND_WAIT message queued before this, and the
        // direct checkBind call at the end of this method.
        initBindedDialog();


        if (("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) |
                "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH))
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {


        }
        tip1_tv.setText(getString(R.string.scan_qr));
        tip2_tv.setText(getString(R.string.distance_qr));

        check_tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGo(TipActivity.class,bundle);
        });

        // Ticking the box restyles Next through ViewDataUtils as clickable, and unticking it
        // restyles it as not clickable.
        tip_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, next_btn, false);
                }
            }
        });
        // Fills the bean with the QR binding values, including the same provingNumber and
        // smartCode being polled here. It then opens BeingConfigActivity, stores the Wi-Fi name
        // and password through SpUtil, finishes, stops the UDP send and calls BaseAppManager.exit.
        next_btn.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            deviceBindBean.setType("q2");
            deviceBindBean.setX10BindType("qrcode");
            deviceBindBean.setQr("qr");
            deviceBindBean.setProvingNumber(provingNumber + "");
            deviceBindBean.setNickName(nickName);
            deviceBindBean.setSmartCode(smartCode);
            deviceBindBean.setTimeZone(timeZone);
            deviceBindBean.setBindType(bindType);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            if ("x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                    || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                    || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                    || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            }
            readyGo(BeingConfigActivity.class, bundle);
            SpUtil.putShareData("wifiName", netName);
            SpUtil.putShareData("wifiPass", netPassWord);
            finish();
            stopSmartLink();
            BaseAppManager.getInstance().exit();

        });
        // Next starts unclickable, and only the checkbox listener changes its style.
        next_btn.setClickable(false);


        // The smart-link and QR paths run at the same time. A result from either one is routed to
        // the same handler cases.
        initSmartBind();//SMART绑定
        checkBind();//二维码绑定


    }

    /**
     * 初始化smart绑定
     */
    private void initSmartBind() {
        // After 60 s, message 5 starts the UDP send, and the first smart-link status poll is
        // queued for the same moment. Later polls come only from requestSuccess WAIT answers or
        // from requestFail, each 5 s apart.
        handler.sendEmptyMessageDelayed(5, 60000);
        mySmartLink = new MySmartLinkUDPSend(getUserinfo());
        handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 60000);
    }

    /**
     * SMART绑定状态
     */
    private void smartLinkBindStatus() {

        ithkBindManager.smartLinkOrEthBindStatus(smartCode + "", nickName, timeZone, "camera");
    }

    private String getUserinfo() {
        String user_info;
        // Fields are separated by the \001 control character, and a literal "1" is appended after
        // smartCode. For example, "home", "pw" and "a3k9z2" give "home\001pw\001a3k9z21".
        user_info = netName + "\001" + netPassWord + "\001" + smartCode + "1";
        TLog.i("声波信息—>" + netName);
        return user_info;
    }

    private String getCharAndNumr(int length) {
        Random random = new SecureRandom();
        String val = "";
        for (int i = 0; i < length; i++) {
            // 随机选择字母或数字
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            // 小写字母
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 97..122 is 'a'..'z' in ASCII.
                int choice = random.nextInt(26) + 97;
                val += (char) choice;
            } else if ("num".equalsIgnoreCase(charOrNum)) { // 数字
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }


    private void checkBind() {
        // The server answer comes back in requestSuccess under CHECK_BIND_QR, or in requestFail.
        ithkBindManager.checkBind(provingNumber + "", nickName, timeZone);
    }

    /**
     * 设备已绑定dialog
     */
    private void initBindedDialog() {
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog,
                R.layout.dialog_binded_layout);
        // Back cannot dismiss the dialog, so the OK button is the only way out.
        bindedDialog.setCancelable(false);
        Window window = bindedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);

        initBindedDialogView(window);
    }

    private void initBindedDialogView(Window window) {
        tip_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) window.findViewById(R.id.ok_btn);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before BaseAppManager.exit runs. This activity was
                // registered with that manager in initViewsAndEvents.
                bindedDialog.dismiss();
                BaseAppManager.getInstance().exit();
            }
        });
    }

    private void showBindedDialog() {
        // Showing is skipped if the dialog is already up or the activity is finishing. An
        // exception from show is caught and printed.
        if (bindedDialog != null && !bindedDialog.isShowing() && !isFinishing()) {
            try {
                bindedDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The text is refreshed on every call, even when the show was skipped. It uses whatever
        // initUser holds at that moment, and only a QR-path BINDED answer sets initUser.
        if (tip_tv != null) {
            String tip = getString(R.string.bind_binded_camera, initUser);
            tip_tv.setText(tip);
        }

    }


    @Override
    public void requestSuccess(String action, String resultStr, int requestCode, Object address) {
        // Only a WAIT answer schedules another poll: 3 s for QR, 5 s for smart link. OK, BINDED,
        // REPEAT, OUTMAX and any other action post a one-time message, so polling on that path
        // stops.
        if (requestCode == RequestType.CHECK_BIND_QR.code) {
            if (action.trim().equalsIgnoreCase("OK")) {
                handler.sendEmptyMessage(R.id.BIND_OK);
            } else if (action.trim().equalsIgnoreCase("WAIT")) {
                handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 3000);
            } else if (action.trim().equalsIgnoreCase("BINDED")) {
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(resultStr, SolrinorJsonBean.class);
                initUser = solrinorJsonBean.getInfo().getInitUser();
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + solrinorJsonBean.getInfo().getInitUser());
            } else if (action.equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (action.equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        } else if (requestCode == RequestType.CHECK_SMART_BIND.code) {
            if (action.trim().equalsIgnoreCase("OK")) {
                handler.sendEmptyMessage(R.id.BIND_OK);
            } else if (action.trim().equalsIgnoreCase("WAIT")) {
                handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 5000);
            } else if (action.trim().equalsIgnoreCase("BINDED")) {
                SolrinorJsonBean solrinorJsonBean = JSON.parseObject(resultStr, SolrinorJsonBean.class);
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + solrinorJsonBean.getInfo().getInitUser());
            } else if (action.trim().equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (action.trim().equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        }
    }

    @Override
    public void requestFail(int requestCode, String resultStr, int errorCode) {
        // The code is matched against errorCode, not requestCode. On a match the same poll is
        // retried after the delay a WAIT answer would use.
        if (errorCode == RequestType.CHECK_BIND_QR.code) {
            handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 3000);
        } else if (errorCode == RequestType.CHECK_SMART_BIND.code) {
            handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 5000);
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so every case below runs on
     * the UI thread. This is why server callbacks post here instead of touching views directly.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (isExit) {
                return;
            }
            switch (msg.what) {
                // Starts the UDP credential send queued by initSmartBind. Nothing happens if
                // mySmartLink was never created.
                case 5:
                    if (mySmartLink != null)
                        mySmartLink.startSmartLink();
                    break;
                case 9:
                    if (ConfigInfo.isPlayTipVoice) {
                        // A new player is created each time message 9 is handled. Only the last
                        // one created is kept for onDestroy to stop and release.
                        mediaPlayer01 = MediaPlayer.create(mContext, R.raw.audio_qr_bind);
                        mediaPlayer01.start();
                    }
                    break;
                case R.id.BIND_WAIT:
                    checkBind();
                    break;
                case R.id.BIND_OK:
                case R.id.BIND_REPEAT:
                    if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                    }
                    break;
                case R.id.BIND_BINDED:
                    if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                    }
                    // The dialog text uses initUser, which the QR-path BINDED answer set before
                    // posting this message.
                    showBindedDialog();
                    break;
                case R.id.BINDSMARTLINK_WAIT:
                    smartLinkBindStatus();
                    break;
                case 10:
                    if (timeout > 0) {
                        timeout--;
                        handler.sendEmptyMessageDelayed(10, 1000);
                    } else {
                        goToSmart_ll.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set before the cleanup below, so any message still in the queue is ignored from here on.
        isExit = true;
        stopSmartLink();// 停止发送声波
        if (mediaPlayer01 != null && mediaPlayer01.isPlaying()) {
            mediaPlayer01.stop();
        }
        if (mediaPlayer01 != null) {
            mediaPlayer01.release();
            mediaPlayer01 = null;
        }
        // Pending polls are removed so that no new server requests start after destruction.
        handler.removeMessages(10);
        handler.removeMessages(R.id.BIND_WAIT);
        handler.removeMessages(R.id.BINDSMARTLINK_WAIT);
    }

    private void stopSmartLink() {
        if (mySmartLink != null)
            mySmartLink.stopSmartLink();
    }

    private int systemBrightness = 0;

    /**
     * On SettingNotFoundException the field keeps its previous value, which is 0 on the first
     * read. onPause then applies that value.
     */
    private int getSystemBrightness() {
        try {
            systemBrightness = Settings.System.getInt(getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    public void changeAppBrightness(int brightness) {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // -1 hands brightness back to the system. Any other value becomes a window override.
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        } else {
            // Values of 0 or below are raised to 1 before scaling. So 255 gives 1.0, 128 about
            // 0.502, and 0 gives 1/255.
            lp.screenBrightness = (brightness <= 0 ? 1 : brightness) / 255f;
        }
        window.setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system level is saved before the window is forced to full brightness, so that
        // onPause can reapply it.
        getSystemBrightness();
        changeAppBrightness(255);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The saved value is applied as a window override rather than cleared with -1.
        // FLAG_KEEP_SCREEN_ON is removed so the screen can sleep again.
        changeAppBrightness(systemBrightness);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
