/*
 * Keeps typed references to the QR binding layout's views under a ConstraintLayout root: a scroll
 * view, two images, two tip texts, a checkbox, a check text, a goToQr text, a goToSmart linear
 * layout, a next button, a bottom view and an embedded title bar. inflate builds the view tree and
 * hands it to bind. bind finds twelve child IDs in order and fails on the first one absent, so a
 * returned binding always has every field set.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * 二维码绑定布局
 */
public final class ActivityQrBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so it offers no widget-specific methods. It is found under R.id.bottom_v.
   */
  @NonNull
  public final View bottomV;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView goToQrTv;

  @NonNull
  public final LinearLayout goToSmartLl;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final ImageView qrTipImg;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip1Tv;

  @NonNull
  public final TextView tip2Tv;

  @NonNull
  public final CheckBox tipCb;

  /**
   * 标题栏
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Private, so a binding is only created by bind after all twelve lookups succeed.
   */
  private ActivityQrBindBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomV,
      @NonNull TextView checkTv, @NonNull TextView goToQrTv, @NonNull LinearLayout goToSmartLl,
      @NonNull Button nextBtn, @NonNull ImageView qrImg, @NonNull ImageView qrTipImg,
      @NonNull ScrollView scrollView, @NonNull TextView tip1Tv, @NonNull TextView tip2Tv,
      @NonNull CheckBox tipCb, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.bottomV = bottomV;
    this.checkTv = checkTv;
    this.goToQrTv = goToQrTv;
    this.goToSmartLl = goToSmartLl;
    this.nextBtn = nextBtn;
    this.qrImg = qrImg;
    this.qrTipImg = qrTipImg;
    this.scrollView = scrollView;
    this.tip1Tv = tip1Tv;
    this.tip2Tv = tip2Tv;
    this.tipCb = tipCb;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. It is attached explicitly below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_qr_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrBindBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块并抛出异常
    int id;
    missingId: {
      // The order of these lookups decides which ID is reported when more than one view is
      // missing.
      id = R.id.bottom_v;
      View bottomV = ViewBindings.findChildViewById(rootView, id);
      if (bottomV == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.goToQr_tv;
      TextView goToQrTv = ViewBindings.findChildViewById(rootView, id);
      if (goToQrTv == null) {
        break missingId;
      }

      id = R.id.goToSmart_ll;
      LinearLayout goToSmartLl = ViewBindings.findChildViewById(rootView, id);
      if (goToSmartLl == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.qr_tip_img;
      ImageView qrTipImg = ViewBindings.findChildViewById(rootView, id);
      if (qrTipImg == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip1_tv;
      TextView tip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.tip2_tv;
      TextView tip2Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip2Tv == null) {
        break missingId;
      }

      id = R.id.tip_cb;
      CheckBox tipCb = ViewBindings.findChildViewById(rootView, id);
      if (tipCb == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Found as a plain View, then wrapped by LayoutDefaultTitleBinding.bind, so titleLayout
      // exposes the title bar's views rather than the container.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The root must itself be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // even though all children were found.
      return new ActivityQrBindBinding((ConstraintLayout) rootView, bottomV, checkTv, goToQrTv,
          goToSmartLl, nextBtn, qrImg, qrTipImg, scrollView, tip1Tv, tip2Tv, tipCb,
          binding_titleLayout);
    }
    // id holds the last ID tried, which is the one that failed. For example, if only tip_cb is
    // absent, the message names tip_cb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
