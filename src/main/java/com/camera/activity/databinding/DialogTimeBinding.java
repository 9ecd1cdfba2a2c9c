/*
 * Wraps dialog_time, binding a NumberPicker and a TextView as final fields. inflate builds the
 * tree and calls bind, which finds both views by ID. bind constructs the binding only if both are
 * present and otherwise throws naming the missing one.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogTimeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NumberPicker numPicker;

    /**
     * Typed as a TextView, so the layout's ok_btn may be any TextView or subclass.
     */
    @NonNull
    public final TextView okBtn;

    private DialogTimeBinding(@NonNull ConstraintLayout rootView, @NonNull NumberPicker numPicker,
            @NonNull TextView okBtn) {
        this.rootView = rootView;
        this.numPicker = numPicker;
        this.okBtn = okBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout root; attaching happens
        // next and then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTimeBinding bind(@NonNull View rootView) {
        int id;
        // If numPicker is missing, id stays R.id.numPicker, ok_btn is never looked up, and the
        // message reports that name.
        missingId: {
            id = R.id.numPicker;
            NumberPicker numPicker = ViewBindings.findChildViewById(rootView, id);
            if (numPicker == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after both lookups succeed.
            return new DialogTimeBinding((ConstraintLayout) rootView, numPicker, okBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
