/*
 * Shows and edits a camera's alarm settings: the master alarm switch, alarm sound, picture upload,
 * alarm grade, detection area and alarm hours. getBundleExtras reads the device from the "camera"
 * extra, then initViewsAndEvents fills each row and sets its visibility from that DeviceInfoBean.
 * Each switch or dialog opens a progress indicator and sends one request through
 * ITHKDeviceSetManager. requestSuccess or requestFail closes it, and only an "OK" reply writes the
 * new value into the bean. Child screens return an updated bean that rebuilds the whole screen,
 * and onBackPressed hands the bean back to the caller.
 */
package com.camera.activity.camera.settings.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.settings.AlarmTypeSettingsActivity;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.camera.utils.MyDialog;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.camera.ControlActivity;

public class AlarmSetNewActivity extends BaseActivity implements ITHKRequestListener {

    private DeviceInfoBean deviceInfoBean;
    ConstraintLayout root_cl;
    private String mac;
    private String uid;
    private String umac;
    private String token;
    private String sid;
    private String type; // "g" for a gateway

    CheckBox cb_alarm;
    CheckBox cb_Upload;
    CheckBox cb_alarmVoice;
    private int select_alarm_grade;
    /**
     * Hours chosen in the time dialog are held here until the SET_ALARM_TIME reply arrives, so
     * they reach the bean only after the device answers OK.
     */
    private int newAlarmStartTime;
    private int newAlarmEndTime;
    /**
     * Position from the "index" extra, passed on as "position" when ControlActivity is opened for
     * the alarm area.
     */
    private int index;
    private String devName;

    View alarm_type_cl;
    View alarm_set_rl;
    View rlAlarmVicoe;
    View rlAlarmGrade;
    View rlAlarmArea;
    View rlAlarmTime;
    View rlUpload;
    TextView upload_tip_tv;
    TextView tv_AlarmGrade;
    TextView tv_AlarmTime;

