/*
 * Web page screen that reads its target url and a share flag from the launching intent's extras
 * and hands the url to the web view base class through getLoadUrl.
 */
package com.camera.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.camera.base.html.AbsWebViewActivity;
import com.camera.utils.TLog;
import com.x10_linked.cam.R;

public class BaseWebActivity extends AbsWebViewActivity {

    private String url;
    private String newsNo;
    private String isShowShare;
    ImageButton imgbtnRight;

    @Override
    protected String getLoadUrl() {
        return url;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isShowShare = extras.getString("showShare");
        newsNo = extras.getString("newsNo");
        url = extras.getString("url");
        // Missing extras become empty strings, so getLoadUrl returns "" rather than null and the
        // string checks below never see null.
        if (isShowShare == null) {
            isShowShare = "";
        }
        if (newsNo == null) {
            newsNo = "";
        }
        if (url == null) {
            url = "";
        }
        if (isShowShare == null) {
            isShowShare = "";
        }
        if (newsNo == null) {
            newsNo = "";
        }
        if (url == null) {
            url = "";
        }
    }

    @Override
    protected void initViewsAndEvents() {
        imgbtnRight = (ImageButton) findViewById(R.id.imgbtnRight);
        TLog.i("url--" + url + "   isShowShare---" + isShowShare);
        // The share button appears only when showShare is exactly "1"; any other value, including
        // the empty default, hides it.
        if ("1".equals(isShowShare)) {
            imgbtnRight.setImageResource(R.mipmap.share);
            imgbtnRight.setVisibility(View.VISIBLE);
            imgbtnRight.setOnClickListener(this);
        } else {
            imgbtnRight.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back goes through backByUrl instead of finishing the screen directly.
            case R.id.imgbtnBack:
                backByUrl();
                break;
        }
    }

}
