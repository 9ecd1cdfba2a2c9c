/*
 * Binds the activity_video2 layout: a LinearLayout root holding an ImageView, a SurfaceView and an
 * included title section. inflate creates the tree and calls bind. bind finds each child by id,
 * wraps the title section in a LayoutDefaultTitleBinding and builds the object, or throws naming
 * the first id it could not find.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityVideo2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageViewMainPlay;

    /**
     * The binding only stores this SurfaceView reference; any work with its surface is left to the
     * code that holds the binding.
     */
    @NonNull
    public final SurfaceView surfaceViewMain;

    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityVideo2Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewMainPlay,
                                  @NonNull SurfaceView surfaceViewMain,
                                  @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.imageViewMainPlay = imageViewMainPlay;
        this.surfaceViewMain = surfaceViewMain;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the root has no container layout params until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_video2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideo2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The id names mix case and underscores (imageView_main_play); the fields drop the
            // underscores, as in imageViewMainPlay.
            id = R.id.imageView_main_play;
            ImageView imageViewMainPlay = ViewBindings.findChildViewById(rootView, id);
            if (imageViewMainPlay == null) {
                break missingId;
            }

            // Assigning to a SurfaceView means the view with this id must be a SurfaceView or
            // subclass, or the assignment throws ClassCastException.
            id = R.id.surfaceView_main;
            SurfaceView surfaceViewMain = ViewBindings.findChildViewById(rootView, id);
            if (surfaceViewMain == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            return new ActivityVideo2Binding((LinearLayout) rootView, imageViewMainPlay, surfaceViewMain,
                    binding_titleLayout);
        }
        // Only reached by a break; id still holds the failed lookup, and its resource name goes
        // into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
