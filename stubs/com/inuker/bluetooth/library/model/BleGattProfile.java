// Stand-in for BluetoothKit's BleGattProfile (com.inuker.bluetooth.library, not served here).
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;

/** The services a connected device offers. */
public class BleGattProfile {

    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = new ArrayList<>(services);
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
