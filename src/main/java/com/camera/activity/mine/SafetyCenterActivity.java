/*
 * Runs the account-security screen and, within the same activity, a security-question page swapped
 * in with setContentView. isQuestionView says which layout is bound, and back returns from the
 * question page to the main one. Each server call goes through ithkAccountManager after a progress
 * dialog opens; requestSuccess or requestFail, with this activity as listener, closes it and
 * branches on the request type and status string. The question page's step follows from cb_reset
 * and updateCode: setting new questions, checking the old answers, or replacing them using the
 * code that check returned.
 */
package com.camera.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.activity.login.AuthCodeEmailActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.SolrinorJsonBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.MyDialog;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.bean.UserJsonBean;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.solrinor.utils.ToastAlone;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全中心: security questions, secure e-mail, password change and disabling the account. A
 * changed password or a disabled account ends with RESULT_OK and "isExitLogin" or
 * "isDisableAccacount", and the caller logs the user out.
 */
public class SafetyCenterActivity extends BaseActivity implements ITHKRequestListener {
    private final String TAG = "SafetyCenterActivity";
    /**
     * Request code for the password-change screen, matched in onActivityResult.
     */
    private static final int REQUEST_CHANGE_PASS = 1;
    private ITHKAccountManager ithkAccountManager;
    /**
     * Rows of the main page; clicks on them are told apart in onClick.
     */
    View rlQuestion, rlEmail, rlChangePass, rlDisableAccounts;
    TextView tv_mail;

