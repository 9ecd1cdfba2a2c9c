package com.solrinor.voice;

/**
 * Parameters of the sound-wave pairing tones, set by the screen before playing (two profiles are
 * in use). Frequencies in Hz, durations in ms, amplitude in 16-bit sample units. FREQ_BEGIN and
 * FREQ_END mark start and end, FREQ_GAP separates two equal tones, and the 16 nibble tones lie
 * above all three, space Hz apart (VCodeTable).
 */
public class AudioRegCommon {
    public static int SAMPLE_FREQ = 22050;
    public static int FREQ_BEGIN = 6400;
    public static int FREQ_END = 6600;
    public static int FREQ_GAP = 7000;
    public static int mDuration = 100;
    public static int space = 200;
    public static int FLY_Y_BITS = 32767;
}
