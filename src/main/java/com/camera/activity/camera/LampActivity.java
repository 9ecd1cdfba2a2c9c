/*
 * Shows and edits three lamp settings of one camera: the main lamp switch, the alarm-linked lamp
 * switch and the lamp's daily hours. initViewsAndEvents seeds the widgets from the DeviceInfoBean
 * that getBundleExtras read, so it relies on the bundle having been read first. Each user change
 * opens a progress dialog and sends one request through ITHKDeviceSetManager, and the reply comes
 * back through requestSuccess or requestFail. The bean is changed only on an "OK" reply.
 * onBackPressed hands the bean back as the activity result, so the caller sees only confirmed
 * changes.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class LampActivity extends BaseActivity implements ITHKRequestListener {
    private final String TAG = "LampActivity";
    CheckBox cb_lamp;
    CheckBox cb_alarm_lamp;
    View rlLampTime;
    TextView tv_LampTime;
    /**
     * Holds the device state shown on screen. requestSuccess updates it only after the device
     * confirms a change, and onBackPressed returns it.
     */
    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    /**
     * sid is the device id passed to every set request.
     */
    private String sid, mac, uid, umac, token, type;
    /**
     * Hours chosen in the time dialog, kept until the SET_LAMP_TIME reply arrives, because that
     * reply does not carry the values.
     */
    private int newLampStartTime, newLampEndTime;
    /**
     * True only while restoreLampSwitch resets cb_lamp, so the check listener does not send a
     * request for that programmatic change.
     */
    private boolean restoringLamp;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        // If the bundle has no "camera" entry, getSerializable returns null and the next line
        // throws a NullPointerException.
        deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
        type = bundle.getString("type");
        sid = deviceInfoBean.getSid();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected void initViewsAndEvents() {
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        setTitleString(R.string.camera_lamp);
        cb_lamp = (CheckBox) findViewById(R.id.cb_lamp);
        cb_alarm_lamp = (CheckBox) findViewById(R.id.cb_alarm_lamp);
        rlLampTime = findViewById(R.id.rlLampTime);
        tv_LampTime = (TextView) findViewById(R.id.tv_LampTime);
        rlLampTime.setOnClickListener(this);
        // A lamp status of "0" means off and any other value means on. The hours row is shown only
        // while the lamp is on.
        if (deviceInfoBean.getLampStatus().equals("0")) {
            cb_lamp.setChecked(false);
            rlLampTime.setVisibility(View.GONE);
        } else {
            cb_lamp.setChecked(true);
            rlLampTime.setVisibility(View.VISIBLE);
        }
        if (deviceInfoBean.getAlarmLampStatus().equals("0")) {
            cb_alarm_lamp.setChecked(false);
        } else {
            cb_alarm_lamp.setChecked(true);
        }
        cb_lamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (restoringLamp) {
                    return;
                }
                // The request goes out with the switch already flipped. requestSuccess reads
                // cb_lamp.isChecked() to choose the status it stores, and it reverts the switch on
                // a non-OK code.
                String on_off;
                if (isChecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.camera_lamp) + "…");
                    on_off = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.camera_lamp) + "…");
                    on_off = "off";
                }
                // 照明灯
                ithkDeviceSetManager.setLamp(sid, on_off);
            }
        });
        cb_alarm_lamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The alarm lamp status stored on success is read back from
                // cb_alarm_lamp.isChecked() when the reply arrives.
                String on_off;
                if (isChecked) {
                    CustomProgress.openprogress(mContext);
                    on_off = "on";
                } else {
                    CustomProgress.openprogress(mContext);
                    on_off = "off";

                }
                // 报警对应的灯光
                ithkDeviceSetManager.setLampAlarm(sid, on_off);
            }
        });
        initLampTime();
    }

    /**
     * Hours are stored as decimal strings and padded to two digits. For example, start "7" and end
     * "19" give "07:00~19:00", while start "8" and end "8" show the all-day text. A non-numeric
     * value makes parseInt throw NumberFormatException.
     */
    private void initLampTime() {
        int startTime = Integer.parseInt(deviceInfoBean.getLampStartTime());
        int endTime = Integer.parseInt(deviceInfoBean.getLampEndTime());
        String startStr = startTime < 10 ? "0" + startTime + "" : startTime + "";
        String endStr = endTime < 10 ? "0" + endTime + "" : endTime + "";
        if (endStr.equals(startStr)) {
            tv_LampTime.setText(R.string.alarm_all_day);
        } else {
            tv_LampTime.setText(startStr + ":00~" + endStr + ":00");
        }
    }

    /**
     * Puts cb_lamp back to the status stored in the bean. The flag around the call keeps the
     * listener from firing a new request.
     */
    private void restoreLampSwitch() {
        restoringLamp = true;
        cb_lamp.setChecked(!deviceInfoBean.getLampStatus().equals("0"));
        restoringLamp = false;
    }

    @Override
    public void onClick(View v) {
        if (v == rlLampTime) {
            // The dialog opens on the hours currently stored in the bean, not on any unconfirmed
            // choice.
            int startTime = Integer.parseInt(deviceInfoBean.getLampStartTime());
            int endTime = Integer.parseInt(deviceInfoBean.getLampEndTime());
            MyDialog.dialogAlarmTime(mContext, startTime, endTime, null, new MyDialog.DialogAlarmTimeListener() {

                @Override
                public void rightOnclick(int start, int end) {
                    newLampStartTime = start;
                    newLampEndTime = end;
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.setLampTime(sid, start + "", end + "");
                }

                @Override
                public void dismiss() {
                }
            });
        }
        if (v == imgbtnBack) {
            this.onBackPressed();
        }
    }

    /**
     * Always returns RESULT_OK with the current bean, even if nothing was changed.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lamp;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void requestSuccess(String code, String reason, int requestType, Object object) {

        CustomProgress.closeprogress();
        // A confirmed lamp change takes its on or off value from the switch as it stands, and it
        // shows or hides the hours row to match.
        if (requestType == RequestType.SET_LAMP.code) {
            if (code.equals("OK")) {
                if (!cb_lamp.isChecked()) {
                    rlLampTime.setVisibility(View.GONE);
                    deviceInfoBean.setLampStatus("0");
                } else {
                    rlLampTime.setVisibility(View.VISIBLE);
                    deviceInfoBean.setLampStatus("1");
                }
            } else {
                restoreLampSwitch();
            }
        } else if (requestType == RequestType.SET_LAMP_ALARM.code) {
            if (code.equals("OK")) {
                if (!cb_alarm_lamp.isChecked()) {
                    deviceInfoBean.setAlarmLampStatus("0");
                } else {
                    deviceInfoBean.setAlarmLampStatus("1");
                }
            }
        } else if (requestType == RequestType.SET_LAMP_TIME.code) {
            if (code.equals("OK")) {
                // The hours are shown here without zero padding. For example, start 7 and end 19
                // display as "7:00~19:00", and equal values show the all-day text.
                deviceInfoBean.setLampStartTime("" + newLampStartTime);
                deviceInfoBean.setLampEndTime("" + newLampEndTime);
                if (newLampStartTime == newLampEndTime) {
                    tv_LampTime.setText(getString(R.string.alarm_all_day));
                } else {
                    tv_LampTime.setText(newLampStartTime + ":00~" + newLampEndTime + ":00");
                }
            }
        }

        // These codes raise a toast whatever the request type, after any type-specific handling
        // above.
        if (code.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (code.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (code.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }

    }

    @Override
    public void requestFail(int requestType, String msg, int throwable) {
        CustomProgress.closeprogress();
        // The third argument, not requestType, is compared with SET_LAMP's code. When they are
        // equal, the lamp switch is reverted.
        if (throwable == RequestType.SET_LAMP.code) {
            restoreLampSwitch();
        }
        // Appending "" turns a null msg into the text "null" instead of throwing.
        ToastAlone.showBigToast((Activity) mContext, msg + "");
    }
}
