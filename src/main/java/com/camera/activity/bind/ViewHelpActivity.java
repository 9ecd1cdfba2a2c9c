/*
 * Shows the network-configuration failure screen with three actions. One composes an email to the
 * support address taken from a string resource, one calls BaseAppManager exit, and one opens a web
 * help page. The screen reads no extras and registers itself with BaseAppManager.
 */
package com.camera.activity.bind;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.lib.base.BaseAppManager;
import com.camera.utils.ConfigInfo;
import com.solrinor.bean.UserInfoBean;

public class ViewHelpActivity extends BaseActivity {

    Button sending_email_btn;
    Button back_camera_list_btn;
    Button live_help_btn;
    TextView content_tv;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_view_help;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.network_config_fail));
        // Registered with the manager so that exit calls, including this screen's own back button,
        // can include it.
        BaseAppManager.getInstance().addActivity(this);
        sending_email_btn = (Button) findViewById(R.id.sending_email_btn);
        back_camera_list_btn = (Button) findViewById(R.id.back_camera_list_btn);
        live_help_btn=(Button) findViewById(R.id.live_help_btn);
        content_tv=(TextView) findViewById(R.id.content_tv);
        // connect_check_1 is used as a format string with the mail address as its argument;
        // without a placeholder in the resource the address is not shown.
        content_tv.setText(getString(R.string.connect_check_1,getString(R.string.mail_value)));

        sending_email_btn.setOnClickListener(v -> {
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
            // subject and body are left empty.
            Uri uri = Uri.parse("mailto:" + getString(R.string.mail_value));
            String[] email = {getString(R.string.mail_value)};
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra(Intent.EXTRA_SUBJECT, ""); //邮件标题
            intent.putExtra(Intent.EXTRA_TEXT, ""); //邮件内容
            startActivity(Intent.createChooser(intent, getString(R.string.mail)));
        });

        back_camera_list_btn.setOnClickListener(v -> {
            // Leaves the flow by calling BaseAppManager exit rather than finishing only this
            // screen.
            BaseAppManager.getInstance().exit();
        });

        live_help_btn.setOnClickListener(view -> {
            // Unlike the other help links, this one sends ispub=1 instead of a problem tag.
            String url = "http://help.vendor.example/helps?uid=" + UserInfoBean.getInstance().getUserID()+ "&pcode=" + ConfigInfo.pcode+
                    "&phoneModel=" + Build.MODEL +
                    "&osVersion=" + Build.VERSION.RELEASE
                    +"&ispub=1";

            Bundle bundle = new Bundle();
            bundle.putBoolean("showBack", true);
            bundle.putString("url", url);
            ViewHelpActivity.this.readyGo(WebViewActivity.class, bundle);
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
