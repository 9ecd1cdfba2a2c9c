package com.solrinor.mediaAudio;

import java.lang.ref.Cleaner;

/**
 * JNI wrapper of the tag-90 speech codec in libAudioDecoder (src/main/c/AudioDecoder, on
 * libspeex): Speex narrowband at 8 kbit/s, 160 samples in a 20-byte frame. The codec states are
 * freed with the object.
 */
public class AudioDecoder {
    static {
        System.loadLibrary("AudioDecoder");
    }

    private static final Cleaner CLEANER = Cleaner.create();
    /**
     * The native encoder and decoder, 0 until first used.
     */
    private final long[] state = new long[1];

    public AudioDecoder() {
        long[] s = state;
        CLEANER.register(this, () -> release(s));
    }

    /**
     * 20 bytes in, 160 samples out.
     */
    public synchronized native short[] decoder(byte[] encoded);

    /**
     * 160 samples in (fewer are padded with silence), 20 bytes out.
     */
    public synchronized native byte[] encoder(short[] samples);

    private static native void release(long[] state);
}
