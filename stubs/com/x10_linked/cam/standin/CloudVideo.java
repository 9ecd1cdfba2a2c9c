package com.x10_linked.cam.standin;

// Stand-in for the cloud video service (the video stream store that the app's AWS Kinesis Video
// client stand-ins, com.amazonaws, call), part of the backend stand-in: it serves at
// <backend>/kinesisvideo, which it names in the kinesisvideo.endpoint setting. It keeps, for each
// running camera, a clip of CLIP_MS from each of the camera's alarm marks (CameraSdCard.alarms),
// made at run time from the camera's video: its frames drawn for their time (CameraSdCard.picture)
// and encoded with jcodec as the camera does, a tone encoded to AAC with the app's encoder
// wrapper, both muxed to fragmented mp4 by libavformat (CloudMuxer). Calls, as AmazonWebService-
// Client posts them: describeStream, getDataEndpoint and getHLSStreamingSessionURL (a session for
// the clips in the time range), each signed with a key pair that getCloudTimes.do handed out for
// that stream (the camera's sid), else refused (403); then GETs of the session's HLS playlists
// (getHLSMasterPlaylist.m3u8, getHLSMediaPlaylist.m3u8: track 1 video, 2 audio) and fragments
// (getMP4InitFragment.mp4, getMP4MediaFragment.mp4), SEGMENT_MS each.

