/*
 * Wraps the activity_safety_center layout in an object holding its root LinearLayout and eleven
 * required child views: five ImageViews, four RelativeLayouts and two TextViews. inflate builds
 * the tree and passes it to bind, or bind is called on an existing tree. bind resolves the ids one
 * after another and either returns a fully populated instance or throws for the first id that is
 * absent. Because the constructor is private and only bind calls it, no instance has a null
 * reference.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivitySafetyCenterBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and returned by getRoot; all eleven public fields are looked
   * up inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgChangePass;

  @NonNull
  public final ImageView imgDisableAccounts;

  @NonNull
  public final ImageView imgEmail;

  /**
   * imgMail is filled from id img_mail, which is a different id from the imgEmail id behind
   * imgEmail, so the two fields come from separate lookups.
   */
  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final RelativeLayout rlChangePass;

  @NonNull
  public final RelativeLayout rlDisableAccounts;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlQuestion;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvTipMail;

  private ActivitySafetyCenterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgChangePass, @NonNull ImageView imgDisableAccounts,
      @NonNull ImageView imgEmail, @NonNull ImageView imgMail, @NonNull ImageView imgQuestion,
      @NonNull RelativeLayout rlChangePass, @NonNull RelativeLayout rlDisableAccounts,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlQuestion, @NonNull TextView tvMail,
      @NonNull TextView tvTipMail) {
    this.rootView = rootView;
    this.imgChangePass = imgChangePass;
    this.imgDisableAccounts = imgDisableAccounts;
    this.imgEmail = imgEmail;
    this.imgMail = imgMail;
    this.imgQuestion = imgQuestion;
    this.rlChangePass = rlChangePass;
    this.rlDisableAccounts = rlDisableAccounts;
    this.rlEmail = rlEmail;
    this.rlQuestion = rlQuestion;
    this.tvMail = tvMail;
    this.tvTipMail = tvTipMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container-derived layout params are set and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only informs layout params; it must be non-null if attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_safety_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the constructor to the throw. For example, if only rlEmail
    // is missing, the seven lookups before it succeed, id is left as R.id.rlEmail, and the message
    // names rlEmail.
    missingId: {
      id = R.id.imgChangePass;
      ImageView imgChangePass = ViewBindings.findChildViewById(rootView, id);
      if (imgChangePass == null) {
        break missingId;
      }

      id = R.id.imgDisableAccounts;
      ImageView imgDisableAccounts = ViewBindings.findChildViewById(rootView, id);
      if (imgDisableAccounts == null) {
        break missingId;
      }

      id = R.id.imgEmail;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_mail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.rlChangePass;
      RelativeLayout rlChangePass = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePass == null) {
        break missingId;
      }

      id = R.id.rlDisableAccounts;
      RelativeLayout rlDisableAccounts = ViewBindings.findChildViewById(rootView, id);
      if (rlDisableAccounts == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlQuestion;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_tip_mail;
      TextView tvTipMail = ViewBindings.findChildViewById(rootView, id);
      if (tvTipMail == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a different root type throws
      // ClassCastException here.
      return new ActivitySafetyCenterBinding((LinearLayout) rootView, imgChangePass,
          imgDisableAccounts, imgEmail, imgMail, imgQuestion, rlChangePass, rlDisableAccounts,
          rlEmail, rlQuestion, tvMail, tvTipMail);
    }
    // At this point id holds the failing lookup, and its resource name lets the message identify
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
