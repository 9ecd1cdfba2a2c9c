/*
 * Lets the user pick one of three levels, 1 to 3, for a camera's speaker volume or, when the
 * "type" extra is non-zero, its microphone volume. The device bean arrives in the "camera" extra.
 * A delayed handler message focuses the row matching the stored level, and focus changes on the
 * three rows send a set-volume request through ITHKDeviceSetManager. requestSuccess writes the
 * chosen level into the bean on an "OK" reply, and onBackPressed hands the bean back to the caller
 * as the activity result.
 */
package com.camera.activity.camera.settings.volume;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

/**
 * 音量设置
 *
 */
public class VolumeSetNewActivity extends BaseActivity implements ITHKRequestListener {

    /**
     * Device id taken from the camera bean; every volume request is addressed with it.
     */
    private String sid;
    private String mac;
    private String uid;
    private String umac;
    private String token;

    private ITHKDeviceSetManager ithkDeviceSetManager;

    /**
     * Chooses both which bean field getGrade reads and which setter a focus change calls;
     * Bundle.getInt yields 0 when the "type" extra is absent, so speaker mode is the default.
     */
    private int type = 0;//0代表扬声器音量，1代表麦克风音量
    /**
     * Level (1, 2 or 3) of the last request sent, kept until the reply arrives because
     * requestSuccess stores this value, not one taken from the reply, in the bean.
     */
    private int select_alarm_grade;
    private DeviceInfoBean deviceInfoBean;

    View alarmGrade_low_ll, alarmGrade_normal_ll, alarmGrade_high_ll;

