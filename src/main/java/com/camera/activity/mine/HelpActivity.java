/*
 * Help-and-feedback screen. It opens in-app web pages, a video screen, a copy-to-clipboard dialog
 * for the support mail, or the phone dialer, depending on the row tapped. The call row is hidden
 * for Chinese locales. When any of four channel constants matches a fixed channel string, the call
 * and server rows are hidden and the video row opens a per-channel web video instead.
 */
package com.camera.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.camera.activity.R;
import com.camera.activity.WebViewActivity;
import com.camera.base.BaseActivity;
import com.camera.utils.ConfigInfo;
import com.camera.utils.MyDialog;

/**
 * 帮助与反馈
 */
public class HelpActivity extends BaseActivity {

    /**
     * Clickable rows, each registered with this activity as its click listener.
     */
    View rlIssues, rlVideo,rlWeb, rlMail, rlCall, rlServer;
    TextView mail_value_tv;
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hlep;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitleString(getString(R.string.mine_help));
        rlIssues = findViewById(R.id.rlIssues);
        rlVideo = findViewById(R.id.rlVideo);
        rlWeb = findViewById(R.id.rlWeb);
        rlMail = findViewById(R.id.rlMail);
        mail_value_tv = (TextView)findViewById(R.id.mail_value_tv);
        rlCall = findViewById(R.id.rlCall);
        rlServer = findViewById(R.id.rlServer);
        // The language code is compared without regard to case: a "zh" locale hides the call row,
        // and any other shows it.
        if (getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase("zh")) {
            rlCall.setVisibility(View.GONE);
        } else {
            //客服电话
            rlCall.setVisibility(View.VISIBLE);
        }

        rlIssues.setOnClickListener(this);
        rlVideo.setOnClickListener(this);
        rlWeb.setOnClickListener(this);
        rlMail.setOnClickListener(this);
        rlCall.setOnClickListener(this);
        rlServer.setOnClickListener(this);
        // Runs after the locale check, so for the matching channels it hides the call row even
        // where the locale showed it.
        if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)||
                "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)||
                "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)||
                "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
            rlServer.setVisibility(View.GONE);
            rlCall.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Separate if blocks rather than else-if, but a view matches at most one row.
        if(v==rlIssues){
            Bundle bundle = new Bundle();
            // WebViewActivity receives its page through the "title" and "url" bundle keys.
            bundle.putString("title", "Issues");
            bundle.putString("url", getString(R.string.mine_help_issues_url));
            readyGo(WebViewActivity.class, bundle);
        }
        if(v==rlVideo){
            // Same four-constant test as in initViewsAndEvents; the inner chain covers every case
            // the outer test accepts, so url is always assigned. The last two channels share one
            // address, and this bundle carries no title.
            if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN)||
                    "x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH)||
                    "x10-linked".equals(ConfigInfo.CHANNEL_FEMII)||
                    "x10-linked".equals(ConfigInfo.CHANNEL_FHH)) {
                String url = "";
                if ("x10-linked".equals(ConfigInfo.CHANNEL_AIBIEN))
                    url = "https://www.youtube.com/watch?v=Uc8FE1nLgWo";
                else if ("x10-linked".equals(ConfigInfo.CHANNEL_CHEKOH))
                    url = "https://www.youtube.com/watch?v=rQOks5IkyFo";
                else if ("x10-linked".equals(ConfigInfo.CHANNEL_FEMII)||
                        "x10-linked".equals(ConfigInfo.CHANNEL_FHH))
                    url = "https://youtu.be/PdroROlLxf0";
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                readyGo(WebViewActivity.class, bundle);
            } else
                readyGo(VideoActivity.class);
        }
        if(v==rlWeb){
            Bundle bundle = new Bundle();
            bundle.putString("title", "Web");
            bundle.putString("url", "http://" + getString(R.string.web_value));
            readyGo(WebViewActivity.class, bundle);
        }
        if(v==rlMail){
            //复制提示
            String mail = getString(R.string.mine_help_mail);
            // The dialog shows the mail address; the left button does nothing and the right button
            // copies the address.
            MyDialog.dialog2Btn(mContext, mail, getString(R.string.cancel), getString(R.string.copy), new MyDialog.Dialog2Listener() {

                @Override
                public void leftOnclick() {

                }

                @Override
                public void rightOnclick() {
                    //实例化ClipboardManager
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the address on the system clipboard as plain text.
                    clipboardManager.setText(mail);
                }

                @Override
                public void dismiss() {

                }
            });
        }
        if(v==rlCall){
            String phones = getString(R.string.after_sales_telephone_value);
            Intent dialIntent = new Intent();
            /* 指定intent的action是ACTION_DIAL，打开拨号界面的intent */
            dialIntent.setAction(Intent.ACTION_DIAL);
            // Builds a tel: URI from the after-sales number resource.
            String data = "tel:" + phones;
            /* 设置intent的data属性。 */
            dialIntent.setData(Uri.parse(data));
            /* 调用startActivity来执行intent，将拨电话的画面显示出来 */
            startActivity(dialIntent);
        }
    }


}
