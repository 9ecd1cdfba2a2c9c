/*
 * Binds the dialog_2_btn layout to typed fields for its LinearLayout root and four TextViews: a
 * tip, a cancel, a confirm and a message view. inflate builds the tree and calls bind. bind casts
 * the root, looks up the four children in a fixed order, and either returns a binding whose fields
 * are all non-null or throws with the first missing ID.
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

public final class Dialog2BtnBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Public alias of rootView; both refer to the layout's root LinearLayout.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    private Dialog2BtnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout root,
            @NonNull TextView tipTv, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.root = root;
        this.tipTv = tipTv;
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
    public static Dialog2BtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Dialog2BtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps root as the inflated view; the attach branch below then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_2_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Dialog2BtnBinding bind(@NonNull View rootView) {
        // The root is cast before the lookups, so a root of another type fails with
        // ClassCastException before any ID is checked.
        LinearLayout root = (LinearLayout) rootView;

        int id;
        missingId: {
            // Checks run in the order tip_tv, tvCancel, tvConfirm, tvMsg; with tvCancel and tvMsg
            // both absent, the error names tvCancel.
            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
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

            return new Dialog2BtnBinding(root, root, tipTv, tvCancel, tvConfirm, tvMsg);
        }
        // Reached only through a break, with id set to the failed lookup's ID, which
        // getResourceName turns into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
