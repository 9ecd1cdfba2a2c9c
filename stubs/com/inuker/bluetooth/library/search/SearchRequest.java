// Stand-in for BluetoothKit's SearchRequest (com.inuker.bluetooth.library, not served here).
package com.inuker.bluetooth.library.search;

/** How long a search runs. */
public class SearchRequest {

    private final int duration;

    private SearchRequest(int duration) {
        this.duration = duration;
    }

    /** Total search time in ms. */
    public int getDuration() {
        return duration;
    }

    public static class Builder {
        private int duration;

        /** Adds a BLE scan of the given ms; several add up. */
        public Builder searchBluetoothLeDevice(int duration) {
            this.duration += duration;
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(duration);
        }
    }
}
