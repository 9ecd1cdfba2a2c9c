/*
 * Wraps the views of the activity_alarm_sound_set layout: a radio group, two radio buttons, two
 * tip labels and the nested title area. inflate builds the tree and passes its root to bind. bind
 * looks up each child by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. If all are found, it passes them to the private constructor.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Fields are final and set once, so a returned binding always holds every listed view of the
 * layout.
 */
public final class ActivityAlarmSoundSetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton offRadio;

    @NonNull
    public final RadioGroup qualityRadioGroup;

    @NonNull
    public final TextView sdTipTv;

    @NonNull
    public final TextView smoothTipTv;

    @NonNull
    public final RadioButton soundRadio;

    /**
     * Nested binding over the title_layout child, exposing the title's own views.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityAlarmSoundSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadioButton offRadio, @NonNull RadioGroup qualityRadioGroup,
            @NonNull TextView sdTipTv, @NonNull TextView smoothTipTv,
            @NonNull RadioButton soundRadio, @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.offRadio = offRadio;
        this.qualityRadioGroup = qualityRadioGroup;
        this.sdTipTv = sdTipTv;
        this.smoothTipTv = smoothTipTv;
        this.soundRadio = soundRadio;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmSoundSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ActivityAlarmSoundSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets the layout root and not the parent; attaching
        // happens in the next step.
        View root = inflater.inflate(R.layout.activity_alarm_sound_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAlarmSoundSetBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // id is assigned before each lookup, so when a null result breaks out, id still names the
        // missing view. For example, if off_Radio and qualityRadioGroup are found but sd_tip_tv is
        // not, the error names sd_tip_tv and later ids are not checked.
        missingId: {
            id = R.id.off_Radio;
            RadioButton offRadio = ViewBindings.findChildViewById(rootView, id);
            if (offRadio == null) {
                break missingId;
            }

            id = R.id.qualityRadioGroup;
            RadioGroup qualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (qualityRadioGroup == null) {
                break missingId;
            }

            id = R.id.sd_tip_tv;
            TextView sdTipTv = ViewBindings.findChildViewById(rootView, id);
            if (sdTipTv == null) {
                break missingId;
            }

            id = R.id.smooth_tip_tv;
            TextView smoothTipTv = ViewBindings.findChildViewById(rootView, id);
            if (smoothTipTv == null) {
                break missingId;
            }

            id = R.id.sound_Radio;
            RadioButton soundRadio = ViewBindings.findChildViewById(rootView, id);
            if (soundRadio == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            // The root is cast to ConstraintLayout only here, so a root of another type throws
            // ClassCastException after all lookups succeed.
            return new ActivityAlarmSoundSetBinding((ConstraintLayout) rootView, offRadio,
                    qualityRadioGroup, sdTipTv, smoothTipTv, soundRadio, binding_titleLayout);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
