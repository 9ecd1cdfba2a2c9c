/*
 * Shows a camera's alarm settings and sends each change to the device. The device bean from the
 * launching intent drives what initViewsAndEvents draws: which rows are visible, the checkbox
 * states and the range texts. It also attaches the listeners. Toggling a checkbox or confirming a
 * dialog opens a progress indicator and calls the device-set manager, whose replies come back to
 * requestSuccess or requestFail on this activity. A reply of "OK" writes the change into the bean,
 * sometimes from staged fields, and may redraw the screen by calling initViewsAndEvents again.
 * Pressing back hands the updated bean to the caller under "camera".
 */
package com.camera.activity.camera.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the manager's request listener, so every reply, for any setting, arrives at
 * one requestSuccess that dispatches on the request code.
 */
public class AlarmTypeSettingsActivity extends BaseActivity implements ITHKRequestListener {

    CheckBox cb_alarm, sound_cb, cry_cb, humanoid_cb;
    View humanoid_rl, temperature_rl, humidity_alarm_rl, temperature_alarm_rl, rlSoundDetection, rlCry;
    TextView temperature_status_tv, temperature_tip_tv, temperature_alarm_status_tv, temperature_alarm_tip_tv
            , humidity_alarm_status_tv, humidity_alarm_tip_tv, cry_tip_tv, sound_tip_tv, humanoid_alarm_tip_tv;

    /**
     * Device state shown on screen; reply handlers write confirmed changes into it, and it is
     * returned to the caller on back.
     */
    private DeviceInfoBean deviceInfoBean;
    /**
     * Of these, sid identifies the device in every manager call and type is passed only with the
     * motion-detection request.
     */
    private String sid, type, uid, umac, devName, mac, token;
    /**
     * The order of these entries fixes the unit codes: index 0 is ℃ and index 1 is ℉, and the
     * index is what is sent with setTemperatureUnit and compared with the bean.
     */
    private List<String> unitList = new ArrayList<>();
    /**
     * Unit index last read from the bean or picked in the unit dialog; after a
     * SET_TEMPERATURE_UNIT reply it is compared with the bean to decide whether to redraw.
     */
    private int tempUnit = 0;
    /**
     * Rebuilt on every pass of initViewsAndEvents, with this activity set as its listener each
     * time.
     */
    private ITHKDeviceSetManager ithkDeviceSetManager;

