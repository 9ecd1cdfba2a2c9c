/*
 * Binds the activity_terminal_list layout to typed fields: a MyGridView, a PtrClassicFrameLayout
 * and an inner LinearLayout. inflate builds the tree and calls bind. bind finds the three views by
 * ID in turn, then either constructs the binding or throws with the first ID not found. No state
 * exists beyond the final references set in the private constructor.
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
import com.camera.widgets.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class ActivityTerminalListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView gatewayDeviceListviewGrid;

  @NonNull
  public final PtrClassicFrameLayout ptrClassicFrameLayout;

  /**
   * A LinearLayout looked up by the ID root_ll. It is a separate field from rootView, which is the
   * tree's top view returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootLl;

  private ActivityTerminalListBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView gatewayDeviceListviewGrid,
      @NonNull PtrClassicFrameLayout ptrClassicFrameLayout, @NonNull LinearLayout rootLl) {
    this.rootView = rootView;
    this.gatewayDeviceListviewGrid = gatewayDeviceListviewGrid;
    this.ptrClassicFrameLayout = ptrClassicFrameLayout;
    this.rootLl = rootLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout parameters. The later addView needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terminal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow the order below. If both ptrClassicFrameLayout and root_ll were absent,
    // ptrClassicFrameLayout is reported because it is checked first.
    missingId: {
      id = R.id.gateway_device_listview_grid;
      MyGridView gatewayDeviceListviewGrid = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDeviceListviewGrid == null) {
        break missingId;
      }

      id = R.id.ptrClassicFrameLayout;
      PtrClassicFrameLayout ptrClassicFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicFrameLayout == null) {
        break missingId;
      }

      id = R.id.root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the tree.
      return new ActivityTerminalListBinding((LinearLayout) rootView, gatewayDeviceListviewGrid,
          ptrClassicFrameLayout, rootLl);
    }
    // Thrown instead of returning a binding with a null field; the message carries the resource
    // name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
