/*
 * Holds typed references to the views of the activity_add_terminal layout: one Button, three
 * ClearEditText fields, a nested title binding and the LinearLayout root. Both inflate overloads
 * build the layout and pass its root to bind. bind looks up each child by ID in a fixed order and
 * creates the instance only when every lookup succeeds. Otherwise it throws NullPointerException
 * naming the first missing ID.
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
import com.camera.widgets.ClearEditText;

public final class ActivityAddTerminalBinding implements ViewBinding {
    @NonNull
    public final Button btnAdd;

    @NonNull
    public final ClearEditText edtCode;

    @NonNull
    public final ClearEditText edtMCode;

    @NonNull
    public final ClearEditText edtSn;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    /**
     * Private, so an instance exists only after bind has found every view non-null.
     */
    private ActivityAddTerminalBinding(@NonNull LinearLayout rootView, @NonNull Button btnAdd,
            @NonNull ClearEditText edtCode, @NonNull ClearEditText edtMCode, @NonNull ClearEditText edtSn,
            @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.edtCode = edtCode;
        this.edtMCode = edtMCode;
        this.edtSn = edtSn;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddTerminalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddTerminalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind always receives
        // the inflated root rather than the parent that attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_add_terminal, parent, false);
        // parent is @Nullable, so passing true with a null parent throws NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddTerminalBinding bind(@NonNull View rootView) {
        // id always holds the most recently looked-up ID, so after a break it names exactly the
        // view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the error path below; only a
        // complete set of views reaches the return.
        missingId: {
            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.edt_code;
            ClearEditText edtCode = ViewBindings.findChildViewById(rootView, id);
            if (edtCode == null) {
                break missingId;
            }

            id = R.id.edt_mCode;
            ClearEditText edtMCode = ViewBindings.findChildViewById(rootView, id);
            if (edtMCode == null) {
                break missingId;
            }

            id = R.id.edt_sn;
            ClearEditText edtSn = ViewBindings.findChildViewById(rootView, id);
            if (edtSn == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // title_layout is an included layout, so the found View is wrapped in its own binding
            // instead of being stored directly.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            // The cast requires the layout's root to be a LinearLayout; any other root type would
            // throw ClassCastException.
            return new ActivityAddTerminalBinding((LinearLayout) rootView, btnAdd, edtCode, edtMCode,
                    edtSn, binding_titleLayout);
        }
        // Example: if edt_sn is absent, id is still R.id.edt_sn, and getResourceName returns its
        // full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
