/*
 * Wraps one inflated activity_cloud_package view tree in typed fields for a background image, a
 * bottom view, a RecyclerView, several text views and an included title layout. Both inflate
 * overloads delegate to bind, which checks each required id in turn and builds the binding only
 * once all have been found. The first missing id is reported through a NullPointerException
 * carrying its resource name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Instances hold final references into one view tree and are created only by bind through the
 * private constructor.
 */
public final class ActivityCloudPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  /**
   * Declared as a plain View, so any widget class with the bottom_view id is accepted without a
   * class check.
   */
  @NonNull
  public final View bottomView;

  /**
   * The RecyclerView is only located here; its adapter and layout manager must still be set by the
   * code that uses this binding.
   */
  @NonNull
  public final RecyclerView cloudPackageRecyclerView;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView tipTv;

  /**
   * Binding for the layout included at title_layout, created by LayoutDefaultTitleBinding.bind on
   * the include's root.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView validTv;

  private ActivityCloudPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull View bottomView,
      @NonNull RecyclerView cloudPackageRecyclerView, @NonNull TextView labelTv,
      @NonNull TextView statusTv, @NonNull TextView tipTv,
      @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull TextView validTv) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.bottomView = bottomView;
    this.cloudPackageRecyclerView = cloudPackageRecyclerView;
    this.labelTv = labelTv;
    this.statusTv = statusTv;
    this.tipTv = tipTv;
    this.titleLayout = titleLayout;
    this.validTv = validTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCloudPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCloudPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, not the parent, and the parent
    // still supplies LayoutParams. When attachToParent is true, parent must be non-null for the
    // addView that follows.
    View root = inflater.inflate(R.layout.activity_cloud_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCloudPackageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view leaves its id for the error below.
    int id;
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      // The id is matched exactly as declared, including the capital V in
      // cloud_package_recyclerView; the field name drops the underscores and capitalises each
      // following letter.
      id = R.id.cloud_package_recyclerView;
      RecyclerView cloudPackageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cloudPackageRecyclerView == null) {
        break missingId;
      }

      id = R.id.label_tv;
      TextView labelTv = ViewBindings.findChildViewById(rootView, id);
      if (labelTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before valid_tv is looked up, so a failure inside the included layout surfaces first.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.valid_tv;
      TextView validTv = ViewBindings.findChildViewById(rootView, id);
      if (validTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown here.
      return new ActivityCloudPackageBinding((ConstraintLayout) rootView, bgImg, bottomView,
          cloudPackageRecyclerView, labelTv, statusTv, tipTv, binding_titleLayout, validTv);
    }
    // Reached only by a break. id still names the failed lookup, and getResourceName converts it
    // into the text shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
