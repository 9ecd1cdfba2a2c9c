/*
 * Binds the dialog_free_cloud layout, rooted in a ConstraintLayout, to an object holding two of
 * its children, a plain View and an ImageView. inflate creates the tree and calls bind, which
 * returns the binding only when both ids are found under the root.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogFreeCloudBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View botView;

  @NonNull
  public final ImageView freeCloudImg;

  private DialogFreeCloudBinding(@NonNull ConstraintLayout rootView, @NonNull View botView,
      @NonNull ImageView freeCloudImg) {
    this.rootView = rootView;
    this.botView = botView;
    this.freeCloudImg = freeCloudImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFreeCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFreeCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_free_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFreeCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If bot_view is missing, the block is left at once, so free_cloud_img is never looked up and
    // the error names bot_view.
    missingId: {
      id = R.id.bot_view;
      View botView = ViewBindings.findChildViewById(rootView, id);
      if (botView == null) {
        break missingId;
      }

      id = R.id.free_cloud_img;
      ImageView freeCloudImg = ViewBindings.findChildViewById(rootView, id);
      if (freeCloudImg == null) {
        break missingId;
      }

      return new DialogFreeCloudBinding((ConstraintLayout) rootView, botView, freeCloudImg);
    }
    // getResourceName gives the package-qualified name of the last id tried, and the
    // NullPointerException message then carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
