/*
 * Binds the activity_bind_device_eth layout, a RelativeLayout root holding a RadarView and a
 * RadarViewGroup, to two typed fields. Both inflate methods funnel into bind, which resolves the
 * two children by id in a fixed order and only then builds the binding through the private
 * constructor.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.RadarView;
import com.camera.widgets.RadarViewGroup;

public final class ActivityBindDeviceEthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadarView idScanCircle;

  @NonNull
  public final RadarViewGroup radar;

  private ActivityBindDeviceEthBinding(@NonNull RelativeLayout rootView,
      @NonNull RadarView idScanCircle, @NonNull RadarViewGroup radar) {
    this.rootView = rootView;
    this.idScanCircle = idScanCircle;
    this.radar = radar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceEthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceEthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because inflate with attachToRoot true would return parent instead of
    // the new root, which bind needs.
    View root = inflater.inflate(R.layout.activity_bind_device_eth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceEthBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.id_scan_circle;
      RadarView idScanCircle = ViewBindings.findChildViewById(rootView, id);
      if (idScanCircle == null) {
        break missingId;
      }

      id = R.id.radar;
      RadarViewGroup radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A missing child is therefore reported
      // before a root of the wrong type could raise ClassCastException.
      return new ActivityBindDeviceEthBinding((RelativeLayout) rootView, idScanCircle, radar);
    }
    // If both ids are missing, the message names id_scan_circle, because it is the first one
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
