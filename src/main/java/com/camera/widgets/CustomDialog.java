package com.camera.widgets;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog in the given theme whose content is the given layout. The content is set at once, so
 * callers can look up its views through getWindow() before show().
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme, int layout) {
        super(context, theme);
        setContentView(layout);
    }
}
