/*
 * Collects an account ID, starts a password reset for it with initPass mode 1, and uses the
 * server's reply to decide how the user proves who they are. On an "OK" reply the JSON is parsed
 * into solrinorBean. If at least two of email, phone and security questions are present, the ID
 * row is hidden and a chooser lists only the available channels. If only one is present, the
 * matching verification screen opens at once. The chooser's click handlers read the same
 * solrinorBean, so they depend on that earlier reply. A RESULT_OK from any screen launched here
 * closes this activity as well.
 */
package com.camera.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.SecurityQuestion;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;

//访问服务器获取 发送验证码的方式 并初始化密码
public class ForgetPassActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = ForgetPassActivity.class.getSimpleName();

    private ITHKAccountManager ithkAccountManager;

    Button btnResetPass;

    EditText edUserName;

    View ll_mode;
    View rl_uid;
    private SolrinorJsonBean solrinorBean;
    private int[] questionIDs = {0, 1}; // 2道 密保问题ID

    private boolean isLoadKey = false;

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

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forget_pass;
    }

    @Override
    protected void initViewsAndEvents() {
        // The manager gets its own instance with this activity as listener, so replies to initPass
        // arrive in requestSuccess or requestFail below.
        ithkAccountManager = new ITHKAccountManager(mContext);
        ithkAccountManager.setIthkRequestListener(this);
        setTitleString(getString(R.string.forget_pass));
        BaseAppManager.getInstance().addActivity(this);
        btnResetPass = (Button) findViewById(R.id.btnResetPass);
        edUserName = (EditText) findViewById(R.id.edUserName);
        ll_mode = findViewById(R.id.ll_mode);
        rl_uid = findViewById(R.id.rl_uid);

        rlQuestion = findViewById(R.id.rlQuestion);
        rlEmail = findViewById(R.id.rlEmail);
        rlPhone = findViewById(R.id.rlPhone);

        edUserName.addTextChangedListener(new CustomTextWatcher(edUserName));
        // The button starts out not clickable; CustomTextWatcher turns it on only once the ID
        // field holds non-blank text.
        btnResetPass.setOnClickListener(this);
        btnResetPass.setClickable(false);

        rlQuestion.setOnClickListener(this);
        rlEmail.setOnClickListener(this);
        rlPhone.setOnClickListener(this);


        edUserName.setHint(R.string.login_input_hit_user);
    }

    /**
     * Reads edUserName directly rather than EditId, and styles the reset button as clickable only
     * when the trimmed text is not empty. For example, "   " trims to length 0, so the button
     * stays disabled.
     */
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
            String id = edUserName.getText().toString().trim();

            if (id.length() > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btnResetPass, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btnResetPass, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each channel branch builds the same extras that requestSuccess builds when it opens a
        // screen directly, so the verification screens get identical data from either path.
        if (v == btnResetPass) {
            initPass();
        }
        if (v == rlQuestion) {
            // Reads question texts at indices 0 and 1 of the parsed reply. This row is only made
            // visible after an INIT_PSD "OK" reply has filled solrinorBean.
            String qk_1 = ((SecurityQuestion) solrinorBean.getUserBean().getQuestion().get(0)).getQuestion();
            String qk_2 = ((SecurityQuestion) solrinorBean.getUserBean().getQuestion().get(1)).getQuestion();
            String code = solrinorBean.getUserBean().getCode();
            String uid = solrinorBean.getUserBean().getUid();

            Bundle b = new Bundle();
            b.putString("id_1", qk_1);
            b.putString("id_2", qk_2);
            b.putString("code", code);
            b.putString("uid", uid);
            // Request code 0 is not checked in onActivityResult; only the result code matters
            // there.
            readyGoForResult(AuthCodeActivity.class, 0, b);
        }
        if (v == rlEmail) {
            String mail = solrinorBean.getUserBean().getMail();
            String code = solrinorBean.getUserBean().getCode();
            String uid = solrinorBean.getUserBean().getUid();


            Bundle b = new Bundle();
            b.putString("code", code);
            b.putString("uid", uid);
            b.putInt("type", 1);
            b.putString("mail", mail);
            readyGoForResult(AuthCodeEmailActivity.class, 0, b);
        }
        if (v == rlPhone) {
            String phone = solrinorBean.getUserBean().getPhoneNumber();
            String code = solrinorBean.getUserBean().getCode();
            String uid = solrinorBean.getUserBean().getUid();
            Bundle b = new Bundle();
            b.putString("code", code);
            b.putString("uid", uid);
            b.putInt("type", 2);
            // The phone number goes under the "mail" key. Type 2, rather than the email branch's
            // type 1, tells the receiving screen which kind it holds.
            b.putString("mail", phone);
            readyGoForResult(AuthCodeEmailActivity.class, 0, b);


        }
        if (v == imgbtnBack) {
            onBackPressed();
        }

    }


    /**
     * Saves the trimmed ID in shared preferences under "USER_id" before sending the request. Mode
     * 1 is sent with every other argument null. The progress dialog opened here is closed in
     * requestSuccess or requestFail.
     */
    private void initPass() {

        String uid = edUserName.getText().toString().trim();
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));// 打开加载动画

        SpUtil.putShareData("USER_id", uid);
        ithkAccountManager.initPass(uid, 1, null, null, null, null, null, null);
    }

    /**
     * 转换为16进制
     */
    public static String bytesToHexString(final byte[] src) {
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


    private View rlQuestion;
    private View rlEmail;
    private View rlPhone;

    @Override
    public void requestSuccess(String result, String responseData, int requestType, Object tag) {

        // Closing here, before the type check, means every success reply dismisses the dialog,
        // even for request types this method otherwise ignores.
        CustomProgress.closeprogress();

        // Only INIT_PSD replies are handled; "OK" carries the account's available channels in
        // responseData.
        if (requestType == RequestType.INIT_PSD.code) {
            CustomProgress.closeprogress();
            if (result.equals("OK")) {

                solrinorBean = JSON.parseObject(responseData, SolrinorJsonBean.class);

                String uid = solrinorBean.getUserBean().getUid();
                String code = solrinorBean.getUserBean().getCode();
                String mail = solrinorBean.getUserBean().getMail();
                String phone = solrinorBean.getUserBean().getPhoneNumber();

                // True when at least two of mail, phone and a non-empty question list are present.
                // For example, mail set, phone empty and two questions makes the first clause
                // true.
                if (
                        (!TextUtils.isEmpty(mail) && solrinorBean.getUserBean().getQuestion().size() != 0)
                                || (!TextUtils.isEmpty(phone) && solrinorBean.getUserBean().getQuestion().size() != 0)
                                || (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(mail))
                ) {
                    // 至少两项可用  弹出选择手机号、邮箱、密保问题
                    ll_mode.setVisibility(View.VISIBLE);
                    // Hiding the ID row while the chooser is shown is the state onBackPressed
                    // checks to step back to ID entry.
                    rl_uid.setVisibility(View.GONE);
                    // Any channel the account lacks is hidden, so the chooser only offers usable
                    // options.
                    if (TextUtils.isEmpty(mail)) {
                        rlEmail.setVisibility(View.GONE);
                    }
                    if (TextUtils.isEmpty(phone)) {
                        rlPhone.setVisibility(View.GONE);
                    }

                    if (solrinorBean.getUserBean().getQuestion().size() == 0) {
                        rlQuestion.setVisibility(View.GONE);
                    }

                } else if (TextUtils.isEmpty(mail) && TextUtils.isEmpty(phone)) {

                    // Reached when the account has neither mail nor phone, so questions are the
                    // only channel left.
                    if (solrinorBean.getUserBean().getQuestion().size() != 0) {

                        //密保问题正常进行
                        String qk_1 = ((SecurityQuestion) solrinorBean.getUserBean().getQuestion().get(0)).getQuestion();
                        String qk_2 = ((SecurityQuestion) solrinorBean.getUserBean().getQuestion().get(1)).getQuestion();
                        // 打开 密保问题界面
                        Bundle b = new Bundle();
                        b.putString("id_1", qk_1);
                        b.putString("id_2", qk_2);
                        b.putString("code", code);
                        b.putString("uid", uid);
                        readyGoForResult(AuthCodeActivity.class, 0, b);
                    } else {
                        // 手机、邮箱、密保问题 都没有
                        ToastAlone.showBigToast((Activity) mContext, getString(R.string.forgot_pass_no_question));

                    }

                } else {
                    //其中一项为空 就另一项实现验证


                    Bundle b = new Bundle();
                    // Reached when exactly one of mail or phone is set and there are no questions.
                    // For example, mail empty, phone set and zero questions leads to type 2 with
                    // the phone under "mail".
                    b.putString("code", code);
                    b.putString("uid", uid);
                    if (!TextUtils.isEmpty(mail)) {
                        b.putString("mail", mail);
                        b.putInt("type", 1);

                    } else if (!TextUtils.isEmpty(phone)) {
                        b.putInt("type", 2);
                        b.putString("mail", phone);

                    }

                    readyGoForResult(AuthCodeEmailActivity.class, 0, b);

                }


            } else if (result.equals("NOUSER")) {
                // "NOUSER" means the entered ID has no account; any other non-OK result is
                // reported as a network error.
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.forgot_pass_name_none));
            } else {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.net_error));
            }

        }
    }


    @Override
    public void onBackPressed() {
        // The first press while the chooser is open returns to ID entry, and a press on the ID
        // screen closes the activity. If neither view is visible, nothing happens, since super is
        // not called.
        if (rl_uid.getVisibility() == View.VISIBLE) {
            finish();
        } else if (ll_mode.getVisibility() == View.VISIBLE) {
            rl_uid.setVisibility(View.VISIBLE);
            ll_mode.setVisibility(View.GONE);

        }
    }


    @Override
    public void requestFail(int result, String responseData, int requestType) {
        CustomProgress.closeprogress();
        // The "" + concatenation turns a null responseData into the text "null" instead of passing
        // null to the toast.
        ToastAlone.showBigToast((Activity) mContext, "" + responseData);
    }


    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A verification flow that ends with RESULT_OK also closes this screen, so the user does
        // not come back to the reset form.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
