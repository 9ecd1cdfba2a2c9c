/*
 * Shows and changes one camera's alarm settings: the master alarm switch, alarm sound, motion
 * tracking, sound and cry detection, alarm grade, alarm hours, the notification ring and the alarm
 * area. Starting values come from a DeviceInfoBean passed in the extras, and its flags decide
 * which rows are visible. Each switch, grade or time change sends a request through
 * ITHKDeviceSetManager. The replies arrive in requestSuccess or requestFail, and only a reply with
 * stat "OK" writes the new value into the bean and refreshes the row. Pressing back hands the
 * updated bean back to the caller as the activity result.
 */
package com.camera.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.camera.utils.NotificationUtils;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.bean.UserInfoBean;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.camera.ControlActivity;
import com.solrinor.utils.SpUtil;

/**
 * Implements ITHKRequestListener so that the set manager created in initViewsAndEvents reports
 * every reply to requestSuccess or requestFail.
 */
public class AlarmSetActivity extends BaseActivity implements ITHKRequestListener {

    private final String TAG = AlarmSetActivity.class.getSimpleName();

    private ITHKDeviceSetManager ithkDeviceSetManager;

    private DeviceInfoBean deviceInfoBean;

    /**
     * sid names the device in every set request; type is sent with setAlarm and setAlarmTime, and
     * the value "g" hides the ring and sound rows.
     */
    private String sid, mac, uid, umac, token, type;

    /**
     * Index of the device in the caller's list, forwarded to ControlActivity as "position".
     */
    private int index;

    CheckBox cb_alarm, cb_alarmVoice;

    View rlAlarmVicoe;

    View rlAlarmRing;

    TextView tv_AlarmRing;

    View rlAlarmGrade;

    TextView tv_AlarmGrade;

    View rlAlarmTime;

    TextView tv_AlarmTime;

    View rlSoundDetection;//声音探测

    CheckBox cb_sound_detection;

    View rlCry;//哭声报警

    CheckBox cb_cry_detection;

    View rlMobileTrace;//移动跟踪

    CheckBox cb_mobile_trace;

    TextView soundDetection_tv;

    View rlAlarmArea;

