package com.x10_linked.cam.standin;

// Part of the camera stand-in (see CameraStandIn): the picture a camera sees, drawn at run time
// from the camera's state, and its H.264 encoding with jcodec (Maven org.jcodec:jcodec).
// The scene is a band of coloured tiles around the camera, 30 degrees of pan each, between sky
// and ground; the view (60 x 34 degrees) follows the pan/tilt position. Over it: the camera's
// clock (HH:MM:SS in seven-segment digits, top left) and a mark that crosses the bottom every 4 s.
// The camera's settings act on the scene before these go on it (CameraSettings).

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.encode.H264FixedRateControl;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.nio.ByteBuffer;
import java.util.Calendar;

public class CameraPicture {
    /** Field of view, degrees. */
    static final double VIEW_W = 60, VIEW_H = 34;
    /** Tile colours of the band, one per 30 degrees of pan, in turn. */
    static final int[] TILES = {0xD03030, 0x30B040, 0x3050D0, 0xE0C020, 0x30C0C0, 0xC040C0};
    static final int SKY = 0x90C0F0, GROUND = 0x406030, CLOCK = 0xFFFFFF, MARK = 0xFFFFFF;

    final int width, height;
    private final int fps;
    private final H264Encoder encoder;
    private final Picture yuv;
    private final ByteBuffer out;
    private final H264FixedRateControl rate;

    /** An encoder for one stream of width x height at fps frames a second and bitRate bit/s. */
    CameraPicture(int width, int height, int fps, int bitRate) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        rate = new H264FixedRateControl(bitsPer256(bitRate));
        encoder = new H264Encoder(rate);
        encoder.setKeyInterval(fps * 2);
        yuv = Picture.create(width, height, ColorSpace.YUV420J);
        out = ByteBuffer.allocate(width * height * 3);
    }

    /** Bits per macroblock (256 pixels) of a frame, for a stream of bitRate bit/s. */
    private int bitsPer256(int bitRate) {
        int mbs = ((width + 15) / 16) * ((height + 15) / 16);
        return Math.max(16, bitRate / fps / mbs);
    }

    void setBitRate(int bitRate) {
        rate.setRate(bitsPer256(bitRate));
    }

    /** Draws the view of a camera at pan/tilt (degrees) at the given wall-clock time, as RGB. */
    static int[] draw(int w, int h, double pan, double tilt, long time, CameraSettings settings) {
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            double elevation = tilt + (0.5 - (y + 0.5) / h) * VIEW_H;
            for (int x = 0; x < w; x++) {
                int c;
                if (elevation > 15) {
                    c = SKY;
                } else if (elevation < -15) {
                    c = GROUND;
                } else {
                    double angle = pan + ((x + 0.5) / w - 0.5) * VIEW_W;
                    c = TILES[Math.floorMod((int) Math.floor(angle / 30), TILES.length)];
                }
                rgb[y * w + x] = c;
            }
        }
        settings.turn(rgb);
        // the mark: a square crossing the bottom strip once every 4 s
        int s = Math.max(4, h / 12);
        int mx = (int) ((time % 4000) * (w - s) / 4000);
        fill(rgb, w, mx, h - s - 2, s, s, MARK);
        if (!settings.osd()) {
            return rgb;
        }
        // the clock
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        String text = String.format("%02d:%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND));
        int dh = Math.max(10, h / 10), dw = dh / 2, t = Math.max(1, dh / 8), x = 4;
        fill(rgb, w, 0, 0, 6 + text.length() * (dw + t * 2), dh + 8, 0x000000);
        for (char ch : text.toCharArray()) {
            if (ch == ':') {
                fill(rgb, w, x, 4 + dh / 3, t, t, CLOCK);
                fill(rgb, w, x, 4 + dh * 2 / 3, t, t, CLOCK);
                x += t * 3;
            } else {
                digit(rgb, w, x, 4, dw, dh, t, ch - '0');
                x += dw + t * 2;
            }
        }
        return rgb;
    }

    /** Segments a-g of the digits 0-9, bit 0 = a (top) ... bit 6 = g (middle). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private static void digit(int[] rgb, int w, int x, int y, int dw, int dh, int t, int d) {
        int s = SEGMENTS[d], half = dh / 2;
        if ((s & 1) != 0) fill(rgb, w, x, y, dw, t, CLOCK);
        if ((s & 2) != 0) fill(rgb, w, x + dw - t, y, t, half, CLOCK);
        if ((s & 4) != 0) fill(rgb, w, x + dw - t, y + half, t, half, CLOCK);
        if ((s & 8) != 0) fill(rgb, w, x, y + dh - t, dw, t, CLOCK);
        if ((s & 16) != 0) fill(rgb, w, x, y + half, t, half, CLOCK);
        if ((s & 32) != 0) fill(rgb, w, x, y, t, half, CLOCK);
        if ((s & 64) != 0) fill(rgb, w, x, y + half - t / 2, dw, t, CLOCK);
    }

    private static void fill(int[] rgb, int w, int x0, int y0, int fw, int fh, int c) {
        int h = rgb.length / w;
        for (int y = Math.max(0, y0); y < Math.min(h, y0 + fh); y++) {
            for (int x = Math.max(0, x0); x < Math.min(w, x0 + fw); x++) {
                rgb[y * w + x] = c;
            }
        }
    }

    /**
     * Encodes one frame (BT.601 video range, 4:2:0) into Annex-B NAL units; element 0 of key is
     * set when it is a key frame (SPS and PPS lead it).
     */
    byte[] encode(int[] rgb, boolean[] key) {
        byte[] py = yuv.getPlaneData(0), pu = yuv.getPlaneData(1), pv = yuv.getPlaneData(2);
        for (int i = 0; i < rgb.length; i++) {
            int r = (rgb[i] >> 16) & 0xff, g = (rgb[i] >> 8) & 0xff, b = rgb[i] & 0xff;
            py[i] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16 - 128);
        }
        int cw = width / 2;
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < cw; x++) {
                int c = rgb[(y * 2) * width + x * 2];
                int r = (c >> 16) & 0xff, g = (c >> 8) & 0xff, b = c & 0xff;
                pu[y * cw + x] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8));
                pv[y * cw + x] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8));
            }
        }
        out.clear();
        VideoEncoder.EncodedFrame frame = encoder.encodeFrame(yuv, out);
        ByteBuffer data = frame.getData();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        key[0] = frame.isKeyFrame();
        return bytes;
    }
}
