package com.camera.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Text sizes that fit narrow screens.
 */
public class FontSize {
    /** Screen width (dp) the sizes were chosen for. */
    private static final float DESIGN_WIDTH_DP = 360f;

    /** size (sp), scaled down on screens narrower than the design width. */
    public static float getFontSize(Context context, int size) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        return size * Math.min(1f, widthDp / DESIGN_WIDTH_DP);
    }
}
