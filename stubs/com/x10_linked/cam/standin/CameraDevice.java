package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): one camera, its state and its ports. It takes
// media links on two TCP ports of this machine (port 0: free ports): its own ("lan", for direct
// and mapped links) and one that stands for the relay server ("relay"), and keeps what a camera
// keeps: pan/tilt position and turning, the stream and bit rate last asked for, whether someone
// listens, the talk audio it heard from the app. Tests and the backend stand-in read and set this
// state through the public members.

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraDevice {
    /** Frames a second of both streams. */
    public static final int FPS = 10;
    /** Picture size of stream 0 (main) and 1 (sub). */
    public static final int[][] STREAMS = {{512, 288}, {256, 144}};
    /** Bit rate of each stream when the app asks for none. */
    public static final int[] BIT_RATES = {1200000, 88000};
    /** Degrees a turn*ing command turns a second, and a turn command turns at once. */
    public static final double TURN_SPEED = 30, STEP = 5;
    public static final double PAN_MAX = 170, TILT_MIN = -30, TILT_MAX = 60;

    public final String sid;
    final CameraStandIn standIn;
    private ServerSocket lan;
    private ServerSocket relay;
    private final List<CameraLink> links = new CopyOnWriteArrayList<>();

    /** "aac": the camera's audio is AAC (tag 91), otherwise its speech codec (tag 90). */
    public volatile String audioType = "aac";
    /** False: the camera does not answer the server's call (current.do gives TIME-OUT). */
    public volatile boolean answering = true;
    /** The settings it acts on, from the backend stand-in. */
    public final CameraSettings settings = new CameraSettings();
    /** Songs, climate and video call (its class adds their commands to CameraLink's). */
    public final CameraLive live = new CameraLive();
    /** Its SD card: the recordings it plays back (CameraSdCard). */
    public final CameraSdCard sdCard = new CameraSdCard();

    private double pan, tilt;
    private String turning;
    private long turnedAt;
    private int stream, bitRate;
    private long talkSamples;
    private int talkPeak;
    volatile int keepAlives;

    CameraDevice(CameraStandIn standIn, String sid) {
        this.standIn = standIn;
        this.sid = sid;
    }

    synchronized void open() throws IOException {
        if (lan == null) {
            lan = listen("lan");
        }
        if (relay == null) {
            relay = listen("relay");
        }
    }

    private ServerSocket listen(String way) throws IOException {
        ServerSocket server = new ServerSocket(0, 8, InetAddress.getByName("0.0.0.0"));
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    s.setSoTimeout(15000);
                    s.setTcpNoDelay(true);
                    CameraLink link = new CameraLink(this, way, s.getInputStream(), s.getOutputStream(), s);
                    Thread reader = new Thread(link, "camera " + sid + " link");
                    reader.setDaemon(true);
                    reader.start();
                } catch (IOException e) {
                    // closed
                }
            }
        }, "camera " + sid + " " + way);
        t.setDaemon(true);
        t.start();
        CameraStandIn.log(sid + ": " + way + " port " + server.getLocalPort());
        return server;
    }

    /** The camera's own port (direct and mapped links), 0 when it is unreachable. */
    public synchronized int lanPort() {
        return lan == null ? 0 : lan.getLocalPort();
    }

    /** The port that stands for the relay server's. */
    public synchronized int relayPort() {
        return relay == null ? 0 : relay.getLocalPort();
    }

    /**
     * Whether the camera's own port takes links. Unreachable, connecting to it is refused (the
     * relay still works); reachable again, it listens on a new port.
     */
    public synchronized void setReachable(boolean reachable) throws IOException {
        if (!reachable && lan != null) {
            lan.close();
            lan = null;
        } else if (reachable && lan == null) {
            lan = listen("lan");
        }
    }

    /** Ends every link, as a lost network does. */
    public void dropLinks() {
        for (CameraLink l : links) {
            l.close();
        }
    }

    synchronized void close() {
        for (ServerSocket s : new ServerSocket[]{lan, relay}) {
            try {
                if (s != null) {
                    s.close();
                }
            } catch (IOException e) {
                // closed
            }
        }
        lan = null;
        relay = null;
        dropLinks();
    }

    /** Session keys under which the app may talk to this camera (those of its accounts). */
    List<String> keys() {
        return standIn.keys.of(sid);
    }

    synchronized void linked(CameraLink link) {
        if (!links.contains(link)) {
            links.add(link);
        }
        stream = link.stream;
        bitRate = link.bitRate;
        CameraStandIn.log(sid + ": " + link.way + " link, stream " + stream + " at " + bitRate + " bit/s");
    }

    void unlinked(CameraLink link) {
        links.remove(link);
    }

    /** The links open now, oldest first. */
    public List<CameraLink> links() {
        return new ArrayList<>(links);
    }

    /** Stream (0 main, 1 sub) and bit rate of the last link made or changed. */
    public synchronized int stream() {
        return stream;
    }

    public synchronized int bitRate() {
        return bitRate;
    }

    /** Whether some app listens (cmd running) now. */
    public boolean listened() {
        for (CameraLink l : links) {
            if (l.audio) {
                return true;
            }
        }
        return false;
    }

    public int keepAlives() {
        return keepAlives;
    }

    // ---------------------------------------------------------------- pan and tilt

    public synchronized double pan() {
        move();
        return pan;
    }

    public synchronized double tilt() {
        move();
        return tilt;
    }

    /** The direction turning now ("Left", "Right", "Up", "Down"), or null. */
    public synchronized String turning() {
        return turning;
    }

    /** Points the camera at pan/tilt (degrees), as turned by hand. */
    public synchronized void aim(double pan, double tilt) {
        move();
        this.pan = pan;
        this.tilt = tilt;
    }

    /** Starts turning in a direction until told otherwise; null stops. */
    synchronized void turn(String direction) {
        move();
        turning = direction;
    }

    synchronized void step(String direction) {
        move();
        turnBy(direction, STEP);
    }

    private void move() {
        long now = System.currentTimeMillis();
        if (turning != null) {
            turnBy(turning, TURN_SPEED * (now - turnedAt) / 1000);
        }
        turnedAt = now;
    }

    private void turnBy(String direction, double degrees) {
        switch (direction) {
            case "Left":
                pan = Math.max(-PAN_MAX, pan - degrees);
                break;
            case "Right":
                pan = Math.min(PAN_MAX, pan + degrees);
                break;
            case "Up":
                tilt = Math.min(TILT_MAX, tilt + degrees);
                break;
            default:
                tilt = Math.max(TILT_MIN, tilt - degrees);
        }
    }

    // ---------------------------------------------------------------- picture and sound

    /** What the camera sees now, w x h RGB pixels (CameraPicture). */
    public int[] view(int w, int h) {
        double p, t;
        synchronized (this) {
            move();
            p = pan;
            t = tilt;
        }
        return CameraPicture.draw(w, h, p, t, sdCard.now(), settings);
    }

    /**
     * Fills samples with what the camera hears (8 kHz): a tone of 440 Hz, a fifth higher while
     * turning. phase is the sample count so far; returns it advanced.
     */
    long hear(short[] samples, long phase) {
        double f = turning() == null ? 440 : 660;
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * f * (phase + i) / CameraLink.SAMPLE_RATE));
        }
        return phase + samples.length;
    }

    /** Talk audio from the app, decoded. */
    synchronized void heard(short[] samples) {
        talkSamples += samples.length;
        for (short s : samples) {
            talkPeak = Math.max(talkPeak, Math.abs(s));
        }
    }

    /** Samples of talk audio decoded so far. */
    public synchronized long talkSamples() {
        return talkSamples;
    }

    /** The loudest talk sample decoded so far. */
    public synchronized int talkPeak() {
        return talkPeak;
    }
}
