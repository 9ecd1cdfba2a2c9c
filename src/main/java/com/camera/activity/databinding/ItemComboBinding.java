/*
 * Wraps the item_combo layout, exposing its two text views and its root. bind finds the two text
 * views by id and throws if either is missing. It reuses the root itself for rootLayout instead of
 * searching for it, so getRoot and rootLayout return the same view.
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

public final class ItemComboBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dataNumTv;

  @NonNull
  public final TextView priceTv;

  /**
   * Same object as rootView; bind casts the root rather than looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ItemComboBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dataNumTv,
      @NonNull TextView priceTv, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.dataNumTv = dataNumTv;
    this.priceTv = priceTv;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComboBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only data_num_tv and price_tv are searched for; the root needs no lookup and is only cast, so
   * a non-ConstraintLayout root throws ClassCastException.
   */
  @NonNull
  public static ItemComboBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.data_num_tv;
      TextView dataNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dataNumTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root id cannot be found by findChildViewById, which searches only below rootView, so
      // the root is cast directly instead of looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ItemComboBinding((ConstraintLayout) rootView, dataNumTv, priceTv, rootLayout);
    }
    // Reached only if one of the two text views is absent; id still names that view, for example
    // one ending in "id/price_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
