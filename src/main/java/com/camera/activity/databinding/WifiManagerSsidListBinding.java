/*
 * Binds the wifi_manager_ssid_list layout, whose root LinearLayout must contain a TextView with id
 * ssidTxt. inflate creates the tree and calls bind. bind resolves ssidTxt, throwing
 * NullPointerException with the id's name if it is absent, and stores it with the root.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class WifiManagerSsidListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ssidTxt;

  private WifiManagerSsidListBinding(@NonNull LinearLayout rootView, @NonNull TextView ssidTxt) {
    this.rootView = rootView;
    this.ssidTxt = ssidTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WifiManagerSsidListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WifiManagerSsidListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding manually means a null parent is accepted when
    // attachToParent is false, as in the single-argument inflate.
    View root = inflater.inflate(R.layout.wifi_manager_ssid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WifiManagerSsidListBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ssidTxt;
      TextView ssidTxt = ViewBindings.findChildViewById(rootView, id);
      if (ssidTxt == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; any other type throws
      // ClassCastException.
      return new WifiManagerSsidListBinding((LinearLayout) rootView, ssidTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
