// Stand-in for BluetoothKit's BleConnectResponse (com.inuker.bluetooth.library, not served here). Called on the main thread.
package com.inuker.bluetooth.library.connect.response;

import com.inuker.bluetooth.library.model.BleGattProfile;

public interface BleConnectResponse {

    /** code 0 means connected, with the device's services in profile; otherwise profile is null. */
    void onResponse(int code, BleGattProfile profile);
}
