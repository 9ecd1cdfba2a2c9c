package com.x10_linked.cam.standin;

// Part of the cloud video stand-in (see CloudVideo): JNI wrapper of its fragmented-mp4 muxer,
// libCloudMuxer (src/main/c/CloudMuxer, on ffmpeg's libavformat).

class CloudMuxer {
    static {
        System.loadLibrary("CloudMuxer");
    }

    /**
     * Muxes one track: H.264 frames (video: Annex-B, config the parameter sets behind start codes,
     * times in ms) or AAC-LC frames (rate and channels; times in samples). Returns the init
     * segment, then one fragment for each run of frames starting at an index of cuts (0 first);
     * null when muxing fails.
     */
    static native byte[][] mux(boolean video, byte[] config, int width, int height, int rate, int channels,
                               byte[][] frames, long[] times, boolean[] keys, int[] cuts);
}