    TextView alarmGrade_01_tv, alarmGrade_02_tv, alarmGrade_03_tv;
    /**
     * Focuses the row whose level equals the stored grade. Each row's focus listener skips the
     * request when its level already equals getGrade(), so this initial focus shows the current
     * setting without sending anything. A null or unknown grade leaves no row focused.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String grade = getGrade();
                // Both branches focus the rows the same way; type only changes which field
                // getGrade read.
                if (type == 0) {
                    if (grade != null) {
                        if (grade.equals("1")) {
                            alarmGrade_low_ll.setFocusable(true);
                            alarmGrade_low_ll.setFocusableInTouchMode(true);
                            alarmGrade_low_ll.requestFocus();
                        } else if (grade.equals("2")) {
                            alarmGrade_normal_ll.setFocusable(true);
                            alarmGrade_normal_ll.setFocusableInTouchMode(true);
                            alarmGrade_normal_ll.requestFocus();
                        } else if (grade.equals("3")) {
                            alarmGrade_high_ll.setFocusable(true);
                            alarmGrade_high_ll.setFocusableInTouchMode(true);
                            alarmGrade_high_ll.requestFocus();
                        }
                    }
                } else {
                    if (grade != null) {
                        if (grade.equals("1")) {
                            alarmGrade_low_ll.setFocusable(true);
                            alarmGrade_low_ll.setFocusableInTouchMode(true);
                            alarmGrade_low_ll.requestFocus();
                        } else if (grade.equals("2")) {
                            alarmGrade_normal_ll.setFocusable(true);
                            alarmGrade_normal_ll.setFocusableInTouchMode(true);
                            alarmGrade_normal_ll.requestFocus();
                        } else if (grade.equals("3")) {
                            alarmGrade_high_ll.setFocusable(true);
                            alarmGrade_high_ll.setFocusableInTouchMode(true);
                            alarmGrade_high_ll.requestFocus();
                        }
                    }
                }
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_volume_set_new;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra must hold a DeviceInfoBean; this instance is edited in place and
        // later returned by onBackPressed.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        type = extras.getInt("type");
        sid = deviceInfoBean.getSid();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        alarmGrade_low_ll = findViewById(R.id.alarmGrade_low_ll);
        alarmGrade_normal_ll = findViewById(R.id.alarmGrade_normal_ll);
        alarmGrade_high_ll = findViewById(R.id.alarmGrade_high_ll);


        alarmGrade_01_tv = (TextView) findViewById(R.id.alarmGrade_01_tv);
        alarmGrade_02_tv = (TextView) findViewById(R.id.alarmGrade_02_tv);
        alarmGrade_03_tv = (TextView) findViewById(R.id.alarmGrade_03_tv);
        // Only speaker mode replaces the row labels; microphone mode keeps the texts from the
        // layout.
        if (type == 0) {
            setTitleString(getString(R.string.speaker_volume));
            alarmGrade_01_tv.setText(getString(R.string.v_low));
            alarmGrade_02_tv.setText(getString(R.string.v_medium));
            alarmGrade_03_tv.setText(getString(R.string.v_high));
        } else {
            setTitleString(getString(R.string.mic_volume));
        }

        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        // Message 0 sets the initial focus 100 ms later, after the focus listeners below are
        // registered, which is why the grade check inside them matters.
        handler.sendEmptyMessageDelayed(0, 100);
        // Gaining focus on a row whose level differs from the stored one opens a progress dialog,
        // records the level and sends the request for the current mode. For example, with stored
        // volume "2", focusing this row sets select_alarm_grade to 1 and calls
        // setSpeakerVolume(sid, 1). Losing focus does nothing.
        alarmGrade_low_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String grade = getGrade();
                    if (type == 0) {
                        if (!"1".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 1;
                            ithkDeviceSetManager.setSpeakerVolume(sid, 1);
                        }
                    } else {
                        if (!"1".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 1;
                            ithkDeviceSetManager.setMicVolume(sid, 1);
                        }
                    }
                }
            }
        });

        // Same flow as the low row, with level 2.
        alarmGrade_normal_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String grade = getGrade();
                    if (type == 0) {
                        if (!"2".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 2;
                            ithkDeviceSetManager.setSpeakerVolume(sid, 2);
                        }
                    } else {
                        if (!"2".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 2;
                            ithkDeviceSetManager.setMicVolume(sid, 2);
                        }
                    }
                }
            }
        });

        // Level 3. The bean keeps its old value until an "OK" reply, so focusing this row again
        // before then repeats the request.
        alarmGrade_high_ll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String grade = getGrade();
                    if (type == 0) {
                        if (!"3".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 3;
                            ithkDeviceSetManager.setSpeakerVolume(sid, 3);
                        }
                    } else {
                        if (!"3".equals(grade)) {
                            CustomProgress.openprogress(mContext, "");
                            select_alarm_grade = 3;
                            ithkDeviceSetManager.setMicVolume(sid, 3);
                        }
                    }
                }
            }
        });

        alarmGrade_low_ll.setOnClickListener(null);
        alarmGrade_normal_ll.setOnClickListener(null);
        alarmGrade_high_ll.setOnClickListener(null);
    }


    /**
     * Returns the stored level as text for the current mode, compared against "1" to "3" by the
     * handler and listeners. It may be null, which callers tolerate through null checks or by
     * calling equals on the literal.
     */
    private String getGrade() {
        if (type == 0) {
            return deviceInfoBean.getVolume();
        } else {
            return deviceInfoBean.getMicVolume();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == imgbtnBack) {
            onBackPressed();
        }
    }

    /**
     * Always returns RESULT_OK with the possibly updated bean under "camera", reusing the
     * launching intent, so the caller can refresh its copy; the back button in onClick takes the
     * same path.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    /**
     * Closes the progress dialog first. Then, only for an "OK" reply to the matching request code,
     * it stores select_alarm_grade as text, e.g. 3 becomes "3" in volume or micVolume. Other
     * replies leave the bean unchanged; "OFFLINE", "ERROR" and "NODEV" (trimmed, any case) each
     * show a toast, and any other value shows nothing.
     */
    @Override
    public void requestSuccess(String var, String msg, int requestCode, Object object) {
        CustomProgress.closeprogress();
        if (requestCode == RequestType.SET_SPEAKER_VOLUME.code) {//1.设置音量
            if (var.equals("OK")) {
                deviceInfoBean.setVolume("" + select_alarm_grade);
            }
        } else if (requestCode == RequestType.SET_MIC_VOLUME.code) {// 1.设置麦克音量
            if (var.equals("OK")) {
                deviceInfoBean.setMicVolume("" + select_alarm_grade);
            }
        }
        if (var.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (var.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (var.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext,
                    mContext.getString(R.string.camera_nodev));
        }
    }

    /**
     * A failed request only closes the dialog and shows the library's message; the bean and the
     * focused row stay as they are, so focus can rest on a level that was never applied.
     */
    @Override
    public void requestFail(int what, String msg, int requestCode) {
        CustomProgress.closeprogress();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
