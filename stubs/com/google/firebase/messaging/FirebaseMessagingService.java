// Plain stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging): the push service can't be had here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * On its first creation the service makes this install's token, keeps it, and hands it to
 * onNewToken. A push is delivered by starting the service with the message as string extras
 * ("title" and "body" for the notification, every extra also in the data map): send, the push
 * service's side, starts it in the install that holds the token (the host runs started services).
 */
public abstract class FirebaseMessagingService extends Service {

    private static final String PREFS = "firebase_messaging";
    private static final String KEY_TOKEN = "token";
    private static final String ACTION = "com.google.firebase.MESSAGING_EVENT";
    /** The installs on this machine by token. */
    private static final Map<String, Context> INSTALLS = new ConcurrentHashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_TOKEN, token).apply();
            onNewToken(token);
        }
        INSTALLS.put(token, getApplicationContext());
    }

    /**
     * Delivers a push (data, with "title"/"body" for the notification) to the install holding
     * token: starts its messaging service (the one declaring MESSAGING_EVENT). False if none.
     */
    public static boolean send(String token, Map<String, String> data) {
        Context context = INSTALLS.get(token);
        if (context == null) {
            return false;
        }
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service == null) {
            return false;
        }
        intent.setClassName(context, service.serviceInfo.name);
        for (Map.Entry<String, String> e : data.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        context.startService(intent);
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleIntent(intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Turns a delivered push into a RemoteMessage for onMessageReceived. */
    public void handleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null && !extras.isEmpty()) {
            onMessageReceived(new RemoteMessage(extras));
        }
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }
}
