/*
 * Makes sure the window's decor view holds one tagged, initially hidden view as tall as the status
 * bar, and lets callers show it and set its colour or drawable. A second manager on the same
 * window finds the view by its tag instead of adding another. So every manager of a window changes
 * the same view, and the last call wins.
 */
package com.solrinor.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/**
 * Colours the area behind a translucent status bar: a view of the status bar's height laid over
 * the top of the window (one per window, shared by all managers of it).
 */
public class SystemBarTintManager2 {
    /**
     * Tag that marks the tint view so an existing one can be found.
     */
    private static final String TAG_TINT_VIEW = "SystemBarTintManager2";
    private final View statusBarTintView;

    public SystemBarTintManager2(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View view = decor.findViewWithTag(TAG_TINT_VIEW);
        if (view == null) {
            // Looks up the platform dimension; when it is missing, id is 0 and the view gets
            // height 0.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            view = new View(activity);
            view.setTag(TAG_TINT_VIEW);
            view.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
            // Hidden until setStatusBarTintEnabled(true).
            view.setVisibility(View.GONE);
            // Added as the decor's last child, so it draws over the children added before it.
            decor.addView(view);
        }
        statusBarTintView = view;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int colorRes) {
        statusBarTintView.setBackgroundColor(ContextCompat.getColor(statusBarTintView.getContext(), colorRes));
    }

    public void setStatusBarTintDrawable(Drawable drawable) {
        // A colour and a drawable both set the view's background, so whichever is set last
        // replaces the other.
        statusBarTintView.setBackground(drawable);
    }
}
