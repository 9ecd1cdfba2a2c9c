package com.camera.lib.loading;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.camera.lib.R;

/**
 * Shows a loading, error or empty box in the place of a target view, and puts the target back.
 */
public class VaryViewHelperController {
    private final View targetView;
    private View boxView;

    public VaryViewHelperController(View targetView) {
        this.targetView = targetView;
    }

    /**
     * On: shows the box with the message (a spinning progress for loading, else a tappable box).
     * Off: puts the target view back.
     */
    public void toggle(boolean on, String msg, boolean loading, View.OnClickListener onClickListener) {
        if (!on) {
            if (boxView != null && boxView.getParent() != null) {
                swap(boxView, targetView);
            }
            return;
        }
        if (boxView == null) {
            boxView = LayoutInflater.from(targetView.getContext()).inflate(R.layout.loading_box, null);
        }
        ((TextView) boxView.findViewById(R.id.loading_msg)).setText(msg);
        boxView.findViewById(R.id.loading_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        boxView.setOnClickListener(onClickListener);
        if (targetView.getParent() != null) {
            swap(targetView, boxView);
        }
    }

    private static void swap(View from, View to) {
        ViewGroup parent = (ViewGroup) from.getParent();
        int index = parent.indexOfChild(from);
        parent.removeViewAt(index);
        parent.addView(to, index, from.getLayoutParams());
    }
}
