/*
 * Shows a camera's details from the DeviceInfoBean passed under "camera". It lets the user rename
 * the camera, edit its remark, copy its IP, MAC or Wi-Fi name, and start an SD card format or a
 * firmware update. Requests go out through ITHKDeviceSetManager with this activity as its
 * listener, and every answer comes back to requestSuccess or requestFail. Those close the progress
 * dialog, update the bean and views, and toast shared status tags. SD format progress is polled: a
 * FORMATING answer queues message 0 on handler ten seconds later, which asks for the state again.
 * On back, the possibly edited bean is handed to the caller as the result.
 */
package com.camera.activity.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.log.Log;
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

public class CameraInfoActivity extends BaseActivity implements ITHKRequestListener {
    private final String TAG = CameraInfoActivity.class.getSimpleName();
    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    /**
     * ed_text holds the last text confirmed in the name or remark dialog. requestSuccess copies it
     * into the bean, so it must still hold the submitted value when the reply arrives; both
     * dialogs share it.
     */
    private String uid, mac, token, sid, ed_text, version, name, remark, ip, type, camreaMac,wifi_name;
    View rlName, rlRemark, rlIP, rlMac, rlFormatSD,rlWifi;
    TextView tv_name, tv_remark, tv_version, tv_ip, tv_mac, tv_sdStatus, tv_type, tv_Sid, tv_FormatSD,tv_wifi;
    View rlVersion;
    ImageView imgNmaeRight, imgRemarkRight, imgVersionRight,newImg;
    ConstraintLayout root_cl;
    private String sdcardStatus, sdcardTotal, sdcardAvailable;
    ProgressBar progress;
    /**
     * Parsed SD card sizes in bytes; each stays 0 when the bean has no value for it.
     */
    private float sdTotalFloat = 0, sdAvailabelFloat = 0;

