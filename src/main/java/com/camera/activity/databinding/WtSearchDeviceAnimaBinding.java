/*
 * Binds the wt_search_device_anima layout, exposing its three ImageViews, radarRay1 to radarRay3,
 * under a RelativeLayout root. The inflate overloads inflate the layout and delegate to bind. bind
 * looks up the three ids in order 1, 2, 3 and builds the holder only if all are found, so its
 * fields are never null.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class WtSearchDeviceAnimaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView radarRay1;

  @NonNull
  public final ImageView radarRay2;

  @NonNull
  public final ImageView radarRay3;

  /**
   * Holds references only: the views stay in the root's hierarchy, so keeping a binding keeps that
   * whole tree reachable.
   */
  private WtSearchDeviceAnimaBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView radarRay1, @NonNull ImageView radarRay2, @NonNull ImageView radarRay3) {
    this.rootView = rootView;
    this.radarRay1 = radarRay1;
    this.radarRay2 = radarRay2;
    this.radarRay3 = radarRay3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WtSearchDeviceAnimaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout params and must be
    // added to a parent by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WtSearchDeviceAnimaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wt_search_device_anima, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WtSearchDeviceAnimaBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.radar_ray_1;
      ImageView radarRay1 = ViewBindings.findChildViewById(rootView, id);
      if (radarRay1 == null) {
        break missingId;
      }

      id = R.id.radar_ray_2;
      ImageView radarRay2 = ViewBindings.findChildViewById(rootView, id);
      if (radarRay2 == null) {
        break missingId;
      }

      id = R.id.radar_ray_3;
      ImageView radarRay3 = ViewBindings.findChildViewById(rootView, id);
      if (radarRay3 == null) {
        break missingId;
      }

      return new WtSearchDeviceAnimaBinding((RelativeLayout) rootView, radarRay1, radarRay2,
          radarRay3);
    }
    // If ray 1 and ray 3 are both absent, id still holds radar_ray_1 because the block exits at
    // the first failure. Only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
