package com.x10_linked.cam.standin;

// Stand-in for a camera (or gateway) that is not on the network yet: just made or reset, it
// waits for a Wi-Fi name, password and code through the channels the app's add-device wizard
// uses, and once a network in its reach (wifi) takes that name and password it joins it, leaves
// pairing and reports to the backend stand-in with the code (BindApi.report); the backend binds
// it when the app polls that code. Its channels, each on a free port of this machine that it
// names in a setting (the app's fixed addresses point here through cam.lan.host / cam.ap.host):
//   SmartLink   UDP on cam.smartlink.port: the lengths of the datagrams that the app's smartstruct
//               sends carry "ssid \1 password \1 code 1" (guide 700-703, 0x300 + version, 0x200 +
//               count, then 0x100 + index / 0x400 + byte, the last byte the XOR check);
//   sound wave  hear(): the samples the phone plays (the host hands them on), the V3s tones of
//               OutAudio (22050 Hz, 100 ms tones: begin 6400, end 6600, gap 7000, nibble n at
//               7000 + 200 (n + 1)) carrying [open][code][ssid][password][CRC32 byte];
//   QR          look(): the phone's screen, read with zxing: {"s": ssid, "p": password, "c": code};
//   hotspot     TCP on cam.ap.port (45678 on a camera): 12-byte little-endian header (command
//               0x415000xx, length, version 1) + JSON: 03 its log, 02 the networks in its reach
//               (names base64), 01 bind {s, p base64, c};
//   Bluetooth   (bind method "6") a peripheral on the BluetoothKit stand-in's SimulatedRadio,
//               advertising code 0x4A48, its model and the last 4 characters of its sid; writes
//               [command, ack, msgid, length LE16] + base64 JSON: 03 its sid, 02 the networks
//               (notified in parts [02, part, parts, length LE16, text]), 01 bind {s, p, c};
//   wired       (bind method "eth") on the LAN already, UDP on cam.ethbind.port: answers the
//               search of EthernetBindLib and reports with the code that its bind carries;
//   4G          (bind method "4") connect4g(): its SIM comes online, it reports with its sid.

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.inuker.bluetooth.library.SimulatedRadio;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

public class CameraPairing {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final int AP_LOG = 0x41500003, AP_LIST = 0x41500002, AP_BIND = 0x41500001;

    public final String sid, bindMethod;
    /** The Bluetooth address of a device of bind method "6", or null. */
    public final String mac;
    private final BackendServer server;
    private final Map<String, String> networks = new LinkedHashMap<>(); // in reach: name -> password
    private final StringBuilder log = new StringBuilder();
    private DatagramSocket smartLink, wired;
    private ServerSocket hotspot;
    private volatile String joined, code;

    /**
     * A device the maker made with its bind method ("1".."6", "eth" wired), powered on and waiting
     * for its network; trial: a cloud trial comes with it.
     */
    public CameraPairing(BackendServer server, String sid, String bindMethod, boolean trial) throws IOException {
        this.server = server;
        this.sid = sid;
        this.bindMethod = bindMethod;
        server.binds.made(sid, bindMethod, trial);
        note("reset, waiting for a network");
        mac = bindMethod.equals("6") ? "C0:FF:EE:" + sid.substring(sid.length() - 4, sid.length() - 2) + ":"
                + sid.substring(sid.length() - 2) + ":01" : null;
        if (bindMethod.equals("eth")) {
            wired = open("cam.ethbind.port", this::wired);
        } else if (mac != null) {
            SimulatedRadio.add(new SimulatedRadio.Peripheral("IPC", mac, advertising(),
                    Arrays.asList(new BleGattService(SERVICE, Arrays.asList(new BleGattCharacter(WRITE, 0x8 | 0x4),
                            new BleGattCharacter(NOTIFY, 0x10)))), this::onBle));
        } else if (!bindMethod.equals("4")) {
            smartLink = open("cam.smartlink.port", this::smartLink);
            hotspot = new ServerSocket(0);
            System.setProperty("cam.ap.port", String.valueOf(hotspot.getLocalPort()));
            thread("hotspot", this::hotspot);
        }
    }

