/*
 * Binds the activity_video layout: a LinearLayout root with an ImageView, a VideoView and an
 * included title section. bind looks each one up by id in that order, wraps the title section in a
 * LayoutDefaultTitleBinding and constructs the object. A missing id stops the lookups and throws
 * with its name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView guideImg;

    /**
     * The VideoView is only referenced here; choosing a source and starting playback happen
     * outside this class.
     */
    @NonNull
    public final VideoView mVideoView;

    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView guideImg,
                                 @NonNull VideoView mVideoView, @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.guideImg = guideImg;
        this.mVideoView = mVideoView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // parent is used for layout params only; the explicit addView below keeps bind working on
        // the layout's own root.
        View root = inflater.inflate(R.layout.activity_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.guide_img;
            ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
            if (guideImg == null) {
                break missingId;
            }

            // Looked up after guide_img, so if both are missing, the message names guide_img.
            id = R.id.mVideoView;
            VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
            if (mVideoView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            // Both views and the nested binding are known to be non-null at this point, which is
            // why every field can be declared @NonNull.
            return new ActivityVideoBinding((LinearLayout) rootView, guideImg, mVideoView, binding_titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
