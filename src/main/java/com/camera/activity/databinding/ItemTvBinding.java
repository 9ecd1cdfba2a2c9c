/*
 * Binds the item_tv layout, whose entire tree is one TextView. rootView and text1 therefore refer
 * to the same view, and bind has no child lookups that could fail.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.camera.activity.R;

public final class ItemTvBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * This is the same TextView as rootView, exposed under the name text1.
     */
    @NonNull
    public final TextView text1;

    private ItemTvBinding(@NonNull TextView rootView, @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. Attaching is done separately, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvBinding bind(@NonNull View rootView) {
        // An explicit null check gives a NullPointerException with the message "rootView" rather
        // than a failure inside the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails here with ClassCastException.
        TextView textView = (TextView) rootView;
        return new ItemTvBinding((TextView) rootView, textView);
    }
}
