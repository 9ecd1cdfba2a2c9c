// Plain stand-in for Alibaba Cloud push's PushServiceFactory (com.alibaba.sdk.android.push): the push service can't be had here.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * init(context) makes this install's device id once and keeps it in the app's preferences. push,
 * the push service's side, hands a message to the install with that id as MessageReceiver takes it.
 */
public final class PushServiceFactory {

    private static volatile String deviceId;
    /** The installs on this machine by device id. */
    private static final Map<String, Context> INSTALLS = new ConcurrentHashMap<>();
    private static final CloudPushService SERVICE = () -> deviceId;

    private PushServiceFactory() {
    }

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("alicloud_push", Context.MODE_PRIVATE);
        String id = prefs.getString("deviceId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("deviceId", id).apply();
        }
        deviceId = id;
        INSTALLS.put(id, context.getApplicationContext());
    }

    /** Broadcasts a message (title, content) to the app's receivers of the install; false if none. */
    public static boolean push(String deviceId, String title, String content) {
        Context context = INSTALLS.get(deviceId);
        if (context == null) {
            return false;
        }
        context.sendBroadcast(new Intent("com.alibaba.sdk.android.push.RECEIVE").setPackage(context.getPackageName())
                .putExtra("type", "message").putExtra("title", title).putExtra("content", content));
        return true;
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
