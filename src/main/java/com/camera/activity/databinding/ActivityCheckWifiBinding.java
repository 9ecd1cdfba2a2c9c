/*
 * Gives typed access to the views of the activity_check_wifi layout, whose root is a
 * ConstraintLayout rather than a LinearLayout. inflate creates the tree and calls bind, which
 * finds live_help_btn, tip1, tip2, title_ic and wifi_demo_img in order, wraps title_ic in
 * LayoutDefaultTitleBinding and builds the instance; the first id not found ends the search with a
 * NullPointerException naming it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityCheckWifiBinding implements ViewBinding {
  /**
   * ConstraintLayout here, so getRoot returns that type and the cast in bind rejects any other
   * root class with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button liveHelpBtn;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * Binding object for the included title layout, not a View; created from the title_ic view once
   * that view is known to exist.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleIc;

  @NonNull
  public final ImageView wifiDemoImg;

  private ActivityCheckWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button liveHelpBtn, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull LayoutDefaultTitleBinding titleIc, @NonNull ImageView wifiDemoImg) {
    this.rootView = rootView;
    this.liveHelpBtn = liveHelpBtn;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.titleIc = titleIc;
    this.wifiDemoImg = wifiDemoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the new root, which bind needs; attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.activity_check_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckWifiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.live_help_btn;
      Button liveHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveHelpBtn == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      // Found as a plain View since only the nested binding is stored; this lookup sits between
      // tip2 and wifi_demo_img, so a missing title_ic is reported even when wifi_demo_img is
      // missing too.
      id = R.id.title_ic;
      View titleIc = ViewBindings.findChildViewById(rootView, id);
      if (titleIc == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleIc = LayoutDefaultTitleBinding.bind(titleIc);

      id = R.id.wifi_demo_img;
      ImageView wifiDemoImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiDemoImg == null) {
        break missingId;
      }

      // The nested binding, not the raw title_ic view, is what the constructor stores.
      return new ActivityCheckWifiBinding((ConstraintLayout) rootView, liveHelpBtn, tip1, tip2,
          binding_titleIc, wifiDemoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
