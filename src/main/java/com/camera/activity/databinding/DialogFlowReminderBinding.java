/*
 * Binds the dialog_flow_reminder layout, whose root is a ConstraintLayout, to an object with one
 * final field per required child, including a RecyclerView and a Button. inflate creates the tree
 * and delegates to bind, which checks the four children in turn and throws if any is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogFlowReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final Button toUpBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView viewList;

  private DialogFlowReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImg, @NonNull Button toUpBtn, @NonNull TextView tvTitle,
      @NonNull RecyclerView viewList) {
    this.rootView = rootView;
    this.closeImg = closeImg;
    this.toUpBtn = toUpBtn;
    this.tvTitle = tvTitle;
    this.viewList = viewList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFlowReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root without container layout parameters, so the caller
    // adds it to a dialog or window afterward.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFlowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_flow_reminder, parent, false);
    // The view is added by hand only after inflation so that root, not parent, flows into bind;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFlowReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run close_img, toUp_btn, tv_title, then view_list. A missing toUp_btn, for
    // example, stops at the second check with id left at R.id.toUp_btn, and that is the id the
    // exception below names.
    missingId: {
      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.toUp_btn;
      Button toUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (toUpBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_list;
      RecyclerView viewList = ViewBindings.findChildViewById(rootView, id);
      if (viewList == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with a ClassCastException.
      return new DialogFlowReminderBinding((ConstraintLayout) rootView, closeImg, toUpBtn, tvTitle,
          viewList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
