/*
 * Holds typed references to the views of R.layout.activity_view_help: three buttons, a text view
 * and a nested title binding. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each id in order and either constructs the object or throws a NullPointerException
 * naming the first id it could not find.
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

/**
 * The constructor is private, so every instance comes from bind with all fields non-null.
 */
public final class ActivityViewHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backCameraListBtn;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final Button liveHelpBtn;

  @NonNull
  public final Button sendingEmailBtn;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityViewHelpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button backCameraListBtn, @NonNull TextView contentTv, @NonNull Button liveHelpBtn,
      @NonNull Button sendingEmailBtn, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.backCameraListBtn = backCameraListBtn;
    this.contentTv = contentTv;
    this.liveHelpBtn = liveHelpBtn;
    this.sendingEmailBtn = sendingEmailBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own top view and parent only supplies
    // layout params; if attachToParent is true, addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewHelpBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id, which the
    // code after the block turns into the exception message.
    missingId: {
      id = R.id.back_camera_list_btn;
      Button backCameraListBtn = ViewBindings.findChildViewById(rootView, id);
      if (backCameraListBtn == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.live_help_btn;
      Button liveHelpBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveHelpBtn == null) {
        break missingId;
      }

      id = R.id.sending_email_btn;
      Button sendingEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendingEmailBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is wrapped in its own LayoutDefaultTitleBinding, so callers reach the title's
      // inner views through titleLayout's fields.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityViewHelpBinding((ConstraintLayout) rootView, backCameraListBtn, contentTv,
          liveHelpBtn, sendingEmailBtn, binding_titleLayout);
    }
    // If only sending_email_btn is absent, the earlier lookups pass and the message ends with the
    // resource name id/sending_email_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
