/*
 * Binds the progress_dialog layout, a LinearLayout holding an ImageView and a TextView. inflate
 * builds it and calls bind. bind looks up iv_loading, then tv_load_tip, and throws a
 * NullPointerException naming whichever is absent first.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final TextView tvLoadTip;

    private ProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoading,
            @NonNull TextView tvLoadTip) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.tvLoadTip = tvLoadTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates with no parent and no attachment, so the root's
        // layout_ attributes get no container LayoutParams to apply to.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Order matters for error reporting: when both views are missing, only iv_loading is
            // named.
            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.tv_load_tip;
            TextView tvLoadTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadTip == null) {
                break missingId;
            }

            return new ProgressDialogBinding((LinearLayout) rootView, ivLoading, tvLoadTip);
        }
        // Reached only through a break, with id holding the ID that was not found. getResourceName
        // turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
