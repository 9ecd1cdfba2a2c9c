/*
 * Holds typed references to the views of the activity_camera_info layout, so callers get them
 * without repeated id lookups. Both inflate overloads build the view tree and pass it to bind, and
 * bind can also be given a tree inflated elsewhere. bind looks up each required id in a fixed
 * order and passes the results to the private constructor. The title bar is wrapped in its own
 * LayoutDefaultTitleBinding. The root ConstraintLayout is returned by getRoot and also exposed as
 * rootCl. Every field is final and set once, so a binding never changes after it is built.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityCameraInfoBinding implements ViewBinding {
  /**
   * The top of the inflated tree. It is private and is handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFormatSDRight;

  @NonNull
  public final ImageView imgIPRight;

  @NonNull
  public final ImageView imgMacRight;

  @NonNull
  public final ImageView imgNmaeRight;

  @NonNull
  public final ImageView imgRemarkRight;

  @NonNull
  public final ImageView imgVersionRight;

  @NonNull
  public final ImageView imgWifiRight;

  @NonNull
  public final ImageView newImg;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlFormatSD;

  @NonNull
  public final RelativeLayout rlIP;

  @NonNull
  public final RelativeLayout rlMac;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlRemark;

  /**
   * Declared as a LinearLayout despite its prefix. The layout's view with this id must be a
   * LinearLayout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlSDCard;

  @NonNull
  public final RelativeLayout rlSid;

  @NonNull
  public final RelativeLayout rlType;

  @NonNull
  public final RelativeLayout rlVersion;

  @NonNull
  public final RelativeLayout rlWifi;

  /**
   * The same object as rootView. bind casts the root itself instead of looking it up by id.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  /**
   * A nested binding rather than a raw view, so the title bar's children are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvFormatSD;

  @NonNull
  public final TextView tvIp;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSdStatus;

  @NonNull
  public final TextView tvSid;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvWifi;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found.
   */
  private ActivityCameraInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFormatSDRight, @NonNull ImageView imgIPRight,
      @NonNull ImageView imgMacRight, @NonNull ImageView imgNmaeRight,
      @NonNull ImageView imgRemarkRight, @NonNull ImageView imgVersionRight,
      @NonNull ImageView imgWifiRight, @NonNull ImageView newImg, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlFormatSD, @NonNull RelativeLayout rlIP,
      @NonNull RelativeLayout rlMac, @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlRemark,
      @NonNull LinearLayout rlSDCard, @NonNull RelativeLayout rlSid, @NonNull RelativeLayout rlType,
      @NonNull RelativeLayout rlVersion, @NonNull RelativeLayout rlWifi,
      @NonNull ConstraintLayout rootCl, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull TextView tvFormatSD, @NonNull TextView tvIp, @NonNull TextView tvMac,
      @NonNull TextView tvName, @NonNull TextView tvRemark, @NonNull TextView tvSdStatus,
      @NonNull TextView tvSid, @NonNull TextView tvType, @NonNull TextView tvVersion,
      @NonNull TextView tvWifi) {
    this.rootView = rootView;
    this.imgFormatSDRight = imgFormatSDRight;
    this.imgIPRight = imgIPRight;
    this.imgMacRight = imgMacRight;
    this.imgNmaeRight = imgNmaeRight;
    this.imgRemarkRight = imgRemarkRight;
    this.imgVersionRight = imgVersionRight;
    this.imgWifiRight = imgWifiRight;
    this.newImg = newImg;
    this.progress = progress;
    this.rlFormatSD = rlFormatSD;
    this.rlIP = rlIP;
    this.rlMac = rlMac;
    this.rlName = rlName;
    this.rlRemark = rlRemark;
    this.rlSDCard = rlSDCard;
    this.rlSid = rlSid;
    this.rlType = rlType;
    this.rlVersion = rlVersion;
    this.rlWifi = rlWifi;
    this.rootCl = rootCl;
    this.titleLayout = titleLayout;
    this.tvFormatSD = tvFormatSD;
    this.tvIp = tvIp;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvSdStatus = tvSdStatus;
    this.tvSid = tvSid;
    this.tvType = tvType;
    this.tvVersion = tvVersion;
    this.tvWifi = tvWifi;
  }

  /**
   * Returns the root passed to bind. Callers use it, for example, as the activity's content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The root then gets no layout params from a container
   * and stays detached.
   */
  @NonNull
  public static ActivityCameraInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityCameraInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false while still passing parent. This lets the parent
    // supply the root's layout params, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_camera_info, parent, false);
    // Attaching happens before bind. bind searches only the subtree under root, so adding it to
    // the parent does not change which views it finds.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout that contains every id below. Otherwise this method
   * throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityCameraInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in declaration order, so the first absent view decides the error. For example,
    // if both rlMac and tv_name are missing, only rlMac is reported, since it is searched first.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.imgFormatSDRight;
      // findChildViewById searches the descendants of rootView. The result is assigned to a typed
      // local, so a view of another class under this id throws ClassCastException here rather than
      // returning null.
      ImageView imgFormatSDRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFormatSDRight == null) {
        break missingId;
      }

      id = R.id.imgIPRight;
      ImageView imgIPRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIPRight == null) {
        break missingId;
      }

      id = R.id.imgMacRight;
      ImageView imgMacRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMacRight == null) {
        break missingId;
      }

      id = R.id.imgNmaeRight;
      ImageView imgNmaeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgNmaeRight == null) {
        break missingId;
      }

      id = R.id.imgRemarkRight;
      ImageView imgRemarkRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRemarkRight == null) {
        break missingId;
      }

      id = R.id.imgVersionRight;
      ImageView imgVersionRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVersionRight == null) {
        break missingId;
      }

      id = R.id.imgWifiRight;
      ImageView imgWifiRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWifiRight == null) {
        break missingId;
      }

      id = R.id.new_img;
      ImageView newImg = ViewBindings.findChildViewById(rootView, id);
      if (newImg == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlFormatSD;
      RelativeLayout rlFormatSD = ViewBindings.findChildViewById(rootView, id);
      if (rlFormatSD == null) {
        break missingId;
      }

      id = R.id.rlIP;
      RelativeLayout rlIP = ViewBindings.findChildViewById(rootView, id);
      if (rlIP == null) {
        break missingId;
      }

      id = R.id.rlMac;
      RelativeLayout rlMac = ViewBindings.findChildViewById(rootView, id);
      if (rlMac == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlRemark;
      RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemark == null) {
        break missingId;
      }

      id = R.id.rlSDCard;
      LinearLayout rlSDCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSDCard == null) {
        break missingId;
      }

      id = R.id.rlSid;
      RelativeLayout rlSid = ViewBindings.findChildViewById(rootView, id);
      if (rlSid == null) {
        break missingId;
      }

      id = R.id.rlType;
      RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
      if (rlType == null) {
        break missingId;
      }

      id = R.id.rlVersion;
      RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlVersion == null) {
        break missingId;
      }

      id = R.id.rlWifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      // The cast does not search by id. A root that is not a ConstraintLayout fails here with
      // ClassCastException, not with the missing-view error.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      // The title bar is looked up as a plain View because it is wrapped in its own binding on the
      // next step.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Delegates the title bar's internal views to LayoutDefaultTitleBinding, so that class
      // decides how its own missing children are handled.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tv_FormatSD;
      TextView tvFormatSD = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatSD == null) {
        break missingId;
      }

      id = R.id.tv_ip;
      TextView tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_sdStatus;
      TextView tvSdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSdStatus == null) {
        break missingId;
      }

      id = R.id.tv_Sid;
      TextView tvSid = ViewBindings.findChildViewById(rootView, id);
      if (tvSid == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_wifi;
      TextView tvWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvWifi == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so each constructor argument is
      // non-null as its annotation states.
      return new ActivityCameraInfoBinding((ConstraintLayout) rootView, imgFormatSDRight, imgIPRight,
          imgMacRight, imgNmaeRight, imgRemarkRight, imgVersionRight, imgWifiRight, newImg,
          progress, rlFormatSD, rlIP, rlMac, rlName, rlRemark, rlSDCard, rlSid, rlType, rlVersion,
          rlWifi, rootCl, binding_titleLayout, tvFormatSD, tvIp, tvMac, tvName, tvRemark, tvSdStatus,
          tvSid, tvType, tvVersion, tvWifi);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, so callers never hold a binding
    // with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
