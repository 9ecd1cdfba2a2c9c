/*
 * Binds the activity_wifi_managers layout, whose LinearLayout root holds one ListView. inflate
 * builds the tree and calls bind, which finds the list and wraps it with the root.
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

public final class ActivityWifiManagersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView wifiResult;

  private ActivityWifiManagersBinding(@NonNull LinearLayout rootView,
      @NonNull ListView wifiResult) {
    this.rootView = rootView;
    this.wifiResult = wifiResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiManagersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiManagersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens below, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi_managers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiManagersBinding bind(@NonNull View rootView) {
    // With a single required view, the check is done inline without a labeled block, using
    // R.id.wifiResult for both the lookup and the error name.
    ListView wifiResult = ViewBindings.findChildViewById(rootView, R.id.wifiResult);
    if (wifiResult == null) {
      String missingId = rootView.getResources().getResourceName(R.id.wifiResult);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a LinearLayout throws ClassCastException on this cast.
    return new ActivityWifiManagersBinding((LinearLayout) rootView, wifiResult);
  }
}
