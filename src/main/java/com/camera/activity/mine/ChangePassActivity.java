/*
 * Lets the signed-in user change their password, then rewrites the locally saved account list.
 * Three text watchers enable the submit button only when all three trimmed fields are non-empty.
 * onClick checks the new password and passes it with the old one to the account manager, which
 * replies through requestSuccess or requestFail. On an "OK" reply, getUserInfo merges two
 * preference stores into userInfos, checkUser moves the current user to the front with an empty
 * password, and saveUserInfo writes the list back as plain records.
 */
package com.camera.activity.mine;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.bean.UserAccountInfoBean;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
import com.camera.utils.AESEncryptor;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKAccountManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.Dec_Enc;
import com.solrinor.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改密码
 */
public class ChangePassActivity  extends BaseActivity implements ITHKRequestListener {
    /**
     * Log tag, used when checkUser removes an existing entry.
     */
    private final String TAG = "ChangePassActivity";
    /**
     * Created in initViewsAndEvents with this activity as its listener, so replies arrive in
     * requestSuccess and requestFail.
     */
    private ITHKAccountManager ithkAccountManager;
    Button btn_initPassword;
    EditText edPassword_old, edPassword_new_01, edPassword_new_02;
    private String mac, uid, umac, token;
    /**
     * Serves as the SpUtil key, the SharedPreferences file name and the key inside that file.
     */
    private static final String PREF_USERINFO = "userName_userpass";
    /**
     * Shared dedup set for getUserInfo and never cleared, so a name seen in an earlier call is
     * skipped in a later one.
     */
    private ArrayList<String> usernames = new ArrayList<String>();
    /**
     * Replaced by getUserInfo on success, then edited in place by checkUser before saveUserInfo
     * serialises it.
     */
    private List<UserAccountInfoBean> userInfos = new ArrayList<UserAccountInfoBean>();
    /**
     * Set by getUserInfo when the SpUtil value has the fixed prefix; it switches the separator to
     * "#" and turns on DES decoding of name and password.
     */
    private boolean isNew = false;
    private Dec_Enc des_dnc = new Dec_Enc();

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_change_pass;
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
    protected void hasEventComming(EventCenter center) {

    }

