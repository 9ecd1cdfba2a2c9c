/*
 * Binds the activity_lamp layout to eight typed fields: two check boxes, two text views, one image
 * view and three relative layouts. Each inflate overload inflates the layout and delegates to
 * bind. bind resolves the children one at a time in a fixed order. It either builds the binding or
 * throws a NullPointerException naming the first id it could not resolve. Fields are final and set
 * once, so a binding always refers to the tree it was built from.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityLampBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alarmLampAutoTv;

  @NonNull
  public final CheckBox cbAlarmLamp;

  @NonNull
  public final CheckBox cbLamp;

  @NonNull
  public final ImageView imgLampTimeRight;

  @NonNull
  public final RelativeLayout rlAlarmLamp;

  @NonNull
  public final RelativeLayout rlLamp;

  @NonNull
  public final RelativeLayout rlLampTime;

  @NonNull
  public final TextView tvLampTime;

  /**
   * Private, so bind is the only path that creates an instance, and it passes only non-null views.
   */
  private ActivityLampBinding(@NonNull LinearLayout rootView, @NonNull TextView alarmLampAutoTv,
      @NonNull CheckBox cbAlarmLamp, @NonNull CheckBox cbLamp, @NonNull ImageView imgLampTimeRight,
      @NonNull RelativeLayout rlAlarmLamp, @NonNull RelativeLayout rlLamp,
      @NonNull RelativeLayout rlLampTime, @NonNull TextView tvLampTime) {
    this.rootView = rootView;
    this.alarmLampAutoTv = alarmLampAutoTv;
    this.cbAlarmLamp = cbAlarmLamp;
    this.cbLamp = cbLamp;
    this.imgLampTimeRight = imgLampTimeRight;
    this.rlAlarmLamp = rlAlarmLamp;
    this.rlLamp = rlLamp;
    this.rlLampTime = rlLampTime;
    this.tvLampTime = tvLampTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLampBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached below, and only when the
    // caller asks.
    View root = inflater.inflate(R.layout.activity_lamp, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLampBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can report exactly which view was
    // absent.
    int id;
    missingId: {
      // Lookups run in declaration order. When several ids are absent, only the first one in this
      // sequence is reported.
      id = R.id.alarm_lamp_auto_tv;
      // A view with this id but of a different class fails with ClassCastException at this
      // assignment, not with the missing-id error.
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

      id = R.id.imgLampTimeRight;
      ImageView imgLampTimeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLampTimeRight == null) {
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

      id = R.id.rlLampTime;
      RelativeLayout rlLampTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLampTime == null) {
        break missingId;
      }

      id = R.id.tv_LampTime;
      TextView tvLampTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLampTime == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ActivityLampBinding((LinearLayout) rootView, alarmLampAutoTv, cbAlarmLamp, cbLamp,
          imgLampTimeRight, rlAlarmLamp, rlLamp, rlLampTime, tvLampTime);
    }
    // Converts the numeric id to its resource name, so the message points at an entry such as
    // tv_LampTime rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
