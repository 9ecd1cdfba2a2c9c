/*
 * Runs one pairing session at a time through the shared api instance. config() stores the
 * SmartConfig. start() replaces any running session with a new LocalService and, when the config
 * has a built payload, a sender thread; stop() and release() tear both down. Every public method
 * synchronizes on the instance, so a start and a stop cannot interleave. The sender thread reads
 * no field of this class: it watches the LocalService it was given and ends when that service is
 * no longer initialised, has timed out, or the thread is interrupted.
 */
package android.goscam.smartconn;

import android.content.Context;
import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Smart connection: while it runs, the built SmartConfig is broadcast once a second, and
 * LocalService searches the LAN for cameras and reports the one whose serial equals the config
 * code. The broadcast goes where LocalService sends (settings cam.lan.host, cam.goscam.sendPort).
 */
public class SmartConnection {
    private static final String TAG = "SmartConnection";
    public static final SmartConnection api = new SmartConnection();

    public interface SmartConnectionCallback {
        void onSmartConnnectionMatched(String p2pUid, boolean success, long elapse);

        void onSmartConnnectionTimeout(String stamp);
    }

    private SmartConfig config;
    private LocalService localService;
    private Thread sender;

    public synchronized SmartConfig getConfig() {
        return config;
    }

    public synchronized void config(SmartConfig config) {
        this.config = config;
    }

    /**
     * Starts the search and the config broadcast for timeoutSec seconds; mode names the pairing
     * mode in the log.
     */
    public synchronized void start(Context context, String mode, int timeoutSec, SmartConnectionCallback callback) {
        // The earlier session's service is released and its sender interrupted before the new
        // session is built.
        stop();
        Log.i(TAG, "smart connection start, mode " + mode + ", " + timeoutSec + " s");
        final LocalService service = new LocalService(context, config != null ? config.code : null, timeoutSec, callback);
        service.restart();
        localService = service;
        // The payload is null when there is no config or build() was never called. In that case
        // only the search runs, until the timeout or stop().
        final byte[] payload = config != null ? config.payload : null;
        if (payload == null) {
            return;
        }
        sender = new Thread("SmartConfig-send") {
            @Override
            public void run() {
                DatagramSocket socket = null;
                try {
                    // Uses the limited broadcast address and port 8628 when the system properties
                    // are unset. A host name that cannot be resolved lands in the generic catch
                    // and ends the sender.
                    InetAddress host = InetAddress.getByName(System.getProperty("cam.lan.host", "255.255.255.255"));
                    int port = Integer.getInteger("cam.goscam.sendPort", 8628);
                    socket = new DatagramSocket();
                    socket.setBroadcast(true);
                    // The checks run before each send, so a stop() during the one-second sleep
                    // interrupts it and exits through the InterruptedException branch.
                    while (service.isInit() && !service.isTimeout() && !isInterrupted()) {
                        socket.send(new DatagramPacket(payload, payload.length, host, port));
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                    Log.i(TAG, "config broadcast stopped");
                } catch (Exception e) {
                    Log.w(TAG, "config broadcast failed: " + e);
                } finally {
                    if (socket != null) {
                        socket.close();
                    }
                }
            }
        };
        sender.start();
    }

    public synchronized void stop() {
        if (localService != null) {
            localService.release();
            localService = null;
        }
        if (sender != null) {
            // The sender is interrupted but not joined, so it may still be closing its socket
            // after stop() returns.
            sender.interrupt();
            sender = null;
        }
    }

    public synchronized void release() {
        stop();
        // Unlike stop(), this also drops the config, so a later start() searches but broadcasts
        // nothing until config() is called again.
        config = null;
    }
}
