/*
 * Binds the layout_big_toast layout, a LinearLayout root holding a textView_toast text view. Both
 * inflate methods end in bind. bind searches for that one child and reuses the root itself as
 * toastLayoutRoot, so rootView and toastLayoutRoot are the same object.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class LayoutBigToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewToast;

    /**
     * This field is the root LinearLayout itself, not a separate child view.
     */
    @NonNull
    public final LinearLayout toastLayoutRoot;

    private LayoutBigToastBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewToast,
            @NonNull LinearLayout toastLayoutRoot) {
        this.rootView = rootView;
        this.textViewToast = textViewToast;
        this.toastLayoutRoot = toastLayoutRoot;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBigToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBigToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for its layout params but left detached. It is added
        // only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_big_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBigToastBinding bind(@NonNull View rootView) {
        int id;
        // Only textView_toast is searched for. If it is absent, id still holds its value and the
        // error below names it.
        missingId: {
            id = R.id.textView_toast;
            TextView textViewToast = ViewBindings.findChildViewById(rootView, id);
            if (textViewToast == null) {
                break missingId;
            }

            // The root is reused here after the text view is found. A root that is not a
            // LinearLayout fails with ClassCastException at this cast.
            LinearLayout toastLayoutRoot = (LinearLayout) rootView;

            return new LayoutBigToastBinding((LinearLayout) rootView, textViewToast, toastLayoutRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