import com.solrinor.capture.audio.ConversionLib;
import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class CloudVideo {
    static final long CLIP_MS = 4000, SEGMENT_MS = 2000;
    static final int AUDIO_RATE = 16000;
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private final BackendServer server;
    private final String base;
    /** The zone the service keeps a camera's clip times in (getCloudTimes.do's local seconds). */
    public volatile String zone = TimeZone.getDefault().getID();
    private final Map<String, String[]> keys = new HashMap<>();    // sid -> access key, secret key
    private final Map<String, Object[]> sessions = new HashMap<>(); // token -> sid, clip tracks
    private final Map<String, byte[][][]> made = new HashMap<>();   // sid@start -> tracks of a clip

    CloudVideo(BackendServer server) {
        this.server = server;
        base = server.getUrl() + "kinesisvideo";
        server.server.createContext("/kinesisvideo/", this::serve);
        System.setProperty("kinesisvideo.endpoint", base);
    }

    /** The clips kept of a camera: {start, end} (ms). */
    List<long[]> clips(CameraDevice d) {
        List<long[]> clips = new ArrayList<>();
        for (long t : d.sdCard.alarms(null)) {
            if (t + CLIP_MS <= d.sdCard.now()) {
                clips.add(new long[]{t, t + CLIP_MS});
            }
        }
        return clips;
    }

    /** The key pair that opens a camera's stream, made at its first asking. */
    synchronized String[] keys(String sid) {
        return keys.computeIfAbsent(sid, s -> new String[]{"AK" + server.randomString(ALNUM, 18), server.randomString(ALNUM, 40)});
    }

    /** Takes back the keys handed out for a camera: calls signed with them are refused. */
    public synchronized void revokeKeys(String sid) {
        keys.remove(sid);
    }

    private void serve(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getPath().substring("/kinesisvideo/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            BackendServer.log("cloud video: " + ex.getRequestMethod() + " " + name);
            if (ex.getRequestMethod().equals("POST")) {
                JSONObject request = new JSONObject(new String(body, StandardCharsets.UTF_8));
                String sid = request.has("StreamARN") ? request.getString("StreamARN").replace("arn:standin:kinesisvideo:stream/", "")
                        : request.optString("StreamName");
                if (!signed(ex.getRequestHeaders().getFirst("Authorization"), sid, body)) {
                    reply(ex, 403, "application/json", "{\"message\":\"AccessDeniedException\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JSONObject r = call(name, sid, request);
                reply(ex, r == null ? 404 : 200, "application/json",
                        (r == null ? "{\"message\":\"ResourceNotFoundException\"}" : r.toString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> q = new HashMap<>();
            for (String pair : String.valueOf(ex.getRequestURI().getRawQuery()).split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            Object[] session;
            synchronized (this) {
                session = sessions.get(q.get("SessionToken"));
            }
            byte[] data = session == null ? null : media(name, q, session);
            if (data == null) {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(ex, 200, name.endsWith(".m3u8") ? "application/x-mpegURL" : "video/mp4", data);
            }
        } catch (Exception e) {
            BackendServer.log("cloud video: " + e);
            try {
                reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    /** Whether the request is signed with the keys handed out for the stream (see AmazonWebServiceClient). */
    private synchronized boolean signed(String authorization, String sid, byte[] body) throws Exception {
        String[] k = keys.get(sid);
        if (k == null || authorization == null || !authorization.startsWith("HMAC-SHA256 Credential=" + k[0] + ", Signature=")) {
            return false;
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(k[1].getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(body)) {
            hex.append(String.format("%02x", b));
        }
        return authorization.endsWith("Signature=" + hex);
    }

    private JSONObject call(String name, String sid, JSONObject request) throws Exception {
        CameraDevice d = server.running(sid);
        if (d == null) {
            return null;
        }
        switch (name) {
            case "describeStream":
                return new JSONObject().put("StreamInfo", new JSONObject().put("StreamARN", "arn:standin:kinesisvideo:stream/" + sid));
            case "getDataEndpoint":
                return new JSONObject().put("DataEndpoint", base);
            case "getHLSStreamingSessionURL":
                JSONObject range = request.getJSONObject("HLSFragmentSelector").getJSONObject("TimestampRange");
                long from = Math.round(range.getDouble("StartTimestamp") * 1000), to = Math.round(range.getDouble("EndTimestamp") * 1000);
                for (long[] clip : clips(d)) {
                    if (clip[0] < to && clip[1] > from) {
                        String token = server.randomString(ALNUM, 24);
                        byte[][][] tracks = clip(d, clip[0]);
                        synchronized (this) {
                            sessions.put(token, new Object[]{sid, tracks});
                        }
                        return new JSONObject().put("HLSStreamingSessionURL", base + "/getHLSMasterPlaylist.m3u8?SessionToken=" + token);
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /** A playlist or fragment of a session. */
    private static byte[] media(String name, Map<String, String> q, Object[] session) {
        byte[][][] tracks = (byte[][][]) session[1];
        String token = "SessionToken=" + q.get("SessionToken");
        int track = "2".equals(q.get("TrackNumber")) ? 2 : 1;
        StringBuilder m3u8 = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:7\n");
        switch (name) {
            case "getHLSMasterPlaylist.m3u8":
                int[] size = CameraDevice.STREAMS[1];
                m3u8.append("#EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID=\"audio\",NAME=\"audio\",DEFAULT=YES,URI=\"getHLSMediaPlaylist.m3u8?")
                        .append(token).append("&TrackNumber=2\"\n#EXT-X-STREAM-INF:BANDWIDTH=").append(CameraDevice.BIT_RATES[1])
                        .append(",RESOLUTION=").append(size[0]).append('x').append(size[1]).append(",FRAME-RATE=")
                        .append(CameraDevice.FPS).append(".000,AUDIO=\"audio\"\ngetHLSMediaPlaylist.m3u8?").append(token).append("&TrackNumber=1\n");
                return m3u8.toString().getBytes(StandardCharsets.UTF_8);
            case "getHLSMediaPlaylist.m3u8":
                m3u8.append("#EXT-X-TARGETDURATION:").append(SEGMENT_MS / 1000).append("\n#EXT-X-PLAYLIST-TYPE:VOD\n")
                        .append("#EXT-X-MAP:URI=\"getMP4InitFragment.mp4?").append(token).append("&TrackNumber=").append(track).append("\"\n");
                for (int i = 1; i < tracks[track - 1].length; i++) {
                    m3u8.append(String.format("#EXTINF:%d.000,\ngetMP4MediaFragment.mp4?FragmentNumber=%d&%s&TrackNumber=%d\n",
                            SEGMENT_MS / 1000, i, token, track));
                }
                return m3u8.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8);
            case "getMP4InitFragment.mp4":
                return tracks[track - 1][0];
            case "getMP4MediaFragment.mp4":
                int i = BackendServer.parseInt(q.get("FragmentNumber"));
                return i >= 1 && i < tracks[track - 1].length ? tracks[track - 1][i] : null;
            default:
                return null;
        }
    }

    /** The clip from start: its video and audio tracks, each the init segment and the fragments. */
    private byte[][][] clip(CameraDevice d, long start) {
        String id = d.sid + "@" + start;
        synchronized (made) {
            byte[][][] tracks = made.get(id);
            if (tracks == null) {
                tracks = new byte[][][]{video(d, start), audio()};
                made.put(id, tracks);
            }
            return tracks;
        }
    }

    private static byte[][] video(CameraDevice d, long start) {
        int w = CameraDevice.STREAMS[1][0], h = CameraDevice.STREAMS[1][1], n = (int) (CLIP_MS * CameraDevice.FPS / 1000);
        CameraPicture picture = new CameraPicture(w, h, CameraDevice.FPS, CameraDevice.BIT_RATES[1]);
        byte[][] frames = new byte[n][];
        long[] times = new long[n];
        boolean[] keys = new boolean[n];
        boolean[] key = new boolean[1];
        for (int i = 0; i < n; i++) {
            times[i] = i * 1000L / CameraDevice.FPS;
            frames[i] = picture.encode(d.sdCard.picture(w, h, start + times[i]), key);
            keys[i] = key[0];
        }
        ByteArrayOutputStream config = new ByteArrayOutputStream();
        for (int type = 7; type <= 8; type++) {
            config.write(new byte[]{0, 0, 0, 1}, 0, 4);
            byte[] nal = CameraLink.nal(frames[0], type);
            config.write(nal, 0, nal.length);
        }
        return CloudMuxer.mux(true, config.toByteArray(), w, h, 0, 0, frames, times, keys,
                cuts(times, SEGMENT_MS));
    }

    /** A 440 Hz tone for the clip's length, as AAC-LC frames of 1024 samples. */
    private static byte[][] audio() {
        ConversionLib aac = new ConversionLib();
        aac.AACEncoderOpen1(AUDIO_RATE, 1, new long[2]);
        List<byte[]> frames = new ArrayList<>();
        byte[] pcm = new byte[CameraLink.AAC_SAMPLES * 2], out = new byte[2048];
        for (long n = 0; frames.size() < CLIP_MS * AUDIO_RATE / 1000 / CameraLink.AAC_SAMPLES; ) {
            for (int i = 0; i < CameraLink.AAC_SAMPLES; i++, n++) {
                short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / AUDIO_RATE));
                pcm[2 * i] = (byte) s;
                pcm[2 * i + 1] = (byte) (s >> 8);
            }
            int len = aac.AACEncoderstart(pcm, pcm.length, out);
            if (len > 0) {
                byte[] f = new byte[len];
                System.arraycopy(out, 0, f, 0, len);
                frames.add(f);
            }
        }
        aac.AACEncoderClose1();
        long[] times = new long[frames.size()];
        boolean[] keys = new boolean[times.length];
        for (int i = 0; i < times.length; i++) {
            times[i] = (long) i * CameraLink.AAC_SAMPLES;
            keys[i] = true;
        }
        return CloudMuxer.mux(false, null, 0, 0, AUDIO_RATE, 1, frames.toArray(new byte[0][]), times, keys,
                cuts(times, SEGMENT_MS * AUDIO_RATE / 1000));
    }

    /** Index of the first frame of each segment of the given length (in the times' unit). */
    private static int[] cuts(long[] times, long segment) {
        List<Integer> cuts = new ArrayList<>();
        for (int i = 0; i < times.length; i++) {
            if (i == 0 || times[i] / segment > times[i - 1] / segment) {
                cuts.add(i);
            }
        }
        int[] a = new int[cuts.size()];
        for (int i = 0; i < a.length; i++) {
            a[i] = cuts.get(i);
        }
        return a;
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] b) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }
}
