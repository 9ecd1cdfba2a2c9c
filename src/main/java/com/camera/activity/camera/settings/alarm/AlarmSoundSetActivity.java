/*
 * Lets the user turn a camera's alarm sound on or off with two radio buttons. getBundleExtras
 * reads the DeviceInfoBean, and initViewsAndEvents presets the buttons before it attaches the
 * listener. The listener sends setAlarmSound through ITHKDeviceSetManager while a progress
 * indicator shows. On "OK", requestSuccess writes the confirmed choice into the bean, and
 * onBackPressed returns that bean to the caller with RESULT_OK.
 */
package com.camera.activity.camera.settings.alarm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.camera.BaseApplication;
import com.camera.activity.R;
import com.camera.base.BaseActivity;
import com.solrinor.utils.CustomProgress;
import com.solrinor.utils.ToastAlone;
import com.solrinor.bean.DeviceInfoBean;
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class AlarmSoundSetActivity  extends BaseActivity implements ITHKRequestListener {

    private DeviceInfoBean deviceInfoBean;
    RadioGroup radioGroup;
    RadioButton sound_Radio,off_Radio;

    private String mac;
    private String uid;
    private String umac;
    private String token;
    private String sid;
    private ITHKDeviceSetManager ithkDeviceSetManager;

    @Override
    protected void getBundleExtras(Bundle extras) {

        // The "camera" extra must hold a DeviceInfoBean; its sid addresses the request.
        deviceInfoBean = (DeviceInfoBean) extras.getSerializable("camera");
        sid = deviceInfoBean.getSid();

        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_alarm_sound_set;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(getString(R.string.alarm_sound));
        sound_Radio = (RadioButton) findViewById(R.id.sound_Radio);
        off_Radio = (RadioButton) findViewById(R.id.off_Radio);
        radioGroup = (RadioGroup) findViewById(R.id.qualityRadioGroup);

        // The activity registers itself, so replies reach requestSuccess and requestFail.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);


        // The preset needs getAlarmSoundStatus() to be non-null. Status values other than "1" or "0"
        // leave both buttons unchecked. The listener is attached afterwards, so the preset sends
        // no request.
        if(deviceInfoBean.getAlarmSoundStatus()!=null){

            if (deviceInfoBean.getAlarmSoundStatus().equals("1")) {
                sound_Radio.setChecked(true);
            } else if (deviceInfoBean.getAlarmSoundStatus().equals("0")) {
                off_Radio.setChecked(true);
            }
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String alarmSoundStatus = "";
                // For any checkedId other than the two buttons the status stays empty, and the
                // request is still sent.
                if (checkedId == sound_Radio.getId()) {
                    alarmSoundStatus = "on";
                } else if(checkedId == off_Radio.getId()){
                    alarmSoundStatus = "off";
                }
                CustomProgress.openprogress(mContext, "");
                ithkDeviceSetManager.setAlarmSound(sid,alarmSoundStatus);
            }
        });

    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        if(v == imgbtnBack){
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // The bean, with any change confirmed on this screen, goes back to the caller as the
        // "camera" extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("camera", deviceInfoBean);;
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void requestSuccess(String s, String msg, int requestType, Object sourceData) {
        CustomProgress.closeprogress();

        if(requestType == RequestType.SET_ALARM_SOUND.code) {

            if (s.equals("OK")) {
                // Reads the button that is checked when the reply arrives, not the one that sent
                // the request; the bean changes only on OK.
                int anInt = radioGroup.getCheckedRadioButtonId();
                if (anInt == sound_Radio.getId()) {
                    deviceInfoBean.setAlarmSoundStatus("1");
                } else if (anInt == off_Radio.getId()) {
                    deviceInfoBean.setAlarmSoundStatus("0");
                }
            }

        }
    }

    @Override
    public void requestFail(int requestType, String desc, int errorCode) {
        // The bean and the buttons are left as they are. After a failed change the new button
        // stays checked while the bean keeps the old status.
        CustomProgress.closeprogress();
        String tips = desc;
        ToastAlone.showBigToast((Activity) mContext,""+tips);
    }
}
