package com.camera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Joins a camera's hotspot on Android 10 and later (network request for one Wi-Fi network).
 */
public class WIFIHotUtils {
    private static final WIFIHotUtils instance = new WIFIHotUtils();
    private ConnectivityManager cm;
    private ConnectivityManager.NetworkCallback networkCallback;

    public static WIFIHotUtils getInstance() {
        return instance;
    }

    public ConnectivityManager getCm() {
        return cm;
    }

    /**
     * Asks the system to join ssid with password pwd (WPA2, or open when pwd is empty); callback
     * hears when the network is up. The hotspot has no internet, so that is not required.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public synchronized void changeToWifiQ(Context context, String ssid, String pwd, ConnectivityManager.NetworkCallback callback) {
        unRegisterNetWork();
        WifiNetworkSpecifier.Builder builder = new WifiNetworkSpecifier.Builder().setSsid(ssid);
        if (pwd != null && pwd.length() > 0) {
            builder.setWpa2Passphrase(pwd);
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .setNetworkSpecifier(builder.build())
                .build();
        cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkCallback = callback;
        cm.requestNetwork(request, callback);
    }

    /** Leaves the hotspot: unbinds the process from it and drops the request. */
    public synchronized void unRegisterNetWork() {
        if (cm == null) {
            return;
        }
        cm.bindProcessToNetwork(null);
        if (networkCallback != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            networkCallback = null;
        }
    }
}
