package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): one media link between the app and a camera,
// the camera's end of the protocol that com.solrinor.network (Communicat, ControlUDPSocket)
// speaks. Frames start with a tag byte:
//   50  control: tag, LE u16 body length, 4 ASCII key chars, 1 spare byte, then the JSON text
//       Dec_Enc-encrypted under the account's session key + those 4 chars;
//   70  video packet: 25-byte header (length@1, frame info@3: bit0 not a key frame, bit1 split;
//       frame index@5, packet index@9, time stamp ms@13, packets of the frame@17, packet of the
//       frame@19), at most 1375 bytes of H.264 after it;
//   90/91  audio: 11-byte header (length@1, packet index@3, time stamp@7): 90 speech frames of
//       20 bytes (160 samples), 91 AAC; the camera sends what it hears, the app what it says;
//   71  video from the phone (video call): 'G', u32 length, u32 sequence, 2 bytes, then H.264
//       (taken by CameraLive, with the commands of live view's other jobs).
// Messages (JSON "type"): connect (answered with the stream's parameter sets, size, frame gap and
// audio format), startup (the stream starts), control (a "cmd": see COMMANDS; the app repeats the
// audio cmd every 5 s with a control_number as keep-alive). A connect that asks for playback
// gets what the SD card recorded (CameraSdCard) instead of the live picture. A link that stays
// silent for 15 s is closed, as a camera ends a link the phone has left.

