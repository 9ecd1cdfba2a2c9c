/*
 * Gives typed access to the views of the activity_forget_pass layout, whose root is a
 * LinearLayout. The inflate overloads create the view tree from that layout and pass its root to
 * bind. bind finds twelve required descendants by id, one after another, and hands them with the
 * root to the private constructor. If any is absent, no binding is made and a NullPointerException
 * names the missing id. Every field is final and set once in the constructor.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityForgetPassBinding implements ViewBinding {
    /**
     * The root view given to bind, cast to LinearLayout; it stays private so callers reach it
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnResetPass;

    @NonNull
    public final ClearEditText edUserName;

    @NonNull
    public final ImageView imgEmail;

    @NonNull
    public final ImageView imgPhone;

    @NonNull
    public final ImageView imgQuestion;

    @NonNull
    public final LinearLayout llLoginEd;

    @NonNull
    public final LinearLayout llMode;

    @NonNull
    public final RelativeLayout rlEmail;

    @NonNull
    public final RelativeLayout rlPhone;

    @NonNull
    public final RelativeLayout rlQuestion;

    @NonNull
    public final RelativeLayout rlUid;

    @NonNull
    public final TextView tvLoginTip;

    /**
     * Only bind calls this, after every lookup has returned non-null, so no field of a built
     * binding is ever null.
     */
    private ActivityForgetPassBinding(@NonNull LinearLayout rootView, @NonNull Button btnResetPass,
            @NonNull ClearEditText edUserName, @NonNull ImageView imgEmail, @NonNull ImageView imgPhone,
            @NonNull ImageView imgQuestion, @NonNull LinearLayout llLoginEd, @NonNull LinearLayout llMode,
            @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlPhone, @NonNull RelativeLayout rlQuestion,
            @NonNull RelativeLayout rlUid, @NonNull TextView tvLoginTip) {
        this.rootView = rootView;
        this.btnResetPass = btnResetPass;
        this.edUserName = edUserName;
        this.imgEmail = imgEmail;
        this.imgPhone = imgPhone;
        this.imgQuestion = imgQuestion;
        this.llLoginEd = llLoginEd;
        this.llMode = llMode;
        this.rlEmail = rlEmail;
        this.rlPhone = rlPhone;
        this.rlQuestion = rlQuestion;
        this.rlUid = rlUid;
        this.tvLoginTip = tvLoginTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching; the caller decides where the returned root
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is kept out of inflate so that it returns the layout's own root, which bind
        // needs. Passing true would make it return parent instead. The parent still supplies
        // matching layout params, and attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_forget_pass, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPassBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.btnResetPass;
            // Each step stores the id before the lookup, so a failed check leaves exactly the id
            // that is reported after the block.
            Button btnResetPass = ViewBindings.findChildViewById(rootView, id);
            if (btnResetPass == null) {
                break missingId;
            }

            id = R.id.edUserName;
            // The generic lookup result is cast to ClearEditText on assignment. A view of another
            // class under edUserName throws ClassCastException here, not the missing-view error.
            ClearEditText edUserName = ViewBindings.findChildViewById(rootView, id);
            if (edUserName == null) {
                break missingId;
            }

            id = R.id.imgEmail;
            ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
            if (imgEmail == null) {
                break missingId;
            }

            id = R.id.imgPhone;
            ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
            if (imgPhone == null) {
                break missingId;
            }

            id = R.id.imgQuestion;
            ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
            if (imgQuestion == null) {
                break missingId;
            }

            id = R.id.llLoginEd;
            LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
            if (llLoginEd == null) {
                break missingId;
            }

            // Field names are the camelCase form of the id whether the id is camelCase or
            // snake_case, so ll_mode becomes llMode and rl_uid becomes rlUid.
            id = R.id.ll_mode;
            LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
            if (llMode == null) {
                break missingId;
            }

            id = R.id.rlEmail;
            RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
            if (rlEmail == null) {
                break missingId;
            }

            id = R.id.rlPhone;
            RelativeLayout rlPhone = ViewBindings.findChildViewById(rootView, id);
            if (rlPhone == null) {
                break missingId;
            }

            id = R.id.rlQuestion;
            RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
            if (rlQuestion == null) {
                break missingId;
            }

            id = R.id.rl_uid;
            RelativeLayout rlUid = ViewBindings.findChildViewById(rootView, id);
            if (rlUid == null) {
                break missingId;
            }

            id = R.id.tv_login_tip;
            TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTip == null) {
                break missingId;
            }

            // Runs only after all twelve lookups are non-null; the root cast requires the layout's
            // top element to be a LinearLayout.
            return new ActivityForgetPassBinding((LinearLayout) rootView, btnResetPass, edUserName, imgEmail,
                    imgPhone, imgQuestion, llLoginEd, llMode, rlEmail, rlPhone, rlQuestion, rlUid, tvLoginTip);
        }
        // Example: if rlPhone is absent after the first eight lookups succeed, id holds
        // R.id.rlPhone. The message is the fixed prefix followed by a name of the form
        // package:id/rlPhone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
