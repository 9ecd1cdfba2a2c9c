/*
 * Wraps the activity_select_device layout behind a typed binding whose only tracked view is a
 * MyGridView. The inflate overloads create the view tree and delegate to bind. bind resolves the
 * grid by ID and throws if it is absent, so a returned binding never has a null grid.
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

public final class ActivitySelectDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyGridView deviceListviewGrid;

  private ActivitySelectDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull MyGridView deviceListviewGrid) {
    this.rootView = rootView;
    this.deviceListviewGrid = deviceListviewGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDeviceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.device_listview_grid;
      MyGridView deviceListviewGrid = ViewBindings.findChildViewById(rootView, id);
      if (deviceListviewGrid == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivitySelectDeviceBinding((LinearLayout) rootView, deviceListviewGrid);
    }
    // Reached only after the grid lookup fails. id still holds device_listview_grid, so the
    // message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
