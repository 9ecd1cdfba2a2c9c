package com.solrinor.mediaVideo;

import java.util.HashMap;
import java.util.Map;

/**
 * Shared clock that maps stream timestamps (ms) onto real time, one timeline per stream, so frames
 * are shown at the pace they were captured. A jump of more than MAX_JUMP (seek, new segment, a
 * reconnect) starts the timeline again. Real time comes from System.nanoTime, which keeps running
 * under a paused test looper.
 */
public class TimeStamp {
    private static final long MAX_JUMP = 2000;
    private static TimeStamp instance;
    /**
     * For each stream: {stream timestamp, real time in ms} of the frame the timeline starts at.
     */
    private final Map<Object, long[]> bases = new HashMap<Object, long[]>();

    public static synchronized TimeStamp getInstance() {
        if (instance == null) {
            instance = new TimeStamp();
        }
        return instance;
    }

    /**
     * Milliseconds to wait before the frame stamped timeStamp is due. The first frame of a stream is
     * due at once; a late frame is due at once too.
     */
    public synchronized long getDelay(Object stream, long timeStamp) {
        long now = System.nanoTime() / 1000000L;
        long[] base = bases.get(stream);
        if (base == null) {
            bases.put(stream, new long[]{timeStamp, now});
            return 0;
        }
        long delay = (timeStamp - base[0]) - (now - base[1]);
        if (delay > MAX_JUMP || delay < -MAX_JUMP) {
            base[0] = timeStamp;
            base[1] = now;
            return 0;
        }
        return Math.max(0, delay);
    }

    public synchronized void reset(Object stream) {
        bases.remove(stream);
    }
}
