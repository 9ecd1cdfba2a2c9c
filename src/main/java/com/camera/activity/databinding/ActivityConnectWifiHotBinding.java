/*
 * Binds the activity_connect_wifi_hot layout to typed fields. Both inflate overloads build the
 * view tree and pass its root to bind. bind looks up each of the six required children by id and
 * only then calls the private constructor, so no instance exists with a view missing. The included
 * title bar is wrapped in a LayoutDefaultTitleBinding instead of being held as a plain view.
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

public final class ActivityConnectWifiHotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectTipTv;

  @NonNull
  public final TextView hotNameTv;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final Button nextBtn;

  /**
   * Holds a binding for the included title view, built by LayoutDefaultTitleBinding.bind from the
   * view found under R.id.title_layout.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView waitTipTv;

  private ActivityConnectWifiHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectTipTv, @NonNull TextView hotNameTv, @NonNull ImageView ivLoading,
      @NonNull Button nextBtn, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull TextView waitTipTv) {
    this.rootView = rootView;
    this.connectTipTv = connectTipTv;
    this.hotNameTv = hotNameTv;
    this.ivLoading = ivLoading;
    this.nextBtn = nextBtn;
    this.titleLayout = titleLayout;
    this.waitTipTv = waitTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnectWifiHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectWifiHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root, which bind
    // needs; the parent is still passed so that matching layout params are created.
    View root = inflater.inflate(R.layout.activity_connect_wifi_hot, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnectWifiHotBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first missing view's id;
    // for example, with hot_name_tv absent, id stays R.id.hot_name_tv and the later checks never
    // run.
    missingId: {
      id = R.id.connect_tip_tv;
      TextView connectTipTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTipTv == null) {
        break missingId;
      }

      id = R.id.hot_name_tv;
      TextView hotNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hotNameTv == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.wait_tip_tv;
      TextView waitTipTv = ViewBindings.findChildViewById(rootView, id);
      if (waitTipTv == null) {
        break missingId;
      }

      // Casting assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityConnectWifiHotBinding((ConstraintLayout) rootView, connectTipTv, hotNameTv,
          ivLoading, nextBtn, binding_titleLayout, waitTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
