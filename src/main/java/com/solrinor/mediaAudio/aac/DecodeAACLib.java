package com.solrinor.mediaAudio.aac;

import com.solrinor.mediaAudio.AudioDecoder;

/**
 * STAND-IN for the native AAC decoder (no served package decodes AAC, and a decoder would outgrow
 * its callers). It reads the frames that the stand-in encoder libptoa writes: G.711 A-law bytes,
 * one per sample, optionally behind an ADTS header (as the fMP4 demuxer adds one), and gives
 * 16-bit little-endian PCM. Real AAC payloads are not decoded.
 */
public class DecodeAACLib {
    /**
     * Whether the stream's frames carry ADTS headers, decided from the first frame.
     */
    private boolean adts = false;

    public int faadInit(byte[] data, int size) {
        adts = adtsHeaderLength(data, Math.min(size, data.length)) > 0;
        return 0;
    }

    /**
     * Returns the number of PCM bytes written, at most pcm.length.
     */
    public int faadDecode(byte[] data, int size, byte[] pcm) {
        size = Math.min(size, data.length);
        int start = adts ? adtsHeaderLength(data, size) : 0;
        int samples = Math.min(size - start, pcm.length / 2);
        for (int i = 0; i < samples; i++) {
            short s = AudioDecoder.alawToLinear(data[start + i]);
            pcm[2 * i] = (byte) s;
            pcm[2 * i + 1] = (byte) (s >> 8);
        }
        return samples * 2;
    }

    public void faadClose() {
        adts = false;
    }

    /**
     * 7 or 9 when the data starts with an ADTS header whose frame length is the whole buffer,
     * otherwise 0 (A-law bytes can look like a sync word; the length check tells them apart).
     */
    private static int adtsHeaderLength(byte[] data, int size) {
        if (size < 7 || (data[0] & 0xFF) != 0xFF || (data[1] & 0xF6) != 0xF0) {
            return 0;
        }
        int frameLength = ((data[3] & 0x03) << 11) | ((data[4] & 0xFF) << 3) | ((data[5] & 0xE0) >> 5);
        if (frameLength != size) {
            return 0;
        }
        return (data[1] & 0x01) != 0 ? 7 : 9;
    }
}
