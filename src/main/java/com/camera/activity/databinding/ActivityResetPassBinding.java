/*
 * Wraps the activity_reset_pass layout in an object holding its root LinearLayout and six required
 * child views, which bind resolves once and which stay fixed afterwards. inflate builds the tree
 * and hands it to bind; bind can also be called on an existing tree and throws if any of the six
 * ids is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityResetPassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * edPassword is filled from id edPassword, while edPassword02 comes from edPassword_02; these
   * are two separate ids and lookups.
   */
  @NonNull
  public final ClearEditText edPassword;

  @NonNull
  public final ClearEditText edPassword02;

  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final TextView tvForgotPsd;

  @NonNull
  public final TextView tvRegisterTip;

  private ActivityResetPassBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull ClearEditText edPassword, @NonNull ClearEditText edPassword02,
      @NonNull LinearLayout llLoginEd, @NonNull TextView tvForgotPsd,
      @NonNull TextView tvRegisterTip) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.edPassword = edPassword;
    this.edPassword02 = edPassword02;
    this.llLoginEd = llLoginEd;
    this.tvForgotPsd = tvForgotPsd;
    this.tvRegisterTip = tvRegisterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the attach below requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order listed and stop at the first null, so if both edPassword and
    // tvForgotPsd are absent, the error names only edPassword.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edPassword;
      ClearEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edPassword_02;
      ClearEditText edPassword02 = ViewBindings.findChildViewById(rootView, id);
      if (edPassword02 == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.tvForgotPsd;
      TextView tvForgotPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPsd == null) {
        break missingId;
      }

      id = R.id.tv_register_tip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityResetPassBinding((LinearLayout) rootView, btnRegister, edPassword,
          edPassword02, llLoginEd, tvForgotPsd, tvRegisterTip);
    }
    // id here is the lookup that broke out of the block, and it is converted to its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
