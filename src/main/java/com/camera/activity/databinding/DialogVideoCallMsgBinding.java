/*
 * Holds typed references to the views of the dialog_video_call_msg layout: a ConstraintLayout root
 * with three ImageViews and two TextViews. Callers either inflate the layout with an inflate
 * overload or wrap a tree that is already inflated with bind. Both paths end in bind, which finds
 * every required id and only then calls the private constructor. If an id is absent, bind throws a
 * NullPointerException that names it, so a returned binding has every field set.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogVideoCallMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callImg;

  @NonNull
  public final ImageView hangUpImg;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final ImageView videoImg;

  private DialogVideoCallMsgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView callImg,
      @NonNull ImageView hangUpImg, @NonNull TextView nameTv, @NonNull TextView tipTv,
      @NonNull ImageView videoImg) {
    this.rootView = rootView;
    this.callImg = callImg;
    this.hangUpImg = hangUpImg;
    this.nameTv = nameTv;
    this.tipTv = tipTv;
    this.videoImg = videoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoCallMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoCallMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without
    // attaching the root. Attaching is a separate step below. parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_video_call_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoCallMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported. For example, if
      // both name_tv and video_img are missing, the message names name_tv.
      id = R.id.call_img;
      ImageView callImg = ViewBindings.findChildViewById(rootView, id);
      if (callImg == null) {
        break missingId;
      }

      id = R.id.hang_up_img;
      ImageView hangUpImg = ViewBindings.findChildViewById(rootView, id);
      if (hangUpImg == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.video_img;
      ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
      if (videoImg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is given the root of a different layout.
      return new DialogVideoCallMsgBinding((ConstraintLayout) rootView, callImg, hangUpImg, nameTv,
          tipTv, videoImg);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
