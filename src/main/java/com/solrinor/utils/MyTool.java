package com.solrinor.utils;

import android.content.Context;

/**
 * Screen size of the context set by the caller.
 */
public class MyTool {
    public static Context context;

    /** Screen width in pixels. */
    public static int getWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in pixels. */
    public static int getHight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
