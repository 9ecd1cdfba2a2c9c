package com.camera.utils;

import com.camera.log.Log;

/**
 * One-argument logging through com.camera.log.Log under the tag "TLog".
 */
public class TLog {
    private static final String TAG = "TLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
