// Stand-in for BluetoothKit's SearchResult (com.inuker.bluetooth.library, not served here).
package com.inuker.bluetooth.library.search;

/** One device heard during a search, with its advertising record. */
public class SearchResult {

    private final String name;
    private final String address;
    public byte[] scanRecord;

    public SearchResult(String name, String address, byte[] scanRecord) {
        this.name = name;
        this.address = address;
        this.scanRecord = scanRecord;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
