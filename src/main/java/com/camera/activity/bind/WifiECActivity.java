/*
 * Shows the screen for a complicated Wi-Fi environment, driven by the DeviceBindBean passed as an
 * extra. It offers four actions: send an email to the support address, reset and bind again,
 * return through BaseAppManager exit, or open a web help page tagged with this problem. The reset
 * action picks its target screen by the bean's bind type and then calls exit. The screen registers
 * itself with BaseAppManager so that exit can include it.
 */
package com.camera.activity.bind;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.bean.bind.DeviceBindBean;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.UserInfoBean;

public class WifiECActivity extends BaseActivity {

    private DeviceBindBean deviceBindBean;

    Button send_mail_btn;
    Button reset_and_bind_again_btn;
    Button back_camera_list_btn;
    Button live_help_btn;
    private String bindType="0";

    @Override
    protected void getBundleExtras(Bundle extras) {
        deviceBindBean = (DeviceBindBean) extras.getSerializable("deviceBindBean");
        // The extras must hold the bean under "deviceBindBean"; its bind type decides where
        // reset-and-bind-again goes.
        bindType=deviceBindBean.getBindType();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wifi_ecactivity;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.wifi_ec_title));
        BaseAppManager.getInstance().addActivity(this);
        send_mail_btn = (Button) findViewById(R.id.send_mail_btn);
        reset_and_bind_again_btn = (Button) findViewById(R.id.reset_and_bind_again_btn);
        back_camera_list_btn = (Button) findViewById(R.id.back_camera_list_btn);
        live_help_btn = (Button) findViewById(R.id.live_help_btn);

        send_mail_btn.setOnClickListener(v -> {
            Uri uri = Uri.parse("mailto:" + getString(R.string.mail_value));
            String[] email = {getString(R.string.mail_value)};
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); //邮件标题
            intent.putExtra(Intent.EXTRA_TEXT, ""); //邮件内容
            startActivity(Intent.createChooser(intent, getString(R.string.mail)));

        });

        reset_and_bind_again_btn.setOnClickListener(v -> {
            // Bind types that start with "5", such as "5" or "52", go back to
            // AddDeviceExplainActivity without the bean. Any other type, such as the default "0",
            // goes to ReadyCameraActivity with the bean's reset type set to 1.
            if(bindType.startsWith("5")){
                WifiECActivity.this.readyGo(AddDeviceExplainActivity.class);
            }else{
                Bundle bundle = new Bundle();
                deviceBindBean.setResetType(1);
                bundle.putSerializable("deviceBindBean", deviceBindBean);
                WifiECActivity.this.readyGo(ReadyCameraActivity.class, bundle);
            }
            // Runs in both branches after the next screen is started.
            BaseAppManager.getInstance().exit();
        });

        back_camera_list_btn.setOnClickListener(v -> {

            BaseAppManager.getInstance().exit();
        });


        live_help_btn.setOnClickListener(view -> {
            // The query carries the user ID, product code, device model and OS release, plus a
            // fixed tag naming the Wi-Fi environment problem.
            String url = "http://help.vendor.example/helps?uid=" + UserInfoBean.getInstance().getUserID()
                    + "&pcode=" + ConfigInfo.pcode+
                    "&phoneModel=" + Build.MODEL +
                    "&osVersion=" + Build.VERSION.RELEASE+
                    "&problem=Wi-Fi_enviornment_is_complicated";
            Bundle bundle = new Bundle();
            bundle.putBoolean("showBack",true);
            bundle.putString("url",url);
            WifiECActivity.this.readyGo(WebViewActivity.class, bundle);

        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