import com.solrinor.capture.audio.ConversionLib;
import com.solrinor.mediaAudio.AudioDecoder;
import com.solrinor.mediaAudio.aac.DecodeAACLib;
import com.solrinor.utils.Dec_Enc;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraLink implements Runnable {
    /** A control command: what the camera does for a "control" message with this "cmd". */
    public interface Command {
        void run(CameraLink link, JSONObject message) throws Exception;
    }

    /** The control commands a camera acts on, by "cmd". Add an entry for a new command. */
    public static final Map<String, Command> COMMANDS = new HashMap<>();

    static {
        COMMANDS.put("running", (link, m) -> link.audio = true);
        COMMANDS.put("pause", (link, m) -> link.audio = false);
        // turnStart comes before the turn*ing commands of a rocker move, turnEnd after it
        COMMANDS.put("turnStart", (link, m) -> link.device.turn(null));
        COMMANDS.put("turnEnd", (link, m) -> link.device.turn(null));
        for (String d : new String[]{"Left", "Right", "Up", "Down"}) {
            COMMANDS.put("turn" + d, (link, m) -> link.device.step(d));
            COMMANDS.put("turn" + d + "ing", (link, m) -> link.device.turn(d));
        }
        COMMANDS.put("resetBitRate", (link, m) -> link.setBitRate(Integer.parseInt(m.getString("bitRate"))));
        // the camera stops sending; the app then closes the link
        COMMANDS.put("close", (link, m) -> link.ended = true);
    }

    static final int VIDEO_BODY = 1400 - 25;
    static final int SAMPLE_RATE = 8000;
    static final int AAC_SAMPLES = 1024;

    public final CameraDevice device;
    /** How the app reached the camera: "lan" (direct or mapped), "relay" or "nat". */
    public final String way;
    private final InputStream in;
    private final OutputStream out;
    private final Closeable transport;
    private static final SecureRandom random = new SecureRandom();
    private final Dec_Enc des = new Dec_Enc();
    /** The session key of the account on the other end, found from the connect message. */
    private String key;
    volatile boolean closed;
    /** Set by the app's close: nothing more is sent. */
    volatile boolean ended;
    /** Whether the app listens (cmd running): the camera then sends what it hears. */
    volatile boolean audio;
    /** Stream 0 (main) or 1 (sub), and its bit rate. */
    int stream;
    int bitRate;
    String protocol = "";
    /** What the link plays from the SD card (CameraSdCard), or null for the live stream. */
    CameraSdCard.Playback playback;
    private CameraPicture picture;
    private byte[] firstFrame;
    private Thread sender;
    private final long start = System.currentTimeMillis();
    private int frameIndex = 1, packetIndex = 1, audioIndex = 1;
    private DecodeAACLib aacDecoder;
    private final AudioDecoder speechDecoder = new AudioDecoder();

    CameraLink(CameraDevice device, String way, InputStream in, OutputStream out, Closeable transport) {
        this.device = device;
        this.way = way;
        this.in = in;
        this.out = out;
        this.transport = transport;
    }

    // ---------------------------------------------------------------- receiving

    @Override
    public void run() {
        byte[] head = new byte[25];
        try {
            while (!closed) {
                int tag = in.read();
                if (tag < 0) {
                    break;
                }
                if (tag == 50) {
                    readFully(head, 1, 7);
                    byte[] body = new byte[u16(head, 1)];
                    readFully(body, 0, body.length);
                    JSONObject m = decrypt(new String(body, StandardCharsets.US_ASCII),
                            new String(head, 3, 4, StandardCharsets.US_ASCII));
                    if (m != null) {
                        handle(m);
                    }
                } else if (tag == 90 || tag == 91) {
                    readFully(head, 1, 10);
                    byte[] body = new byte[u16(head, 1)];
                    readFully(body, 0, body.length);
                    device.heard(tag == 91 ? decodeAac(body) : decodeSpeech(body));
                } else if (tag == 71) {
                    readFully(head, 1, 10);
                    byte[] body = new byte[u32(head, 1)];
                    readFully(body, 0, body.length);
                    device.live.phoneVideo(this, body);
                } else {
                    CameraStandIn.log(device.sid + ": unknown tag " + tag + ", link closed");
                    break;
                }
            }
        } catch (IOException e) {
            if (!closed) {
                CameraStandIn.log(device.sid + ": link ended: " + e);
            }
        } catch (Exception e) {
            CameraStandIn.log(device.sid + ": link failed: " + e);
        } finally {
            close();
        }
    }

    /** The message under the link's key, or, for the first one, under a key of the camera's accounts. */
    private JSONObject decrypt(String text, String suffix) {
        for (String k : key != null ? List.of(key) : device.keys()) {
            try {
                JSONObject m = new JSONObject(des.Decode(text, k + suffix));
                key = k;
                return m;
            } catch (Exception e) {
                // not this key
            }
        }
        CameraStandIn.log(device.sid + ": a message under an unknown key");
        return null;
    }

    private void handle(JSONObject m) throws Exception {
        String type = m.optString("type");
        if (type.equals("connect")) {
            connect(m);
        } else if (type.equals("startup")) {
            startStream();
        } else if (type.equals("control")) {
            String cmd = m.optString("cmd");
            if (m.has("control_number")) {
                device.keepAlives++;
            }
            Command c = COMMANDS.get(cmd);
            if (c != null) {
                c.run(this, m);
            }
        }
    }

    /**
     * Answers a connect request: the stream asked for (sid + "_s" is the sub stream) at the bit
     * rate asked for (the camera's default when none), its parameter sets, size and frame gap,
     * and the audio format.
     */
    void connect(JSONObject m) throws Exception {
        String sid = m.optString("sid");
        if (!sid.equals(device.sid) && !sid.equals(device.sid + "_s")) {
            CameraStandIn.log(device.sid + ": connect for " + sid + ", refused");
            close();
            return;
        }
        stream = sid.endsWith("_s") ? 1 : 0;
        String rate = m.optString("bitRate");
        bitRate = rate.matches("\\d+") ? Integer.parseInt(rate) : CameraDevice.BIT_RATES[stream];
        protocol = m.optString("protocol");
        playback = device.sdCard.play(m.optString("video-playback"), m.optString("request-date"), protocol);
        int[] size = CameraDevice.STREAMS[stream];
        picture = new CameraPicture(size[0], size[1], CameraDevice.FPS, bitRate);
        boolean[] isKey = new boolean[1];
        firstFrame = picture.encode(view(), isKey);
        device.linked(this);
        JSONObject r = new JSONObject();
        r.put("type", "connect");
        r.put("sps", Base64.getEncoder().encodeToString(nal(firstFrame, 7)));
        r.put("pps", Base64.getEncoder().encodeToString(nal(firstFrame, 8)));
        r.put("width", size[0]);
        r.put("height", size[1]);
        r.put("timeGap", 1000 / CameraDevice.FPS);
        r.put("videoType", "h264");
        r.put("audioType", device.audioType);
        r.put("audioSample", SAMPLE_RATE);
        r.put("audioChannel", 1);
        r.put("protocol", protocol);
        r.put("video-playback", playback == null ? 0 : 1);
        r.put("playbackGap", playback == null ? 0 : playback.gap());
        r.put("playback-initTime", playback == null ? "" : playback.initTime());
        r.put("bitRate", bitRate);
        r.put("lullabyList", device.live.lullabyList());
        r.put("aec", 0);
        send(r);
        if (playback != null && protocol.equals("v4.0")) {
            write(device.sdCard.index(playback.day));
        }
    }

    /** The picture to send: what the camera sees now, or what it recorded at the playback's place. */
    private int[] view() {
        return playback == null ? device.view(picture.width, picture.height) : playback.view(picture.width, picture.height);
    }

    /** Time stamp of a frame: ms since the link began, or of the played day. */
    private int time(long now) {
        return playback == null ? (int) (now - start) : playback.clock();
    }

    void setBitRate(int bitRate) throws IOException {
        this.bitRate = bitRate;
        if (picture != null) {
            picture.setBitRate(bitRate);
        }
        device.linked(this);
        JSONObject r = new JSONObject();
        try {
            r.put("type", "control");
            r.put("cmd", "deviceState");
            r.put("bitRate", bitRate);
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(r);
    }

    // ---------------------------------------------------------------- sending

    private synchronized void startStream() {
        if (sender != null || picture == null) {
            return;
        }
        sender = new Thread(this::sendStream, "camera " + device.sid + " stream");
        sender.setDaemon(true);
        sender.start();
    }

    /** Sends a frame every 1/FPS s and, while the app listens, an audio frame of what the camera hears. */
    private void sendStream() {
        ConversionLib aac = null;
        long[] maxOut = new long[2];
        short[] heard = new short[AAC_SAMPLES];
        long phase = 0;
        long nextVideo = System.currentTimeMillis(), nextAudio = nextVideo;
        try {
            byte[] frame = firstFrame;
            boolean[] isKey = {true};
            while (!closed && !ended) {
                long now = System.currentTimeMillis();
                if (device.settings.asleep()) { // sleep mode: nothing is sent
                    Thread.sleep(1000 / CameraDevice.FPS);
                    nextVideo = nextAudio = System.currentTimeMillis();
                    continue;
                }
                if (playback != null && playback.position() < 0) {
                    send(new JSONObject().put("type", "control").put("cmd", "close"));
                    break;
                }
                boolean sending = playback == null || !playback.paused();
                if (now >= nextVideo) {
                    if (sending) {
                        if (frame == null) {
                            frame = picture.encode(view(), isKey);
                        }
                        sendVideo(frame, isKey[0], time(now));
                        frame = null;
                    }
                    nextVideo += 1000 / CameraDevice.FPS;
                }
                if (now >= nextAudio) {
                    int samples = device.audioType.equals("aac") ? AAC_SAMPLES : 1600;
                    if (audio && sending) {
                        if (heard.length != samples) {
                            heard = new short[samples];
                        }
                        phase = device.hear(heard, phase);
                        if (device.audioType.equals("aac")) {
                            if (aac == null) {
                                aac = new ConversionLib();
                                aac.AACEncoderOpen1(SAMPLE_RATE, 1, maxOut);
                            }
                            byte[] pcm = new byte[samples * 2];
                            for (int i = 0; i < samples; i++) {
                                pcm[2 * i] = (byte) heard[i];
                                pcm[2 * i + 1] = (byte) (heard[i] >> 8);
                            }
                            byte[] coded = new byte[2048];
                            int n = aac.AACEncoderstart(pcm, pcm.length, coded);
                            if (n > 0) {
                                sendAudio(91, coded, n, time(now));
                            }
                        } else {
                            byte[] coded = new byte[samples / 8];
                            short[] part = new short[160];
                            for (int i = 0; i < samples / 160; i++) {
                                System.arraycopy(heard, i * 160, part, 0, 160);
                                System.arraycopy(speechDecoder.encoder(part), 0, coded, i * 20, 20);
                            }
                            sendAudio(90, coded, coded.length, time(now));
                        }
                    }
                    nextAudio += samples * 1000L / SAMPLE_RATE;
                }
                long sleep = Math.min(nextVideo, nextAudio) - System.currentTimeMillis();
                if (sleep > 0) {
                    Thread.sleep(sleep);
                }
            }
        } catch (Exception e) {
            close();
        } finally {
            if (aac != null) {
                aac.AACEncoderClose1();
            }
        }
    }

    private void sendVideo(byte[] frame, boolean key, int time) throws IOException {
        int count = Math.max(1, (frame.length + VIDEO_BODY - 1) / VIDEO_BODY);
        byte[] packets = new byte[frame.length + count * 25];
        int pos = 0;
        for (int j = 0; j < count; j++) {
            int len = Math.min(VIDEO_BODY, frame.length - j * VIDEO_BODY);
            packets[pos] = 70;
            put16(packets, pos + 1, len);
            packets[pos + 3] = (byte) ((count > 1 ? 2 : 0) | (key ? 0 : 1));
            put32(packets, pos + 5, frameIndex);
            put32(packets, pos + 9, packetIndex++);
            put32(packets, pos + 13, time);
            put16(packets, pos + 17, count);
            put16(packets, pos + 19, j);
            System.arraycopy(frame, j * VIDEO_BODY, packets, pos + 25, len);
            pos += 25 + len;
        }
        frameIndex++;
        write(packets);
    }

    private void sendAudio(int tag, byte[] data, int len, int time) throws IOException {
        byte[] p = new byte[11 + len];
        p[0] = (byte) tag;
        put16(p, 1, len);
        put32(p, 3, audioIndex++);
        put32(p, 7, time);
        System.arraycopy(data, 0, p, 11, len);
        write(p);
    }

    /** Sends a control message under the link's key. */
    void send(JSONObject m) throws IOException {
        String suffix = randomKey();
        byte[] body = des.Encode(m.toString(), key + suffix).getBytes(StandardCharsets.US_ASCII);
        byte[] f = new byte[8 + body.length];
        f[0] = 50;
        put16(f, 1, body.length);
        System.arraycopy(suffix.getBytes(StandardCharsets.US_ASCII), 0, f, 3, 4);
        System.arraycopy(body, 0, f, 8, body.length);
        write(f);
    }

    private synchronized void write(byte[] b) throws IOException {
        if (closed) {
            throw new IOException("link closed");
        }
        out.write(b);
        out.flush();
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        try {
            transport.close();
        } catch (IOException e) {
            // already closed
        }
        if (aacDecoder != null) {
            aacDecoder.faadClose();
        }
        device.unlinked(this);
    }

    // ---------------------------------------------------------------- talk audio

    private short[] decodeAac(byte[] frame) {
        if (aacDecoder == null) {
            aacDecoder = new DecodeAACLib();
            aacDecoder.faadInit(frame, frame.length);
        }
        byte[] pcm = new byte[AAC_SAMPLES * 2 * 2];
        int n = Math.max(0, aacDecoder.faadDecode(frame, frame.length, pcm));
        short[] s = new short[n / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (short) ((pcm[2 * i] & 0xff) | (pcm[2 * i + 1] << 8));
        }
        return s;
    }

    private short[] decodeSpeech(byte[] frames) {
        short[] s = new short[frames.length / 20 * 160];
        byte[] one = new byte[20];
        for (int i = 0; i < frames.length / 20; i++) {
            System.arraycopy(frames, i * 20, one, 0, 20);
            System.arraycopy(speechDecoder.decoder(one), 0, s, i * 160, 160);
        }
        return s;
    }

    // ---------------------------------------------------------------- helpers

    /** The NAL unit of the given type (without start code) in an Annex-B frame. */
    static byte[] nal(byte[] frame, int type) {
        int i = 0;
        while (i + 3 < frame.length) {
            int start = startCode(frame, i);
            if (start < 0) {
                break;
            }
            int end = startCode(frame, start);
            int to = end < 0 ? frame.length : end - (frame[end - 4] == 0 ? 4 : 3);
            if ((frame[start] & 0x1f) == type) {
                byte[] n = new byte[to - start];
                System.arraycopy(frame, start, n, 0, n.length);
                return n;
            }
            i = start;
        }
        return new byte[0];
    }

    /** Index just past the next 00 00 01 start code from i, or -1. */
    private static int startCode(byte[] b, int i) {
        for (; i + 2 < b.length; i++) {
            if (b[i] == 0 && b[i + 1] == 0 && b[i + 2] == 1) {
                return i + 3;
            }
        }
        return -1;
    }

    /** 4 random letters and digits: the varying part of a message's key. */
    static String randomKey() {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private void readFully(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            int n = in.read(b, off, len);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    private static int u32(byte[] b, int i) {
        return u16(b, i) | u16(b, i + 2) << 16;
    }

    private static void put16(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
    }

    private static void put32(byte[] b, int i, int v) {
        put16(b, i, v);
        put16(b, i + 2, v >> 16);
    }
}
