/*
 * Binds the selected_images_adapter_item layout: a RelativeLayout root around one ImageView.
 * inflate creates it and calls bind, which returns a holder with the image or throws a
 * NullPointerException naming the missing ID.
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

public final class SelectedImagesAdapterItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView selectedImageItem;

  private SelectedImagesAdapterItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedImageItem) {
    this.rootView = rootView;
    this.selectedImageItem = selectedImageItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedImagesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedImagesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the item root; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.selected_images_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedImagesAdapterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only ID a failure can name is selected_image_item.
      id = R.id.selected_image_item;
      ImageView selectedImageItem = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageItem == null) {
        break missingId;
      }

      // The root cast follows the lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SelectedImagesAdapterItemBinding((RelativeLayout) rootView, selectedImageItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
