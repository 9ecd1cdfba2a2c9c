/*
 * Binds the dialog_1_btn layout to typed fields: the LinearLayout root plus a confirm TextView and
 * a message TextView. bind casts the root first, then looks up tvConfirm and tvMsg in that order,
 * either throwing with the first missing ID or returning the populated binding. inflate is a thin
 * wrapper that builds the tree and calls bind.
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

public final class Dialog1BtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Exposed publicly as the same object held privately in rootView and returned by getRoot.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    private Dialog1BtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView tvConfirm, @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.root = root;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Dialog1BtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Dialog1BtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so root is the new view itself; attaching happens
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_1_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Dialog1BtnBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when both children exist.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        missingId: {
            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }

            // root is passed twice, once as rootView and once as the public root field.
            return new Dialog1BtnBinding(root, root, tvConfirm, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
