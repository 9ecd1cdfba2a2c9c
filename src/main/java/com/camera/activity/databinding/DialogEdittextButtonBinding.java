/*
 * Binds the dialog_edittext_button layout: a LinearLayout root with a title, cancel and OK
 * buttons, an inner LinearLayout and a ClearEditText. inflate loads the tree, and bind finds five
 * child IDs, then reuses the root for the root field. Any absent child stops bind with a
 * NullPointerException carrying its resource name.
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

public final class DialogEdittextButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final LinearLayout loginDiv;

  /**
   * The lookup result is cast to ClearEditText, so the layout must declare that class for
   * name_edt; any other view class under that ID would throw ClassCastException when bind assigns
   * it.
   */
  @NonNull
  public final ClearEditText nameEdt;

  @NonNull
  public final Button okBtn;

  /**
   * Same object as rootView, also exposed as a public field.
   */
  @NonNull
  public final LinearLayout root;

  private DialogEdittextButtonBinding(@NonNull LinearLayout rootView, @NonNull Button cancleBtn,
      @NonNull TextView dialogTitleTv, @NonNull LinearLayout loginDiv,
      @NonNull ClearEditText nameEdt, @NonNull Button okBtn, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.loginDiv = loginDiv;
    this.nameEdt = nameEdt;
    this.okBtn = okBtn;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEdittextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEdittextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edittext_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEdittextButtonBinding bind(@NonNull View rootView) {
    int id;
    // The first null among cancle_btn, dialog_title_tv, login_div, name_edt and ok_btn decides the
    // reported ID; the lookups after it are skipped.
    missingId: {
      id = R.id.cancle_btn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.login_div;
      LinearLayout loginDiv = ViewBindings.findChildViewById(rootView, id);
      if (loginDiv == null) {
        break missingId;
      }

      id = R.id.name_edt;
      ClearEditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      LinearLayout root = (LinearLayout) rootView;

      return new DialogEdittextButtonBinding((LinearLayout) rootView, cancleBtn, dialogTitleTv,
          loginDiv, nameEdt, okBtn, root);
    }
    // Turns the ID into its resource name for the message; if the ID is unknown to these
    // resources, getResourceName throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
