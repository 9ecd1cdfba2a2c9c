/*
 * Binds the local_video_popupwindow layout to typed fields. inflate builds the view tree from the
 * layout resource and hands the root to bind. bind looks up each required child by ID and stores
 * them in a holder rooted at a LinearLayout. The root itself doubles as bottomLayout, so getRoot
 * and bottomLayout reach the same LinearLayout. An absent child stops construction with a
 * NullPointerException naming its ID, so a binding returned from bind has every field set.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class LocalVideoPopupwindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView imageViewFullscreen;

    @NonNull
    public final ImageView imageViewPlay;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView textViewPlaytime;

    @NonNull
    public final TextView textViewTotaltime;

    private LocalVideoPopupwindowBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull ImageView imageViewFullscreen,
            @NonNull ImageView imageViewPlay, @NonNull SeekBar seekbar,
            @NonNull TextView textViewPlaytime, @NonNull TextView textViewTotaltime) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.imageViewFullscreen = imageViewFullscreen;
        this.imageViewPlay = imageViewPlay;
        this.seekbar = seekbar;
        this.textViewPlaytime = textViewPlaytime;
        this.textViewTotaltime = textViewTotaltime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LocalVideoPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container's LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LocalVideoPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets LayoutParams that match it. Attachment is
        // left to the next step so the inflater returns this layout's root rather than the parent.
        // attachToParent true with a null parent fails on addView.
        View root = inflater.inflate(R.layout.local_video_popupwindow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LocalVideoPopupwindowBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID tried, so breaking out of this block reports the first child
        // found missing. The lookup order is fullscreen icon, play icon, seekbar, play time, then
        // total time.
        missingId: {
            // The bottom layout is the root itself, cast rather than looked up. This cast runs
            // before any lookup, so a root of another type fails with ClassCastException before
            // any missing-ID check.
            LinearLayout bottomLayout = (LinearLayout) rootView;

            id = R.id.imageView_fullscreen;
            ImageView imageViewFullscreen = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFullscreen == null) {
                break missingId;
            }

            id = R.id.imageView_play;
            ImageView imageViewPlay = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPlay == null) {
                break missingId;
            }

            id = R.id.seekbar;
            SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.textView_playtime;
            TextView textViewPlaytime = ViewBindings.findChildViewById(rootView, id);
            if (textViewPlaytime == null) {
                break missingId;
            }

            id = R.id.textView_totaltime;
            TextView textViewTotaltime = ViewBindings.findChildViewById(rootView, id);
            if (textViewTotaltime == null) {
                break missingId;
            }

            return new LocalVideoPopupwindowBinding((LinearLayout) rootView, bottomLayout,
                    imageViewFullscreen, imageViewPlay, seekbar, textViewPlaytime,
                    textViewTotaltime);
        }
        // getResourceName yields a package:type/entry string, for example one ending in id/seekbar
        // when the seekbar is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
