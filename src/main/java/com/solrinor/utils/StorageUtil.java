package com.solrinor.utils;

import java.io.File;

/**
 * Free space where the app keeps its recordings.
 */
public class StorageUtil {

    /** Bytes free on the app's external storage, 0 when that is not available. */
    public static long getAvailableExternalMemorySize() {
        File dir = Globals.getInstance().getApplication().getExternalFilesDir(null);
        return dir == null ? 0 : dir.getUsableSpace();
    }

    /** size divided by unit (e.g. 1024 * 1024 gives megabytes). */
    public static float ByteConversionGB(long size, float unit) {
        return size / unit;
    }
}
