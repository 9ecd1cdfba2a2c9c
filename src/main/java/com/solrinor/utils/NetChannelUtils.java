/*
 * Classifies the active network as one of the channel codes below and sets CHANNEL_NAME as a side
 * effect. getNetChannel queries ConnectivityManager on each call unless setCURRENT_CHANNEL has
 * stored a code. Once a code is stored, it is returned with no query.
 */
package com.solrinor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetChannelUtils {

    public static String CHANNEL_NAME = "";
    private static final String TAG = "NetChannelUtils";
    // 未知网络
    public static final int SIM_CHANNEL_UNKNOWN = -1;
    // 2G
    public static final int SIM_CHANNEL_G = 0;
    // 2.75G
    public static final int SIM_CHANNEL_E = 1;
    // 3.5G
    public static final int SIM_CHANNEL_H = 2;
    // 3G
    public static final int SIM_CHANNEL_3G = 3;
    // wifi
    public static final int WIFI_CHANNEL = 4;
    // 4G
    public static final int SIM_CHANNEL_4G = 5;
    // 未连接
    public static final int NOT_CHANNEL = -2;
    /**
     * -10 is the not-set marker that makes getNetChannel query the system; no channel code uses
     * it.
     */
    private static int CURRENT_CHANNEL = -10;

    public static void setCURRENT_CHANNEL(int CURRENT_CHANNEL) {
        // Only codes 0 and 1 are named 2G; every other code, including -1 and -2, is named '3G or
        // WIFI'.
        if (CURRENT_CHANNEL == SIM_CHANNEL_G || CURRENT_CHANNEL == SIM_CHANNEL_E) {
            NetChannelUtils.CHANNEL_NAME = "2G";
        } else {
            NetChannelUtils.CHANNEL_NAME = "3G or WIFI";
        }
        NetChannelUtils.CURRENT_CHANNEL = CURRENT_CHANNEL;
    }

    public static int getNetChannel(Context c) {
        if (CURRENT_CHANNEL == -10) {
            ConnectivityManager connMgr = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            // No active network, or background data turned off, counts as not connected (-2).
            if (activeInfo == null || !connMgr.getBackgroundDataSetting()) {
                CHANNEL_NAME = "当前无连接网络";
                return NOT_CHANNEL;
            }

            // 取当前chanel
            int channelType = activeInfo.getType();
            int type = activeInfo.getSubtype();
            // The result is computed fresh and not stored into CURRENT_CHANNEL, so later calls
            // query again.
            if (channelType == ConnectivityManager.TYPE_WIFI) {
                // wifi
                CHANNEL_NAME = "WIFI";
                return WIFI_CHANNEL;
            } else if (channelType == ConnectivityManager.TYPE_MOBILE) {
                // Maps subtypes: GPRS, CDMA and iDEN give 0; EDGE and 1xRTT give 1; UMTS gives 3;
                // the HSPA and EVDO families plus eHRPD give 2; LTE gives 5; any other subtype
                // gives -1.
                switch (type) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN: {
                        CHANNEL_NAME = "2G";
                        return SIM_CHANNEL_G;
                    }
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: {
                        CHANNEL_NAME = "2.75G";
                        return SIM_CHANNEL_E;
                    }
                    case TelephonyManager.NETWORK_TYPE_UMTS: {
                        CHANNEL_NAME = "3G";
                        return SIM_CHANNEL_3G;
                    }
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD: {
                        CHANNEL_NAME = "3.5G";
                        return SIM_CHANNEL_H;
                    }
                    case TelephonyManager.NETWORK_TYPE_LTE: {
                        CHANNEL_NAME = "4G";
                        return SIM_CHANNEL_4G;
                    }
                    default:
                        CHANNEL_NAME = "未知网络";
                        return SIM_CHANNEL_UNKNOWN;
                }
            } else {
                CHANNEL_NAME = "未知网络";
                return SIM_CHANNEL_UNKNOWN;
            }
        }
        return CURRENT_CHANNEL;
    }

}
