/*
 * Binds the dialog_chazuo_layout layout: a LinearLayout root with cancel and OK buttons, a title
 * TextView and a status ImageView. Between its four child lookups, bind takes the root itself as
 * the root field, so the instance exposes the root twice, through getRoot and through root.
 * inflate loads the tree and passes it to bind.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogChazuoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final Button okBtn;

  /**
   * Same object as rootView, reachable as a public field as well as through getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView statusImg;

  private DialogChazuoLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancleBtn,
      @NonNull TextView dialogTitleTv, @NonNull Button okBtn, @NonNull LinearLayout root,
      @NonNull ImageView statusImg) {
    this.rootView = rootView;
    this.cancleBtn = cancleBtn;
    this.dialogTitleTv = dialogTitleTv;
    this.okBtn = okBtn;
    this.root = root;
    this.statusImg = statusImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChazuoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChazuoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_chazuo_layout, parent, false);
    // Passing attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChazuoLayoutBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // Not a lookup, so it cannot trigger the missing-ID path; its place between ok_btn and
      // status_img does not change which ID gets reported.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.status_img;
      ImageView statusImg = ViewBindings.findChildViewById(rootView, id);
      if (statusImg == null) {
        break missingId;
      }

      // The root is cast twice, once above and once here, giving the same reference for rootView
      // and root.
      return new DialogChazuoLayoutBinding((LinearLayout) rootView, cancleBtn, dialogTitleTv, okBtn,
          root, statusImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
