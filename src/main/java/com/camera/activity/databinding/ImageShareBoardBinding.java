/*
 * Binds the image_share_board layout: a LinearLayout root around one MyGridViewNormal found by id.
 * inflate produces the root and passes it to bind. bind builds the holder when the grid is present
 * and otherwise throws a NullPointerException naming share_gridview.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.MyGridViewNormal;

public final class ImageShareBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup assigns straight to MyGridViewNormal, so a view of another type under
   * share_gridview would fail with ClassCastException inside bind.
   */
  @NonNull
  public final MyGridViewNormal shareGridview;

  private ImageShareBoardBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridViewNormal shareGridview) {
    this.rootView = rootView;
    this.shareGridview = shareGridview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShareBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShareBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachment is left to the addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.image_share_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShareBoardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // There is only one lookup, so any break here means share_gridview was not found.
    missingId: {
      id = R.id.share_gridview;
      MyGridViewNormal shareGridview = ViewBindings.findChildViewById(rootView, id);
      if (shareGridview == null) {
        break missingId;
      }

      return new ImageShareBoardBinding((LinearLayout) rootView, shareGridview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
