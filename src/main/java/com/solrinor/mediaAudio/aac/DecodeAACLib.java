package com.solrinor.mediaAudio.aac;

import java.lang.ref.Cleaner;

/**
 * JNI wrapper of the AAC decoder in libDecodeAACLib (src/main/c/DecodeAACLib, on ffmpeg's
 * libavcodec): AAC frames behind ADTS headers in, 16-bit little-endian PCM out. The decoder is
 * freed by faadClose, or with the object.
 */
public class DecodeAACLib {
    static {
        System.loadLibrary("DecodeAACLib");
    }

    private static final Cleaner CLEANER = Cleaner.create();
    /**
     * The native decoder, 0 when closed.
     */
    private final long[] state = new long[1];

    public DecodeAACLib() {
        long[] s = state;
        CLEANER.register(this, () -> release(s));
    }

    /**
     * Opens the decoder; 0, or -1 when it cannot. The frame itself is not decoded.
     */
    public synchronized native int faadInit(byte[] data, int size);

    /**
     * Returns the number of PCM bytes written, at most pcm.length; 0 when none came out.
     */
    public synchronized native int faadDecode(byte[] data, int size, byte[] pcm);

    public synchronized native void faadClose();

    private static native void release(long[] state);
}
