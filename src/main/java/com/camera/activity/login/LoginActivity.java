/*
 * Runs the login screen: it takes an account name and password, requires the privacy checkbox
 * before the login button turns active, and sends the login through ITHKAccountManager, whose
 * answer comes back in requestSuccess or requestFail. Saved accounts are loaded from shared
 * preferences while the screen is built (getUserInfo), listed in a drop-down PopupWindow fed by
 * OptionsAdapter, and rewritten by saveUserInfo after a successful login or a deletion. The
 * adapter reports picks and deletions through the handler as messages 4 and 5. getUserInfo posts
 * message 1 to log in on its own when the first saved account is marked remembered. On success the
 * response fills UserInfoBean and BaseApplication, and HomeActivity opens with the push and alarm
 * extras this screen was started with.
 */
package com.camera.activity.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.alibaba.fastjson.JSON;
import com.camera.BaseApplication;
import com.camera.activity.HomeActivity;
import com.camera.activity.MainActivity;
import com.camera.activity.R;
import com.camera.activity.WebView2Activity;
import com.camera.activity.WebViewActivity;
import com.camera.adapter.OptionsAdapter;
import com.camera.bean.AdmobBean;
import com.camera.bean.CloudBean;
import com.camera.bean.SolrinorJsonBean;
import com.camera.bean.UserAccountInfoBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.AESEncryptor;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.camera.widgets.ClearEditText;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.SpUtil;
import com.stripe.android.PaymentConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Listens for clicks on all of its own views and receives login results as the ITHKRequestListener
 * registered in initViewsAndEvents.
 */
public class LoginActivity extends AppCompatActivity implements View.OnClickListener, ITHKRequestListener {
    private final String TAG = LoginActivity.class.getSimpleName();
    Button btnLogin;
    TextView tvForgotPsd;
    /**
     * Created in initViewsAndEvents, so it is null until onCreate has run that method.
     */
    private ITHKAccountManager ithkAccountManager;
    private Context mContext;
    ClearEditText edUserName, edPassword;

    ImageView img_more;
    private View loginwindow;
    private TextView tvTitle;
    private ImageButton imgbtnBack;
    private OptionsAdapter optionsAdapter;
    private ListView listView;

