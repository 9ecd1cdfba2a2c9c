/*
 * Binds the zoom_image_layout layout, giving typed access to a PhotoView (zoomImageView) and an
 * ImageView (photoWallPlayImg) under a RelativeLayout root. inflate builds the tree and passes it
 * to bind. bind checks photo_wall_play_img first and zoom_image_view second, throwing
 * NullPointerException with the resource name of the first one missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.PhotoView;

public final class ZoomImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView photoWallPlayImg;

  @NonNull
  public final PhotoView zoomImageView;

  private ZoomImageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView photoWallPlayImg, @NonNull PhotoView zoomImageView) {
    this.rootView = rootView;
    this.photoWallPlayImg = photoWallPlayImg;
    this.zoomImageView = zoomImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZoomImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zoom_image_layout, parent, false);
    // Adding the view here, rather than passing true to the inflater, keeps bind's argument as the
    // layout's own root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZoomImageLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.photo_wall_play_img;
      ImageView photoWallPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (photoWallPlayImg == null) {
        break missingId;
      }

      id = R.id.zoom_image_view;
      // The lookup is generic, so the type is checked only on assignment. A view with this id that
      // is not a PhotoView throws ClassCastException here, not a null result.
      PhotoView zoomImageView = ViewBindings.findChildViewById(rootView, id);
      if (zoomImageView == null) {
        break missingId;
      }

      return new ZoomImageLayoutBinding((RelativeLayout) rootView, photoWallPlayImg,
          zoomImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
