/*
 * Wraps dialog_season, giving callers seven required child views as final fields: two images with
 * their two RelativeLayout containers, an OK button and two text views. Inflation and lookup are
 * split, so inflate creates the tree and bind resolves each ID in a fixed order. bind builds the
 * binding only if all seven views exist, and a missing view aborts it with an exception naming
 * that resource, so a binding object always has every field set.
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

public final class DialogSeasonBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns this same LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView flipstatDonwImg;

    @NonNull
    public final RelativeLayout flipstatDownView;

    @NonNull
    public final ImageView flipstatUpImg;

    @NonNull
    public final RelativeLayout flipstatUpView;

    @NonNull
    public final Button okBtn;

    @NonNull
    public final TextView tip01;

    @NonNull
    public final TextView tip02;

    /**
     * Reached only from bind, after each lookup returned non-null.
     */
    private DialogSeasonBinding(@NonNull LinearLayout rootView, @NonNull ImageView flipstatDonwImg,
            @NonNull RelativeLayout flipstatDownView, @NonNull ImageView flipstatUpImg,
            @NonNull RelativeLayout flipstatUpView, @NonNull Button okBtn, @NonNull TextView tip01,
            @NonNull TextView tip02) {
        this.rootView = rootView;
        this.flipstatDonwImg = flipstatDonwImg;
        this.flipstatDownView = flipstatDownView;
        this.flipstatUpImg = flipstatUpImg;
        this.flipstatUpView = flipstatUpView;
        this.okBtn = okBtn;
        this.tip01 = tip01;
        this.tip02 = tip02;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against any
     * container and it is not attached.
     */
    @NonNull
    public static DialogSeasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSeasonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while leaving attach false lets the inflater pick parent-appropriate
        // layout params and still return the layout's own root, which is what bind must receive.
        View root = inflater.inflate(R.layout.dialog_season, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSeasonBinding bind(@NonNull View rootView) {
        // After a break this still holds the ID that failed, which the error message reports.
        int id;
        // Every lookup must succeed for control to reach the return; if ok_btn is found but tip01
        // is not, id is R.id.tip01 and control jumps to the throw, leaving tip02 unchecked.
        missingId: {
            id = R.id.flipstat_donw_img;
            ImageView flipstatDonwImg = ViewBindings.findChildViewById(rootView, id);
            if (flipstatDonwImg == null) {
                break missingId;
            }

            id = R.id.flipstat_down_view;
            RelativeLayout flipstatDownView = ViewBindings.findChildViewById(rootView, id);
            if (flipstatDownView == null) {
                break missingId;
            }

            id = R.id.flipstat_up_img;
            ImageView flipstatUpImg = ViewBindings.findChildViewById(rootView, id);
            if (flipstatUpImg == null) {
                break missingId;
            }

            id = R.id.flipstat_up_view;
            RelativeLayout flipstatUpView = ViewBindings.findChildViewById(rootView, id);
            if (flipstatUpView == null) {
                break missingId;
            }

            id = R.id.ok_btn;
            Button okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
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

            // The root is cast to LinearLayout here, after the lookups, so a root of another type
            // fails with ClassCastException instead of the missing-view exception.
            return new DialogSeasonBinding((LinearLayout) rootView, flipstatDonwImg, flipstatDownView, flipstatUpImg,
                    flipstatUpView, okBtn, tip01, tip02);
        }
        // Resolved through the root's Resources into a package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
