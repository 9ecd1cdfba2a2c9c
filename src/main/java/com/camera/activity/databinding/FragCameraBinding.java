/*
 * Binds frag_camera, a LinearLayout root with ten required entries: a RecyclerView, two
 * ImageButtons, an ImageView, a LinearLayout, a ProgressBar, a pull-to-refresh frame, two
 * TextViews, and an included layout exposed as its own HomeAddDevcieBinding. Both inflate
 * overloads go through bind. bind checks the ids in a fixed order and wraps the included layout's
 * root as soon as it is found. It builds the binding only after every lookup succeeds; a failed
 * lookup throws a NullPointerException naming that id instead of returning a partial binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public final class FragCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout. It wraps the view found under add_layout_camera, so
   * that layout's views are reached through this object's own fields.
   */
  @NonNull
  public final HomeAddDevcieBinding addLayoutCamera;

  @NonNull
  public final RecyclerView cameraLoadmoreList;

  @NonNull
  public final ImageButton imgBtnLeft2;

  @NonNull
  public final ImageButton imgBtnRightCamera;

  @NonNull
  public final ImageView imgBtnService;

  @NonNull
  public final LinearLayout llCaermaList;

  @NonNull
  public final ProgressBar proRefresh;

  @NonNull
  public final PtrClassicFrameLayout ptrClassicFrameLayout2;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTitle;

  private FragCameraBinding(@NonNull LinearLayout rootView,
      @NonNull HomeAddDevcieBinding addLayoutCamera, @NonNull RecyclerView cameraLoadmoreList,
      @NonNull ImageButton imgBtnLeft2, @NonNull ImageButton imgBtnRightCamera,
      @NonNull ImageView imgBtnService, @NonNull LinearLayout llCaermaList,
      @NonNull ProgressBar proRefresh, @NonNull PtrClassicFrameLayout ptrClassicFrameLayout2,
      @NonNull TextView tvSchedule, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addLayoutCamera = addLayoutCamera;
    this.cameraLoadmoreList = cameraLoadmoreList;
    this.imgBtnLeft2 = imgBtnLeft2;
    this.imgBtnRightCamera = imgBtnRightCamera;
    this.imgBtnService = imgBtnService;
    this.llCaermaList = llCaermaList;
    this.proRefresh = proRefresh;
    this.ptrClassicFrameLayout2 = ptrClassicFrameLayout2;
    this.tvSchedule = tvSchedule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given a container's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root matching layout params without attaching
    // it. addView below attaches it only on request, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go in this order. If add_layout_camera and tv_title are both missing, the
      // exception names add_layout_camera.
      id = R.id.add_layout_camera;
      View addLayoutCamera = ViewBindings.findChildViewById(rootView, id);
      if (addLayoutCamera == null) {
        break missingId;
      }
      // The included root is wrapped at once, before the later lookups. So
      // HomeAddDevcieBinding.bind runs on it even if a later id turns out to be missing and this
      // method then throws.
      HomeAddDevcieBinding binding_addLayoutCamera = HomeAddDevcieBinding.bind(addLayoutCamera);

      id = R.id.camera_loadmoreList;
      RecyclerView cameraLoadmoreList = ViewBindings.findChildViewById(rootView, id);
      if (cameraLoadmoreList == null) {
        break missingId;
      }

      id = R.id.imgBtnLeft2;
      ImageButton imgBtnLeft2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnLeft2 == null) {
        break missingId;
      }

      id = R.id.imgBtnRightCamera;
      ImageButton imgBtnRightCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnRightCamera == null) {
        break missingId;
      }

      id = R.id.imgBtnService;
      ImageView imgBtnService = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnService == null) {
        break missingId;
      }

      id = R.id.llCaermaList;
      LinearLayout llCaermaList = ViewBindings.findChildViewById(rootView, id);
      if (llCaermaList == null) {
        break missingId;
      }

      id = R.id.pro_refresh;
      ProgressBar proRefresh = ViewBindings.findChildViewById(rootView, id);
      if (proRefresh == null) {
        break missingId;
      }

      id = R.id.ptrClassicFrameLayout2;
      // The variable's type comes from the pull-to-refresh library. A view of another class under
      // this id fails with ClassCastException at the assignment.
      PtrClassicFrameLayout ptrClassicFrameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicFrameLayout2 == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout. The nested binding is stored, not the raw included
      // view.
      return new FragCameraBinding((LinearLayout) rootView, binding_addLayoutCamera,
          cameraLoadmoreList, imgBtnLeft2, imgBtnRightCamera, imgBtnService, llCaermaList,
          proRefresh, ptrClassicFrameLayout2, tvSchedule, tvTitle);
    }
    // Reached only through a break, so id holds the failed lookup's id, not a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