    /**
     * Byte multiples used by ByteConversionGB; 1024^3 = 1073741824 still fits in an int.
     */
    private final int GB = 1024 * 1024 * 1024;
    private final int MB = 1024 * 1024;
    private final int KB = 1024;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The caller must put a DeviceInfoBean under the "camera" key; initViewsAndEvents reads it
        // without a null check.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_camera_info;
    }

    @Override
    protected void initViewsAndEvents() {
        // The listener is set before any request is sent, so the reply to checkSDCardFormat below
        // already reaches requestSuccess or requestFail.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        setTitleString(R.string.camera_info);
        rlName = findViewById(R.id.rlName);
        tv_name = (TextView) findViewById(R.id.tv_name);
        imgNmaeRight = (ImageView) findViewById(R.id.imgNmaeRight);
        imgRemarkRight = (ImageView) findViewById(R.id.imgRemarkRight);
        rlRemark = findViewById(R.id.rlRemark);
        rlIP = findViewById(R.id.rlIP);
        rlMac = findViewById(R.id.rlMac);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_ip = (TextView) findViewById(R.id.tv_ip);
        tv_mac = (TextView) findViewById(R.id.tv_mac);
        rlWifi = findViewById(R.id.rlWifi);
        tv_wifi = (TextView) findViewById(R.id.tv_wifi);

        tv_version = (TextView) findViewById(R.id.tv_version);
        imgVersionRight = (ImageView) findViewById(R.id.imgVersionRight);
        rlVersion = findViewById(R.id.rlVersion);
        tv_sdStatus = (TextView) findViewById(R.id.tv_sdStatus);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_Sid = (TextView) findViewById(R.id.tv_Sid);
        progress = (ProgressBar) findViewById(R.id.progress);
        rlFormatSD = findViewById(R.id.rlFormatSD);
        tv_FormatSD = (TextView) findViewById(R.id.tv_FormatSD);
        newImg = (ImageView) findViewById(R.id.new_img);
        root_cl = (ConstraintLayout) findViewById(R.id.root_cl);

        // uid, mac and token come from the application object; uid also fills the password prompt
        // of the format dialog.
        uid = BaseApplication.getInstance().getUserId_2();
        mac = BaseApplication.getInstance().getMac();
        token = BaseApplication.getInstance().getToken();
        sid = deviceInfoBean.getSid();
        name = deviceInfoBean.getName();
        remark = deviceInfoBean.getRemark();
        version = deviceInfoBean.getVersion();
        ip = deviceInfoBean.getInnerIP();
        camreaMac=deviceInfoBean.getMacAddress();
        wifi_name=deviceInfoBean.getWifiName();
        sdcardStatus = deviceInfoBean.getSdcardStatus();
        sdcardTotal = deviceInfoBean.getSdcardTotal();
        sdcardAvailable = deviceInfoBean.getSdcardAvailable();
        type = deviceInfoBean.getType();

        tv_type.setText(type);
        tv_Sid.setText(sid);
        tv_name.setText(name);
        tv_remark.setText(remark);
        tv_ip.setText(ip);
        tv_mac.setText(camreaMac);
        tv_wifi.setText(wifi_name);
        // An update offer needs the bean's flag to be "1" and a non-empty latest version. Then the
        // row shows both versions, the arrow and the new badge, and a click sends updateDev.
        if (deviceInfoBean.getShowRealTimeUpdte().equals("1")) {
            String latestVersion = deviceInfoBean.getLatestVersion();
            if (!latestVersion.isEmpty()) {
                String string = getString(R.string.update_tip, version, latestVersion);
                tv_version.setText(string);
                imgVersionRight.setVisibility(View.VISIBLE);
                rlVersion.setOnClickListener(this);
                newImg.setVisibility(View.VISIBLE);
            } else {
                tv_version.setText(version);
                imgVersionRight.setVisibility(View.INVISIBLE);
                newImg.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_version.setText(version);
            imgVersionRight.setVisibility(View.INVISIBLE);
            newImg.setVisibility(View.INVISIBLE);
        }
        rlVersion.setVisibility(View.GONE);


        // Status "1" means a card is present. Sizes are parsed as float byte counts and shown as
        // available/total in GB, and the bar gets the used share as a percent. For example, total
        // 8589934592 and available 3221225472 give (8-3)/8*100 = 62.5, truncated to 62.
        if (sdcardStatus != null && sdcardStatus.equals("1")) {
            if (sdcardTotal != null) {
                sdTotalFloat = Float.parseFloat(sdcardTotal);
            }
            if (sdcardAvailable != null) {
                sdAvailabelFloat = Float.parseFloat(sdcardAvailable);
            }
            Log.i(TAG, "sdTotalFloat->" + sdTotalFloat);
            // Format arguments are available first, then total, in the order
            // dev_info_sd_status_size expects.
            Object[] sdcardFormat = {ByteConversionGB(sdAvailabelFloat), ByteConversionGB(sdTotalFloat)};
            int i = (int) ((sdTotalFloat - sdAvailabelFloat) / sdTotalFloat * 100);
            progress.setVisibility(View.VISIBLE);
            progress.setProgress(i);
            tv_sdStatus.setText(getString(R.string.dev_info_sd_status_size, sdcardFormat));
            // When the bean enables formatting, checkSDCardFormat asks for the current format
            // state so tv_FormatSD can reflect it before any click.
            if (deviceInfoBean.getShowSetSDCardFormat().equals("1")) {
                rlFormatSD.setVisibility(View.VISIBLE);
                checkSDCardFormat();
            } else {
                rlFormatSD.setVisibility(View.GONE);
            }
        } else if (sdcardStatus != null && sdcardStatus.equals("0")) {
            tv_sdStatus.setText(R.string.dev_info_sd_status_empty);
            progress.setVisibility(View.GONE);
            rlFormatSD.setVisibility(View.GONE);
        } else {
            tv_sdStatus.setText(R.string.dev_info_sd_status_unknow);
            progress.setVisibility(View.GONE);
            rlFormatSD.setVisibility(View.GONE);
        }
        rlFormatSD.setVisibility(View.GONE);
        // Wi-Fi row: "1" shows it, "0" and "-1" hide it; any other value keeps the layout's
        // visibility.
        if (deviceInfoBean.getShowWIFIName().equals("1")){
            rlWifi.setVisibility(View.VISIBLE);
        }else if (deviceInfoBean.getShowWIFIName().equals("0")){
            rlWifi.setVisibility(View.GONE);
        }else if (deviceInfoBean.getShowWIFIName().equals("-1")){
            rlWifi.setVisibility(View.GONE);
        }

        rlName.setOnClickListener(this);
        rlRemark.setOnClickListener(this);
        rlFormatSD.setOnClickListener(this);
        rlIP.setOnClickListener(this);
        rlMac.setOnClickListener(this);
        rlWifi.setOnClickListener(this);
        // When getInit() is 0 the name and remark cannot be edited: the rows are disabled, so they
        // fire no clicks, and their arrows are hidden.
        if (deviceInfoBean.getInit() == 0) {
            rlName.setEnabled(false);
            rlRemark.setEnabled(false);
            imgNmaeRight.setVisibility(View.INVISIBLE);
            imgRemarkRight.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View view) {
        // The name dialog starts with the bean's current name. An empty or unchanged entry sends
        // nothing and opens no progress dialog.
        if (view == rlName) {
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.camera_name),
                    getString(R.string.edit_devinfo_input_new_name), deviceInfoBean.getName(),
                    getString(R.string.cancel),
                    getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick(EditText editText, Dialog mDialog) {
                            // Trimmed text goes into the shared field so requestSuccess can write
                            // it into the bean once DEV_NAME answers "OK".
                            ed_text = editText.getText().toString().trim();
                            if (!ed_text.equals("") && !ed_text.equals(deviceInfoBean.getName())) {
                                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                                ithkDeviceSetManager.setDevName(sid, ed_text);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }

        // The remark dialog works like the name dialog. It prefills from remark, the value read in
        // initViewsAndEvents, while the change check compares against the bean.
        if (view == rlRemark) {
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.camera_remark),
                    "", remark, getString(R.string.cancel),
                    getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick(EditText editText, Dialog mDialog) {
                            ed_text = editText.getText().toString().trim();
                            if (!ed_text.equals("") && !ed_text.equals(deviceInfoBean.getRemark())) {
                                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                                ithkDeviceSetManager.setDevMark(sid, ed_text);
                            }
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }

        // A click on imgbtnBack goes through onBackPressed, so the bean is still returned as the
        // result.
        if (view == imgbtnBack) {
            onBackPressed();
        }
        // The IP, MAC and Wi-Fi rows each open a dialog showing the value; its second button puts
        // that value on the clipboard as plain text.
        if (view == rlIP) {
            MyDialog.dialog2Btn(mContext, ip, getString(R.string.cancel),
                    getString(R.string.copy), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(ip);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
        if (view == rlMac) {
            MyDialog.dialog2Btn(mContext, camreaMac, getString(R.string.cancel),
                    getString(R.string.copy), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(camreaMac);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }
        if (view == rlWifi) {
            MyDialog.dialog2Btn(mContext, wifi_name, getString(R.string.cancel),
                    getString(R.string.copy), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {

                        }

                        @Override
                        public void rightOnclick() {
                            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            cm.setText(wifi_name);
                        }

                        @Override
                        public void dismiss() {

                        }
                    });
        }

        // A format can start only while tv_FormatSD is empty, that is before any format state has
        // been shown. The user must first re-enter the account password.
        if (view == rlFormatSD) {
            if (TextUtils.isEmpty(tv_FormatSD.getText().toString())) {
                MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass, uid), getString(R.string.login_pass_hint), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                    public void dismiss() {

                    }


                    @Override
                    public void leftOnclick() {
                    }

                    @Override
                    public void rightOnclick(EditText editText, Dialog mDialog) {
                        // The typed password is hashed with MD5 and compared with the stored
                        // "user_pass" value. On a match a second confirmation dialog opens, and
                        // the hash, not the typed text, is sent with the format request.
                        String pass = SpUtil.getShareData("user_pass");
                        String MD5pass = MD5Util.md5(editText.getText().toString().trim());
                        if (pass.equals(MD5pass)) {
                            MyDialog.dialog2Btn(mContext, getString(R.string.camera_format_tip), getString(R.string.cancel), getString(R.string.camera_format_sd_start), new MyDialog.Dialog2Listener() {
                                @Override
                                public void leftOnclick() {

                                }

                                @Override
                                public void rightOnclick() {
                                    // The password dialog stays open under the confirmation and
                                    // closes only once the format is confirmed.
                                    mDialog.dismiss();
                                    ithkDeviceSetManager.setSDCardFormat(sid, MD5pass);
                                }

                                @Override
                                public void dismiss() {

                                }
                            });

                        } else {
                            ToastAlone.showBigToast(((Activity) mContext), R.string.login_psd_error);
                        }
                    }

                });

            }

        }

        // Sends the firmware update request; the progress dialog opened here is closed in
        // requestSuccess or requestFail.
        if (view == rlVersion) {
            CustomProgress.openprogress(mContext);
            ithkDeviceSetManager.updateDev(sid);
        }

    }


    /**
     * Asks the device for its format state; the reply arrives in requestSuccess under
     * CHECK_SDCARD_FORMAT.
     */
    private void checkSDCardFormat() {
        ithkDeviceSetManager.checkSDCardFormat(sid);

    }

    // Bytes to GB, rounded to two decimals
    private String ByteConversionGB(float byteNum) {
        // Math.round of a float returns an int, so dividing by 100.0 keeps up to two decimals and
        // drops trailing zeros. For example, 1610612736 bytes is 1.5, times 100 rounds to 150,
        // giving "1.5GB".
        return Math.round(byteNum / GB * 100) / 100.0 + "GB";
    }

    /**
     * Any failure closes the progress dialog and toasts the message; concatenating with "" turns a
     * null message into the text "null".
     */
    @Override
    public void requestFail(int requestCode, String errorMsg, int errid) {
        CustomProgress.closeprogress();
        ToastAlone.showBigToast(((Activity) mContext), "" + errorMsg);
    }

    /**
     * Returns the bean with RESULT_OK under "camera", including any edited name or remark and a
     * cleared latest version. It also cancels a queued format poll before finishing.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        handler.removeMessages(0);
        setResult(Activity.RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Drops a queued poll so the handler does not call checkSDCardFormat after the activity is
        // gone.
        handler.removeMessages(0);
        super.onDestroy();
    }

    /**
     * A Handler built without a Looper binds to the creating thread, here the main thread during
     * construction, so handleMessage may touch views. Message 0 is the format poll tick.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    checkSDCardFormat();
                    break;
            }
        }
    };

    @Override
    public void requestSuccess(String sTag, String jsonResults, int requestCode, Object object) {
        // Every reply closes the progress dialog first, including replies to requests that opened
        // none, such as checkSDCardFormat.
        CustomProgress.closeprogress();
        // Name and remark replies copy ed_text into the bean only on "OK", so the views show only
        // what the device accepted.
        if (requestCode == RequestType.DEV_NAME.code) {
            if (sTag.equals("OK")) {
                deviceInfoBean.setName(ed_text);
                tv_name.setText(deviceInfoBean.getName());
            }
        } else if (requestCode == RequestType.DEV_REMARK.code) {
            if (sTag.equals("OK")) {
                deviceInfoBean.setRemark(ed_text);
                tv_remark.setText(deviceInfoBean.getRemark());
            }
        } else if (requestCode == RequestType.SET_SDCARD_FORMAT.code) {
            // Once the format command is accepted, any queued poll is dropped and the state is
            // checked at once, so only one poll chain runs.
            if (sTag.equals("OK")) {
                handler.removeMessages(0);
                checkSDCardFormat();
            }
        } else if (requestCode == RequestType.CHECK_SDCARD_FORMAT.code) {
            // SUCCESS, TIMEOUT and FAIL set a final text and queue no further poll. FORMATING
            // shows the percent and polls again in 10000 ms. Since tv_FormatSD is then non-empty,
            // a click on the format row does nothing.
            if (sTag.equals("SUCCESS")) {
                tv_FormatSD.setText(getString(R.string.sd_format_success));
            } else if (sTag.equals("FORMATING")) {

                try {
                    JSONObject jsonObject = new JSONObject(jsonResults);
                    // optString gives the text of "info" whether it is nested or a string, and
                    // that text is parsed again. A JSONException only skips the text update,
                    // because the next poll is queued after the try block.
                    JSONObject camreJSON = new JSONObject(jsonObject.optString("info"));
                    Object[] sdcardFormat = {camreJSON.optString("fomatPercent")};
                    tv_FormatSD.setText(getString(R.string.camera_format_sd_status, sdcardFormat));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(0, 10000);
            } else if (sTag.equals("TIMEOUT")) {
                tv_FormatSD.setText(getString(R.string.sd_format_timeout));
            } else if (sTag.equals("FAIL")) {
                tv_FormatSD.setText(getString(R.string.sd_format_fail));
            }
        } else if (requestCode == RequestType.UPDATE_DEV.code) {
            if (sTag.equals("OK")) {
                // Clearing the latest version means the returned bean no longer passes the
                // update-offer check in initViewsAndEvents.
                deviceInfoBean.setLatestVersion("");
                Toast.makeText(mContext, getString(R.string.start_update), Toast.LENGTH_SHORT).show();
            }
        }
        // Shared status tags are checked for every request code after the specific branch. NODEV
        // and ERRORPSD are matched trimmed and case-insensitively, OFFLINE and ERROR exactly.
        if (sTag.equals("OFFLINE")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.camera_offline));
        } else if (sTag.equals("ERROR")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.request_error));
        } else if (sTag.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.camera_nodev));
        } else if (sTag.trim().equalsIgnoreCase("ERRORPSD")) {
            ToastAlone.showBigToast(((Activity) mContext), mContext.getString(R.string.login_psd_error));
        }
    }

}
