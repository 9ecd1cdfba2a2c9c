/*
 * Wraps the activity_register layout in an object that holds the root LinearLayout and one final
 * reference to each of its twenty-two required child views. Callers either call inflate, which
 * builds the view tree and passes it to bind, or call bind directly on a tree they already have.
 * bind looks up every child by id in a fixed order and builds the object only when all of them are
 * present; otherwise it throws, naming the first id it could not find. The private constructor
 * sets the references once, so an instance stays tied to that single view tree.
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

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout; getRoot returns it, and every
   * public field below is found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is filled from the layout id made of the same words, e.g. id btn_send_code fills
   * btnSendCode and edPassword_01 fills edPassword01; bind fixes this mapping.
   */
  @NonNull
  public final Button btnRegister;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView cityNameTv;

  @NonNull
  public final LinearLayout codeLl;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ClearEditText edPassword01;

  @NonNull
  public final ClearEditText edPassword02;

  @NonNull
  public final ClearEditText edUserName;

  @NonNull
  public final ClearEditText edtCode;

  @NonNull
  public final ImageView imgLampRight;

  @NonNull
  public final ImageView imgVisible01;

  @NonNull
  public final ImageView imgVisible02;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final LinearLayout llPass;

  @NonNull
  public final TextView ppTv;

  @NonNull
  public final CheckBox privacyCk;

  @NonNull
  public final RelativeLayout privacyLl;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvNameTip;

  @NonNull
  public final TextView tvRegisterMode;

  @NonNull
  public final TextView tvRegisterTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull Button btnSendCode, @NonNull TextView cityNameTv, @NonNull LinearLayout codeLl,
      @NonNull TextView codeTv, @NonNull ClearEditText edPassword01,
      @NonNull ClearEditText edPassword02, @NonNull ClearEditText edUserName,
      @NonNull ClearEditText edtCode, @NonNull ImageView imgLampRight,
      @NonNull ImageView imgVisible01, @NonNull ImageView imgVisible02,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llLoginEd, @NonNull LinearLayout llPass,
      @NonNull TextView ppTv, @NonNull CheckBox privacyCk, @NonNull RelativeLayout privacyLl,
      @NonNull TextView tvLoginTip, @NonNull TextView tvNameTip, @NonNull TextView tvRegisterMode,
      @NonNull TextView tvRegisterTip) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.btnSendCode = btnSendCode;
    this.cityNameTv = cityNameTv;
    this.codeLl = codeLl;
    this.codeTv = codeTv;
    this.edPassword01 = edPassword01;
    this.edPassword02 = edPassword02;
    this.edUserName = edUserName;
    this.edtCode = edtCode;
    this.imgLampRight = imgLampRight;
    this.imgVisible01 = imgVisible01;
    this.imgVisible02 = imgVisible02;
    this.llCode = llCode;
    this.llLoginEd = llLoginEd;
    this.llPass = llPass;
    this.ppTv = ppTv;
    this.privacyCk = privacyCk;
    this.privacyLl = privacyLl;
    this.tvLoginTip = tvLoginTip;
    this.tvNameTip = tvNameTip;
    this.tvRegisterMode = tvRegisterMode;
    this.tvRegisterTip = tvRegisterTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no parent-derived layout params and
    // the caller must place it in the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent to build the root's layout params
    // without attaching it; the attach is done separately below so that it follows attachToParent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path after it, skipping the
    // constructor. Only the first missing view in lookup order is reported. For example, if
    // btn_send_code is absent, btnRegister is found, id is set to R.id.btn_send_code, that lookup
    // returns null, and the error names btn_send_code even if later views are missing too.
    missingId: {
      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.cityName_tv;
      TextView cityNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cityNameTv == null) {
        break missingId;
      }

      id = R.id.code_ll;
      LinearLayout codeLl = ViewBindings.findChildViewById(rootView, id);
      if (codeLl == null) {
        break missingId;
      }

      id = R.id.code_tv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.edPassword_01;
      ClearEditText edPassword01 = ViewBindings.findChildViewById(rootView, id);
      if (edPassword01 == null) {
        break missingId;
      }

      id = R.id.edPassword_02;
      ClearEditText edPassword02 = ViewBindings.findChildViewById(rootView, id);
      if (edPassword02 == null) {
        break missingId;
      }

      id = R.id.edUserName;
      ClearEditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.edt_code;
      ClearEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.imgLampRight;
      ImageView imgLampRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLampRight == null) {
        break missingId;
      }

      id = R.id.img_visible_01;
      ImageView imgVisible01 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible01 == null) {
        break missingId;
      }

      id = R.id.img_visible_02;
      ImageView imgVisible02 = ViewBindings.findChildViewById(rootView, id);
      if (imgVisible02 == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.ll_pass;
      LinearLayout llPass = ViewBindings.findChildViewById(rootView, id);
      if (llPass == null) {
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

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_name_tip;
      TextView tvNameTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTip == null) {
        break missingId;
      }

      id = R.id.tv_register_mode;
      TextView tvRegisterMode = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterMode == null) {
        break missingId;
      }

      id = R.id.tv_register_tip;
      TextView tvRegisterTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; another root type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, btnSendCode,
          cityNameTv, codeLl, codeTv, edPassword01, edPassword02, edUserName, edtCode, imgLampRight,
          imgVisible01, imgVisible02, llCode, llLoginEd, llPass, ppTv, privacyCk, privacyLl,
          tvLoginTip, tvNameTip, tvRegisterMode, tvRegisterTip);
    }
    // Reached only by a break, with id still holding the failed lookup; getResourceName turns it
    // into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
