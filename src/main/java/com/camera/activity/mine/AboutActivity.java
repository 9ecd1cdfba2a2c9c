/*
 * Builds the About screen: it shows the app version with a build tag, picks which contact and info
 * rows are visible from the release channel, and sends row taps to in-app web pages, the phone
 * dialer or a mail chooser. initViewsAndEvents must run before any tap, because it binds every
 * view field and sets this activity as the click listener. onClick then compares the tapped view
 * with those fields. The language field is also filled there, and YouTubeClickListener in the same
 * package reads it.
 */
package com.camera.activity.mine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebView2Activity;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.camera.utils.ConfigInfo;
import com.camera.utils.MyDialog;

public class AboutActivity extends BaseActivity {

    TextView versionTv;
    View rlWeb, rlCall;

    //email
    View rl_email;
    /**
     * View references are bound once in initViewsAndEvents, and onClick matches taps against them
     * by reference, so rebinding a field to another view changes which tap it handles.
     */
    View rlWeibo, rlWechat, rl_backup_1, rl_backup_2, rl_privacy, rl_service_agreement, rl_disclaimer, server_LL;
    TextView tv_backup_1, tv_backup_value_1, tv_backup_2, tv_backup_value_2, tv_copyright, add_wechat_tv;
    ImageView image_1, img_backup_1, img_backup_2, qr_img;

    /**
     * Holds the device locale's language code and stays empty until initViewsAndEvents runs; it is
     * package-private so YouTubeClickListener can choose its page title from it.
     */
    String language = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_about;
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is handed to the base class as a loading target.
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        // Returns false to skip event bus binding, and hasEventComming below is left empty to
        // match.
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void hasEventComming(EventCenter center) {

    }

    @Override
    protected void initViewsAndEvents() {

        setTitleString(R.string.mine_about);

        versionTv = (TextView) findViewById(R.id.versionTv);
        rlWeb = findViewById(R.id.rlWeb);
        rlCall = findViewById(R.id.rlCall);
        rlWeibo = findViewById(R.id.rlWeibo);
        rl_email = findViewById(R.id.rl_email);
        server_LL = findViewById(R.id.server_LL);
        tv_copyright = (TextView) findViewById(R.id.tv_copyright);
        image_1 = (ImageView) findViewById(R.id.image_1);
        rlWechat = findViewById(R.id.rlWechat);
        rl_backup_1 = findViewById(R.id.rl_backup_1);
        tv_backup_1 = (TextView) findViewById(R.id.tv_backup_1);
        tv_backup_value_1 = (TextView) findViewById(R.id.tv_backup_value_1);
        img_backup_1 = (ImageView) findViewById(R.id.img_backup_1);
        rl_backup_2 = findViewById(R.id.rl_backup_2);
        tv_backup_2 = (TextView) findViewById(R.id.tv_backup_2);
        tv_backup_value_2 = (TextView) findViewById(R.id.tv_backup_value_2);
        img_backup_2 = (ImageView) findViewById(R.id.img_backup_2);
        rl_privacy = findViewById(R.id.rl_privacy);
        rl_service_agreement = findViewById(R.id.rl_service_agreement);
        rl_disclaimer = findViewById(R.id.rl_disclaimer);
        add_wechat_tv = (TextView) findViewById(R.id.add_wechat_tv);
        qr_img = (ImageView) findViewById(R.id.qr_img);

        // Falls back to the literal "???" when the package manager cannot find this app's own
        // package.
        String versionName = "???";
        try {
            versionName = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "???";
        }
        String pre_name = "";
        // A "dev" substring in ConfigInfo.YW_prefix marks a beta build; the stamp in parentheses
        // is the same in both branches, and only the Beta label differs.
        if (ConfigInfo.YW_prefix.contains("dev")) {
            pre_name = "(Beta202508251213)";
        } else {
            pre_name = "(202508251213)";
        }
        // For example, versionName "1.0" with a dev prefix shows "V1.0" and, on a second line, the
        // Beta-labelled stamp.
        versionTv.setText("V" + versionName + "\n" + pre_name);

        // Only these seven rows get this activity as their listener; rlWechat and the backup rows
        // get none here.
        rlWeb.setOnClickListener(this);
        rlCall.setOnClickListener(this);
        rlWeibo.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
        rl_service_agreement.setOnClickListener(this);
        rl_disclaimer.setOnClickListener(this);

        language = getResources().getConfiguration().locale.getLanguage();
        if ("x10-linked".equals(ConfigInfo.CHANNEL_EASYMATE)) {
            server_LL.setVisibility(View.VISIBLE);
            tv_copyright.setVisibility(View.GONE);
            rlWeb.setVisibility(View.VISIBLE);
            rlWechat.setVisibility(View.GONE);
            rlWeibo.setVisibility(View.GONE);
            rlCall.setVisibility(View.VISIBLE);
            rl_backup_1.setVisibility(View.GONE);
            rl_backup_2.setVisibility(View.GONE);

        } else {
            server_LL.setVisibility(View.VISIBLE);
            tv_copyright.setVisibility(View.VISIBLE);
            rlWechat.setVisibility(View.GONE);
            rlWeibo.setVisibility(View.GONE);
            rlCall.setVisibility(View.VISIBLE);
            rl_backup_1.setVisibility(View.GONE);
            rl_backup_2.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first; each check below is a separate if that compares the tapped
        // view with one field by reference.
        super.onClick(view);
        if (rlWeb == view) {
            Bundle extras = new Bundle();
            extras.putString("title", getString(R.string.web));
            // The scheme is added here, so web_value is expected to hold only the host and path.
            extras.putString("url", "http://" + getString(R.string.web_value));
            readyGo(WebViewActivity.class, extras);
        }

        if (view == rlWeibo) {
            Bundle extras = new Bundle();
            extras.putString("title", getString(R.string.weibo));
            extras.putString("url", getString(R.string.weibo_url));
            readyGo(WebViewActivity.class, extras);
        }

        if (rlCall == view) {
            // The dialog text joins the label and the number with a full-width colon; the number
            // resource is read again when dialing.
            String phoneCall = getString(R.string.call) + "：" + getString(R.string.call_value);
            MyDialog.dialog2BtnNoClose(mContext, phoneCall, getString(R.string.cancel), getString(R.string.to_call), new MyDialog.Dialog2Listener() {
                public void leftOnclick() {
                }

                public void rightOnclick() {
                    String mobile = getString(R.string.call_value);
                    Intent intent = new Intent();
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call and no call permission is used.
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + mobile));
                    startActivity(intent);
                }

                public void dismiss() {
                }
            });

        }

