/*
 * Gives typed access to four views of the activity_check_led layout (an ImageView, a Button and
 * two TextViews) under a LinearLayout root. inflate creates the tree and calls bind; bind looks up
 * img, okBtn, tip01 and tip03 in that order and either builds the binding or throws
 * NullPointerException with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityCheckLedBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed LinearLayout because bind casts the given root to it, which fails
   * with ClassCastException for any other root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tip01;

  @NonNull
  public final TextView tip03;

  private ActivityCheckLedBinding(@NonNull LinearLayout rootView, @NonNull ImageView img,
      @NonNull Button okBtn, @NonNull TextView tip01, @NonNull TextView tip03) {
    this.rootView = rootView;
    this.img = img;
    this.okBtn = okBtn;
    this.tip01 = tip01;
    this.tip03 = tip03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckLedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckLedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root itself; a true
    // attachToParent then adds it to parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_check_led, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckLedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tip01;
      TextView tip01 = ViewBindings.findChildViewById(rootView, id);
      if (tip01 == null) {
        break missingId;
      }

      id = R.id.tip03;
      TextView tip03 = ViewBindings.findChildViewById(rootView, id);
      if (tip03 == null) {
        break missingId;
      }

      // Constructor arguments follow the field order; tip01 and tip03 share a type, so swapping
      // them would compile and bind each field to the other view.
      return new ActivityCheckLedBinding((LinearLayout) rootView, img, okBtn, tip01, tip03);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
