/*
 * Binds the dialog_alarm_seekbar_time layout: a LinearLayout root with two seek bars, a button and
 * a text view. inflate creates the tree, optionally attaches it, and passes it to bind. bind finds
 * every child by ID and stops at the first one that is absent, so every public field is non-null
 * once an instance exists.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogAlarmSeekbarTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar endProgress;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final SeekBar startProgress;

  @NonNull
  public final TextView time;

  private DialogAlarmSeekbarTimeBinding(@NonNull LinearLayout rootView,
      @NonNull SeekBar endProgress, @NonNull Button okBtn, @NonNull SeekBar startProgress,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.endProgress = endProgress;
    this.okBtn = okBtn;
    this.startProgress = startProgress;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmSeekbarTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmSeekbarTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_alarm_seekbar_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmSeekbarTimeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order end_progress, ok_btn, start_progress, time. If ok_btn and time were
    // both missing, the exception would name only ok_btn, since the block exits at the first null.
    missingId: {
      id = R.id.end_progress;
      SeekBar endProgress = ViewBindings.findChildViewById(rootView, id);
      if (endProgress == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.start_progress;
      SeekBar startProgress = ViewBindings.findChildViewById(rootView, id);
      if (startProgress == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout; bind does not check
      // the root's type beforehand.
      return new DialogAlarmSeekbarTimeBinding((LinearLayout) rootView, endProgress, okBtn,
          startProgress, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
