/*
 * Holds typed references to the views of R.layout.activity_volume_set, whose root is a
 * LinearLayout. Either inflate overload builds the tree and hands its root to bind. bind looks up
 * eight ids in a fixed order and constructs the object only if all are present, otherwise it
 * throws a NullPointerException naming the first missing id. There is no nested title binding, so
 * every field is a plain view.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityVolumeSetBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlarmRingRight;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final TextView micTipTv;

  @NonNull
  public final RelativeLayout rlMic;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final TextView soundTipTv;

  @NonNull
  public final TextView tvMicValue;

  @NonNull
  public final TextView tvSoundValue;

  private ActivityVolumeSetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAlarmRingRight, @NonNull ImageView imgMic, @NonNull TextView micTipTv,
      @NonNull RelativeLayout rlMic, @NonNull RelativeLayout rlSound, @NonNull TextView soundTipTv,
      @NonNull TextView tvMicValue, @NonNull TextView tvSoundValue) {
    this.rootView = rootView;
    this.imgAlarmRingRight = imgAlarmRingRight;
    this.imgMic = imgMic;
    this.micTipTv = micTipTv;
    this.rlMic = rlMic;
    this.rlSound = rlSound;
    this.soundTipTv = soundTipTv;
    this.tvMicValue = tvMicValue;
    this.tvSoundValue = tvSoundValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree built without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_volume_set, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeSetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the view that was not found.
    missingId: {
      id = R.id.imgAlarmRingRight;
      ImageView imgAlarmRingRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmRingRight == null) {
        break missingId;
      }

      id = R.id.imgMic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.mic_tip_tv;
      TextView micTipTv = ViewBindings.findChildViewById(rootView, id);
      if (micTipTv == null) {
        break missingId;
      }

      id = R.id.rlMic;
      RelativeLayout rlMic = ViewBindings.findChildViewById(rootView, id);
      if (rlMic == null) {
        break missingId;
      }

      id = R.id.rlSound;
      RelativeLayout rlSound = ViewBindings.findChildViewById(rootView, id);
      if (rlSound == null) {
        break missingId;
      }

      // Ids are matched exactly as declared in the layout, so renaming one there without updating
      // this line makes the lookup return null and bind throw.
      id = R.id.soundTip_tv;
      TextView soundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTipTv == null) {
        break missingId;
      }

      id = R.id.tv_mic_value;
      TextView tvMicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMicValue == null) {
        break missingId;
      }

      id = R.id.tv_sound_value;
      TextView tvSoundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundValue == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; another root type throws
      // ClassCastException.
      return new ActivityVolumeSetBinding((LinearLayout) rootView, imgAlarmRingRight, imgMic,
          micTipTv, rlMic, rlSound, soundTipTv, tvMicValue, tvSoundValue);
    }
    // If only tv_sound_value is absent, all earlier lookups pass and the message names the
    // resource id/tv_sound_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
