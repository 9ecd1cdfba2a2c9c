/*
 * Binds the activity_device_update layout, a ConstraintLayout root with thirteen required views.
 * Among them are a nested ConstraintLayout, a ProgressBar and an included title bar with its own
 * LayoutDefaultTitleAddRightTvBinding. The inflate methods create the root and defer to bind,
 * which checks each child by id in a fixed order and constructs the instance only if all are
 * present. A missing child ends binding with a NullPointerException naming its resource.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityDeviceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final TextView curVersionTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView lastVersionTv;

  @NonNull
  public final TextView prTipTv;

  @NonNull
  public final TextView prValueTv;

  @NonNull
  public final ProgressBar progress;

  /**
   * Unlike the plain title binding in the other layouts here, this one is typed as
   * LayoutDefaultTitleAddRightTvBinding, so the included view is bound by that class's bind method
   * instead.
   */
  @NonNull
  public final LayoutDefaultTitleAddRightTvBinding titleLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * A ConstraintLayout nested inside the root; it is a separate field from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout updateCl;

  @NonNull
  public final TextView updateTipTv;

  @NonNull
  public final TextView versionDescTv;

  /**
   * Private so that only bind creates instances, and only with arguments it has already checked
   * for null.
   */
  private ActivityDeviceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnLl, @NonNull TextView curVersionTv, @NonNull ImageView deviceImg,
      @NonNull TextView lastVersionTv, @NonNull TextView prTipTv, @NonNull TextView prValueTv,
      @NonNull ProgressBar progress, @NonNull LayoutDefaultTitleAddRightTvBinding titleLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull ConstraintLayout updateCl, @NonNull TextView updateTipTv,
      @NonNull TextView versionDescTv) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.curVersionTv = curVersionTv;
    this.deviceImg = deviceImg;
    this.lastVersionTv = lastVersionTv;
    this.prTipTv = prTipTv;
    this.prValueTv = prValueTv;
    this.progress = progress;
    this.titleLayout = titleLayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.updateCl = updateCl;
    this.updateTipTv = updateTipTv;
    this.versionDescTv = versionDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's root, which bind casts
    // to ConstraintLayout; the parent only lends layout params.
    View root = inflater.inflate(R.layout.activity_device_update, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this block skips the constructor call; id then holds the id of the view that
    // failed, for example R.id.progress when the six earlier views exist but the ProgressBar does
    // not.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.cur_version_tv;
      TextView curVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (curVersionTv == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.last_version_tv;
      TextView lastVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (lastVersionTv == null) {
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

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title view is checked for null first, then handed to
      // LayoutDefaultTitleAddRightTvBinding.bind before the remaining lookups continue.
      LayoutDefaultTitleAddRightTvBinding binding_titleLayout = LayoutDefaultTitleAddRightTvBinding.bind(titleLayout);

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.update_cl;
      // Assigning the found view to a ConstraintLayout variable casts it, so a view with id
      // update_cl of another type throws ClassCastException.
      ConstraintLayout updateCl = ViewBindings.findChildViewById(rootView, id);
      if (updateCl == null) {
        break missingId;
      }

      id = R.id.update_tip_tv;
      TextView updateTipTv = ViewBindings.findChildViewById(rootView, id);
      if (updateTipTv == null) {
        break missingId;
      }

      id = R.id.version_desc_tv;
      TextView versionDescTv = ViewBindings.findChildViewById(rootView, id);
      if (versionDescTv == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root itself must be a
      // ConstraintLayout for the cast to succeed.
      return new ActivityDeviceUpdateBinding((ConstraintLayout) rootView, btnLl, curVersionTv,
          deviceImg, lastVersionTv, prTipTv, prValueTv, progress, binding_titleLayout, tvCancel,
          tvConfirm, updateCl, updateTipTv, versionDescTv);
    }
    // Converts the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
