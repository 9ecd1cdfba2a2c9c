/*
 * Gives typed access to the views of the activity_failed2 layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id in a fixed order and then calls the private constructor. If
 * any child is missing, no binding is made and a NullPointerException names the first missing id.
 * After construction the object only holds final references, and getRoot returns the top view.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityFailed2Binding implements ViewBinding {
    /**
     * Private and reached through getRoot, as the ViewBinding contract expects; it is the same
     * view given to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView failedImg;

    @NonNull
    public final TextView failedTipTv;

    @NonNull
    public final TextView failedTv;

    @NonNull
    public final Button resetAndBindAgainBtn;

    @NonNull
    public final ImageView serverQrImg;

    /**
     * Holds a nested binding rather than a View, so the included title layout's children are
     * reached through this field's own members.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    @NonNull
    public final Button viewHelpBtn;

    /**
     * Private, so bind is the only way to create an instance; every field is therefore non-null,
     * as the annotations promise.
     */
    private ActivityFailed2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView failedImg,
            @NonNull TextView failedTipTv, @NonNull TextView failedTv, @NonNull Button resetAndBindAgainBtn,
            @NonNull ImageView serverQrImg, @NonNull LayoutDefaultTitleBinding titleLayout,
            @NonNull Button viewHelpBtn) {
        this.rootView = rootView;
        this.failedImg = failedImg;
        this.failedTipTv = failedTipTv;
        this.failedTv = failedTv;
        this.resetAndBindAgainBtn = resetAndBindAgainBtn;
        this.serverQrImg = serverQrImg;
        this.titleLayout = titleLayout;
        this.viewHelpBtn = viewHelpBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFailed2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing no parent and false, so the returned root is not yet attached to any
        // view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFailed2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, when given, lets the inflater build matching layout params for the root,
        // while false keeps attaching as a separate step. With attachToParent true, parent must be
        // non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_failed2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFailed2Binding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.failedImg;
            // Searches below rootView for the id; null means the layout has no such view and exits
            // the labelled block with id still naming it.
            ImageView failedImg = ViewBindings.findChildViewById(rootView, id);
            if (failedImg == null) {
                break missingId;
            }

            id = R.id.failed_tip_tv;
            TextView failedTipTv = ViewBindings.findChildViewById(rootView, id);
            if (failedTipTv == null) {
                break missingId;
            }

            id = R.id.failed_tv;
            TextView failedTv = ViewBindings.findChildViewById(rootView, id);
            if (failedTv == null) {
                break missingId;
            }

            id = R.id.reset_and_bind_again_btn;
            Button resetAndBindAgainBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetAndBindAgainBtn == null) {
                break missingId;
            }

            id = R.id.server_qr_img;
            ImageView serverQrImg = ViewBindings.findChildViewById(rootView, id);
            if (serverQrImg == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // title_layout is found as a plain View and then passed to
            // LayoutDefaultTitleBinding.bind; that result, not the view, is stored.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            id = R.id.view_help_btn;
            Button viewHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (viewHelpBtn == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new ActivityFailed2Binding((ConstraintLayout) rootView, failedImg, failedTipTv, failedTv, resetAndBindAgainBtn, serverQrImg, binding_titleLayout, viewHelpBtn);
        }
        // Only the first absent view is reported. For example, if failed_tv is missing, id equals
        // R.id.failed_tv, and getResourceName gives a name of the form package:id/failed_tv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
