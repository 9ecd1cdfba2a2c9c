package com.x10_linked.cam.standin;

// Part of the camera stand-in: a camera's microphone listening for a sound-wave code (the string
// mode of the app's OutAudio, as its work-mode screen plays it). Tones of ATOM_MS each: two begin
// tones, then each byte as its low and its high nibble (nibble n at DATA + (n + 1) * SPACE Hz, a gap
// tone between two equal tones), the low byte of the CRC32 of the bytes, two end tones.

import java.util.Arrays;
import java.util.zip.CRC32;

final class CameraSoundWave {
    static final int ATOM_MS = 100, BEGIN = 6400, END = 6600, GAP = 7000, DATA = 7000, SPACE = 200;

    private CameraSoundWave() {
    }

    /** The bytes of the code heard in 16-bit samples at the rate, or null if none or its CRC is wrong. */
    static byte[] decode(short[] pcm, int rate) {
        int n = rate * ATOM_MS / 1000;
        StringBuilder nibbles = new StringBuilder();
        boolean begun = false;
        for (int at = 0; at + n <= pcm.length; at += n) {
            int tone = tone(pcm, at, n, rate);
            if (tone == BEGIN) {
                begun = true;
            } else if (tone == END && begun) {
                return bytes(nibbles);
            } else if (tone != GAP && begun) {
                nibbles.append((char) ('a' + (tone - DATA) / SPACE - 1));
            }
        }
        return null;
    }

    /** The tone of the code that sounds loudest in the atom. */
    private static int tone(short[] pcm, int at, int n, int rate) {
        int best = 0;
        double loudest = -1;
        for (int k = -3; k < 16; k++) {
            int f = k == -3 ? BEGIN : k == -2 ? END : k == -1 ? GAP : DATA + (k + 1) * SPACE;
            double power = CameraPairing.power(pcm, at, n, rate, f);
            if (power > loudest) {
                loudest = power;
                best = f;
            }
        }
        return best;
    }

    private static byte[] bytes(CharSequence nibbles) {
        if (nibbles.length() < 2 || nibbles.length() % 2 != 0) {
            return null;
        }
        byte[] b = new byte[nibbles.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) ((nibbles.charAt(2 * i) - 'a') | (nibbles.charAt(2 * i + 1) - 'a') << 4);
        }
        CRC32 crc = new CRC32();
        crc.update(b, 0, b.length - 1);
        return (byte) crc.getValue() == b[b.length - 1] ? Arrays.copyOf(b, b.length - 1) : null;
    }
}
