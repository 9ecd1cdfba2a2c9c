package com.camera.socket.ble;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;

/**
 * Holds the one BluetoothClient the app shares for BLE search, connect and GATT traffic.
 */
public class BleClientManager {

    private static BluetoothClient mClient;

    public static BluetoothClient getClient(Context context) {
        if (mClient == null) {
            synchronized (BleClientManager.class) {
                if (mClient == null) {
                    mClient = new BluetoothClient(context.getApplicationContext());
                }
            }
        }
        return mClient;
    }
}
