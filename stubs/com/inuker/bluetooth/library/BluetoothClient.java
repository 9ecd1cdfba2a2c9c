// Stand-in for BluetoothKit's BluetoothClient (com.inuker.bluetooth.library, not served here): a BLE client over SimulatedRadio.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Searches, connects, writes and subscribes to the peripherals of SimulatedRadio. Every answer
 * comes on the main thread; code 0 is success, -1 failure.
 */
public class BluetoothClient {

    private static final int SUCCESS = 0;
    private static final int FAILED = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> connected = new HashSet<>();
    private final Map<String, Object> tokens = new HashMap<>();
    private SearchResponse search;
    private final Runnable searchEnd = () -> {
        SearchResponse response = search;
        if (response != null) {
            endSearch();
            response.onSearchStopped();
        }
    };

    /**
     * The context is ignored in this stub; the library's client uses it to reach the system
     * Bluetooth service.
     */
    public BluetoothClient(Context context) {
    }

    /** Reports every peripheral in range once (and those added meanwhile), then stops after the request's time. */
    public void search(SearchRequest request, SearchResponse response) {
        if (search != null) {
            stopSearch();
        }
        search = response;
        main.post(response::onSearchStarted);
        for (SimulatedRadio.Peripheral p : SimulatedRadio.all()) {
            found(p);
        }
        SimulatedRadio.searching(this, true);
        main.postDelayed(searchEnd, request.getDuration());
    }

    public void stopSearch() {
        SearchResponse response = search;
        if (response != null) {
            endSearch();
            main.post(response::onSearchCanceled);
        }
    }

    private void endSearch() {
        search = null;
        main.removeCallbacks(searchEnd);
        SimulatedRadio.searching(this, false);
    }

    void found(SimulatedRadio.Peripheral p) {
        main.post(() -> {
            SearchResponse response = search;
            if (response != null) {
                response.onDeviceFounded(new SearchResult(p.getName(), p.getMac(), p.getScanRecord()));
            }
        });
    }

    public void connect(String mac, BleConnectResponse response) {
        SimulatedRadio.Peripheral p = SimulatedRadio.get(mac);
        // An unknown MAC fails at once with -1 in this stub, whereas the library tries to reach
        // the device over the air, and its failures can carry other codes, such as a timeout.
        if (p == null) {
            post(mac, () -> response.onResponse(FAILED, null));
            return;
        }
        synchronized (connected) {
            connected.add(mac);
        }
        post(mac, () -> response.onResponse(SUCCESS, new BleGattProfile(p.getServices())));
    }

    public void disconnect(String mac) {
        synchronized (connected) {
            connected.remove(mac);
        }
        SimulatedRadio.unsubscribe(this, mac);
    }

    /** Subscribes to a characteristic that has the notify or indicate property. */
    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BleGattCharacter c = character(mac, service, character);
        if (c == null || (c.getProperty() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
            post(mac, () -> response.onResponse(FAILED));
            return;
        }
        SimulatedRadio.subscribe(new SimulatedRadio.Subscription(this, mac, service, character, response));
        post(mac, () -> response.onResponse(SUCCESS));
    }

    /** Writes to a characteristic that has a write property; the peripheral's handler gets the value. */
    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BleGattCharacter c = character(mac, service, character);
        if (c == null || (c.getProperty() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
            post(mac, () -> response.onResponse(FAILED));
            return;
        }
        // Success is posted before the peripheral's handler has run; the library answers a write
        // only after the GATT write has completed.
        post(mac, () -> response.onResponse(SUCCESS));
        SimulatedRadio.write(SimulatedRadio.get(mac), service, character, value);
    }

    /** Drops the answers and notifications for mac not yet delivered (the stand-in has one queue, so any type clears all). */
    public void clearRequest(String mac, int type) {
        main.removeCallbacksAndMessages(token(mac));
    }

    /** The characteristic, when mac is connected and still in range. */
    private BleGattCharacter character(String mac, UUID service, UUID character) {
        synchronized (connected) {
            if (!connected.contains(mac)) {
                return null;
            }
        }
        SimulatedRadio.Peripheral p = SimulatedRadio.get(mac);
        if (p == null) {
            return null;
        }
        for (BleGattService s : p.getServices()) {
            if (s.getUUID().equals(service)) {
                for (BleGattCharacter c : s.getCharacters()) {
                    if (c.getUuid().equals(character)) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    void deliver(String mac, BleNotifyResponse response, UUID service, UUID character, byte[] value) {
        post(mac, () -> response.onNotify(service, character, value));
    }

    private synchronized Object token(String mac) {
        return tokens.computeIfAbsent(mac, k -> new Object());
    }

    private void post(String mac, Runnable r) {
        main.postAtTime(r, token(mac), SystemClock.uptimeMillis());
    }
}
