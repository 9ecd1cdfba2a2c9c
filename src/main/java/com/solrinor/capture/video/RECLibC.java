package com.solrinor.capture.video;

/**
 * JNI wrapper of the mp4 muxer in libRECLibC (src/main/c/RECLibC, on ffmpeg's libavformat).
 * Recordings are kept per key, as SaveMp4File passes it to every call.
 */
public class RECLibC {
    static {
        System.loadLibrary("RECLibC");
    }

    /**
     * Opens path for the recording under key (closing one left open): an H.264 (mediaType 0) or
     * H.265 video track from config (the parameter sets, each behind a 00 00 00 01 start code)
     * and, for a sample rate of AAC, an AAC track. The numbers come in the order that
     * MediaActivity.createMp4File hands them through SaveMp4File.createMp4File (whose own names
     * for them differ): frame rate, width, height, audio channels, audio sample rate. False when
     * the file cannot be made.
     */
    public synchronized native boolean mp4InitN(String path, int mediaType, int fps, int width, int height,
                                                int audioChannels, int audioSampleRate, byte[] config, int configSize, int key);

    /**
     * One Annex-B frame, isKeyFrame 1 for an I-frame; returns length, or -1.
     */
    public synchronized native int mp4packVideoN(byte[] frame, int length, int isKeyFrame, int key);

    /**
     * One AAC frame, with or without its ADTS header; returns length, or -1.
     */
    public synchronized native int mp4packAudioN(byte[] audio, int length, int key);

    /**
     * Finishes the file; 0, or -1 when there was no recording under key or it could not be
     * finished.
     */
    public synchronized native int mp4closeN(int key);
}
