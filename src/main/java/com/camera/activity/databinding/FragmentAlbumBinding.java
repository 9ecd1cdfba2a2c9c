/*
 * Binds the fragment_album layout, a RelativeLayout root holding a StickyGridHeadersGridView, a
 * back ImageButton, a title bar and two TextViews. It follows the same inflate-then-bind path as
 * the other bindings. One field, photoWallRoot, is the root itself and is not a looked-up child.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyGridHeadersGridView gvGrid;

  @NonNull
  public final ImageButton imgbtnBack;

  /**
   * Holds the same object as rootView, so changes made through either reference affect the same
   * view.
   */
  @NonNull
  public final RelativeLayout photoWallRoot;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private FragmentAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyGridHeadersGridView gvGrid, @NonNull ImageButton imgbtnBack,
      @NonNull RelativeLayout photoWallRoot, @NonNull RelativeLayout title,
      @NonNull TextView tvRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.gvGrid = gvGrid;
    this.imgbtnBack = imgbtnBack;
    this.photoWallRoot = photoWallRoot;
    this.title = title;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the root; attaching is done separately so that
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.gv_grid;
      StickyGridHeadersGridView gvGrid = ViewBindings.findChildViewById(rootView, id);
      if (gvGrid == null) {
        break missingId;
      }

      id = R.id.imgbtnBack;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      // Taken from the root and not looked up, because findChildViewById searches only views below
      // rootView and would never match the root's own id. No null check is needed here, but a root
      // that is not a RelativeLayout fails with ClassCastException.
      RelativeLayout photoWallRoot = (RelativeLayout) rootView;

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAlbumBinding((RelativeLayout) rootView, gvGrid, imgbtnBack, photoWallRoot,
          title, tvRight, tvTitle);
    }
    // Reached only after a break, when id holds the first id in lookup order that had no matching
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
