package com.camera.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

/**
 * Joins a camera's hotspot before Android 10 (saved network of WifiManager).
 */
public class WifiApUtils {

    public interface CallBack {
        void connectResult(boolean isSuccess);
    }

    /**
     * Adds ssid (WPA2 with pwd, or open when pwd is empty) and switches to it; callBack hears
     * whether the switch was accepted.
     */
    @SuppressWarnings("deprecation")
    public static void connectWifiApByNameAndPwd(Context context, String ssid, String pwd, CallBack callBack) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (pwd == null || pwd.length() == 0) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + pwd + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        }
        int netId = wifiManager.addNetwork(config);
        boolean ok = netId != -1 && wifiManager.disconnect() && wifiManager.enableNetwork(netId, true)
                && wifiManager.reconnect();
        if (callBack != null) {
            callBack.connectResult(ok);
        }
    }
}