    @Override
    protected void initViewsAndEvents() {
        btn_initPassword = (Button) findViewById(R.id.btn_initPassword);
        edPassword_old = (EditText) findViewById(R.id.edPassword_old);
        edPassword_new_01 = (EditText) findViewById(R.id.edPassword_new_01);
        edPassword_new_02 = (EditText) findViewById(R.id.edPassword_new_02);
        ithkAccountManager = new ITHKAccountManager(mContext);
        // The listener must be registered here, before any click can reach changePass.
        ithkAccountManager.setIthkRequestListener(this);
        setTitleString(R.string.change_pass);
        btn_initPassword.setOnClickListener(this);
        // The button starts unclickable; from then on only the text watchers change its state.
        btn_initPassword.setClickable(false);

        edPassword_old.setTypeface(Typeface.DEFAULT);
        edPassword_new_01.setTypeface(Typeface.DEFAULT);
        edPassword_new_02.setTypeface(Typeface.DEFAULT);

        // Each watcher rechecks all three fields, so the field it was attached to does not change
        // its result.
        edPassword_old.addTextChangedListener(new CustomTextWatcher(edPassword_old));
        edPassword_new_01.addTextChangedListener(new CustomTextWatcher(edPassword_new_01));
        edPassword_new_02.addTextChangedListener(new CustomTextWatcher(edPassword_new_02));

        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = UserInfoBean.getInstance().getToken();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_initPassword) {
            String password_new_01 =edPassword_new_01.getText().toString().trim();
            String password_old= edPassword_old.getText().toString().trim();
            String password_new_02= edPassword_new_02.getText().toString().trim();
            // Only the new password is length-checked, after trimming: "abc12" (5) is rejected,
            // while " abc123 " trims to 6 and passes.
            if (password_new_01.length() < 6) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.register_pass_format));
                return;
            }
            // Comparison happens after trimming, so "abc123" and "abc123 " count as equal.
            if (!password_new_01.equals(password_new_02)) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.edit_account_pass_not_same));
                return;
            }
            // The progress dialog is closed again in both requestSuccess and requestFail.
            CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
            // Argument order is new password first, old password second.
            ithkAccountManager.changePass(password_new_01,password_old);
        }
    }

    private class CustomTextWatcher implements TextWatcher {
        EditText EditId;

        public CustomTextWatcher(EditText EditId) {
            this.EditId = EditId;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int olenth = edPassword_old.getText().toString().trim().length();
            int olenth_01 = edPassword_new_01.getText().toString().trim().length();
            int olenth_02 = edPassword_new_02.getText().toString().trim().length();
            // Example: old "x", new "abcdef", confirm "" gives lengths 1, 6, 0, so the button is
            // set unclickable.
            if (olenth > 0 && olenth_01 > 0&& olenth_02 > 0) {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_initPassword, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_initPassword, false);
            }
        }
    }

    @Override
    public void requestSuccess(String des, String errorCode, int msgNo,
                               Object returnObject) {
        // Closes the dialog before checking msgNo, so any reply ends the wait.
        CustomProgress.closeprogress();
        if (msgNo == RequestType.CHANGE_PASSWORD.code) {
            // Only the literal codes "OK", "ERROROLD" and "ERROR" are handled; any other value
            // leaves the screen open and shows no message.
            if(des.equals("OK")){
                // getUserInfo must fill userInfos before saveUserInfo, because checkUser edits
                // that list.
                userInfos = getUserInfo();
                saveUserInfo();
                ToastAlone.showBigToast((Activity) mContext, R.string.set_succeed);
                // Reports success to the caller with no result data, then closes the screen.
                setResult(Activity.RESULT_OK, null);
                finish();
            }else  if(des.equals("ERROROLD")){
                ToastAlone.showBigToast((Activity) mContext,R.string.login_psd_error);
            }else if(des.equals("ERROR")){
                ToastAlone.showBigToast((Activity) mContext,R.string.request_error);
            }

        }
    }

    @Override
    public void requestFail(int msgNo, String des, int requestFailCode) {
        CustomProgress.closeprogress();
        // String concatenation turns a null des into the text "null".
        ToastAlone.showBigToast((Activity) mContext, "" + des);
    }

    /**
     * 检测 账户 密码
     */
    private void checkUser() {
        // Looks up the current user ID in userInfos, removes the first match, and always inserts a
        // fresh entry at index 0. Example: [bob, alice] for alice becomes [alice("", false), bob].
        String name = UserInfoBean.getInstance().getUserID().trim();
        int index = -1;
        for (int i = 0; i < userInfos.size(); ++i) {
            UserAccountInfoBean userInfo = userInfos.get(i);
            if (userInfo.getName().equals(name)) {
                String pwd = userInfo.getPwd();
                index = i;
                break;
            }
        }
        if (index >= 0) {
            Log.i(TAG, "移除" + index);
            userInfos.remove(index);
        }
        UserAccountInfoBean userInfo = new UserAccountInfoBean();
        userInfo.setName(name);
        userInfo.setPwd("");
        userInfo.setRemember(false);
        userInfos.add(0, userInfo);
    }

    /**
     * 保存 账户名字 密码
     */
    private void saveUserInfo() {
        // Writes name/pwd/remember records joined by commas, with no prefix and no DES encoding,
        // so the next read takes the "/" plain-text path. Example: [alice "" false, bob "pw" true]
        // gives "alice//false,bob/pw/true". Splitting "alice//false" keeps the inner empty string,
        // which yields three fields.
        checkUser();
        String userInfoString = "";
        for (UserAccountInfoBean userInfo : userInfos) {
            String string = (userInfo.getName() + "/" + userInfo.getPwd());
            if (userInfo.isRemember())
                string += "/" + "true";
            else
                string += "/" + "false";
            if (userInfoString == "")
                userInfoString = string;
            else
                userInfoString += "," + string;
        }
        // Only the SpUtil store is written; the SharedPreferences file read in getUserInfo is left
        // as it was.
        SpUtil.putShareData(PREF_USERINFO, userInfoString);
    }

    /**
     * 获取 账户 密码
     */
    private List<UserAccountInfoBean> getUserInfo() {
        // Merges the SpUtil value with the AES-decrypted value from the SharedPreferences file,
        // joined by a comma, then parses the result into records.
        List<UserAccountInfoBean> list = new ArrayList<UserAccountInfoBean>();
        String userInfoString = SpUtil.getShareData(PREF_USERINFO);
        isNew = userInfoString != null && userInfoString.startsWith("solrinor:");
        if (isNew) {
            userInfoString = userInfoString.substring("solrinor:".length());
        }
        SharedPreferences sp = getSharedPreferences(PREF_USERINFO, Activity.MODE_PRIVATE);
        String userInfoString2 = sp.getString(PREF_USERINFO, "").trim();
        if (!"".equals(userInfoString2)) {
            try {
                // If decryption throws, the trace is printed and the still-encrypted text is
                // merged and parsed.
                userInfoString2 = AESEncryptor.decrypt("YOUR_AES_KEY", userInfoString2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (userInfoString != null && userInfoString2 != null && !userInfoString2.equals("")) {
            if (!userInfoString.equals(""))
                userInfoString += "," + userInfoString2;
            else
                userInfoString = userInfoString2;
        }
        if (userInfoString != ""&&userInfoString != null){
            String signal ="/";//account/password
            if(isNew) signal = "#";//des加密
            // Without a comma, the text is treated as a single record, and that record must
            // contain the separator.
            if (userInfoString.contains(",")) {
                String[] string = userInfoString.split(",");
                for (int i = 0; i < string.length; i++) {
                    String[] accountString = string[i].split(signal);
                    // Any record that does not split into exactly three fields stops parsing,
                    // returning only the records before it. Example: "a/b/true,c/d" returns only
                    // a.
                    if (accountString.length < 3)
                        return list;
                    if (accountString.length > 3)
                        return list;
                    UserAccountInfoBean user = new UserAccountInfoBean();
                    if (isNew) {
                        try {
                            // If decoding throws, the trace is printed and the record is still
                            // added with the fields it failed to set.
                            user.name = des_dnc.Decode(accountString[0], des_dnc.key);
                            user.pwd = des_dnc.Decode(accountString[1], des_dnc.key);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        user.name = accountString[0];
                        user.pwd = accountString[1];
                    }
                    // Boolean.parseBoolean gives true only for "true", ignoring case; anything
                    // else becomes false.
                    user.isRemember = Boolean.parseBoolean(accountString[2]);
                    // Keeps only the first record for each name across both stores.
                    if (!usernames.contains(user.name)) {
                        usernames.add(user.name);
                        list.add(user);
                    }
                }
            } else {
                if (userInfoString.contains(signal)) {
                    UserAccountInfoBean user = new UserAccountInfoBean();
                    String[] accountString = userInfoString.split(signal);
                    if (accountString.length < 3)
                        return list;
                    if (accountString.length > 3)
                        return list;
                    if (isNew) {
                        try {
                            user.name = des_dnc.Decode(accountString[0], des_dnc.key);
                            user.pwd = des_dnc.Decode(accountString[1], des_dnc.key);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        user.name = accountString[0];
                        user.pwd = accountString[1];

                    }
                    user.isRemember = Boolean.parseBoolean(accountString[2]);
                    if (!usernames.contains(user.name)) {
                        usernames.add(user.name);
                        list.add(user);
                    }
                }

            }
        }
        return list;
    }
}
