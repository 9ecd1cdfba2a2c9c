/*
 * Lets the user choose a camera's day/night mode and sends the choice to the device through
 * ITHKDeviceSetManager. The DeviceInfoBean arrives in the "camera" extra, and its stored value
 * picks the radio button checked at start. Each change of the radio group sends the matching "0",
 * "1" or "2" with the camera's sid. A reply of OK writes that value into the bean. OFFLINE, ERROR
 * or NODEV show a toast and put the radio back to the bean's value. Leaving the screen returns the
 * bean under the same "camera" key.
 */
package com.camera.activity.camera;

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
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class DayNightActivity extends BaseActivity {


    private String TAG = "DayNightActivity";
    /**
     * sid identifies the camera in each setDayNight request; the other values are copied from
     * BaseApplication in getBundleExtras.
     */
    private String sid, mac, uid, umac, token;
    private DeviceInfoBean deviceInfoBean;


    RadioGroup radioGroup;

    RadioButton auto_rb; //自动

    RadioButton off_rb; //必须白天

    RadioButton on_rb;  //必须夜间


    private ITHKDeviceSetManager ithkDeviceSetManager;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_day_night;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Expects the launching intent to carry a DeviceInfoBean under "camera";
        // initViewsAndEvents reads this bean without a null check.
        deviceInfoBean = (DeviceInfoBean)extras.getSerializable("camera");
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
        // One manager is created per screen and used for every request the radio group starts.
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        setTitleString(getString(R.string.set_day_night));

        radioGroup = (RadioGroup) findViewById(R.id.dayNightRadioGroup);
        auto_rb = (RadioButton) findViewById(R.id.auto_rb);
        off_rb = (RadioButton) findViewById(R.id.off_rb);
        on_rb = (RadioButton) findViewById(R.id.on_rb);

        // Calls equals on getDayNight(), so the bean must hold a value. A value other than "0",
        // "1" or "2" leaves no button checked at start.
        if(deviceInfoBean.getDayNight().equals("0")){//0为自动管理
            auto_rb.setChecked(true);
        }else if(deviceInfoBean.getDayNight().equals("1")){ //1表示必须白天
            off_rb.setChecked(true);
        }else if(deviceInfoBean.getDayNight().equals("2")){//2表示必须是夜间模式
            on_rb.setChecked(true);
        }

        // The button texts are set in code, replacing whatever the layout gives them.
        auto_rb.setText(getString(R.string.auto_tip));
        off_rb.setText(getString(R.string.day_must_tip));
        on_rb.setText(getString(R.string.night_must_tip));

        imgbtnBack.setOnClickListener(this);
        // Each checked change starts a request. restoreDayNight detaches and reattaches this same
        // listener, which is why it keeps a reference to itself in self.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                final RadioGroup.OnCheckedChangeListener self = this;
                // If checkedId matches none of the three buttons, the empty string is what gets
                // sent.
                String dayNightValue = "";
                if(checkedId == auto_rb.getId()){//自动管理
                    dayNightValue = "0";
                }else if(checkedId == off_rb.getId()){//关灯
                    dayNightValue = "1";
                }else if(checkedId == on_rb.getId()){//开灯
                    dayNightValue = "2";
                }
                // The progress dialog opened here is closed in both requestSuccess and
                // requestFail.
                CustomProgress.openprogress(mContext, getString(R.string.normal_wait));
                ithkDeviceSetManager.setDayNight(sid ,dayNightValue);
                // A new listener is set on the manager on every change, after setDayNight has been
                // called, replacing the one from the previous change.
                ithkDeviceSetManager.setIthkRequestListener(new ITHKRequestListener() {
                    @Override
                    public void requestSuccess(String result,String key,int type, Object data) {
                        CustomProgress.closeprogress();
                        if(result.equals("OK")){
                            // Reads the button checked when the reply arrives, not the checkedId
                            // that was sent. On OFFLINE, ERROR or NODEV, the radio goes back to
                            // the bean's previous value.
                            int checkedId = radioGroup.getCheckedRadioButtonId();
                            if(checkedId == auto_rb.getId()){//自动管理
                                deviceInfoBean.setDayNight("0");
                            }else if(checkedId == off_rb.getId()){//关灯
                                deviceInfoBean.setDayNight("1");
                            }else if(checkedId == on_rb.getId()){//开灯
                                deviceInfoBean.setDayNight("2");
                            }
                        }else if(result.equals("OFFLINE")){
                            // For example, if the bean holds "1" and the user taps auto, "0" is
                            // sent; on OFFLINE, restoreDayNight checks off_rb again and the bean
                            // stays "1".
                            ToastAlone.showBigToast(((Activity) mContext),mContext.getString(R.string.camera_offline));
                            restoreDayNight(self);
                        }else if(result.equals("ERROR")){

                            ToastAlone.showBigToast(((Activity) mContext),mContext.getString(R.string.request_error));
                            restoreDayNight(self);

                        }else if(result.trim().equalsIgnoreCase("NODEV")){
                             ToastAlone.showBigToast(((Activity) mContext),mContext.getString(R.string.camera_nodev));
                             restoreDayNight(self);

                        }
                    }

                    @Override
                    public void requestFail(int type, String msg, int requestType) {
                        CustomProgress.closeprogress();
                        ToastAlone.showBigToast(((Activity) mContext),msg);
                    }
                });

            }
        });
    }

    /**
     * Detaches the listener first because clearCheck and check each raise onCheckedChanged. With
     * the listener attached they would send new setDayNight requests, the first with checkedId -1
     * and an empty value. It then checks the button matching the bean's stored value and
     * reattaches the given listener.
     */
    private void restoreDayNight(RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        if ("0".equals(deviceInfoBean.getDayNight())) {
            radioGroup.check(auto_rb.getId());
        } else if ("1".equals(deviceInfoBean.getDayNight())) {
            radioGroup.check(off_rb.getId());
        } else if ("2".equals(deviceInfoBean.getDayNight())) {
            radioGroup.check(on_rb.getId());
        }
        radioGroup.setOnCheckedChangeListener(listener);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back image goes through onBackPressed, so it returns the bean the same way as the
        // system back key.
        if (v == imgbtnBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Puts the bean back into the launching intent under "camera" and returns RESULT_OK. The
        // caller therefore sees only values confirmed by an OK reply, since failed changes never
        // reach the bean.
        Bundle extras = new Bundle();
        extras.putSerializable("camera",deviceInfoBean);
        setResult(RESULT_OK, getIntent().putExtras(extras));
        finish();
    }
}
