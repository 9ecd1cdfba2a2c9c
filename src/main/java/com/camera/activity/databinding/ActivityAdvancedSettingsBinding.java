/*
 * Holds typed references to the views of the advanced-settings layout so callers can reach them
 * without looking each one up. Either inflate method builds the view tree from
 * R.layout.activity_advanced_settings and hands its root to bind. bind finds every required child
 * by ID in a fixed order and passes them all to the private constructor. If any child is absent,
 * bind stops at the first gap and throws, so an instance exists only when every view was found.
 * All fields are final and set once, so an instance keeps pointing at the tree it was bound to.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Meets the ViewBinding contract by returning from getRoot the ConstraintLayout that bind
 * received.
 */
public final class ActivityAdvancedSettingsBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed through getRoot; it is the same object
   * stored in rootCl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a caller needing subclass behaviour must cast it.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final RelativeLayout cameraOrientationRl;

  @NonNull
  public final TextView cameraOrientationStatusTv;

  @NonNull
  public final TextView cameraOrientationTipTv;

  @NonNull
  public final TextView cameraOsdTipTv;

  @NonNull
  public final CheckBox cbLed;

  @NonNull
  public final CheckBox cbMobileTrace;

  @NonNull
  public final CheckBox cbOsd;

  @NonNull
  public final CheckBox cbSleepMode;

  @NonNull
  public final CheckBox cbUpload;

  @NonNull
  public final ImageView imgAlarmRingRight;

  @NonNull
  public final ImageView imgLampRight;

  @NonNull
  public final ImageView imgLcdRight;

  @NonNull
  public final ImageView imgLockRight;

  @NonNull
  public final ImageView imgMic;

  @NonNull
  public final ImageView imgNVR;

  @NonNull
  public final ImageView imgSeason;

  @NonNull
  public final TextView lcdTipTv;

  @NonNull
  public final RelativeLayout ledRl;

  @NonNull
  public final TextView ledTipTv;

  @NonNull
  public final TextView lockTipTv;

  @NonNull
  public final TextView micTipTv;

  @NonNull
  public final RelativeLayout offLineRl;

  @NonNull
  public final CheckBox offlineCb;

  @NonNull
  public final RelativeLayout rlLamp;

  @NonNull
  public final RelativeLayout rlLcd;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlMic;

  @NonNull
  public final RelativeLayout rlMobileTrace;

  @NonNull
  public final RelativeLayout rlNVR;

  @NonNull
  public final RelativeLayout rlOsd;

  @NonNull
  public final RelativeLayout rlSeason;

  @NonNull
  public final RelativeLayout rlSleepMode;

  @NonNull
  public final RelativeLayout rlSound;

  @NonNull
  public final RelativeLayout rlUpload;

  /**
   * Not looked up by ID: bind casts the root view itself into this field, so it is the same object
   * as rootView but public.
   */
  @NonNull
  public final ConstraintLayout rootCl;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView seasonTipTv;

  @NonNull
  public final TextView sleepTipTv;

  @NonNull
  public final TextView soundTipTv;

  /**
   * A nested binding over the included title view rather than the view itself, built in bind by
   * LayoutDefaultTitleBinding.bind; the title's children are reached through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleCl;

  @NonNull
  public final TextView traceTipTv;

  @NonNull
  public final TextView tvLamp;

  @NonNull
  public final TextView tvLcd;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvMicValue;

  @NonNull
  public final TextView tvNVR;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSoundValue;

  @NonNull
  public final TextView uploadTipTv;

  @NonNull
  public final TextView uploadTv;

  @NonNull
  public final ImageView versionRightImg;

  private ActivityAdvancedSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull RelativeLayout cameraOrientationRl,
      @NonNull TextView cameraOrientationStatusTv, @NonNull TextView cameraOrientationTipTv,
      @NonNull TextView cameraOsdTipTv, @NonNull CheckBox cbLed, @NonNull CheckBox cbMobileTrace,
      @NonNull CheckBox cbOsd, @NonNull CheckBox cbSleepMode, @NonNull CheckBox cbUpload,
      @NonNull ImageView imgAlarmRingRight, @NonNull ImageView imgLampRight,
      @NonNull ImageView imgLcdRight, @NonNull ImageView imgLockRight, @NonNull ImageView imgMic,
      @NonNull ImageView imgNVR, @NonNull ImageView imgSeason, @NonNull TextView lcdTipTv,
      @NonNull RelativeLayout ledRl, @NonNull TextView ledTipTv, @NonNull TextView lockTipTv,
      @NonNull TextView micTipTv, @NonNull RelativeLayout offLineRl, @NonNull CheckBox offlineCb,
      @NonNull RelativeLayout rlLamp, @NonNull RelativeLayout rlLcd, @NonNull RelativeLayout rlLock,
      @NonNull RelativeLayout rlMic, @NonNull RelativeLayout rlMobileTrace,
      @NonNull RelativeLayout rlNVR, @NonNull RelativeLayout rlOsd, @NonNull RelativeLayout rlSeason,
      @NonNull RelativeLayout rlSleepMode, @NonNull RelativeLayout rlSound,
      @NonNull RelativeLayout rlUpload, @NonNull ConstraintLayout rootCl,
      @NonNull ScrollView scrollView, @NonNull TextView seasonTipTv, @NonNull TextView sleepTipTv,
      @NonNull TextView soundTipTv, @NonNull LayoutDefaultTitleBinding titleCl,
      @NonNull TextView traceTipTv, @NonNull TextView tvLamp, @NonNull TextView tvLcd,
      @NonNull TextView tvLock, @NonNull TextView tvMicValue, @NonNull TextView tvNVR,
      @NonNull TextView tvSeason, @NonNull TextView tvSoundValue, @NonNull TextView uploadTipTv,
      @NonNull TextView uploadTv, @NonNull ImageView versionRightImg) {
    // Each argument must land in the field of the same name; many share a type, so swapping two of
    // them would still compile and silently point fields at the wrong views.
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.cameraOrientationRl = cameraOrientationRl;
    this.cameraOrientationStatusTv = cameraOrientationStatusTv;
    this.cameraOrientationTipTv = cameraOrientationTipTv;
    this.cameraOsdTipTv = cameraOsdTipTv;
    this.cbLed = cbLed;
    this.cbMobileTrace = cbMobileTrace;
    this.cbOsd = cbOsd;
    this.cbSleepMode = cbSleepMode;
    this.cbUpload = cbUpload;
    this.imgAlarmRingRight = imgAlarmRingRight;
    this.imgLampRight = imgLampRight;
    this.imgLcdRight = imgLcdRight;
    this.imgLockRight = imgLockRight;
    this.imgMic = imgMic;
    this.imgNVR = imgNVR;
    this.imgSeason = imgSeason;
    this.lcdTipTv = lcdTipTv;
    this.ledRl = ledRl;
    this.ledTipTv = ledTipTv;
    this.lockTipTv = lockTipTv;
    this.micTipTv = micTipTv;
    this.offLineRl = offLineRl;
    this.offlineCb = offlineCb;
    this.rlLamp = rlLamp;
    this.rlLcd = rlLcd;
    this.rlLock = rlLock;
    this.rlMic = rlMic;
    this.rlMobileTrace = rlMobileTrace;
    this.rlNVR = rlNVR;
    this.rlOsd = rlOsd;
    this.rlSeason = rlSeason;
    this.rlSleepMode = rlSleepMode;
    this.rlSound = rlSound;
    this.rlUpload = rlUpload;
    this.rootCl = rootCl;
    this.scrollView = scrollView;
    this.seasonTipTv = seasonTipTv;
    this.sleepTipTv = sleepTipTv;
    this.soundTipTv = soundTipTv;
    this.titleCl = titleCl;
    this.traceTipTv = traceTipTv;
    this.tvLamp = tvLamp;
    this.tvLcd = tvLcd;
    this.tvLock = tvLock;
    this.tvMicValue = tvMicValue;
    this.tvNVR = tvNVR;
    this.tvSeason = tvSeason;
    this.tvSoundValue = tvSoundValue;
    this.uploadTipTv = uploadTipTv;
    this.uploadTv = uploadTv;
    this.versionRightImg = versionRightImg;
  }

  /**
   * Returns the ConstraintLayout that bind received, the top of everything this binding
   * references.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent, LayoutInflater has nothing to build
   * layout parameters from, so the root's layout_ attributes are not applied until the caller adds
   * the view to a container.
   */
  @NonNull
  public static ActivityAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while the inflater is always told not to attach, so the root's layout
    // parameters are created from the parent without adding it; attaching, when asked, is done by
    // the explicit addView. If attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_advanced_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so when a view is missing the root may already have been
    // added to parent at the moment the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedSettingsBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried, so when one fails and control leaves the
    // labeled block it still names the missing view for the error message.
    int id;
    // Every break missingId skips the constructor call and falls through to the throw below;
    // reaching the return means all lookups succeeded. Lookups stop at the first null, so if both
    // cb_led and rlLamp were absent, only cb_led would be reported.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup, in which case this first lookup already
      // fails.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.camera_orientation_rl;
      // The generic result is cast to the variable's declared type on assignment, so a view with
      // this ID but a different class fails with ClassCastException instead of reaching the null
      // check.
      RelativeLayout cameraOrientationRl = ViewBindings.findChildViewById(rootView, id);
      if (cameraOrientationRl == null) {
        break missingId;
      }

      id = R.id.camera_orientation_status_tv;
      TextView cameraOrientationStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraOrientationStatusTv == null) {
        break missingId;
      }

      id = R.id.camera_orientation_tip_tv;
      TextView cameraOrientationTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraOrientationTipTv == null) {
        break missingId;
      }

      id = R.id.camera_osd_tip_tv;
      TextView cameraOsdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraOsdTipTv == null) {
        break missingId;
      }

      id = R.id.cb_led;
      CheckBox cbLed = ViewBindings.findChildViewById(rootView, id);
      if (cbLed == null) {
        break missingId;
      }

      id = R.id.cb_mobile_trace;
      CheckBox cbMobileTrace = ViewBindings.findChildViewById(rootView, id);
      if (cbMobileTrace == null) {
        break missingId;
      }

      id = R.id.cb_osd;
      CheckBox cbOsd = ViewBindings.findChildViewById(rootView, id);
      if (cbOsd == null) {
        break missingId;
      }

      id = R.id.cb_sleep_mode;
      CheckBox cbSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (cbSleepMode == null) {
        break missingId;
      }

      // The resource ID is cb_Upload with a capital U while the field is cbUpload; the layout's ID
      // must keep that exact spelling for this reference to resolve.
      id = R.id.cb_Upload;
      CheckBox cbUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbUpload == null) {
        break missingId;
      }

      id = R.id.imgAlarmRingRight;
      ImageView imgAlarmRingRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmRingRight == null) {
        break missingId;
      }

      id = R.id.imgLampRight;
      ImageView imgLampRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLampRight == null) {
        break missingId;
      }

      id = R.id.imgLcdRight;
      ImageView imgLcdRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLcdRight == null) {
        break missingId;
      }

      id = R.id.imgLockRight;
      ImageView imgLockRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLockRight == null) {
        break missingId;
      }

      id = R.id.imgMic;
      ImageView imgMic = ViewBindings.findChildViewById(rootView, id);
      if (imgMic == null) {
        break missingId;
      }

      id = R.id.img_NVR;
      ImageView imgNVR = ViewBindings.findChildViewById(rootView, id);
      if (imgNVR == null) {
        break missingId;
      }

      id = R.id.img_season;
      ImageView imgSeason = ViewBindings.findChildViewById(rootView, id);
      if (imgSeason == null) {
        break missingId;
      }

      id = R.id.lcd_tip_tv;
      TextView lcdTipTv = ViewBindings.findChildViewById(rootView, id);
      if (lcdTipTv == null) {
        break missingId;
      }

      id = R.id.led_rl;
      RelativeLayout ledRl = ViewBindings.findChildViewById(rootView, id);
      if (ledRl == null) {
        break missingId;
      }

      id = R.id.led_tip_tv;
      TextView ledTipTv = ViewBindings.findChildViewById(rootView, id);
      if (ledTipTv == null) {
        break missingId;
      }

      id = R.id.lock_tip_tv;
      TextView lockTipTv = ViewBindings.findChildViewById(rootView, id);
      if (lockTipTv == null) {
        break missingId;
      }

      id = R.id.mic_tip_tv;
      TextView micTipTv = ViewBindings.findChildViewById(rootView, id);
      if (micTipTv == null) {
        break missingId;
      }

      id = R.id.offLineRl;
      RelativeLayout offLineRl = ViewBindings.findChildViewById(rootView, id);
      if (offLineRl == null) {
        break missingId;
      }

      id = R.id.offline_cb;
      CheckBox offlineCb = ViewBindings.findChildViewById(rootView, id);
      if (offlineCb == null) {
        break missingId;
      }

      id = R.id.rlLamp;
      RelativeLayout rlLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlLamp == null) {
        break missingId;
      }

      id = R.id.rlLcd;
      RelativeLayout rlLcd = ViewBindings.findChildViewById(rootView, id);
      if (rlLcd == null) {
        break missingId;
      }

      id = R.id.rlLock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rlMic;
      RelativeLayout rlMic = ViewBindings.findChildViewById(rootView, id);
      if (rlMic == null) {
        break missingId;
      }

      id = R.id.rlMobileTrace;
      RelativeLayout rlMobileTrace = ViewBindings.findChildViewById(rootView, id);
      if (rlMobileTrace == null) {
        break missingId;
      }

      id = R.id.rl_NVR;
      RelativeLayout rlNVR = ViewBindings.findChildViewById(rootView, id);
      if (rlNVR == null) {
        break missingId;
      }

      id = R.id.rlOsd;
      RelativeLayout rlOsd = ViewBindings.findChildViewById(rootView, id);
      if (rlOsd == null) {
        break missingId;
      }

      id = R.id.rl_season;
      RelativeLayout rlSeason = ViewBindings.findChildViewById(rootView, id);
      if (rlSeason == null) {
        break missingId;
      }

      id = R.id.rlSleepMode;
      RelativeLayout rlSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSleepMode == null) {
        break missingId;
      }

      id = R.id.rlSound;
      RelativeLayout rlSound = ViewBindings.findChildViewById(rootView, id);
      if (rlSound == null) {
        break missingId;
      }

      id = R.id.rlUpload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      // The root cannot be found by ID because findChildViewById skips it, so it is cast directly;
      // this throws ClassCastException if the layout's top element is not a ConstraintLayout,
      // before any of the remaining lookups run.
      ConstraintLayout rootCl = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.season_tip_tv;
      TextView seasonTipTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonTipTv == null) {
        break missingId;
      }

      id = R.id.sleep_tip_tv;
      TextView sleepTipTv = ViewBindings.findChildViewById(rootView, id);
      if (sleepTipTv == null) {
        break missingId;
      }

      id = R.id.sound_tip_tv;
      TextView soundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTipTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      // Fetched as a plain View because it is handed on to its own binding rather than stored.
      View titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }
      // Builds the nested binding for the title tree; any exception from that bind propagates out
      // of this method before later lookups such as trace_tip_tv run.
      LayoutDefaultTitleBinding binding_titleCl = LayoutDefaultTitleBinding.bind(titleCl);

      id = R.id.trace_tip_tv;
      TextView traceTipTv = ViewBindings.findChildViewById(rootView, id);
      if (traceTipTv == null) {
        break missingId;
      }

      id = R.id.tv_lamp;
      TextView tvLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLamp == null) {
        break missingId;
      }

      id = R.id.tv_lcd;
      TextView tvLcd = ViewBindings.findChildViewById(rootView, id);
      if (tvLcd == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_mic_value;
      TextView tvMicValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMicValue == null) {
        break missingId;
      }

      id = R.id.tv_NVR;
      TextView tvNVR = ViewBindings.findChildViewById(rootView, id);
      if (tvNVR == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_sound_value;
      TextView tvSoundValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSoundValue == null) {
        break missingId;
      }

      id = R.id.upload_tip_tv;
      TextView uploadTipTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTipTv == null) {
        break missingId;
      }

      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      id = R.id.version_right_img;
      ImageView versionRightImg = ViewBindings.findChildViewById(rootView, id);
      if (versionRightImg == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root is cast again here, and rootCl,
      // passed as a separate argument, refers to the same object.
      return new ActivityAdvancedSettingsBinding((ConstraintLayout) rootView, bottomView,
          cameraOrientationRl, cameraOrientationStatusTv, cameraOrientationTipTv, cameraOsdTipTv,
          cbLed, cbMobileTrace, cbOsd, cbSleepMode, cbUpload, imgAlarmRingRight, imgLampRight,
          imgLcdRight, imgLockRight, imgMic, imgNVR, imgSeason, lcdTipTv, ledRl, ledTipTv,
          lockTipTv, micTipTv, offLineRl, offlineCb, rlLamp, rlLcd, rlLock, rlMic, rlMobileTrace,
          rlNVR, rlOsd, rlSeason, rlSleepMode, rlSound, rlUpload, rootCl, scrollView, seasonTipTv,
          sleepTipTv, soundTipTv, binding_titleCl, traceTipTv, tvLamp, tvLcd, tvLock, tvMicValue,
          tvNVR, tvSeason, tvSoundValue, uploadTipTv, uploadTv, versionRightImg);
    }
    // getResourceName turns the numeric ID into its package:type/name form; it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a partly bound object;
    // the message carries the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
