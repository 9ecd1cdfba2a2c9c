/*
 * Binds the activity_video_definition layout: a ConstraintLayout root with a RadioGroup, three
 * RadioButtons, three tip TextViews, a tip ImageView and an included title section. inflate builds
 * the tree and passes its root to bind. bind resolves the nine children by id in field order,
 * wraps the title section in a LayoutDefaultTitleBinding and hands all of them to the private
 * constructor. The group and its buttons are stored as independent fields, so reading the checked
 * button and updating the tip texts is up to the caller.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityVideoDefinitionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RadioButton hdRadio;

    @NonNull
    public final TextView hdTipTv;

    /**
     * The RadioGroup is bound by its own id; bind does not check which buttons it contains, so
     * group membership comes only from the layout.
     */
    @NonNull
    public final RadioGroup qualityRadioGroup;

    @NonNull
    public final RadioButton sdRadio;

    @NonNull
    public final TextView sdTipTv;

    @NonNull
    public final RadioButton smoothRadio;

    @NonNull
    public final TextView smoothTipTv;

    @NonNull
    public final ImageView tipImg;

    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    private ActivityVideoDefinitionBinding(@NonNull ConstraintLayout rootView, @NonNull RadioButton hdRadio,
                                           @NonNull TextView hdTipTv, @NonNull RadioGroup qualityRadioGroup,
                                           @NonNull RadioButton sdRadio, @NonNull TextView sdTipTv,
                                           @NonNull RadioButton smoothRadio, @NonNull TextView smoothTipTv,
                                           @NonNull ImageView tipImg, @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.hdRadio = hdRadio;
        this.hdTipTv = hdTipTv;
        this.qualityRadioGroup = qualityRadioGroup;
        this.sdRadio = sdRadio;
        this.sdTipTv = sdTipTv;
        this.smoothRadio = smoothRadio;
        this.smoothTipTv = smoothTipTv;
        this.tipImg = tipImg;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller must add getRoot() to a window or container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVideoDefinitionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root, which bind
        // needs. Attaching, when requested, needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_video_definition, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVideoDefinitionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // Ids mix case (hd_Radio, hd_tip_tv). Each result is assigned to a local of the
            // field's type, so a view of another class at that id throws ClassCastException rather
            // than being reported as missing.
            id = R.id.hd_Radio;
            RadioButton hdRadio = ViewBindings.findChildViewById(rootView, id);
            if (hdRadio == null) {
                break missingId;
            }

            id = R.id.hd_tip_tv;
            TextView hdTipTv = ViewBindings.findChildViewById(rootView, id);
            if (hdTipTv == null) {
                break missingId;
            }

            id = R.id.qualityRadioGroup;
            RadioGroup qualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (qualityRadioGroup == null) {
                break missingId;
            }

            id = R.id.sd_Radio;
            RadioButton sdRadio = ViewBindings.findChildViewById(rootView, id);
            if (sdRadio == null) {
                break missingId;
            }

            id = R.id.sd_tip_tv;
            TextView sdTipTv = ViewBindings.findChildViewById(rootView, id);
            if (sdTipTv == null) {
                break missingId;
            }

            id = R.id.smooth_Radio;
            RadioButton smoothRadio = ViewBindings.findChildViewById(rootView, id);
            if (smoothRadio == null) {
                break missingId;
            }

            id = R.id.smooth_tip_tv;
            TextView smoothTipTv = ViewBindings.findChildViewById(rootView, id);
            if (smoothTipTv == null) {
                break missingId;
            }

            id = R.id.tip_img;
            ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
            if (tipImg == null) {
                break missingId;
            }

            // The title section is checked last, so every earlier id must already resolve before
            // its nested binding is created.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            return new ActivityVideoDefinitionBinding((ConstraintLayout) rootView, hdRadio, hdTipTv,
                    qualityRadioGroup, sdRadio, sdTipTv, smoothRadio, smoothTipTv, tipImg, binding_titleLayout);
        }
        // id holds the lookup that failed. For example, if hd_Radio, hd_tip_tv and
        // qualityRadioGroup were found but sd_Radio was not, id is sd_Radio, and getResourceName
        // returns its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
