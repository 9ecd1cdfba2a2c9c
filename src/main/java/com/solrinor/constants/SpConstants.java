/*
 * Defines string names for SharedPreferences files and the keys stored in them. Several values
 * differ from their field names, so stored data must be read through these fields rather than by
 * retyping the names.
 */
package com.solrinor.constants;

/**
 * 常量类
 * 
 */
public class SpConstants {
	/* sharedpreference 名称 */
	public static final String PREF_USERINFO = "userName_userpass";

	/**
	 * Keys for the saved user id, password and token.
	 */
	public static final String USER_ID = "USER_id";
	public static final String USER_PASS = "user_pass";
	public static final String TOKEN = "token";
	public static final String PREF_DISPLAY_MODE = "list_mode";
	public static final String deviceConfigName = "DeviceConfig";
	public static final String deviceListInfo = "deviceListInfo";// 缓存设备列表的sharedperference
	public static final String key_time = "key_time";
	public static final String userJsonInfo = "userJsonInfo";// 缓存用户的sharedperference
	public static final String login_data = "login_data";
	public static final String streamId = "streamId";
	public static final String WIFI_NAME = "wifiName";
	/**
	 * The stored name is "serverAdress", spelled as written here.
	 */
	public static final String serverAdressSharedName = "serverAdress";
	public static final String WIFI_PASS = "wifiPass";
	public static final String mac = "mac";
	public static final String relWeixin = "relWeixin";	// 解绑修改该设备是否开启微信推送
	public static final String des_key = "des_key";
	public static final String mode = "mode";
	public static final String privacy_policy_login = "privacy_policy_login";
	public static final String pushNotificationRingPath = "pushNotificationRingPath";
	public static final String pushMessageNoDisturbing = "pushMessageNoDisturbing";
	public static final String bitRate = "bitRate";
	public static final String showLockPopup = "showLockPopup";
	/**
	 * The key stored on disk is "dev_or_ap", not the field name.
	 */
	public static final String dev_service = "dev_or_ap";
	public static final String showIndex = "showIndex";
	public static final String showMore = "showMore";
	public static final String showCloud = "showCloud";
	public static final String advViewInterval = "advViewInterval";
	public static final String advViewCount = "advViewCount";
	public static final String showGateway = "showGateway";

	/**
	 * This field is not final, unlike every other field here, so code can reassign it at runtime.
	 */
	public static String expLocalPub= "expLocalPub";
	public static final String modLocalPub = "modLocalPub";

	/**
	 * The server entries, like the local ones above, are plain key names; each value matches its
	 * field name.
	 */
	public static final String modServerPub = "modServerPub";
	public static final String expServerPub = "expServerPub";
	
}
