package com.camera.ethBind;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds wired cameras on the LAN over UDP and hands the chosen one its bind code.
 * <p>
 * Each message is one JSON datagram. The app sends {"cmd":"search","seq":n} to the broadcast
 * address; each camera answers the sender with {"cmd":"search_ack","sid":id}. To bind, the app
 * sends {"cmd":"bind","sid":id,"code":smartCode} to the camera's address, which answers
 * {"cmd":"bind_ack","sid":id} and then registers with the server under that code.
 * <p>
 * The broadcast address and the cameras' port come from the system properties
 * {@value #HOST_PROPERTY} (default 255.255.255.255) and {@value #PORT_PROPERTY} (default 18630).
 */
public class EthernetBindLib {
    private static final String TAG = "EthernetBindLib";
    public static final String HOST_PROPERTY = "cam.lan.host";
    public static final String PORT_PROPERTY = "cam.ethbind.port";
    /** How long a search waits for answers, in ms. */
    private static final int SEARCH_WAIT = 2000;

    private final Map<String, DevInfoBean> devicesMap = new LinkedHashMap<>();
    private DatagramSocket socket;
    private Thread receiveThread;

    private static String host() {
        return System.getProperty(HOST_PROPERTY, "255.255.255.255");
    }

    private static int port() {
        return Integer.parseInt(System.getProperty(PORT_PROPERTY, "18630"));
    }

    /**
     * Opens the socket and starts collecting the cameras' answers.
     */
    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            socket = new DatagramSocket();
            socket.setBroadcast(true);
        } catch (SocketException e) {
            Log.e(TAG, "open failed", e);
            socket = null;
            return;
        }
        final DatagramSocket s = socket;
        receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[1024];
                while (!s.isClosed()) {
                    DatagramPacket packet = new DatagramPacket(buf, buf.length);
                    try {
                        s.receive(packet);
                    } catch (IOException e) {
                        break;
                    }
                    onAnswer(packet);
                }
            }
        }, TAG);
        receiveThread.start();
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        receiveThread = null;
    }

    private void onAnswer(DatagramPacket packet) {
        try {
            JSONObject json = new JSONObject(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
            String cmd = json.optString("cmd");
            String sid = json.optString("sid");
            if ("search_ack".equals(cmd) && sid.length() > 0) {
                DevInfoBean bean = new DevInfoBean();
                bean.setSid(sid);
                bean.setIp(packet.getAddress().getHostAddress());
                synchronized (devicesMap) {
                    devicesMap.put(sid, bean);
                }
            } else if ("bind_ack".equals(cmd)) {
                Log.i(TAG, "bind accepted by " + sid);
            }
        } catch (JSONException e) {
            Log.w(TAG, "bad answer from " + packet.getAddress());
        }
    }

    public void clearDevicesMap() {
        synchronized (devicesMap) {
            devicesMap.clear();
        }
    }

    /**
     * Broadcasts a search tagged with data, then waits for the answers. Runs on a worker thread;
     * nothing is sent before start or after stop.
     */
    public void sendBrocastData(String data) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "search");
            json.put("seq", data);
            send(json, host());
            Thread.sleep(SEARCH_WAIT);
        } catch (JSONException e) {
            Log.e(TAG, "search", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The cameras that answered since the map was last cleared.
     */
    public List<DevInfoBean> getDevices() {
        synchronized (devicesMap) {
            return new ArrayList<>(devicesMap.values());
        }
    }

    /**
     * Sends the bind code to the camera at ip. Returns at once; the datagram goes out on its own
     * thread.
     */
    public void sendUdpData(final String ip, final String smartCode, final String sid) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("cmd", "bind");
                    json.put("sid", sid);
                    json.put("code", smartCode);
                    send(json, ip);
                } catch (JSONException e) {
                    Log.e(TAG, "bind", e);
                }
            }
        }).start();
    }

    private void send(JSONObject json, String address) {
        DatagramSocket s;
        synchronized (this) {
            s = socket;
        }
        if (s == null) {
            return;
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        try {
            s.send(new DatagramPacket(bytes, bytes.length, InetAddress.getByName(address), port()));
        } catch (IOException e) {
            Log.e(TAG, "send to " + address + " failed", e);
        }
    }
}
