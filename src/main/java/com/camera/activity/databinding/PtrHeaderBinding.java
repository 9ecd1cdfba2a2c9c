/*
 * Binds the ptr_header layout under a RelativeLayout root. The holder has an ImageView, a
 * ProgressBar and a TextView, plus pullToRefreshHeader, which is the root itself. inflate creates
 * the views and calls bind. bind resolves the three children by ID in order and throws
 * NullPointerException naming the first missing one.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class PtrHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar proGress;

    /**
     * Same object as the root returned by getRoot, not a separate child.
     */
    @NonNull
    public final RelativeLayout pullToRefreshHeader;

    @NonNull
    public final TextView tvHeadTitle;

    private PtrHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull ProgressBar proGress, @NonNull RelativeLayout pullToRefreshHeader,
            @NonNull TextView tvHeadTitle) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.proGress = proGress;
        this.pullToRefreshHeader = pullToRefreshHeader;
        this.tvHeadTitle = tvHeadTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PtrHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PtrHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the inflater returning the root view. attachToParent true with
        // a null parent fails on addView.
        View root = inflater.inflate(R.layout.ptr_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PtrHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.proGress;
            ProgressBar proGress = ViewBindings.findChildViewById(rootView, id);
            if (proGress == null) {
                break missingId;
            }

            // The root is cast rather than looked up. If the root is not a RelativeLayout, this
            // throws ClassCastException after imageView and proGress are found but before
            // tvHeadTitle is checked.
            RelativeLayout pullToRefreshHeader = (RelativeLayout) rootView;

            id = R.id.tvHeadTitle;
            TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeadTitle == null) {
                break missingId;
            }

            return new PtrHeaderBinding((RelativeLayout) rootView, imageView, proGress,
                    pullToRefreshHeader, tvHeadTitle);
        }
        // Example: with tvHeadTitle missing, id still equals R.id.tvHeadTitle and the message ends
        // with its entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
