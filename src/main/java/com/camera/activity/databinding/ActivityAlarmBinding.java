/*
 * Holds typed references to the two views of the alarm layout, a LoadMoreListView and a
 * PtrClassicFrameLayout, under a LinearLayout root. inflate builds the tree from
 * R.layout.activity_alarm and calls bind, which looks up each child by ID and throws if either is
 * missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public final class ActivityAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListView loadmoreList;

  @NonNull
  public final PtrClassicFrameLayout ptrClassicFrameLayout;

  private ActivityAlarmBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView loadmoreList,
      @NonNull PtrClassicFrameLayout ptrClassicFrameLayout) {
    this.rootView = rootView;
    this.loadmoreList = loadmoreList;
    this.ptrClassicFrameLayout = ptrClassicFrameLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null: if both views were absent, only the loadmoreList ID reaches
    // the message below.
    missingId: {
      id = R.id.loadmoreList;
      LoadMoreListView loadmoreList = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreList == null) {
        break missingId;
      }

      id = R.id.ptrClassicFrameLayout;
      PtrClassicFrameLayout ptrClassicFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicFrameLayout == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; otherwise
      // ClassCastException is thrown even though both children were found.
      return new ActivityAlarmBinding((LinearLayout) rootView, loadmoreList,
          ptrClassicFrameLayout);
    }
    // id still holds the failed lookup's ID, which getResourceName turns into the name shown in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
