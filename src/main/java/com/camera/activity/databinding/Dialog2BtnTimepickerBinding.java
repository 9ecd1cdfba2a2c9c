/*
 * Binds the dialog_2_btn_timepicker layout to typed fields for its root LinearLayout and three
 * TextViews for cancel, confirm and message. inflate builds the tree and calls bind. bind casts
 * the root, looks up the three children in order, and either returns the populated binding or
 * throws naming the first missing ID.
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

public final class Dialog2BtnTimepickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public alias of rootView; getRoot and this field return the same LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    private Dialog2BtnTimepickerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout root, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.root = root;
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
    public static Dialog2BtnTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Dialog2BtnTimepickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps root as the layout's view; a true attachToParent then
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_2_btn_timepicker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Dialog2BtnTimepickerBinding bind(@NonNull View rootView) {
        // Cast before the lookups, so a root that is not a LinearLayout fails with
        // ClassCastException before any ID is checked.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        missingId: {
            // Checked in the order tvCancel, tvConfirm, tvMsg; if tvConfirm and tvMsg are both
            // absent, the message names tvConfirm.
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

            return new Dialog2BtnTimepickerBinding(root, root, tvCancel, tvConfirm, tvMsg);
        }
        // Reached only after a break, with id still set to the failed lookup; the resource name
        // makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
