/*
 * Binds the activity_demo layout, a LinearLayout root holding a ListView and a second
 * LinearLayout. inflate produces the root, and bind collects both children or throws with the name
 * of the first one missing.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView demoListView;

  @NonNull
  public final LinearLayout frameAlert;

  private ActivityDemoBinding(@NonNull LinearLayout rootView, @NonNull ListView demoListView,
      @NonNull LinearLayout frameAlert) {
    this.rootView = rootView;
    this.demoListView = demoListView;
    this.frameAlert = frameAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind gets the layout root; attaching happens afterwards if
    // requested.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, demoListView then frameAlert; if the list is found but frameAlert is
    // not, id is R.id.frameAlert when the block is left.
    missingId: {
      id = R.id.demoListView;
      ListView demoListView = ViewBindings.findChildViewById(rootView, id);
      if (demoListView == null) {
        break missingId;
      }

      id = R.id.frameAlert;
      LinearLayout frameAlert = ViewBindings.findChildViewById(rootView, id);
      if (frameAlert == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityDemoBinding((LinearLayout) rootView, demoListView, frameAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
