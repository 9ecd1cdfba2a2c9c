/*
 * Gives typed access to the camera preparation layout under a ConstraintLayout root: a power
 * image, a check text, three tip texts, a checkbox, a scroll view, a next button and a title bar.
 * inflate produces the views and passes the root to bind. bind finds nine child IDs in a fixed
 * order and throws on the first one missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * 准备相机界面布局
 */
public final class ActivityReadyCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * 电源开关图片
   */
  @NonNull
  public final ImageView cameraPowerImg;

  @NonNull
  public final TextView checkTv;

  /**
   * 下一步
   */
  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ScrollView scrollView;

  /**
   * TextView found under R.id.tip4g_tv.
   */
  @NonNull
  public final TextView tip4gTv;

  /**
   * TextView found under R.id.tip_b_tv.
   */
  @NonNull
  public final TextView tipBTv;

  @NonNull
  public final CheckBox tipCb;

  @NonNull
  public final TextView tipTv;

  /**
   * Nested title bar binding, found under R.id.title_cl rather than the title_layout ID used by
   * the QR and question layouts.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleCl;

  /**
   * Private, so only bind creates instances, once every view has been found.
   */
  private ActivityReadyCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraPowerImg, @NonNull TextView checkTv, @NonNull Button nextBtn,
      @NonNull ScrollView scrollView, @NonNull TextView tip4gTv, @NonNull TextView tipBTv,
      @NonNull CheckBox tipCb, @NonNull TextView tipTv, @NonNull LayoutDefaultTitleBinding titleCl) {
    this.rootView = rootView;
    this.cameraPowerImg = cameraPowerImg;
    this.checkTv = checkTv;
    this.nextBtn = nextBtn;
    this.scrollView = scrollView;
    this.tip4gTv = tip4gTv;
    this.tipBTv = tipBTv;
    this.tipCb = tipCb;
    this.tipTv = tipTv;
    this.titleCl = titleCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadyCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadyCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ready_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadyCameraBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块并抛出异常
    int id;
    missingId: {
      // Lookups follow this order, so when several views are absent, the earliest one here is the
      // one reported.
      id = R.id.camera_power_img;
      ImageView cameraPowerImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraPowerImg == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip4g_tv;
      TextView tip4gTv = ViewBindings.findChildViewById(rootView, id);
      if (tip4gTv == null) {
        break missingId;
      }

      id = R.id.tip_b_tv;
      TextView tipBTv = ViewBindings.findChildViewById(rootView, id);
      if (tipBTv == null) {
        break missingId;
      }

      id = R.id.tip_cb;
      CheckBox tipCb = ViewBindings.findChildViewById(rootView, id);
      if (tipCb == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      // Found as a plain View because it is only passed to LayoutDefaultTitleBinding.bind, which
      // wraps it in the nested binding.
      View titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleCl = LayoutDefaultTitleBinding.bind(titleCl);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityReadyCameraBinding((ConstraintLayout) rootView, cameraPowerImg, checkTv,
          nextBtn, scrollView, tip4gTv, tipBTv, tipCb, tipTv, binding_titleCl);
    }
    // id still holds the failed lookup. For example, if camera_power_img exists but check_tv does
    // not, the message names check_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
