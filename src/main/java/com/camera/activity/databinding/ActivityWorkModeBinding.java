/*
 * Binds the activity_work_mode layout: a LinearLayout root holding two RelativeLayout sections,
 * two ImageViews and five tip TextViews. inflate builds the tree and calls bind. bind looks up
 * nine children in a fixed order and builds the instance only if every lookup succeeds. Otherwise
 * it throws NullPointerException naming the first missing id. Fields are final and set once in the
 * private constructor, so a binding's views never change after creation.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityWorkModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView netbreakImg;

  /**
   * netbreakMode and networingMode are RelativeLayout containers, kept apart from the ImageView
   * fields netbreakImg and networkingImg.
   */
  @NonNull
  public final RelativeLayout netbreakMode;

  @NonNull
  public final RelativeLayout networingMode;

  @NonNull
  public final ImageView networkingImg;

  @NonNull
  public final TextView tip01;

  @NonNull
  public final TextView tip02;

  @NonNull
  public final TextView tip03;

  @NonNull
  public final TextView tip04;

  @NonNull
  public final TextView tip05;

  private ActivityWorkModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView netbreakImg,
      @NonNull RelativeLayout netbreakMode, @NonNull RelativeLayout networingMode,
      @NonNull ImageView networkingImg, @NonNull TextView tip01, @NonNull TextView tip02,
      @NonNull TextView tip03, @NonNull TextView tip04, @NonNull TextView tip05) {
    this.rootView = rootView;
    this.netbreakImg = netbreakImg;
    this.netbreakMode = netbreakMode;
    this.networingMode = networingMode;
    this.networkingImg = networkingImg;
    this.tip01 = tip01;
    this.tip02 = tip02;
    this.tip03 = tip03;
    this.tip04 = tip04;
    this.tip05 = tip05;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the parent's layout parameters but leaves attaching to the
    // flag; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_work_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching, so a break reports the first absent view in the
    // order netbreakImg, netbreakMode, networingMode, networkingImg, tip01 to tip05.
    missingId: {
      id = R.id.netbreakImg;
      // findChildViewById returns a generic type taken from the assignment, so a view with this id
      // of another class throws ClassCastException here instead of being reported as missing.
      ImageView netbreakImg = ViewBindings.findChildViewById(rootView, id);
      if (netbreakImg == null) {
        break missingId;
      }

      id = R.id.netbreakMode;
      RelativeLayout netbreakMode = ViewBindings.findChildViewById(rootView, id);
      if (netbreakMode == null) {
        break missingId;
      }

      id = R.id.networingMode;
      RelativeLayout networingMode = ViewBindings.findChildViewById(rootView, id);
      if (networingMode == null) {
        break missingId;
      }

      id = R.id.networkingImg;
      ImageView networkingImg = ViewBindings.findChildViewById(rootView, id);
      if (networkingImg == null) {
        break missingId;
      }

      // The five tips are checked in number order; if tip03 and tip05 are both absent, the message
      // names tip03.
      id = R.id.tip01;
      TextView tip01 = ViewBindings.findChildViewById(rootView, id);
      if (tip01 == null) {
        break missingId;
      }

      id = R.id.tip02;
      TextView tip02 = ViewBindings.findChildViewById(rootView, id);
      if (tip02 == null) {
        break missingId;
      }

      id = R.id.tip03;
      TextView tip03 = ViewBindings.findChildViewById(rootView, id);
      if (tip03 == null) {
        break missingId;
      }

      id = R.id.tip04;
      TextView tip04 = ViewBindings.findChildViewById(rootView, id);
      if (tip04 == null) {
        break missingId;
      }

      id = R.id.tip05;
      TextView tip05 = ViewBindings.findChildViewById(rootView, id);
      if (tip05 == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityWorkModeBinding((LinearLayout) rootView, netbreakImg, netbreakMode,
          networingMode, networkingImg, tip01, tip02, tip03, tip04, tip05);
    }
    // Turns the recorded id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