    /** A Wi-Fi network in the device's reach ("" password: open). */
    public synchronized CameraPairing wifi(String ssid, String password) {
        networks.put(ssid, password);
        return this;
    }

    /** The network the device joined, or null while it waits. */
    public String joined() {
        return joined;
    }

    /** The code the device reported with, or null. */
    public String code() {
        return code;
    }

    /** The 4G device's SIM connects: it is online and reports with its sid. */
    public void connect4g() {
        online("4G", sid);
    }

    /** Leaves pairing: its ports close and it stops advertising. */
    public void stop() {
        for (Closeable c : new Closeable[]{smartLink, wired, hotspot}) {
            try {
                if (c != null) {
                    c.close();
                }
            } catch (IOException ignored) {
            }
        }
        if (mac != null) {
            SimulatedRadio.remove(mac);
        }
    }

    private synchronized void note(String line) {
        log.append(System.currentTimeMillis()).append(' ').append(sid).append(": ").append(line).append('\n');
    }

    /** Joins the network if it takes the password, then reports with the code. */
    private synchronized void join(String ssid, String password, String code) {
        note("got network " + ssid);
        if (joined == null && password.equals(networks.get(ssid))) {
            online(ssid, code);
        }
    }

    private synchronized void online(String network, String code) {
        joined = network;
        this.code = code;
        note("online on " + network);
        stop();
        server.binds.report(sid, code);
    }

    // ---------------------------------------------------------------- SmartLink

    private int count, seen, index;
    private byte[] bytes;

    private void smartLink(DatagramPacket p) {
        int len = p.getLength();
        if (len >= 0x200 && len < 0x300) {
            count = len - 0x200;
            bytes = new byte[count];
            seen = 0;
        } else if (bytes != null && len >= 0x100 && len < 0x100 + count) {
            index = len - 0x100;
        } else if (bytes != null && len >= 0x400 && len < 0x500 && index >= 0) {
            bytes[index] = (byte) (len - 0x400);
            index = -1;
            if (++seen == count) {
                byte check = 0;
                for (int i = 0; i < count - 1; i++) {
                    check ^= bytes[i];
                }
                String[] f = new String(bytes, 0, count - 1, StandardCharsets.UTF_8).split("\1", -1);
                if (check == bytes[count - 1] && f.length == 3 && f[2].endsWith("1")) {
                    join(f[0], f[1], f[2].substring(0, f[2].length() - 1));
                }
                bytes = null;
            }
        }
    }

    // ---------------------------------------------------------------- sound wave

    /** The sound the phone plays, as 16-bit samples at rate Hz; heard only at its own 22050 Hz. */
    public void hear(short[] samples, int rate) {
        int n = rate * 100 / 1000;
        if (rate != 22050 || joined != null) {
            return;
        }
        ByteArrayOutputStream msg = new ByteArrayOutputStream();
        int tones = 0, lo = -1;
        for (int at = 0; at + n <= samples.length; at += n) {
            int tone = tone(samples, at, n, rate);
            if (tone == 6400) {
                tones = 1;
                msg.reset();
                lo = -1;
            } else if (tone == 6600 && tones > 0) {
                byte[] m = msg.toByteArray();
                if (m.length > 5 && m.length == (m[3] & 0xff) + (m[4 + (m[3] & 0xff)] & 0xff) + 6) {
                    CRC32 crc = new CRC32();
                    crc.update(m, 0, m.length - 1);
                    if ((byte) crc.getValue() == m[m.length - 1]) {
                        int s = m[3] & 0xff, code = (m[1] & 0xff) << 8 | m[2] & 0xff;
                        join(new String(m, 4, s, StandardCharsets.UTF_8),
                                new String(m, 5 + s, m[4 + s] & 0xff, StandardCharsets.UTF_8), String.valueOf(code));
                    }
                }
                tones = 0;
            } else if (tone > 7000 && tones > 0) {
                int nibble = (tone - 7000) / 200 - 1;
                if (lo < 0) {
                    lo = nibble;
                } else {
                    msg.write(nibble << 4 | lo);
                    lo = -1;
                }
            }
        }
    }