        if (view == rl_email) {
            // The support address is used both as the mailto recipient and as a CC entry; the
            // subject and body start empty, and the chooser lets the user pick a mail app.
            Uri uri = Uri.parse("mailto:" + getString(R.string.mail_value));
            String[] email = {getString(R.string.mail_value)};
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_CC, email); // 抄送人
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); // 主题
            intent.putExtra(Intent.EXTRA_TEXT, ""); // 正文
            startActivity(Intent.createChooser(intent, getString(R.string.mail)));
        }

        if (view == rl_privacy) {
            Bundle extras = new Bundle();
            // The three policy rows open WebView2Activity with a fixed Chinese title and request
            // code 0, building the Intent directly instead of going through readyGo.
            extras.putString("title", "隐私政策");
            extras.putString("url", "https://www.camera-vendor.example/privacy_policy_cn_new.html");
            Intent intent = new Intent();
            intent.setClass(mContext, WebView2Activity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 0);
        }

        if (view == rl_service_agreement) {
            String app_name = ConfigInfo.pcode;
            // ConfigInfo.pcode is appended straight onto the resource URL with no separator, so
            // the resource must end exactly where the code belongs.
            String url_service_agreement = getString(R.string.service_agreement_url) + app_name;
            Bundle extras = new Bundle();
            extras.putString("title", "服务协议");
            extras.putString("url", url_service_agreement);
            Intent intent = new Intent();
            intent.setClass(mContext, WebView2Activity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 0);
        }

        if (view == rl_disclaimer) {
            Bundle extras = new Bundle();
            extras.putString("title", "免责声明");
            extras.putString("url", "https://www.camera-vendor.example/disclaimer_agreement.html");
            Intent intent = new Intent();
            intent.setClass(mContext, WebView2Activity.class);
            intent.putExtras(extras);
            startActivityForResult(intent, 0);
        }

    }


}
