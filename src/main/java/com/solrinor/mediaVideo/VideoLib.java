package com.solrinor.mediaVideo;

import java.lang.ref.Cleaner;

/**
 * JNI wrapper of the H.264/H.265 codec in libVideoLib (src/main/c/VideoLib, on ffmpeg's libavcodec
 * and libswscale). One object holds a decoder (ControlUDPSocket, DecoderThread) and an encoder
 * (the video call's uplink); both are freed with the object, the decoder also by UninitDecoder.
 */
public class VideoLib {
    static {
        System.loadLibrary("VideoLib");
    }

    private static final Cleaner CLEANER = Cleaner.create();
    /**
     * The native decoder and encoder, 0 when there is none.
     */
    private final long[] state = new long[2];

    public VideoLib() {
        long[] s = state;
        CLEANER.register(this, () -> release(s));
    }

    /**
     * codecType 1 is H.264, 0 H.265, as ControlUDPSocket passes it. Pictures come out at this
     * size (the stream's own when it is 0).
     */
    public synchronized native void InitDecoder(int width, int height, int codecType);

    public synchronized native void UninitDecoder();

    /**
     * Decodes Annex-B data (parameter sets give no picture) into the Y, U and V planes (4:2:0)
     * and returns the Y size, or 0 when no picture came out.
     */
    public synchronized native int DecoderNalYUV(byte[] nal, int length, byte[] yOut, byte[] uOut, byte[] vOut);

    /**
     * Decodes Annex-B data into RGB565 pixels (2 bytes each, little-endian) and returns their byte
     * count, or 0 when no picture came out.
     */
    public synchronized native int DecoderNal(byte[] nal, int length, byte[] pixels);

    /**
     * H.264, a key frame once per second.
     */
    public synchronized native void InitEncoder(int width, int height, int fps);

    /**
     * Takes an NV21 frame of the encoder's size and writes its Annex-B access unit into out.
     * Returns its length, or 0 when nothing came out or it does not fit in outLength.
     */
    public synchronized native int EncoderNal(byte[] frame, int length, byte[] out, int outLength);

    private static native void release(long[] state);
}
