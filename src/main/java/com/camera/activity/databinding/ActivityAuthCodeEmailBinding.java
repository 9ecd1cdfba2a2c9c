/*
 * Binds the email verification screen's LinearLayout root to its next and send-code buttons, two
 * ClearEditText inputs, two LinearLayout containers and a text view. The inflate overloads inflate
 * the layout and delegate to bind. bind resolves the seven ids in a fixed order, throws a
 * NullPointerException naming the first one absent, and otherwise builds the immutable binding.
 * Callers then read the public fields directly; nothing here sets text, listeners or visibility.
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

/**
 * Instances come only from inflate or bind, because the constructor is private; the fields are
 * final and never change after construction.
 */
public final class ActivityAuthCodeEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final ClearEditText edtCode;

  @NonNull
  public final ClearEditText edtMailInputEmail;

  /**
   * Uses the same R.id.llLoginEd constant as the auth code layout. The lookup only searches this
   * binding's root, so the two layouts do not interfere.
   */
  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final LinearLayout llSetMail;

  @NonNull
  public final TextView tvMail;

  private ActivityAuthCodeEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnSendCode, @NonNull ClearEditText edtCode,
      @NonNull ClearEditText edtMailInputEmail, @NonNull LinearLayout llLoginEd,
      @NonNull LinearLayout llSetMail, @NonNull TextView tvMail) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendCode = btnSendCode;
    this.edtCode = edtCode;
    this.edtMailInputEmail = edtMailInputEmail;
    this.llLoginEd = llLoginEd;
    this.llSetMail = llSetMail;
    this.tvMail = tvMail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only provides layout params during inflation. attachToParent true adds the view
   * with a separate addView call, which needs a non-null parent.
   */
  @NonNull
  public static ActivityAuthCodeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_code_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. Each lookup result is cast to its field's type, so a
   * view of the wrong class under a matching id throws a ClassCastException instead of the
   * missing-view exception.
   */
  @NonNull
  public static ActivityAuthCodeEmailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The seven lookups run in field order, from btnNext to tvMail. If, say, edt_code and tv_mail
    // are both absent, only edt_code is reported, since the block exits at the first miss.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edt_code;
      ClearEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_mail_input_email;
      ClearEditText edtMailInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtMailInputEmail == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.ll_set_mail;
      LinearLayout llSetMail = ViewBindings.findChildViewById(rootView, id);
      if (llSetMail == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout happens only here, after every child has been found.
      return new ActivityAuthCodeEmailBinding((LinearLayout) rootView, btnNext, btnSendCode,
          edtCode, edtMailInputEmail, llLoginEd, llSetMail, tvMail);
    }
    // Reached only through a break, with id still holding the lookup that failed, which is
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
