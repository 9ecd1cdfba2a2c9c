// Stand-in for BluetoothKit's BleNotifyResponse (com.inuker.bluetooth.library, not served here). Called on the main thread.
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    /** code 0 means the subscription is on. */
    void onResponse(int code);
}
