/*
 * Binds the activity_bind_succeed layout, rooted in a ConstraintLayout, to eight typed fields: six
 * looked-up children, the root itself as myContentView, and a nested title binding. Both inflate
 * overloads end in bind. bind tries seven ids in declaration order and builds the binding only
 * when all are present; otherwise it throws, naming the first missing id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityBindSucceedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView connectFailedTv;

  @NonNull
  public final TextView connectTv;

  @NonNull
  public final TextView countdownTxt;

  @NonNull
  public final ImageView deviceImg;

  /**
   * Uses a separate id from deviceImg. Both are required, so a layout carrying only one of the two
   * images fails in bind.
   */
  @NonNull
  public final ImageView deviceImg2;

  /**
   * The same object as rootView, because bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout myContentView;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityBindSucceedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView checkTv,
      @NonNull TextView connectFailedTv, @NonNull TextView connectTv,
      @NonNull TextView countdownTxt, @NonNull ImageView deviceImg, @NonNull ImageView deviceImg2,
      @NonNull ConstraintLayout myContentView, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.checkTv = checkTv;
    this.connectFailedTv = connectFailedTv;
    this.connectTv = connectTv;
    this.countdownTxt = countdownTxt;
    this.deviceImg = deviceImg;
    this.deviceImg2 = deviceImg2;
    this.myContentView = myContentView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindSucceedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindSucceedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root, which bind
    // expects. Attaching follows only when the caller requests it.
    View root = inflater.inflate(R.layout.activity_bind_succeed, parent, false);
    if (attachToParent) {
      // Runs before bind, so parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindSucceedBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.connect_failed_tv;
      TextView connectFailedTv = ViewBindings.findChildViewById(rootView, id);
      if (connectFailedTv == null) {
        break missingId;
      }

      id = R.id.connect_tv;
      TextView connectTv = ViewBindings.findChildViewById(rootView, id);
      if (connectTv == null) {
        break missingId;
      }

      id = R.id.countdownTxt;
      TextView countdownTxt = ViewBindings.findChildViewById(rootView, id);
      if (countdownTxt == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.deviceImg2;
      ImageView deviceImg2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg2 == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the six child
      // lookups have passed.
      ConstraintLayout myContentView = (ConstraintLayout) rootView;

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view becomes the root of the nested title binding. This happens before the
      // constructor receives it.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivityBindSucceedBinding((ConstraintLayout) rootView, checkTv, connectFailedTv,
          connectTv, countdownTxt, deviceImg, deviceImg2, myContentView, binding_titleLayout);
    }
    // Example: if deviceImg2 is the only missing child, id holds R.id.deviceImg2, and the message
    // ends with a name of the form package:id/deviceImg2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
