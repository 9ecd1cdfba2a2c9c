/*
 * Binds the layout_default_title layout, a RelativeLayout root with the imgbtnBack button and the
 * tvTitle text view. Both inflate methods inflate the layout and end in bind. bind finds the two
 * children once and reuses the root as the title field. A missing child stops construction with a
 * NullPointerException carrying its resource name.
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

public final class LayoutDefaultTitleBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton imgbtnBack;

    /**
     * This is the same object as rootView, produced by casting the root rather than by a lookup.
     */
    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvTitle;

    private LayoutDefaultTitleBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton imgbtnBack,
            @NonNull RelativeLayout title, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgbtnBack = imgbtnBack;
        this.title = title;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDefaultTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent provides layout params only. The root is attached afterwards, and only when
        // attachToParent is true, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_default_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDefaultTitleBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the view currently being searched for. If imgbtnBack is missing, the error
        // names it and tvTitle is never checked.
        missingId: {
            id = R.id.imgbtnBack;
            ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnBack == null) {
                break missingId;
            }

            // The RelativeLayout cast sits between the two lookups. A wrong root type throws
            // ClassCastException once imgbtnBack has been found.
            RelativeLayout title = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDefaultTitleBinding((RelativeLayout) rootView, imgbtnBack, title, tvTitle);
        }
        // The id is turned into its resource name so the message identifies the view, for example
        // tvTitle, rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
