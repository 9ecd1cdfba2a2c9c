/*
 * Binds the views of activity_order_list. inflate builds the layout and passes its root to bind,
 * which finds bottom_view, cloud_order_recyclerView and title_layout in that order. bind throws a
 * NullPointerException naming the first one missing. title_layout is wrapped in a nested
 * LayoutDefaultTitleBinding, and the root must be a ConstraintLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityOrderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under bottom_view is accepted.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView cloudOrderRecyclerView;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull RecyclerView cloudOrderRecyclerView,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cloudOrderRecyclerView = cloudOrderRecyclerView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // If bottom_view and title_layout are both missing, the message names bottom_view, since it is
    // checked first.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cloud_order_recyclerView;
      RecyclerView cloudOrderRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cloudOrderRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind follows the null check, and its own exceptions propagate unchanged.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivityOrderListBinding((ConstraintLayout) rootView, bottomView,
          cloudOrderRecyclerView, binding_titleLayout);
    }
    // Reached only by a break above, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