    // Security question page
    private boolean isQuestionView = false;
    View question_1_LL, question_2_LL;
    TextView question_1_tv, question_2_tv, tip_tv;
    EditText answer_1_edt, answer_2_edt;
    CheckBox cb_reset;
    Button btnQuestSubmit;
    // Question ids: the first from 1-6, the second from 7-12; 0 while none is chosen.
    private int firstId = 0;
    private int secondId = 0;
    // Code from a passed check of the old answers; while set, submit replaces the questions.
    private String updateCode;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_safety_center;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        ithkAccountManager = new ITHKAccountManager(mContext);
        // The listener is set before any request can be sent.
        ithkAccountManager.setIthkRequestListener(this);
        initMainView();
    }

    private void initMainView() {
        // Also called after back from the question page has restored the main layout, so every
        // view is looked up again.
        isQuestionView = false;
        setTitleString(R.string.safety_center);
        rlQuestion = findViewById(R.id.rlQuestion);
        rlEmail = findViewById(R.id.rlEmail);
        rlChangePass = findViewById(R.id.rlChangePass);
        rlDisableAccounts = findViewById(R.id.rlDisableAccounts);
        tv_mail = (TextView) findViewById(R.id.tv_mail);
        rlQuestion.setOnClickListener(this);
        rlEmail.setOnClickListener(this);
        rlChangePass.setOnClickListener(this);
        rlDisableAccounts.setOnClickListener(this);
        // The server flags hide a row only when they say "0".
        UserJsonBean userBean = UserInfoBean.getInstance().getUserJsonBean();
        if (userBean != null) {
            rlEmail.setVisibility("0".equals(userBean.getShowSecureEmail()) ? View.GONE : View.VISIBLE);
            rlDisableAccounts.setVisibility("0".equals(userBean.getShowDisableUser()) ? View.GONE : View.VISIBLE);
        }
        // Fills the e-mail row from the stored account data.
        showMail();
    }

    private void showMail() {
        String mail = UserInfoBean.getInstance().getMail();
        // A null or empty address shows as blank text.
        tv_mail.setText(TextUtils.isEmpty(mail) ? "" : mail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The e-mail screen stores a newly set address in UserInfoBean.
        if (!isQuestionView && tv_mail != null) {
            showMail();
        }
    }

    private void initQuestionView() {
        isQuestionView = true;
        // Replaces the whole layout; the main-page fields keep pointing at detached views until
        // initMainView runs again.
        setContentView(R.layout.activity_psd_question);
        setTitleString(R.string.psd_question);
        question_1_LL = findViewById(R.id.question_1_LL);
        question_2_LL = findViewById(R.id.question_2_LL);
        question_1_tv = (TextView) findViewById(R.id.question_1_tv);
        question_2_tv = (TextView) findViewById(R.id.question_2_tv);
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        answer_1_edt = (EditText) findViewById(R.id.answer_1_edt);
        answer_2_edt = (EditText) findViewById(R.id.answer_2_edt);
        cb_reset = (CheckBox) findViewById(R.id.cb_reset);
        btnQuestSubmit = (Button) findViewById(R.id.btnQuestSubmit);
        question_1_LL.setOnClickListener(this);
        question_2_LL.setOnClickListener(this);
        btnQuestSubmit.setOnClickListener(this);
        cb_reset.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked: the questions already exist, so the old answers are checked first.
                updateCode = null;
                clearQuestions();
            }
        });
        // The page opens in the step set by the box's state, with no verification code.
        updateCode = null;
        clearQuestions();
    }

    /**
     * Resets both choices and answers and picks the tip for the current step: set when unchecked,
     * verify when checked without a code, new questions when checked with one.
     */
    private void clearQuestions() {
        firstId = 0;
        secondId = 0;
        question_1_tv.setText(R.string.psd_question_choose);
        question_2_tv.setText(R.string.psd_question_choose);
        answer_1_edt.setText("");
        answer_2_edt.setText("");
        if (!cb_reset.isChecked()) {
            tip_tv.setText(R.string.psd_question_set_tip);
        } else if (updateCode == null) {
            tip_tv.setText(R.string.psd_question_verify_tip);
        } else {
            tip_tv.setText(R.string.psd_question_new_tip);
        }
    }

    /**
     * Returns the six texts of the first question set when from is 1 and of the second set
     * otherwise, in the order the ids are counted.
     */
    private List<String> questions(int from) {
        List<String> list = new ArrayList<String>();
        int[] ids = from == 1
                ? new int[]{R.string.psd_question_1_1, R.string.psd_question_1_2, R.string.psd_question_1_3,
                R.string.psd_question_1_4, R.string.psd_question_1_5, R.string.psd_question_1_6}
                : new int[]{R.string.psd_question_2_1, R.string.psd_question_2_2, R.string.psd_question_2_3,
                R.string.psd_question_2_4, R.string.psd_question_2_5, R.string.psd_question_2_6};
        for (int id : ids) {
            list.add(getString(id));
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == rlQuestion) {
            initQuestionView();
        }
        if (v == rlEmail) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            readyGo(AuthCodeEmailActivity.class, bundle);
        }
        if (v == rlChangePass) {
            // A successful password change comes back through onActivityResult.
            readyGoForResult(ChangePassActivity.class, REQUEST_CHANGE_PASS);
        }
        if (v == rlDisableAccounts) {
            disableAccount();
        }
        if (v == question_1_LL) {
            final List<String> list = questions(1);
            MyDialog.dialogGateWayList(mContext, list, new MyDialog.DialogListViewtListener() {
                @Override
                public void listViewItemOnclick(ListView listView, int position) {
                    // List positions 0-5 become ids 1-6.
                    firstId = position + 1;
                    question_1_tv.setText(list.get(position));
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if (v == question_2_LL) {
            final List<String> list = questions(2);
            MyDialog.dialogGateWayList(mContext, list, new MyDialog.DialogListViewtListener() {
                @Override
                public void listViewItemOnclick(ListView listView, int position) {
                    // List positions 0-5 become ids 7-12; the third entry, position 2, gives id 9.
                    secondId = position + 7;
                    question_2_tv.setText(list.get(position));
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if (v == btnQuestSubmit) {
            submitQuestions();
        }
    }

    private void submitQuestions() {
        String answer1 = answer_1_edt.getText().toString().trim();
        String answer2 = answer_2_edt.getText().toString().trim();
        // Both questions must be chosen and both answers non-empty after trimming.
        if (firstId == 0 || secondId == 0 || answer1.length() == 0 || answer2.length() == 0) {
            ToastAlone.showBigToast((Activity) mContext, getString(R.string.psd_question_incomplete));
            return;
        }
        // The progress dialog is closed in requestSuccess or requestFail.
        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        // Unchecked sets new questions; checked without a code checks the old answers; checked
        // with a code replaces the questions.
        if (!cb_reset.isChecked()) {
            ithkAccountManager.setQuestion(firstId, secondId, answer1, answer2);
        } else if (updateCode == null) {
            ithkAccountManager.checkQuestion(firstId, secondId, answer1, answer2);
        } else {
            ithkAccountManager.updateQuestion(firstId, secondId, answer1, answer2, updateCode);
        }
    }

    /**
     * Asks for the account password, then asks the server to disable the account.
     */
    private void disableAccount() {
        MyDialog.dialog2BtnEdit(mContext, getString(R.string.disable_account_tip), getString(R.string.login_pass_hint), "", 129,
                getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                    @Override
                    public void leftOnclick() {

                    }

                    @Override
                    public void rightOnclick(EditText editText, Dialog dialog) {
                        // An empty password sends nothing.
                        String psd = editText.getText().toString().trim();
                        if (psd.length() == 0) {
                            return;
                        }
                        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                        // Only the MD5 hash of the entered password is sent.
                        ithkAccountManager.disableUser(MD5Util.md5(psd));
                    }

                    @Override
                    public void dismiss() {

                    }
                });
    }

    /**
     * Finishes with RESULT_OK and a single true extra named by flag, so the caller can tell which
     * case ended the screen.
     */
    private void finishWith(String flag) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(flag, true);
        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new password means logging in again.
        if (requestCode == REQUEST_CHANGE_PASS && resultCode == RESULT_OK) {
            finishWith("isExitLogin");
        }
    }

    @Override
    public void onBackPressed() {
        // Back from the question page restores the main layout instead of closing the activity.
        if (isQuestionView) {
            setContentView(R.layout.activity_safety_center);
            initMainView();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void requestSuccess(String status, String json, int requestType, Object obj) {
        CustomProgress.closeprogress();
        // Each branch matches the request that opened the progress dialog and reacts to its status
        // string.
        if (requestType == RequestType.SET_QUESTION.code) {
            if ("OK".equals(status)) {
                Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
                // Back returns to the main page, as isQuestionView is still true.
                onBackPressed();
            } else if ("REPEAT".equals(status)) {
                // Already set: the old answers are needed to change them.
                Toast.makeText(mContext, R.string.psd_question_repeat, Toast.LENGTH_SHORT).show();
                // Checking the box runs its listener, which clears updateCode and the form, so the
                // next submit checks the old answers.
                cb_reset.setChecked(true);
            } else {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        } else if (requestType == RequestType.CHECK_QUESTION.code) {
            if ("OK".equals(status)) {
                SolrinorJsonBean bean = JSON.parseObject(json, SolrinorJsonBean.class);
                // The code comes from the user bean of the response; a missing bean gives null.
                updateCode = bean != null && bean.getUserBean() != null ? bean.getUserBean().getCode() : null;
                if (updateCode == null) {
                    // An empty string instead of null still moves the page to the replace step,
                    // where submit sends that empty code.
                    updateCode = "";
                }
                // Clears the form; the tip now asks for the new questions.
                clearQuestions();
            } else if ("ERRORANSWER".equals(status)) {
                Toast.makeText(mContext, R.string.psd_question_answer_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        } else if (requestType == RequestType.UPDATE_QUESTION.code) {
            if ("OK".equals(status)) {
                Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
                // Back returns to the main page after the questions are replaced.
                onBackPressed();
            } else {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        } else if (requestType == RequestType.DISABLE_USER.code) {
            if ("OK".equals(status)) {
                // The caller logs the user out on seeing this extra.
                finishWith("isDisableAccacount");
            } else if ("ERRORPSD".equals(status)) {
                // The entered password did not match the account.
                ToastAlone.showBigToast((Activity) mContext, R.string.login_psd_error);
            } else {
                Toast.makeText(mContext, R.string.request_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void requestFail(int errorCode, String msg, int requestType) {
        // Every failure closes the progress dialog and shows the message it got.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, "" + msg);
    }
}
