package com.camera.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Keeps a way back into the app when a page opened on its own (e.g. from a notification) closes.
 */
public class EcswViewDataUtils {
    private static final EcswViewDataUtils instance = new EcswViewDataUtils();

    public static EcswViewDataUtils getInstance() {
        return instance;
    }

    /**
     * Called before activity finishes: when nothing of the app lies below it, the app's
     * launcher screen is started.
     */
    public void isPresenceMain(Activity activity) {
        if (!activity.isTaskRoot()) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
