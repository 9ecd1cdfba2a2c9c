/*
 * One shared player for a looping sound. startPlay stops any current sound, prepares the new uri
 * synchronously and starts it; stop ends and releases it. Both are synchronized on the one
 * instance, so calls from different threads do not interleave.
 */
package com.camera.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one ring (e.g. an incoming video call) in a loop until stop().
 */
public class MediaPlayUtils {
    private static final MediaPlayUtils instance = new MediaPlayUtils();
    private MediaPlayer mediaPlayer;

    public static MediaPlayUtils getInstance() {
        return instance;
    }

    public synchronized void startPlay(Uri uri, Context context) {
        // Stopping first means at most one player exists at a time.
        stop();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(context, uri);
            player.setLooping(true);
            player.prepare();
            player.start();
            // The player is stored only after start succeeds. A failed start releases it and
            // leaves the field null.
            mediaPlayer = player;
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
            player.release();
        }
    }

    public synchronized void stop() {
        if (mediaPlayer != null) {
            // stop is called only while playing, but release always runs.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
