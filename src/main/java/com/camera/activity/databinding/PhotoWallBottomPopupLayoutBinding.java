/*
 * Binds the photo_wall_bottom_popup_layout: a LinearLayout root containing a plain View and a
 * Button. inflate builds the views from the resource and delegates to bind. bind finds line1 and
 * then the button, throwing with the first missing ID.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class PhotoWallBottomPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final Button photoWallDelBtn;

  private PhotoWallBottomPopupLayoutBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull Button photoWallDelBtn) {
    this.rootView = rootView;
    this.line1 = line1;
    this.photoWallDelBtn = photoWallDelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoWallBottomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoWallBottomPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the root's layout attributes be read against the
    // parent's LayoutParams type; attaching is done manually below.
    View root = inflater.inflate(R.layout.photo_wall_bottom_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoWallBottomPopupLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line1;
      // line1 is typed as plain View, so any widget class with this ID is accepted.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.photo_wall_del_btn;
      Button photoWallDelBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoWallDelBtn == null) {
        break missingId;
      }

      // Both children were found, so only the root cast can still fail, with ClassCastException.
      return new PhotoWallBottomPopupLayoutBinding((LinearLayout) rootView, line1, photoWallDelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
