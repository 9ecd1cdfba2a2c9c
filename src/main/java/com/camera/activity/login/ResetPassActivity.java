/*
 * This screen is the final step for both account registration and password reset, chosen by the
 * "resetPass" extra. The user types a new password twice. The button only enables once both fields
 * hold at least six trimmed characters, and a click is refused if the two differ. Reset mode sends
 * initPass mode 3 with the uid and code passed in by the caller; otherwise register is sent. After
 * an "OK" reply, the handler waits two seconds, returns RESULT_OK to the activity that started
 * this one, and finishes.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;

public class ResetPassActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = BaseActivity.class.getSimpleName();


    private ITHKAccountManager ithkAccountManager;


    EditText edPassword;

    EditText edPassword_02;

    Button btnRegister;

    private String uid;
    private String code;
    TextView tv_register_tip;


    private boolean isResetPass = false;//true重置密码， false注册


    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The uid and code come from the previous step. A missing "resetPass" key reads as false
        // through getBoolean's default, which selects register mode.
        uid = extras.getString("uid");
        code = extras.getString("code");

        if (extras.getBoolean("resetPass")) {
            isResetPass = true;
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset_pass;
    }

    @Override
    protected void initViewsAndEvents() {
        ithkAccountManager = new ITHKAccountManager(mContext);
        ithkAccountManager.setIthkRequestListener(this);
        setTitleString(R.string.register_set_pass);

        tv_register_tip = (TextView) findViewById(R.id.tv_register_tip);

        edPassword = (EditText) findViewById(R.id.edPassword);
        edPassword_02 = (EditText) findViewById(R.id.edPassword_02);
        btnRegister = (Button) findViewById(R.id.btnRegister);

        if (isResetPass) {
            // Both modes fill the same tip format string, but reset mode shows the application's
            // stored getUserId_2 value instead of the uid extra.
            tv_register_tip.setText(getString(R.string.reset_pass_tip, BaseApplication.getInstance().getUserId_2()));
        } else {
            tv_register_tip.setText(getString(R.string.reset_pass_tip, uid));
        }

        btnRegister.setOnClickListener(this);
        // The button stays disabled until the watcher sees both fields long enough.
        btnRegister.setClickable(false);

        edPassword.addTextChangedListener(new CustomTextWatcher(edPassword));
        edPassword_02.addTextChangedListener(new CustomTextWatcher(edPassword_02));


    }

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId;

        public CustomTextWatcher(EditText e) {
            EditId = e;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button enables only when both trimmed lengths exceed 5. For example, "abc123"
            // and "abc12" give 6 and 5, so the button stays disabled.
            int clengh_1 = edPassword.getText().toString().trim().length();
            int clengh_2 = edPassword_02.getText().toString().trim().length();


            if (clengh_1 > 5 && clengh_2 > 5) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnRegister, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);


        if (v == btnRegister) {

            String pass_word = edPassword.getText().toString().trim();
            String pass_word_2 = edPassword_02.getText().toString().trim();

            // The comparison runs before the progress dialog opens, so returning early here leaves
            // no dialog on screen.
            if (!pass_word.equals(pass_word_2)) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.edit_account_pass_not_same));//两次密码不同
                return;
            }
            CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
            if (isResetPass) {
            resetPass();
            }else{
                register();

            }
        }
    }


    private void register() {

        // The second field is read here; after the equality check in onClick it matches the first.
        String pass_word = edPassword_02.getText().toString().trim();

        ithkAccountManager.register(uid,pass_word,"","");
    }
    /**
     *     重置密码 请求接口
     *
     */
    private void resetPass() {

        String pass_word = edPassword_02.getText().toString().trim();
        // Mode 3 sends the new password together with the code from the verification step.
        ithkAccountManager.initPass(uid,3,pass_word,code,null, null, null, null);
    }


    @Override
    public void requestSuccess(String result, String responseData, int requestType, Object tag) {

        CustomProgress.closeprogress();
        if (requestType == RequestType.REGISTER.code) {
            if (result.equals("OK")) {
                // The two-second delay keeps the success toast visible before the handler closes
                // the screen.
                handler.sendEmptyMessageDelayed(0, 2000);
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_register_succeed));
            } else if (result.equals("REPEAT")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_name_already_use));
            } else if (result.equals("ERROR")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }
        } else if(requestType == RequestType.INIT_PSD.code){
            if(result.equals("OK")){
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.set_succeed));
                handler.sendEmptyMessageDelayed(0, 2000);
            }else if (result.equals("NOUSER")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.forgot_pass_name_none));
            } else {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }

        }
    }


    /**
     * Created on the main thread with the activity's fields, so messages are handled on that
     * thread. Message 0 from either success path sets RESULT_OK, which lets the starting activity
     * close too.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                setResult(RESULT_OK, null);
                finish();
            }
        }

    };


    @Override
    public void requestFail(int result, String responseData, int requestType) {
        CustomProgress.closeprogress();
        // Shows the raw failure text, with "" + turning a null responseData into "null".
        ToastAlone.showBigToast((Activity) mContext, "" + responseData);
    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }
}
