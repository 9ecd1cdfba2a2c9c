/*
 * Binds the activity_time_rule layout to typed fields. inflate builds the view tree from the
 * layout resource and hands its root to bind, which finds each required child by id, and the
 * private constructor stores the results. The ConstraintLayout root holds three Buttons, three
 * TextViews, two SeekBars and a TimeRulerBar. After bind returns, every one of them is non-null,
 * so callers can use the public fields without checks. The first child missing from the tree stops
 * binding with an exception instead of producing a partial object.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.kubi.timeruler.TimeRulerBar;

public final class ActivityTimeRuleBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot. bind casts the
     * view it receives to ConstraintLayout, so any other root type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, not Button, so only TextView members are available here, while btnDir,
     * btnPlay and btnShowCursor are Buttons.
     */
    @NonNull
    public final TextView btnAreaOffset;

    @NonNull
    public final Button btnDir;

    @NonNull
    public final Button btnPlay;

    @NonNull
    public final Button btnShowCursor;

    @NonNull
    public final TextView btnZoom;

    @NonNull
    public final SeekBar seekAreaOffset;

    @NonNull
    public final SeekBar seekBar;

    /**
     * bind finds this custom TimeRulerBar by id like the platform widgets, so the view with this
     * id must be that class or a subclass for the assignment to succeed.
     */
    @NonNull
    public final TimeRulerBar timeBar;

    @NonNull
    public final TextView tvData;

    private ActivityTimeRuleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAreaOffset,
                                    @NonNull Button btnDir, @NonNull Button btnPlay, @NonNull Button btnShowCursor,
                                    @NonNull TextView btnZoom, @NonNull SeekBar seekAreaOffset, @NonNull SeekBar seekBar,
                                    @NonNull TimeRulerBar timeBar, @NonNull TextView tvData) {
        this.rootView = rootView;
        this.btnAreaOffset = btnAreaOffset;
        this.btnDir = btnDir;
        this.btnPlay = btnPlay;
        this.btnShowCursor = btnShowCursor;
        this.btnZoom = btnZoom;
        this.seekAreaOffset = seekAreaOffset;
        this.seekBar = seekBar;
        this.timeBar = timeBar;
        this.tvData = tvData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeRuleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_time_rule, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeRuleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnAreaOffset;
            TextView btnAreaOffset = ViewBindings.findChildViewById(rootView, id);
            if (btnAreaOffset == null) {
                break missingId;
            }

            id = R.id.btnDir;
            Button btnDir = ViewBindings.findChildViewById(rootView, id);
            if (btnDir == null) {
                break missingId;
            }

            id = R.id.btnPlay;
            Button btnPlay = ViewBindings.findChildViewById(rootView, id);
            if (btnPlay == null) {
                break missingId;
            }

            id = R.id.btnShowCursor;
            Button btnShowCursor = ViewBindings.findChildViewById(rootView, id);
            if (btnShowCursor == null) {
                break missingId;
            }

            id = R.id.btnZoom;
            TextView btnZoom = ViewBindings.findChildViewById(rootView, id);
            if (btnZoom == null) {
                break missingId;
            }

            id = R.id.seekAreaOffset;
            SeekBar seekAreaOffset = ViewBindings.findChildViewById(rootView, id);
            if (seekAreaOffset == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.timeBar;
            TimeRulerBar timeBar = ViewBindings.findChildViewById(rootView, id);
            if (timeBar == null) {
                break missingId;
            }

            id = R.id.tvData;
            TextView tvData = ViewBindings.findChildViewById(rootView, id);
            if (tvData == null) {
                break missingId;
            }

            return new ActivityTimeRuleBinding((ConstraintLayout) rootView, btnAreaOffset, btnDir, btnPlay,
                    btnShowCursor, btnZoom, seekAreaOffset, seekBar, timeBar, tvData);
        }
        // getResourceName turns the numeric id back into its full resource name, so the exception
        // shows a readable view name instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
