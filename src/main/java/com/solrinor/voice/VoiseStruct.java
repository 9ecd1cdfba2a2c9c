package com.solrinor.voice;

import java.util.zip.CRC32;

/**
 * Sound-wave encoder of the Wi-Fi settings. The message is
 * [isOpen][code high][code low][ssid length][ssid][password length][password][check], the check
 * being the low byte of the CRC32 of what precedes it. It is sent as tones: the begin tone twice,
 * each byte as its low then high 4-bit value, a gap tone between two equal tones, the end tone
 * twice. Three tone profiles serve different camera chips: V3s follows AudioRegCommon and
 * VCodeTable; Goke1 (low band) and Goke2 (near-ultrasonic band) are fixed.
 */
public class VoiseStruct {
    private static final int V3S = 0;
    /**
     * Goke profiles: sample rate, amplitude, tone ms, begin, end, gap, first nibble tone, step.
     */
    private static final int[][] GOKE = {
            {16000, 20000, 60, 1800, 1900, 2000, 2100, 100},
            {44100, 16000, 40, 15000, 15200, 15400, 15600, 200}};
    private final VCodeTable vCodeTable = new VCodeTable();

    public int getAudioSample(int type) {
        return type == V3S ? AudioRegCommon.SAMPLE_FREQ : GOKE[type - 1][0];
    }

    public int getAmplitude(int type) {
        return type == V3S ? AudioRegCommon.FLY_Y_BITS : GOKE[type - 1][1];
    }

    public int getFreqDuration(int type) {
        return type == V3S ? AudioRegCommon.mDuration : GOKE[type - 1][2];
    }

    public int getVoiseStructV3s(byte[] ssid, int ssidLen, byte[] pwd, int pwdLen, short code, int isOpen, int[] freq, int length) {
        return encode(V3S, message(ssid, ssidLen, pwd, pwdLen, code, isOpen), freq, length);
    }

    public int getVoiseStructGoke1(byte[] ssid, int ssidLen, byte[] pwd, int pwdLen, short code, int isOpen, int[] freq, int length) {
        return encode(1, message(ssid, ssidLen, pwd, pwdLen, code, isOpen), freq, length);
    }

    public int getVoiseStructGoke2(byte[] ssid, int ssidLen, byte[] pwd, int pwdLen, short code, int isOpen, int[] freq, int length) {
        return encode(2, message(ssid, ssidLen, pwd, pwdLen, code, isOpen), freq, length);
    }

    private static byte[] message(byte[] ssid, int ssidLen, byte[] pwd, int pwdLen, short code, int isOpen) {
        ssidLen = Math.min(Math.min(ssidLen, ssid.length), 255);
        pwdLen = Math.min(Math.min(pwdLen, pwd.length), 255);
        byte[] msg = new byte[ssidLen + pwdLen + 6];
        int pos = 0;
        msg[pos++] = (byte) isOpen;
        msg[pos++] = (byte) (code >> 8);
        msg[pos++] = (byte) code;
        msg[pos++] = (byte) ssidLen;
        System.arraycopy(ssid, 0, msg, pos, ssidLen);
        pos += ssidLen;
        msg[pos++] = (byte) pwdLen;
        System.arraycopy(pwd, 0, msg, pos, pwdLen);
        pos += pwdLen;
        CRC32 crc = new CRC32();
        crc.update(msg, 0, pos);
        msg[pos] = (byte) crc.getValue();
        return msg;
    }

    /**
     * Writes the tone frequencies into freq (at most length of them) and returns their count.
     */
    private int encode(int type, byte[] msg, int[] freq, int length) {
        int max = Math.min(length, freq.length);
        int begin = type == V3S ? AudioRegCommon.FREQ_BEGIN : GOKE[type - 1][3];
        int end = type == V3S ? AudioRegCommon.FREQ_END : GOKE[type - 1][4];
        int gap = type == V3S ? AudioRegCommon.FREQ_GAP : GOKE[type - 1][5];
        int n = 0;
        int last = -1;
        int[] tones = new int[4 + msg.length * 2];
        int t = 0;
        tones[t++] = begin;
        tones[t++] = begin;
        for (byte b : msg) {
            tones[t++] = nibbleFreq(type, (short) (b & 0x0F));
            tones[t++] = nibbleFreq(type, (short) ((b >> 4) & 0x0F));
        }
        tones[t++] = end;
        tones[t++] = end;
        for (int i = 0; i < t && n < max; i++) {
            boolean marker = i < 2 || i >= t - 2;
            if (!marker && tones[i] == last) {
                freq[n++] = gap;
            }
            if (n < max) {
                freq[n++] = tones[i];
            }
            last = tones[i];
        }
        return n;
    }

    private int nibbleFreq(int type, short nibble) {
        if (type == V3S) {
            return vCodeTable.getFreqFromNum(nibble);
        }
        return GOKE[type - 1][6] + nibble * GOKE[type - 1][7];
    }
}
