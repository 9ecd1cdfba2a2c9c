/*
 * Lets the user choose one of three video quality levels for a camera and applies the choice
 * through ITHKDeviceSetManager.setLocalStoreQuality. The DeviceInfoBean from the "camera" extra
 * sets the initial radio button, with definition "1", "2" and "3" mapping to smooth, SD and HD.
 * Each check change sends a request. requestSuccess writes the checked level into the bean only on
 * OK, while requestFail restores the buttons to the bean's value. Leaving by back returns the
 * bean, changed or not, to the caller.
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
import com.solrinor.bean.RequestType;
import com.solrinor.business.ITHKDeviceSetManager;
import com.solrinor.business.ITHKRequestListener;

public class VideoDefinitionActivity extends BaseActivity implements ITHKRequestListener {
    RadioGroup radioGroup;
    RadioButton smRB;
    RadioButton sdRB;
    RadioButton hdRB;

    private String mac;
    private String sid;
    private String token;
    private String uid;
    private String umac;
    private DeviceInfoBean deviceInfoBean;
    private ITHKDeviceSetManager ithkDeviceSetManager;
    private RadioGroup.OnCheckedChangeListener qualityListener;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        deviceInfoBean = (DeviceInfoBean) bundle.getSerializable("camera");
        sid = deviceInfoBean.getSid();

        mac = BaseApplication.getInstance().getMac();
        uid = BaseApplication.getInstance().getUserId_2();
        umac = BaseApplication.getInstance().getUMac();
        token = BaseApplication.getInstance().getToken();

    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_definition;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(R.string.device_defination);
        ithkDeviceSetManager = new ITHKDeviceSetManager(mContext);
        ithkDeviceSetManager.setIthkRequestListener(this);
        radioGroup = (RadioGroup) findViewById(R.id.qualityRadioGroup);
        smRB = (RadioButton) findViewById(R.id.smooth_Radio);
        sdRB = (RadioButton) findViewById(R.id.sd_Radio);
        hdRB = (RadioButton) findViewById(R.id.hd_Radio);


        // The buttons are checked before the listener is attached, so this initial state sends no
        // request; any other definition leaves no button checked.
        if (deviceInfoBean.getDefinition().equals("1")) {
            smRB.setChecked(true);
        } else if (deviceInfoBean.getDefinition().equals("2")) {
            sdRB.setChecked(true);
        } else if (deviceInfoBean.getDefinition().equals("3")) {
            hdRB.setChecked(true);
        }
        radioGroup.setOnCheckedChangeListener(qualityListener = new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // An unrecognised id keeps quality "" and still sends it.
                String quality = "";
                if (i == smRB.getId()) {
                    quality = "1";
                } else if (i == sdRB.getId()) {
                    quality = "2";
                } else if (i == hdRB.getId()) {
                    quality = "3";
                }
                CustomProgress.openprogress(mContext,getString(R.string.normal_wait));
                ithkDeviceSetManager.setLocalStoreQuality(sid, quality);
            }


        });
        // Routes the toolbar back button through onBackPressed, so both ways out return the bean.
        imgbtnBack.setOnClickListener(view -> onBackPressed());
    }

    /**
     * 系统会调用此方法
     */
    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();//创建Bundle对象
        bundle.putSerializable("camera", deviceInfoBean);
        // -1 equals Activity.RESULT_OK; the caller reads the bean under "camera".
        setResult(-1, getIntent().putExtras(bundle));
        finish();
    }

    @Override
    public void requestSuccess(String code, String body, int requestCode, Object optional) {
        CustomProgress.closeprogress();
        if (requestCode == RequestType.SET_LOCAL_STORE_QUALITY.code) {
            if (code.equals("OK")) {
                // Reads the button checked at reply time rather than the value that was sent, so
                // the bean follows what the group currently shows.
                int i = radioGroup.getCheckedRadioButtonId();
                if (i == smRB.getId()) {
                    deviceInfoBean.setDefinition("1");
                } else if (i == sdRB.getId()) {
                    deviceInfoBean.setDefinition("2");
                } else if (i == hdRB.getId()) {
                    deviceInfoBean.setDefinition("3");
                }
            }
        }
        // These codes are checked for any requestCode. On them the bean keeps its old definition
        // while the group stays on the new choice.
        if (code.equals("OFFLINE")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_offline));
        } else if (code.equals("ERROR")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.request_error));
        } else if (code.trim().equalsIgnoreCase("NODEV")) {
            ToastAlone.showBigToast((Activity) mContext, mContext.getString(R.string.camera_nodev));
        }
    }

    @Override
    public void requestFail(int code, String body, int requestCode) {
        // A failed request closes the progress dialog, and the buttons go back to the bean's old definition.
        CustomProgress.closeprogress();
        // Detaching first stops check() from firing onCheckedChanged and sending another request;
        // reattaching the saved qualityListener restores normal handling.
        radioGroup.setOnCheckedChangeListener(null);
        // Any definition other than "1" or "2" selects the HD button.
        radioGroup.check(deviceInfoBean.getDefinition().equals("1") ? smRB.getId()
                : deviceInfoBean.getDefinition().equals("2") ? sdRB.getId() : hdRB.getId());
        radioGroup.setOnCheckedChangeListener(qualityListener);
    }
}
