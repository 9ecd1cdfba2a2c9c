/*
 * A screen for adding a terminal by typing its codes by hand, under the gateway whose sid arrives
 * in the launch extras. Tapping the add button requires a non-empty code, shows a progress dialog
 * and sends sid, serial number, code and mCode through ITHKTerminalManager, with this activity
 * registered as the listener. Both request callbacks close the progress dialog. On an OK reply the
 * activity returns RESULT_OK with add=OK to its caller; otherwise a toast explains the failure and
 * the form stays open.
 */
package com.camera.activity.gateway;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.business.ITHKTerminalManager;

public class AddTerminalActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = "AddTerminalActivity";
    EditText edt_code;
    EditText edt_sn;
    EditText edt_mCode;
    Button btn_add;
    private String sid;
    private ITHKTerminalManager ithkTerminalManager;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The sid is read without a default and is sent with every add request.
        sid = extras.getString("sid");
    }

    @Override
    protected View getLoadingTargetView() {

        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_terminal;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        edt_code = (EditText) findViewById(R.id.edt_code);
        edt_sn = (EditText) findViewById(R.id.edt_sn);
        edt_mCode = findViewById(R.id.edt_mCode);
        btn_add = (Button) findViewById(R.id.btn_add);
        ithkTerminalManager = new ITHKTerminalManager(mContext);
        ithkTerminalManager.setIthkRequestListener(this);
        btn_add.setOnClickListener(this);
        setTitleString(R.string.terminal_add);
        btn_add.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == btn_add) {
            String code = edt_code.getText().toString().trim();
            String sn = edt_sn.getText().toString().trim();
            String mCode = edt_mCode.getText().toString().trim();
            // Only the code is required; sn and mCode may be empty. Input is trimmed, so a code
            // made only of spaces counts as empty.
            if (code.equals("")) {
                ToastAlone.showBigToast((Activity) mContext, R.string.add_terminal_sn_code_empty);
                return;
            }
            addTerminal(sn, code, mCode);
        }
    }

    @SuppressLint("NewApi")
    private void addTerminal(String sn, String code, String mCode) {

        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
        ithkTerminalManager.addTerminal(sid, sn, code, mCode);
    }

    @Override
    protected boolean needsBindEventBus() {

        return false;
    }

    @Override
    public void requestSuccess(String responseString, String URL, int serviceId, Object object) {
        CustomProgress.closeprogress();
        if (serviceId == RequestType.ADD_TERMINAL.code) {
            // OK must match exactly, NODEV is trimmed and compared case-insensitively, and OFFLINE
            // is compared case-insensitively without trimming; any other reply gets the generic
            // request error toast.
            if (responseString.equals("OK")) {
                Bundle bundle = new Bundle();
                bundle.putString("add", "OK");
                // The result is put on this activity's own launch intent, so the caller gets back
                // its original extras plus add=OK.
                setResult(RESULT_OK, getIntent().putExtras(bundle));
                finish();
            } else if (responseString.trim().equalsIgnoreCase("NODEV")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.gateway_nodev));
            } else if (responseString.equalsIgnoreCase("OFFLINE")) {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.gateway_offliine));
            } else {
                ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
            }
        }
    }

    @Override
    public void requestFail(int reasonCode, String msg, int serviceId) {
        CustomProgress.closeprogress();
        // Appending an empty string turns a null message into the text null instead of passing
        // null to the toast.
        ToastAlone.showBigToast((Activity) mContext, msg + "");
    }

}
