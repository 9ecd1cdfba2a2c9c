/*
 * Wraps the item_cloud_order layout, exposing its fourteen text views and two divider views as
 * typed final fields. inflate creates the tree and hands it to bind. bind looks up each child by
 * id in a fixed order and throws on the first missing one. Otherwise it builds the binding with
 * the root cast to ConstraintLayout. A binding keeps pointing at the same views for its whole
 * life.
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

/**
 * Created only through bind, which guarantees every field is non-null before the private
 * constructor runs.
 */
public final class ItemCloudOrderBinding implements ViewBinding {
  /**
   * Root of the layout; returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView amountValueTv;

  @NonNull
  public final TextView deviceNameTv;

  /**
   * Typed as plain View, so any kind of view carrying the line1 id satisfies the lookup and no
   * cast can fail for it.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView orderGenerationTimeTv;

  @NonNull
  public final TextView orderGenerationTimeValueTv;

  @NonNull
  public final TextView orderNameTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderNoValueTv;

  @NonNull
  public final TextView serviceExpiredTv;

  @NonNull
  public final TextView serviceExpiredValueTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView statusValueTv;

  @NonNull
  public final TextView validityPeriodTv;

  @NonNull
  public final TextView validityPeriodValueTv;

  /**
   * Assigns already-found views without checks; because most parameters are TextView, an argument
   * order that differs from the call in bind would compile yet bind labels to the wrong views.
   */
  private ItemCloudOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amountTv,
      @NonNull TextView amountValueTv, @NonNull TextView deviceNameTv, @NonNull View line1,
      @NonNull View line2, @NonNull TextView orderGenerationTimeTv,
      @NonNull TextView orderGenerationTimeValueTv, @NonNull TextView orderNameTv,
      @NonNull TextView orderNoTv, @NonNull TextView orderNoValueTv,
      @NonNull TextView serviceExpiredTv, @NonNull TextView serviceExpiredValueTv,
      @NonNull TextView statusTv, @NonNull TextView statusValueTv,
      @NonNull TextView validityPeriodTv, @NonNull TextView validityPeriodValueTv) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.amountValueTv = amountValueTv;
    this.deviceNameTv = deviceNameTv;
    this.line1 = line1;
    this.line2 = line2;
    this.orderGenerationTimeTv = orderGenerationTimeTv;
    this.orderGenerationTimeValueTv = orderGenerationTimeValueTv;
    this.orderNameTv = orderNameTv;
    this.orderNoTv = orderNoTv;
    this.orderNoValueTv = orderNoValueTv;
    this.serviceExpiredTv = serviceExpiredTv;
    this.serviceExpiredValueTv = serviceExpiredValueTv;
    this.statusTv = statusTv;
    this.statusValueTv = statusValueTv;
    this.validityPeriodTv = validityPeriodTv;
    this.validityPeriodValueTv = validityPeriodValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root keeps no
   * parent-derived layout parameters.
   */
  @NonNull
  public static ItemCloudOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build matching layout parameters and is told never to attach.
   * The root is added by hand when attachToParent is true, which requires parent to be non-null,
   * or addView throws a NullPointerException.
   */
  @NonNull
  public static ItemCloudOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's own top view, which bind needs.
    View root = inflater.inflate(R.layout.item_cloud_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of item_cloud_order, since only its descendants are searched and
   * it is cast to ConstraintLayout.
   */
  @NonNull
  public static ItemCloudOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Sixteen lookups run in order, each setting id first; for a layout lacking both status_tv and
    // line2, the error names line2, since it is tried earlier.
    missingId: {
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.amount_value_tv;
      TextView amountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (amountValueTv == null) {
        break missingId;
      }

      id = R.id.device_name_tv;
      TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameTv == null) {
        break missingId;
      }

      // Assigned to a View, so this lookup can only fail by being absent, never by type.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.order_generation_time_tv;
      TextView orderGenerationTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderGenerationTimeTv == null) {
        break missingId;
      }

      id = R.id.order_generation_time_value_tv;
      TextView orderGenerationTimeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderGenerationTimeValueTv == null) {
        break missingId;
      }

      id = R.id.order_name_tv;
      TextView orderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNameTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_no_value_tv;
      TextView orderNoValueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoValueTv == null) {
        break missingId;
      }

      id = R.id.service_expired_tv;
      TextView serviceExpiredTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpiredTv == null) {
        break missingId;
      }

      id = R.id.service_expired_value_tv;
      TextView serviceExpiredValueTv = ViewBindings.findChildViewById(rootView, id);
      if (serviceExpiredValueTv == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.status_value_tv;
      TextView statusValueTv = ViewBindings.findChildViewById(rootView, id);
      if (statusValueTv == null) {
        break missingId;
      }

      id = R.id.validity_period_tv;
      TextView validityPeriodTv = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodTv == null) {
        break missingId;
      }

      id = R.id.validity_period_value_tv;
      TextView validityPeriodValueTv = ViewBindings.findChildViewById(rootView, id);
      if (validityPeriodValueTv == null) {
        break missingId;
      }

      // Reached only when all sixteen children were found; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemCloudOrderBinding((ConstraintLayout) rootView, amountTv, amountValueTv,
          deviceNameTv, line1, line2, orderGenerationTimeTv, orderGenerationTimeValueTv, orderNameTv,
          orderNoTv, orderNoValueTv, serviceExpiredTv, serviceExpiredValueTv, statusTv,
          statusValueTv, validityPeriodTv, validityPeriodValueTv);
    }
    // Turns the integer id into its full resource name, such as one ending in "id/amount_tv", so
    // the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
