/*
 * Shows one camera's current and latest firmware version and runs an update on request. On start
 * it asks for version info; the reply fills the latest version and its description. Confirm hides
 * the buttons, shows the progress area, blocks Back and sends the update. After an "OK" reply, the
 * handler polls the update status every 5 seconds while the result is "UPDATING". "UPDATED" stores
 * the new version in the bean and exits after 2 seconds, while "TIMEOUT" or a failed request
 * restores the buttons.
 */
package com.camera.activity.camera.settings;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.utils.StringUtil;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceUpdateActivity extends BaseActivity implements ITHKRequestListener {

    View btn_ll;                //更新按钮
    View tvCancel;
    View tvConfirm;
    TextView cur_version_tv;         //当前版本
    TextView last_version_tv;        //最新版本
    TextView version_desc_tv;        //最新版本描述
    View update_cl;       //更新布局
    ProgressBar progressBar;      //进度条
    TextView pr_value_tv;

    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    private String sid;
    /**
     * Not reassigned in this file, so every exit reports RESULT_OK.
     */
    private int RESULT = RESULT_OK;
    /**
     * Message 0 polls the update status and message 1 exits; both are posted by requestSuccess.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ithkDeviceSetManager.checkDevUpdate(sid);
                    break;
                case 1:
                    exit();
                    break;
            }
        }
    };
    /**
     * Filled by the version reply and written into the bean on "UPDATED", so it stays empty if
     * that reply never supplied it.
     */
    private String latestVersion = "";


    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        // sid is only set when the bean is present.
        if (deviceInfoBean != null) {
            sid = deviceInfoBean.getSid();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_device_update;
    }


    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.device_update));

        btn_ll = findViewById(R.id.btn_ll);
        tvCancel = findViewById(R.id.tvCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        cur_version_tv = findViewById(R.id.cur_version_tv);
        last_version_tv = findViewById(R.id.last_version_tv);
        version_desc_tv = findViewById(R.id.version_desc_tv);
        update_cl = findViewById(R.id.update_cl);
        progressBar = findViewById(R.id.progress);
        pr_value_tv = findViewById(R.id.pr_value_tv);

        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        // The reply arrives in requestSuccess under GET_DEV_VERSION.
        ithkDeviceSetManager.getDevVersion(sid);

        // Confirm swaps the buttons for the progress area and hides the back button; resetUpdateUi
        // undoes exactly these three changes.
        tvConfirm.setOnClickListener(v -> {
            btn_ll.setVisibility(View.GONE);
            update_cl.setVisibility(View.VISIBLE);
            imgbtnBack.setVisibility(View.INVISIBLE);
            ithkDeviceSetManager.updateDev(sid);
        });

        tvCancel.setOnClickListener(v -> {
            finish();
        });

        String cVersion = deviceInfoBean.getVersion();
        cur_version_tv.setText(getString(R.string.cur_version) + cVersion);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == imgbtnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // 升级过程中不允许返回
        if (update_cl.getVisibility() != View.VISIBLE) {
            exit();
        }
    }

    private void exit() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        // Drops any pending poll so no status check is sent after finish.
        handler.removeMessages(0);
        setResult(RESULT, getIntent().putExtras(bundle));
        finish();
    }

    private void resetUpdateUi() {
        update_cl.setVisibility(View.GONE);
        btn_ll.setVisibility(View.VISIBLE);
        imgbtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Clears both pending polls and a pending exit, so neither runs on a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void requestSuccess(String result, String msg, int code, Object requestExtraStr) {
        if (code == RequestType.CHECK_DEV_UPDATE.code) {
            // "OK" changes nothing and schedules no further poll.
            if (result.equals("OK")) {

            } else if (result.equals("UPDATING")) {
                try {
                    // The "info" field is itself a JSON string holding updatePercent; for example
                    // "45" sets the bar to 45 and the label to "45%".
                    JSONObject root = new JSONObject(msg);
                    JSONObject val = new JSONObject(root.optString("info"));
                    String percent = val.optString("updatePercent");
                    if (percent != null && !percent.isEmpty()) {
                        progressBar.setProgress(Integer.parseInt(percent));
                        pr_value_tv.setText(percent + "%");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next check is scheduled 5000 ms later even if parsing failed, so polling
                // continues until another result arrives.
                handler.sendEmptyMessageDelayed(0, 5 * 1000);
            } else if (result.equals("UPDATED")) {
                Toast.makeText(mContext, getString(R.string.update_success), Toast.LENGTH_SHORT).show();
                deviceInfoBean.setVersion(latestVersion);
                cur_version_tv.setText(getString(R.string.cur_version) + latestVersion);
                // The 2 s delay leaves the success toast visible before exit returns the updated
                // bean.
                handler.sendEmptyMessageDelayed(1, 2000);
            } else if (result.equals("TIMEOUT")) {
                Toast.makeText(mContext, getString(R.string.update_timeout), Toast.LENGTH_SHORT).show();
                resetUpdateUi();
            }
        } else if (code == RequestType.UPDATE_DEV.code) {
            if (result.equals("OK")) {
                // Clearing the latest version means the settings screen hides its new-version
                // badge once this bean is returned.
                deviceInfoBean.setLatestVersion("");
                ithkDeviceSetManager.checkDevUpdate(sid);
            } else {
                resetUpdateUi();
            }
        } else if (code == RequestType.GET_DEV_VERSION.code) {
            try {
                com.alibaba.fastjson.JSONObject root = JSON.parseObject(msg);
                if (root == null) return;
                // The "version" field is a JSON string that is parsed again; when that gives null,
                // the three values stay empty and latestVersion keeps its previous value.
                com.alibaba.fastjson.JSONObject val = JSON.parseObject(root.getString("version"));
                String updateStatus = "";
                String versionDesc = "";
                if (val != null) {
                    latestVersion = val.getString("latestVersion");
                    updateStatus = val.getString("updateStatus");
                    versionDesc = val.getString("versionDescription");
                }

                // The update button and latest-version label only change when the real-time-update
                // flag is "1".
                if (deviceInfoBean.getShowRealTimeUpdte().equals("1")) {
                    if (!StringUtil.isEmpty(latestVersion)) {
                        btn_ll.setVisibility(View.VISIBLE);
                        last_version_tv.setVisibility(View.VISIBLE);
                        last_version_tv.setText(getString(R.string.update_available) + latestVersion);
                    } else {
                        btn_ll.setVisibility(View.GONE);
                        last_version_tv.setVisibility(View.GONE);
                    }
                }
                version_desc_tv.setText(versionDesc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void requestFail(int errorCode, String msg, int code) {
        // Only a failed status check or update restores the buttons; a failed version fetch leaves
        // the screen as it is.
        if (code == RequestType.CHECK_DEV_UPDATE.code || code == RequestType.UPDATE_DEV.code) {
            resetUpdateUi();
        }
    }
}
