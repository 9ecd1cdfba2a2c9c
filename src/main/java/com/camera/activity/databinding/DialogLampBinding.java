/*
 * Binds the dialog_lamp layout, rooted in a ConstraintLayout, to an object with twelve public
 * final fields: checkboxes, text views, images, relative layouts and a button found under the
 * root. The two inflate overloads create the tree and route it through bind. bind checks every id
 * in a fixed order and either returns a fully filled binding or throws, naming the first id it
 * could not find. The fields are final and set only in the private constructor, so code holding a
 * binding can read any field without a null check.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogLampBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmLampAutoTv;

  @NonNull
  public final CheckBox cbAlarmLamp;

  @NonNull
  public final CheckBox cbLamp;

  @NonNull
  public final ImageView endTimeRightImg;

  @NonNull
  public final RelativeLayout endTimeRl;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final RelativeLayout rlAlarmLamp;

  @NonNull
  public final RelativeLayout rlLamp;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView startTimeRightImg;

  @NonNull
  public final RelativeLayout startTimeRl;

  @NonNull
  public final TextView startTimeTv;

  private DialogLampBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmLampAutoTv, @NonNull CheckBox cbAlarmLamp, @NonNull CheckBox cbLamp,
      @NonNull ImageView endTimeRightImg, @NonNull RelativeLayout endTimeRl,
      @NonNull TextView endTimeTv, @NonNull RelativeLayout rlAlarmLamp,
      @NonNull RelativeLayout rlLamp, @NonNull Button saveBtn,
      @NonNull ImageView startTimeRightImg, @NonNull RelativeLayout startTimeRl,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.alarmLampAutoTv = alarmLampAutoTv;
    this.cbAlarmLamp = cbAlarmLamp;
    this.cbLamp = cbLamp;
    this.endTimeRightImg = endTimeRightImg;
    this.endTimeRl = endTimeRl;
    this.endTimeTv = endTimeTv;
    this.rlAlarmLamp = rlAlarmLamp;
    this.rlLamp = rlLamp;
    this.saveBtn = saveBtn;
    this.startTimeRightImg = startTimeRightImg;
    this.startTimeRl = startTimeRl;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the returned root has no container layout parameters until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, and attaching is done separately below, so the value handed to
    // bind is the inflated root and not parent.
    View root = inflater.inflate(R.layout.dialog_lamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLampBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each check assigns id before the lookup, so a break leaves id naming the view that failed.
    // If cb_lamp is missing, alarm_lamp_auto_tv and cb_alarm_lamp pass, id is R.id.cb_lamp, and
    // the exception names cb_lamp.
    missingId: {
      id = R.id.alarm_lamp_auto_tv;
      TextView alarmLampAutoTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmLampAutoTv == null) {
        break missingId;
      }

      id = R.id.cb_alarm_lamp;
      CheckBox cbAlarmLamp = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarmLamp == null) {
        break missingId;
      }

      id = R.id.cb_lamp;
      CheckBox cbLamp = ViewBindings.findChildViewById(rootView, id);
      if (cbLamp == null) {
        break missingId;
      }

      id = R.id.end_time_right_img;
      ImageView endTimeRightImg = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRightImg == null) {
        break missingId;
      }

      id = R.id.end_time_rl;
      RelativeLayout endTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (endTimeRl == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.rlAlarmLamp;
      RelativeLayout rlAlarmLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmLamp == null) {
        break missingId;
      }

      id = R.id.rlLamp;
      RelativeLayout rlLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlLamp == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.start_time_right_img;
      ImageView startTimeRightImg = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRightImg == null) {
        break missingId;
      }

      id = R.id.start_time_rl;
      RelativeLayout startTimeRl = ViewBindings.findChildViewById(rootView, id);
      if (startTimeRl == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast still needs rootView to be a
      // ConstraintLayout.
      return new DialogLampBinding((ConstraintLayout) rootView, alarmLampAutoTv, cbAlarmLamp,
          cbLamp, endTimeRightImg, endTimeRl, endTimeTv, rlAlarmLamp, rlLamp, saveBtn,
          startTimeRightImg, startTimeRl, startTimeTv);
    }
    // Only reached via a break, so id here is always one of the ids above whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
