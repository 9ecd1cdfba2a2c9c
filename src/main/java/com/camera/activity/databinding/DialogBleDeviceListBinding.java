/*
 * Binds the dialog_ble_device_list layout, whose root is a ConstraintLayout holding an add button,
 * a close image, a title and a RecyclerView. Unlike the LinearLayout-rooted bindings in this
 * package, getRoot and the root cast here use ConstraintLayout. inflate loads the tree, and bind
 * checks four child IDs in turn before building the object.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogBleDeviceListBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field points at the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addBtn;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView viewList;

  private DialogBleDeviceListBinding(@NonNull ConstraintLayout rootView, @NonNull Button addBtn,
      @NonNull ImageView closeImg, @NonNull TextView tvTitle, @NonNull RecyclerView viewList) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.closeImg = closeImg;
    this.tvTitle = tvTitle;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBleDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBleDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ble_device_list, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBleDeviceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_btn;
      Button addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_list;
      // The RecyclerView is only located here; no adapter or layout manager is set on it, so
      // callers must set these before it shows items.
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast throws ClassCastException, even though
      // all four lookups have already succeeded.
      return new DialogBleDeviceListBinding((ConstraintLayout) rootView, addBtn, closeImg, tvTitle,
          viewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
