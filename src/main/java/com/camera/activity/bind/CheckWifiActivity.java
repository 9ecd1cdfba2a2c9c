/*
 * Shows the Wi-Fi requirements for the camera by splitting one localized tip into two text views
 * beside an example image. A help button would open WebViewActivity on a help page whose query
 * carries the user id, product code, phone model and OS version, but initViewsAndEvents hides that
 * button.
 */
package com.camera.activity.bind;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.UserInfoBean;

public class CheckWifiActivity extends BaseActivity {
    TextView tip1;
    TextView tip2;
    ImageView wifi_demo_img;
    Button live_help_btn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_check_wifi;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        String tipString = getString(R.string.check_wifi_detail);
        tip1 = findViewById(R.id.tip1);
        tip2 = findViewById(R.id.tip2);
        wifi_demo_img = findViewById(R.id.wifi_demo_img);
        live_help_btn = findViewById(R.id.live_help_btn);
        if (!"x10-linked".equals(ConfigInfo.CHANNEL_FEMII) && !"x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN) && !"x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)) {
            "x10-linked".equals(ConfigInfo.CHANNEL_FHH);
        }
        setTitleString(getString(R.string.camer_wifi_request));
        // Both views are filled only when the tip holds exactly one blank-line separator: "A\n\nB"
        // gives two parts, while "A\n\nB\n\nC" gives three and "A\n\n" gives one after trailing
        // empties are dropped, and in either case the layout's own text stays.
        String[] mellage = tipString.split("\n\n");
        if (mellage != null && mellage.length == 2) {
            tip1.setText(mellage[0]);
            tip2.setText(mellage[1]);
        }
        wifi_demo_img.setVisibility(View.VISIBLE);
        // The button is hidden, so its listener below runs only if something makes the button
        // visible again.
        live_help_btn.setVisibility(View.GONE);
        live_help_btn.setOnClickListener(v -> {
            // The query values are concatenated as they are: the user id from the UserInfoBean
            // singleton, ConfigInfo.pcode, Build.MODEL, Build.VERSION.RELEASE and a fixed problem
            // tag.
            String url = "http://help.camera-vendor.example/helps?uid=" + UserInfoBean.getInstance().getUserID() + "&pcode=" + ConfigInfo.pcode + "&phoneModel=" + Build.MODEL + "&osVersion=" + Build.VERSION.RELEASE + "&problem=Wi-Fi_info_help";
            Bundle mbundle = new Bundle();
            // WebViewActivity reads showBack and url from this bundle.
            mbundle.putBoolean("showBack", true);
            mbundle.putString("url", url);
            readyGo(WebViewActivity.class, mbundle);
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

}
