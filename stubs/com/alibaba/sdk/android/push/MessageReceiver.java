// Plain stand-in for Alibaba Cloud push's MessageReceiver (com.alibaba.sdk.android.push): the push service can't be had here.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * Receives a push as a broadcast. Extra "type" picks the callback: "message" (extras "title",
 * "content") goes to onMessage; "notification" (extras "title", "summary", and a Bundle "extraMap"
 * of strings) goes to onNotification. The other callbacks are not raised by this stand-in.
 */
public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        if ("message".equals(type)) {
            onMessage(context, new CPushMessage(intent.getStringExtra("title"), intent.getStringExtra("content")));
        } else if ("notification".equals(type)) {
            Bundle extras = intent.getBundleExtra("extraMap");
            Map<String, String> map = null;
            if (extras != null) {
                map = new HashMap<>();
                for (String key : extras.keySet()) {
                    map.put(key, extras.getString(key));
                }
            }
            onNotification(context, intent.getStringExtra("title"), intent.getStringExtra("summary"), map);
        }
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onMessage(Context context, CPushMessage cPushMessage);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
