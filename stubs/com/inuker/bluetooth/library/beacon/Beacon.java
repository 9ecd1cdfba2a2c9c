// Stand-in for BluetoothKit's Beacon (com.inuker.bluetooth.library, not served here): splits an advertising record.
package com.inuker.bluetooth.library.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parses an advertising record made of AD structures [length][type][length - 1 data bytes],
 * up to the first zero length or the end of the record.
 */
public class Beacon {

    public List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
        if (scanRecord == null) {
            return;
        }
        int i = 0;
        while (i < scanRecord.length) {
            int length = scanRecord[i] & 0xFF;
            if (length == 0 || i + length >= scanRecord.length) {
                break;
            }
            int type = scanRecord[i + 1] & 0xFF;
            mItems.add(new BeaconItem(type, Arrays.copyOfRange(scanRecord, i + 2, i + 1 + length)));
            i += length + 1;
        }
    }
}
