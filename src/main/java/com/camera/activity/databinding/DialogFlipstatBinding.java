/*
 * Wraps the view tree of the dialog_flipstat layout, rooted in a LinearLayout, in an object whose
 * final fields point at its child views. Both inflate overloads build the tree and pass it to
 * bind, which looks up each required id under the root and either builds the object or throws.
 * bind can also be used on a tree inflated elsewhere. Because the fields are set only once, a
 * binding never changes which views it holds.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogFlipstatBinding implements ViewBinding {
  /**
   * Same instance that getRoot returns, which callers place in a dialog or window.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flipstatDonwImg;

  @NonNull
  public final RelativeLayout flipstatDownView;

  @NonNull
  public final ImageView flipstatUpImg;

  @NonNull
  public final RelativeLayout flipstatUpView;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tip01;

  @NonNull
  public final TextView tip02;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after every lookup has succeeded, so no argument here is null.
   */
  private DialogFlipstatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView flipstatDonwImg, @NonNull RelativeLayout flipstatDownView,
      @NonNull ImageView flipstatUpImg, @NonNull RelativeLayout flipstatUpView,
      @NonNull Button okBtn, @NonNull TextView tip01, @NonNull TextView tip02,
      @NonNull TextView tvDes, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flipstatDonwImg = flipstatDonwImg;
    this.flipstatDownView = flipstatDownView;
    this.flipstatUpImg = flipstatUpImg;
    this.flipstatUpView = flipstatUpView;
    this.okBtn = okBtn;
    this.tip01 = tip01;
    this.tip02 = tip02;
    this.tvDes = tvDes;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlipstatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlipstatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. With a parent it still applies that parent's layout
    // parameters, and bind receives root itself rather than the parent. If attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_flipstat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlipstatBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so the message names
    // the first missing view. If flipstat_up_img is absent, the two earlier lookups pass and the
    // exception reports R.id.flipstat_up_img.
    missingId: {
      id = R.id.flipstat_donw_img;
      ImageView flipstatDonwImg = ViewBindings.findChildViewById(rootView, id);
      if (flipstatDonwImg == null) {
        break missingId;
      }

      id = R.id.flipstat_down_view;
      RelativeLayout flipstatDownView = ViewBindings.findChildViewById(rootView, id);
      if (flipstatDownView == null) {
        break missingId;
      }

      id = R.id.flipstat_up_img;
      ImageView flipstatUpImg = ViewBindings.findChildViewById(rootView, id);
      if (flipstatUpImg == null) {
        break missingId;
      }

      id = R.id.flipstat_up_view;
      RelativeLayout flipstatUpView = ViewBindings.findChildViewById(rootView, id);
      if (flipstatUpView == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tip01;
      TextView tip01 = ViewBindings.findChildViewById(rootView, id);
      if (tip01 == null) {
        break missingId;
      }

      id = R.id.tip02;
      TextView tip02 = ViewBindings.findChildViewById(rootView, id);
      if (tip02 == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; otherwise a ClassCastException follows
      // even though all nine children were found.
      return new DialogFlipstatBinding((LinearLayout) rootView, flipstatDonwImg, flipstatDownView,
          flipstatUpImg, flipstatUpView, okBtn, tip01, tip02, tvDes, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
