/*
 * Wraps the activity_scan_qr_bind layout in an object whose root is a ConstraintLayout and which
 * holds eleven required child views, among them a SurfaceView and a ViewfinderView. inflate builds
 * the tree and passes it to bind, and bind may also be used on an existing tree. bind resolves
 * each id in turn and either returns an instance with every reference set or throws for the first
 * id it cannot find.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.zxing.view.ViewfinderView;

public final class ActivityScanQrBindBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout; getRoot returns this same type, so callers get
   * it without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backBtn;

  /**
   * desCl and topCl are ConstraintLayouts found inside the root by their own ids; neither is the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout desCl;

  @NonNull
  public final ImageButton editBtn;

  @NonNull
  public final ImageButton flashBtn;

  @NonNull
  public final TextView loseQrTv;

  @NonNull
  public final ImageButton photoBtn;

  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView qrDesTv;

  @NonNull
  public final ConstraintLayout topCl;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityScanQrBindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton backBtn, @NonNull ConstraintLayout desCl, @NonNull ImageButton editBtn,
      @NonNull ImageButton flashBtn, @NonNull TextView loseQrTv, @NonNull ImageButton photoBtn,
      @NonNull SurfaceView previewView, @NonNull TextView qrDesTv, @NonNull ConstraintLayout topCl,
      @NonNull TextView tvTitle, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.desCl = desCl;
    this.editBtn = editBtn;
    this.flashBtn = flashBtn;
    this.loseQrTv = loseQrTv;
    this.photoBtn = photoBtn;
    this.previewView = previewView;
    this.qrDesTv = qrDesTv;
    this.topCl = topCl;
    this.tvTitle = tvTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanQrBindBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanQrBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation; the attach happens below and needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan_qr_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanQrBindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw after the block, so the constructor only ever sees
    // non-null views. For example, with preview_view missing, six lookups succeed, id becomes
    // R.id.preview_view, and the message names preview_view.
    missingId: {
      id = R.id.back_btn;
      ImageButton backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.des_cl;
      ConstraintLayout desCl = ViewBindings.findChildViewById(rootView, id);
      if (desCl == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      ImageButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.flash_btn;
      ImageButton flashBtn = ViewBindings.findChildViewById(rootView, id);
      if (flashBtn == null) {
        break missingId;
      }

      id = R.id.lose_qr_tv;
      TextView loseQrTv = ViewBindings.findChildViewById(rootView, id);
      if (loseQrTv == null) {
        break missingId;
      }

      id = R.id.photo_btn;
      ImageButton photoBtn = ViewBindings.findChildViewById(rootView, id);
      if (photoBtn == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.qr_des_tv;
      TextView qrDesTv = ViewBindings.findChildViewById(rootView, id);
      if (qrDesTv == null) {
        break missingId;
      }

      id = R.id.top_cl;
      ConstraintLayout topCl = ViewBindings.findChildViewById(rootView, id);
      if (topCl == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      // The lookup result is assigned directly to ViewfinderView, so the view under
      // viewfinder_view must be of that class or a subclass; otherwise the assignment throws
      // ClassCastException.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout; another root type fails here with
      // ClassCastException.
      return new ActivityScanQrBindBinding((ConstraintLayout) rootView, backBtn, desCl, editBtn,
          flashBtn, loseQrTv, photoBtn, previewView, qrDesTv, topCl, tvTitle, viewfinderView);
    }
    // id still holds the lookup that failed, and its resource name goes into the message so that
    // the missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
