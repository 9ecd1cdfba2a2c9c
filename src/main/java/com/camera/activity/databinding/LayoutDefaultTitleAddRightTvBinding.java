/*
 * Binds the layout_default_title_add_right_tv layout, a RelativeLayout root holding the imgbtnBack
 * button and the tvRight and tvTitle text views. Both inflate methods inflate the layout and pass
 * its root to bind. bind looks up each child once and also exposes the root as title. If any child
 * is missing, an exception names the first one absent and no binding is created.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class LayoutDefaultTitleAddRightTvBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton imgbtnBack;

    /**
     * This is the root RelativeLayout itself, shared with rootView.
     */
    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    private LayoutDefaultTitleAddRightTvBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgbtnBack,
            @NonNull RelativeLayout title, @NonNull TextView tvRight, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgbtnBack = imgbtnBack;
        this.title = title;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDefaultTitleAddRightTvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDefaultTitleAddRightTvBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false gives the root layout params from parent without
        // adding it. The addView below does that only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_default_title_add_right_tv, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDefaultTitleAddRightTvBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, in the order imgbtnBack, tvRight, tvTitle. A break leaves
        // it on the first view not found.
        missingId: {
            id = R.id.imgbtnBack;
            ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnBack == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException, after imgbtnBack is found
            // and before tvRight is searched.
            RelativeLayout title = (RelativeLayout) rootView;

            id = R.id.tvRight;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDefaultTitleAddRightTvBinding((RelativeLayout) rootView, imgbtnBack, title, tvRight,
                    tvTitle);
        }
        // The resource name replaces the bare id in the message, so a missing tvRight yields a
        // message naming tvRight.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
