/*
 * Shows and edits the settings of one camera, described by a DeviceInfoBean passed in the launch
 * extras; each row is shown or hidden by the bean's "show" flags. Toggles and dialogs send
 * requests through ITHKDeviceSetManager, keyed by the device sid with an "on"/"off" or numeric
 * value, usually after opening a progress indicator. The single callback requestSuccess closes the
 * indicator and branches on the request type. On "OK" it writes the new state into the bean; on
 * OFFLINE, NODEV or ERROR it flips toggles back without sending again. The bean is the shared
 * state: sub-screens return an updated copy to onActivityResult, which reruns the whole view
 * setup, and onBackPressed hands the bean back as the result.
 */
package com.camera.activity.camera.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.activity.camera.LockSetupActivity;
import com.camera.activity.camera.settings.volume.VolumeSetNewActivity;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.MD5Util;
import com.camera.utils.MyDialog;
import com.camera.utils.StringUtil;
import com.solrinor.utils.ToastAlone;
import com.camera.widgets.ClearEditText;
import com.camera.widgets.CustomDialog;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;
import com.solrinor.utils.SpUtil;
import com.xw.repo.BubbleSeekBar;

import java.util.HashMap;

public class AdvancedSettingsActivity extends BaseActivity implements ITHKRequestListener {

    /**
     * Created in initViewsAndEvents with this activity as listener, so every device response
     * arrives in requestSuccess or requestFail.
     */
    private ITHKDeviceSetManager ithkDeviceSetManager;
    TextView sleep_tip_tv;
    private String uid;
    private String umac;
    private String token;

    TextView lcd_tip_tv;
    View offLineRl;
    View rlSound;
    TextView sound_tip_tv;
    TextView tv_sound_value;
    View rl_lcd;
    TextView tv_lcd;
    View rlMic;
    TextView tv_mic_value;
    TextView mic_tip_tv;
    View rlUpload;
    CheckBox cb_Upload;
    TextView upload_tip_tv;
    View rl_season;
    private String sid;
    private String mac;
    private String devName;
    TextView tv_season;
    /**
     * Position passed in by the caller; it is only forwarded to the volume screen and never read
     * here otherwise.
     */
    private int index;
    TextView season_tip_tv;
    CheckBox cb_led;
    View led_rl;
    TextView led_tip_tv;
    /**
     * Current view of the device's settings: views are set up from it, and it is updated only when
     * a request returns "OK" or a sub-screen returns RESULT_OK.
     */
    private DeviceInfoBean deviceInfoBean;
    /**
     * Image resource handed to the flip dialog; it is set at the end of initViewsAndEvents.
     */
    private int res_camera_img_id;
    CheckBox cb_osd;
    View rlOsd;
    ConstraintLayout root_cl;
    View camera_orientation_rl;
    TextView camera_orientation_status_tv;
    TextView camera_orientation_tip_tv;
    View rlLock;
    TextView tv_lock;
    View rl_NVR;
    View rlMobileTrace;
    CheckBox cb_mobile_trace;
    TextView trace_tip_tv;

