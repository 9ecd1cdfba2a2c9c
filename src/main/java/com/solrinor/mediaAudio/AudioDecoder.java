package com.solrinor.mediaAudio;

/**
 * STAND-IN for the native speech codec of the tag 90 audio (no served package provides it). It
 * keeps the codec's framing, 160 samples in 20 bytes, by sending one G.711 A-law sample per 8
 * input samples (their average) and interpolating them back on decoding: low-fidelity but real
 * speech. The A-law helpers are shared with the AAC stand-in (DecodeAACLib).
 */
public class AudioDecoder {
    private static final int RATIO = 8;
    private short lastSample = 0;

    /**
     * 20 bytes in, 160 samples out.
     */
    public short[] decoder(byte[] encoded) {
        short[] out = new short[encoded.length * RATIO];
        int prev = lastSample;
        for (int i = 0; i < encoded.length; i++) {
            int next = alawToLinear(encoded[i]);
            for (int k = 0; k < RATIO; k++) {
                out[i * RATIO + k] = (short) (prev + (next - prev) * (k + 1) / RATIO);
            }
            prev = next;
        }
        lastSample = (short) prev;
        return out;
    }

    /**
     * 160 samples in, 20 bytes out (one byte per whole group of 8 samples).
     */
    public byte[] encoder(short[] samples) {
        byte[] out = new byte[samples.length / RATIO];
        for (int i = 0; i < out.length; i++) {
            int sum = 0;
            for (int k = 0; k < RATIO; k++) {
                sum += samples[i * RATIO + k];
            }
            out[i] = linearToAlaw(sum / RATIO);
        }
        return out;
    }

    /**
     * G.711 A-law: 13-bit segment compression of a 16-bit sample.
     */
    public static byte linearToAlaw(int sample) {
        int mask;
        if (sample >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            sample = -sample - 1;
        }
        if (sample > 32767) {
            sample = 32767;
        }
        int seg = 0;
        for (int limit = 0xFF; seg < 8 && sample > limit; seg++) {
            limit = (limit << 1) | 1;
        }
        int aval;
        if (seg >= 8) {
            aval = 0x7F;
        } else {
            aval = seg << 4;
            aval |= seg < 2 ? (sample >> 4) & 0x0F : (sample >> (seg + 3)) & 0x0F;
        }
        return (byte) (aval ^ mask);
    }

    public static short alawToLinear(byte alaw) {
        int a = (alaw ^ 0x55) & 0xFF;
        int t = (a & 0x0F) << 4;
        int seg = (a & 0x70) >> 4;
        if (seg == 0) {
            t += 8;
        } else if (seg == 1) {
            t += 0x108;
        } else {
            t = (t + 0x108) << (seg - 1);
        }
        return (short) ((a & 0x80) != 0 ? t : -t);
    }
}
