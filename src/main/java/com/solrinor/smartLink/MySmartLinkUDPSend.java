/*
 * Java front for the native smartstruct routines that start and stop sending the given data string
 * with protocol version 1. The isStart flag keeps startSmartLink from starting the native sender a
 * second time. stopSmartLink calls stopSend whether or not a send is running, and clears the flag
 * so a later start works again.
 */
package com.solrinor.smartLink;

import android.util.Log;

/**
 * 广播发wifi的ssid和password
 */

public class MySmartLinkUDPSend {

    private final String TAG = "MySmartLinkUDPSend";
    String data;
    int version = 1;
    private boolean isStart = false;

    public MySmartLinkUDPSend(String data) {
        this.data = data;
    }

    static {
        System.loadLibrary("smartstruct");
    }

    public void startSmartLink() {

        Log.e(TAG, "startSmartLink");
        if (!isStart) {
            isStart = true;
            Log.e(TAG, "开始smarkLink");
            startSend(data, version);
        }
    }

    public void stopSmartLink() {
        isStart = false;
        stopSend();
        Log.e(TAG, "停止smarkLink");
    }

    public native int startSend(String data, int version);

    public native int stopSend();

}