    /**
     * Staged by setTemperatureAlarm and copied into the bean only when the SET_TEMPERATURE_ALARM
     * reply is "OK".
     */
    private String temperatureLow, temperatureHigh, temperatureStatus;
    /**
     * Staged by setHumidityAlarm for the humidity range and on/off state, and copied into the bean
     * only on an "OK" SET_HUMIDITY_ALARM reply.
     */
    private String humanoidLow, humanoidHigh, humanoidStatus;
    /**
     * Written in onClick for the temperature alarm row; initViewsAndEvents uses a local of the
     * same name instead.
     */
    private String temperatureUnit;


    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra must hold the bean, because sid and devName are read from it straight
        // away and a missing bean throws here.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        type = extras.getString("type");
        sid = deviceInfoBean.getSid();
        devName = deviceInfoBean.getName();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        unitList.add("℃");
        unitList.add("℉");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_type_settings;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // This method also runs from onActivityResult and after some replies, so it must be safe
        // to repeat: every view state below is set explicitly, both when shown and when hidden.
        ithkDeviceSetManager = new ITHKDeviceSetManager(this.mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        setTitleString(getString(R.string.alarm_type_settings));
        cb_alarm = (CheckBox) findViewById(R.id.cb_alarm);//移动侦测

        humanoid_cb = (CheckBox) findViewById(R.id.humanoid_cb);//人形侦测
        humanoid_rl = (View) findViewById(R.id.humanoid_rl);
        humanoid_alarm_tip_tv = (TextView) findViewById(R.id.humanoid_alarm_tip_tv);

        rlSoundDetection = findViewById(R.id.sound_rl);
        sound_cb = (CheckBox) findViewById(R.id.sound_cb);//声音检测
        sound_tip_tv = (TextView) findViewById(R.id.sound_tip_tv);

        rlCry = findViewById(R.id.cry_rl);
        cry_cb = (CheckBox) findViewById(R.id.cry_cb);//啼哭检测
        cry_tip_tv = (TextView) findViewById(R.id.cry_tip_tv);

        temperature_rl = (View) findViewById(R.id.temperature_rl);//温度单位
        temperature_status_tv = (TextView) findViewById(R.id.temperature_status_tv);
        temperature_tip_tv = (TextView) findViewById(R.id.temperature_tip_tv);

        temperature_alarm_rl = (View) findViewById(R.id.temperature_alarm_rl);//温度报警设置
        temperature_alarm_status_tv = (TextView) findViewById(R.id.temperature_alarm_status_tv);
        temperature_alarm_tip_tv = (TextView) findViewById(R.id.temperature_alarm_tip_tv);

        humidity_alarm_rl = findViewById(R.id.humidity_alarm_rl);//湿度报警设置
        humidity_alarm_status_tv = (TextView) findViewById(R.id.humidity_alarm_status_tv);
        humidity_alarm_tip_tv = (TextView) findViewById(R.id.humidity_alarm_tip_tv);

        cb_alarm.setOnCheckedChangeListener(null);
        humanoid_cb.setOnCheckedChangeListener(null);
        sound_cb.setOnCheckedChangeListener(null);
        cry_cb.setOnCheckedChangeListener(null);

        // The status strings are treated as flags: null or "0" means off and any other value means
        // on. The humanoid row appears only when motion detection is on and ShowHumanoid is
        // exactly "1".
        if (deviceInfoBean.getAlarmStatus() == null || deviceInfoBean.getAlarmStatus().equals("0")) {//移动侦测关闭时隐藏人形侦测
            cb_alarm.setChecked(false);//移动侦测
            humanoid_rl.setVisibility(View.GONE);
            humanoid_alarm_tip_tv.setVisibility(View.GONE);
        } else {
            cb_alarm.setChecked(true);//移动侦测
            if (deviceInfoBean.getShowHumanoid() != null && deviceInfoBean.getShowHumanoid().equals("1")) {
                humanoid_rl.setVisibility(View.VISIBLE);//人形侦测
                humanoid_alarm_tip_tv.setVisibility(View.VISIBLE);//人形侦测
            } else {
                humanoid_rl.setVisibility(View.GONE);//人形侦测
                humanoid_alarm_tip_tv.setVisibility(View.GONE);//人形侦测
            }
        }

        // Like the other status fields, a null HumanoidStatus counts as off.
        if (deviceInfoBean.getHumanoidStatus() == null || deviceInfoBean.getHumanoidStatus().equals("0")) {
            humanoid_cb.setChecked(false);
        } else {
            humanoid_cb.setChecked(true);
        }

        // The check states above are applied before these listeners attach, so no pass sends
        // requests. Listeners from an earlier pass are removed before the check states are set.
        cb_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//移动侦测
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status = "on";
                if (isChecked) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, "");
                } else {
                    status = "off";
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, "");
                }
                // The reply is handled under SET_ALARM, where the humanoid row is shown or hidden
                // to match.
                ithkDeviceSetManager.setAlarm(sid, status, type);
            }
        });

        //****************************************人形侦测*********************************************
        humanoid_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//人形侦测
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status = "on";
                if (isChecked) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.on) + " " + getString(R.string.camera_alarm) + "…");
                } else {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.off) + " " + getString(R.string.camera_alarm) + "…");
                    status = "off";
                }
                // This request's reply uses a looser success rule than the other switches.
                ithkDeviceSetManager.setHumanoidAlarm(sid, status);
            }
        });


        if (deviceInfoBean.getAsdStat() == null || deviceInfoBean.getAsdStat().equals("0")) {
            sound_cb.setChecked(false);//声音检测
        } else {
            sound_cb.setChecked(true);//声音检测
        }

        // Raw unit string from the bean; it decides the unit label here and, below, whether the
        // stored range is converted to Fahrenheit.
        String temperatureUnit = deviceInfoBean.getTemperatureUnit();

        String unit = "";
        // When the unit is null or empty, tempUnit keeps its earlier value and the label stays
        // empty. Codes above 1 fall back to 0 (℃), a non-numeric code throws
        // NumberFormatException, and a negative code makes unitList.get throw.
        if (!StringUtils.isNullOrEmpty(temperatureUnit)) {
            tempUnit = Integer.parseInt(temperatureUnit);
            if (tempUnit > 1) {
                tempUnit = 0;
            }
            unit = unitList.get(tempUnit);
            temperature_status_tv.setText(unit);
        }

        if (deviceInfoBean.getTemperatureStatus() == null || deviceInfoBean.getTemperatureStatus().equals("0")) {
            temperature_alarm_status_tv.setText(getString(R.string.off));//温度报警
        } else {
            String lowTemperature = deviceInfoBean.getLowTemperature();
            String highTemperature = deviceInfoBean.getHighTemperature();
            // The conversion runs only when the raw code is exactly "1", so a code clamped to ℃
            // above shows the stored numbers unchanged. Integer division truncates: 20 gives
            // 20*9/5+32 = 68, and 21 gives 189/5+32 = 69, not 69.8.
            if ("1".equals(temperatureUnit)) {
                lowTemperature = (Integer.parseInt(lowTemperature) * 9 / 5 + 32) + "";
                highTemperature = (Integer.parseInt(highTemperature) * 9 / 5 + 32) + "";
            }
            // With low 20, high 25 and unit "1", this reads "68℉~77℉".
            temperature_alarm_status_tv.setText(lowTemperature + unit + "~" + highTemperature + unit);//温度报警
        }

        if (deviceInfoBean.getHumiditeyStatus() == null || deviceInfoBean.getHumiditeyStatus().equals("0")) {
            humidity_alarm_status_tv.setText(getString(R.string.off));//湿度报警
        } else {
            String lowHumiditey = deviceInfoBean.getLowHumiditey();
            String highHumiditey = deviceInfoBean.getHighHumiditey();
            // With bounds "30" and "70", this reads "30%~70%"; the bounds are shown as stored,
            // without parsing.
            humidity_alarm_status_tv.setText(lowHumiditey + "%~" + highHumiditey + "%");//湿度报警
        }

        //****************************************声音检测*********************************************
        sound_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//声音检测
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status;
                if (isChecked) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.on) + " " + getString(R.string.sound_detection2) + "…");
                    status = "on";
                } else {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.off) + " " + getString(R.string.sound_detection2) + "…");
                    status = "off";
                }
                ithkDeviceSetManager.setAsd(sid, status);
            }
        });

        if (deviceInfoBean.getBcdStat() == null || deviceInfoBean.getBcdStat().equals("0")) {
            cry_cb.setChecked(false);// 啼哭检测
        } else {
            cry_cb.setChecked(true);// 啼哭检测
        }
        //****************************************啼哭监测*********************************************
        cry_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//啼哭监测
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status;
                if (isChecked) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.on) + " " + getString(R.string.cry_detection) + "…");
                    status = "on";
                } else {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, getString(R.string.off) + " " + getString(R.string.cry_detection) + "…");
                    status = "off";
                }
                ithkDeviceSetManager.setBcd(sid, status);
            }
        });

        // A null ShowAsd or ShowBcd counts as hidden, like ShowTemperature and ShowHumiditey.
        if ("1".equals(deviceInfoBean.getShowAsd())) {
            rlSoundDetection.setVisibility(View.VISIBLE);
            sound_tip_tv.setVisibility(View.VISIBLE);
        } else {
            rlSoundDetection.setVisibility(View.GONE);
            sound_tip_tv.setVisibility(View.GONE);
        }

        if ("1".equals(deviceInfoBean.getShowBcd())) {
            rlCry.setVisibility(View.VISIBLE);
            cry_tip_tv.setVisibility(View.VISIBLE);
        } else {
            rlCry.setVisibility(View.GONE);
            cry_tip_tv.setVisibility(View.GONE);
        }
        String showTemperature = deviceInfoBean.getShowTemperature();
        String showHumiditey = deviceInfoBean.getShowHumiditey();
        // Both the unit row and the alarm row, with their tips, are shown only when
        // ShowTemperature is exactly "1"; null or any other value hides all four.
        if (showTemperature == null || !showTemperature.equals("1")) {
            temperature_rl.setVisibility(View.GONE);
            temperature_alarm_rl.setVisibility(View.GONE);
            temperature_alarm_tip_tv.setVisibility(View.GONE);
            temperature_tip_tv.setVisibility(View.GONE);
        } else {
            temperature_rl.setVisibility(View.VISIBLE);
            temperature_alarm_rl.setVisibility(View.VISIBLE);
            temperature_alarm_tip_tv.setVisibility(View.VISIBLE);
            temperature_tip_tv.setVisibility(View.VISIBLE);
        }
        if (showHumiditey == null || !showHumiditey.equals("1")) {
            humidity_alarm_rl.setVisibility(View.GONE);
            humidity_alarm_tip_tv.setVisibility(View.GONE);
        } else {
            humidity_alarm_rl.setVisibility(View.VISIBLE);
            humidity_alarm_tip_tv.setVisibility(View.VISIBLE);
        }

        // Clicks on these rows go to onClick, which tells them apart by comparing view identity.
        temperature_rl.setOnClickListener(this);
        temperature_alarm_rl.setOnClickListener(this);
        humidity_alarm_rl.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // All four bounds are read on every click, but each pair is parsed only in its own row's
        // branch, so a null or non-numeric bound throws NumberFormatException when that row is
        // tapped.
        String highHumiditey = deviceInfoBean.getHighHumiditey();
        String lowHumiditey = deviceInfoBean.getLowHumiditey();

        String highTemperature = deviceInfoBean.getHighTemperature();
        String lowTemperature = deviceInfoBean.getLowTemperature();
        if (v == temperature_rl) {
            // The chosen position becomes the label and tempUnit at once, before the device
            // answers; the bean's unit changes only after an "OK" reply.
            MyDialog.dialogUnitList(mContext, unitList, new MyDialog.DialogListViewtListener() {
                @Override
                public void listViewItemOnclick(ListView listView, int position) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, "");
                    tempUnit = position;
                    temperature_status_tv.setText(unitList.get(position));
                    ithkDeviceSetManager.setTemperatureUnit(sid, position);
                }

                @Override
                public void dismiss() {

                }
            });
        }

        if (v == temperature_alarm_rl) {
            int lowTemperature1 = Integer.parseInt(lowTemperature);
            int highTemperature1 = Integer.parseInt(highTemperature);
            int unit = 0;
            // The assignment inside the condition refreshes the temperatureUnit field from the
            // bean. The dialog then gets mode 0 for an empty or "0" unit and -1 for any other
            // unit; the humidity dialog below uses 1.
            if (StringUtils.isNullOrEmpty(temperatureUnit = deviceInfoBean.getTemperatureUnit()) || temperatureUnit.equals("0")) {
                unit = 0;
            } else {
                unit = -1;
            }
            boolean checked;
            if (deviceInfoBean.getTemperatureStatus() == null || deviceInfoBean.getTemperatureStatus().equals("0")) {
                checked = false;
            } else {
                checked = true;
            }

            // Both callbacks send the values to the device, but only checkChanged opens the
            // progress indicator, so closing the dialog also sends whatever range and switch state
            // it holds.
            MyDialog.dialogTempAlarmSet(mContext, checked, unit, lowTemperature1, highTemperature1, new MyDialog.DialogTempAreaListener() {
                @Override
                public void checkChanged(boolean checked, int minTemp, int maxTemp) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, "");
                    setTemperatureAlarm(checked, minTemp, maxTemp);
                }

                @Override
                public void dismiss(boolean checked, int minTemp, int maxTemp) {
                    setTemperatureAlarm(checked, minTemp, maxTemp);
                }
            });
        }
        if (v == humidity_alarm_rl) {
            // Humidity bounds are parsed as whole numbers; a stored value such as "45.5" throws
            // here.
            int lowHumiditey1 = Integer.parseInt(lowHumiditey);
            int highHumiditey1 = Integer.parseInt(highHumiditey);

            boolean checked;
            if (deviceInfoBean.getHumiditeyStatus() == null || deviceInfoBean.getHumiditeyStatus().equals("0")) {
                checked = false;
            } else {
                checked = true;
            }

            // This reuses the temperature dialog with mode 1 and the humidity range; its minTemp
            // and maxTemp arguments carry humidity percentages.
            MyDialog.dialogTempAlarmSet(mContext, checked, 1, lowHumiditey1, highHumiditey1, new MyDialog.DialogTempAreaListener() {
                @Override
                public void checkChanged(boolean checked, int minTemp, int maxTemp) {
                    CustomProgress.openprogress(AlarmTypeSettingsActivity.this.mContext, "");
                    setHumidityAlarm(checked, minTemp, maxTemp);
                }

                @Override
                public void dismiss(boolean checked, int minTemp, int maxTemp) {
                    setHumidityAlarm(checked, minTemp, maxTemp);

                }
            });
        }

        if (v == imgbtnBack) {
            onBackPressed();
        }
    }

    /**
     * Stages the new state in the temperature fields, then sends the request with the maximum
     * before the minimum. For example, checked with 18 and 26 stages "1", "18" and "26" and calls
     * setTemperatureAlarm(sid, "on", 26, 18).
     */
    private void setTemperatureAlarm(boolean checked, int minTemp, int maxTemp) {
        String status = "on";
        if (checked) {
            temperatureStatus = "1";
            status = "on";
        } else {
            temperatureStatus = "0";
            status = "off";
        }
        temperatureLow = minTemp + "";
        temperatureHigh = maxTemp + "";
        ithkDeviceSetManager.setTemperatureAlarm(sid, status, maxTemp, minTemp);
    }

    /**
     * Same pattern for humidity: the staged values go into the humanoid-named fields and the
     * manager gets the maximum before the minimum. For example, unchecked with 30 and 70 stages
     * "0", "30" and "70" and sends "off", 70, 30.
     */
    private void setHumidityAlarm(boolean checked, int minTemp, int maxTemp) {
        String status = "on";
        if (checked) {
            humanoidStatus = "1";
            status = "on";
        } else {
            humanoidStatus = "0";
            status = "off";
        }
        humanoidLow = minTemp + "";
        humanoidHigh = maxTemp + "";
        ithkDeviceSetManager.setHumidityAlarm(sid, status, maxTemp, minTemp);
    }

    /**
     * Finishes with RESULT_OK instead of calling super, so the caller always gets the bean,
     * including every change confirmed by an "OK" reply, inside the intent that started this
     * screen.
     */
    @Override
    public void onBackPressed() {

        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        AlarmTypeSettingsActivity.this.finish();
    }

    /**
     * The request code is not checked, so any child result marked OK must carry a "camera" bean in
     * non-null extras; the whole screen is then redrawn from it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle b = data.getExtras();
            deviceInfoBean = (DeviceInfoBean) b.getSerializable("camera");
            initViewsAndEvents();
        }
    }

    /**
     * The bean changes only when the result is "OK", or for humanoid detection when the result is
     * not a failure. The new state
     * comes from the checkbox as it is when the reply arrives.
     */
    @Override
    public void requestSuccess(String result, String requestSeq, int reqCode, Object obj) {
        // The progress indicator is closed first, for every request type and every result.
        CustomProgress.closeprogress();
        if (reqCode == RequestType.SET_ALARM.code) {//移动侦测
            // Only the exact string "OK" counts as success here; the checkbox position at reply
            // time decides the stored flag.
            if (result.equals("OK")) {
                // Turning motion detection off also hides the humanoid row, whatever ShowHumanoid
                // says.
                if (!cb_alarm.isChecked()) {
                    humanoid_rl.setVisibility(View.GONE);
                    humanoid_alarm_tip_tv.setVisibility(View.GONE);
                    deviceInfoBean.setAlarmStatus("0");
                } else {
                    if (deviceInfoBean.getShowHumanoid() != null && deviceInfoBean.getShowHumanoid().equals("1")) {
                        humanoid_rl.setVisibility(View.VISIBLE);//人形侦测
                        humanoid_alarm_tip_tv.setVisibility(View.VISIBLE);//人形侦测
                    } else {
                        humanoid_rl.setVisibility(View.GONE);//人形侦测
                        humanoid_alarm_tip_tv.setVisibility(View.GONE);//人形侦测
                    }
                    deviceInfoBean.setAlarmStatus("1");
                }
            }
        } else if (reqCode == RequestType.SET_HUMANOID_ALARM.code) {
            // Unlike the other types, this updates the bean unless the result is a failure. The
            // state is read from the checkbox at reply time.
            if (!result.equals("OFFLINE") && !result.equals("ERROR") && !result.trim().equalsIgnoreCase("NODEV")) {
                if (!humanoid_cb.isChecked()) {
                    deviceInfoBean.setHumanoidStatus("0");
                } else {
                    deviceInfoBean.setHumanoidStatus("1");
                }
            }
        } else if/*声音检测Asd*/(reqCode == RequestType.SET_ASD.code) {
            if (result.equals("OK")) {
                if (!sound_cb.isChecked()) {
                    deviceInfoBean.setAsdStat("0");
                } else {
                    deviceInfoBean.setAsdStat("1");
                }
            }
        } else if (reqCode == RequestType.SET_BCD.code) {
            if (result.equals("OK")) {
                if (!cry_cb.isChecked()) {
                    deviceInfoBean.setBcdStat("0");
                } else {
                    deviceInfoBean.setBcdStat("1");
                }
            }
        } else if/*设置温度单位*/(reqCode == RequestType.SET_TEMPERATURE_UNIT.code) {
            if (result.equals("OK")) {
                if (!StringUtils.isNullOrEmpty(deviceInfoBean.getLowTemperature()) && !StringUtils.isNullOrEmpty(deviceInfoBean.getHighTemperature())) {
                    Integer.parseInt(deviceInfoBean.getLowTemperature());
                    Integer.parseInt(deviceInfoBean.getHighTemperature());
                }
                // The bean is updated and the screen redrawn only when the unit really changed,
                // which recomputes the temperature range text in the new unit.
                if (!(tempUnit + "").equals(deviceInfoBean.getTemperatureUnit())) {
                    deviceInfoBean.setTemperatureUnit(tempUnit + "");
                    initViewsAndEvents();
                }
            }
        } else if/*设置温度报警*/(reqCode == RequestType.SET_TEMPERATURE_ALARM.code) {
            if (result.equals("OK")) {
                // Copies the staged values into the bean, then redraws so the alarm row shows the
                // new range or "off".
                deviceInfoBean.setLowTemperature(temperatureLow);
                deviceInfoBean.setHighTemperature(temperatureHigh);
                deviceInfoBean.setTemperatureStatus(temperatureStatus);
                initViewsAndEvents();
            }
        } else if/*设置湿度报警*/(reqCode == RequestType.SET_HUMIDITY_ALARM.code) {
            if (result.equals("OK")) {
                // Humidity values staged by setHumidityAlarm replace the bean's range and status
                // before the redraw.
                deviceInfoBean.setLowHumiditey(humanoidLow);
                deviceInfoBean.setHighHumiditey(humanoidHigh);
                deviceInfoBean.setHumiditeyStatus(humanoidStatus);
                initViewsAndEvents();
            }
        }

        // These messages follow the dispatch for every request type. OFFLINE and ERROR must match
        // exactly, while NODEV is trimmed and matched ignoring case.
        if (result.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (result.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (result.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }
    }

    /**
     * After a failure the bean is unchanged but a toggled checkbox stays where the user left it.
     * Appending "" turns a null message into the text "null".
     */
    @Override
    public void requestFail(int errorCode, String errorMsg, int reqCode) {
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, errorMsg + "");
    }

}