    /**
     * Values chosen in the time and grade dialogs are held here until the matching "OK" reply
     * arrives, because requestSuccess copies these fields into the bean instead of reading the
     * reply data.
     */
    private int newAlarmStartTime, newAlarmEndTime, select_alarm_grade;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_set;
    }

    @Override
    protected void hasEventComming(EventCenter center) {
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
    protected void getBundleExtras(Bundle extras) {
        // The extras must carry a DeviceInfoBean under "camera"; getSid is called on it right
        // away, and initViewsAndEvents reads deviceInfoBean, sid and type, so both depend on this
        // method running first.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        type = extras.getString("type");
        sid = deviceInfoBean.getSid();
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        index = extras.getInt("index");
    }

    @Override
    protected void initViewsAndEvents() {
        cb_alarm = findViewById(R.id.cb_alarm);
        cb_alarmVoice = findViewById(R.id.cb_alarmVoice);
        rlAlarmVicoe = findViewById(R.id.rlAlarmVicoe);

        rlAlarmRing = findViewById(R.id.rlAlarmRing);
        tv_AlarmRing = (TextView) findViewById(R.id.tv_AlarmRing);

        rlAlarmGrade = findViewById(R.id.rlAlarmGrade);
        tv_AlarmGrade = (TextView) findViewById(R.id.tv_AlarmGrade);

        rlAlarmTime = findViewById(R.id.rlAlarmTime);
        tv_AlarmTime = (TextView) findViewById(R.id.tv_AlarmTime);

        rlAlarmArea = findViewById(R.id.rlAlarmArea);

        rlMobileTrace = findViewById(R.id.rlMobileTrace);
        cb_mobile_trace = findViewById(R.id.cb_mobile_trace);
        rlSoundDetection = findViewById(R.id.rlSoundDetection);
        cb_sound_detection = findViewById(R.id.cb_sound_detection);
        rlCry = findViewById(R.id.rlCry);
        cb_cry_detection = findViewById(R.id.cb_cry_detection);
        soundDetection_tv = findViewById(R.id.soundDetection_tv);

        // The listener is registered before any checkbox listener is attached, so no toggle can
        // send a request before replies have somewhere to go.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        setTitleString(R.string.camera_alarm);

        // Without notification permission, a dialog offers the system settings; cancel does
        // nothing, and the screen stays usable either way.
        if (!NotificationUtils.isNotificationEnabled(mContext)) {
            // 跳转通知设置页：
            MyDialog.dialog2BtnNoClose(mContext, getString(R.string.notification_permission_tip),
                    getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2Listener() {
                        @Override
                        public void leftOnclick() {
                        }

                        @Override
                        public void rightOnclick() {
                            NotificationUtils.gotoSet(mContext);
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
        }

        rlAlarmRing.setOnClickListener(this);
        rlAlarmGrade.setOnClickListener(this);
        rlAlarmTime.setOnClickListener(this);

        rlAlarmArea.setOnClickListener(this);

        // Alarm status "0" hides every row that depends on the alarm; any other value shows them,
        // and the area row also needs showAlarmArea equal to 1.
        if (deviceInfoBean.getAlarmStatus().equals("0")) {
            cb_alarm.setChecked(false);
            rlAlarmVicoe.setVisibility(View.GONE);
            rlAlarmGrade.setVisibility(View.GONE);
            rlAlarmTime.setVisibility(View.GONE);

            rlAlarmArea.setVisibility(View.GONE);
        } else {
            cb_alarm.setChecked(true);
            rlAlarmVicoe.setVisibility(View.VISIBLE);
            rlAlarmGrade.setVisibility(View.VISIBLE);
            rlAlarmTime.setVisibility(View.VISIBLE);
            if (deviceInfoBean.getShowAlarmArea()==1){
                rlAlarmArea.setVisibility(View.VISIBLE);
            }else {
                rlAlarmArea.setVisibility(View.GONE);
            }
        }
        if (deviceInfoBean.getShowTrace().equals("1")) {
            rlMobileTrace.setVisibility(View.VISIBLE);
        } else {
            rlMobileTrace.setVisibility(View.GONE);
        }
        // A null or "0" trace stat means off, and any other value means on; the box is set before
        // its listener is attached, so this first setChecked sends no request.
        if (deviceInfoBean.getTraceStat() != null && !deviceInfoBean.getTraceStat().equals("0")) {
            cb_mobile_trace.setChecked(true);
        } else {
            cb_mobile_trace.setChecked(false);
        }
        // Each toggle opens a progress dialog labelled "on/off + feature…" and sends mode "on" or
        // "off". The box keeps its new state, and requestSuccess later reads isChecked to decide
        // which value to store in the bean.
        cb_mobile_trace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                String mode = null;

                if (ischecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.mobile_tracking) + "…");
                    mode = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.mobile_tracking) + "…");
                    mode = "off";
                }
                ithkDeviceSetManager.setTrack(sid, mode);
            }
        });
        // Only the exact string "1" shows the row; null or any other value hides it.
        if ("1".equals(deviceInfoBean.getShowAsd())) {
            rlSoundDetection.setVisibility(View.VISIBLE);
        } else {
            rlSoundDetection.setVisibility(View.GONE);
        }
        if (deviceInfoBean.getAsdStat() != null && !deviceInfoBean.getAsdStat().equals("0")) {
            cb_sound_detection.setChecked(true);
        } else {
            cb_sound_detection.setChecked(false);
        }
        cb_sound_detection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                String mode = null;
                if (ischecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.sound_detection2) + "…");
                    mode = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.sound_detection2) + "…");
                    mode = "off";
                }
                ithkDeviceSetManager.setAsd(sid, mode);
            }
        });
        if ("1".equals(deviceInfoBean.getShowBcd())) {
            rlCry.setVisibility(View.VISIBLE);
        } else {
            rlCry.setVisibility(View.GONE);
        }
        if (deviceInfoBean.getBcdStat() != null && !deviceInfoBean.getBcdStat().equals("0")) {
            cb_cry_detection.setChecked(true);
        } else {
            cb_cry_detection.setChecked(false);
        }
        cb_cry_detection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                String mode = null;
                if (ischecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.cry_detection) + "…");
                    mode = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.cry_detection) + "…");
                    mode = "off";
                }
                ithkDeviceSetManager.setBcd(sid, mode);
            }
        });

        // The shared sound detection heading is hidden when either flag is exactly "0"; a null
        // flag leaves it shown.
        if ("0".equals(deviceInfoBean.getShowBcd()) || "0".equals(deviceInfoBean.getShowAsd())) {
            soundDetection_tv.setVisibility(View.GONE);
        }

        // Runs before the cb_alarm and cb_alarmVoice listeners are attached, so setting
        // cb_alarmVoice from the bean here does not send setAlarmSound.
        initAlarmStatus();

        cb_alarm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                String mode = null;
                if (ischecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.camera_alarm) + "…");
                    mode = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.camera_alarm) + "…");
                    mode = "off";
                }
                ithkDeviceSetManager.setAlarm(sid, mode, type);
            }
        });
        cb_alarmVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {
                String mode = null;
                if (ischecked) {
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " + getString(R.string.alarm_sound) + "…");
                    mode = "on";
                } else {
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " + getString(R.string.alarm_sound) + "…");
                    mode = "off";
                }
                ithkDeviceSetManager.setAlarmSound(sid, mode);
            }
        });

        // Below Android O the ring row shows the title of the saved ring URI, stored per user, or
        // of the default notification sound when nothing is saved. From O on, the sound belongs to
        // the notification channel, so the label keeps its layout text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            String ring = SpUtil.getShareData(ConfigInfo.pushNotificationRingPath + UserInfoBean.getInstance().getUserID());
            if (ring == null || ring.equals("")) {
                Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone r = RingtoneManager.getRingtone(mContext, uri);
                //取得铃声名称
                String name = r.getTitle(mContext);
                tv_AlarmRing.setText(name);
            } else {
                Uri uri = Uri.parse(ring);
                Ringtone r = RingtoneManager.getRingtone(mContext, uri);
                //取得铃声名称
                String name = r.getTitle(mContext);
                tv_AlarmRing.setText(name);
            }
        }
        initAlarmTime();

    }

    /**
     * The "g" type hides the ring and sound rows. The sound box follows the bean, where null or
     * "0" means off. Grades "1" to "3" map to labels and any other grade leaves the text
     * unchanged. A null or "0" showAlarmGrade hides the grade row.
     */
    private void initAlarmStatus() {
        if (type != null && type.equals("g")) {
            rlAlarmRing.setVisibility(View.GONE);
            rlAlarmVicoe.setVisibility(View.GONE);
        }
        if (deviceInfoBean.getAlarmSoundStatus() != null && !deviceInfoBean.getAlarmSoundStatus().equals("0")) {
            cb_alarmVoice.setChecked(true);
        } else {
            cb_alarmVoice.setChecked(false);
        }

        if (deviceInfoBean.getShowAlarmGrade() != null && !deviceInfoBean.getShowAlarmGrade().equals("0")) {
            //设置报警级别显示
            String alarm_grade = deviceInfoBean.getAlarmGrade();
            if ("1".equals(alarm_grade)) {
                tv_AlarmGrade.setText(R.string.alarm_grade_01);
            } else if ("2".equals(alarm_grade)) {
                tv_AlarmGrade.setText(R.string.alarm_grade_02);
            } else if ("3".equals(alarm_grade)) {
                tv_AlarmGrade.setText(R.string.alarm_grade_03);
            }
        } else {
            rlAlarmGrade.setVisibility(View.GONE);
        }
    }

    /**
     * Start and end hours are stored in the bean as strings and must parse as integers, or
     * parseInt throws NumberFormatException. Hours below 10 get a leading zero, so 8 and 20 show
     * as "08:00~20:00", while equal hours such as 0 and 0 show the all-day text.
     */
    private void initAlarmTime() {
        //设置是否全天
        int alarm_start = Integer.parseInt(deviceInfoBean.getAlarmStartTime());
        int alarm_end = Integer.parseInt(deviceInfoBean.getAlarmEndTime());
        String start = alarm_start < 10 ? 0 + "" + alarm_start : "" + alarm_start + "";
        String end = alarm_end < 10 ? 0 + "" + alarm_end : "" + alarm_end + "";
        if (end.equals(start)) {
            tv_AlarmTime.setText(R.string.alarm_all_day);
        } else {
            tv_AlarmTime.setText(start + ":00~" + end + ":00");
        }
    }


    @Override
    public void onClick(View view) {

        // From Android O, the ring row opens the system settings for this app's notification
        // channel. Below O it opens the ringtone picker for notification sounds, with the default
        // offered and silent hidden, and the pick comes back to onActivityResult under request
        // code 0.
        if (view == rlAlarmRing) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent();

                intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
// 包名
                intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
// 渠道 ID
                intent.putExtra("android.provider.extra.CHANNEL_ID", "solrinor_camera_id_channel");

                startActivity(intent);
            } else {

                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, R.string.alarm_sound_phone);
                startActivityForResult(intent, 0);
            }
        }
        if (view == rlAlarmGrade) {
            // The chosen grade is stored before the request is sent, because the SET_ALARM_GRADE
            // success branch reads select_alarm_grade to update the bean and label.
            MyDialog.dialogAlarmGrade(mContext, deviceInfoBean.getAlarmGrade(), getString(R.string.ok), new MyDialog.DialogFlipstatListener() {

                @Override
                public void rightOnclick(int grade) {
                    select_alarm_grade = grade;
                    ithkDeviceSetManager.setAlarmGrade(sid, grade);
                }

                @Override
                public void dismiss() {

                }
            });

        }
        if (view == rlAlarmTime) {
            // The dialog starts from the bean's hours, which requestSuccess changes only after an
            // "OK" reply.
            int start = Integer.parseInt(deviceInfoBean.getAlarmStartTime());
            int end = Integer.parseInt(deviceInfoBean.getAlarmEndTime());
            MyDialog.dialogAlarmTime(mContext, start, end, getString(R.string.ok), new MyDialog.DialogAlarmTimeListener() {

                @Override
                public void rightOnclick(int startTime, int endTime) {
                    // Stored for the SET_ALARM_TIME success branch, which copies them into the
                    // bean.
                    newAlarmStartTime = startTime;
                    newAlarmEndTime = endTime;
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.setAlarmTime(sid, startTime, endTime, type);
                }

                @Override
                public void dismiss() {

                }
            });

        }

        // Goes through onBackPressed so that the bean is returned as the result rather than simply
        // finishing the activity.
        if (view == imgbtnBack) {
            onBackPressed();
        }

        // Entering the area screen is blocked in order: sleep mode "1", status 2 (updating),
        // status 0 (offline), then an uninitialised device whose lock is "1". Otherwise
        // ControlActivity opens with isMoveAlarmSet true under request code 1.
        if (view == rlAlarmArea) {
            int videoStatus = deviceInfoBean.getStatus();
            int initStatus = deviceInfoBean.getInit();
            String pwdLock = deviceInfoBean.getLock();
            String lockPsd = deviceInfoBean.getLockPsd();
            // This local type is the device's own type from the bean, and within this block it
            // shadows the type field taken from the extras.
            String type = deviceInfoBean.getType();
            String isShake = deviceInfoBean.getIsShake();
            String title = deviceInfoBean.getName();

            String sleepMode = deviceInfoBean.getSleepMode();
            if (sleepMode != null && sleepMode.equals("1")) {
                Toast.makeText(mContext, R.string.sleep_mode_tip, Toast.LENGTH_SHORT).show();
                return;
            }

            if (videoStatus == 2) {
                Toast.makeText(mContext, R.string.dev_info_updating, Toast.LENGTH_SHORT).show();
                return;
            }

            if (videoStatus == 0) {
                Toast.makeText(mContext, R.string.camera_offline, Toast.LENGTH_SHORT).show();
                return;
            }
            //未初始化时进入设备,提示摄像机暂无直播权限
            if (initStatus == 0 && pwdLock.equals("1")) {

                // The single button only closes the dialog, and the return below keeps
                // ControlActivity from opening.
                MyDialog.dialog1Btn(mContext, getString(R.string.dev_list_live_limit), getString(R.string.ok), new MyDialog.Dialog1Listener() {
                    @Override
                    public void centerOnclick() {
                        dismiss();
                    }

                    @Override
                    public void dismiss() {

                    }
                });
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("position", index);
            bundle.putString("lock", pwdLock);
            bundle.putString("lockPsd", lockPsd);
            bundle.putString("publicStatus", "0");
            bundle.putString("type", type);
            bundle.putString("isShake", isShake);
            bundle.putString("sid", sid);
            bundle.putString("name", title);
            bundle.putSerializable("camera", deviceInfoBean);
            bundle.putBoolean("isMoveAlarmSet", true);
            Intent intent = new Intent();
            intent.setClass(mContext, ControlActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 1);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the area screen: on RESULT_OK its returned bean replaces the current
        // one, and the rows are not refreshed from it. Any other result for code 1 is ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                Bundle bundle = data.getExtras();
                deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
            }
            return;
        }

        // Reached for the ringtone picker. On RESULT_OK the picked URI is saved as a string under
        // the per-user key and its title is shown; cancelling leaves both the saved ring and the
        // label unchanged.
        switch (resultCode) {
            case RESULT_OK:
                Uri pickedUri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
                SpUtil.putShareData(ConfigInfo.pushNotificationRingPath + BaseApplication.getInstance().getUserId_2(), pickedUri + "");
                // 利用已拿到的铃声Uri获得该铃声Ringtone对象
                Ringtone ringtone = RingtoneManager.getRingtone(mContext, pickedUri);
                //取得铃声名称
                String name = ringtone.getTitle(mContext);
                tv_AlarmRing.setText(name);
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // The bean holds every change confirmed by an "OK" reply or returned by the area screen,
        // so the caller receives the current settings.
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        this.setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void requestSuccess(String stat, String msg, int cmdNo, Object data) {
        // The progress dialog closes for every reply. The cmdNo branches write to the bean only
        // when stat is "OK", and the status checks at the end show a toast for OFFLINE, ERROR or
        // NODEV whatever the command was.
        CustomProgress.closeprogress();
        if (cmdNo == RequestType.SET_ALARM.code) {//报警设置
            if (stat.equals("OK")) {
                // The box state at reply time is what gets stored, so the bean follows the UI and
                // not the reply data.
                if (!cb_alarm.isChecked()) {
                    rlAlarmVicoe.setVisibility(View.GONE);
                    rlAlarmGrade.setVisibility(View.GONE);
                    rlAlarmTime.setVisibility(View.GONE);
                    rlAlarmArea.setVisibility(View.GONE);
                    deviceInfoBean.setAlarmStatus("0");
                } else {
                    rlAlarmVicoe.setVisibility(View.VISIBLE);
                    rlAlarmGrade.setVisibility(View.VISIBLE);
                    rlAlarmTime.setVisibility(View.VISIBLE);
                    if (deviceInfoBean.getShowAlarmArea()==1){
                        rlAlarmArea.setVisibility(View.VISIBLE);
                    }else {
                        rlAlarmArea.setVisibility(View.GONE);
                    }
                    deviceInfoBean.setAlarmStatus("1");
                    // initAlarmStatus runs again because the line above shows the grade row
                    // unconditionally, and the type and grade rules may need to hide rows again.
                    // The cb_alarmVoice listener is attached by now, so setChecked there sends a
                    // request only if the box differs from the stored sound status.
                    initAlarmStatus();
                }
            }
        } else if (cmdNo == RequestType.SET_ALARM_SOUND.code) {//设置报警声音
            if (stat.equals("OK")) {
                if (!cb_alarmVoice.isChecked()) {
                    deviceInfoBean.setAlarmSoundStatus("0");
                } else {
                    deviceInfoBean.setAlarmSoundStatus("1");
                }
            }
        } else if (cmdNo == RequestType.SET_TRACK.code) {//设置TRACK
            if (stat.equals("OK")) {
                if (!cb_mobile_trace.isChecked()) {
                    deviceInfoBean.setTraceStat("0");
                } else {
                    deviceInfoBean.setTraceStat("1");
                }
            }
        } else if (cmdNo == RequestType.SET_ASD.code) {//声音探测
            if (stat.equals("OK")) {
                if (!cb_sound_detection.isChecked()) {
                    deviceInfoBean.setAsdStat("0");
                } else {
                    deviceInfoBean.setAsdStat("1");
                }
            }
        } else if (cmdNo == RequestType.SET_BCD.code) {//哭声检测
            if (stat.equals("OK")) {
                if (!cb_cry_detection.isChecked()) {
                    deviceInfoBean.setBcdStat("0");
                } else {
                    deviceInfoBean.setBcdStat("1");
                }
            }
        } else if (cmdNo == RequestType.SET_ALARM_GRADE.code) {//设置报警等级
            if (stat.equals("OK")) {
                // The grade is stored as a string, so grade 2 becomes "2" and selects
                // alarm_grade_02; values outside 1 to 3 leave the label unchanged.
                deviceInfoBean.setAlarmGrade(select_alarm_grade + "");
                //设置报警级别显示
                String alarm_grade = deviceInfoBean.getAlarmGrade();
                if (alarm_grade.equals("1")) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_01);
                } else if (alarm_grade.equals("2")) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_02);
                } else if (alarm_grade.equals("3")) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_03);
                }
            }
        } else if (cmdNo == RequestType.SET_ALARM_TIME.code) {//设置报警时间
            if (stat.equals("OK")) {
                deviceInfoBean.setAlarmStartTime(newAlarmStartTime + "");
                deviceInfoBean.setAlarmEndTime(newAlarmEndTime + "");
                // Hours are not zero-padded here as they are in initAlarmTime: 8 and 20 show as
                // "8:00~20:00".
                if (newAlarmStartTime == newAlarmEndTime) {
                    tv_AlarmTime.setText(R.string.alarm_all_day);
                } else {
                    tv_AlarmTime.setText(newAlarmStartTime + ":00" + "~" + newAlarmEndTime + ":00");
                }
            }
        }
        if (stat.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (stat.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (stat.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }
    }

    @Override
    public void requestFail(int cmdNo, String errNo, int id) {
        // On failure the bean is not touched, the toggled box keeps its new state, and the raw
        // errNo is shown as the toast text.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, errNo + "");
    }
}
