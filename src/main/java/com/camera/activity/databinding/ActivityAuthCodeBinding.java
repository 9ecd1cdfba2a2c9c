/*
 * Binds the auth code screen's LinearLayout root to its reset button, a ClearEditText input, an
 * input container, a row layout and a text view. Both inflate overloads inflate the layout and
 * delegate to bind. bind looks up the five ids in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. Only a fully resolved layout reaches the private
 * constructor, so every public field is non-null for the binding's whole lifetime.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

/**
 * The constructor is private, so instances come only from inflate or bind, and the fields never
 * change after construction.
 */
public final class ActivityAuthCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetPass;

  /**
   * The assignment casts the lookup result to ClearEditText, so a plain EditText under edUserName
   * would throw a ClassCastException in bind.
   */
  @NonNull
  public final ClearEditText edUserName;

  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final RelativeLayout rlMoreQuestion;

  @NonNull
  public final TextView tvQuestion;

  private ActivityAuthCodeBinding(@NonNull LinearLayout rootView, @NonNull Button btnResetPass,
      @NonNull ClearEditText edUserName, @NonNull LinearLayout llLoginEd,
      @NonNull RelativeLayout rlMoreQuestion, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.btnResetPass = btnResetPass;
    this.edUserName = edUserName;
    this.llLoginEd = llLoginEd;
    this.rlMoreQuestion = rlMoreQuestion;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. When attachToParent is true, addView
   * runs separately and needs parent to be non-null.
   */
  @NonNull
  public static ActivityAuthCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of lookups decides which id is reported when several are missing; for example, if
   * llLoginEd and tvQuestion are both absent, only llLoginEd is named.
   */
  @NonNull
  public static ActivityAuthCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnResetPass;
      Button btnResetPass = ViewBindings.findChildViewById(rootView, id);
      if (btnResetPass == null) {
        break missingId;
      }

      id = R.id.edUserName;
      ClearEditText edUserName = ViewBindings.findChildViewById(rootView, id);
      if (edUserName == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.rlMoreQuestion;
      RelativeLayout rlMoreQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreQuestion == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // bind casts rootView to LinearLayout here, so a root of another type fails at this point
      // even when every child was found.
      return new ActivityAuthCodeBinding((LinearLayout) rootView, btnResetPass, edUserName,
          llLoginEd, rlMoreQuestion, tvQuestion);
    }
    // Turns the failing id into its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
