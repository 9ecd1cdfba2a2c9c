package com.solrinor.mediaVideo;

import com.solrinor.camera.MediaActivity;

/**
 * A packet queue fed by the network readers and drained by a player thread. Callers hold getLock()
 * around putData and checkAvaliableFrame, and wait on it for more data.
 */
public interface MyQueue {

    Object getLock();

    boolean putData(byte[] buffer, MediaActivity mediaActivity);

    boolean checkAvaliableFrame(MediaActivity mediaActivity);

    void clearCache();
}