    /********************* Notification **********************/
    private NotificationChannel mChannel;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager mManager;
    /********************* Push Message **********************/
    CheckBox privacy_ck;
    TextView pp_tv;
    boolean isShowPPL = true;
    /**
     * Copied from the launching intent in onCreate and passed on unchanged to HomeActivity after a
     * successful login.
     */
    private boolean isAlarm = false;
    private String type = null;
    private PushNoticBean pushNoticBean;
    /**
     * On message 1 it re-issues notification id 1 and schedules the same message again 2000 ms
     * later, so it repeats until the message is removed. It uses mManager and notificationBuilder,
     * which are only set once showFloat has run.
     */
    private Handler handler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mManager.notify(1, notificationBuilder.build()); // 通过通知管理器来发起通知
                handler2.sendEmptyMessageDelayed(1, 2000);
            }
        }
    };
    /**
     * False while the password is masked. The click handler flips it after swapping the
     * transformation and the icon.
     */
    private boolean isVisblePass = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle b = msg.getData();
            switch (msg.what) {
                case 1:
                    // Case 1 reads the fields when the message runs. That is 200 ms after
                    // getUserInfo has filled them, so the auto-login uses the restored account.
                    CustomProgress.openprogress(mContext, "");
                    String name = edUserName.getText().toString();
                    String pass = edPassword.getText().toString();
                    ithkAccountManager.login(name, pass);
                    break;
                case 4:
                    int selIndex = b.getInt("selIndex");
                    // Setting the name fires CustomTextWatcher, which already fills in the
                    // matching password. The loop below sets it again from userInfos using the
                    // trimmed name.
                    edUserName.setText(usernames.get(selIndex));
                    String userName = edUserName.getText().toString().trim();
                    for (UserAccountInfoBean userInfoBean : userInfos) {
                        String name1 = userInfoBean.getName();
                        if (name1.equals(userName)) {
                            String psd = userInfoBean.getPwd();
                            boolean isRemeber = userInfoBean.isRemember();
                            edPassword.setText(psd);
                            break;
                        }
                    }
                    dismiss();
                    break;
                case 5:
                    int delIndex = b.getInt("delIndex");
                    // The name is read before any list removal, because removing shifts the later
                    // indexes.
                    String name1 = usernames.get(delIndex);
                    optionsAdapter.getList().remove(delIndex);
                    optionsAdapter.notifyDataSetChanged();
                    // isDelete makes checkUser drop the entry and clear the fields if that name is
                    // typed in. It also makes saveUserInfo skip its own checkUser call and write
                    // the list as it is. It must be reset afterwards, or later saves would also
                    // skip adding the typed account.
                    isDelete = true;
                    checkUser(name1, -1);
                    saveUserInfo(0);
                    isDelete = false;
                    usernames.remove(delIndex);

                    break;
                case -5:
                    // Finishes, asks the application to exit, then ends the process. Nothing after
                    // System.exit runs.
                    finish();
                    BaseApplication.getInstance().exitApp();
                    System.exit(0);
                default:
                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;
        BaseAppManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_login);

        // Extras are optional. Without them isAlarm stays false and type and pushNoticBean stay
        // null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAlarm = bundle.getBoolean("isAlarm");
            type = bundle.getString("type");
            pushNoticBean = (PushNoticBean) bundle.getSerializable("push");
        }
        tvForgotPsd = (TextView) findViewById(R.id.tvForgotPsd);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        edUserName = (ClearEditText) findViewById(R.id.edUserName);
        edPassword = (ClearEditText) findViewById(R.id.edPassword);
        img_more = (ImageView) findViewById(R.id.img_more);
        img_visible = (ImageView) findViewById(R.id.img_visible);
        //隐私协议
        privacy_ck = (CheckBox) findViewById(R.id.privacy_ck);
        pp_tv = (TextView) findViewById(R.id.pp_tv);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        imgbtnBack = (ImageButton) findViewById(R.id.imgbtnBack);

        imgbtnBack.setOnClickListener(this);
        // Must come after the view lookups above, because it wires listeners to those views and
        // may fill the fields from saved accounts.
        initViewsAndEvents();
    }

    ImageView img_visible;

    /**
     * The login button starts disabled. It is enabled only when the trimmed name and password are
     * both non-empty and the privacy box is checked; the name watcher, the password watcher and
     * the checkbox listener each apply that same rule. The checkbox is unchecked before its
     * listener is attached, so that call changes no button state.
     */
    private void initViewsAndEvents() {
        ithkAccountManager = new ITHKAccountManager(mContext);
        ithkAccountManager.setIthkRequestListener(this);
        tvTitle.setText(getString(R.string.login));
        privacy_ck.setChecked(false);
        ConfigInfo.isPublicAccount = false;
        tvForgotPsd.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        btnLogin.setClickable(false);
        img_more.setOnClickListener(this);
        img_visible.setOnClickListener(this);
        edPassword.setTypeface(Typeface.DEFAULT);
        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        edPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int userLength = edUserName.getText().toString().trim().length();
                int passLength = edPassword.getText().toString().trim().length();
                boolean isCheck = privacy_ck.isChecked();
                if (userLength > 0 && passLength > 0 && isCheck) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, false);
                }
            }
        });
        // Runs after the watchers are attached, so the saved account that getUserInfo writes into
        // the fields goes through them. userInfos is still empty at that point, so the name
        // watcher does not overwrite the restored password.
        initPopuWindow();
        edUserName.setHint(R.string.login_input_hit_user);
        privacy_ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                int userLength = edUserName.getText().toString().trim().length();
                int passLength = edPassword.getText().toString().trim().length();
                if (userLength > 0 && passLength > 0 && b) {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, true);
                } else {
                    ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, false);
                }
            }
        });
        setText();
        new Thread(new Runnable() {
            @Override
            public void run() {

            }
        }).start();

    }

    /**
     * If the "privacy_policy_login" flag is unset or true, the privacy page opens at once in
     * WebView2Activity with type 1. It then makes the first and second 《…》 parts of the
     * privacy_policy string into links.
     */
    private void setText() {
        isShowPPL = SpUtil.getBooleanShareData("privacy_policy_login", true);
        if (isShowPPL) {
            String pcode = ConfigInfo.pcode;
            String url = getString(R.string.privacy_policy_url) + pcode;
            Bundle bundle = new Bundle();
            bundle.putString("title", "privacy policy");
            bundle.putString("url", url);
            bundle.putInt("type", 1);
            Intent intent = new Intent();
            intent.setClass(mContext, WebView2Activity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        findViewById(R.id.privacy_ll).setVisibility(View.VISIBLE);
        //填充数据
        String text = getString(R.string.privacy_policy);
        //获取点击内容起始位置（规则：被《》包裹）
        int start_end1 = text.indexOf("《");
        int end_end1 = text.indexOf("》") + 1;
        // The end index adds 1 so that the closing 》 is inside the span. Example: in "Agree 《A》
        // and 《B》", the first span is 6–9 and the second search starts at 9, giving 14–17. The
        // string resource must hold two such pairs, or setSpan gets a -1 start and throws.
        int start_end2 = text.indexOf("《", end_end1);
        int end_end2 = text.indexOf("》", start_end2) + 1;
        //获取到点击内容起始位置
        int start1 = start_end1;
        int end1 = end_end1;
        int start2 = start_end2;
        int end2 = end_end2;

        //SpannableString对象,让一段文字，部分文字可以点击
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(text);
        // The first bracketed part opens the service agreement. Both links use request code 0, and
        // a RESULT_OK from them goes to onActivityResult.
        ClickableSpan click_proxy = new ClickableSpan() {
            //覆盖此方法后可添加点击事件
            @Override
            public void onClick(View view) {
                String pcode = ConfigInfo.pcode;
                String url = getString(R.string.service_agreement_url) + pcode;
                Bundle bundle = new Bundle();
                bundle.putString("title", "Service Agreement");
                bundle.putString("url", url);
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        };
        ClickableSpan click_event = new ClickableSpan() {
            //覆盖此方法后可添加点击事件
            @Override
            public void onClick(View view) {
                String pcode = ConfigInfo.pcode;
                String url = getString(R.string.privacy_policy_url) + pcode;
                Bundle bundle = new Bundle();
                bundle.putString("title", "Privacy Policy");
                bundle.putString("url", url);
                Intent intent = new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
            }
        };

        spannableBuilder.setSpan(click_proxy, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(click_event, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        pp_tv.setText(spannableBuilder);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.blue));
        // The colour spans are added after the first setText, so the second setText below is what
        // shows them.
        spannableBuilder.setSpan(blueSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder.setSpan(blueSpan1, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //该步骤必须写上否则不响应点击事件
        pp_tv.setMovementMethod(LinkMovementMethod.getInstance());
        pp_tv.setText(spannableBuilder);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Removes this activity from the shared manager and adds it back on every resume, after it
        // was already added in onCreate.
        BaseAppManager.getInstance().removeActivity(this);
        BaseAppManager.getInstance().addActivity(this);
    }

    /**
     * Plays the ringtone in a loop when a notification pops up
     */
    private MediaPlayer ring() {
        // The sound is the raw resource bu, played on the notification stream and looping until
        // stopped. When that stream's volume is 0, or setup throws, the player is returned without
        // having started.
        MediaPlayer mMediaPlayer = new MediaPlayer();
        try {
            // 音调的uri
            Uri notification = Uri.parse("android.resource://" + mContext.getPackageName() + "/" + R.raw.bu);
            mMediaPlayer.setDataSource(mContext, notification);
            final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

            if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                mMediaPlayer.setLooping(true);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMediaPlayer;
    }

    /**
     * Posts notification id 1, so a later call replaces the earlier one. Tapping it opens
     * RegisterActivity. On API 26 and above, the "default" channel is created first with high
     * importance and secret lock-screen visibility.
     */
    private void showFloat(String text1) {
        mManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        Intent intent = new Intent(this, RegisterActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_MUTABLE);
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "default";
            CharSequence name = "name";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            mChannel = new NotificationChannel(id, name, importance);
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);

            mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            mManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(this, id);
            // setDefaults is called twice and the later call replaces the earlier value, so
            // DEFAULT_ALL is what applies. The timeout is 50 × 1000 ms, which is 50 seconds.
            notification = notificationBuilder.setContentTitle("标题").setTimeoutAfter(50 * 1000).setContentText(text1).setWhen(System.currentTimeMillis()).setShowWhen(true).setSmallIcon(R.mipmap.app_logo).setDefaults(NotificationManager.IMPORTANCE_HIGH).
                    setPriority(NotificationManager.IMPORTANCE_HIGH).setAutoCancel(true).setDefaults(Notification.DEFAULT_ALL).setContentIntent(pendingIntent).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.app_logo)).build();
        } else {
            notificationBuilder = new NotificationCompat.Builder(this, "default");
            notification = notificationBuilder.setContentTitle("标题").setContentText(text1).setWhen
                    (System.currentTimeMillis()).setSmallIcon(R.mipmap
                    .app_logo).setDefaults(Notification.PRIORITY_MAX).setPriority(Notification.PRIORITY_MAX)
                    .setDefaults(Notification
                            .DEFAULT_SOUND).setAutoCancel(true).setContentIntent(pendingIntent).setLargeIcon
                            (BitmapFactory
                                    .decodeResource(getResources(), R.mipmap.app_logo)).build();
        }
        mManager.notify(1, notification);
        // The MediaPlayer returned by ring is not kept.
        ring();
    }

    @Override
    public void onClick(View v) {

        // Each branch compares the clicked view by identity. Only one of them can match a given
        // click.
        if (v == imgbtnBack) {
            onBackPressed();

        }
        if (v == tvForgotPsd) {
            // Clears the shared activity manager before opening the password-reset screen.
            BaseAppManager.getInstance().clear();
            Intent intent = new Intent();
            intent.setClass(mContext, ForgetPassActivity.class);
            startActivity(intent);
        }
        if (v == btnLogin) {
            // The text is read on the UI thread and the network call runs on a new thread. The
            // progress dialog is closed in requestSuccess or requestFail.
            CustomProgress.openprogress(mContext, "");
            String name = edUserName.getText().toString();
            String pass = edPassword.getText().toString();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ithkAccountManager.login(name, pass);
                }
            }).start();

        }
        if (v == img_more) {
            // Outside touches are turned off while the toggle runs and turned back on afterwards.
            selectPopupWindow.setOutsideTouchable(false);
            if (selectPopupWindow != null && !selectPopupWindow.isShowing()) {
                img_more.setImageResource(R.mipmap.login_more_up);
                popupWindwShowing();
            } else {
                dismiss();
            }
            selectPopupWindow.setOutsideTouchable(true);
        }
        if (v == img_visible) {
            // isVisblePass true means the password is shown as plain text right now, so this
            // branch masks it again.
            if (isVisblePass) {
                edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                img_visible.setImageResource(R.mipmap.icon_invisible);
            } else {
                edPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                img_visible.setImageResource(R.mipmap.icon_sight);
            }
            isVisblePass = !isVisblePass;
        }
    }

    /**
     * Opens the drop-down under the v_line view with no offset.
     */
    private void popupWindwShowing() {
        View v = findViewById(R.id.v_line);
        selectPopupWindow.showAsDropDown(v, 0, 0);
    }

    /**
     * Touches that reach the activity itself, not taken by a child view, close the drop-down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏弹出窗口
     */
    private void dismiss() {
        // The arrow icon is reset even when the window is not showing.
        img_more.setImageResource(R.mipmap.login_more);
        if (selectPopupWindow != null && selectPopupWindow.isShowing()) {
            selectPopupWindow.dismiss();
        }

    }


    private PopupWindow selectPopupWindow = null;

    /**
     * 创建下拉选框
     */
    private void initPopuWindow() {
        // Must run first: getUserInfo fills usernames, which is then given to the adapter. The
        // adapter also gets the handler so it can send messages 4 and 5.
        initDatas();
        loginwindow = getLayoutInflater().inflate(R.layout.login_user_name_options, null);
        listView = (ListView) loginwindow.findViewById(R.id.list);
        optionsAdapter = new OptionsAdapter(this, handler);
        listView.setAdapter(optionsAdapter);
        optionsAdapter.addListBottom(usernames);

        // Created non-focusable, full width and as tall as its list.
        selectPopupWindow = new PopupWindow(loginwindow, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, false);
        selectPopupWindow.setOutsideTouchable(true);
    }

    private void initDatas() {
        userInfos = getUserInfo();
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStartUp", true);
        Intent intent = new Intent();
        intent.setClass(mContext, MainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Returns null for a null or empty array. Each byte is masked with 0xFF so that negative bytes
     * map into 0–255 and a leading 0 is added for single digits. Example: {10, -1} gives "0a" then
     * "ff", so the result is "0aff".
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the "result" device array and stores it in the UserInfoBean singleton.
     * Collections.sort is stable, so the second sort orders by orderId ascending and keeps the
     * first sort's higher-status-first order within equal orderIds. Example: two devices with
     * orderId 1 and statuses 0 and 1 end up with status 1 first.
     */
    private void initDatas(String devicejson) {
        List<DeviceInfoBean> deviceInfos = JSON.parseArray(devicejson, DeviceInfoBean.class);
        Collections.sort(deviceInfos, new Comparator<DeviceInfoBean>() {
            @Override
            public int compare(DeviceInfoBean lhs, DeviceInfoBean rhs) {
                Integer a = lhs.getStatus();
                Integer b = rhs.getStatus();
                return b.compareTo(a);
            }
        });
        Collections.sort(deviceInfos, new Comparator<DeviceInfoBean>() {
            @Override
            public int compare(DeviceInfoBean lhs, DeviceInfoBean rhs) {
                int c1 = lhs.getOrderId();
                int c2 = rhs.getOrderId();
                int i = (Integer.valueOf(c1)).compareTo(Integer.valueOf(c2));
                if (i != 0) {
                    return i;
                } else {
                    return 0;
                }
            }
        });
        UserInfoBean.getInstance().setDeviceInfoBeanList(deviceInfos);
    }

    @Override
    public void requestSuccess(String requestCode, String data, int interfaceCodeITHK, Object obj) {
        try {
            if (interfaceCodeITHK == RequestType.LOGIN.code) {
                CustomProgress.closeprogress();
                if (requestCode.equals("OK")) {
                    SolrinorJsonBean userinfo = JSON.parseObject(data, SolrinorJsonBean.class);
                    CloudBean cloudBean = userinfo.getCloudBean();
                    if (cloudBean != null) {
                        String stripePublicKey = cloudBean.getStripePublicKey();
                        String trialDuration = cloudBean.getTrialDuration();
                        BaseApplication.getInstance().setTrialDuration(trialDuration);
                        // Stripe is set up only when the response carries a publishable key. The
                        // trial duration is stored whether or not it is null.
                        if (stripePublicKey != null) {
                            PaymentConfiguration.init(
                                    getApplicationContext(),
                                    stripePublicKey
                            );
                        }
                    }
                    List<AdmobBean> admobBeanList = userinfo.getAdmobList();//广告列表
                    BaseApplication.getInstance().setAdmobList(admobBeanList);

                    JSONObject jsonObject = new JSONObject(data);
                    String devicejson = jsonObject.getString("result");
                    String USER_id = edUserName.getText().toString();

                    // The in-memory password is the MD5 of the typed text, while saveUserInfo
                    // stores the typed text through Dec_Enc.
                    String USER_pass = MD5Util.md5(edPassword.getText().toString());
                    initDatas(devicejson);
                    if (userinfo != null) {
                        UserInfoBean.getInstance().setUserJsonBean(userinfo.getUserBean());
                        UserInfoBean.getInstance().setShowIndex(userinfo.getShowIndex());
                        UserInfoBean.getInstance().setShowMore(userinfo.getShowMore());
                        UserInfoBean.getInstance().setShowGateway(userinfo.getShowGateway());
                        if (userinfo.getUserBean() != null) {
                            String token = userinfo.getUserBean().getToken();
                            UserInfoBean.getInstance().setRelWeixin(userinfo.getUserBean().getRelWeixin());
                            UserInfoBean.getInstance().setMode(userinfo.getUserBean().getMode());
                            UserInfoBean.getInstance().setMail(userinfo.getUserBean().getMail());
                            UserInfoBean.getInstance().setShowSecureEmail(userinfo.getUserBean().getShowSecureEmail());
                            UserInfoBean.getInstance().setShowDisableUser(userinfo.getUserBean().getShowDisableUser());

                            SpUtil.putShareData("USER_id", USER_id);
                            UserInfoBean.getInstance().setUserPass(USER_pass);
                            SpUtil.putShareData("token", token);
                            // Mode 0 moves the typed account, with its password, to the front of
                            // the saved list before the list is written.
                            saveUserInfo(0);
                            Intent intent = new Intent(mContext, HomeActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", type);

                            bundle.putBoolean("isAlarm", isAlarm);
                            bundle.putSerializable("push", pushNoticBean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // The login flag and the free-dialog flag are set only on this path,
                            // where the response had a user object.
                            ConfigInfo.isLogin = true;
                            SpUtil.putBooleanShareData("showFreeDialog", true);
                            finish();
                        }
                    }
                } else if (requestCode.equals("NOUSR")) {
                    ToastAlone.showBigToast((Activity) mContext, R.string.login_no_user);
                } else if (requestCode.equals("ERRORPSD")) {
                    ToastAlone.showBigToast((Activity) mContext, R.string.login_psd_error);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void requestFail(int interfaceCode, String Msg, int interfaceCodeITHK) {
        CustomProgress.closeprogress();
        // Concatenating with "" turns a null message into the text "null".
        ToastAlone.showBigToast((Activity) mContext, "" + Msg);
    }

    /**
     * usernames matches the drop-down rows. userInfos holds the saved accounts with the most
     * recently saved first.
     */
    private ArrayList<String> usernames = new ArrayList<String>();
    private List<UserAccountInfoBean> userInfos = new ArrayList<UserAccountInfoBean>();

    /**
     * Finds the first saved entry named name, or the trimmed typed name unless a delete is
     * running, and removes it. Returns whether it was found. Mode 0 outside a delete puts the
     * typed account back at index 0. Mode 1 re-adds a found account with an empty password.
     * Example: [a, b] with "b" typed and mode 0 becomes [a], then [b, a].
     */
    private boolean checkUser(String name, int mode) {
        String userName = edUserName.getText().toString().trim();
        String password = edPassword.getText().toString().trim();
        int index = -1;
        boolean isCheckedsuccess = false;
        if (name != null && isDelete) {
            // Deleting the account that is currently typed in also clears both fields.
            if (userName.equals(name)) {
                edUserName.setText("");
                edPassword.setText("");
            }
        } else {
            name = userName;
        }
        for (int i = 0; i < userInfos.size(); i++) {
            if (userInfos.get(i).getName().equals(name)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            userInfos.remove(index);
            isCheckedsuccess = true;
        }

        if (!isDelete && mode == 0) {
            UserAccountInfoBean u = new UserAccountInfoBean();
            u.setName(name);
            u.setPwd(password);
            u.setRemember(true);
            userInfos.add(0, u);
        } else {
            if (mode == 1 && isCheckedsuccess) {
                UserAccountInfoBean u = new UserAccountInfoBean();
                u.setName(name);
                u.setPwd("");
                u.setRemember(true);
                userInfos.add(0, u);
            }
        }
        return isCheckedsuccess;

    }

    /**
     * The same key is used for Encode here and Decode in getUserInfo, so stored entries can be
     * read back.
     */
    private Dec_Enc des_dnc = new Dec_Enc();

    /**
     * Outside a delete, checkUser updates userInfos first, and mode 1 stops here if the typed
     * account was not saved. During a delete the caller has already updated the list, so it is
     * written as it is.
     */
    private void saveUserInfo(int mode) {
        if (!isDelete && !checkUser(null, mode)) {
            if (mode == 1) {
                return;
            }
        }
        String info = "";
        for (UserAccountInfoBean userAccountInfoBean : userInfos) {
            String name = userAccountInfoBean.getName();
            String pwd = "";
            try {
                // If encoding throws, the raw name and an empty password are written for that
                // entry.
                name = des_dnc.Encode(userAccountInfoBean.getName(), des_dnc.key);
                pwd = des_dnc.Encode(userAccountInfoBean.getPwd(), des_dnc.key);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String infos;
            boolean isRemember = userAccountInfoBean.isRemember();
            if (isRemember) {
                // Each entry is written as encodedName#encodedPwd#true or #false, entries are
                // joined with ",", and the whole string gets the "solrinor:" prefix. getUserInfo
                // reads it back by splitting on "," and then "#" and needs exactly three parts.
                infos = name + "#" + pwd + "#" + "true";
            } else {
                infos = name + "#" + pwd + "#" + "false";
            }
            if (info == "") {
                info = infos;
            } else {
                info = info + "," + infos;
            }
        }
        SpUtil.putShareData("userName_userpass", "solrinor:" + info);
        SharedPreferences shareData = getSharedPreferences("userName_userpass", MODE_PRIVATE);
        SharedPreferences.Editor edit = shareData.edit();
        // Clears the older preferences entry. getUserInfo has already merged it once, so it will
        // not be merged again.
        edit.putString("userName_userpass", "");
        edit.commit();


    }

    /**
     * Set when the stored string has the "solrinor:" prefix. It decides both the separator and
     * whether names and passwords are decoded.
     */
    private boolean isNew = false;

    /**
     * Reads the saved accounts (new "solrinor:" format merged with the old AES-encrypted one)
     * and fills the first one into the input fields.
     */
    private List<UserAccountInfoBean> getUserInfo() {
        String userinfo = SpUtil.getShareData("userName_userpass");
        String strOld = "";
        if (userinfo.startsWith("solrinor:")) {
            isNew = true;
            userinfo = userinfo.replace("solrinor:", "");
        }
        SharedPreferences shareData = getSharedPreferences("userName_userpass", MODE_PRIVATE);
        strOld = shareData.getString("userName_userpass", "");
        strOld = strOld.trim();
        if (!"".equals(strOld)) {
            String key = "YOUR_AES_KEY";
            try {
                // If decryption throws, strOld keeps its stored text and is still merged below.
                strOld = AESEncryptor.decrypt(key, strOld);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userinfo != null && strOld != null && !strOld.equals("")) {
            if (!userinfo.equals("")) {
                // The older entries are added after the newer ones, so newer accounts come first
                // and win the duplicate check by name.
                userinfo += "," + strOld;
            } else {
                userinfo = strOld;
            }
        }

        List<UserAccountInfoBean> user = new ArrayList<UserAccountInfoBean>();
        if (userinfo != "" && userinfo != null) {
            usernames = new ArrayList<String>();
            String infoSpit = "/";

            // One separator is chosen for the whole merged string: "#" for the prefixed format,
            // "/" otherwise.
            if (isNew) {
                infoSpit = "#";
            } else {
                infoSpit = "/";
            }
            if (userinfo.contains(",")) {
                String[] split = userinfo.split(",");
                int length2 = split.length;
                for (int i1 = 0; i1 < length2; i1++) {
                    String name = "", pwd = "";
                    UserAccountInfoBean userAccountInfoBean = new UserAccountInfoBean();
                    String[] split1 = split[i1].split(infoSpit);
                    // Entries that do not split into exactly name, password and flag are skipped.
                    if (split1.length < 3) {
                        continue;

                    }
                    if (split1.length > 3) {
                        continue;

                    }
                    if (isNew) {
                        try {
                            name = des_dnc.Decode(split1[0], des_dnc.key);
                            pwd = des_dnc.Decode(split1[1], des_dnc.key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        name = split1[0];
                        pwd = split1[1];
                    }
                    userAccountInfoBean.setName(name);
                    userAccountInfoBean.setPwd(pwd);
                    String isRemember = split1[2];

                    userAccountInfoBean.setRemember(Boolean.parseBoolean(isRemember));
                    // A name already in usernames is not added again, so the first occurrence
                    // wins.
                    if (!usernames.contains(name)) {
                        usernames.add(name);
                        user.add(userAccountInfoBean);
                    }


                }
            } else {
                // A single stored entry must contain the separator. A wrong part count returns the
                // empty list without touching the fields.
                if (userinfo.contains(infoSpit)) {

                    UserAccountInfoBean userAccountInfoBean = new UserAccountInfoBean();
                    String[] split1 = userinfo.split(infoSpit);
                    if (split1.length < 3) {
                        return user;

                    }
                    if (split1.length > 3) {
                        return user;

                    }
                    String pwd = "";
                    String name = "";
                    if (isNew) {
                        try {
                            name = des_dnc.Decode(split1[0], des_dnc.key);
                            pwd = des_dnc.Decode(split1[1], des_dnc.key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        name = split1[0];
                        pwd = split1[1];
                    }
                    userAccountInfoBean.setName(name);
                    userAccountInfoBean.setPwd(pwd);
                    String isRemember = split1[2];
                    userAccountInfoBean.setRemember(Boolean.parseBoolean(isRemember));
                    if (!usernames.contains(userAccountInfoBean.getName())) {
                        usernames.add(userAccountInfoBean.getName());
                        user.add(userAccountInfoBean);
                    }
                }

            }
            // The first account is written into the fields. If it is remembered, the privacy box
            // is checked and message 1 logs in 200 ms later, once the fields and their watchers
            // have settled.
            if (user.size() != 0) {
                edUserName.setText(user.get(0).getName());
                edPassword.setText(user.get(0).getPwd());
                if (user.get(0).isRemember()) {
                    handler.sendEmptyMessageDelayed(1, 200);
                    privacy_ck.setChecked(true);
                    ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, true);
                }
                // Puts the cursor at the end of the restored password.
                edPassword.setSelection(user.get(0).getPwd().length());
            }
        }
        return user;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity mContext = (Activity) this.mContext;
        if (resultCode == RESULT_OK) {
            onBackPressed();
        }

    }

    /**
     * True only while handler message 5 runs checkUser and saveUserInfo.
     */
    private boolean isDelete = false;

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId;

        public CustomTextWatcher(EditText text) {
            this.EditId = text;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        /**
         * Applies the login-button rule again, then fills the password from the saved account
         * whose name equals the untrimmed text. Each non-matching entry before a match clears the
         * password, so a name that is not saved leaves it empty. With no saved accounts the
         * password is not changed.
         */
        @Override
        public void afterTextChanged(Editable s) {
            int userLength = edUserName.getText().toString().trim().length();
            int passLength = edPassword.getText().toString().trim().length();
            boolean isCheck = privacy_ck.isChecked();
            if (userLength > 0 && passLength > 0 && isCheck) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnLogin, false);
            }
            String username = edUserName.getText().toString();
            for (UserAccountInfoBean userAccountInfoBean : userInfos) {
                String name1 = userAccountInfoBean.getName();
                String pwd = userAccountInfoBean.getPwd();
                if (name1.equals(username)) {
                    edPassword.setText(pwd);
                    break;
                } else {
                    edPassword.setText("");
                }
            }
        }
    }

    /**
     * "[0-9]*" must match the whole string and accepts the empty string. Example: "" and "123"
     * give true, "12a" gives false.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }


}
