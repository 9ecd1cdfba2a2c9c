/*
 * Shared SharedPreferences name and key strings, gathered in one place so that every reader and
 * writer uses exactly the same text. The stored data is found by these literal values, so changing
 * one, even a misspelling such as "serverAdress", leaves previously saved entries unreachable
 * under the new key. Field names do not always match their values, for example dev_service maps to
 * "dev_or_ap" and PREF_DISPLAY_MODE to "list_mode", so look up the value, not the name, when
 * checking stored data.
 */
package com.camera.constants;

/**
 * 所有SharePreference的公用字符串
 */
public class SpConstants {

    public static final String PREF_USERINFO = "userName_userpass"; //登录用户名，密码
    public static final String USER_ID = "USER_id";//用户ID
    public static final String USER_PASS = "user_pass";//用户密码

    //-----------------------程序配置---------------------
    public static final String deviceConfigName = "DeviceConfig";//设备信息
    /**
     * The value, not the field name, is what ends up in storage.
     */
    public static final String dev_service = "dev_or_ap";
    public static final String x10BindType = "x10BindType";//小安派绑定模式
    public static final String mode = "mode";//服务前缀
    public static final String des_key = "des_key";
    public static final String modLocalPub = "modLocalPub";
    public static String expLocalPub = "expLocalPub";
    public static final String mac = "mac";
    public static final String relWeixin = "relWeixin";
    public static final String key_time = "key_time";
    public static final String expServerPub = "expServerPub";
    public static final String modServerPub = "modServerPub";
    public static final String login_data = "login_data";
    public static final String cloudTipOpen = "cloudTipOpen";



    /**
     * Each key needs a unique value, or two settings would overwrite each other.
     */
    public static final String showFreeDialog = "showFreeDialog";
    public static final String serverAdressSharedName = "serverAdress";//服务器地址
    public static final String DEVICE_MODEL_NAME = "deviceModelName";//设备型号名称
    public static final String TOKEN = "token";//token
    public static final String pushNotificationRingPath = "pushNotificationRingPath";//推送通知铃声路径
    public static final String pushMessageNoDisturbing = "pushMessageNoDisturbing";//推送通知 免打扰模式

    public static final String PREF_DISPLAY_MODE = "list_mode"; // 展示模式
    public static final String deviceListInfo = "deviceListInfo"; // 设备列表
    public static final String userJsonInfo = "userJsonInfo"; // 用户信息

    public static final String WIFI_NAME = "wifiName";
    public static final String WIFI_PASS = "wifiPass";
    public static final String showLockPopup = "showLockPopup";
    public static final String showShareExp= "showShareExp";
    public static final  String privacy_policy_login="privacy_policy_login";
}
