/*
 * Wraps one inflated activity_connect_solrinor view tree in typed fields for a back area, a
 * connect button, two text views and an image. Both inflate overloads inflate the layout and pass
 * the root to bind, which finds each of the five required ids in order. Any id that is not found
 * stops bind with a NullPointerException naming it. No view here is an included layout, so no
 * nested binding is created.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Holds the views of one inflated activity_connect_solrinor layout. Unlike the other bindings here,
 * its root is a RelativeLayout, so getRoot returns that type.
 */
public final class ActivityConnectSolrinorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as RelativeLayout, not Button, so through this field only View and ViewGroup
     * methods are available on the back control.
     */
    @NonNull
    public final RelativeLayout backBtn;

    @NonNull
    public final Button connectBtn;

    @NonNull
    public final TextView tip01;

    @NonNull
    public final TextView tip02;

    @NonNull
    public final ImageView tipImg;

    /**
     * Private; bind is the only caller and passes views it has already found.
     */
    private ActivityConnectSolrinorBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout backBtn, @NonNull Button connectBtn, @NonNull TextView tip01,
        @NonNull TextView tip02, @NonNull ImageView tipImg) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.connectBtn = connectBtn;
        this.tip01 = tip01;
        this.tip02 = tip02;
        this.tipImg = tipImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectSolrinorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectSolrinorBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the layout root instead of the parent, and the parent still supplies
        // LayoutParams. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_connect_solrinor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectSolrinorBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing view leaves its id for the error below.
        int id;
        // Checks ids in the written order, so backBtn is reported before connectBtn if both are
        // absent. A view whose class does not match its declared type fails with
        // ClassCastException at the assignment.
        missingId: {
            id = R.id.backBtn;
            RelativeLayout backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = R.id.connectBtn;
            Button connectBtn = ViewBindings.findChildViewById(rootView, id);
            if (connectBtn == null) {
                break missingId;
            }

            id = R.id.tip01;
            TextView tip01 = ViewBindings.findChildViewById(rootView, id);
            if (tip01 == null) {
                break missingId;
            }

            id = R.id.tip02;
            TextView tip02 = ViewBindings.findChildViewById(rootView, id);
            if (tip02 == null) {
                break missingId;
            }

            id = R.id.tip_img;
            ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
            if (tipImg == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout; a layout with another root
            // class throws ClassCastException here.
            return new ActivityConnectSolrinorBinding((RelativeLayout) rootView, backBtn, connectBtn,
                tip01, tip02, tipImg);
        }
        // Only reachable through a break, with id still holding the lookup that failed;
        // getResourceName turns it into the name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
