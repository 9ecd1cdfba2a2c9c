/*
 * Classifies the active network into an integer channel code and sets a matching text label in
 * CHANNEL_NAME. getNetChannel asks ConnectivityManager on every call unless setCURRENT_CHANNEL has
 * stored an override; in that case it returns the stored value, and CHANNEL_NAME keeps the label
 * setCURRENT_CHANNEL chose. Mobile connections are graded by their TelephonyManager subtype.
 */
package com.camera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetChannelUtils {

	private static final String TAG = "NetChannelUtils";

	/**
	 * 2Gnet
	 */
	public static final int SIM_CHANNEL_G = 0;

	/**
	 * 2.75Gnet
	 */
	public static final int SIM_CHANNEL_E = 1;

	/**
	 * 3.5Gnet
	 */
	public static final int SIM_CHANNEL_H = 2;

	/**
	 * 3Gnet
	 */
	public static final int SIM_CHANNEL_3G = 3;
	public static final int WIFI_CHANNEL = 4;

	/**
	 * 4Gnet
	 */
	public static final int SIM_CHANNEL_4G = 5;

	/**
	 * Shared mutable label, rewritten as a side effect by both getNetChannel and
	 * setCURRENT_CHANNEL; it reflects whichever ran last.
	 */
	public static String CHANNEL_NAME = "";

	/**
	 * 未知网络
	 */
	public static final int SIM_CHANNEL_UNKNOWN = -1;

	public static final int NOT_CHANNEL = -2;

	/**
	 * -10 marks that no override is set; any other stored value makes getNetChannel skip the live
	 * lookup.
	 */
	private static int CURRENT_CHANNEL = -10;

	/**
	 * 获取当前的网络类型，已通过setCURRENT_CHANNEL设置时直接返回设置的值
	 *
	 * @param context
	 * @return NOT_CHANNEL：没有网络 WIFI_CHANNEL：wifi网络 SIM_CHANNEL_*：移动网络
	 */
	public static int getNetChannel(Context context) {
		// Example: after setCURRENT_CHANNEL(WIFI_CHANNEL), every call returns 4 without touching
		// the system service.
		if (CURRENT_CHANNEL == -10) {
			int netType = NOT_CHANNEL;
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			// A disabled background-data setting is treated the same as having no network at all.
			if (info == null || !manager.getBackgroundDataSetting()) {
				CHANNEL_NAME = "当前无连接网络";
				return NOT_CHANNEL;
			}

			int nType = info.getType();
			int nSubType = info.getSubtype();
			// Wi-Fi returns before the subtype is read, since the subtype only grades mobile
			// connections.
			if (nType == ConnectivityManager.TYPE_WIFI) {
				CHANNEL_NAME = "WIFI";
				return WIFI_CHANNEL;
			}
			if (nType == ConnectivityManager.TYPE_MOBILE) {
				if (nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_CDMA
						|| nSubType == TelephonyManager.NETWORK_TYPE_IDEN) { // 2G
					CHANNEL_NAME = "2G";
					netType = SIM_CHANNEL_G;
				} else if (nSubType == TelephonyManager.NETWORK_TYPE_EDGE || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT) {
					CHANNEL_NAME = "2.75G";
					netType = SIM_CHANNEL_E;
				} else if (nSubType == TelephonyManager.NETWORK_TYPE_UMTS) {
					CHANNEL_NAME = "3G";
					netType = SIM_CHANNEL_3G;
				} else if (nSubType == TelephonyManager.NETWORK_TYPE_HSDPA // 3.5G
						|| nSubType == TelephonyManager.NETWORK_TYPE_HSUPA || nSubType == TelephonyManager.NETWORK_TYPE_HSPA
						|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A
						|| nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD
						|| nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
					CHANNEL_NAME = "3.5G";
					netType = SIM_CHANNEL_H;
				} else if (nSubType == TelephonyManager.NETWORK_TYPE_LTE) { // 4G
					CHANNEL_NAME = "4G";
					netType = SIM_CHANNEL_4G;
					return netType;
				} else {
					CHANNEL_NAME = "未知网络";
					netType = SIM_CHANNEL_UNKNOWN;
					return netType;
				}
			} else {
				// Any non-Wi-Fi, non-mobile connection type, such as Ethernet, is reported as
				// unknown.
				CHANNEL_NAME = "未知网络";
				netType = SIM_CHANNEL_UNKNOWN;
				return netType;
			}
			// Reached only from the 2G, 2.75G, 3G and 3.5G branches; the other branches return
			// early.
			return netType;
		} else {
			return CURRENT_CHANNEL;
		}
	}

	/**
	 * Labels are coarser than getNetChannel's: G and E give "2G", and every other code,
	 * NOT_CHANNEL included, gives "3G or WIFI". Passing -10 turns live lookup back on.
	 */
	public static void setCURRENT_CHANNEL(int cURRENT_CHANNEL) {
		if (cURRENT_CHANNEL == SIM_CHANNEL_G || cURRENT_CHANNEL == SIM_CHANNEL_E) {
			CHANNEL_NAME = "2G";
		} else {
			CHANNEL_NAME = "3G or WIFI";
		}
		CURRENT_CHANNEL = cURRENT_CHANNEL;
	}
}
