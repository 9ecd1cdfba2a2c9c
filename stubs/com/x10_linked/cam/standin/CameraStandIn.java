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
//                 with the app's own codec wrappers (ConversionLib AAC, AudioDecoder speech).
// It also answers the app's LAN probe (LanDevDetectLib: "LANDEV?<sid>" by UDP to cam.lan.host,
// answered "LANDEV!<sid>" for a running camera) on a free UDP port, which it names in the
// cam.landev.port setting. No recorded media and no canned frames.

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CameraStandIn {
    /** The session keys under which apps may talk to a camera: those of the accounts it is bound to. */
    public interface Keys {
        List<String> of(String sid);
    }

    final Keys keys;
    private final Map<String, CameraDevice> devices = new ConcurrentHashMap<>();
    private final DatagramSocket probe;

    public CameraStandIn(Keys keys) throws IOException {
        this.keys = keys;
        probe = new DatagramSocket(0);
        System.setProperty("cam.landev.port", String.valueOf(probe.getLocalPort()));
        Thread t = new Thread(this::answerProbes, "camera LAN probe");
        t.setDaemon(true);
        t.start();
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

    static void log(String msg) {
        System.out.println("[camera stand-in] " + msg);
    }
}
