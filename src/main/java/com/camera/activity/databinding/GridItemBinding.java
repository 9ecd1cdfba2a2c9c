/*
 * Wraps a grid_item layout whose root is a RelativeLayout and exposes three of its children as
 * final fields: a MyImageView, a CheckBox and an ImageView. Callers can inflate the layout, which
 * hands the new root to bind, or they can call bind on a view they already hold. bind looks up
 * each child by id and builds the holder only once all three are found. The views are then reached
 * through the fields, and the root through getRoot.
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
import com.example.stickyheadergridview.MyImageView;

public final class GridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MyImageView gridItem;

  @NonNull
  public final CheckBox photoWallItemCb;

  @NonNull
  public final ImageView photoWallPlayImg;

  private GridItemBinding(@NonNull RelativeLayout rootView, @NonNull MyImageView gridItem,
      @NonNull CheckBox photoWallItemCb, @NonNull ImageView photoWallPlayImg) {
    this.rootView = rootView;
    this.gridItem = gridItem;
    this.photoWallItemCb = photoWallItemCb;
    this.photoWallPlayImg = photoWallPlayImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout attributes are resolved
    // against it. Passing false keeps the return value the inflated root rather than the parent,
    // and the attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break from any failed lookup skips the return and falls through to the exception, with id
    // still holding the lookup that failed. Lookups run in field order, so if both the checkbox
    // and the play image are missing, the checkbox id is the one reported.
    missingId: {
      id = R.id.grid_item;
      MyImageView gridItem = ViewBindings.findChildViewById(rootView, id);
      if (gridItem == null) {
        break missingId;
      }

      id = R.id.photo_wall_item_cb;
      CheckBox photoWallItemCb = ViewBindings.findChildViewById(rootView, id);
      if (photoWallItemCb == null) {
        break missingId;
      }

      id = R.id.photo_wall_play_img;
      ImageView photoWallPlayImg = ViewBindings.findChildViewById(rootView, id);
      if (photoWallPlayImg == null) {
        break missingId;
      }

      // The cast is reached only after all three lookups succeed, and it requires the root itself
      // to be a RelativeLayout.
      return new GridItemBinding((RelativeLayout) rootView, gridItem, photoWallItemCb,
          photoWallPlayImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
