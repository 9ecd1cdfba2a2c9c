/*
 * Wraps the item_my_bill view tree in typed fields: a ConstraintLayout with bill date, combo,
 * order id and status labels. inflate builds the tree, and bind finds the four labels in field
 * order. The binding is constructed only when every label exists.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemMyBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView billDateTv;

  @NonNull
  public final TextView comboTv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView statusTv;

  private ItemMyBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billDateTv,
      @NonNull TextView comboTv, @NonNull TextView orderIdTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.billDateTv = billDateTv;
    this.comboTv = comboTv;
    this.orderIdTv = orderIdTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params and addView attaches
    // afterwards. addView throws NullPointerException if parent is null while attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_my_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyBillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bill_date_tv;
      TextView billDateTv = ViewBindings.findChildViewById(rootView, id);
      if (billDateTv == null) {
        break missingId;
      }

      id = R.id.combo_tv;
      TextView comboTv = ViewBindings.findChildViewById(rootView, id);
      if (comboTv == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      // The R.id.status_tv constant is also used by ItemFlowReminderBinding. This lookup searches
      // only under this root, so a view with that id in another inflated layout does not
      // interfere.
      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all four
      // lookups passed.
      return new ItemMyBillBinding((ConstraintLayout) rootView, billDateTv, comboTv, orderIdTv,
          statusTv);
    }
    // With combo_tv missing, lookup stops there and the message ends with package:id/combo_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
