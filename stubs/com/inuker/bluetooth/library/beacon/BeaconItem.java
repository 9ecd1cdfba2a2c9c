// Stand-in for BluetoothKit's BeaconItem (com.inuker.bluetooth.library, not served here).
package com.inuker.bluetooth.library.beacon;

/** One AD structure of an advertising record: its type (0xFF = manufacturer data) and the bytes after the type. */
public class BeaconItem {

    public int type;
    public byte[] bytes;

    public BeaconItem(int type, byte[] bytes) {
        this.type = type;
        this.bytes = bytes;
    }
}
