package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): what one camera keeps for live view's other
// jobs, and the control commands that reach it (put in CameraLink.COMMANDS when this class loads,
// which each CameraDevice does as it is made):
//   lullabies   the songs stored on the camera (the connect reply's lullabyList, "#" between
//               names), the one playing, the play mode (1 all in turn, 2 random, 3 the same song
//               again) and the sleep timer. lullabyPlay / lullabyPause / lullabyMode over the link,
//               or playSong.do through the backend stand-in (LiveApi), change them; getPlayInfo
//               reports them (stat 1 playing, 0 not).
//   climate     temperature and humidity of the camera's sensor, reported by getTHInfo (stat 0
//               while the camera has no reading).
//   video call  reqGetVideo opens a call on that link, answered with the size and frame rate the
//               camera's screen takes (stat 1), or stat 0 note 2 while another link holds a call.
//               The phone's H.264 (tag 71) is decoded with the app's own codec wrapper (VideoLib)
//               and counted; reqCloseVideo closes the call, and what comes after it is not taken.

import com.solrinor.mediaVideo.VideoLib;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class CameraLive {
    /** Picture size and frame rate the camera's screen asks the phone for in a call (upright). */
    public static final int CALL_WIDTH = 480, CALL_HEIGHT = 640, CALL_FPS = 10;

    static {
        CameraLink.COMMANDS.put("lullabyPlay", (link, m) -> link.device.live.play(m.optString("lullabyName"), m.optString("mode")));
        CameraLink.COMMANDS.put("lullabyPause", (link, m) -> link.device.live.stop());
        CameraLink.COMMANDS.put("lullabyMode", (link, m) -> link.device.live.play(null, m.optString("mode")));
        CameraLink.COMMANDS.put("getPlayInfo", (link, m) -> link.send(link.device.live.playInfo()));
        CameraLink.COMMANDS.put("getTHInfo", (link, m) -> link.send(link.device.live.climate()));
        CameraLink.COMMANDS.put("reqGetVideo", (link, m) -> link.device.live.openCall(link, m.optString("umac")));
        CameraLink.COMMANDS.put("reqCloseVideo", (link, m) -> link.device.live.closeCall(link));
    }

    private final List<String> songs = new ArrayList<>();
    private String playing, last;
    private String mode = "1";
    private long stopAt;
    private String temperature, humidity;
    private CameraLink caller;
    private VideoLib decoder;
    private int callFrames, callLuma;

    /** Puts songs on the camera. */
    public synchronized void addSongs(String... names) {
        songs.addAll(List.of(names));
    }

    synchronized List<String> songs() {
        return new ArrayList<>(songs);
    }

    String lullabyList() {
        return String.join("#", songs());
    }

    /** The song playing now, or null (stopped, or its sleep timer ran out). */
    public synchronized String playing() {
        if (stopAt > 0 && System.currentTimeMillis() >= stopAt) {
            playing = null;
            stopAt = 0;
        }
        return playing;
    }

    public synchronized String mode() {
        return mode;
    }

    /**
     * Plays a song of the camera's ("": the one played last, else the first; null: none); a mode
     * of 1, 2 or 3 is kept. A name the camera does not hold is not played.
     */
    synchronized void play(String name, String newMode) {
        if (newMode != null && newMode.matches("[123]")) {
            mode = newMode;
        }
        if ("".equals(name)) {
            name = last != null ? last : songs.isEmpty() ? null : songs.get(0);
        }
        if (name != null && songs.contains(name)) {
            playing = name;
            last = name;
        }
    }

    synchronized void stop() {
        playing = null;
    }

    /** The song stops in so many minutes. */
    synchronized void sleepIn(int minutes) {
        stopAt = System.currentTimeMillis() + minutes * 60000L;
    }

    synchronized JSONObject playInfo() throws Exception {
        JSONObject r = control("getPlayInfo");
        r.put("stat", playing() == null ? "0" : "1");
        r.put("name", playing == null ? "" : playing);
        r.put("mode", mode);
        return r;
    }

    /** Sets what the camera's sensor reads (degrees Celsius, percent). */
    public synchronized void setClimate(double temperature, double humidity) {
        this.temperature = String.valueOf(temperature);
        this.humidity = String.valueOf(humidity);
    }

    synchronized JSONObject climate() throws Exception {
        JSONObject r = control("getTHInfo");
        r.put("stat", temperature == null ? "0" : "1");
        r.put("temp", temperature == null ? "" : temperature);
        r.put("hum", humidity == null ? "" : humidity);
        return r;
    }

    synchronized void openCall(CameraLink link, String umac) throws Exception {
        boolean busy = caller != null && caller != link && !caller.closed;
        if (!busy && caller != link) {
            caller = link;
            decoder = new VideoLib();
            decoder.InitDecoder(CALL_WIDTH, CALL_HEIGHT, 1);
        }
        JSONObject r = control("reqGetVideo");
        r.put("umac", umac);
        r.put("stat", busy ? "0" : "1");
        r.put("note", busy ? "2" : "0");
        r.put("width", String.valueOf(CALL_WIDTH));
        r.put("height", String.valueOf(CALL_HEIGHT));
        r.put("fps", String.valueOf(CALL_FPS));
        r.put("videoType", "h264");
        link.send(r);
    }

    synchronized void closeCall(CameraLink link) {
        if (caller == link) {
            caller = null;
            decoder = null;
        }
    }

    /** Whether a phone is on a call with the camera. */
    public synchronized boolean calling() {
        return caller != null && !caller.closed;
    }

    /** A frame of the phone's video (Annex-B H.264), taken while its link holds the call. */
    synchronized void phoneVideo(CameraLink link, byte[] frame) {
        if (link != caller || decoder == null) {
            return;
        }
        byte[] y = new byte[CALL_WIDTH * CALL_HEIGHT], uv = new byte[y.length / 4];
        if (decoder.DecoderNalYUV(frame, frame.length, y, uv, uv.clone()) > 0) {
            long sum = 0;
            for (byte b : y) {
                sum += b & 0xff;
            }
            callFrames++;
            callLuma = (int) (sum / y.length);
        }
    }

    /** Pictures of the phone's video decoded so far. */
    public synchronized int callFrames() {
        return callFrames;
    }

    /** Mean brightness (luma 0-255) of the last picture of the phone's video. */
    public synchronized int callLuma() {
        return callLuma;
    }

    private static JSONObject control(String cmd) throws Exception {
        JSONObject r = new JSONObject();
        r.put("type", "control");
        r.put("cmd", cmd);
        return r;
    }
}
