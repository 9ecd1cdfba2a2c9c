/*
 * Wraps dialog_share_experience, binding three required child views: a plain View and two
 * ImageViews. inflate creates the tree and passes it to bind. bind finds each view by ID and
 * returns a binding only when all three exist, throwing with the missing ID's name otherwise.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogShareExperienceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so any view class in the layout satisfies it.
     */
    @NonNull
    public final View botView;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final ImageView giveawayImg;

    private DialogShareExperienceBinding(@NonNull ConstraintLayout rootView, @NonNull View botView,
            @NonNull ImageView closeImg, @NonNull ImageView giveawayImg) {
        this.rootView = rootView;
        this.botView = botView;
        this.closeImg = closeImg;
        this.giveawayImg = giveawayImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it; the
     * inflater is never asked to attach, so it returns this layout's own root to bind.
     */
    @NonNull
    public static DialogShareExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_share_experience, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareExperienceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still naming that view; if close_img is
        // missing, the message names close_img and giveaway_img is not looked up.
        missingId: {
            id = R.id.bot_view;
            View botView = ViewBindings.findChildViewById(rootView, id);
            if (botView == null) {
                break missingId;
            }

            id = R.id.close_img;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.giveaway_img;
            ImageView giveawayImg = ViewBindings.findChildViewById(rootView, id);
            if (giveawayImg == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes after the lookups, so a wrong root type surfaces as
            // ClassCastException.
            return new DialogShareExperienceBinding((ConstraintLayout) rootView, botView, closeImg, giveawayImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
