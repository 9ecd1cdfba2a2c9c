/*
 * Wraps the activity_home_list layout, whose only looked-up child is a LoadMoreListView under a
 * LinearLayout root. inflate builds the view tree and hands it to bind, which either returns the
 * binding or throws with the resource name of the missing list id.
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

import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public final class ActivityHomeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadMoreListView loadmoreList;

  private ActivityHomeListBinding(@NonNull LinearLayout rootView,
      @NonNull LoadMoreListView loadmoreList) {
    this.rootView = rootView;
    this.loadmoreList = loadmoreList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created without attaching; a caller that asks for attachment must also pass a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.loadmoreList;
      // A view with this id that is not a LoadMoreListView causes ClassCastException on
      // assignment, not the missing-view exception.
      LoadMoreListView loadmoreList = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreList == null) {
        break missingId;
      }

      // The cast requires the root of the given view to be a LinearLayout.
      return new ActivityHomeListBinding((LinearLayout) rootView, loadmoreList);
    }
    // This is reached only when the list lookup returned null, so id still holds
    // R.id.loadmoreList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
