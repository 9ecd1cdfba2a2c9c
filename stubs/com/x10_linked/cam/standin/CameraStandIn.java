package com.x10_linked.cam.standin;

// Stand-in for the cameras (IP cameras the app links to for live view). One object serves any
// number of cameras in-process, each a CameraDevice with its sid and its own ports of this
// machine (free ports); the backend stand-in runs it (BackendServer.startCamera) and tells the app
// where a camera is in its current.do reply. The parts:
//   CameraDevice  one camera: state (pan/tilt, stream, bit rate, listeners, talk audio) and ports;
//   CameraLink    one media link: the protocol of com.solrinor.network, and its COMMANDS map (the
//                 control commands a camera acts on: add an entry for a new one);
//   CameraPicture the picture a camera draws for itself (scene at its pan/tilt, clock, moving
//                 mark), encoded at run time with jcodec (H.264); its sound is a tone, encoded
//                 with the app's own codec wrappers (ConversionLib AAC, AudioDecoder speech);
//   CameraSettings the settings a camera acts on (flip, OSD, night vision, sleep ...), from the
//                 backend stand-in, and the SD-card figures it reports back.
// It also answers the app's LAN probe (LanDevDetectLib: "LANDEV?<sid>" by UDP to cam.lan.host,
// answered "LANDEV!<sid>" for a running camera) on a free UDP port, which it names in the
// cam.landev.port setting, and stands for the linker server of NAT penetration (linkPort): the
// app's request (cmd 67, {umac, sid} under the session key) is answered (75, the camera's UDP
// address) and the camera opens the UDP link to the app (CameraUdt). No recorded media and no
// canned frames.
// Tests start a camera with BackendServer.startCamera(sid) (AppTest.camera binds and starts one)
// and read or set its state through the CameraDevice it returns.

import com.solrinor.utils.Dec_Enc;

import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CameraStandIn {
    /** The session keys under which apps may talk to a camera: those of the accounts it is bound to. */
    public interface Keys {
        List<String> of(String sid);
    }

    final Keys keys;
    private final Map<String, CameraDevice> devices = new ConcurrentHashMap<>();
    private final DatagramSocket probe;
    private final DatagramSocket linker;
    private final Set<SocketAddress> penetrating = ConcurrentHashMap.newKeySet();
    private final Dec_Enc des = new Dec_Enc();

    public CameraStandIn(Keys keys) throws IOException {
        this.keys = keys;
        probe = new DatagramSocket(0);
        System.setProperty("cam.landev.port", String.valueOf(probe.getLocalPort()));
        linker = new DatagramSocket(0);
        for (Thread t : new Thread[]{new Thread(this::answerProbes, "camera LAN probe"),
                new Thread(this::link, "camera linker")}) {
            t.setDaemon(true);
            t.start();
        }
    }

    /** UDP port of the linker server (penetratePort of current.do). */
    public int linkPort() {
        return linker.getLocalPort();
    }

    /** Starts the camera sid (or returns it when running). */
    public CameraDevice start(String sid) throws IOException {
        CameraDevice d = devices.computeIfAbsent(sid, s -> new CameraDevice(this, s));
        d.open();
        return d;
    }

    /** The running camera sid, or null. */
    public CameraDevice device(String sid) {
        return devices.get(sid);
    }

    /** Stops a camera: its links end and its ports close. */
    public void stop(String sid) {
        CameraDevice d = devices.remove(sid);
        if (d != null) {
            d.close();
        }
    }

    public void stop() {
        for (String sid : devices.keySet()) {
            stop(sid);
        }
        probe.close();
        linker.close();
    }

    private void answerProbes() {
        byte[] buf = new byte[256];
        while (!probe.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                probe.receive(p);
                String text = new String(buf, 0, p.getLength(), StandardCharsets.UTF_8);
                if (text.startsWith("LANDEV?") && devices.containsKey(text.substring(7))) {
                    byte[] answer = ("LANDEV!" + text.substring(7)).getBytes(StandardCharsets.UTF_8);
                    probe.send(new DatagramPacket(answer, answer.length, p.getSocketAddress()));
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** The linker server: a penetration request makes its camera open a UDP link to the sender. */
    private void link() {
        byte[] buf = new byte[2048];
        while (!linker.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                linker.receive(p);
                int len = (buf[1] & 0xff) | (buf[2] & 0xff) << 8;
                if ((buf[0] & 0xff) != 67 || p.getLength() < 16 + len || !penetrating.add(p.getSocketAddress())) {
                    continue;
                }
                String suffix = new String(buf, 12, 4, StandardCharsets.US_ASCII);
                String body = new String(buf, 16, len, StandardCharsets.US_ASCII);
                for (CameraDevice d : devices.values()) {
                    for (String key : keys.of(d.sid)) {
                        JSONObject m;
                        try {
                            m = new JSONObject(des.Decode(body, key + suffix));
                        } catch (Exception e) {
                            continue;
                        }
                        if (m.optString("sid").equals(d.sid)) {
                            penetrate(d, key, (InetSocketAddress) p.getSocketAddress());
                        }
                    }
                }
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void penetrate(CameraDevice d, String key, InetSocketAddress app) throws IOException {
        CameraUdt udt = new CameraUdt();
        JSONObject answer = new JSONObject();
        try {
            answer.put("ip", System.getProperty("cam.lan.host", "127.0.0.1"));
            answer.put("port", udt.socket.getLocalPort());
        } catch (Exception e) {
            throw new IOException(e);
        }
        String suffix = CameraLink.randomKey();
        byte[] body = des.Encode(answer.toString(), key + suffix).getBytes(StandardCharsets.US_ASCII);
        byte[] reply = CameraUdt.packet(75, 0, body, 0, body.length);
        System.arraycopy(suffix.getBytes(StandardCharsets.US_ASCII), 0, reply, 12, 4);
        linker.send(new DatagramPacket(reply, reply.length, app));
        Thread t = new Thread(() -> {
            try {
                if (udt.connect(app)) {
                    new CameraLink(d, "nat", udt.in, udt.out, udt).run();
                }
            } catch (Exception e) {
                log(d.sid + ": UDP link failed: " + e);
            } finally {
                udt.close();
            }
        }, "camera " + d.sid + " UDP link");
        t.setDaemon(true);
        t.start();
    }

    static void log(String msg) {
        System.out.println("[camera stand-in] " + msg);
    }
}
