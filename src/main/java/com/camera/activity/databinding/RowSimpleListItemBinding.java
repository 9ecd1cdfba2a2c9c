/*
 * Binds the row_simple_list_item layout: a RelativeLayout root holding a TextView, an ImageView
 * and another TextView, looked up as simple_item_1, _2 and _3. inflate builds the row and calls
 * bind. bind checks the three IDs in order and throws NullPointerException for the first missing
 * one.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class RowSimpleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView simpleItem1;

  @NonNull
  public final ImageView simpleItem2;

  @NonNull
  public final TextView simpleItem3;

  private RowSimpleListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView simpleItem1,
      @NonNull ImageView simpleItem2, @NonNull TextView simpleItem3) {
    this.rootView = rootView;
    this.simpleItem1 = simpleItem1;
    this.simpleItem2 = simpleItem2;
    this.simpleItem3 = simpleItem3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSimpleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSimpleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row take the parent's LayoutParams
    // while returning the row's own root. addView below attaches only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_simple_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSimpleListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.simple_item_1;
      TextView simpleItem1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleItem1 == null) {
        break missingId;
      }

      // The middle item is an ImageView, unlike its TextView neighbours. findChildViewById returns
      // it typed by the assignment, so a different widget class under this ID fails with
      // ClassCastException.
      id = R.id.simple_item_2;
      ImageView simpleItem2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleItem2 == null) {
        break missingId;
      }

      id = R.id.simple_item_3;
      TextView simpleItem3 = ViewBindings.findChildViewById(rootView, id);
      if (simpleItem3 == null) {
        break missingId;
      }

      return new RowSimpleListItemBinding((RelativeLayout) rootView, simpleItem1, simpleItem2,
          simpleItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
