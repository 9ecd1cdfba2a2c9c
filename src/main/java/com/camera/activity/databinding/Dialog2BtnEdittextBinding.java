/*
 * Binds the dialog_2_btn_edittext layout to typed fields for an EditText, for cancel, confirm and
 * message TextViews, and for the root LinearLayout, which is also exposed as root. inflate builds
 * the tree and calls bind. bind checks the children in a fixed order and either returns a fully
 * populated binding or throws naming the first missing ID.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class Dialog2BtnEdittextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editNum;

    /**
     * Public alias of rootView, filled by casting the root rather than by a lookup.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvMsg;

    private Dialog2BtnEdittextBinding(@NonNull LinearLayout rootView, @NonNull EditText editNum,
            @NonNull LinearLayout root, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
            @NonNull TextView tvMsg) {
        this.rootView = rootView;
        this.editNum = editNum;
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
    public static Dialog2BtnEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Dialog2BtnEdittextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the new view; the attach branch below calls addView on
        // parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_2_btn_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Dialog2BtnEdittextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // edit_num is looked up first, so it is named in the error whenever it is absent,
            // whatever the state of the other views.
            id = R.id.edit_num;
            EditText editNum = ViewBindings.findChildViewById(rootView, id);
            if (editNum == null) {
                break missingId;
            }

            // The cast sits between lookups: it is reached only if edit_num was found, and a root
            // of another type then fails with ClassCastException before the TextViews are checked.
            LinearLayout root = (LinearLayout) rootView;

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

            // rootView is cast a second time, so the constructor gets the same object for both
            // rootView and root.
            return new Dialog2BtnEdittextBinding((LinearLayout) rootView, editNum, root, tvCancel,
                    tvConfirm, tvMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
