package com.solrinor.mediaVideo;

import com.solrinor.camera.MediaActivity;

import java.util.LinkedList;

/**
 * Decoded frames waiting to be drawn, filled by DecoderThread and drained by DrawImage. When the
 * drawer falls behind, the oldest frame is dropped. stop() empties the queue and wakes the drawer;
 * the queue stays usable afterwards.
 */
public class PixelQueue {
    private final int QUEUE_MAXLEN = 5;
    private final Object dealLock = new Object();
    private final LinkedList<VideoFrame> listFrame = new LinkedList<VideoFrame>();

    public Object getLock() {
        return dealLock;
    }

    public boolean putViedoFrame(VideoFrame frame, MediaActivity mediaActivity) {
        synchronized (dealLock) {
            if (listFrame.size() >= QUEUE_MAXLEN) {
                listFrame.removeFirst();
            }
            listFrame.add(frame);
            dealLock.notifyAll();
        }
        return true;
    }

    /**
     * Removes and returns the oldest frame, or null when the queue is empty.
     */
    public VideoFrame getVideoFrame() {
        synchronized (dealLock) {
            return listFrame.pollFirst();
        }
    }

    public void stop() {
        synchronized (dealLock) {
            listFrame.clear();
            dealLock.notifyAll();
        }
    }

    public void clearCache() {
        synchronized (dealLock) {
            listFrame.clear();
        }
    }
}
