/*
 * Gives typed access to the views of activity_phone_card_manager. The inflate overloads build the
 * layout and pass its root to bind. bind finds nine children by id in a fixed order and throws a
 * NullPointerException naming the first one missing. Unlike the title-bearing bindings, it nests
 * no other binding: every child is kept as the view itself, and the root must be a
 * ConstraintLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.camera.activity.R;
import com.camera.widgets.CircleProgress;
import com.google.android.material.tabs.TabLayout;

public final class ActivityPhoneCardManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as Toolbar, so the view under back_img must be a Toolbar or a subclass.
   */
  @NonNull
  public final Toolbar backImg;

  @NonNull
  public final LinearLayout billLl;

  @NonNull
  public final ConstraintLayout comboCl;

  @NonNull
  public final CircleProgress cpLoading;

  @NonNull
  public final TextView leftDataTipTv;

  @NonNull
  public final TextView leftDataTv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Here top_view is kept as a plain View, whereas ActivityMyBillBinding wraps its top_view in a
   * nested binding.
   */
  @NonNull
  public final View topView;

  @NonNull
  public final TextView totalDataTv;

  @NonNull
  public final ViewPager viewPager;

  private ActivityPhoneCardManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar backImg, @NonNull LinearLayout billLl, @NonNull ConstraintLayout comboCl,
      @NonNull CircleProgress cpLoading, @NonNull TextView leftDataTipTv,
      @NonNull TextView leftDataTv, @NonNull TabLayout tabLayout, @NonNull View topView,
      @NonNull TextView totalDataTv, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.billLl = billLl;
    this.comboCl = comboCl;
    this.cpLoading = cpLoading;
    this.leftDataTipTv = leftDataTipTv;
    this.leftDataTv = leftDataTv;
    this.tabLayout = tabLayout;
    this.topView = topView;
    this.totalDataTv = totalDataTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneCardManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneCardManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attaching, if asked for,
    // follows.
    View root = inflater.inflate(R.layout.activity_phone_card_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneCardManagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // Order matters for the error: with both back_img and view_pager missing, only back_img is
    // named.
    missingId: {
      id = R.id.back_img;
      // findChildViewById searches below rootView only. A view of another class under back_img
      // throws ClassCastException on this assignment instead of reaching the missing-id message.
      Toolbar backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bill_ll;
      LinearLayout billLl = ViewBindings.findChildViewById(rootView, id);
      if (billLl == null) {
        break missingId;
      }

      id = R.id.combo_cl;
      ConstraintLayout comboCl = ViewBindings.findChildViewById(rootView, id);
      if (comboCl == null) {
        break missingId;
      }

      id = R.id.cp_loading;
      CircleProgress cpLoading = ViewBindings.findChildViewById(rootView, id);
      if (cpLoading == null) {
        break missingId;
      }

      id = R.id.left_data_tip_tv;
      TextView leftDataTipTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDataTipTv == null) {
        break missingId;
      }

      id = R.id.left_data_tv;
      TextView leftDataTv = ViewBindings.findChildViewById(rootView, id);
      if (leftDataTv == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Only presence is checked; any View subclass is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.total_data_tv;
      TextView totalDataTv = ViewBindings.findChildViewById(rootView, id);
      if (totalDataTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityPhoneCardManagerBinding((ConstraintLayout) rootView, backImg, billLl,
          comboCl, cpLoading, leftDataTipTv, leftDataTv, tabLayout, topView, totalDataTv,
          viewPager);
    }
    // The failed int id becomes its full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
