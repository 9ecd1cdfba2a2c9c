// Stand-in for BluetoothKit's SearchResponse (com.inuker.bluetooth.library, not served here). Called on the main thread.
package com.inuker.bluetooth.library.search.response;

import com.inuker.bluetooth.library.search.SearchResult;

public interface SearchResponse {

    void onSearchStarted();

    void onDeviceFounded(SearchResult device);

    /** The search ran its full time. */
    void onSearchStopped();

    /** The search was stopped early by stopSearch(). */
    void onSearchCanceled();
}
