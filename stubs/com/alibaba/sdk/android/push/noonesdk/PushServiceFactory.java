// Plain stand-in for Alibaba Cloud push's PushServiceFactory (com.alibaba.sdk.android.push): the push service can't be had here.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.sdk.android.push.CloudPushService;

import java.util.UUID;

/** init(context) makes this install's device id once and keeps it in the app's preferences. */
public final class PushServiceFactory {

    private static volatile String deviceId;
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
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
