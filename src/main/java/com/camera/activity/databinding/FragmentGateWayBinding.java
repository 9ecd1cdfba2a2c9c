/*
 * Binds the fragment_gate_way layout: a LinearLayout root with title buttons, a progress bar, a
 * pull-to-refresh frame, a MyGridView and an included sub-layout. Inflating and binding follow the
 * shared pattern. The included sub-layout becomes a nested HomeAddDevcieBinding built from the
 * found view, so its own views are reached through addLayout and not through fields of this class.
 * Lookups run in a fixed order, and the first missing id ends binding with an exception.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class FragmentGateWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding, not a raw View: it wraps the view found under add_layout and exposes that
   * sub-layout's children.
   */
  @NonNull
  public final HomeAddDevcieBinding addLayout;

  @NonNull
  public final MyGridView gatewayDeviceListviewGrid;

  @NonNull
  public final ImageButton imgBtnLeft;

  @NonNull
  public final ImageButton imgBtnRight;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ProgressBar proRefresh;

  @NonNull
  public final PtrClassicFrameLayout ptrClassicFrameLayout;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTitle;

  private FragmentGateWayBinding(@NonNull LinearLayout rootView,
      @NonNull HomeAddDevcieBinding addLayout, @NonNull MyGridView gatewayDeviceListviewGrid,
      @NonNull ImageButton imgBtnLeft, @NonNull ImageButton imgBtnRight, @NonNull ImageView imgMore,
      @NonNull ProgressBar proRefresh, @NonNull PtrClassicFrameLayout ptrClassicFrameLayout,
      @NonNull TextView tvSchedule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.gatewayDeviceListviewGrid = gatewayDeviceListviewGrid;
    this.imgBtnLeft = imgBtnLeft;
    this.imgBtnRight = imgBtnRight;
    this.imgMore = imgMore;
    this.proRefresh = proRefresh;
    this.ptrClassicFrameLayout = ptrClassicFrameLayout;
    this.tvSchedule = tvSchedule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGateWayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGateWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attachment happens on the next lines
    // so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_gate_way, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGateWayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      // The add_layout view is looked up like any other child. The nested bind runs only when it
      // is found, because a null view breaks out first.
      id = R.id.add_layout;
      View addLayout = ViewBindings.findChildViewById(rootView, id);
      if (addLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception it throws for its own views comes
      // before the checks for gateway_device_listview_grid and the ids after it.
      HomeAddDevcieBinding binding_addLayout = HomeAddDevcieBinding.bind(addLayout);

      id = R.id.gateway_device_listview_grid;
      MyGridView gatewayDeviceListviewGrid = ViewBindings.findChildViewById(rootView, id);
      if (gatewayDeviceListviewGrid == null) {
        break missingId;
      }

      id = R.id.imgBtnLeft;
      ImageButton imgBtnLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLeft == null) {
        break missingId;
      }

      id = R.id.imgBtnRight;
      ImageButton imgBtnRight = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRight == null) {
        break missingId;
      }

      id = R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.pro_refresh;
      ProgressBar proRefresh = ViewBindings.findChildViewById(rootView, id);
      if (proRefresh == null) {
        break missingId;
      }

      // The field and the id have the same name as the library class PtrClassicFrameLayout; the
      // lookup is typed to that class.
      id = R.id.ptrClassicFrameLayout;
      PtrClassicFrameLayout ptrClassicFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicFrameLayout == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Stores the nested binding and not the raw add_layout view. The cast requires the layout
      // root to be a LinearLayout.
      return new FragmentGateWayBinding((LinearLayout) rootView, binding_addLayout,
          gatewayDeviceListviewGrid, imgBtnLeft, imgBtnRight, imgMore, proRefresh,
          ptrClassicFrameLayout, tvSchedule, tvTitle);
    }
    // id still holds the id of the lookup that broke out. An exception thrown inside the nested
    // bind propagates directly and never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
