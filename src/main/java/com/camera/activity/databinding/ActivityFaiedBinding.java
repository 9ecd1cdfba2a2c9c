/*
 * Binds the activity_faied layout, a ConstraintLayout root with two buttons, two text views and an
 * included title bar. inflate produces the root, and bind looks up the five required views by id.
 * It constructs the instance only when all of them exist and otherwise throws with the missing
 * view's name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityFaiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button againBtn;

  @NonNull
  public final TextView againTv;

  @NonNull
  public final Button checkMoreBtn;

  @NonNull
  public final TextView checkMoreTv;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Only bind calls this constructor, after each argument has passed its null check.
   */
  private ActivityFaiedBinding(@NonNull ConstraintLayout rootView, @NonNull Button againBtn,
      @NonNull TextView againTv, @NonNull Button checkMoreBtn, @NonNull TextView checkMoreTv,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.againBtn = againBtn;
    this.againTv = againTv;
    this.checkMoreBtn = checkMoreBtn;
    this.checkMoreTv = checkMoreTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaiedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is always this layout's own root view, and the parent,
    // when given, just shapes its layout params.
    View root = inflater.inflate(R.layout.activity_faied, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaiedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break reports the first missing view; if again_btn exists
    // but again_tv does not, the message names again_tv and check_more_btn is never searched.
    missingId: {
      id = R.id.again_btn;
      Button againBtn = ViewBindings.findChildViewById(rootView, id);
      if (againBtn == null) {
        break missingId;
      }

      id = R.id.again_tv;
      TextView againTv = ViewBindings.findChildViewById(rootView, id);
      if (againTv == null) {
        break missingId;
      }

      id = R.id.check_more_btn;
      Button checkMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (checkMoreBtn == null) {
        break missingId;
      }

      id = R.id.check_more_tv;
      TextView checkMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (checkMoreTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The cast needs the root of activity_faied to be a ConstraintLayout.
      return new ActivityFaiedBinding((ConstraintLayout) rootView, againBtn, againTv, checkMoreBtn,
          checkMoreTv, binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
