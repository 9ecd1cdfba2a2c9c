/*
 * Binds the d_camera_list_empty layout, whose root is a LinearLayout, to typed fields for its two
 * required children, a login Button and a TextView. inflate builds the tree and hands it to bind;
 * bind looks up both children, throws if either is absent and otherwise returns the populated
 * binding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DCameraListEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final TextView homeBuyDeviceTv;

    private DCameraListEmptyBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
            @NonNull TextView homeBuyDeviceTv) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.homeBuyDeviceTv = homeBuyDeviceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DCameraListEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DCameraListEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root rather than parent;
        // parent must be non-null when attachToParent is true, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.d_camera_list_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DCameraListEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // btnLogin is checked before home_buy_device_tv, so if both are absent the error names
            // btnLogin.
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = R.id.home_buy_device_tv;
            TextView homeBuyDeviceTv = ViewBindings.findChildViewById(rootView, id);
            if (homeBuyDeviceTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, and it
            // runs only once both lookups succeed.
            return new DCameraListEmptyBinding((LinearLayout) rootView, btnLogin, homeBuyDeviceTv);
        }
        // id still holds the ID whose lookup failed, since each break leaves it unchanged.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
