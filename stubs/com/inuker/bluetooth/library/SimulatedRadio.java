// Part of the BluetoothKit stand-in (com.inuker.bluetooth.library, not served here): the simulated radio that BluetoothClient talks to.
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The peripherals in range. Tests and the device stand-in add peripherals here; BluetoothClient
 * searches, connects, writes and subscribes through it. Writes reach a peripheral's handler on
 * the radio thread; its notifications reach subscribed clients on the main thread.
 */
public final class SimulatedRadio {

    /** Answers a write to one of the peripheral's characteristics; may call peripheral.notifyValue. */
    public interface WriteHandler {
        void onWrite(Peripheral peripheral, UUID service, UUID character, byte[] value);
    }

    /** A device in range: its name, MAC, advertising record and GATT services. */
    public static final class Peripheral {
        private final String name;
        private final String mac;
        private final byte[] scanRecord;
        private final List<BleGattService> services;
        private final WriteHandler handler;

        public Peripheral(String name, String mac, byte[] scanRecord, List<BleGattService> services, WriteHandler handler) {
            this.name = name;
            this.mac = mac;
            this.scanRecord = scanRecord.clone();
            this.services = new ArrayList<>(services);
            this.handler = handler;
        }

        public String getName() {
            return name;
        }

        public String getMac() {
            return mac;
        }

        public byte[] getScanRecord() {
            return scanRecord.clone();
        }

        public List<BleGattService> getServices() {
            return services;
        }

        /** Sends value to every client subscribed to this characteristic. */
        public void notifyValue(UUID service, UUID character, byte[] value) {
            for (Subscription s : subscriptions(mac, service, character)) {
                s.client.deliver(mac, s.response, service, character, Arrays.copyOf(value, value.length));
            }
        }
    }

    static final class Subscription {
        final BluetoothClient client;
        final String mac;
        final UUID service;
        final UUID character;
        final BleNotifyResponse response;

        Subscription(BluetoothClient client, String mac, UUID service, UUID character, BleNotifyResponse response) {
            this.client = client;
            this.mac = mac;
            this.service = service;
            this.character = character;
            this.response = response;
        }
    }

    private static final Map<String, Peripheral> PERIPHERALS = new LinkedHashMap<>();
    private static final List<Subscription> SUBSCRIPTIONS = new ArrayList<>();
    private static final List<BluetoothClient> SEARCHING = new ArrayList<>();
    private static final ExecutorService RADIO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "ble-radio");
        t.setDaemon(true);
        return t;
    });

    private SimulatedRadio() {
    }

    /** Puts a peripheral in range (replacing one with the same MAC); running searches hear it. */
    public static void add(Peripheral peripheral) {
        List<BluetoothClient> searching;
        synchronized (SimulatedRadio.class) {
            PERIPHERALS.put(peripheral.mac, peripheral);
            searching = new ArrayList<>(SEARCHING);
        }
        for (BluetoothClient client : searching) {
            client.found(peripheral);
        }
    }

    /** Takes a peripheral out of range; its subscriptions end. */
    public static synchronized void remove(String mac) {
        PERIPHERALS.remove(mac);
        SUBSCRIPTIONS.removeIf(s -> s.mac.equals(mac));
    }

    public static synchronized void clear() {
        PERIPHERALS.clear();
        SUBSCRIPTIONS.clear();
    }

    public static synchronized Peripheral get(String mac) {
        return PERIPHERALS.get(mac);
    }

    static synchronized List<Peripheral> all() {
        return new ArrayList<>(PERIPHERALS.values());
    }

    static synchronized void searching(BluetoothClient client, boolean on) {
        SEARCHING.remove(client);
        if (on) {
            SEARCHING.add(client);
        }
    }

    static synchronized void subscribe(Subscription subscription) {
        SUBSCRIPTIONS.add(subscription);
    }

    static synchronized void unsubscribe(BluetoothClient client, String mac) {
        SUBSCRIPTIONS.removeIf(s -> s.client == client && s.mac.equals(mac));
    }

    private static synchronized List<Subscription> subscriptions(String mac, UUID service, UUID character) {
        List<Subscription> list = new ArrayList<>();
        for (Subscription s : SUBSCRIPTIONS) {
            if (s.mac.equals(mac) && s.service.equals(service) && s.character.equals(character)) {
                list.add(s);
            }
        }
        return list;
    }

    /** Hands a written value to the peripheral's handler on the radio thread. */
    static void write(Peripheral peripheral, UUID service, UUID character, byte[] value) {
        if (peripheral.handler != null) {
            byte[] copy = Arrays.copyOf(value, value.length);
            RADIO.execute(() -> peripheral.handler.onWrite(peripheral, service, character, copy));
        }
    }
}
