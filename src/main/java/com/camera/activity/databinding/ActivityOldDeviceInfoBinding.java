/*
 * Gives typed access to the views of activity_old_device_info. The inflate overloads build the
 * layout and pass its root to bind, which finds five children by id and throws a
 * NullPointerException naming the first one missing. The included title_layout is wrapped in a
 * nested LayoutDefaultTitleBinding instead of being kept as a View. The root must be a
 * ConstraintLayout, returned by getRoot.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityOldDeviceInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView oldAddTv;

  @NonNull
  public final RecyclerView oldSsidRecyclerview;

  @NonNull
  public final TextView reAddTv;

  /**
   * Nested binding for the included title, so its inner views are reached through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityOldDeviceInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextBtn, @NonNull TextView oldAddTv,
      @NonNull RecyclerView oldSsidRecyclerview, @NonNull TextView reAddTv,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.oldAddTv = oldAddTv;
    this.oldSsidRecyclerview = oldSsidRecyclerview;
    this.reAddTv = reAddTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOldDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOldDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the layout root; the optional attach happens on the
    // next line.
    View root = inflater.inflate(R.layout.activity_old_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOldDeviceInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // The order decides which id is reported: with old_add_tv and re_add_tv both missing, the
    // message names old_add_tv.
    missingId: {
      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.old_add_tv;
      TextView oldAddTv = ViewBindings.findChildViewById(rootView, id);
      if (oldAddTv == null) {
        break missingId;
      }

      id = R.id.old_ssid_recyclerview;
      RecyclerView oldSsidRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (oldSsidRecyclerview == null) {
        break missingId;
      }

      id = R.id.re_add_tv;
      TextView reAddTv = ViewBindings.findChildViewById(rootView, id);
      if (reAddTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Reached only when title_layout exists. An exception from this nested bind leaves the
      // method directly, not via the missing-id message.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ActivityOldDeviceInfoBinding((ConstraintLayout) rootView, nextBtn, oldAddTv,
          oldSsidRecyclerview, reAddTv, binding_titleLayout);
    }
    // Converts the failed int id into its full name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
