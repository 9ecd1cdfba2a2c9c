/*
 * Start screen that decides where the user goes next. onCreate gathers alert data from the intent:
 * either a serialized PushNoticBean under "push", or one built from separate "title", "body",
 * "sid", "devName" and "uid" extras. If ConfigInfo.isLogin is set, it forwards that data to
 * HomeActivity. Otherwise it wires the buttons and, unless the restored state has "isStartUp",
 * posts a handler message after two seconds. The handler calls getUserInfo, which parses
 * remembered accounts from shared preferences and either opens LoginActivity or shows the login
 * and register buttons. Every route passes "type", "isAlarm" and "push" onward the same way.
 */
package com.camera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.BaseApplication;
import com.camera.activity.login.LoginActivity;
import com.camera.activity.login.RegisterActivity;
import com.camera.bean.UserAccountInfoBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.AESEncryptor;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.PushNoticBean;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Context mContext;
    Button btnLogin;
    Button btnRegister;
    private final String TAG = MainActivity.class.getSimpleName();
    private boolean isStartUp = false;
    private boolean isAlarm = false;
    private String type = null;
    private PushNoticBean pushNoticBean;
    /**
     * Message 0 is posted with a 2000 ms delay by initViewsAndEvents, and onDestroy removes any
     * pending one so it cannot fire after the screen is gone.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Returns true only when the stored accounts parse cleanly and the first one is
                // flagged as remembered.
                if (getUserInfo()) {
                    Intent intent = new Intent(mContext,
                            LoginActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    bundle.putBoolean("isAlarm", isAlarm);
                    bundle.putSerializable("push", pushNoticBean);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    finish();
                } else {
                    btnLogin.setVisibility(View.VISIBLE);
                    btnRegister.setVisibility(View.VISIBLE);
                    ll_video_demo.setVisibility(View.GONE);
                }
            }
        }

    };

    View ll_video_demo;

    /**
     * 启动页停留的时间 单位 秒
     */
    private static final long COUNTER_TIME = 5;

    /**
     * 剩余时间
     */
    private long secondsRemaining;
    /**
     * 全局的根视图
     */
    View rl_root;
    /**
     * Decodes the name and password fields of the prefixed storage format in getUserInfo.
     */
    private Dec_Enc des_dnc = new Dec_Enc();

    /**
     * Holds names already parsed, so a record whose name was seen earlier is skipped and the first
     * occurrence wins.
     */
    private ArrayList<String> usernames = new ArrayList<>();
    /**
     * Set by getUserInfo when the stored string has the prefix. It selects "#" as the field
     * separator and turns on decoding, and it stays true for later calls on this instance.
     */
    private boolean isNew = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        mContext = MainActivity.this;
        // When the restored state says the app has already started, the buttons are shown at once
        // and no delayed account check is posted.
        if (savedInstanceState != null) {
            isStartUp = savedInstanceState.getBoolean("isStartUp");
        }

        if (bundle != null) {
            isAlarm = bundle.getBoolean("isAlarm");
            type = bundle.getString("type");
            // API 33 and later use the typed getSerializable overload; older versions use the
            // untyped call with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pushNoticBean = bundle.getSerializable("push", PushNoticBean.class);
            } else {
                pushNoticBean = (PushNoticBean) bundle.getSerializable("push");
            }

            // Without a serialized bean, one is assembled from the flat extras, with status fixed
            // at 2.
            if (pushNoticBean == null) {

                String title = bundle.getString("title");
                String text = bundle.getString("body");
                String sid = bundle.getString("sid");
                String devName = bundle.getString("devName");
                String uid = bundle.getString("uid");
                pushNoticBean = new PushNoticBean();
                pushNoticBean.setTitle(title);
                pushNoticBean.setText(text);
                pushNoticBean.setSid(sid);
                pushNoticBean.setUid(uid);
                pushNoticBean.setDevName(devName);
                pushNoticBean.setStatus(2);
            }
        }
        // Only the key names are logged, which shows which extras arrived.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Set<String> keys = extras.keySet();
            for (String key : keys) {
                Log.i(TAG, key);
            }
        }
        btnLogin = (Button) this.findViewById(R.id.btnLogin);
        btnRegister = (Button) this.findViewById(R.id.btnRegister);
        ll_video_demo = this.findViewById(R.id.ll_video_demo);
        rl_root = findViewById(R.id.rl_root);

        // Already logged in: initViewsAndEvents is skipped, so no delayed message is posted and
        // the buttons are not wired.
        if (ConfigInfo.isLogin) {
            Intent intent1 = new Intent(mContext, HomeActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("type", type);
            bundle1.putBoolean("isAlarm", isAlarm);
            bundle1.putSerializable("push", pushNoticBean);
            intent1.putExtras(bundle1);
            startActivity(intent1);
        } else {
            initViewsAndEvents();
        }

    }

    private void createTimer(long second) {
        // onTick rounds up to whole seconds: 4300 ms left gives 4300 / 1000 + 1 = 5, and 999 ms
        // gives 1.
        CountDownTimer timer = new CountDownTimer(second * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondsRemaining = (millisUntilFinished / 1000) + 1;
            }

            @Override
            public void onFinish() {
                secondsRemaining = 0;
                // startMainActivity runs only when the application object is not a
                // BaseApplication.
                if (!(getApplication() instanceof BaseApplication)) {
                    Log.e(TAG, "Failed to cast application to MyApplication.");
                    startMainActivity();
                }
            }
        }.start();
    }

    /**
     * Runs the same setup as a fresh start without login.
     */
    public void startMainActivity() {
        initViewsAndEvents();

    }

    private void initViewsAndEvents() {
        // Clears the key in the shared UserInfoBean before the start screen is set up.
        UserInfoBean.getInstance().setKey("");
        // 登录
        btnLogin.setOnClickListener(this);
        // 注册
        btnRegister.setOnClickListener(this);

        ll_video_demo.setOnClickListener(this);
        if (isStartUp) {
            btnLogin.setVisibility(View.VISIBLE);
            btnRegister.setVisibility(View.VISIBLE);
            ll_video_demo.setVisibility(View.GONE);
        } else {
            handler.sendEmptyMessageDelayed(0, 2000);
        }

        btnLogin.setBackgroundResource(R.drawable.selector_pressed_btn);


        btnLogin.setClickable(true);
        btnRegister.setBackgroundResource(R.drawable.selector_pressed_btn);


        btnRegister.setClickable(true);
        ll_video_demo.setVisibility(View.GONE);
        // 默认情况下打开提示操作音
        ConfigInfo.isPlayTipVoice = true;
        String language = this.getResources().getConfiguration().locale.getLanguage();
        String key = UserInfoBean.getInstance().getShowIndex();

    }

    @Override
    public void onClick(View v) {


        // Login carries the alert extras forward and closes this screen; register below opens
        // without them and leaves this screen open.
        if (v == btnLogin) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putBoolean("isAlarm", isAlarm);
            bundle.putSerializable("push", pushNoticBean);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }

        /**
         * 注册
         */
        if (v == btnRegister) {
            // Clears the activities tracked by BaseAppManager before registration starts.
            BaseAppManager.getInstance().clear();
            Intent intent = new Intent();
            intent.setClass(mContext, RegisterActivity.class);
            startActivity(intent);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing before adding keeps this activity in the manager only once, however often
        // onResume runs.
        BaseAppManager.getInstance().removeActivity(this);
        BaseAppManager.getInstance().addActivity(this);

    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        super.onDestroy();
    }

    /***
     * 判断是否存在记住的数据
     * 判断之后返回boolean
     */
    private boolean getUserInfo() {

        // The stored value holds records separated by ",". An "solrinor:" prefix marks the format in
        // which fields are separated by "#" and name and password are Dec_Enc-encoded. Without the
        // prefix, fields are separated by "/" and kept as plain text, for example
        // "name/pass/true".
        String mulRemember_userNames = SpUtil.getShareData("userName_userpass");

        // The prefix only marks the format; it is stripped before the string is split.
        if (mulRemember_userNames.startsWith("solrinor:")) {
            isNew = true;
            mulRemember_userNames = mulRemember_userNames.replace("solrinor:", "");
        }
        // 获取单帐号情况userName和password;

        SharedPreferences userSharedPreferences = getSharedPreferences("userName_userpass", 0);

        // A single remembered account is read from a separate preferences file and AES-decrypted.
        // If decryption throws, the encrypted text is kept and parsed as is.
        String singleRemember_userName = userSharedPreferences.getString("userName_userpass", "").trim();

        if(!singleRemember_userName.equals("")){
            //解密

            try {
                singleRemember_userName = AESEncryptor.decrypt("YOUR_AES_KEY", singleRemember_userName);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // The single account is joined to the list with a comma, so both go through the same
        // parsing.
        if (mulRemember_userNames != null && singleRemember_userName != null && !singleRemember_userName.equals("")) {
            if (!mulRemember_userNames.equals("")) {
                mulRemember_userNames = mulRemember_userNames + ","
                        + singleRemember_userName;

            } else {
                mulRemember_userNames = singleRemember_userName;
            }
        }

        List<UserAccountInfoBean> userList = new ArrayList<>();
        if (mulRemember_userNames != "" && mulRemember_userNames != null) {
            //清除
            usernames = new ArrayList<>();
            String split = "";
            if (isNew) {
                split = "#";
            } else {
                split = "/";
            }
            // A comma means several records, and each one must split into exactly three fields:
            // name, password and remember flag.
            if (mulRemember_userNames.contains(",")) {

                String[] userInfo = mulRemember_userNames.split(",");
                for (int i = 0; i < userInfo.length; i++) {
                    UserAccountInfoBean userAccountInfoBean1;

                    String[] split2 = userInfo[i].split(split);
                    // One malformed record fails the whole check, for example "a/b" in the plain
                    // format returns false.
                    if (split2.length < 3) {
                        return false;
                    }
                    if (split2.length > 3) {
                        return false;

                    }

                        userAccountInfoBean1 = new UserAccountInfoBean();
                    if (isNew) {
                        // If decoding throws, name and pwd keep the bean's default values and the
                        // record is still added.
                        try {
                            userAccountInfoBean1.name = des_dnc.Decode(split2[0], des_dnc.key);
                            userAccountInfoBean1.pwd = des_dnc.Decode(split2[1], des_dnc.key);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    } else {
                        userAccountInfoBean1.name = split2[0];
                        userAccountInfoBean1.pwd = split2[1];
                    }
                    // Boolean.parseBoolean gives true only for "true", in any case; any other text
                    // gives false.
                    userAccountInfoBean1.isRemember = Boolean.parseBoolean(split2[2]);
                    if (!usernames.contains(userAccountInfoBean1.name)) {
                        usernames.add(userAccountInfoBean1.name);
                        userList.add(userAccountInfoBean1);
                    }
                }

            } else if(mulRemember_userNames.contains(split)){
                UserAccountInfoBean userAccountInfoBean;
                String[] allinfo = mulRemember_userNames.split(split);
                if (allinfo.length < 3) {

                    return false;
                }
                if (allinfo.length > 3) {

                    return false;
                }
                userAccountInfoBean = new UserAccountInfoBean();

                if (isNew) {
                    try {
                        userAccountInfoBean.name = des_dnc.Decode(allinfo[0], des_dnc.key);
                        userAccountInfoBean.pwd = des_dnc.Decode(allinfo[1], des_dnc.key);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    userAccountInfoBean.name = allinfo[0];
                    userAccountInfoBean.pwd = allinfo[1];
                }
                userAccountInfoBean.isRemember = Boolean.parseBoolean(allinfo[2]);

                if (!usernames.contains(userAccountInfoBean.name)) {
                    usernames.add(userAccountInfoBean.name);
                    userList.add(userAccountInfoBean);
                }
            }



            if (userList.size() == 0) {

                return false;
            }

            // Only the first parsed account's flag decides the result, so "a/p/false,b/q/true"
            // returns false.
            boolean remember = userList.get(0).isRemember();

            if (!remember) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle extras = intent.getExtras();
        // The new extras are only logged; type, isAlarm and pushNoticBean keep the values set in
        // onCreate.
        com.camera.log.Log.d(TAG, extras);
    }
}
