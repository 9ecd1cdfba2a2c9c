/*
 * getBundleExtras reads the extras first. initViewsAndEvents then builds the page and shows the
 * agree/refuse bar only for types 1 and 2. onClick acts on the two buttons; only type 1 writes a
 * preference or closes the whole task. Back steps through the web history and leaves the screen
 * only when no history is left. The WebView is destroyed before the base class's onDestroy runs.
 */
package com.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import com.camera.base.BaseActivity;
import com.camera.lib.eventbus.EventCenter;
import com.solrinor.constants.SpConstants;
import com.solrinor.utils.SpUtil;

/**
 * Shows a policy page ("url", "title"). With "type" 1 (first login) or 2 (register) the user must
 * agree: agreeing on login stops the page coming back at the next login, refusing leaves the app.
 */
public class WebView2Activity extends BaseActivity {

    private String url;
    private String title;
    private int type;
    WebView webView;
    Button cancleBtn, okBtn;

    @Override
    protected void getBundleExtras(Bundle extras) {
        url = extras.getString("url");
        title = extras.getString("title");
        // A missing type reads as 0, which is plain viewing with the button bar hidden.
        type = extras.getInt("type", 0);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean needsBindEventBus() {
        return false;
    }

    @Override
    protected void hasEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        webView = (WebView) findViewById(R.id.webview);
        cancleBtn = (Button) findViewById(R.id.cancle_btn);
        okBtn = (Button) findViewById(R.id.ok_btn);
        ((ImageButton) findViewById(R.id.imgbtnRight)).setVisibility(View.GONE);
        setTitleString(title == null ? "" : title);

        // The listeners are attached in every mode, but the buttons can only be pressed when their
        // bar is visible.
        boolean mustAgree = type == 1 || type == 2;
        findViewById(R.id.btn_ll).setVisibility(mustAgree ? View.VISIBLE : View.GONE);
        cancleBtn.setOnClickListener(this);
        okBtn.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this view instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(TextUtils.isEmpty(url) ? "" : url);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == okBtn) {
            // Only login consent is recorded, by writing privacy_policy_login as false. Agreeing
            // at register (type 2) just closes the page.
            if (type == 1) {
                SpUtil.putBooleanShareData(SpConstants.privacy_policy_login, false);
            }
            finish();
        }
        // Refusing at register, or in any other mode, only closes this page. Only type 1 ends
        // every activity in the task.
        if (v == cancleBtn) {
            if (type == 1) {
                // Without consent the app cannot be used.
                finishAffinity();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
