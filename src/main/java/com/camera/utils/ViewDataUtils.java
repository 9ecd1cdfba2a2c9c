package com.camera.utils;

import android.content.Context;
import android.widget.Button;

/**
 * Look of the screens' main buttons.
 */
public class ViewDataUtils {

    /** Makes the button tappable, or disables it and fades it out. */
    public static void setButtonClickableStyle(Context context, Button button, boolean clickable) {
        button.setEnabled(clickable);
        button.setClickable(clickable);
        button.setAlpha(clickable ? 1f : 0.5f);
    }
}
