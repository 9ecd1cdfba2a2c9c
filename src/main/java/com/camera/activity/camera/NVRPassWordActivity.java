/*
 * Lets the user set a new RTSP password for a device. The field strips commas and CJK ideographs
 * as they are typed, and the OK button's style switches on once the trimmed text is longer than
 * five characters. A click sends the device id, the login password from the bundle and the typed
 * text through setRtspInfo. On an "OK" reply, the bean's RTSP password takes the field's text, the
 * bean is returned as the result and the activity finishes.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.camera.utils.ViewDataUtils;
import com.camera.widgets.ClearEditText;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NVRPassWordActivity extends BaseActivity implements ITHKRequestListener {
    ClearEditText cet_pass;
    Button btn_ok;
    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    /**
     * loginPass comes from the bundle's "pass" entry and is sent with every password change
     * alongside the new value.
     */
    private String sid, uid, token,loginPass;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
        loginPass = (String)bundle.getString("pass");

        sid = deviceInfoBean.getSid();
        uid = BaseApplication.getInstance().getUserId_2();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        setTitleString(getString(R.string.camera_nvr_pass));
        cet_pass = (ClearEditText) findViewById(R.id.cet_pass);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        // Two watchers share this field. The filter rewrites the text in onTextChanged, and
        // CustomTextWatcher restyles the button in afterTextChanged.
        setEdNoChinaese(cet_pass);
        cet_pass.addTextChangedListener(new CustomTextWatcher(cet_pass));
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_nvrpass_word;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * Toggles the OK button style from the text length. It reads cet_pass directly, not the EditId
     * field it stores.
     */
    private class CustomTextWatcher implements TextWatcher {
        EditText EditId;

        public CustomTextWatcher(EditText s) {
            EditId = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed before counting. "abcde" (5) leaves the button off, "abcdef" (6)
            // turns it on, and surrounding spaces never count.
            if (cet_pass.getText().toString().trim().length() > 5) {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, true);
            } else {
                ViewDataUtils.setButtonClickableStyle(mContext, btn_ok, false);
            }
        }

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_ok) {
            // The untrimmed text is sent, while the enabling check above used the trimmed length.
            String pass = cet_pass.getText().toString();
            ithkDeviceSetManager.setRtspInfo(sid,loginPass,pass);
        }

    }

    /**
     * 说明：去掉逗号与中文字符
     */
    private void setEdNoChinaese(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Holds the whole field text, not only Chinese characters.
                String chinese = s.toString();
                // All commas are removed in one replace. setText fires this watcher again, so the
                // return leaves the ideograph scan to that second pass.
                if (chinese.contains(",")) {
                    String str = chinese.replace(",", "");
                    editText.setText(str);
                    // Puts the caret at the end of the replaced text.
                    editText.setSelection(editText.getText().toString().length());
                    Toast.makeText(mContext, R.string.rigister_char_not_valid, Toast.LENGTH_SHORT).show();
                    return;

                }

                // This scans the comma-free text. Each character is tested
                // against U+4E00–U+9FA5.
                char[] chars = chinese.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    String fontStr = new String(String.valueOf(chars[i]));
                    // matches() needs the whole one-character string to fall in the range, so each
                    // test covers exactly one char.
                    Pattern pattern = Pattern.compile("[\u4e00-\u9fa5]");
                    Matcher matcher = pattern.matcher(fontStr);

                    if (matcher.matches()) {
                        // This drops the matched character. The setText re-runs this watcher, so
                        // characters keep being removed until no ideograph is left.
                        editText.setText(chinese.substring(0, i) + chinese.substring(i + 1));
                        editText.setSelection(editText.getText().toString().length());

                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void requestSuccess(String code, String reason, int requestType, Object object) {
        CustomProgress.closeprogress();
        // On "OK", the stored password is read from the field when the reply arrives. The bean
        // goes back as the result and the screen closes.
        if (requestType == RequestType.SET_RTSP_INFO.code) {
            if (code.equals("OK")) {
                Toast.makeText(mContext,getString(R.string.set_succeed),Toast.LENGTH_SHORT).show();
                deviceInfoBean.setRtspPassword(cet_pass.getText().toString());
                Bundle bundle = new Bundle();
                bundle.putSerializable("camera", deviceInfoBean);
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            }
        }
        // These codes raise a toast for any request type. "ERRORPSD" shows the login-password
        // error text, which points at loginPass rather than the new value.
        if (code.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (code.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (code.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }else if(code.trim().equalsIgnoreCase("ERRORPSD")){
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.login_psd_error));
        }
    }

    @Override
    public void requestFail(int requestType, String msg, int throwable) {
        // The message is shown as-is. A null msg shows as "null".
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, msg + "");
    }
}
