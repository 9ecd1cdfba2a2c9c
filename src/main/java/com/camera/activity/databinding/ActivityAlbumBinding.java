/*
 * Binds the album screen's layout, a RelativeLayout root holding a sticky-header grid, an included
 * title bar with a right-hand text and a bottom view. inflate creates the layout and passes its
 * root to bind. bind looks up gv_grid, title and view_bootom in that order and throws naming the
 * first one absent. The root itself fills photoWallRoot, so that field needs no lookup and can
 * never be the one reported missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StickyGridHeadersGridView gvGrid;

  /**
   * This is the same object as rootView and getRoot(), not a separate child view.
   */
  @NonNull
  public final RelativeLayout photoWallRoot;

  @NonNull
  public final LayoutDefaultTitleAddRightTvBinding title;

  @NonNull
  public final View viewBootom;

  private ActivityAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull StickyGridHeadersGridView gvGrid, @NonNull RelativeLayout photoWallRoot,
      @NonNull LayoutDefaultTitleAddRightTvBinding title, @NonNull View viewBootom) {
    this.rootView = rootView;
    this.gvGrid = gvGrid;
    this.photoWallRoot = photoWallRoot;
    this.title = title;
    this.viewBootom = viewBootom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching to the parent is a separate addView call, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gv_grid;
      StickyGridHeadersGridView gvGrid = ViewBindings.findChildViewById(rootView, id);
      if (gvGrid == null) {
        break missingId;
      }

      // The root is cast instead of looked up, because photo_wall_root names the layout's root
      // view, which findChildViewById would not return.
      RelativeLayout photoWallRoot = (RelativeLayout) rootView;

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wraps the included title view in its own binding; any exception from that bind propagates
      // out unchanged.
      LayoutDefaultTitleAddRightTvBinding binding_title = LayoutDefaultTitleAddRightTvBinding.bind(title);

      id = R.id.view_bootom;
      View viewBootom = ViewBindings.findChildViewById(rootView, id);
      if (viewBootom == null) {
        break missingId;
      }

      return new ActivityAlbumBinding((RelativeLayout) rootView, gvGrid, photoWallRoot,
          binding_title, viewBootom);
    }
    // Only reached through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
