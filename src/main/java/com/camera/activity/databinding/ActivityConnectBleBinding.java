/*
 * Wraps one inflated activity_connect_ble view tree in typed fields: three text views, a loading
 * image and an included title layout. The inflate overloads create the views and pass the root to
 * bind. bind checks the five ids in order and binds the title include through
 * LayoutDefaultTitleBinding before building the object. A missing id ends bind with a
 * NullPointerException naming it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityConnectBleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView connectTipTv;

    @NonNull
    public final TextView hotNameTv;

    /**
     * Only located here; any animation or image on it is set by the code that uses this binding.
     */
    @NonNull
    public final ImageView ivLoading;

    /**
     * Binding for the layout included at title_layout, giving typed access to the views inside
     * that include.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    @NonNull
    public final TextView waitTipTv;

    /**
     * Private, so every instance comes from bind with non-null views.
     */
    private ActivityConnectBleBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView connectTipTv, @NonNull TextView hotNameTv, @NonNull ImageView ivLoading,
        @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull TextView waitTipTv) {
        this.rootView = rootView;
        this.connectTipTv = connectTipTv;
        this.hotNameTv = hotNameTv;
        this.ivLoading = ivLoading;
        this.titleLayout = titleLayout;
        this.waitTipTv = waitTipTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectBleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, so bind receives it rather
        // than the parent. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_connect_ble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectBleBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing view leaves its id for the error below.
        int id;
        // Lookups run in the order written, so if several views are missing the message names
        // connect_tip_tv before hot_name_tv, and so on.
        missingId: {
            id = R.id.connect_tip_tv;
            TextView connectTipTv = ViewBindings.findChildViewById(rootView, id);
            if (connectTipTv == null) {
                break missingId;
            }

            id = R.id.hot_name_tv;
            TextView hotNameTv = ViewBindings.findChildViewById(rootView, id);
            if (hotNameTv == null) {
                break missingId;
            }

            id = R.id.iv_loading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title include is bound before wait_tip_tv is checked, so a failure inside it
            // surfaces first.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            id = R.id.wait_tip_tv;
            TextView waitTipTv = ViewBindings.findChildViewById(rootView, id);
            if (waitTipTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown.
            return new ActivityConnectBleBinding((ConstraintLayout) rootView, connectTipTv,
                hotNameTv, ivLoading, binding_titleLayout, waitTipTv);
        }
        // Reached only through a break; id holds the failed lookup, and getResourceName turns it
        // into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
