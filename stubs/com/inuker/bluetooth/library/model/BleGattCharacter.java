// Stand-in for BluetoothKit's BleGattCharacter (com.inuker.bluetooth.library, not served here).
package com.inuker.bluetooth.library.model;

import java.util.UUID;

/** A GATT characteristic; property holds BluetoothGattCharacteristic.PROPERTY_* bits. */
public class BleGattCharacter {

    private final UUID uuid;
    private final int property;

    public BleGattCharacter(UUID uuid, int property) {
        this.uuid = uuid;
        this.property = property;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getProperty() {
        return property;
    }
}
