/*
 * Binds one item_ble_device row: a ConstraintLayout root with two ImageViews, a TextView and an
 * inner ConstraintLayout exposed as itemLayout. inflate creates the row and passes its root to
 * bind. bind resolves the four children by id in field order and builds the holder only when all
 * are present; a missing one ends in a NullPointerException naming its id. The root is reached
 * through getRoot and the inner layout through its field.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemBleDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkImg;

  @NonNull
  public final ImageView deivceImg;

  @NonNull
  public final TextView deviceTv;

  /**
   * Reached by id lookup below the root, whereas rootView is the root itself cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private ItemBleDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkImg,
      @NonNull ImageView deivceImg, @NonNull TextView deviceTv,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.checkImg = checkImg;
    this.deivceImg = deivceImg;
    this.deviceTv = deviceTv;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row root as the returned view, while a given parent still sets its
    // layout params. addView below attaches the row only if asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ble_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBleDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order check_img, deivce_img, device_tv, itemLayout. A row missing both
    // device_tv and itemLayout reports device_tv, the first to fail.
    missingId: {
      id = R.id.check_img;
      ImageView checkImg = ViewBindings.findChildViewById(rootView, id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.deivce_img;
      ImageView deivceImg = ViewBindings.findChildViewById(rootView, id);
      if (deivceImg == null) {
        break missingId;
      }

      id = R.id.device_tv;
      TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceTv == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // Both ConstraintLayouts are type-checked: itemLayout by the typed lookup above, and the
      // root by this cast.
      return new ItemBleDeviceBinding((ConstraintLayout) rootView, checkImg, deivceImg, deviceTv,
          itemLayout);
    }
    // Reached only through a break, so id names the child that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
