/*
 * Binds the views of activity_my_bill. inflate builds the layout and passes its root to bind,
 * which finds six children by id in a fixed order and throws a NullPointerException naming the
 * first one missing. The top_view child is not kept as a plain View. It is handed to
 * LayoutDefaultTitleBinding.bind, so callers reach the included title through the nested binding
 * in topView, and the root must be a ConstraintLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityMyBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final RecyclerView comboDetailsRecyclerView;

  @NonNull
  public final TextView comboDetailsTv;

  @NonNull
  public final View lineView;

  @NonNull
  public final ConstraintLayout titleCl;

  /**
   * Nested binding built from the view found under top_view, rather than that View itself.
   */
  @NonNull
  public final LayoutDefaultTitleBinding topView;

  private ActivityMyBillBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull RecyclerView comboDetailsRecyclerView, @NonNull TextView comboDetailsTv,
      @NonNull View lineView, @NonNull ConstraintLayout titleCl,
      @NonNull LayoutDefaultTitleBinding topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.comboDetailsRecyclerView = comboDetailsRecyclerView;
    this.comboDetailsTv = comboDetailsTv;
    this.lineView = lineView;
    this.titleCl = titleCl;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyBillBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Lookups run in this order: if both bottom_view and title_cl are missing, the message names
    // bottom_view only.
    missingId: {
      id = R.id.bottom_view;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.combo_details_recyclerView;
      RecyclerView comboDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (comboDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.combo_details_tv;
      TextView comboDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (comboDetailsTv == null) {
        break missingId;
      }

      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Found as a plain View because only its presence is checked here; typed access comes from
      // the nested bind call below.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws passes straight out of this method without reaching the missing-id message below.
      LayoutDefaultTitleBinding binding_topView = LayoutDefaultTitleBinding.bind(topView);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityMyBillBinding((ConstraintLayout) rootView, bottomView,
          comboDetailsRecyclerView, comboDetailsTv, lineView, titleCl, binding_topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
