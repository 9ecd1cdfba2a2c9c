/*
 * Gives typed access to the views of the activity_change_pass layout: a button, three
 * ClearEditText fields and the wrapped title layout. inflate builds the tree and passes it to
 * bind, which looks up the five ids in order, wraps title_layout in LayoutDefaultTitleBinding and
 * stores everything in a new instance, or throws NullPointerException naming the first id it could
 * not find.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityChangePassBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnInitPassword;

  @NonNull
  public final ClearEditText edPasswordNew01;

  @NonNull
  public final ClearEditText edPasswordNew02;

  @NonNull
  public final ClearEditText edPasswordOld;

  /**
   * A binding for the included title layout rather than a View, created in bind from the
   * title_layout view.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityChangePassBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnInitPassword, @NonNull ClearEditText edPasswordNew01,
      @NonNull ClearEditText edPasswordNew02, @NonNull ClearEditText edPasswordOld,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.btnInitPassword = btnInitPassword;
    this.edPasswordNew01 = edPasswordNew01;
    this.edPasswordNew02 = edPasswordNew02;
    this.edPasswordOld = edPasswordOld;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root rather than parent; attaching, when
    // requested, is done by the addView below, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_change_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id the error names: if both edPassword_new_01 and
      // edPassword_old are missing, the failure reports edPassword_new_01.
      id = R.id.btn_initPassword;
      Button btnInitPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnInitPassword == null) {
        break missingId;
      }

      id = R.id.edPassword_new_01;
      // The ClearEditText type comes from the variable, so a view with this id of another class
      // fails with ClassCastException instead of the missing-view error.
      ClearEditText edPasswordNew01 = ViewBindings.findChildViewById(rootView, id);
      if (edPasswordNew01 == null) {
        break missingId;
      }

      id = R.id.edPassword_new_02;
      ClearEditText edPasswordNew02 = ViewBindings.findChildViewById(rootView, id);
      if (edPasswordNew02 == null) {
        break missingId;
      }

      id = R.id.edPassword_old;
      ClearEditText edPasswordOld = ViewBindings.findChildViewById(rootView, id);
      if (edPasswordOld == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind is never given null.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivityChangePassBinding((LinearLayout) rootView, btnInitPassword, edPasswordNew01,
          edPasswordNew02, edPasswordOld, binding_titleLayout);
    }
    // id still holds the lookup that failed; its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
