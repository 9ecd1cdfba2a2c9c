/*
 * Binds the loading_box layout, a CardView root holding the loading_msg text view and the
 * loading_progress CircularProgressBar. Both inflate methods inflate the layout and call bind.
 * bind casts the root, which also becomes the cd field, and then finds the two children by id
 * once. If either child is missing, construction stops with an exception naming it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.lib.progress.CircularProgressBar;

public final class LoadingBoxBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the root CardView itself, the same object as rootView.
     */
    @NonNull
    public final CardView cd;

    @NonNull
    public final TextView loadingMsg;

    @NonNull
    public final CircularProgressBar loadingProgress;

    private LoadingBoxBinding(@NonNull CardView rootView, @NonNull CardView cd, @NonNull TextView loadingMsg,
            @NonNull CircularProgressBar loadingProgress) {
        this.rootView = rootView;
        this.cd = cd;
        this.loadingMsg = loadingMsg;
        this.loadingProgress = loadingProgress;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingBoxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false gives the root layout params from parent without
        // adding it. The addView below attaches it when requested and needs a non-null parent.
        View root = inflater.inflate(R.layout.loading_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingBoxBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root must be a CardView. Any other type fails here with ClassCastException
            // before the children are searched.
            CardView cd = (CardView) rootView;

            // id holds each view's id before its search, loading_msg and then loading_progress. A
            // break therefore names the first one missing.
            id = R.id.loading_msg;
            TextView loadingMsg = ViewBindings.findChildViewById(rootView, id);
            if (loadingMsg == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            CircularProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            return new LoadingBoxBinding((CardView) rootView, cd, loadingMsg, loadingProgress);
        }
        // The id is converted to its resource name, so a missing loading_progress yields a message
        // naming that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