    private ITHKDeviceSetManager ithkDeviceSetManager;
    /**
     * Kept in a field so the same listener can be detached and reattached around the setChecked
     * calls in initViewsAndEvents and requestSuccess. It sends "on" or "off" together with the
     * type extra, and the reply comes back to requestSuccess as SET_ALARM.
     */
    private final CompoundButton.OnCheckedChangeListener alarmListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            CustomProgress.openprogress(mContext, "");
            String mode = "";
            if (isChecked) {
                mode = "on";
            }else {
                mode = "off";
            }
            ithkDeviceSetManager.setAlarm(sid, mode, type);
        }
    };

    @Override
    protected void getBundleExtras(Bundle extras) {

        // The "camera" extra must hold a DeviceInfoBean; its sid addresses every request this
        // screen sends.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();
        devName  = deviceInfoBean.getName();

        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
        index = extras.getInt("index");
        // Sent with the setAlarm and setAlarmTime requests. This is separate from the bean's own
        // type, which onClick forwards to ControlActivity.
        type = extras.getString("type");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_set_new;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // This also runs again from onActivityResult, so the manager, the listeners and every row
        // are rebuilt from the current bean each time.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        alarm_type_cl = (View)findViewById(R.id.alarm_type_cl);
        rlAlarmArea = (View) findViewById(R.id.rlAlarmArea);
        rlAlarmGrade = (View) findViewById(R.id.rlAlarmGrade);
        tv_AlarmGrade = (TextView)findViewById(R.id.tv_AlarmGrade);
        rlUpload = (View)findViewById(R.id.rlUpload);
        cb_Upload = (CheckBox)findViewById(R.id.cb_Upload);
        upload_tip_tv = (TextView)findViewById(R.id.upload_tip_tv);
        alarm_set_rl = (View)findViewById(R.id.alarm_set_rl);
        cb_alarm = (CheckBox)findViewById(R.id.cb_alarm);
        rlAlarmVicoe = (View)findViewById(R.id.rlAlarmVicoe);
        cb_alarmVoice = (CheckBox)findViewById(R.id.cb_alarmVoice);
        rlAlarmTime = (View)findViewById(R.id.rlAlarmTime);
        tv_AlarmTime = (TextView)findViewById(R.id.tv_AlarmTime);
        root_cl = (ConstraintLayout)findViewById(R.id.root_cl);

        setTitleString(getString(R.string.alarm_set));

        // The activity itself is the click listener; onClick tells the rows apart by comparing
        // view identity.
        alarm_type_cl.setOnClickListener(this);
        rlAlarmGrade.setOnClickListener(this);
        rlAlarmArea.setOnClickListener(this);
        rlAlarmTime.setOnClickListener(this);

        // getShowAlarmSound, getShowDevUpload and getAlarmStatus are dereferenced without a null
        // check here and below, so the bean must carry them.
        if(deviceInfoBean.getShowAlarmSound().equals("0")){

            rlAlarmVicoe.setVisibility(View.GONE);
        } else {
            rlAlarmVicoe.setVisibility(View.VISIBLE);
        }
        if(deviceInfoBean.getShowDevUpload().equals("1")){

            rlUpload.setVisibility(View.VISIBLE);
            upload_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getUploadPicStatus().equals("1")){
                cb_Upload.setChecked(true);
            } else {
                cb_Upload.setChecked(false);
            }
        } else {
            rlUpload.setVisibility(View.GONE);
            upload_tip_tv.setVisibility(View.GONE);
        }

        cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setUploadStatus(isChecked);
            }
        });

        // A null or "0" flag hides the grade row. Otherwise the grades "1" to "3" each pick a
        // label, and any other value keeps whatever text the label already had.
        if(deviceInfoBean.getShowAlarmGrade() != null && ! deviceInfoBean.getShowAlarmGrade().equals("0")){
            rlAlarmGrade.setVisibility(View.VISIBLE);
            if("1".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_01);
            }else if("2".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_02);
            }else if("3".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_03);
            }


        } else {
            rlAlarmGrade.setVisibility(View.GONE);
        }
        // A null or "0" status means sound off; any other value, such as "1", checks the box.
        if(deviceInfoBean.getAlarmSoundStatus()!=null && !deviceInfoBean.getAlarmSoundStatus().equals("0")){
            cb_alarmVoice.setChecked(true);
        } else {
            cb_alarmVoice.setChecked(false);
        }

        // The listener is detached so that restoring the stored state does not fire alarmListener
        // and send a setAlarm request; it is reattached right after.
        cb_alarm.setOnCheckedChangeListener(null);
        cb_alarm.setChecked(!deviceInfoBean.getAlarmStatus().equals("0"));
        cb_alarm.setOnCheckedChangeListener(alarmListener);

        cb_alarmVoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String status = "";
                if (isChecked) {
                    status = "on";
                    CustomProgress.openprogress(mContext, getString(R.string.on) + " " +getString(R.string.alarm_sound) + "…");
                }else {
                    status = "off";
                    CustomProgress.openprogress(mContext, getString(R.string.off) + " " +getString(R.string.alarm_sound) + "…");
                }

                ithkDeviceSetManager.setAlarmSound(sid, status);
            }
        });
        initAlarmTime();

        // This runs last, so its visibility choices win over the show-flag checks above. With the
        // alarm on, the sound, upload and grade rows follow their show flags.
        if(deviceInfoBean.getAlarmStatus().equals("0")){
            rlAlarmVicoe.setVisibility(View.GONE);
            rlUpload.setVisibility(View.GONE);
            upload_tip_tv.setVisibility(View.GONE);
            rlAlarmGrade.setVisibility(View.GONE);
            rlAlarmTime.setVisibility(View.GONE);
            rlAlarmArea.setVisibility(View.GONE);
        } else {
            rlAlarmVicoe.setVisibility(deviceInfoBean.getShowAlarmSound().equals("0") ? View.GONE : View.VISIBLE);
            rlUpload.setVisibility(deviceInfoBean.getShowDevUpload().equals("1") ? View.VISIBLE : View.GONE);
            upload_tip_tv.setVisibility(deviceInfoBean.getShowDevUpload().equals("1") ? View.VISIBLE : View.GONE);
            rlAlarmGrade.setVisibility(deviceInfoBean.getShowAlarmGrade() != null && !deviceInfoBean.getShowAlarmGrade().equals("0") ? View.VISIBLE : View.GONE);
            rlAlarmTime.setVisibility(View.VISIBLE);
            // The area row uses an int flag, unlike the string flags above; only the value 1 shows
            // it.
            if(deviceInfoBean.getShowAlarmArea() == 1) {
                rlAlarmArea.setVisibility(View.VISIBLE);
            } else {
                rlAlarmArea.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Alarm hours are stored as strings of whole hours. Each is zero-padded to two digits, so
     * start "8" and end "20" show as 08:00~20:00, while equal values such as "0" and "0" show the
     * all-day text. A non-numeric value makes parseInt throw NumberFormatException.
     */
    private void initAlarmTime() {

        int startTime = Integer.parseInt(deviceInfoBean.getAlarmStartTime());
        int endTime = Integer.parseInt(deviceInfoBean.getAlarmEndTime());
        String startTimeStr = startTime < 10 ?   "0" + startTime + "" : startTime + "";
        String endyTimeStr = endTime < 10 ?   "0" + endTime + "" : endTime + "";
        if(endyTimeStr.equals(startTimeStr)){
            tv_AlarmTime.setText(R.string.alarm_all_day);
        }else{
            tv_AlarmTime.setText(startTimeStr + ":00" + "~" + endyTimeStr + ":00");
        }
    }

    /**
     * Refreshes the sound switch and the grade label from the bean after the alarm is switched on
     * in requestSuccess. When the grade show flag is null or "0" it hides the grade row, which
     * undoes the VISIBLE set just before the call.
     */
    private void initAlarmStatus() {

        if(deviceInfoBean.getAlarmSoundStatus()!=null && !deviceInfoBean.getAlarmSoundStatus().equals("0")){

            cb_alarmVoice.setChecked(true);
        } else {
            cb_alarmVoice.setChecked(false);
        }
        if(deviceInfoBean.getShowAlarmGrade() != null && !deviceInfoBean.getShowAlarmGrade().equals("0")){
            if("1".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_01);
            }else if("2".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_02);
            }else if("3".equals(deviceInfoBean.getAlarmGrade())){
                tv_AlarmGrade.setText(R.string.alarm_grade_03);
            }

        } else {
            rlAlarmGrade.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the upload switch state as "on" or "off". The bean's upload status changes only when
     * the SET_DEV_UPLOAD reply is OK.
     */
    private void setUploadStatus(boolean checked) {

        String sid = deviceInfoBean.getSid();
        String uploadStatus = "";
        if(checked){
            uploadStatus = "on";
            CustomProgress.openprogress(mContext, getString(R.string.on) + "…");
        }else{
            uploadStatus = "off";
            CustomProgress.openprogress(mContext, getString(R.string.off) + "…");
        }
        ithkDeviceSetManager.setUploadStatus(sid, uploadStatus);

    }

    @Override
    public void onClick(View v){
        super.onClick(v);

        // The alarm type and alarm grade screens get the bean and request code 0. Whatever they
        // return with RESULT_OK replaces the bean in onActivityResult.
        if (v == alarm_type_cl) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(AlarmTypeSettingsActivity.class, 0, bundle);
        }
        //报警等级
        if (v == rlAlarmGrade) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(AlarmGradeActivity.class, 0, bundle);

        }
        //报警区域
        if(v == rlAlarmArea){
            // The checks run in order: sleep mode, status 2 (updating), status 0 (offline), then
            // init 0 with lock "1". Only a device that passes all four opens ControlActivity. lock
            // must be non-null when init is 0.
            int status = deviceInfoBean.getStatus();
            int init = deviceInfoBean.getInit();
            String lock = deviceInfoBean.getLock();
            String lockPsd = deviceInfoBean.getLockPsd();
            // This local type comes from the bean and shadows the field read from the extras; it
            // is the value ControlActivity receives.
            String type = deviceInfoBean.getType();
            String isShake = deviceInfoBean.getIsShake();
            String name = deviceInfoBean.getName();
            String sleepMode = deviceInfoBean.getSleepMode();

            // 设备处于休眠模式时只提示，不进入
            if (sleepMode != null && sleepMode.equals("1")) {
                Toast.makeText(mContext,R.string.sleep_mode_tip, Toast.LENGTH_SHORT).show();
            }else
                if(status==2){
                    Toast.makeText(mContext,R.string.dev_info_updating,Toast.LENGTH_SHORT).show();
                }else if(status == 0){
                    Toast.makeText(mContext,R.string.camera_offline,Toast.LENGTH_SHORT).show();
                }else if(init==0&&lock.equals("1")){
                    MyDialog.dialog1Btn(mContext, getString(R.string.dev_list_live_limit) ,getString(R.string.ok), new MyDialog.Dialog1Listener(){

                        @Override
                        public void centerOnclick() {
                            dismiss();
                        }

                        @Override
                        public void dismiss() {
                        }
                    });
                }else {

                    Bundle bundle = new Bundle();
                    bundle.putInt("position", index);
                    bundle.putString("lock", lock);
                    bundle.putString("lockPsd", lockPsd);
                    // publicStatus is always "0" here. The result comes back with request code 1
                    // and, like the other results, refreshes the screen only on RESULT_OK.
                    bundle.putString("publicStatus", "0");
                    bundle.putString("type", type);
                    bundle.putString("isShake", isShake);
                    bundle.putString("sid", sid);
                    bundle.putString("name", name);
                    bundle.putSerializable("camera", deviceInfoBean);
                    bundle.putBoolean("isMoveAlarmSet", true);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ControlActivity.class);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 1);
                }

        }
        //报警时间
        if(v == rlAlarmTime) {

            // The dialog opens at the stored hours, which parseInt requires to be numeric.
            int startTime = Integer.parseInt(deviceInfoBean.getAlarmStartTime());
            int endTime = Integer.parseInt(deviceInfoBean.getAlarmEndTime());
            MyDialog.dialogAlarmTime(mContext, startTime, endTime, getString(R.string.ok), new MyDialog.DialogAlarmTimeListener() {
                @Override
                public void rightOnclick(int startTime, int endTime) {

                    // The picked hours are kept in fields because requestSuccess needs them to
                    // update the bean and the label once the device answers OK.
                    newAlarmStartTime = startTime;
                    newAlarmEndTime = endTime;
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                     ithkDeviceSetManager.setAlarmTime(sid,startTime, endTime, type);
                }

                @Override
                public void dismiss() {
                }
            });

        }

        if(v == imgbtnBack){
            onBackPressed();
        }
    }

    /**
     * Always returns RESULT_OK with the bean, including every change confirmed on this screen, so
     * the caller can refresh its copy.
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);;
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. data must be non-null and carry a "camera" extra, which
        // replaces the bean before the whole screen is rebuilt.
        if(resultCode == RESULT_OK) {
            Bundle bu = data.getExtras();
            deviceInfoBean = (DeviceInfoBean) bu.getSerializable("camera");
            initViewsAndEvents();
        }
    }
    @Override
    public void requestSuccess(String s, String msg, int requestType, Object sourceData) {
        CustomProgress.closeprogress();
        // offline ends up true for OFFLINE, ERROR or NODEV (trimmed, any case); only the upload
        // branch reads it.
        boolean offline =  s.equals("OFFLINE");
        boolean nodev = s.trim().equalsIgnoreCase("NODEV");
        boolean error = s.equals("ERROR");
        if(offline || nodev || error) {
            offline = true;
        }else{
            offline = false;
        }

        // Each branch handles one request type. On "OK" the new value goes into the bean, so
        // onBackPressed returns it.
        if(requestType == RequestType.SET_ALARM_GRADE.code) {
            if (s.equals("OK")) {
                deviceInfoBean.setAlarmGrade(select_alarm_grade+"");
                if ("1".equals(deviceInfoBean.getAlarmGrade())) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_01);
                } else if ("2".equals(deviceInfoBean.getAlarmGrade())) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_02);
                } else if ("3".equals(deviceInfoBean.getAlarmGrade())) {
                    tv_AlarmGrade.setText(R.string.alarm_grade_03);
                }
            }
        }else if(requestType == RequestType.SET_DEV_UPLOAD.code){

            if (s.equals("OK")) {
               if(cb_Upload.isChecked()){
                   deviceInfoBean.setUploadPicStatus("1");
               }else{
                   deviceInfoBean.setUploadPicStatus("0");
               }
            }else{
                // Only OFFLINE, ERROR or NODEV flip the switch back. Any other non-OK status
                // leaves the switch as the user set it, while the bean keeps the old value.
                if(offline) {
                    // 恢复开关状态，期间去掉监听以免再次发起请求
                    cb_Upload.setOnCheckedChangeListener(null);
                    if (cb_Upload.isChecked()) {
                        cb_Upload.setChecked(false);
                    } else {
                        cb_Upload.setChecked(true);
                    }
                    // A fresh listener that behaves the same as the one from initViewsAndEvents is
                    // attached.
                    cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            setUploadStatus(isChecked);
                        }
                    });
                }

            }
        }else if(requestType == RequestType.SET_ALARM_SOUND.code){

            if (s.equals("OK")) {
                if (!cb_alarmVoice.isChecked()) {
                    deviceInfoBean.setAlarmSoundStatus("0");
                } else {
                    deviceInfoBean.setAlarmSoundStatus("1");
                }
            }

        }else if(requestType == RequestType.SET_ALARM.code){

            if (s.equals("OK")) {
                // Turning the alarm off hides the sound, grade, time and area rows; the upload row
                // and its tip keep their current visibility.
                if (!cb_alarm.isChecked()) {
                    rlAlarmVicoe.setVisibility(View.GONE);
                    rlAlarmGrade.setVisibility(View.GONE);
                    rlAlarmTime.setVisibility(View.GONE);
                    rlAlarmArea.setVisibility(View.GONE);
                    deviceInfoBean.setAlarmStatus("0");
                } else {
                    rlAlarmVicoe.setVisibility(deviceInfoBean.getShowAlarmSound().equals("0") ? View.GONE : View.VISIBLE);
                    rlAlarmGrade.setVisibility(View.VISIBLE);
                    rlAlarmTime.setVisibility(View.VISIBLE);
                    if(deviceInfoBean.getShowAlarmArea() == 1) {
                        rlAlarmArea.setVisibility(View.VISIBLE);
                    } else {
                        rlAlarmArea.setVisibility(View.GONE);
                    }
                    deviceInfoBean.setAlarmStatus("1");
                    initAlarmStatus();
                }
            } else {
                // 恢复开关状态，期间去掉监听以免再次发起请求
                cb_alarm.setOnCheckedChangeListener(null);
                // The bean's alarm status is written only on OK, so it still holds the state from
                // before the tap, and the switch goes back to it.
                cb_alarm.setChecked(!deviceInfoBean.getAlarmStatus().equals("0"));
                cb_alarm.setOnCheckedChangeListener(alarmListener);
            }
        }else if(requestType == RequestType.SET_ALARM_TIME.code){

            if (s.equals("OK")) {

                deviceInfoBean.setAlarmStartTime(newAlarmStartTime+"");
                deviceInfoBean.setAlarmEndTime(newAlarmEndTime+"");

               // This label is not zero-padded: 8 and 20 show as 8:00~20:00, whereas initAlarmTime
               // shows 08:00~20:00.
               if(newAlarmStartTime == newAlarmEndTime){
                   tv_AlarmTime.setText(R.string.alarm_all_day);
                }else{
                   tv_AlarmTime.setText(newAlarmStartTime + ":00" + "~" + newAlarmEndTime + ":00");
                }
            }

        }

        // These status toasts run after every request type, in addition to whatever the branch
        // above did.
        if (s.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext,mContext.getString(R.string.camera_offline));
        } else if (s.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext,mContext.getString(R.string.request_error));
        } else if (s.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext,mContext.getString(R.string.camera_nodev));
        }

    }

    @Override
    public void requestFail(int requestType, String desc, int errorCode) {
        // Only closes the progress indicator and shows desc. No switch is reverted and the bean is
        // unchanged, and a null desc shows as the text "null".
        CustomProgress.closeprogress();
        String tips = desc;
        ToastAlone.showBigToast((Activity) mContext,""+tips);
    }
}
