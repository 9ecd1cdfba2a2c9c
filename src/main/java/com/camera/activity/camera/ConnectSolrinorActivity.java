/*
 * Shows the connect screen that starts binding a camera. In initViewsAndEvents the views are
 * looked up and wired, and both button clicks come back through onClick, which first hands the
 * view to BaseActivity. The connect button picks the next screen from the ConfigInfo channel
 * constants and opens it for a result. The back button closes the screen. Two helpers check the
 * location service and the coarse-location permission; each shows a toast or raises the system
 * request when the answer is no.
 */
package com.camera.activity.camera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.camera.activity.R;
import com.camera.activity.bind.ReadyCameraActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;

public class ConnectSolrinorActivity extends BaseActivity{

    View backBtn;
    Button connectBtn;//下一步按钮

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_connect_solrinor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // Registers this activity with the shared BaseAppManager instance before any view is
        // wired.
        BaseAppManager.getInstance().addActivity(this);
        connectBtn = (Button) findViewById(R.id.connectBtn);
        backBtn = (View) findViewById(R.id.backBtn);
        // Both buttons use this activity as their listener, so every click arrives in onClick and
        // is told apart by comparing the view itself.
        connectBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    /**
     * Returns true when either the GPS or the network location provider is on. Only when both are
     * off does it show the location_perssion toast and return false. Being static, it needs the
     * caller's Context.
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        Toast.makeText(context, R.string.location_perssion, Toast.LENGTH_SHORT).show();

        return false;
    }

    private boolean checkPermission() {
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
        // If coarse location is not yet granted, asks the system with request code 200 and returns
        // false at once, without waiting for the user's answer. It returns true only when the
        // permission is already held.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 200);
            return false;
        }
        return true;

    }

    /**
     * 监听事件
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == backBtn) {
            finish();
        }

        if(v == connectBtn){
            goToNext();
        }
    }
    private void goToNext()  {
        // Only the last branch uses this type, stored in the DeviceBindBean handed to
        // InputWifiInfoActivity.
        String deviceType = "i2";
        // The branches are tried in order. If CHANNEL_EASYMATE equals "x10-linked",
        // SelectDeviceActivity opens. Otherwise, if any of the other three channel constants does,
        // ReadyCameraActivity opens. Otherwise the Wi-Fi input screen opens with a bean of type
        // "i2" under the key "deviceBindBean". Each path uses request code 0.
        if("x10-linked".equals(ConfigInfo.CHANNEL_EASYMATE)){
            readyGoForResult(SelectDeviceActivity.class, 0);
        }else if("x10-linked".equals(ConfigInfo.CHANNEL_UVRM2M)
                || "x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)
                || "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)){
            readyGoForResult(ReadyCameraActivity.class, 0);
        } else {
            Bundle bundle = new Bundle();
            DeviceBindBean deviceBindBean = new DeviceBindBean();
            deviceBindBean.setType(deviceType);
            bundle.putSerializable("deviceBindBean", deviceBindBean);
            readyGoForResult(InputWifiInfoActivity.class, 0,bundle);

        }
    }


}
