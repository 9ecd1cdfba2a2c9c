/*
 * Binds the dialog_2_btn_bottom layout to typed fields for two Buttons, bt1 and bt2, and for its
 * root LinearLayout, which is also exposed as dialogExit. inflate builds the tree and calls bind;
 * bind requires both buttons and throws naming the first one missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class Dialog2BtnBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button bt1;

    @NonNull
    public final Button bt2;

    /**
     * Same object as rootView: bind fills it from the root by a cast, not by an ID lookup.
     */
    @NonNull
    public final LinearLayout dialogExit;

    private Dialog2BtnBottomBinding(@NonNull LinearLayout rootView, @NonNull Button bt1,
            @NonNull Button bt2, @NonNull LinearLayout dialogExit) {
        this.rootView = rootView;
        this.bt1 = bt1;
        this.bt2 = bt2;
        this.dialogExit = dialogExit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Dialog2BtnBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Dialog2BtnBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own root; attaching below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.dialog_2_btn_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Dialog2BtnBottomBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // bt1 is checked before bt2, so it is the one named when both are absent.
            id = R.id.bt1;
            Button bt1 = ViewBindings.findChildViewById(rootView, id);
            if (bt1 == null) {
                break missingId;
            }

            id = R.id.bt2;
            Button bt2 = ViewBindings.findChildViewById(rootView, id);
            if (bt2 == null) {
                break missingId;
            }

            // Cast only after both buttons are found; a root that is not a LinearLayout then fails
            // with ClassCastException.
            LinearLayout dialogExit = (LinearLayout) rootView;

            return new Dialog2BtnBottomBinding((LinearLayout) rootView, bt1, bt2, dialogExit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
