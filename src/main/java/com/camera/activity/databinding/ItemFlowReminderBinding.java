/*
 * Wraps the item_flow_reminder view tree in typed fields: a ConstraintLayout holding a device name
 * label, a checkbox and a status label. Both inflate overloads build the tree and pass it to bind.
 * bind finds each child by id and calls the private constructor only once all of them were found.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemFlowReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceNameTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CheckBox selectCk;

  @NonNull
  public final TextView statusTv;

  private ItemFlowReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView deviceNameTv, @NonNull ConstraintLayout itemLayout,
      @NonNull CheckBox selectCk, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.deviceNameTv = deviceNameTv;
    this.itemLayout = itemLayout;
    this.selectCk = selectCk;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlowReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params. The addView
    // below does the attaching, and it throws NullPointerException if attachToParent is true while
    // parent is null.
    View root = inflater.inflate(R.layout.item_flow_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlowReminderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // itemLayout comes from no lookup: it is the root itself, so itemLayout and getRoot() are
      // the same object. A root that is not a ConstraintLayout throws ClassCastException here,
      // after device_name_tv was found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.select_ck;
      CheckBox selectCk = ViewBindings.findChildViewById(rootView, id);
      if (selectCk == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemFlowReminderBinding((ConstraintLayout) rootView, deviceNameTv, itemLayout,
          selectCk, statusTv);
    }
    // id still holds the lookup that failed. For example, with R.id.select_ck missing,
    // getResourceName gives package:id/select_ck for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
