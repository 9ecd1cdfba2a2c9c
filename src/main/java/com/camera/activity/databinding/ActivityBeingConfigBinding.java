/*
 * Gives typed access to the views of the activity_being_config layout. Both inflate overloads
 * produce the root and pass it to bind, which can also be called on a root that is already
 * inflated. bind resolves ten children by id, casts the root itself for myContentView, and wraps
 * the title_layout view in LayoutDefaultTitleBinding before calling the private constructor. As a
 * result, an instance either has every field set or is never created.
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

public final class ActivityBeingConfigBinding implements ViewBinding {
  /**
   * Same object as myContentView; it is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindStatusTv;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView failTv;

  @NonNull
  public final ImageView loadImg;

  @NonNull
  public final ConstraintLayout myContentView;

  @NonNull
  public final ImageView statusImg;

  /**
   * Holds a nested binding rather than a View; the title_layout view found in bind is its root.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final Button wifiCompBtn;

  @NonNull
  public final TextView wifiCompTv;

  @NonNull
  public final Button wifiPassCorrectBtn;

  @NonNull
  public final TextView wifiPassCorrectTv;

  private ActivityBeingConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bindStatusTv, @NonNull TextView countTv, @NonNull TextView failTv,
      @NonNull ImageView loadImg, @NonNull ConstraintLayout myContentView,
      @NonNull ImageView statusImg, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull Button wifiCompBtn, @NonNull TextView wifiCompTv,
      @NonNull Button wifiPassCorrectBtn, @NonNull TextView wifiPassCorrectTv) {
    this.rootView = rootView;
    this.bindStatusTv = bindStatusTv;
    this.countTv = countTv;
    this.failTv = failTv;
    this.loadImg = loadImg;
    this.myContentView = myContentView;
    this.statusImg = statusImg;
    this.titleLayout = titleLayout;
    this.wifiCompBtn = wifiCompBtn;
    this.wifiCompTv = wifiCompTv;
    this.wifiPassCorrectBtn = wifiPassCorrectBtn;
    this.wifiPassCorrectTv = wifiPassCorrectTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBeingConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBeingConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate with true returns parent, not the new root that
    // bind needs. parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_being_config, parent, false);
    // attachToParent true requires a non-null parent. Because bind runs after addView, a failure
    // in bind leaves the root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBeingConfigBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The block ends in a return, so only a break leaves it normally. When that happens, id still
    // holds the id that failed, and the message below uses it.
    missingId: {
      id = R.id.bind_status_tv;
      TextView bindStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (bindStatusTv == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.fail_tv;
      TextView failTv = ViewBindings.findChildViewById(rootView, id);
      if (failTv == null) {
        break missingId;
      }

      id = R.id.load_img;
      ImageView loadImg = ViewBindings.findChildViewById(rootView, id);
      if (loadImg == null) {
        break missingId;
      }

      // There is no lookup here, so myContentView can never be the view named in the message. A
      // root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups have passed.
      ConstraintLayout myContentView = (ConstraintLayout) rootView;

      id = R.id.statusImg;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.wifi_comp_btn;
      Button wifiCompBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiCompBtn == null) {
        break missingId;
      }

      id = R.id.wifi_comp_tv;
      TextView wifiCompTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiCompTv == null) {
        break missingId;
      }

      id = R.id.wifi_pass_correct_btn;
      Button wifiPassCorrectBtn = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassCorrectBtn == null) {
        break missingId;
      }

      id = R.id.wifi_pass_correct_tv;
      TextView wifiPassCorrectTv = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassCorrectTv == null) {
        break missingId;
      }

      return new ActivityBeingConfigBinding((ConstraintLayout) rootView, bindStatusTv, countTv,
          failTv, loadImg, myContentView, statusImg, binding_titleLayout, wifiCompBtn, wifiCompTv,
          wifiPassCorrectBtn, wifiPassCorrectTv);
    }
    // Example: with count_tv absent, the block breaks while id is R.id.count_tv, and the message
    // ends with a name of the form package:id/count_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
