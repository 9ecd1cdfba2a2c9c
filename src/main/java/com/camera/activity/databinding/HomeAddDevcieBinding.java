/*
 * Binds the home_add_devcie layout: a LinearLayout root holding three TextViews, an ImageView, a
 * RelativeLayout exposed as homeAddDeviceBtn, and a VideoView. inflate turns the layout resource
 * into a view tree and passes the root to bind. bind resolves the six children by id in field
 * order and constructs the holder only once every one is present. Callers then work with the
 * fields directly; nothing here sets text, listeners or video content.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class HomeAddDevcieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTipTv;

  @NonNull
  public final TextView addTv;

  @NonNull
  public final ImageView guideImg;

  @NonNull
  public final RelativeLayout homeAddDeviceBtn;

  @NonNull
  public final TextView homeBuyDeviceTv;

  /**
   * Found by the id mVideoView exactly as written, so the layout must declare that same id.
   */
  @NonNull
  public final VideoView mVideoView;

  private HomeAddDevcieBinding(@NonNull LinearLayout rootView, @NonNull TextView addTipTv,
      @NonNull TextView addTv, @NonNull ImageView guideImg,
      @NonNull RelativeLayout homeAddDeviceBtn, @NonNull TextView homeBuyDeviceTv,
      @NonNull VideoView mVideoView) {
    this.rootView = rootView;
    this.addTipTv = addTipTv;
    this.addTv = addTv;
    this.guideImg = guideImg;
    // Typed as RelativeLayout, not Button, so any click handling applies to that whole layout and
    // its children.
    this.homeAddDeviceBtn = homeAddDeviceBtn;
    this.homeBuyDeviceTv = homeBuyDeviceTv;
    this.mVideoView = mVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAddDevcieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAddDevcieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here. Passing false keeps the returned view
    // the layout root, and addView below attaches it, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_add_devcie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAddDevcieBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Six lookups feed one exit. For example, a missing add_tv breaks out after add_tip_tv has
    // succeeded, the message names add_tv, and the four later views are not searched at all.
    missingId: {
      id = R.id.add_tip_tv;
      TextView addTipTv = ViewBindings.findChildViewById(rootView, id);
      if (addTipTv == null) {
        break missingId;
      }

      id = R.id.add_tv;
      TextView addTv = ViewBindings.findChildViewById(rootView, id);
      if (addTv == null) {
        break missingId;
      }

      id = R.id.guide_img;
      ImageView guideImg = ViewBindings.findChildViewById(rootView, id);
      if (guideImg == null) {
        break missingId;
      }

      id = R.id.home_add_device_btn;
      RelativeLayout homeAddDeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeAddDeviceBtn == null) {
        break missingId;
      }

      id = R.id.home_buy_device_tv;
      TextView homeBuyDeviceTv = ViewBindings.findChildViewById(rootView, id);
      if (homeBuyDeviceTv == null) {
        break missingId;
      }

      id = R.id.mVideoView;
      VideoView mVideoView = ViewBindings.findChildViewById(rootView, id);
      if (mVideoView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every child lookup has passed, so a wrong root type
      // surfaces as ClassCastException rather than as a missing id.
      return new HomeAddDevcieBinding((LinearLayout) rootView, addTipTv, addTv, guideImg,
          homeAddDeviceBtn, homeBuyDeviceTv, mVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
