/*
 * Holds typed references to the login screen's views so callers can skip repeated findViewById
 * lookups. Either inflate overload builds activity_login and hands its root to bind. bind finds
 * twelve children by id and throws a NullPointerException naming the first one absent. Otherwise
 * it passes them all to the private constructor, and getRoot returns the root, which must be a
 * LinearLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is set once in the private constructor. bind calls that
   * constructor only after each lookup returned non-null, so no field is ever null on a built
   * instance.
   */
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ClearEditText edPassword;

  @NonNull
  public final ClearEditText edUserName;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgVisible;

  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final TextView ppTv;

  @NonNull
  public final CheckBox privacyCk;

  @NonNull
  public final RelativeLayout privacyLl;

  @NonNull
  public final TextView tvForgotPsd;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final View vLine;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull ClearEditText edPassword, @NonNull ClearEditText edUserName,
      @NonNull ImageView imgMore, @NonNull ImageView imgVisible, @NonNull LinearLayout llLoginEd,
      @NonNull TextView ppTv, @NonNull CheckBox privacyCk, @NonNull RelativeLayout privacyLl,
      @NonNull TextView tvForgotPsd, @NonNull TextView tvLoginTip, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.edPassword = edPassword;
    this.edUserName = edUserName;
    this.imgMore = imgMore;
    this.imgVisible = imgVisible;
    this.llLoginEd = llLoginEd;
    this.ppTv = ppTv;
    this.privacyCk = privacyCk;
    this.privacyLl = privacyLl;
    this.tvForgotPsd = tvForgotPsd;
    this.tvLoginTip = tvLoginTip;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root that bind needs
    // rather than the parent. Passing parent still lets it build the root's layout params, and
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // A failed lookup jumps past the return to the exception code, with id still holding the
    // failed id. Lookups run in the order written, so only the first missing view is reported:
    // with both edPassword and v_line absent, the message names edPassword.
    missingId: {
      id = R.id.btnLogin;
      // findChildViewById searches below rootView, not rootView itself. The result is assigned to
      // the declared type, so a view of another class under this id throws ClassCastException
      // here.
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edPassword;
      ClearEditText edPassword = ViewBindings.findChildViewById(rootView, id);
      if (edPassword == null) {
        break missingId;
      }

      id = R.id.edUserName;
      ClearEditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_visible;
      ImageView imgVisible = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.pp_tv;
      TextView ppTv = ViewBindings.findChildViewById(rootView, id);
      if (ppTv == null) {
        break missingId;
      }

      id = R.id.privacy_ck;
      CheckBox privacyCk = ViewBindings.findChildViewById(rootView, id);
      if (privacyCk == null) {
        break missingId;
      }

      id = R.id.privacy_ll;
      RelativeLayout privacyLl = ViewBindings.findChildViewById(rootView, id);
      if (privacyLl == null) {
        break missingId;
      }

      id = R.id.tvForgotPsd;
      TextView tvForgotPsd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPsd == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, edPassword, edUserName,
          imgMore, imgVisible, llLoginEd, ppTv, privacyCk, privacyLl, tvForgotPsd, tvLoginTip,
          vLine);
    }
    // getResourceName turns the int id into its full name, of the form package:id/entry, so the
    // message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
