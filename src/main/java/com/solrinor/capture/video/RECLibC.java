package com.solrinor.capture.video;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the native mp4 muxer (no served package writes mp4, and a muxer would outgrow its
 * callers). A recording file gets the codec configuration followed by the video frames, i.e. a
 * plain Annex-B H.264/H.265 stream under the .mp4 name; audio frames are counted, not muxed.
 * Recordings are kept per key, as SaveMp4File passes it to every call.
 */
public class RECLibC {
    private static final String TAG = "RECLibC";
    private final Map<Integer, OutputStream> files = new HashMap<Integer, OutputStream>();
    private final Map<Integer, Long> audioBytes = new HashMap<Integer, Long>();

    /**
     * Opens path for the recording under key (closing one left open) and writes the codec
     * configuration. False when the file cannot be created.
     */
    public synchronized boolean mp4InitN(String path, int mediaType, int width, int height, int fps,
                                         int bitRate, int gopSize, byte[] config, int configSize, int key) {
        mp4closeN(key);
        try {
            OutputStream out = new BufferedOutputStream(new FileOutputStream(path));
            out.write(config, 0, Math.min(configSize, config.length));
            files.put(key, out);
            audioBytes.put(key, 0L);
            Log.i(TAG, "recording " + path + " type=" + mediaType + " " + width + "x" + height + "@" + fps);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "cannot create " + path + ": " + e);
            return false;
        }
    }

    public synchronized int mp4packVideoN(byte[] frame, int length, int isKeyFrame, int key) {
        OutputStream out = files.get(key);
        if (out == null) {
            return -1;
        }
        try {
            out.write(frame, 0, Math.min(length, frame.length));
            return length;
        } catch (IOException e) {
            Log.e(TAG, "write failed: " + e);
            return -1;
        }
    }

    public synchronized int mp4packAudioN(byte[] audio, int length, int key) {
        Long count = audioBytes.get(key);
        if (count == null) {
            return -1;
        }
        audioBytes.put(key, count + length);
        return length;
    }

    public synchronized int mp4closeN(int key) {
        OutputStream out = files.remove(key);
        Long audio = audioBytes.remove(key);
        if (out == null) {
            return -1;
        }
        try {
            out.close();
            Log.i(TAG, "recording closed, audio bytes not muxed: " + audio);
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "close failed: " + e);
            return -1;
        }
    }
}
