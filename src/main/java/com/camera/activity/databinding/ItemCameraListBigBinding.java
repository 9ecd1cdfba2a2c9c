/*
 * Binds the item_camera_list_big layout: a LinearLayout root holding eighteen child views, namely
 * four TextViews, six ImageViews, two Buttons and six layouts of three kinds. inflate creates the
 * view tree and passes the root to bind, which resolves each child by id in field order. The
 * holder is built only when all eighteen are present. The constructor is private, so an instance
 * always has every field set; callers use the views through the fields and reach the root through
 * getRoot.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemCameraListBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLl;

  @NonNull
  public final LinearLayout cloudLl;

  @NonNull
  public final ImageView cloudStatusImg;

  @NonNull
  public final TextView cloudStatusTv;

  @NonNull
  public final TextView deviceName;

  /**
   * One of only two real Button fields; the other clickable-sounding fields are layouts.
   */
  @NonNull
  public final Button helpButton;

  /**
   * Despite the Btn suffix this is a LinearLayout, so listeners or visibility changes act on the
   * whole layout and its children; homeListVideoBtn is the same.
   */
  @NonNull
  public final LinearLayout homeListSettingsBtn;

  @NonNull
  public final LinearLayout homeListVideoBtn;

  /**
   * A RelativeLayout, unlike buttonLl and cloudLl, which are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout imageLl;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView newImg;

  @NonNull
  public final ImageView offlineImg;

  /**
   * The only ConstraintLayout here. Its type comes from the typed lookup, so a different view type
   * at offline_time_cl fails with ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout offlineTimeCl;

  @NonNull
  public final TextView offlineTimeTv;

  @NonNull
  public final ImageView playImg;

  @NonNull
  public final Button refreshButton;

  @NonNull
  public final TextView settingTv;

  @NonNull
  public final ImageView toUp4gImg;

  /**
   * Takes the root and all eighteen children in the same order bind finds them. The order must
   * match field by field because several parameters share a type, such as the six ImageViews, and
   * a swap would still compile.
   */
  private ItemCameraListBigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonLl,
      @NonNull LinearLayout cloudLl, @NonNull ImageView cloudStatusImg,
      @NonNull TextView cloudStatusTv, @NonNull TextView deviceName, @NonNull Button helpButton,
      @NonNull LinearLayout homeListSettingsBtn, @NonNull LinearLayout homeListVideoBtn,
      @NonNull RelativeLayout imageLl, @NonNull ImageView img, @NonNull ImageView newImg,
      @NonNull ImageView offlineImg, @NonNull ConstraintLayout offlineTimeCl,
      @NonNull TextView offlineTimeTv, @NonNull ImageView playImg, @NonNull Button refreshButton,
      @NonNull TextView settingTv, @NonNull ImageView toUp4gImg) {
    this.rootView = rootView;
    this.buttonLl = buttonLl;
    this.cloudLl = cloudLl;
    this.cloudStatusImg = cloudStatusImg;
    this.cloudStatusTv = cloudStatusTv;
    this.deviceName = deviceName;
    this.helpButton = helpButton;
    this.homeListSettingsBtn = homeListSettingsBtn;
    this.homeListVideoBtn = homeListVideoBtn;
    this.imageLl = imageLl;
    this.img = img;
    this.newImg = newImg;
    this.offlineImg = offlineImg;
    this.offlineTimeCl = offlineTimeCl;
    this.offlineTimeTv = offlineTimeTv;
    this.playImg = playImg;
    this.refreshButton = refreshButton;
    this.settingTv = settingTv;
    this.toUp4gImg = toUp4gImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCameraListBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCameraListBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, with layout params taken from parent
    // when one is given. addView below attaches the root only if asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_camera_list_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCameraListBigBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With eighteen lookups, only the first missing id is reported. If both help_button and
    // refresh_button are absent, the break comes at help_button, and the later views are never
    // searched, so fixing one absence can reveal the next on the following run.
    missingId: {
      id = R.id.button_ll;
      LinearLayout buttonLl = ViewBindings.findChildViewById(rootView, id);
      if (buttonLl == null) {
        break missingId;
      }

      id = R.id.cloud_ll;
      LinearLayout cloudLl = ViewBindings.findChildViewById(rootView, id);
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

      // The ids mix naming styles, such as deviceName and toUp4g_img here against button_ll above.
      // Each must match the layout's id exactly, since R.id fields carry those names.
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

      id = R.id.home_list_settings_btn;
      LinearLayout homeListSettingsBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeListSettingsBtn == null) {
        break missingId;
      }

      id = R.id.home_list_video_btn;
      LinearLayout homeListVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeListVideoBtn == null) {
        break missingId;
      }

      id = R.id.image_ll;
      RelativeLayout imageLl = ViewBindings.findChildViewById(rootView, id);
      if (imageLl == null) {
        break missingId;
      }

      // The generic id img is a separate view from the other five ImageView fields, and it is
      // looked up on its own.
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

      id = R.id.setting_tv;
      TextView settingTv = ViewBindings.findChildViewById(rootView, id);
      if (settingTv == null) {
        break missingId;
      }

      id = R.id.toUp4g_img;
      ImageView toUp4gImg = ViewBindings.findChildViewById(rootView, id);
      if (toUp4gImg == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The cast to LinearLayout happens only after all
      // eighteen lookups have succeeded.
      return new ItemCameraListBigBinding((LinearLayout) rootView, buttonLl, cloudLl, cloudStatusImg,
          cloudStatusTv, deviceName, helpButton, homeListSettingsBtn, homeListVideoBtn, imageLl, img,
          newImg, offlineImg, offlineTimeCl, offlineTimeTv, playImg, refreshButton, settingTv,
          toUp4gImg);
    }
    // id still holds the failed lookup's value, since each step assigns it before searching.
    // getResourceName renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
