package com.solrinor.mediaAudio;

import com.solrinor.camera.MediaActivity;
import com.solrinor.mediaVideo.MyQueue;
import com.solrinor.utils.HeadParses;

import java.util.LinkedList;

/**
 * Audio packets in arrival order, filled by the network readers (tag 90/91 frames with their
 * 11-byte header) and drained by Player_audio. Every method takes the lock itself, so it is safe
 * with or without the caller holding getLock(). stop() only empties the queue and wakes waiters:
 * Communicat calls it on every (re)connect, so the queue must stay usable afterwards.
 */
public class AudioQueue implements MyQueue {
    /**
     * About 5 s of audio. When full, the oldest packet is dropped so playback stays near live.
     */
    private final int QUEUE_MAXLEN = 50;
    private final Object dealLock = new Object();
    private final LinkedList<AudioDataBean> listAudio = new LinkedList<AudioDataBean>();
    private final HeadParses headParses = new HeadParses();

    @Override
    public Object getLock() {
        return dealLock;
    }

    @Override
    public boolean putData(byte[] buffer, MediaActivity mediaActivity) {
        AudioDataBean bean = headParses.getDataBean(buffer);
        if (bean == null) {
            return false;
        }
        synchronized (dealLock) {
            if (listAudio.size() >= QUEUE_MAXLEN) {
                listAudio.removeFirst();
            }
            listAudio.add(bean);
            dealLock.notifyAll();
        }
        return true;
    }

    @Override
    public boolean checkAvaliableFrame(MediaActivity mediaActivity) {
        synchronized (dealLock) {
            return !listAudio.isEmpty();
        }
    }

    /**
     * Removes and returns the oldest packet, or null when the queue is empty.
     */
    public AudioDataBean getDataBean() {
        synchronized (dealLock) {
            return listAudio.pollFirst();
        }
    }

    public void stop() {
        synchronized (dealLock) {
            listAudio.clear();
            dealLock.notifyAll();
        }
    }

    @Override
    public void clearCache() {
        synchronized (dealLock) {
            listAudio.clear();
        }
    }
}
