/*
 * Shows the waiting screen after a camera or gateway has been handed bind details, and polls the
 * server until the bind resolves. Polls run on worker threads through ITHKBindManager. Its replies
 * come back to requestSuccess or requestFail, which translate status codes into handler messages.
 * The handler alone drives the one-second countdown, the success exit, the failure link and the
 * "already bound" dialog. The fields count, isBindOK and isExit are shared between reply callbacks
 * and the handler. initViewsAndEvents uses the type and bean that getBundleExtras stores.
 */
package com.camera.activity.camera;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.bind.FaiedActivity;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.activity.bind.Tip2Activity;
import com.camera.activity.bind.TipActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.ConfigInfo;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKBindManager;
import com.solrinor.business.ITHKRequestListener;

import de.greenrobot.event.EventBus;

import java.util.Random;
import java.util.TimeZone;

/**
 * Implements ITHKRequestListener so the bind manager created in initViewsAndEvents reports every
 * poll result back to this activity.
 */
public class BindSucceedActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = "BindSucceedActivity";

    private DeviceBindBean deviceBindBean;
    private String uid;
    private String type = "";
    TextView countDownTxt;
    ImageView deviceImg;
    /**
     * Seconds left on the countdown. The default 10 is replaced by 120 on the x10-linked channels,
     * by 2 under solrinor_Network, and by 5 after an OK reply. onDestroy sets it to 0.
     */
    private int count = 10;
    private String provingNumber;
    private String timeZone;
    private String nickName;
    private CustomDialog bindedDialog; //管理者手机号码绑定提示框
    private TextView tip_tv;
    private Button ok_btn;
    private ITHKBindManager ithkBindManager;
    private String smartCode;
    MediaPlayer mediaPlayer;
    /**
     * Set only by an OK reply. On the x10-linked channels it decides whether the end of the
     * countdown counts as success or failure.
     */
    private boolean isBindOK = false;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. Every
     * view change triggered by worker threads or reply callbacks is therefore funnelled through
     * these messages.
     */
    private Handler handler = new Handler() { //倒计时处理
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.checkNat_finish:
                    // Tells EventBus subscribers, with the value 1, that a device was added before
                    // the screen closes.
                    EventBus.getDefault().post(new EventCenter<Integer>(1));
                    finish();
                    break;
                case 20:
                    if (isExit) {
                        return;
                    }
                    if (count >= 0) {
                        // Shows the current value, then decrements it. With count 10 the ticks
                        // show 10 down to 0 over eleven seconds, and the twelfth tick finds -1 and
                        // falls to the else branch.
                        countDownTxt.setText(getString(R.string.bind_device_count_down, count-- +""));
                        handler.sendEmptyMessageDelayed(20, 1000);
                    } else {
                        // No further tick is scheduled from here, so the countdown stops once it
                        // goes below zero.
                        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                            if (isBindOK) {   //表示配置倒计时结束前就已经绑定成功了
                                handler.sendEmptyMessage(R.id.BIND_OK);
                                return;
                            } else {
                                // No OK reply arrived before the countdown ran out. The failure
                                // image and the retry link check_tv appear instead of the loading
                                // animation.
                                deviceImg2.setImageResource(R.mipmap.loading_set5);
                                check_tv.setVisibility(View.VISIBLE);//用于显示失败
                            }
                        } else {
                            // Outside the x10-linked channels the countdown's end always enters
                            // the success path, whatever the server has replied.
                            handler.sendEmptyMessage(R.id.BIND_OK);
                        }
                    }
                    if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH) || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)
                            || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                        // Checked after the decrement. Starting from 120, this fires on the tick
                        // that displays 91, about 29 seconds in, and reveals the failure help link
                        // while the countdown continues.
                        if (count == 90) {
                            connect_failed_tv.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // REPEAT: the account holds the camera already, so it ends as a bind does.
                case R.id.BIND_REPEAT:
                case R.id.BIND_OK: //当成功的时候
                    // Marks a device as added for the rest of the app. The 100 ms delay lets this
                    // message finish before checkNat_finish closes the screen.
                    ConfigInfo.isAddDevice = true;
                    handler.sendEmptyMessageDelayed(R.id.checkNat_finish, 100);
                    break;
                case R.id.BIND_WAIT:
                    if (isExit) {
                        return;
                    }
                    // Runs the next QR bind poll off the handler's thread. The reply returns
                    // through requestSuccess or requestFail.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            checkBind();
                        }
                    }).start();
                    break;
                case R.id.BIND_BINDED: //管理者手机号码绑定提示框
                    showBindedDialog();
                    break;
                // A refused bind stops the countdown, so it cannot end in the bind-success path,
                // no longer titles the screen a success, and shows the failure link.
                case R.id.BIND_OUTMAX:
                    // There is no break here, so OUTMAX shows its toast and then runs the
                    // BIND_FAIL steps as well.
                    Toast.makeText(mContext, R.string.bind_outmax, Toast.LENGTH_SHORT).show();
                case R.id.BIND_FAIL:
                    handler.removeMessages(20);
                    setTitleString(R.string.connect_failed);
                    connect_failed_tv.setVisibility(View.VISIBLE);
                    break;
                case R.id.BINDSMARTLINK_WAIT:
                    if (isExit) {
                        return;
                    }
                    // Unlike BIND_WAIT, the smart-link poll is called directly on the handler's
                    // thread.
                    smartLinkBindStatus();

            }
        }

        ;
    };

    /**
     * Set in onDestroy so that messages posted later by poll replies return early instead of
     * touching a closed screen.
     */
    private boolean isExit = false;// 用于记录当前activity退出的状态

    ImageView deviceImg2;
    TextView connect_failed_tv, check_tv;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Assumes the starting intent carried a DeviceBindBean under this key; the code below
        // dereferences it at once.
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");// 获取设备绑定实例类
        type = deviceBindBean.getType();// 获取设备类型
        uid = BaseApplication.getInstance().getUserId_2();
        provingNumber = deviceBindBean.getProvingNumber();
        timeZone = deviceBindBean.getTimeZone();
        // A missing or empty time zone falls back to the device's zone ID, for example
        // "Europe/Berlin".
        if (timeZone == null || timeZone.equals("")) {
            timeZone = TimeZone.getDefault().getID();
        }
        nickName = getString(R.string.camere_default_name);
        smartCode = deviceBindBean.getSmartCode();
    }

    /**
     * Builds a random string of the given length. Each position is a coin flip between a lowercase
     * letter and a digit, so a length of 4 could give "k3a9".
     */
    private String getCharAndNumr(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                int choice = 97;
                // 97 is the code of 'a', so this yields 'a' through 'z'.
                val += (char) (random.nextInt(26) + choice);
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10));
            }
        }
        return val;
    }

    @Override
    protected boolean needsBindEventBus() {
        return true;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        ithkBindManager = new ITHKBindManager(mContext);
        ithkBindManager.setIthkRequestListener(this);
        countDownTxt = (TextView) findViewById(R.id.countdownTxt);
        deviceImg = (ImageView) findViewById(R.id.deviceImg);
        deviceImg2 = (ImageView) findViewById(R.id.deviceImg2);
        check_tv = (TextView) findViewById(R.id.check_tv);
        connect_failed_tv = (TextView) findViewById(R.id.connect_failed_tv);
        BaseAppManager.getInstance().addActivity(this);
        // On the x10-linked channels the screen starts as "connecting", with a back button, a
        // 120-second window and a second image for the loading animation.
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            count = 120;
            setTitleString(R.string.connecting);
            imgbtnBack.setVisibility(View.VISIBLE);
            deviceImg2.setVisibility(View.VISIBLE);
        } else {
            setTitleString(R.string.bind_device_succeed);
            imgbtnBack.setVisibility(View.GONE);
        }
        // Checked after the channel branch, so under solrinor_Network it cuts even the 120-second
        // window down to 2.
        if (ConfigInfo.getInfoName(mContext).equals("solrinor_Network")) {
            count = 2;
        }
        // The first matching substring wins, and j1 and j2 reuse the q1 and q2 images.
        if (type.contains("i1")) {
            deviceImg.setImageResource(R.mipmap.c_i1_on);
        } else if (type.contains("i2")) {
            deviceImg.setImageResource(R.mipmap.c_i2_on);
        } else if (type.contains("q1")) {
            deviceImg.setImageResource(R.mipmap.c_q1_on);
        } else if (type.contains("q2")) {
            deviceImg.setImageResource(R.mipmap.c_q2_on);
        } else if (type.contains("j1")) {
            deviceImg.setImageResource(R.mipmap.c_q1_on);
        } else if (type.contains("j2")) {
            deviceImg.setImageResource(R.mipmap.c_q2_on);
        } else if (type.contains("z1")) {
            deviceImg.setImageResource(R.mipmap.c_z1_off);
        } else if (type.contains("g1")) {
            deviceImg.setImageResource(R.mipmap.g_g1);
        } else if (type.contains("y1")) {
            deviceImg.setImageResource(R.mipmap.c_y1_off);
        } else if (type.contains("y2")) {
            deviceImg.setImageResource(R.mipmap.c_y2);
        } else if (type.contains("y4")) {
            deviceImg.setImageResource(R.mipmap.c_y4);
        } else if (type.contains("c1")) {
            deviceImg.setImageResource(R.mipmap.c_c1);
        }

        // Replaces whatever the type chain chose. Only the gateway check and the channel check
        // below change the image after this.
        deviceImg.setImageResource(R.mipmap.c_camera);
        if (type.startsWith("g")) {//网关
            deviceImg.setImageResource(R.mipmap.icon_gateway);
        }
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            deviceImg.setImageResource(R.mipmap.c_aibien);
        }
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)
                || "x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            // RESOURCE caches the decoded animation on disk so that repeated visits skip
            // re-decoding it.
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(mContext)
                    .load(R.mipmap.loading_set5)
                    .apply(options)
                    .into(deviceImg2);
        }

        // The first tick has no delay, so the starting value shows at once.
        handler.sendEmptyMessageDelayed(20, 0);  //调用倒计时功能
        check_tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            // Marks the bean as a reset flow before the tip screens receive it.
            deviceBindBean.setResetType(1);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            if ("x10-linked".equals(ConfigInfo.CHANNEL_FEMII) || "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                readyGoForResult(Tip2Activity.class, 0, bundle);
            } else {
                readyGoForResult(TipActivity.class, 0, bundle);
            }
        });
        connect_failed_tv.setOnClickListener(v -> {
            readyGoForResult(FaiedActivity.class, 0, new Bundle());
        });
        initBindedDialog();
        // Starts one poll of each kind. Later polls happen only when a WAIT reply or a failure
        // reschedules them through the handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                checkBind();
                smartLinkBindStatus();
            }
        }).start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tip or failure screen that returns RESULT_OK simply closes this one.
        if (resultCode == RESULT_OK) {
            finish();
        } else if (resultCode == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            readyGo(ReadyCameraActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Set before the pending messages are removed. Replies still in flight may post new
        // messages, and those handler cases check this flag.
        isExit = true;
        super.onDestroy();
        //移除待处理的消息
        handler.removeMessages(R.id.BIND_WAIT);
        handler.removeMessages(R.id.BINDSMARTLINK_WAIT);
        count = 0;
        handler.removeMessages(20);
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_succeed;
    }

    @Override
    protected View getLoadingTargetView() {
        // This screen has no loading target view.
        return null;
    }

    @Override
    public void requestSuccess(String code, String result, int infoType, Object infoResult) {
        // Both poll kinds share the same code vocabulary, but they differ in the message each one
        // reposts on WAIT.
        if (infoType == RequestType.CHECK_SMART_BIND.code) {
            if (code.trim().equalsIgnoreCase("OK")) {
                isBindOK = true;
                // Shortens the remaining wait to five ticks and restarts the countdown. Values 5
                // to 0 show over the next six seconds, and the seventh tick finds -1 and sends
                // BIND_OK.
                count = 5;
                handler.removeMessages(20);
                handler.sendEmptyMessageDelayed(20, 1000);
            } else if (code.trim().equalsIgnoreCase("WAIT")) {
                // The smart-link status is polled again after 5 seconds, via BINDSMARTLINK_WAIT.
                handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 5000);
            } else if (code.trim().equalsIgnoreCase("BINDED")) {
                // initUser is stored before the message is sent so that showBindedDialog can put
                // the holder in its text.
                SolrinorJsonBean bean = JSON.parseObject(result, SolrinorJsonBean.class);
                initUser = bean.getInfo().getInitUser();
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + bean.getInfo().getInitUser());
            } else if (code.trim().equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (code.trim().equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        } else if (infoType == RequestType.CHECK_BIND_QR.code) {
            if (code.trim().equalsIgnoreCase("OK")) {
                count = 5;
                isBindOK = true;
                handler.removeMessages(20);
                handler.sendEmptyMessageDelayed(20, 1000);
            } else if (code.trim().equalsIgnoreCase("WAIT")) {
                // The QR status is polled again after 3 seconds, via BIND_WAIT.
                handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 3000);
            } else if (code.trim().equalsIgnoreCase("BINDED")) {
                SolrinorJsonBean bean = JSON.parseObject(result, SolrinorJsonBean.class);
                initUser = bean.getInfo().getInitUser();
                handler.sendEmptyMessage(R.id.BIND_BINDED);
                Log.i(TAG, "管理者手机号码" + bean.getInfo().getInitUser());
            } else if (code.equalsIgnoreCase("REPEAT")) {
                handler.sendEmptyMessage(R.id.BIND_REPEAT);
            } else if (code.equalsIgnoreCase("OUTMAX")) {
                handler.sendEmptyMessage(R.id.BIND_OUTMAX);
            } else {
                handler.sendEmptyMessage(R.id.BIND_FAIL);
            }
        }
    }

    @Override
    public void requestFail(int type, String errorInfo, int errorFlag) {
        // The failed request is identified by comparing errorFlag, not the type parameter, with
        // the request codes. A failure is retried after the same delay as a WAIT.
        if (errorFlag == RequestType.CHECK_SMART_BIND.code) {
            handler.sendEmptyMessageDelayed(R.id.BINDSMARTLINK_WAIT, 5000);
        } else if (errorFlag == RequestType.CHECK_BIND_QR.code) {
            handler.sendEmptyMessageDelayed(R.id.BIND_WAIT, 3000);
        }
    }

    private void initBindedDialog() {
        bindedDialog = new CustomDialog(mContext, R.style.MyDialog,
                R.layout.dialog_binded_layout);
        // The dialog cannot be dismissed by back or outside taps, so its button is the only way
        // out.
        bindedDialog.setCancelable(false);
        Window localWindow = bindedDialog.getWindow();
        localWindow.setGravity(Gravity.BOTTOM);
        localWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        localWindow.setWindowAnimations(R.style.up_down_animation);
        initBindedDialogView(localWindow);
    }

    private void initBindedDialogView(Window window) {
        tip_tv = (TextView) window.findViewById(R.id.dialog_title_tv);
        ok_btn = (Button) window.findViewById(R.id.ok_btn);
        // Confirming closes the dialog and calls the app manager's exit, not just this screen.
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindedDialog.dismiss();
                BaseAppManager.getInstance().exit();//退出App;
            }
        });
    }

    private void showBindedDialog() {
        // Shows only if the dialog is not already up and the activity is not finishing, so
        // repeated BINDED replies do not stack dialogs.
        if (bindedDialog != null && !bindedDialog.isShowing()) {
            try {
                if (!BindSucceedActivity.this.isFinishing()) {
                    try {
                        bindedDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The text is refreshed with the latest initUser even when the dialog was already showing.
        if (tip_tv != null) {
            String tip = getString(R.string.bind_binded_camera, initUser);
            tip_tv.setText(tip);
        }

    }

    /**
     * Holds the account value that the BINDED reply names. It stays empty until such a reply
     * arrives.
     */
    private String initUser = "";

    private void checkBind() {
        // Concatenating with "" means an unset provingNumber is sent as the text "null" rather
        // than as null.
        ithkBindManager.checkBind("" + provingNumber, nickName, timeZone);
    }

    private void smartLinkBindStatus() {
        // Polls by smart code instead of proving number, passing the literal "camera" as the last
        // argument.
        ithkBindManager.smartLinkOrEthBindStatus("" + smartCode, nickName, timeZone, "camera");
    }
}