    /** The strongest of the profile's tones in samples [at, at + n) (Goertzel). */
    private static int tone(short[] samples, int at, int n, int rate) {
        int best = 0;
        double bestPower = 0;
        for (int f = 6400; f <= 10200; f += 200) {
            double power = power(samples, at, n, rate, f);
            if (power > bestPower) {
                bestPower = power;
                best = f;
            }
        }
        return best;
    }

    /** The power of the tone f in samples [at, at + n) (Goertzel). */
    static double power(short[] samples, int at, int n, int rate, int f) {
        double w = 2 * Math.cos(2 * Math.PI * f / rate), s1 = 0, s2 = 0;
        for (int i = at; i < at + n; i++) {
            double s0 = samples[i] + w * s1 - s2;
            s2 = s1;
            s1 = s0;
        }
        return s1 * s1 + s2 * s2 - w * s1 * s2;
    }

    // ---------------------------------------------------------------- QR

    /** What the device's lens sees: the phone's screen. */
    public void look(Bitmap screen) {
        int w = screen.getWidth(), h = screen.getHeight();
        int[] pixels = new int[w * h];
        screen.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            JSONObject m = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText());
            join(m.getString("s"), m.getString("p"), m.getString("c"));
        } catch (Exception e) {
            note("no QR code in view");
        }
    }

    // ---------------------------------------------------------------- hotspot

    private void hotspot() {
        while (!hotspot.isClosed()) {
            try {
                Socket s = hotspot.accept();
                thread("hotspot link", () -> serve(s));
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** One connection of the phone: each request has its answer. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            byte[] head = new byte[12];
            while (true) {
                in.readFully(head);
                byte[] body = new byte[u32(head, 4)];
                in.readFully(body);
                int cmd = u32(head, 0);
                if (cmd == AP_LOG) {
                    note("log asked");
                    ByteArrayOutputStream gz = new ByteArrayOutputStream();
                    try (GZIPOutputStream z = new GZIPOutputStream(gz)) {
                        synchronized (this) {
                            z.write(log.toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    send(out, AP_LOG, gz.toByteArray());
                } else if (cmd == AP_LIST) {
                    JSONObject r = new JSONObject().put("ret", "1").put("wifiInfo", networkList().toString());
                    send(out, AP_LIST, r.toString().getBytes(StandardCharsets.UTF_8));
                } else if (cmd == AP_BIND) {
                    JSONObject m = new JSONObject(new String(body, StandardCharsets.UTF_8));
                    send(out, AP_BIND, "{\"ret\":\"1\"}".getBytes(StandardCharsets.UTF_8));
                    join(base64(m.getString("s")), base64(m.getString("p")), m.getString("c"));
                }
            }
        } catch (Exception e) {
            // the phone left, or the hotspot closed
        }
    }

    private static void send(OutputStream out, int cmd, byte[] body) throws IOException {
        byte[] frame = new byte[12 + body.length];
        put32(frame, 0, cmd);
        put32(frame, 4, body.length);
        put32(frame, 8, 1);
        System.arraycopy(body, 0, frame, 12, body.length);
        out.write(frame);
        out.flush();
    }

    private synchronized JSONArray networkList() throws Exception {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : networks.entrySet()) {
            list.put(new JSONObject().put("ssid", Base64.encodeToString(e.getKey().getBytes(StandardCharsets.UTF_8),
                    Base64.NO_WRAP)).put("isSecurity", e.getValue().isEmpty() ? "0" : "1")
                    .put("signalLevel", "4"));
        }
        return list;
    }

    // ---------------------------------------------------------------- Bluetooth

    private byte[] advertising() {
        byte[] record = new byte[16];
        record[0] = 15;
        record[1] = (byte) 0xFF;
        record[3] = 0x4A;
        record[4] = 0x48;
        System.arraycopy("IPC-BLE".getBytes(StandardCharsets.US_ASCII), 0, record, 5, 7);
        System.arraycopy(sid.substring(sid.length() - 4).getBytes(StandardCharsets.US_ASCII), 0, record, 12, 4);
        return record;
    }

    private void onBle(SimulatedRadio.Peripheral p, UUID service, UUID character, byte[] v) {
        try {
            int len = v[3] & 0xff | (v[4] & 0xff) << 8;
            JSONObject m = len == 0 ? null : new JSONObject(base64(new String(v, 5, len, StandardCharsets.US_ASCII)));
            if (v[0] == 3) {
                String info = Base64.encodeToString(new JSONObject().put("ret", "1").put("sid", sid).toString()
                        .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                p.notifyValue(SERVICE, NOTIFY, frame(3, v[1], v[2], info));
            } else if (v[0] == 2) {
                String list = Base64.encodeToString(networkList().toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
                int parts = (list.length() + 14) / 15;
                for (int i = 0; i < parts; i++) {
                    p.notifyValue(SERVICE, NOTIFY, frame(2, i + 1, parts, list.substring(i * 15, Math.min(list.length(), i * 15 + 15))));
                }
            } else if (v[0] == 1 && m != null) {
                join(base64(m.getString("s")), base64(m.getString("p")), m.getString("c"));
            }
        } catch (Exception e) {
            note("bad Bluetooth write: " + e);
        }
    }

    private static byte[] frame(int cmd, int b1, int b2, String text) {
        byte[] t = text.getBytes(StandardCharsets.US_ASCII);
        byte[] f = new byte[5 + t.length];
        f[0] = (byte) cmd;
        f[1] = (byte) b1;
        f[2] = (byte) b2;
        f[3] = (byte) t.length;
        f[4] = (byte) (t.length >> 8);
        System.arraycopy(t, 0, f, 5, t.length);
        return f;
    }

    // ---------------------------------------------------------------- wired

    private void wired(DatagramPacket p) {
        try {
            JSONObject m = new JSONObject(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
            if (m.optString("cmd").equals("search")) {
                reply(p, new JSONObject().put("cmd", "search_ack").put("sid", sid));
            } else if (m.optString("cmd").equals("bind") && sid.equals(m.optString("sid"))) {
                reply(p, new JSONObject().put("cmd", "bind_ack").put("sid", sid));
                online("LAN", m.getString("code"));
            }
        } catch (Exception e) {
            note("bad LAN message: " + e);
        }
    }

    private void reply(DatagramPacket to, JSONObject m) throws IOException {
        byte[] b = m.toString().getBytes(StandardCharsets.UTF_8);
        wired.send(new DatagramPacket(b, b.length, to.getSocketAddress()));
    }

    // ---------------------------------------------------------------- helpers

    private interface Receiver {
        void on(DatagramPacket p) throws Exception;
    }

    private DatagramSocket open(String property, Receiver receiver) throws IOException {
        DatagramSocket socket = new DatagramSocket(0);
        System.setProperty(property, String.valueOf(socket.getLocalPort()));
        thread(property, () -> {
            byte[] buf = new byte[2048];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    receiver.on(p);
                } catch (Exception e) {
                    // closed
                }
            }
        });
        return socket;
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, "pairing " + sid + " " + name);
        t.setDaemon(true);
        t.start();
    }

    private static String base64(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    private static int u32(byte[] b, int i) {
        return b[i] & 0xff | (b[i + 1] & 0xff) << 8 | (b[i + 2] & 0xff) << 16 | (b[i + 3] & 0xff) << 24;
    }

    private static void put32(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
        b[i + 2] = (byte) (v >> 16);
        b[i + 3] = (byte) (v >> 24);
    }
}
