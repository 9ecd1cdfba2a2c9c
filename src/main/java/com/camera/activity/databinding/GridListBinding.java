/*
 * Holds the views of a grid_list layout: a RelativeLayout root plus a CheckBox and two ImageViews.
 * inflate builds the layout and passes its root to bind, while bind alone can wrap a root that
 * already exists. Either way, all three children must be found by id before an instance is
 * created, and the fields stay fixed from then on.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class GridListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox photoWallItemCb;

  @NonNull
  public final ImageView photoWallItemPhotoImg;

  @NonNull
  public final ImageView photoWallPlayImg;

  /**
   * Private, so bind is the only way to get an instance, and every field therefore refers to a
   * view that was found.
   */
  private GridListBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox photoWallItemCb,
      @NonNull ImageView photoWallItemPhotoImg, @NonNull ImageView photoWallPlayImg) {
    this.rootView = rootView;
    this.photoWallItemCb = photoWallItemCb;
    this.photoWallItemPhotoImg = photoWallItemPhotoImg;
    this.photoWallPlayImg = photoWallPlayImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller must add it wherever
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the grid_list root even when a parent is given, while
    // the parent still supplies layout params. The addView below does the attaching and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order checkbox, photo image, play image. The first that returns null
    // breaks out here with its id, so a layout missing only the photo image reports
    // photo_wall_item_photo_img.
    missingId: {
      id = R.id.photo_wall_item_cb;
      CheckBox photoWallItemCb = ViewBindings.findChildViewById(rootView, id);
      if (photoWallItemCb == null) {
        break missingId;
      }

      id = R.id.photo_wall_item_photo_img;
      ImageView photoWallItemPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (photoWallItemPhotoImg == null) {
        break missingId;
      }

      id = R.id.photo_wall_play_img;
      ImageView photoWallPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (photoWallPlayImg == null) {
        break missingId;
      }

      return new GridListBinding((RelativeLayout) rootView, photoWallItemCb, photoWallItemPhotoImg,
          photoWallPlayImg);
    }
    // Reached only through a break, so id is always the lookup that returned null. getResourceName
    // turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
