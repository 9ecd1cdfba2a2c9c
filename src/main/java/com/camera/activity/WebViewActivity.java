package com.camera.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.camera.base.BaseWebActivity;

/**
 * Shows the web page at extra "url". A "title" extra stays as the title; without one the page's
 * own title is shown. The back button shows when "showBack" is true or a title is given.
 */
public class WebViewActivity extends BaseWebActivity {

    private String title;
    private boolean showBack;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        title = extras.getString("title");
        showBack = extras.getBoolean("showBack", false);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Blank until the page reports its title, unless the caller gave one.
        setTitleString("");
        if (!showBack && TextUtils.isEmpty(title)) {
            hideBackButton();
        }
    }

    @Override
    public void setTitleString(String name) {
        super.setTitleString(TextUtils.isEmpty(title) ? name : title);
    }
}
