/*
 * Binds the dialog_z_bind_type layout, a LinearLayout root with two ImageViews and two
 * LinearLayouts. Both inflate overloads pass the inflated root to bind. bind resolves the four ids
 * in order and builds the binding only when all of them are found; otherwise it throws, naming the
 * first id that is missing. Fields are final and set once in the constructor.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogZBindTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEth;

  @NonNull
  public final ImageView imgWifi;

  @NonNull
  public final LinearLayout llEth;

  @NonNull
  public final LinearLayout llWifi;

  private DialogZBindTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEth,
      @NonNull ImageView imgWifi, @NonNull LinearLayout llEth, @NonNull LinearLayout llWifi) {
    this.rootView = rootView;
    this.imgEth = imgEth;
    this.imgWifi = imgWifi;
    this.llEth = llEth;
    this.llWifi = llWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZBindTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZBindTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point, and attachment happens in the next
    // step. A null parent with attachToParent true fails on addView.
    View root = inflater.inflate(R.layout.dialog_z_bind_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZBindTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in this order. If img_wifi and ll_wifi are both missing, the exception names
      // img_wifi.
      id = R.id.img_eth;
      ImageView imgEth = ViewBindings.findChildViewById(rootView, id);
      if (imgEth == null) {
        break missingId;
      }

      id = R.id.img_wifi;
      ImageView imgWifi = ViewBindings.findChildViewById(rootView, id);
      if (imgWifi == null) {
        break missingId;
      }

      id = R.id.ll_eth;
      LinearLayout llEth = ViewBindings.findChildViewById(rootView, id);
      if (llEth == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other view type fails this cast.
      return new DialogZBindTypeBinding((LinearLayout) rootView, imgEth, imgWifi, llEth, llWifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
