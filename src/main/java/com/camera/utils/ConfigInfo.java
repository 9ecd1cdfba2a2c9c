package com.camera.utils;

import android.content.Context;

import com.camera.BaseApplication;
import com.solrinor.constants.SpConstants;
import com.solrinor.utils.SpUtil;

/**
 * App settings on top of the SDK's ConfigInfo.
 */
public class ConfigInfo extends com.solrinor.utils.ConfigInfo {
    /** Other brands' channels; this build is "x10-linked". */
    public static final String CHANNEL_AIBIEN = "aibien";
    public static final String CHANNEL_CHEKOH = "chekoh";
    public static final String CHANNEL_FEMII = "femii";
    public static final String CHANNEL_FHH = "fhh";
    public static final String CHANNEL_EASYMATE = "easymate";

    public static boolean isLogin = false;
    public static boolean isPlayTipVoice = false;
    /** Set once a camera was added, so the list reloads. */
    public static boolean isAddDevice = false;
    public static boolean isPublicAccount = false;

    /** Pref keys: ring of the push notification (+ user id), lock-screen popup on/off. */
    public static final String pushNotificationRingPath = SpConstants.pushNotificationRingPath;
    public static final String showLockPopup = SpConstants.showLockPopup;

    /** Camera logs fetched over the hotspot. */
    public static String logPath = folderPrefix + "/log/";

    /** Image server for alarm pictures without their own imgServer: the server address. */
    public static String TP_prefix = serverAddress();

    private static String serverAddress() {
        String address = SpUtil.getShareData(SpConstants.serverAdressSharedName);
        if (address.length() == 0) {
            address = BaseApplication.getInstance().getString(com.x10_linked.cam.R.string.server_address);
        }
        return address.endsWith("/") ? address : address + "/";
    }

    public static String packageName(Context context) {
        return context.getPackageName();
    }

    /** The app's name as the launcher shows it. */
    public static String getInfoName(Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
