package com.solrinor.voice;

/**
 * Tone of each 4-bit value for the current AudioRegCommon profile: value n sounds at
 * max(FREQ_BEGIN, FREQ_END, FREQ_GAP) + (n + 1) * space, so no data tone meets a marker tone.
 */
public class VCodeTable {

    public int getFreqFromNum(short num) {
        int top = Math.max(AudioRegCommon.FREQ_BEGIN, Math.max(AudioRegCommon.FREQ_END, AudioRegCommon.FREQ_GAP));
        return top + ((num & 0x0F) + 1) * AudioRegCommon.space;
    }
}