    CheckBox offline_cb;
    View rlSleepMode;
    CheckBox cb_sleep_mode;
    View rlLamp;
    /**
     * These lamp-dialog views are reassigned each time showLampDialog builds a new dialog, so
     * requestSuccess always acts on the most recently opened lamp dialog.
     */
    private TextView startTimeTv;
    private TextView endTimeTv;
    private View start_time_rl;
    private View end_time_rl;
    private Button save_btn;
    private CheckBox cb_lamp;
    private CheckBox cb_alarm_lamp;
    /**
     * Built once per run of initViewsAndEvents by showLcdDialog and only shown, never rebuilt,
     * when the LCD row is tapped.
     */
    private CustomDialog lcdDolog;
    private BubbleSeekBar bubbleSeekBar;
    private CheckBox lcd_cb_lamp;
    private View lcd_pro_ll;
    private Button lcd_save_btn;
    /**
     * Kept as a field so requestSuccess can store the typed RTSP password after the device accepts
     * it.
     */
    private ClearEditText cet_pass;
    /**
     * True only while revertChecked flips a checkbox; the listeners that test it return early so
     * the flip-back does not send a new request.
     */
    private boolean reverting;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_advanced_settings;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "camera" extra must hold a DeviceInfoBean, because its sid and name are read on the
        // next lines without a null check.
        deviceInfoBean = (DeviceInfoBean)extras.getSerializable("camera");
        index = extras.getInt("index");
        sid = deviceInfoBean.getSid();
        devName = deviceInfoBean.getName();
        // Account values come from the application singleton; uid is later shown in the NVR
        // password prompt.
        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();
    }

    @Override
    protected void initViewsAndEvents() {
        // Runs on first setup and again after every onActivityResult, rebinding views and
        // rebuilding the manager and LCD dialog each time.
        setTitleString(getString(R.string.flood_light));

        // Registering this activity as listener routes every response to requestSuccess, which
        // tells requests apart by their request type code.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);

        led_rl = findViewById(R.id.led_rl);
        led_tip_tv = (TextView) findViewById(R.id.led_tip_tv);
        cb_led = (CheckBox) findViewById(R.id.cb_led);
        camera_orientation_rl = findViewById(R.id.camera_orientation_rl);
        camera_orientation_status_tv = (TextView) findViewById(R.id.camera_orientation_status_tv);
        camera_orientation_tip_tv = (TextView) findViewById(R.id.camera_orientation_tip_tv);
        rlOsd = findViewById(R.id.rlOsd);
        cb_osd = (CheckBox) findViewById(R.id.cb_osd);

        rlSound = findViewById(R.id.rlSound);
        tv_sound_value = (TextView) findViewById(R.id.tv_sound_value);
        sound_tip_tv = (TextView) findViewById(R.id.sound_tip_tv);
        rlMic = findViewById(R.id.rlMic);
        tv_mic_value = (TextView) findViewById(R.id.tv_mic_value);
        mic_tip_tv = (TextView) findViewById(R.id.mic_tip_tv);

        rl_season = findViewById(R.id.rl_season);
        tv_season = (TextView) findViewById(R.id.tv_season);
        season_tip_tv = (TextView) findViewById(R.id.season_tip_tv);
        rlUpload = findViewById(R.id.rlUpload);
        cb_Upload = (CheckBox) findViewById(R.id.cb_Upload);
        upload_tip_tv = (TextView) findViewById(R.id.upload_tip_tv);
        rlLock = findViewById(R.id.rlLock);
        tv_lock = (TextView) findViewById(R.id.tv_lock);
        rlMobileTrace = findViewById(R.id.rlMobileTrace);
        cb_mobile_trace = (CheckBox) findViewById(R.id.cb_mobile_trace);
        trace_tip_tv = (TextView) findViewById(R.id.trace_tip_tv);
        rlSleepMode = findViewById(R.id.rlSleepMode);
        cb_sleep_mode = (CheckBox) findViewById(R.id.cb_sleep_mode);
        sleep_tip_tv = (TextView) findViewById(R.id.sleep_tip_tv);

        offline_cb = (CheckBox) findViewById(R.id.offline_cb);
        offLineRl = findViewById(R.id.offLineRl);
        rlLamp = findViewById(R.id.rlLamp);
        rl_NVR = findViewById(R.id.rl_NVR);
        root_cl = (ConstraintLayout) findViewById(R.id.root_cl);
        rl_lcd = findViewById(R.id.rlLcd);
        tv_lcd = (TextView)findViewById(R.id.tv_lcd);
        lcd_tip_tv = (TextView) findViewById(R.id.lcd_tip_tv);
        // Flags such as showLED, showFlipStat, showSetSeason, lock, showTrace, showLamp and
        // isScreenCamera are tested by calling equals on the bean's value, so they must be
        // non-null; the OSD, speaker, mic, offline and sleep-mode checks guard against null.
        if(deviceInfoBean.getShowLED().equals("1")){
            led_rl.setVisibility(View.VISIBLE);
            led_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getLedStatus().equals("1")){
                cb_led.setChecked(true);
            }else{
                cb_led.setChecked(false);
            }
        }else{
            led_rl.setVisibility(View.GONE);
            led_tip_tv.setVisibility(View.GONE);
        }
        // Attached after the initial setChecked, so loading the bean's value does not send a
        // request on first setup.
        cb_led.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setLedStatus(b);
            }
        });
        // A flip state of "1" is shown as camera down; any other value is shown as camera up.
        if(deviceInfoBean.getShowFlipStat().equals("1")){
            camera_orientation_rl.setVisibility(View.VISIBLE);
            camera_orientation_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getFlipStat().equals("1")){
                camera_orientation_status_tv.setText(R.string.camera_down);
            }else {
                camera_orientation_status_tv.setText(R.string.camera_up);
            }
        }else{
            camera_orientation_rl.setVisibility(View.GONE);
            camera_orientation_tip_tv.setVisibility(View.GONE);
        }
        if(deviceInfoBean.getShowOsd()!=null && deviceInfoBean.getShowOsd().equals("1")){
            rlOsd.setVisibility(View.VISIBLE);
            findViewById(R.id.camera_osd_tip_tv).setVisibility(View.VISIBLE);
            if(deviceInfoBean.getOsdStat().equals("1")){
                cb_osd.setChecked(true);
            }else{
                cb_osd.setChecked(false);
            }
        }else{
            rlOsd.setVisibility(View.GONE);
            findViewById(R.id.camera_osd_tip_tv).setVisibility(View.GONE);
        }

        // Any non-null value other than "0" counts as enabled, so a null status shows the box
        // unchecked.
        if(deviceInfoBean.getOfflineReminderStatus()!=null && !deviceInfoBean.getOfflineReminderStatus().equals("0") ){
            offline_cb.setChecked(true);
        }else{
            offline_cb.setChecked(false);
        }


        cb_osd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setOsd(b);
            }
        });

        offline_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // Returns early while revertChecked is undoing a rejected change, so the flip-back
                // does not reach the device.
                if (reverting) return;
                String sid = deviceInfoBean.getSid();
                CustomProgress.openprogress(mContext, "");
                String l = "off";
                if (b) {
                    l = "on";
                }
                ithkDeviceSetManager.setOfflineReminder(sid,l);

            }
        });
        // Volume "1", "2" and "3" map to low, medium and high; a null volume shows medium, and any
        // other value leaves the text unchanged.
        if(deviceInfoBean.getShowSpeakerVolume()!= null && deviceInfoBean.getShowSpeakerVolume().equals("1")){
            rlSound.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getVolume()!=null){
                if(deviceInfoBean.getVolume().equals("1")){
                    tv_sound_value.setText(getString(R.string.low));
                }else if(deviceInfoBean.getVolume().equals("2")){
                    tv_sound_value.setText(getString(R.string.medium));
                }else if(deviceInfoBean.getVolume().equals("3")){
                    tv_sound_value.setText(getString(R.string.high));
                }
            }else{
                tv_sound_value.setText(getString(R.string.medium));
            }
        }else{
            rlSound.setVisibility(View.GONE);
            sound_tip_tv.setVisibility(View.GONE);
        }
        // The string literal comes first in equals, so a null flag simply hides the row.
        if(deviceInfoBean!=null && "1".equals(deviceInfoBean.getShowMicVolume())){
            rlMic.setVisibility(View.VISIBLE);
            mic_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getMicVolume()!=null){
                if(deviceInfoBean.getMicVolume().equals("1")){
                    tv_mic_value.setText(getString(R.string.low));
                }else if(deviceInfoBean.getMicVolume().equals("2")){
                    tv_mic_value.setText(getString(R.string.medium));
                }else if(deviceInfoBean.getMicVolume().equals("3")){
                    tv_mic_value.setText(getString(R.string.high));
                }
            }else{
                tv_mic_value.setText(getString(R.string.medium));
            }
        }else{
            rlMic.setVisibility(View.GONE);
            mic_tip_tv.setVisibility(View.GONE);
        }
        // "1" shows the season row and "0" hides it; with "-1" the inner test for "1" cannot
        // match, so the row ends up hidden; other values leave visibility unchanged.
        if(deviceInfoBean.getShowSetSeason().equals("1")){
            rl_season.setVisibility(View.VISIBLE);
            season_tip_tv.setVisibility(View.VISIBLE);
        }else if(deviceInfoBean.getShowSetSeason().equals("0")){
            rl_season.setVisibility(View.GONE);
            season_tip_tv.setVisibility(View.GONE);
        }else if(deviceInfoBean.getShowSetSeason().equals("-1")){
            if(deviceInfoBean.getShowSetSeason().equals("1")){
                rl_season.setVisibility(View.VISIBLE);
                season_tip_tv.setVisibility(View.VISIBLE);
            }else {
                rl_season.setVisibility(View.GONE);
                season_tip_tv.setVisibility(View.GONE);
            }
        }

        // Season "1" is shown as winter; any other value, including "0", is shown as summer.
        if(deviceInfoBean.getSeason().equals("1")){
            tv_season.setText(R.string.camera_season_winter);
        }else{
            tv_season.setText(R.string.camera_season_summer);
        }
        cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setUploadStatus(b);
            }
        });
        // Lock "1" shows the unlocked label, "0" the locked label and "-1" the no-lock label;
        // other values leave the text unchanged.
        if(deviceInfoBean.getLock().equals("1")){
            //有锁，已开锁
            tv_lock.setText(R.string.camera_lock_open);
        }else if(deviceInfoBean.getLock().equals("0")){
            //有锁，未开锁
            tv_lock.setText(R.string.camera_lock_not_open);
        }else if(deviceInfoBean.getLock().equals("-1")){
            //无锁
            tv_lock.setText(R.string.camera_none);
        }

        if(deviceInfoBean.getShowTrace().equals("1")){
            rlMobileTrace.setVisibility(View.VISIBLE);
            trace_tip_tv.setVisibility(View.VISIBLE);
        }else{
            rlMobileTrace.setVisibility(View.GONE);
            trace_tip_tv.setVisibility(View.GONE);
        }

        // As with offline reminders, any non-null value other than "0" checks the box.
        if(deviceInfoBean.getTraceStat()!=null && !deviceInfoBean.getTraceStat().equals("0")){
            cb_mobile_trace.setChecked(true);
        }else{
            cb_mobile_trace.setChecked(false);
        }

        cb_mobile_trace.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                // The progress text is built from two strings plus an ellipsis, for example the
                // "on" string, a space, the tracking label and "…".
                if (reverting) return;
                String l = "off";
                if (b) {
                    CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.mobile_tracking)+"…");
                    l = "on";
                }else{
                    CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.mobile_tracking)+"…");
                    l = "off";
                }
                ithkDeviceSetManager.setTrack(sid,l);
            }
        });

        // Checked only when the sleep mode value is exactly "1"; getSleepMode must be non-null
        // once the row is shown.
        if(deviceInfoBean.getShowSleepMode()!=null && deviceInfoBean.getShowSleepMode().equals("1")){
            rlSleepMode.setVisibility(View.VISIBLE);
            sleep_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getSleepMode().equals("1")){
                cb_sleep_mode.setChecked(true);
            }else{
                cb_sleep_mode.setChecked(false);
            }
        }else{
            rlSleepMode.setVisibility(View.GONE);
            sleep_tip_tv.setVisibility(View.GONE);
        }

        cb_sleep_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                setSleepMode(b);
            }
        });

        // These rows share the activity's onClick, which tells them apart by comparing the view
        // reference.
        camera_orientation_rl.setOnClickListener(this);
        rlSound.setOnClickListener(this);
        rlMic.setOnClickListener(this);
        rl_season.setOnClickListener(this);
        rlLock.setOnClickListener(this);
        rl_NVR.setOnClickListener(this);
        rlLamp.setOnClickListener(this);
        rl_lcd.setOnClickListener(this);
        // A status of 0 hides the offline-reminder row; other status values leave it as the layout
        // defines it.
        if(deviceInfoBean.getStatus()==0){
            offLineRl.setVisibility(View.GONE);
        }
        if(deviceInfoBean.getShowLamp().equals("1")){
            rlLamp.setVisibility(View.VISIBLE);
        }else{
            rlLamp.setVisibility(View.GONE);
        }

        if(deviceInfoBean.getShowRtspPassword().equals("1")){
            rl_NVR.setVisibility(View.VISIBLE);
        }else{
            rl_NVR.setVisibility(View.GONE);
        }

        // When the LCD is off ("0") the row label is blank; otherwise it shows the brightness
        // label, a colon and the stored value, for example "…:60".
        if(deviceInfoBean.getIsScreenCamera().equals("1")){
            rl_lcd.setVisibility(View.VISIBLE);
            lcd_tip_tv.setVisibility(View.VISIBLE);
            if(deviceInfoBean.getLcdStatus().equals("0")){
                tv_lcd.setText("");
            }else{
                String lcdBrightness = deviceInfoBean.getLcdBrightness();
                tv_lcd.setText(getString(R.string.lcd_bir)+":"+lcdBrightness);
            }
        }else{
            rl_lcd.setVisibility(View.GONE);
            lcd_tip_tv.setVisibility(View.GONE);
        }


        // Runs after all the flag checks, so an uninitialised device hides orientation, lock,
        // offline and season rows even when their flags asked to show them.
        if(deviceInfoBean.getInit()==0){
            //未初始化，隐藏翻转
            camera_orientation_rl.setVisibility(View.GONE);
            camera_orientation_tip_tv.setVisibility(View.GONE);
            rlLock.setVisibility(View.GONE);

            offLineRl.setVisibility(View.GONE);//离线提醒

            rl_season.setVisibility(View.GONE);//季节
        }
        res_camera_img_id = R.mipmap.c_camera;

        // The LCD dialog is prepared here from the bean's current LCD state and only shown later
        // by onClick.
        showLcdDialog();
    }

    /**
     * Opens a progress message naming the new state, then sends "on" or "off"; the bean is updated
     * only in the SET_SLEEP_MODE branch of requestSuccess.
     */
    private void setSleepMode(boolean b) {
        String sid = deviceInfoBean.getSid();
        String sleep_mode="off";
        if(b){
            CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.sleep_mode)+"…");
            sleep_mode = "on";
        }else{
            CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.sleep_mode)+"…");
            sleep_mode = "off";
        }
        ithkDeviceSetManager.setSleepMode(sid, sleep_mode);

    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first; the checks below are separate ifs, so each
        // tapped view matches at most one branch here.
        super.onClick(v);

        if(v==camera_orientation_rl){
            // The dialog starts from the stored flip state; on confirm the chosen value is sent as
            // a string, and on "OK" requestSuccess toggles the stored flip state between "0" and
            // "1".
            MyDialog.dialogFlipstat(mContext, deviceInfoBean.getFlipStat(),res_camera_img_id,getString(R.string.ok), new MyDialog.DialogFlipstatListener() {
                @Override
                public void rightOnclick(int flipstat) {
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.setFlip(sid,flipstat+"");
                }

                @Override
                public void dismiss() {

                }
            });
        }

        // Speaker and mic rows open the same volume screen, told apart by type 0 or 1; the bean it
        // returns is read in onActivityResult.
        if(v==rlSound){
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera",deviceInfoBean);
            bundle.putInt("index",index);
            bundle.putInt("type", 0);
            readyGoForResult(VolumeSetNewActivity.class, 0,bundle);
        }
        if(v==rlMic){
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera",deviceInfoBean);
            bundle.putInt("index",index);
            bundle.putInt("type", 1);
            readyGoForResult(VolumeSetNewActivity.class, 0,bundle);
        }

        if(v==rl_season){
            // On confirm the chosen season is sent as an int; on "OK" requestSuccess toggles the
            // stored season and its label.
            MyDialog.dialogSeason(mContext,deviceInfoBean.getSeason(),getString(R.string.ok), new MyDialog.DialogFlipstatListener() {
                @Override
                public void rightOnclick(int sn) {
                    new HashMap<String, String>();
                    CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                    ithkDeviceSetManager.setSenson(sid,sn);

                }

                @Override
                public void dismiss() {

                }
            });
        }

        // The lock screen receives the bean and returns its updated copy through onActivityResult.
        if(v==rlLock){
            Bundle bundle = new Bundle();
            bundle.putSerializable("camera", deviceInfoBean);
            readyGoForResult(LockSetupActivity.class, 0,bundle);
        }
        // The header back button takes the same path as the system back key, so the bean is always
        // returned to the caller.
        if (v == imgbtnBack) {
            onBackPressed();
        }

        if(v==rl_NVR){
            // Asks for the account login password before the RTSP password can be seen or changed.
            MyDialog.dialog2BtnEdit(mContext, getString(R.string.dev_info_input_login_pass, uid), getString(R.string.login_pass_hint), "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, getString(R.string.cancel), getString(R.string.ok), new MyDialog.Dialog2EditListener() {
                @Override
                public void rightOnclick(EditText etInput, Dialog dialog) {
                    // The trimmed input is MD5-hashed and compared with the hash saved under
                    // "user_pass"; on a match that hash is passed on and sent with the new RTSP
                    // password.
                    String user_pass = SpUtil.getShareData("user_pass");
                    String trim = etInput.getText().toString().trim();
                    String et_m = MD5Util.md5(trim);
                    if (user_pass.equals(et_m)) {
                        showNVRDialog(et_m);
                    } else {
                        ToastAlone.showBigToast((Activity)mContext, R.string.login_psd_error);
                    }
                }

                @Override
                public void dismiss() {

                }

                @Override
                public void leftOnclick() {

                }
            });
        }

        // Each tap builds a new lamp dialog from the bean's current lamp values.
        if(v==rlLamp){
            showLampDialog();
        }

        // Shows the dialog built during setup; its checkbox and slider keep whatever state they
        // had when it was last dismissed.
        if(v==rl_lcd){
            lcdDolog.show();
        }

    }

    /**
     * The lamp dialog holds a lamp on/off toggle, an alarm-lamp toggle and start/end hour pickers;
     * the toggles send their requests at once, while the hours are sent only by the save button.
     */
    private void showLampDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View contentView = View.inflate(mContext, R.layout.dialog_lamp,null);
        start_time_rl = contentView.findViewById(R.id.start_time_rl);
        end_time_rl = contentView.findViewById(R.id.end_time_rl);
        startTimeTv = (TextView) contentView.findViewById(R.id.startTimeTv);
        endTimeTv = (TextView) contentView.findViewById(R.id.endTimeTv);
        cb_lamp = (CheckBox) contentView.findViewById(R.id.cb_lamp);
        cb_alarm_lamp = (CheckBox) contentView.findViewById(R.id.cb_alarm_lamp);
        save_btn = (Button) contentView.findViewById(R.id.save_btn);
        builder.setView(contentView);
        // Hours are padded to two digits, for example "7" becomes "07:00" and "14" stays "14:00";
        // the value must parse as an int.
        startTimeTv.setText((Integer.parseInt(deviceInfoBean.getLampStartTime())>9?deviceInfoBean.getLampStartTime():"0"+deviceInfoBean.getLampStartTime())+":00");
        endTimeTv.setText((Integer.parseInt(deviceInfoBean.getLampEndTime())>9?deviceInfoBean.getLampEndTime():"0"+deviceInfoBean.getLampEndTime())+":00");
        // The view tags hold the raw hour strings, which the hour picker rewrites and the save
        // button sends.
        startTimeTv.setTag(deviceInfoBean.getLampStartTime());
        endTimeTv.setTag(deviceInfoBean.getLampEndTime());
        // With the lamp off, the hour rows and the save button are hidden; requestSuccess toggles
        // them after a SET_LAMP "OK".
        if(deviceInfoBean.getLampStatus().equals("0")){
            cb_lamp.setChecked(false);
            start_time_rl.setVisibility(View.GONE);
            end_time_rl.setVisibility(View.GONE);
            save_btn.setVisibility(View.GONE);
        }else{
            cb_lamp.setChecked(true);
            start_time_rl.setVisibility(View.VISIBLE);
            end_time_rl.setVisibility(View.VISIBLE);
            save_btn.setVisibility(View.VISIBLE);
        }
        if(deviceInfoBean.getAlarmLampStatus().equals("0")){
            cb_alarm_lamp.setChecked(false);
        }else{
            cb_alarm_lamp.setChecked(true);
        }

        // Attached after the initial setChecked, so opening the dialog does not resend the stored
        // lamp state.
        cb_lamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (reverting) return;
                String l = "off";
                if (b) {
                    CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.camera_lamp)+"…");
                    l = "on";
                }else{
                    CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.camera_lamp)+"…");
                    l = "off";
                }
                ithkDeviceSetManager.setLamp(sid,l);
            }
        });

        cb_alarm_lamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (reverting) return;
                String l = "off";
                if (b) {
                    CustomProgress.openprogress(mContext);
                    l = "on";
                }else{
                    CustomProgress.openprogress(mContext);
                    l = "off";
                }
                ithkDeviceSetManager.setLampAlarm(sid,l);
            }
        });

        // Each picker starts from the bean's saved hour, not from an hour picked but not yet
        // saved.
        start_time_rl.setOnClickListener( t ->showTime(Integer.parseInt(deviceInfoBean.getLampStartTime()),startTimeTv));
        end_time_rl.setOnClickListener(t -> showTime(Integer.parseInt(deviceInfoBean.getLampEndTime()),endTimeTv));
        AlertDialog dialog = builder.create();
        // Anchors the dialog to the bottom of the screen with no decor padding and a slide
        // animation; showTime and showNVRDialog use the same window setup.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.up_down_animation);
        dialog.show();
        // Dismisses before sending; the bean's hours change only when requestSuccess receives "OK"
        // for SET_LAMP_TIME and copies the tags.
        save_btn.setOnClickListener( v ->{
            dialog.dismiss();
            CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
            ithkDeviceSetManager.setLampTime(sid,(String)startTimeTv.getTag(),(String)endTimeTv.getTag());
        });

    }

    /**
     * Builds the LCD dialog: a toggle that sends on/off at once, and a brightness slider plus save
     * button that are shown only while the LCD is on.
     */
    private void showLcdDialog() {
        lcdDolog = new CustomDialog(mContext,
                R.style.MyDialog, R.layout.dialog_lcd);
        Window window = lcdDolog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.up_down_animation);
        lcd_cb_lamp =  (CheckBox) window.findViewById(R.id.cb_lcd);
        bubbleSeekBar =  (BubbleSeekBar) window.findViewById(R.id.proBar);
        lcd_pro_ll = window.findViewById(R.id.pro_ll);
        lcd_save_btn = (Button)window.findViewById(R.id.save_btn);

        if(deviceInfoBean.getLcdStatus().equals("0")){
            lcd_cb_lamp.setChecked(false);
            lcd_save_btn.setVisibility(View.GONE);
            lcd_pro_ll.setVisibility(View.GONE);
        }else{
            lcd_cb_lamp.setChecked(true);
            lcd_save_btn.setVisibility(View.VISIBLE);
            lcd_pro_ll.setVisibility(View.VISIBLE);
            String lcdBrightness = deviceInfoBean.getLcdBrightness();
            // Brightness is applied to the slider only when non-empty, and it must parse as an
            // int.
            if(StringUtil.isNotEmpty(lcdBrightness)){
                int progress = Integer.parseInt(lcdBrightness);
                bubbleSeekBar.setProgress(progress);
            }
        }

        lcd_cb_lamp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Guarded like the other reverted toggles so that a rejected change can be flipped
                // back without another request.
                if (reverting) return;
                String l = "off";
                if (b) {
                    CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.camera_lamp)+"…");
                    l = "on";
                }else{
                    CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.camera_lamp)+"…");
                    l = "off";
                }
                ithkDeviceSetManager.setLcd(sid,l);
            }
        });

        // The slider value is read when save is tapped; requestSuccess reads the slider again to
        // store and label the new brightness.
        lcd_save_btn.setOnClickListener( v ->{
            lcdDolog.dismiss();
            CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
            int progress = bubbleSeekBar.getProgress();
            ithkDeviceSetManager.setLcdBrightness(sid,progress);
        });

    }

    /**
     * Shows an hour picker from 0 to 23 starting at settedTime; confirming only updates the given
     * TextView and sends nothing.
     */
    private void showTime(int settedTime, TextView textView) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
        View contentView = View.inflate(mContext,R.layout.dialog_time,null);
        NumberPicker numberPicker = (NumberPicker) contentView.findViewById(R.id.numPicker);
        View ok_btn = contentView.findViewById(R.id.ok_btn);
        numberPicker.setMaxValue(23);
        numberPicker.setMinValue(0);
        numberPicker.setValue(settedTime);
        alertDialog.setView(contentView);
        Dialog dialog = alertDialog.create();
        ok_btn.setOnClickListener( v -> {
            // The tag stores the plain number and the label adds padding, for example 5 gives tag
            // "5" and text "05:00".
            int value = numberPicker.getValue();
            textView.setTag(""+value);
            textView.setText((value>9?value+"":("0"+value))+":00");
            dialog.dismiss();
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.up_down_animation);
        dialog.show();
    }

    /**
     * The field starts with the current RTSP password; on save, the login-password hash and the
     * plain text from the field are sent together.
     */
    private void showNVRDialog(String md5Pass) {
        AlertDialog.Builder build = new AlertDialog.Builder(mContext);
        View conetentView = View.inflate(mContext,R.layout.dialog_nvr,null);
        cet_pass = (ClearEditText) conetentView.findViewById(R.id.cet_pass);
        Button save_btn = (Button) conetentView.findViewById(R.id.save_btn);
        build.setView(conetentView);
        cet_pass.setText(deviceInfoBean.getRtspPassword());
        AlertDialog dialog = build.create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.up_down_animation);
        dialog.show();

        // No progress indicator is opened here; the new password is stored in the bean only after
        // requestSuccess gets "OK".
        save_btn.setOnClickListener( v -> {
            dialog.dismiss();
            String newPass = cet_pass.getText().toString();
            ithkDeviceSetManager.setRtspInfo(sid,md5Pass,newPass);
        });
    }

    /**
     * Sends "on" or "off" for picture upload; on "OK" the bean's upload status takes the checkbox
     * state.
     */
    private void setUploadStatus(boolean b) {
        String sid = deviceInfoBean.getSid();
        String upload = "off";
        if(b){
            CustomProgress.openprogress(mContext,getString(R.string.on)+"…");
            upload = "on";
        }else{
            CustomProgress.openprogress(mContext,getString(R.string.off)+"…");
            upload = "off";
        }
        ithkDeviceSetManager.setUploadStatus(sid,upload);
    }
    /**
     * Same pattern as the other toggles: the progress text names the LED and the new state, then
     * the request is sent.
     */
    private void setLedStatus(boolean isChecked) {
        String sid = deviceInfoBean.getSid();
        String led = "off";
        if(isChecked){
            CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.camera_led)+"…");
            led = "on";
        }else{
            CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.camera_led)+"…");
            led = "off";
        }
        ithkDeviceSetManager.setLedStatus(sid,led);

    }
    /**
     * Sends the OSD state; requestSuccess either stores it or flips the box back with its listener
     * detached.
     */
    private void setOsd(boolean isChecked) {
        String sid = deviceInfoBean.getSid();
        String status = "off";
        if(isChecked){
            CustomProgress.openprogress(mContext,getString(R.string.on)+" "+getString(R.string.osd)+"…");
            status = "on";
        }else{
            CustomProgress.openprogress(mContext,getString(R.string.off)+" "+getString(R.string.osd)+"…");
            status = "off";
        }
        ithkDeviceSetManager.setOsd(sid,status);
    }

    /**
     * Inverts the box with the reverting flag set, so listeners that check the flag skip their
     * request; it is used for tracking, offline reminder, lamp, alarm lamp and LCD.
     */
    private void revertChecked(CheckBox cb) {
        reverting = true;
        cb.setChecked(!cb.isChecked());
        reverting = false;
    }

    @Override
    public void onBackPressed(){
        // Always returns RESULT_OK with the current bean placed in the launch intent's extras, so
        // the caller sees every change the device accepted.
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The bean is replaced only on RESULT_OK, which requires data to carry a "camera" extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle extras = data.getExtras();
            deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        }
        // Runs in every case, so views, listeners, manager and LCD dialog are set up again from
        // the current bean.
        initViewsAndEvents();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void requestSuccess(String s, String s1, int requestType, Object obj) {
        CustomProgress.closeprogress();
        boolean isError = false;
        if(s.equals("OFFLINE")||s.trim().equalsIgnoreCase("NODEV")||s.equals("ERROR")){
            isError = true;
        }
        if(requestType == RequestType.SET_LED.code){
            // By the time this arrives the checkbox already shows the user's choice, so its
            // checked state is what gets stored.
            if(s.equals("OK")){
                if(cb_led.isChecked()){
                    deviceInfoBean.setLedStatus("1");
                }else{
                    deviceInfoBean.setLedStatus("0");
                }
            }else if(isError){
                // Detaching the listener before flipping stops setChecked from sending the
                // reverted value to the device.
                cb_led.setOnCheckedChangeListener(null);
                if(cb_led.isChecked()){
                    cb_led.setChecked(false);
                }else{
                    cb_led.setChecked(true);
                }
                cb_led.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setLedStatus(b);
                    }
                });
            }
        }else if(requestType == RequestType.SET_FLIP.code){
            // The stored flip state is toggled, not set to the value chosen in the dialog, and the
            // label follows the new value.
            if(s.equals("OK")){
                if(deviceInfoBean.getFlipStat().equals("0")){
                    deviceInfoBean.setFlipStat("1");
                }else{
                    deviceInfoBean.setFlipStat("0");
                }
                if(deviceInfoBean.getFlipStat().equals("1")){
                    camera_orientation_status_tv.setText(R.string.camera_down);
                }else {
                    camera_orientation_status_tv.setText(R.string.camera_up);
                }
            }
        }else if(requestType == RequestType.SET_OSD.code){
            if(s.equals("OK")){
                if(cb_osd.isChecked()){
                    deviceInfoBean.setOsdStat("1");
                }else{
                    deviceInfoBean.setOsdStat("0");
                }
            }else if(isError){
                // Same detach-flip-reattach sequence as for the LED, with setOsd restored as the
                // listener.
                cb_osd.setOnCheckedChangeListener(null);
                if(cb_osd.isChecked()){
                    cb_osd.setChecked(false);
                }else{
                    cb_osd.setChecked(true);
                }
                cb_osd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setOsd(b);
                    }
                });
            }
        }else if(requestType == RequestType.SET_DEV_UPLOAD.code){
            if(s.equals("OK")){
                if(cb_Upload.isChecked()){
                    deviceInfoBean.setUploadPicStatus("1");
                }else{
                    deviceInfoBean.setUploadPicStatus("0");
                }

            }else if(isError){
                // Reattaching restores setUploadStatus so later taps still reach the device.
                cb_Upload.setOnCheckedChangeListener(null);
                if(cb_Upload.isChecked()){
                    cb_Upload.setChecked(false);
                }else{
                    cb_Upload.setChecked(true);
                }
                cb_Upload.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setUploadStatus(b);
                    }
                });
            }
        }else if(requestType == RequestType.SET_TRACK.code){
            if(s.equals("OK")){

                if(!cb_mobile_trace.isChecked()){
                    deviceInfoBean.setTraceStat("0");
                }else{
                    deviceInfoBean.setTraceStat("1");
                }
            }else if(isError){
                // revertChecked does the same job as detaching the listener, using the reverting
                // flag instead.
                revertChecked(cb_mobile_trace);
            }
        }else if(requestType == RequestType.SET_SLEEP_MODE.code){
            if(s.equals("OK")){
                if(cb_sleep_mode.isChecked()){
                    deviceInfoBean.setSleepMode("1");
                }else{
                    deviceInfoBean.setSleepMode("0");
                }
            }else if(s.equals("OFFLINE")||s.trim().equalsIgnoreCase("NODEV")||s.equals("ERROR")){
                cb_sleep_mode.setOnCheckedChangeListener(null);
                if(cb_sleep_mode.isChecked()){
                    cb_sleep_mode.setChecked(false);
                }else{
                    cb_sleep_mode.setChecked(true);
                }
                cb_sleep_mode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        setSleepMode(b);
                    }
                });
            }
        } else if (RequestType.SET_OFFLINE_REMINDER.code == requestType) {
            // A toast explains the reminder only when it was turned on; turning it off is silent.
            if (s.equals("OK")) {
                if (offline_cb.isChecked()){
                    deviceInfoBean.setOfflineReminderStatus("1");
                    Toast.makeText(mContext,getString(R.string.offline_on_tip),Toast.LENGTH_LONG).show();
                }else{
                    deviceInfoBean.setOfflineReminderStatus("0");
                }
            }else if(isError){
                revertChecked(offline_cb);
            }
        }
        else if(requestType == RequestType.SET_SEASON.code){
            // On success the stored season flips between "0" and "1" with its label; a value other
            // than "0" becomes "0".
            if(s.equals("OK")){
                Toast.makeText(mContext, R.string.set_succeed, Toast.LENGTH_SHORT).show();
                if(deviceInfoBean.getSeason().equals("0")){
                    deviceInfoBean.setSeason("1");
                    tv_season.setText(R.string.camera_season_winter);
                }else{
                    deviceInfoBean.setSeason("0");
                    tv_season.setText(R.string.camera_season_summer);
                }
            }
        }else if(requestType == RequestType.SET_LAMP.code){
            // Hides or shows the hour rows and save button of the latest lamp dialog to match the
            // confirmed lamp state.
            if(s.equals("OK")){
                if(!cb_lamp.isChecked()){
                    start_time_rl.setVisibility(View.GONE);
                    end_time_rl.setVisibility(View.GONE);
                    save_btn.setVisibility(View.GONE);
                    deviceInfoBean.setLampStatus("0");
                }else{
                    start_time_rl.setVisibility(View.VISIBLE);
                    end_time_rl.setVisibility(View.VISIBLE);
                    save_btn.setVisibility(View.VISIBLE);
                    deviceInfoBean.setLampStatus("1");
                }
            }else if(isError){
                revertChecked(cb_lamp);
            }
        }else if(requestType == RequestType.SET_LAMP_ALARM.code){
            if(s.equals("OK")){
                if(!cb_alarm_lamp.isChecked()){
                    deviceInfoBean.setAlarmLampStatus("0");
                }else{
                    deviceInfoBean.setAlarmLampStatus("1");
                }
            }else if(isError){
                revertChecked(cb_alarm_lamp);
            }
        }else if(requestType == RequestType.SET_LAMP_TIME.code){
            // The tags hold the hours last picked in the dialog, so those become the bean's saved
            // lamp hours.
            if(s.equals("OK")){
                deviceInfoBean.setLampStartTime((String)startTimeTv.getTag());
                deviceInfoBean.setLampEndTime((String)endTimeTv.getTag());
            }
        }else if(requestType == RequestType.SET_LCD.code){
            // Updates both the dialog's controls and the settings row label, for example "…:60"
            // when on and blank when off.
            if(s.equals("OK")){
                if(!lcd_cb_lamp.isChecked()){
                    lcd_save_btn.setVisibility(View.GONE);
                    lcd_pro_ll.setVisibility(View.GONE);
                    deviceInfoBean.setLcdStatus("0");
                    tv_lcd.setText("");
                }else{
                    lcd_save_btn.setVisibility(View.VISIBLE);
                    lcd_pro_ll.setVisibility(View.VISIBLE);
                    deviceInfoBean.setLcdStatus("1");
                    String lcdBrightness = deviceInfoBean.getLcdBrightness();
                    tv_lcd.setText(getString(R.string.lcd_bir)+":"+lcdBrightness);
                }
            }else if(isError){
                revertChecked(lcd_cb_lamp);
            }
        }else if(requestType == RequestType.SET_LCD_BRIGHT_NESS.code){
            if(s.equals("OK")){
                // The slider is read again here, so a move made after saving but before the
                // response would be the value stored.
                int progress = bubbleSeekBar.getProgress();
                deviceInfoBean.setLcdBrightness(""+progress);
                tv_lcd.setText(getString(R.string.lcd_bir)+":"+progress);
            }
        }else if(requestType == RequestType.SET_RTSP_INFO.code) {
            // The typed password is stored in the bean only after the device accepts it.
            if (s.equals("OK")) {
                Toast.makeText(mContext, getString(R.string.set_succeed), Toast.LENGTH_SHORT).show();
                deviceInfoBean.setRtspPassword(cet_pass.getText().toString());
            }
        }
        // After any type-specific handling, every error status also shows a toast, whatever the
        // request type.
        if (s.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (s.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (s.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }
    }

    @Override
    public void requestFail(int i, String s, int i1) {
        // No checkbox is reverted here; only requestSuccess reverts toggles, and only for error
        // status strings.
        CustomProgress.closeprogress();
        ToastAlone.showBigToast((Activity) mContext, "" + s);
    }
}
