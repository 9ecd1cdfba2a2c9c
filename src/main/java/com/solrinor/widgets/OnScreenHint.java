/*
 * Shows a short message in its own window over an activity and removes it after a delay. The
 * constructor builds the box once, show adds it to the window manager and posts a timed hide on
 * the main thread, and cancel1 removes both the pending hide and the window. The shown flag is the
 * state the two share, so repeated show or cancel1 calls do nothing.
 */
package com.solrinor.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Toast-like hint over an activity: a dark rounded box with a text and, above it, an icon or a
 * turning progress circle. It stays for the set delay (2 s unless set) or until cancel1().
 * Built from an Activity context, whose window it is shown over.
 */
public class OnScreenHint {

    /**
     * Read when show runs, so a change must come before show to take effect.
     */
    public int mGravity = Gravity.CENTER;

    private final WindowManager windowManager;
    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int delayed = 2000;
    /**
     * Guards the window manager: adding a view that is already added or removing one that is not
     * would throw.
     */
    private boolean shown = false;
    /**
     * Posted by show and removed by cancel1, so an early cancel leaves no timer to fire later.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            cancel1();
        }
    };

    /**
     * A progress circle takes the place of the icon; an icon of 0 means no image at all.
     */
    private OnScreenHint(Context context, CharSequence text, int icon, boolean progress) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * density);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xCC, 0, 0, 0));
        background.setCornerRadius(8 * density);
        box.setBackground(background);
        if (progress) {
            box.addView(new ProgressBar(context));
        } else if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            box.addView(image);
        }
        TextView tv = new TextView(context);
        tv.setTextColor(Color.WHITE);
        tv.setText(text);
        box.addView(tv);
        view = box;
    }

    public static OnScreenHint makeText(Context context, String text) {
        return new OnScreenHint(context, text, 0, false);
    }

    public static OnScreenHint makeText(Context context, int resId) {
        return new OnScreenHint(context, context.getText(resId), 0, false);
    }

    public static OnScreenHint makeText(Context context, String text, int icon) {
        return new OnScreenHint(context, text, icon, false);
    }

    public static OnScreenHint makeText(Context context, int resId, int icon) {
        return new OnScreenHint(context, context.getText(resId), icon, false);
    }

    public static OnScreenHint makeProgressText(Context context, String text) {
        return new OnScreenHint(context, text, 0, true);
    }

    /** How long show() keeps the hint, in ms. */
    public void setDelayed(int delayed) {
        this.delayed = delayed;
    }

    public void show() {
        if (shown) {
            return;
        }
        // TYPE_APPLICATION windows need the activity's window token, so the context must be an
        // Activity; the two flags let touches and focus pass to the activity underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = mGravity;
        windowManager.addView(view, params);
        shown = true;
        // The hint stays for delayed ms, 2000 unless setDelayed changed it before show.
        handler.postDelayed(hide, delayed);
    }

    /** Takes the hint away now. */
    public void cancel1() {
        // Runs first so a pending hide is dropped even when the view is not shown.
        handler.removeCallbacks(hide);
        if (shown) {
            shown = false;
            windowManager.removeView(view);
        }
    }
}
