/*
 * Holds direct references to the views of the alarm type settings layout, so screen code can reach
 * each checkbox, row, tip text, status text, arrow image and the included title bar without
 * repeated lookups. Both inflate overloads create the layout and hand its root to bind. bind looks
 * up every required child by id in a fixed order and stops at the first one it cannot find,
 * throwing with that id's resource name. When all are present, bind passes them, together with a
 * binding for the nested title layout, to the private constructor, so an instance exists only with
 * every field filled.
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

/**
 * Every field is final and assigned once in the private constructor, which only bind calls;
 * inflate and bind are therefore the only ways to get an instance.
 */
public final class ActivityAlarmTypeSettingsBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout while building the constructor arguments, so a
   * root of any other type fails with a ClassCastException before the constructor runs.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the first id bind looks up, so if it and later views are all absent, its id is the one
   * named in the exception.
   */
  @NonNull
  public final CheckBox cbAlarm;

  /**
   * The cry, humanoid and sound groups each have a checkbox, a row layout and a tip text, while
   * the picture group has only a row and a tip; the binding only holds these views and attaches no
   * listeners or text.
   */
  @NonNull
  public final CheckBox cryCb;

  @NonNull
  public final RelativeLayout cryRl;

  @NonNull
  public final TextView cryTipTv;

  @NonNull
  public final TextView humanoidAlarmTipTv;

  @NonNull
  public final CheckBox humanoidCb;

  @NonNull
  public final RelativeLayout humanoidRl;

  /**
   * The humidity and temperature groups each have an arrow image, a row, a status text and a tip
   * text; their ids mix camelCase (humidityAlarmRight) and snake_case (humidity_alarm_rl), so use
   * the exact spelling shown in bind when searching the layout.
   */
  @NonNull
  public final ImageView humidityAlarmRight;

  @NonNull
  public final RelativeLayout humidityAlarmRl;

  @NonNull
  public final TextView humidityAlarmStatusTv;

  @NonNull
  public final TextView humidityAlarmTipTv;

  @NonNull
  public final TextView pictureAlarmTipTv;

  @NonNull
  public final RelativeLayout pictureRl;

  @NonNull
  public final CheckBox soundCb;

  @NonNull
  public final RelativeLayout soundRl;

  @NonNull
  public final TextView soundTipTv;

  @NonNull
  public final ImageView temperatureAlarmRight;

  @NonNull
  public final RelativeLayout temperatureAlarmRl;

  @NonNull
  public final TextView temperatureAlarmStatusTv;

  @NonNull
  public final TextView temperatureAlarmTipTv;

  /**
   * This second temperature group (temperatureRight, temperature_rl and so on) is separate from
   * the temperatureAlarm group above and is looked up after it.
   */
  @NonNull
  public final ImageView temperatureRight;

  @NonNull
  public final RelativeLayout temperatureRl;

  @NonNull
  public final TextView temperatureStatusTv;

  @NonNull
  public final TextView temperatureTipTv;

  /**
   * Holds a binding for the included title layout rather than a raw view, so the title bar's
   * children are reached through that binding's own fields.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleCl;

  /**
   * Stores the references exactly as bind found them, without null checks of its own; it relies on
   * bind having rejected any missing view before the call.
   */
  private ActivityAlarmTypeSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlarm,
      @NonNull CheckBox cryCb, @NonNull RelativeLayout cryRl, @NonNull TextView cryTipTv,
      @NonNull TextView humanoidAlarmTipTv, @NonNull CheckBox humanoidCb,
      @NonNull RelativeLayout humanoidRl, @NonNull ImageView humidityAlarmRight,
      @NonNull RelativeLayout humidityAlarmRl, @NonNull TextView humidityAlarmStatusTv,
      @NonNull TextView humidityAlarmTipTv, @NonNull TextView pictureAlarmTipTv,
      @NonNull RelativeLayout pictureRl, @NonNull CheckBox soundCb, @NonNull RelativeLayout soundRl,
      @NonNull TextView soundTipTv, @NonNull ImageView temperatureAlarmRight,
      @NonNull RelativeLayout temperatureAlarmRl, @NonNull TextView temperatureAlarmStatusTv,
      @NonNull TextView temperatureAlarmTipTv, @NonNull ImageView temperatureRight,
      @NonNull RelativeLayout temperatureRl, @NonNull TextView temperatureStatusTv,
      @NonNull TextView temperatureTipTv, @NonNull LayoutDefaultTitleBinding titleCl) {
    this.rootView = rootView;
    this.cbAlarm = cbAlarm;
    this.cryCb = cryCb;
    this.cryRl = cryRl;
    this.cryTipTv = cryTipTv;
    this.humanoidAlarmTipTv = humanoidAlarmTipTv;
    this.humanoidCb = humanoidCb;
    this.humanoidRl = humanoidRl;
    this.humidityAlarmRight = humidityAlarmRight;
    this.humidityAlarmRl = humidityAlarmRl;
    this.humidityAlarmStatusTv = humidityAlarmStatusTv;
    this.humidityAlarmTipTv = humidityAlarmTipTv;
    this.pictureAlarmTipTv = pictureAlarmTipTv;
    this.pictureRl = pictureRl;
    this.soundCb = soundCb;
    this.soundRl = soundRl;
    this.soundTipTv = soundTipTv;
    this.temperatureAlarmRight = temperatureAlarmRight;
    this.temperatureAlarmRl = temperatureAlarmRl;
    this.temperatureAlarmStatusTv = temperatureAlarmStatusTv;
    this.temperatureAlarmTipTv = temperatureAlarmTipTv;
    this.temperatureRight = temperatureRight;
    this.temperatureRl = temperatureRl;
    this.temperatureStatusTv = temperatureStatusTv;
    this.temperatureTipTv = temperatureTipTv;
    this.titleCl = titleCl;
  }

  /**
   * Returns the same view that bind received, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a parent and is attached nowhere;
   * the caller must add it to a view tree itself.
   */
  @NonNull
  public static ActivityAlarmTypeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build layout params for the root. Attaching it is a
   * separate, explicit addView step, so passing attachToParent true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityAlarmTypeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view, which avoids adding it twice
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_alarm_type_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing. rootView must be the root of this layout and contain all 25 child ids, or
   * the call throws.
   */
  @NonNull
  public static ActivityAlarmTypeSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. The code after the block runs only on a break, because the block's normal path
    // ends in return.
    missingId: {
      id = R.id.cb_alarm;
      // findChildViewById is generic, so its result is cast to CheckBox on assignment. A view of
      // the wrong type under this id therefore throws a ClassCastException instead of being
      // reported as missing.
      CheckBox cbAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbAlarm == null) {
        break missingId;
      }

      id = R.id.cry_cb;
      CheckBox cryCb = ViewBindings.findChildViewById(rootView, id);
      if (cryCb == null) {
        break missingId;
      }

      id = R.id.cry_rl;
      RelativeLayout cryRl = ViewBindings.findChildViewById(rootView, id);
      if (cryRl == null) {
        break missingId;
      }

      id = R.id.cry_tip_tv;
      TextView cryTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cryTipTv == null) {
        break missingId;
      }

      id = R.id.humanoid_alarm_tip_tv;
      TextView humanoidAlarmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (humanoidAlarmTipTv == null) {
        break missingId;
      }

      id = R.id.humanoid_cb;
      CheckBox humanoidCb = ViewBindings.findChildViewById(rootView, id);
      if (humanoidCb == null) {
        break missingId;
      }

      id = R.id.humanoid_rl;
      RelativeLayout humanoidRl = ViewBindings.findChildViewById(rootView, id);
      if (humanoidRl == null) {
        break missingId;
      }

      id = R.id.humidityAlarmRight;
      ImageView humidityAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlarmRight == null) {
        break missingId;
      }

      id = R.id.humidity_alarm_rl;
      RelativeLayout humidityAlarmRl = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlarmRl == null) {
        break missingId;
      }

      id = R.id.humidity_alarm_status_tv;
      TextView humidityAlarmStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlarmStatusTv == null) {
        break missingId;
      }

      id = R.id.humidity_alarm_tip_tv;
      TextView humidityAlarmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (humidityAlarmTipTv == null) {
        break missingId;
      }

      id = R.id.picture_alarm_tip_tv;
      TextView pictureAlarmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureAlarmTipTv == null) {
        break missingId;
      }

      id = R.id.picture_rl;
      RelativeLayout pictureRl = ViewBindings.findChildViewById(rootView, id);
      if (pictureRl == null) {
        break missingId;
      }

      id = R.id.sound_cb;
      CheckBox soundCb = ViewBindings.findChildViewById(rootView, id);
      if (soundCb == null) {
        break missingId;
      }

      id = R.id.sound_rl;
      RelativeLayout soundRl = ViewBindings.findChildViewById(rootView, id);
      if (soundRl == null) {
        break missingId;
      }

      id = R.id.sound_tip_tv;
      TextView soundTipTv = ViewBindings.findChildViewById(rootView, id);
      if (soundTipTv == null) {
        break missingId;
      }

      id = R.id.temperatureAlarmRight;
      ImageView temperatureAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmRight == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_rl;
      RelativeLayout temperatureAlarmRl = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmRl == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_status_tv;
      TextView temperatureAlarmStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmStatusTv == null) {
        break missingId;
      }

      id = R.id.temperature_alarm_tip_tv;
      TextView temperatureAlarmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureAlarmTipTv == null) {
        break missingId;
      }

      id = R.id.temperatureRight;
      ImageView temperatureRight = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRight == null) {
        break missingId;
      }

      id = R.id.temperature_rl;
      RelativeLayout temperatureRl = ViewBindings.findChildViewById(rootView, id);
      if (temperatureRl == null) {
        break missingId;
      }

      id = R.id.temperature_status_tv;
      TextView temperatureStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureStatusTv == null) {
        break missingId;
      }

      id = R.id.temperature_tip_tv;
      TextView temperatureTipTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureTipTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      // Looked up as a plain View because it is the root of an included layout, then wrapped by
      // that layout's own bind.
      View titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method unchanged, since
      // nothing here catches it.
      LayoutDefaultTitleBinding binding_titleCl = LayoutDefaultTitleBinding.bind(titleCl);

      return new ActivityAlarmTypeSettingsBinding((LinearLayout) rootView, cbAlarm, cryCb, cryRl,
          cryTipTv, humanoidAlarmTipTv, humanoidCb, humanoidRl, humidityAlarmRight, humidityAlarmRl,
          humidityAlarmStatusTv, humidityAlarmTipTv, pictureAlarmTipTv, pictureRl, soundCb, soundRl,
          soundTipTv, temperatureAlarmRight, temperatureAlarmRl, temperatureAlarmStatusTv,
          temperatureAlarmTipTv, temperatureRight, temperatureRl, temperatureStatusTv,
          temperatureTipTv, binding_titleCl);
    }
    // Converts the numeric id into its full resource name; for example, a missing sound_cb yields
    // a name in the package:id/sound_cb form, so the message names the view instead of printing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name. NullPointerException is unchecked, so
    // callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
