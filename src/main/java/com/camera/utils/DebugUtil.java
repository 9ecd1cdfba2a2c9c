package com.camera.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Marks screens while the app talks to a test ("dev") server.
 */
public class DebugUtil {

    /** Colours the title red when ConfigInfo.YW_prefix names a dev server. */
    public static void setTextViewColor(Context context, TextView textView) {
        if (ConfigInfo.YW_prefix.contains("dev")) {
            textView.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
        }
    }
}
