/*
 * Opens a fixed video channel page in WebViewActivity through AboutActivity.readyGo, choosing the
 * page title from the activity's language field.
 */
package com.camera.activity.mine;

import android.os.Bundle;
import android.view.View;

import com.camera.activity.WebViewActivity;

class YouTubeClickListener implements View.OnClickListener
{
    final AboutActivity aboutActivity;

    YouTubeClickListener(AboutActivity aboutActivity)
    {
        this.aboutActivity = aboutActivity;
    }

    public void onClick(View paramView)
    {
        Bundle extras = new Bundle();
        // The match ignores case, so "DE" also picks the descriptive title; every other language,
        // including an empty field, gets the service name.
        if(aboutActivity.language.equalsIgnoreCase("de")){//"de" 代表德语
            extras.putString("title", "Online video guideline");
        }else{//英文
            extras.putString("title", "YouTube");
        }
        extras.putString("url", "https://www.youtube.com/channel/CHANNEL_ID");
        aboutActivity.readyGo(WebViewActivity.class, extras);
    }
}
