/*
 * Binds the activity_tip2 layout: a ConstraintLayout root with three ImageViews, five TextViews
 * and an included title section. inflate builds the tree and calls bind. bind looks up each child
 * by id in a fixed order, wraps the title section in its own LayoutDefaultTitleBinding and hands
 * everything to the private constructor. Binding stops at the first missing id and throws, so a
 * returned object has every field set.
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

public final class ActivityTip2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final TextView tip2Tv;

    @NonNull
    public final TextView tip3Tv;

    @NonNull
    public final TextView tip4Tv;

    @NonNull
    public final TextView tip5Tv;

    @NonNull
    public final TextView tipTv;

    /**
     * Holds a nested binding for the included title layout rather than the raw view, so its
     * children are reached through titleLayout's own fields.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityTip2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
                                @NonNull ImageView img2, @NonNull ImageView img3, @NonNull TextView tip2Tv,
                                @NonNull TextView tip3Tv, @NonNull TextView tip4Tv, @NonNull TextView tip5Tv,
                                @NonNull TextView tipTv, @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.tip2Tv = tip2Tv;
        this.tip3Tv = tip3Tv;
        this.tip4Tv = tip4Tv;
        this.tip5Tv = tip5Tv;
        this.tipTv = tipTv;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTip2Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is created without container layout params and is left
        // unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTip2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent, if any, only supplies layout params during inflation. Attachment is a
        // separate step below, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_tip2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTip2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Ids use underscores (img_1, tip2_tv) while the fields use camel case. The lookups
            // run in the same order as the constructor's parameters.
            id = R.id.img_1;
            ImageView img1 = ViewBindings.findChildViewById(rootView, id);
            if (img1 == null) {
                break missingId;
            }

            id = R.id.img_2;
            ImageView img2 = ViewBindings.findChildViewById(rootView, id);
            if (img2 == null) {
                break missingId;
            }

            id = R.id.img_3;
            ImageView img3 = ViewBindings.findChildViewById(rootView, id);
            if (img3 == null) {
                break missingId;
            }

            id = R.id.tip2_tv;
            TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
            if (tip2Tv == null) {
                break missingId;
            }

            id = R.id.tip3_tv;
            TextView tip3Tv = ViewBindings.findChildViewById(rootView, id);
            if (tip3Tv == null) {
                break missingId;
            }

            id = R.id.tip4_tv;
            TextView tip4Tv = ViewBindings.findChildViewById(rootView, id);
            if (tip4Tv == null) {
                break missingId;
            }

            id = R.id.tip5_tv;
            TextView tip5Tv = ViewBindings.findChildViewById(rootView, id);
            if (tip5Tv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // The included layout is fetched as a plain View because only its presence is checked
            // here; its contents are left to LayoutDefaultTitleBinding.bind on the next line.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // This nested bind runs only after every other lookup in this method has succeeded,
            // since it is the last step before construction.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            return new ActivityTip2Binding((ConstraintLayout) rootView, img1, img2, img3, tip2Tv, tip3Tv, tip4Tv,
                    tip5Tv, tipTv, binding_titleLayout);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName gives its full name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
