/*
 * Wraps dialog_spinner_btn, exposing a Spinner, three TextViews and the root LinearLayout itself
 * through final fields. inflate creates the tree and hands it to bind. bind casts the root first,
 * then looks up the four child views by ID, and constructs the binding only when all of them are
 * found.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogSpinnerBtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same LinearLayout as rootView, offered as a public field in addition to
     * getRoot.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final Spinner spCompanyCode;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    private DialogSpinnerBtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull Spinner spCompanyCode, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.root = root;
        this.spCompanyCode = spCompanyCode;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvMsg = tvMsg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSpinnerBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSpinnerBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_spinner_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSpinnerBtnBinding bind(@NonNull View rootView) {
        // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
        // before any missing ID can be reported; the root itself needs no ID check.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        // A failing lookup breaks to the throw with id set to that view; if tvConfirm is absent,
        // the message names tvConfirm and tvMsg is never looked up.
        missingId: {
            id = R.id.spCompanyCode;
            Spinner spCompanyCode = ViewBindings.findChildViewById(rootView, id);
            if (spCompanyCode == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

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

            // rootView and root receive the same object, cast twice.
            return new DialogSpinnerBtnBinding((LinearLayout) rootView, root, spCompanyCode, tvCancel, tvConfirm,
                    tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
