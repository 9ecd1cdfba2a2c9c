package com.solrinor.mediaVideo;

import java.util.Arrays;

/**
 * STAND-IN for the native H.264/H.265 codec: no served package decodes or encodes these, and a
 * real codec would outgrow its callers. Decoding finds the picture NAL units (parameter sets give
 * no picture) and produces a plain moving grey-ramp frame of the size given to InitDecoder.
 * Encoding wraps a coarse luma thumbnail (one sample per 16x16 block) in a single NAL unit, a key
 * frame once per second.
 */
public class VideoLib {
    private int width;
    private int height;
    /**
     * 1 for H.264, 0 for H.265, as ControlUDPSocket passes it.
     */
    private int codecType = 1;
    private int frameCount;
    private int encWidth;
    private int encHeight;
    private int encFps;
    private int encCount;

    public void InitDecoder(int width, int height, int codecType) {
        this.width = width;
        this.height = height;
        this.codecType = codecType;
        frameCount = 0;
    }

    public void UninitDecoder() {
        width = 0;
        height = 0;
        frameCount = 0;
    }

    /**
     * Fills the Y, U and V planes (4:2:0) and returns the Y size, or 0 when the data holds no
     * picture or the decoder is not initialised.
     */
    public int DecoderNalYUV(byte[] nal, int length, byte[] yOut, byte[] uOut, byte[] vOut) {
        if (width <= 0 || height <= 0 || !hasPicture(nal, length)) {
            return 0;
        }
        frameCount++;
        int size = Math.min(width * height, yOut.length);
        for (int i = 0; i < size; i++) {
            yOut[i] = (byte) luma(i % width, i / width);
        }
        Arrays.fill(uOut, (byte) 128);
        Arrays.fill(vOut, (byte) 128);
        return size;
    }

    /**
     * Fills RGB565 pixels (2 bytes each, little-endian) and returns their byte count, or 0 when the
     * data holds no picture.
     */
    public int DecoderNal(byte[] nal, int length, byte[] pixels) {
        if (width <= 0 || height <= 0 || !hasPicture(nal, length)) {
            return 0;
        }
        frameCount++;
        int count = Math.min(width * height, pixels.length / 2);
        for (int i = 0; i < count; i++) {
            int l = luma(i % width, i / width);
            int rgb = ((l >> 3) << 11) | ((l >> 2) << 5) | (l >> 3);
            pixels[2 * i] = (byte) rgb;
            pixels[2 * i + 1] = (byte) (rgb >> 8);
        }
        return count * 2;
    }

    public void InitEncoder(int width, int height, int fps) {
        encWidth = width;
        encHeight = height;
        encFps = Math.max(1, fps);
        encCount = 0;
    }

    /**
     * Takes an NV21/I420 frame (luma first) and writes one Annex-B NAL unit into out. Returns its
     * length, or 0 when the encoder is not initialised or out is too small.
     */
    public int EncoderNal(byte[] frame, int length, byte[] out, int outLength) {
        if (encWidth <= 0 || encHeight <= 0) {
            return 0;
        }
        int cols = Math.max(1, encWidth / 16);
        int rows = Math.max(1, encHeight / 16);
        int total = 5 + cols * rows;
        if (total > outLength || total > out.length) {
            return 0;
        }
        boolean key = encCount % encFps == 0;
        encCount++;
        out[0] = 0;
        out[1] = 0;
        out[2] = 0;
        out[3] = 1;
        // NAL header of an H.264 IDR slice (type 5) or non-IDR slice (type 1).
        out[4] = (byte) (key ? 0x65 : 0x41);
        int pos = 5;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                int i = (r * 16) * encWidth + c * 16;
                int l = i < length ? frame[i] & 0xff : 0;
                // Zero bytes are avoided so that no start code appears inside the unit.
                out[pos++] = (byte) Math.max(1, l);
            }
        }
        return total;
    }

    private int luma(int x, int y) {
        return 16 + ((x + y + frameCount * 4) % 220);
    }

    /**
     * True when some NAL unit in the data is a slice: H.264 types 1-5, H.265 types 0-31.
     */
    private boolean hasPicture(byte[] nal, int length) {
        length = Math.min(length, nal.length);
        boolean found = false;
        for (int i = 0; i + 3 < length; i++) {
            if (nal[i] == 0 && nal[i + 1] == 0 && nal[i + 2] == 1) {
                found = true;
                if (isSlice(nal[i + 3])) {
                    return true;
                }
                i += 2;
            }
        }
        // Data without a start code is taken as a single NAL unit.
        return !found && length > 0 && isSlice(nal[0]);
    }

    private boolean isSlice(byte header) {
        if (codecType == 1) {
            int type = header & 0x1f;
            return type >= 1 && type <= 5;
        }
        int type = (header >> 1) & 0x3f;
        return type <= 31;
    }
}
