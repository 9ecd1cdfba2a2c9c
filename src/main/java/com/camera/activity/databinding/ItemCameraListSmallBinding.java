/*
 * Wraps the item_camera_list_small layout so callers reach its twenty-one child views through
 * typed final fields instead of repeated lookups. Either inflate overload builds the view tree and
 * passes it to bind. bind finds each child by id and throws at the first one that is absent. If
 * every child is found, it builds the binding with the root cast to LinearLayout. The fields never
 * change after construction, so a binding stays tied to the one view tree it was built from.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is non-null
 * because bind checks each lookup before constructing.
 */
public final class ItemCameraListSmallBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns this same object, which bind has already cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final ConstraintLayout cloudLl;

  @NonNull
  public final ImageView cloudStatusImg;

  @NonNull
  public final TextView cloudStatusTv;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final TextView homeFlowToupTv;

  @NonNull
  public final ConstraintLayout homeListSettingsBtn;

  @NonNull
  public final ConstraintLayout homeListVideoBtn;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView newImg;

  @NonNull
  public final ImageView offlineImg;

  @NonNull
  public final ConstraintLayout offlineTimeCl;

  @NonNull
  public final TextView offlineTimeTv;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final ImageView settingImg;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ImageView toImg;

  @NonNull
  public final ConstraintLayout toUp4gImg;

  /**
   * Stores views that bind has already found and checks nothing itself. Many parameters share a
   * type, so swapping two of them would still compile but point fields at the wrong views; the
   * argument order in bind must match this list.
   */
  private ItemCameraListSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull TextView backTv, @NonNull ConstraintLayout cloudLl,
      @NonNull ImageView cloudStatusImg, @NonNull TextView cloudStatusTv,
      @NonNull TextView deviceName, @NonNull Button helpButton, @NonNull TextView homeFlowToupTv,
      @NonNull ConstraintLayout homeListSettingsBtn, @NonNull ConstraintLayout homeListVideoBtn,
      @NonNull ImageView img, @NonNull ImageView newImg, @NonNull ImageView offlineImg,
      @NonNull ConstraintLayout offlineTimeCl, @NonNull TextView offlineTimeTv,
      @NonNull ImageView playImg, @NonNull Button refreshButton, @NonNull ImageView settingImg,
      @NonNull TextView settingTv, @NonNull ImageView toImg, @NonNull ConstraintLayout toUp4gImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.backTv = backTv;
    this.cloudLl = cloudLl;
    this.cloudStatusImg = cloudStatusImg;
    this.cloudStatusTv = cloudStatusTv;
    this.deviceName = deviceName;
    this.helpButton = helpButton;
    this.homeFlowToupTv = homeFlowToupTv;
    this.homeListSettingsBtn = homeListSettingsBtn;
    this.homeListVideoBtn = homeListVideoBtn;
    this.img = img;
    this.newImg = newImg;
    this.offlineImg = offlineImg;
    this.offlineTimeCl = offlineTimeCl;
    this.offlineTimeTv = offlineTimeTv;
    this.playImg = playImg;
    this.refreshButton = refreshButton;
    this.settingImg = settingImg;
    this.settingTv = settingTv;
    this.toImg = toImg;
    this.toUp4gImg = toUp4gImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to turn them into
   * layout parameters, and the root is not attached anywhere; the caller adds it wherever it
   * needs.
   */
  @NonNull
  public static ItemCameraListSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root gets layout parameters of the parent's type. It
   * always passes attachToRoot false, then adds the root by hand when attachToParent is set, so
   * bind always receives this layout's own root rather than parent. Passing true with a null
   * parent ends in a NullPointerException at addView.
   */
  @NonNull
  public static ItemCameraListSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_camera_list_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds a binding over an existing view tree; rootView must be this layout's root, since the
   * children are searched below it and it is cast to LinearLayout at the end.
   */
  @NonNull
  public static ItemCameraListSmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order and the first gap wins: if both back_tv and to_img are
    // absent, only back_tv is reported, because the block is left before to_img is tried.
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, so an id placed on the root would not match here.
      id = R.id.back_img;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.cloud_ll;
      ConstraintLayout cloudLl = ViewBindings.findChildViewById(rootView, id);
      if (cloudLl == null) {
        break missingId;
      }

      id = R.id.cloud_status_img;
      ImageView cloudStatusImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudStatusImg == null) {
        break missingId;
      }

      id = R.id.cloud_status_tv;
      TextView cloudStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStatusTv == null) {
        break missingId;
      }

      id = R.id.deviceName;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.home_flow_toup_tv;
      TextView homeFlowToupTv = ViewBindings.findChildViewById(rootView, id);
      if (homeFlowToupTv == null) {
        break missingId;
      }

      id = R.id.home_list_settings_btn;
      ConstraintLayout homeListSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeListSettingsBtn == null) {
        break missingId;
      }

      id = R.id.home_list_video_btn;
      ConstraintLayout homeListVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeListVideoBtn == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.new_img;
      ImageView newImg = ViewBindings.findChildViewById(rootView, id);
      if (newImg == null) {
        break missingId;
      }

      id = R.id.offline_img;
      ImageView offlineImg = ViewBindings.findChildViewById(rootView, id);
      if (offlineImg == null) {
        break missingId;
      }

      id = R.id.offline_time_cl;
      ConstraintLayout offlineTimeCl = ViewBindings.findChildViewById(rootView, id);
      if (offlineTimeCl == null) {
        break missingId;
      }

      id = R.id.offline_time_tv;
      TextView offlineTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (offlineTimeTv == null) {
        break missingId;
      }

      id = R.id.play_img;
      ImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.setting_img;
      ImageView settingImg = ViewBindings.findChildViewById(rootView, id);
      if (settingImg == null) {
        break missingId;
      }

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.to_img;
      ImageView toImg = ViewBindings.findChildViewById(rootView, id);
      if (toImg == null) {
        break missingId;
      }

      id = R.id.toUp4g_img;
      ConstraintLayout toUp4gImg = ViewBindings.findChildViewById(rootView, id);
      if (toUp4gImg == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded. The cast throws ClassCastException if
      // the tree's root is not a LinearLayout, for example when bind is handed a view inflated
      // from another layout.
      return new ItemCameraListSmallBinding((LinearLayout) rootView, backImg, backTv, cloudLl,
          cloudStatusImg, cloudStatusTv, deviceName, helpButton, homeFlowToupTv, homeListSettingsBtn,
          homeListVideoBtn, img, newImg, offlineImg, offlineTimeCl, offlineTimeTv, playImg,
          refreshButton, settingImg, settingTv, toImg, toUp4gImg);
    }
    // getResourceName returns the full package:type/entry form, so a missing setting_tv yields a
    // message ending in "id/setting_tv" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
