/*
 * Shows and changes a camera's recording settings and its SD card: local recording on or off,
 * dynamic picture quality, recording quality, and card capacity with a password-guarded format
 * action. State starts from the DeviceInfoBean passed in under "camera". Each control change opens
 * a progress dialog and sends one request through ITHKDeviceSetManager. The bean changes only when
 * requestSuccess gets "OK" for that request type, and requestFail puts the control back to the
 * bean's value. Formatting is followed by polling CHECK_SDCARD_FORMAT every five seconds through
 * the handler while the reply is FORMATING; the bean goes back to the caller on back press.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频设置页面
 */
public class VideoSetActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = VideoSetActivity.class.getSimpleName();
    /**
     * Local recording switch; the quality row and the dynamic row are only shown while it is
     * checked.
     */
    CheckBox cb_video;

    View rlDynamic;
    CheckBox cb_Dynamic;
    View radio_LL;
    RadioGroup radioGroup;
    RadioButton smRB;
    RadioButton sdRB;
    RadioButton hdRB;
    TextView tv_qua_value;

    //sdcard详情
    TextView sd_total_tv;
    TextView sd_left_tv;

    Button format_button;
    View rlQua;

    /**
     * Exactly one of these two panels is visible: sd_cl when the card status is non-null and not
     * "0", otherwise no_sd_cl.
     */
    View sd_cl;
    View no_sd_cl;

    /**
     * Progress panel for an SD format; its visibility also tells requestFail whether a format is
     * still being followed.
     */
    View format_cl;
    TextView pr_value_tv;
    ProgressBar progress;

    TextView pr_tip_tv;

    TextView sd_value_tv;
    /**
     * Sends every device request, with replies coming back to this activity through the
     * ITHKRequestListener methods.
     */
    private ITHKDeviceSetManager ithkDeviceSetManager;
    private String sid, mac, token;

    private DeviceInfoBean deviceInfoBean;
    private String uid, umac;
    private String sdcardStatus, sdcardTotal, sdcardAvailable;
    /**
     * 2^30 bytes, so the byte counts from the camera are shown in binary gigabytes.
     */
    private final int GB = 1073741824;//定义GB的计算常量
    /**
     * Both sizes stay 0 when the matching text is null, which ByteConversionGB shows as "0.0GB".
     */
    private float sdTotalFloat = 0.0f;//SD卡空间总大小，单位B
    private float sdAvailabelFloat = 0.0f;//SD卡剩余空间大小，单位B
    /**
     * Kept in fields so requestFail can detach a listener, restore the control and attach the same
     * listener again.
     */
    private CompoundButton.OnCheckedChangeListener videoListener, dynamicListener;
    private RadioGroup.OnCheckedChangeListener qualityListener;

    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        sdcardStatus = deviceInfoBean.getSdcardStatus();
        sdcardTotal = deviceInfoBean.getSdcardTotal();
        sdcardAvailable = deviceInfoBean.getSdcardAvailable();
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        cb_video = (CheckBox) findViewById(R.id.cb_video);
        rlDynamic = findViewById(R.id.rlDynamic);
        cb_Dynamic = (CheckBox) findViewById(R.id.cb_Dynamic);
        radio_LL = findViewById(R.id.radio_LL);
        radioGroup = (RadioGroup) findViewById(R.id.qualityRadioGroup);
        smRB = (RadioButton) findViewById(R.id.smooth_Radio);
        sdRB = (RadioButton) findViewById(R.id.sd_Radio);
        hdRB = (RadioButton) findViewById(R.id.hd_Radio);
        tv_qua_value = (TextView) findViewById(R.id.tv_qua_value);

        sd_total_tv = (TextView) findViewById(R.id.sd_total_tv);
        sd_left_tv = (TextView) findViewById(R.id.sd_left_tv);
        format_button = (Button) findViewById(R.id.format_button);
        rlQua = findViewById(R.id.rlQua);
        sd_cl = findViewById(R.id.sd_cl);
        no_sd_cl = findViewById(R.id.no_sd_cl);
        format_cl = findViewById(R.id.format_cl);
        pr_value_tv = (TextView) findViewById(R.id.pr_value_tv);
        progress = (ProgressBar) findViewById(R.id.progress);
        pr_tip_tv = (TextView) findViewById(R.id.pr_tip_tv);
        sd_value_tv = (TextView) findViewById(R.id.sd_value_tv);

        // Asks the camera for its format state at once; a reply of FORMATING starts the
        // five-second polling, so a format already running when the screen opens is picked up.
        checkSDCardFormat();

        sd_value_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
        //标题设置
        setTitleString(R.string.camera_video);

        pr_tip_tv.setText(getString(R.string.sd_formating) + "...");

        // A missing status is treated like "0", no card.
        if (sdcardStatus == null || sdcardStatus.equals("0")) {
            no_sd_cl.setVisibility(View.VISIBLE);
            sd_cl.setVisibility(View.GONE);
        } else {
            no_sd_cl.setVisibility(View.GONE);
            sd_cl.setVisibility(View.VISIBLE);

            if (sdcardTotal != null) {
                // The sizes are byte counts as text; for example "1610612736" becomes 1.5GB after
                // ByteConversionGB.
                sdTotalFloat = Float.parseFloat(sdcardTotal);
            }

            if (sdcardAvailable != null) {
                sdAvailabelFloat = Float.parseFloat(sdcardAvailable);
            }
            String sdAvailabelStr = ByteConversionGB(sdAvailabelFloat);
            String sdTotalStr = ByteConversionGB(sdTotalFloat);

            sd_total_tv.setText(getString(R.string.sd_total) + ": " + sdTotalStr);
            sd_left_tv.setText(getString(R.string.sd_left) + ": " + sdAvailabelStr);
        }

        // Only "1" means recording is on; any other value hides both dependent rows.
        if (deviceInfoBean.getStoreStatus().equals("1")) {
            cb_video.setChecked(true);
        } else {
            cb_video.setChecked(false);
            rlQua.setVisibility(View.GONE);
            rlDynamic.setVisibility(View.GONE);
        }
        // The dynamic row needs both the device flag not "0" and recording checked.
        if (deviceInfoBean.getShowDynamicStore().equals("0") || !cb_video.isChecked()) {
            rlDynamic.setVisibility(View.GONE);
        } else {
            rlDynamic.setVisibility(View.VISIBLE);
        }
        if (deviceInfoBean.getIsAutoImgQuality().equals("0")) {
            cb_Dynamic.setChecked(false);
        } else {
            cb_Dynamic.setChecked(true);
        }
        // Only sends the request; the bean and row visibility change later in requestSuccess once
        // the camera answers "OK".
        cb_video.setOnCheckedChangeListener(videoListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                String status = "";
                if (isChecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + getString(R.string.camera_video) + "…");
                    status = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + getString(R.string.camera_video) + "…");
                    status = "off";
                }
                ithkDeviceSetManager.setLocalStore(sid, status);
            }
        });
        cb_Dynamic.setOnCheckedChangeListener(dynamicListener = new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                String status = "";
                if (isChecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + getString(R.string.dev_info_video_dynamic) + "…");
                    status = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + getString(R.string.dev_info_video_dynamic) + "…");
                    status = "off";
                }
                ithkDeviceSetManager.setStoreDynamic(sid, status);
            }
        });
        // Opens the quality chooser; the chosen bean comes back through onActivityResult with
        // request code 0.
        rlQua.setOnClickListener(view -> {
            Bundle bundle_csb_one = new Bundle();
            bundle_csb_one.putSerializable("camera", deviceInfoBean);
            readyGoForResult(VideoDefinitionActivity.class, 0, bundle_csb_one);
        });
        // Codes "1", "2" and "3" map to smooth, SD and HD; any other value leaves no button
        // checked and the label unchanged.
        if (deviceInfoBean.getDefinition().equals("1")) {
            smRB.setChecked(true);
            tv_qua_value.setText(R.string.smooth);
        } else if (deviceInfoBean.getDefinition().equals("2")) {
            sdRB.setChecked(true);
            tv_qua_value.setText(R.string.sd);
        } else if (deviceInfoBean.getDefinition().equals("3")) {
            hdRB.setChecked(true);
            tv_qua_value.setText(R.string.hd);
        }
        // Sends the code of the newly checked button; an id matching none of the three sends an
        // empty code.
        radioGroup.setOnCheckedChangeListener(qualityListener = new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
                String qua = "";
                if (id == smRB.getId()) {
                    qua = "1";
                } else if (id == sdRB.getId()) {
                    qua = "2";
                } else if (id == hdRB.getId()) {
                    qua = "3";
                }

                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                ithkDeviceSetManager.setLocalStoreQuality(sid, qua);
            }
        });
        // Two-step guard: the login password must match before a second dialog confirms the
        // format.
        format_button.setOnClickListener(view -> {
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass, uid),
                    getString(R.string.login_pass_hint), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                        @Override
                        public void rightOnclick(EditText editText, Dialog mDialog) {
                            // The stored value is compared with the MD5 of the trimmed input, so
                            // the stored password must also be an MD5 hash.
                            String init_psd = SpUtil.getShareData("user_pass");
                            final String psd = MD5Util.md5(editText.getText().toString().trim());
                            if (init_psd.equals(psd)) {
                                MyDialog.dialog2Btn(mContext, getString(R.string.camera_format_tip), getString(R.string.cancel), getString(R.string.camera_format_sd_start), new MyDialog.Dialog2Listener() {
                                    @Override
                                    public void leftOnclick() {

                                    }

                                    @Override
                                    public void rightOnclick() {
                                        // Closes the password dialog only after the format is
                                        // confirmed; the same hash is sent with the format
                                        // request.
                                        mDialog.dismiss();
                                        CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                                        ithkDeviceSetManager.setSDCardFormat(sid, psd);
                                    }

                                    @Override
                                    public void dismiss() {

                                    }
                                });
                            } else {
                                ToastAlone.showBigToast((Activity) mContext, R.string.login_psd_error);
                            }
                        }

                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        });
    }

    private void checkSDCardFormat() {
        ithkDeviceSetManager.checkSDCardFormat(sid);
    }

    /**
     * Rounds to two decimals by scaling by 100 before Math.round. For example 1234567890 bytes
     * gives 1.1498 GB, times 100 is 114.98, rounded to 115, divided by 100.0 gives "1.15GB"; whole
     * values print with one decimal, such as "8.0GB".
     */
    private String ByteConversionGB(float bValue) {
        float gbValue = 0.0f;
        gbValue = bValue / (float) GB * 100;
        return Math.round(gbValue) / (double) 100 + "GB";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
            radioGroup.setOnCheckedChangeListener(null);
            initViewsAndEvents();
        }
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_set;
    }

    @Override
    protected View getLoadingTargetView() {
        // No loading placeholder view is used.
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    public void onClick(View view) {
        if (view == imgbtnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        handler.removeMessages(0);
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending poll keeps the handler from calling checkSDCardFormat after the
        // screen is gone.
        handler.removeMessages(0);
        super.onDestroy();
    }


    @Override
    public void requestSuccess(String result, String data, int requestTyle, Object obj) {
        CustomProgress.closeprogress();
        if (requestTyle == RequestType.SET_LOCAL_STORE.code) {
            if (result.equals("OK")) {
                // Reads the switch at reply time; the bean then mirrors the state the camera
                // accepted.
                if (!cb_video.isChecked()) {
                    rlQua.setVisibility(View.GONE);
                    rlDynamic.setVisibility(View.GONE);
                    deviceInfoBean.setStoreStatus("0");
                } else {
                    deviceInfoBean.setStoreStatus("1");
                    rlQua.setVisibility(View.VISIBLE);
                    if (deviceInfoBean.getShowDynamicStore().equals("0")) {
                        rlDynamic.setVisibility(View.GONE);
                    } else {
                        rlDynamic.setVisibility(View.VISIBLE);
                    }
                }
            }

        } else if (requestTyle == RequestType.SET_STORE_DYNAMIC.code) {
            if (result.equals("OK")) {
                if (!cb_Dynamic.isChecked()) {
                    deviceInfoBean.setIsAutoImgQuality("0");
                } else {
                    deviceInfoBean.setIsAutoImgQuality("1");
                }
            }
        } else if (requestTyle == RequestType.SET_LOCAL_STORE_QUALITY.code) {
            if (result.equals("OK")) {
                // The checked button at reply time decides the saved code, as in the listener.
                int redioButtonId = radioGroup.getCheckedRadioButtonId();
                if (redioButtonId == smRB.getId()) {
                    deviceInfoBean.setDefinition("1");
                } else if (redioButtonId == sdRB.getId()) {
                    deviceInfoBean.setDefinition("2");
                } else if (redioButtonId == hdRB.getId()) {
                    deviceInfoBean.setDefinition("3");
                }
            }
        } else if (requestTyle == RequestType.SET_SDCARD_FORMAT.code) {
            if (result.equals("OK")) {
                // Clears any queued poll before checking at once, so a single poll chain runs for
                // this format.
                handler.removeMessages(0);
                checkSDCardFormat();
                format_cl.setVisibility(View.VISIBLE);
                format_button.setEnabled(false);
                format_button.setText(R.string.sd_formating);
            }
        } else if (requestTyle == RequestType.CHECK_SDCARD_FORMAT.code) {
            // SUCCESS and OK both carry the card sizes in a nested JSON string under "info" and
            // end the progress display; only SUCCESS also shows the format-success toast.
            if (result.equals("SUCCESS")) {
                try {
                    format_cl.setVisibility(View.GONE);
                    // Any failure while parsing stops the branch after the progress panel is
                    // hidden, leaving the button and size texts as they were.
                    JSONObject jsonObject = new JSONObject(data);
                    String info = jsonObject.optString("info");
                    JSONObject object = new JSONObject(info);
                    String sdcardAvailable = object.optString("sdcardAvailable");
                    String sdcardTotal = object.optString("sdcardTotal");

                    if (sdcardTotal != null) {
                        sdTotalFloat = Float.parseFloat(sdcardTotal);
                    }
                    if (sdcardAvailable != null) {
                        sdAvailabelFloat = Float.parseFloat(sdcardAvailable);
                    }
                    String sdAvailabelStr = ByteConversionGB(sdAvailabelFloat);
                    String sdTotalStr = ByteConversionGB(sdTotalFloat);
                    sd_total_tv.setText(getString(R.string.sd_total) + ": " + sdTotalStr);
                    sd_left_tv.setText(getString(R.string.sd_left) + ": " + sdAvailabelStr);
                    deviceInfoBean.setSdcardAvailable(sdcardAvailable);
                    deviceInfoBean.setSdcardTotal(sdcardTotal);
                    sd_left_tv.setText(getString(R.string.sd_left) + ": " + sdAvailabelStr);
                    format_button.setEnabled(true);
                    format_button.setText(R.string.sd_format);
                    ToastAlone.showBigToast((Activity) mContext, getString(R.string.sd_format_success));
                } catch (Exception e) {
                    e.printStackTrace();

                }

            } else if (result.equals("OK")) {
                try {
                    format_cl.setVisibility(View.GONE);
                    JSONObject jsonObject = new JSONObject(data);
                    String info = jsonObject.optString("info");
                    JSONObject object = new JSONObject(info);
                    // The keys are read with optString, which returns an empty string rather than
                    // null when a key is absent.
                    String sdcardAvailable = object.optString("sdcardAvailable");
                    String sdcardTotal = object.optString("sdcardTotal");

                    if (sdcardTotal != null) {
                        sdTotalFloat = Float.parseFloat(sdcardTotal);
                    }
                    if (sdcardAvailable != null) {
                        sdAvailabelFloat = Float.parseFloat(sdcardAvailable);
                    }
                    String sdAvailabelStr = ByteConversionGB(sdAvailabelFloat);
                    String sdTotalStr = ByteConversionGB(sdTotalFloat);

                    sd_total_tv.setText(getString(R.string.sd_total) + ": " + sdTotalStr);
                    sd_left_tv.setText(getString(R.string.sd_left) + ": " + sdAvailabelStr);

                    sd_left_tv.setText(getString(R.string.sd_left) + ": " + sdAvailabelStr);
                    format_button.setEnabled(true);
                    format_button.setText(R.string.sd_format);
                    deviceInfoBean.setSdcardAvailable(sdcardAvailable);
                    deviceInfoBean.setSdcardTotal(sdcardTotal);
                } catch (Exception e) {
                    e.printStackTrace();

                }
            } else if (result.equals("FORMATING")) {
                // Progress comes as percent text under "info", for example "42" shows "42%" and
                // sets the bar to 42.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String info = jsonObject.optString("info");
                    JSONObject object = new JSONObject(info);
                    String fomatPercent = object.optString("fomatPercent");
                    format_cl.setVisibility(View.VISIBLE);
                    format_button.setEnabled(false);
                    format_button.setText(R.string.sd_formating);
                    pr_value_tv.setText(fomatPercent + "%");
                    progress.setProgress(Integer.parseInt(fomatPercent));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Schedules the next check in five seconds; only this reply and a failed check
                // during a format continue the chain, so the other results stop polling.
                handler.sendEmptyMessageDelayed(0, 5 * 1000);
            } else if (result.equals("TIMEOUT")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.sd_format_timeout));
                format_cl.setVisibility(View.GONE);
                format_button.setEnabled(true);
                format_button.setText(R.string.sd_format);
            } else if (result.equals("FAIL")) {
                ToastAlone.showBigToast((Activity) mContext, getString(R.string.sd_format_fail));
                format_cl.setVisibility(View.GONE);
                format_button.setEnabled(true);
                format_button.setText(R.string.sd_format);
            }
        }


        // Checked for every request type, after its own branch above.
        if (result.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (result.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (result.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        } else if (result.trim().equalsIgnoreCase("ERRORPSD")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.login_psd_error));
        }

    }

    @Override
    public void requestFail(int errCode, String err, int requestType) {
        CustomProgress.closeprogress();
        // The camera kept its setting, so the control goes back to it; a format that is being followed
        // is asked about again, as after a FORMATING reply
        if (requestType == RequestType.CHECK_SDCARD_FORMAT.code && format_cl.getVisibility() == View.VISIBLE) {
            handler.sendEmptyMessageDelayed(0, 5 * 1000);
        } else if (requestType == RequestType.SET_LOCAL_STORE.code) {
            // Without detaching, setChecked would fire videoListener and send the same request
            // again.
            cb_video.setOnCheckedChangeListener(null);
            cb_video.setChecked(deviceInfoBean.getStoreStatus().equals("1"));
            cb_video.setOnCheckedChangeListener(videoListener);
        } else if (requestType == RequestType.SET_STORE_DYNAMIC.code) {
            cb_Dynamic.setOnCheckedChangeListener(null);
            cb_Dynamic.setChecked(!deviceInfoBean.getIsAutoImgQuality().equals("0"));
            cb_Dynamic.setOnCheckedChangeListener(dynamicListener);
        } else if (requestType == RequestType.SET_LOCAL_STORE_QUALITY.code) {
            radioGroup.setOnCheckedChangeListener(null);
            // Any definition other than "1" or "2" selects the HD button.
            radioGroup.check(deviceInfoBean.getDefinition().equals("1") ? smRB.getId()
                    : deviceInfoBean.getDefinition().equals("2") ? sdRB.getId() : hdRB.getId());
            radioGroup.setOnCheckedChangeListener(qualityListener);
        }
    }

    // Polls the SD card format state while formatting is in progress
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                checkSDCardFormat();
            }
        }
    };

}
