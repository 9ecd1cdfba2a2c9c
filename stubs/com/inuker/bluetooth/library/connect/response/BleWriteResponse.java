// Stand-in for BluetoothKit's BleWriteResponse (com.inuker.bluetooth.library, not served here). Called on the main thread.
package com.inuker.bluetooth.library.connect.response;

public interface BleWriteResponse {

    /** code 0 means the device took the value. */
    void onResponse(int code);
}
