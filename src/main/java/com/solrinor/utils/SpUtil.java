/*
 * Reads and writes string, int, boolean and long settings in one private SharedPreferences file
 * named by SpConstants, reached through the Application from Globals.
 */
package com.solrinor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.solrinor.constants.SpConstants;

/**
 * The app's settings store (SharedPreferences SpConstants.deviceConfigName).
 */
public class SpUtil {

    /**
     * The preferences are looked up on every call, so each method works once the Application
     * exists, with no setup.
     */
    private static SharedPreferences sp() {
        return Globals.getInstance().getApplication()
                .getSharedPreferences(SpConstants.deviceConfigName, Context.MODE_PRIVATE);
    }

    /** The stored text, or "" when there is none. */
    public static String getShareData(String key) {
        return getShareData(key, "");
    }

    public static String getShareData(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putShareData(String key, String value) {
        // commit writes to disk synchronously before returning, so the value is stored when the
        // call ends, at the cost of blocking the calling thread.
        sp().edit().putString(key, value).commit();
    }

    /** The stored number, or 0 when there is none. */
    public static int getIntShareData(String key) {
        return sp().getInt(key, 0);
    }

    public static void putIntShareData(String key, int value) {
        sp().edit().putInt(key, value).commit();
    }

    public static boolean getBooleanShareData(String key) {
        return getBooleanShareData(key, false);
    }

    public static boolean getBooleanShareData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBooleanShareData(String key, boolean value) {
        sp().edit().putBoolean(key, value).commit();
    }

    /** The stored number, or null when there is none. */
    public static Long getLongShareData(String key) {
        SharedPreferences sp = sp();
        // contains tells a missing key apart from a stored 0, which getLong alone would return for
        // both; a key stored as another type makes getLong throw ClassCastException.
        return sp.contains(key) ? sp.getLong(key, 0) : null;
    }

    public static void putLongShareData(String key, long value) {
        sp().edit().putLong(key, value).commit();
    }
}
