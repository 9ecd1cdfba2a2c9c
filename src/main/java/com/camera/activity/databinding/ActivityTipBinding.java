/*
 * Binds the activity_tip layout to typed fields: a ConstraintLayout root with two Buttons, a
 * ScrollView, two TextViews and an included title section. inflate creates the tree and passes its
 * root to bind. bind resolves each child by id, wraps the title section in a
 * LayoutDefaultTitleBinding and builds the object. The first missing child ends binding with an
 * exception.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button liveHelpBtn;

    @NonNull
    public final Button resetBtn;

    /**
     * The ScrollView and the TextViews are separate fields; which views sit inside the scroll area
     * is decided by the layout, not by this class.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView tip2Tv;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityTipBinding(@NonNull ConstraintLayout rootView, @NonNull Button liveHelpBtn,
                               @NonNull Button resetBtn, @NonNull ScrollView scrollView, @NonNull TextView tip2Tv,
                               @NonNull TextView tipTv, @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.liveHelpBtn = liveHelpBtn;
        this.resetBtn = resetBtn;
        this.scrollView = scrollView;
        this.tip2Tv = tip2Tv;
        this.tipTv = tipTv;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given a
        // container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToParent is not forwarded to the inflater. The root is added explicitly
        // afterwards, so bind always receives the layout's own root rather than the parent that an
        // attaching inflate would return.
        View root = inflater.inflate(R.layout.activity_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // id is overwritten before each lookup, so when the block is left early it names
            // exactly the view that was not found, and views after it are never searched.
            id = R.id.live_help_btn;
            Button liveHelpBtn = ViewBindings.findChildViewById(rootView, id);
            if (liveHelpBtn == null) {
                break missingId;
            }

            id = R.id.reset_btn;
            Button resetBtn = ViewBindings.findChildViewById(rootView, id);
            if (resetBtn == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tip2_tv;
            TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
            if (tip2Tv == null) {
                break missingId;
            }

            id = R.id.tip_tv;
            TextView tipTv = ViewBindings.findChildViewById(rootView, id);
            if (tipTv == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Wraps the included title view in its own binding. An exception thrown inside that
            // call is not caught by this method and reaches the caller unchanged.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            return new ActivityTipBinding((ConstraintLayout) rootView, liveHelpBtn, resetBtn, scrollView, tip2Tv,
                    tipTv, binding_titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
