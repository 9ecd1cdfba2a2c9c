/*
 * Binds the activity_wifi_ecactivity layout: a ConstraintLayout holding a tip text, four buttons
 * and an included default title bar. inflate builds the tree and calls bind, which checks six
 * required children in a fixed order. The title bar view is wrapped in its own
 * LayoutDefaultTitleBinding, so its inner views are reached through titleLayout. If any view is
 * absent, bind throws NullPointerException naming it and no instance is created.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityWifiEcactivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backCameraListBtn;

  @NonNull
  public final TextView failedTipTv;

  @NonNull
  public final Button liveHelpBtn;

  @NonNull
  public final Button resetAndBindAgainBtn;

  @NonNull
  public final Button sendMailBtn;

  /**
   * A nested binding of the included title layout, not a plain View.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityWifiEcactivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backCameraListBtn, @NonNull TextView failedTipTv,
      @NonNull Button liveHelpBtn, @NonNull Button resetAndBindAgainBtn,
      @NonNull Button sendMailBtn, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.backCameraListBtn = backCameraListBtn;
    this.failedTipTv = failedTipTv;
    this.liveHelpBtn = liveHelpBtn;
    this.resetAndBindAgainBtn = resetAndBindAgainBtn;
    this.sendMailBtn = sendMailBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiEcactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiEcactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at inflation; attaching is done by hand below,
    // and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi_ecactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiEcactivityBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search so the exception names the first failure; for example, with
    // both failed_tip_tv and send_mail_btn absent, the message names failed_tip_tv because it is
    // searched earlier.
    missingId: {
      id = R.id.back_camera_list_btn;
      Button backCameraListBtn = ViewBindings.findChildViewById(rootView, id);
      if (backCameraListBtn == null) {
        break missingId;
      }

      id = R.id.failed_tip_tv;
      TextView failedTipTv = ViewBindings.findChildViewById(rootView, id);
      if (failedTipTv == null) {
        break missingId;
      }

      id = R.id.live_help_btn;
      Button liveHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveHelpBtn == null) {
        break missingId;
      }

      id = R.id.reset_and_bind_again_btn;
      Button resetAndBindAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetAndBindAgainBtn == null) {
        break missingId;
      }

      id = R.id.send_mail_btn;
      Button sendMailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendMailBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This nested bind runs only after the five plain views were found, and an exception from it
      // passes straight to the caller rather than through the missing-id message.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // A root that is not a ConstraintLayout throws ClassCastException on this cast.
      return new ActivityWifiEcactivityBinding((ConstraintLayout) rootView, backCameraListBtn,
          failedTipTv, liveHelpBtn, resetAndBindAgainBtn, sendMailBtn, binding_titleLayout);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
