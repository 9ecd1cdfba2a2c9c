/*
 * Wraps an inflated settings screen and holds typed references to its child views, so callers read
 * fields instead of repeating id lookups. Either inflate overload builds the tree from
 * R.layout.activity_video_set and hands its root to bind. Callers can also call bind directly on a
 * tree they already have. bind resolves every required id in a fixed order and wraps the title
 * view in a nested LayoutDefaultTitleBinding. Only then does it run the private constructor; a
 * missing view aborts with a NullPointerException naming the first id not found. The object keeps
 * no other state, and its references never change after construction.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an object is returned.
 */
public final class ActivityVideoSetBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed as ConstraintLayout because bind casts
   * the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbDynamic;

  @NonNull
  public final CheckBox cbVideo;

  @NonNull
  public final Button formatButton;

  @NonNull
  public final ConstraintLayout formatCl;

  @NonNull
  public final RadioButton hdRadio;

  @NonNull
  public final ImageView imgQuaRight;

  @NonNull
  public final ConstraintLayout noSdCl;

  @NonNull
  public final ImageView noSdImg;

  @NonNull
  public final TextView prTipTv;

  @NonNull
  public final TextView prValueTv;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RadioGroup qualityRadioGroup;

  @NonNull
  public final LinearLayout radioLL;

  @NonNull
  public final RelativeLayout rlDynamic;

  @NonNull
  public final RelativeLayout rlQua;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final ConstraintLayout sdCl;

  @NonNull
  public final ImageView sdImg;

  @NonNull
  public final TextView sdLeftTv;

  @NonNull
  public final RadioButton sdRadio;

  @NonNull
  public final TextView sdTipTv;

  @NonNull
  public final TextView sdTotalTv;

  @NonNull
  public final TextView sdValueTv;

  @NonNull
  public final RadioButton smoothRadio;

  @NonNull
  public final ImageView tipImg;

  /**
   * Holds a binding for the title view rather than the view itself, so the title's inner views are
   * reached through this object's own fields.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvQuaValue;

  /**
   * Stores each reference as given without checking it, relying on bind to have rejected null
   * lookups first.
   */
  private ActivityVideoSetBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbDynamic,
      @NonNull CheckBox cbVideo, @NonNull Button formatButton, @NonNull ConstraintLayout formatCl,
      @NonNull RadioButton hdRadio, @NonNull ImageView imgQuaRight,
      @NonNull ConstraintLayout noSdCl, @NonNull ImageView noSdImg, @NonNull TextView prTipTv,
      @NonNull TextView prValueTv, @NonNull ProgressBar progress,
      @NonNull RadioGroup qualityRadioGroup, @NonNull LinearLayout radioLL,
      @NonNull RelativeLayout rlDynamic, @NonNull RelativeLayout rlQua,
      @NonNull RelativeLayout rlVideo, @NonNull ConstraintLayout sdCl, @NonNull ImageView sdImg,
      @NonNull TextView sdLeftTv, @NonNull RadioButton sdRadio, @NonNull TextView sdTipTv,
      @NonNull TextView sdTotalTv, @NonNull TextView sdValueTv, @NonNull RadioButton smoothRadio,
      @NonNull ImageView tipImg, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull TextView tvQuaValue) {
    this.rootView = rootView;
    this.cbDynamic = cbDynamic;
    this.cbVideo = cbVideo;
    this.formatButton = formatButton;
    this.formatCl = formatCl;
    this.hdRadio = hdRadio;
    this.imgQuaRight = imgQuaRight;
    this.noSdCl = noSdCl;
    this.noSdImg = noSdImg;
    this.prTipTv = prTipTv;
    this.prValueTv = prValueTv;
    this.progress = progress;
    this.qualityRadioGroup = qualityRadioGroup;
    this.radioLL = radioLL;
    this.rlDynamic = rlDynamic;
    this.rlQua = rlQua;
    this.rlVideo = rlVideo;
    this.sdCl = sdCl;
    this.sdImg = sdImg;
    this.sdLeftTv = sdLeftTv;
    this.sdRadio = sdRadio;
    this.sdTipTv = sdTipTv;
    this.sdTotalTv = sdTotalTv;
    this.sdValueTv = sdValueTv;
    this.smoothRadio = smoothRadio;
    this.tipImg = tipImg;
    this.titleLayout = titleLayout;
    this.tvQuaValue = tvQuaValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top view of the tree, which a caller attaches to a window or container.
    return rootView;
  }

  @NonNull
  public static ActivityVideoSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree is built without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater uses parent only for the root's layout params
    // and returns the layout's own top view instead of parent; any attaching happens on the next
    // lines.
    View root = inflater.inflate(R.layout.activity_video_set, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSetBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id before searching, and a null result breaks to the throw below; reaching
    // the return means every view was found.
    missingId: {
      // The first absent view decides the error: if cb_Dynamic and cb_video are found but
      // format_button is not, id is left at R.id.format_button when the break happens.
      id = R.id.cb_Dynamic;
      CheckBox cbDynamic = ViewBindings.findChildViewById(rootView, id);
      if (cbDynamic == null) {
        break missingId;
      }

      id = R.id.cb_video;
      CheckBox cbVideo = ViewBindings.findChildViewById(rootView, id);
      if (cbVideo == null) {
        break missingId;
      }

      id = R.id.format_button;
      Button formatButton = ViewBindings.findChildViewById(rootView, id);
      if (formatButton == null) {
        break missingId;
      }

      id = R.id.format_cl;
      ConstraintLayout formatCl = ViewBindings.findChildViewById(rootView, id);
      if (formatCl == null) {
        break missingId;
      }

      id = R.id.hd_Radio;
      RadioButton hdRadio = ViewBindings.findChildViewById(rootView, id);
      if (hdRadio == null) {
        break missingId;
      }

      id = R.id.imgQuaRight;
      ImageView imgQuaRight = ViewBindings.findChildViewById(rootView, id);
      if (imgQuaRight == null) {
        break missingId;
      }

      id = R.id.no_sd_cl;
      ConstraintLayout noSdCl = ViewBindings.findChildViewById(rootView, id);
      if (noSdCl == null) {
        break missingId;
      }

      id = R.id.no_sd_img;
      ImageView noSdImg = ViewBindings.findChildViewById(rootView, id);
      if (noSdImg == null) {
        break missingId;
      }

      id = R.id.pr_tip_tv;
      TextView prTipTv = ViewBindings.findChildViewById(rootView, id);
      if (prTipTv == null) {
        break missingId;
      }

      id = R.id.pr_value_tv;
      TextView prValueTv = ViewBindings.findChildViewById(rootView, id);
      if (prValueTv == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.qualityRadioGroup;
      RadioGroup qualityRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (qualityRadioGroup == null) {
        break missingId;
      }

      id = R.id.radio_LL;
      LinearLayout radioLL = ViewBindings.findChildViewById(rootView, id);
      if (radioLL == null) {
        break missingId;
      }

      id = R.id.rlDynamic;
      RelativeLayout rlDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rlDynamic == null) {
        break missingId;
      }

      id = R.id.rlQua;
      RelativeLayout rlQua = ViewBindings.findChildViewById(rootView, id);
      if (rlQua == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.sd_cl;
      ConstraintLayout sdCl = ViewBindings.findChildViewById(rootView, id);
      if (sdCl == null) {
        break missingId;
      }

      id = R.id.sd_img;
      ImageView sdImg = ViewBindings.findChildViewById(rootView, id);
      if (sdImg == null) {
        break missingId;
      }

      id = R.id.sd_left_tv;
      TextView sdLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (sdLeftTv == null) {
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

      id = R.id.sd_total_tv;
      TextView sdTotalTv = ViewBindings.findChildViewById(rootView, id);
      if (sdTotalTv == null) {
        break missingId;
      }

      id = R.id.sd_value_tv;
      TextView sdValueTv = ViewBindings.findChildViewById(rootView, id);
      if (sdValueTv == null) {
        break missingId;
      }

      id = R.id.smooth_Radio;
      RadioButton smoothRadio = ViewBindings.findChildViewById(rootView, id);
      if (smoothRadio == null) {
        break missingId;
      }

      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is found as a plain View and passed to LayoutDefaultTitleBinding.bind,
      // which resolves the views inside it.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tv_qua_value;
      TextView tvQuaValue = ViewBindings.findChildViewById(rootView, id);
      if (tvQuaValue == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though all children were found.
      return new ActivityVideoSetBinding((ConstraintLayout) rootView, cbDynamic, cbVideo,
          formatButton, formatCl, hdRadio, imgQuaRight, noSdCl, noSdImg, prTipTv, prValueTv,
          progress, qualityRadioGroup, radioLL, rlDynamic, rlQua, rlVideo, sdCl, sdImg, sdLeftTv,
          sdRadio, sdTipTv, sdTotalTv, sdValueTv, smoothRadio, tipImg, binding_titleLayout,
          tvQuaValue);
    }
    // Turns the numeric id into a readable resource name of the form package:id/entry, which for
    // the case above ends in id/format_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than a null field, so a caller gets either
    // a fully populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
