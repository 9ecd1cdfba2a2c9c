/*
 * Opens a fixed external page in WebViewActivity, using the owning AboutActivity's readyGo to
 * launch it with a title and URL bundle.
 */
package com.camera.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.camera.activity.WebViewActivity;

class FacebookClickListener implements View.OnClickListener
{
    final AboutActivity aboutActivity;

    FacebookClickListener(AboutActivity aboutActivity)
    {
        this.aboutActivity = aboutActivity;
    }

    public void onClick(View paramView)
    {
        Bundle extras = new Bundle();
        extras.putString("title", "Facebook");
        extras.putString("url", "https://www.facebook.com/PAGE_ID/");
        aboutActivity.readyGo(WebViewActivity.class, extras);
    }
}
