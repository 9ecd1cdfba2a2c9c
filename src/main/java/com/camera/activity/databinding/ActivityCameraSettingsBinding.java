/*
 * Binds the views of the activity_camera_settings layout to typed final fields, so callers reach
 * each child view without looking it up again. The inflate overloads build the view tree from the
 * layout resource, optionally add it to a parent, and pass it to bind. bind looks up each of the
 * 79 child ids in a fixed order. If every lookup finds a view, it builds the binding through the
 * private constructor; otherwise it throws, naming the first id it could not find. An instance
 * holds the same views for its whole life, and getRoot hands back the top LinearLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityCameraSettingsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same view that bind received and cast to
   * LinearLayout, so every public field below is a view inside this tree.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null on every instance, because bind calls the constructor only after all 79 lookups have
   * returned a view; the same holds for every public field that follows. This is the only Button
   * field.
   */
  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView cameraInfo;

  @NonNull
  public final TextView cameraVersion;

  /**
   * The five CheckBox fields, cbLed through cbVocie, keep the concrete CheckBox type, so callers
   * can read or change their checked state without casting.
   */
  @NonNull
  public final CheckBox cbLed;

  @NonNull
  public final CheckBox cbOsd;

  @NonNull
  public final CheckBox cbSleepMode;

  @NonNull
  public final CheckBox cbUpload;

  @NonNull
  public final CheckBox cbVocie;

  @NonNull
  public final ImageView imgAccountRight;

  @NonNull
  public final ImageView imgAlarmRight;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgCameraRight;

  @NonNull
  public final ImageView imgChangeWifiRight;

  @NonNull
  public final ImageView imgCloudVideoRight;

  @NonNull
  public final ImageView imgDayNight;

  @NonNull
  public final ImageView imgDeviceVerion;

  @NonNull
  public final ImageView imgFormatSDRight;

  @NonNull
  public final ImageView imgLampRight;

  @NonNull
  public final ImageView imgLockRight;

  @NonNull
  public final ImageView imgNVR;

  @NonNull
  public final ImageView imgOrientationRight;

  @NonNull
  public final ImageView imgSeason;

  @NonNull
  public final ImageView imgSetVolume;

  @NonNull
  public final ImageView imgSongListRight;

  @NonNull
  public final ImageView imgSynTimeZone;

  @NonNull
  public final ImageView imgTerminalRight;

  @NonNull
  public final ImageView imgVideoRight;

  @NonNull
  public final ImageView imgWordModeRight;

  @NonNull
  public final ImageView newImg;

  @NonNull
  public final ImageView newVersionImg;

  @NonNull
  public final ImageView phoneCardImg;

  /**
   * A RelativeLayout container; phoneCardImg and phoneCardTv are separate fields that bind finds
   * by searching from the root, not by searching inside this container.
   */
  @NonNull
  public final RelativeLayout phoneCardRl;

  @NonNull
  public final TextView phoneCardTv;

  /**
   * The only ProgressBar field; it is bound like every other view and gets no special setup here.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlAlarm;

  @NonNull
  public final RelativeLayout rlCamera;

  @NonNull
  public final RelativeLayout rlChangeWifi;

  @NonNull
  public final RelativeLayout rlCloudVideo;

  @NonNull
  public final RelativeLayout rlDayNight;

  @NonNull
  public final RelativeLayout rlDeviceVersion;

  @NonNull
  public final RelativeLayout rlFormatSD;

  @NonNull
  public final RelativeLayout rlLamp;

  @NonNull
  public final RelativeLayout rlLed;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlNVR;

  @NonNull
  public final RelativeLayout rlOrientation;

  @NonNull
  public final RelativeLayout rlOsd;

  /**
   * Typed LinearLayout, unlike every other rl-prefixed field here, which is a RelativeLayout; code
   * that handles the rl fields together must use a common supertype such as ViewGroup.
   */
  @NonNull
  public final LinearLayout rlSDCard;

  @NonNull
  public final RelativeLayout rlSeason;

  @NonNull
  public final RelativeLayout rlSetVolume;

  @NonNull
  public final RelativeLayout rlSleepMode;

  @NonNull
  public final RelativeLayout rlSongList;

  @NonNull
  public final RelativeLayout rlSynTimeOut;

  @NonNull
  public final RelativeLayout rlTerminal;

  @NonNull
  public final RelativeLayout rlUpload;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlVoice;

  @NonNull
  public final RelativeLayout rlWordMode;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvChangWifi;

  @NonNull
  public final TextView tvCloudVideo;

  @NonNull
  public final TextView tvDayNight;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final TextView tvFormatSD;

  @NonNull
  public final TextView tvLamp;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvNVR;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOrientation;

  @NonNull
  public final TextView tvSdStatus;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvSetVolume;

  @NonNull
  public final TextView tvSongList;

  @NonNull
  public final TextView tvSynTimeZone;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWordMode;

  @NonNull
  public final TextView uploadTv;

  /**
   * Private, so instances come only from bind. It does no null or type checks of its own and
   * relies on bind having found a view for every parameter. The arguments are positional and many
   * share a type, so swapping two of the same type would still compile but would wire a view to
   * the wrong field.
   */
  private ActivityCameraSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull TextView cameraInfo, @NonNull TextView cameraVersion, @NonNull CheckBox cbLed,
      @NonNull CheckBox cbOsd, @NonNull CheckBox cbSleepMode, @NonNull CheckBox cbUpload,
      @NonNull CheckBox cbVocie, @NonNull ImageView imgAccountRight,
      @NonNull ImageView imgAlarmRight, @NonNull ImageView imgCamera,
      @NonNull ImageView imgCameraRight, @NonNull ImageView imgChangeWifiRight,
      @NonNull ImageView imgCloudVideoRight, @NonNull ImageView imgDayNight,
      @NonNull ImageView imgDeviceVerion, @NonNull ImageView imgFormatSDRight,
      @NonNull ImageView imgLampRight, @NonNull ImageView imgLockRight,
      @NonNull ImageView imgNVR, @NonNull ImageView imgOrientationRight,
      @NonNull ImageView imgSeason, @NonNull ImageView imgSetVolume,
      @NonNull ImageView imgSongListRight, @NonNull ImageView imgSynTimeZone,
      @NonNull ImageView imgTerminalRight, @NonNull ImageView imgVideoRight,
      @NonNull ImageView imgWordModeRight, @NonNull ImageView newImg,
      @NonNull ImageView newVersionImg, @NonNull ImageView phoneCardImg,
      @NonNull RelativeLayout phoneCardRl, @NonNull TextView phoneCardTv,
      @NonNull ProgressBar progress, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlAlarm, @NonNull RelativeLayout rlCamera,
      @NonNull RelativeLayout rlChangeWifi, @NonNull RelativeLayout rlCloudVideo,
      @NonNull RelativeLayout rlDayNight, @NonNull RelativeLayout rlDeviceVersion,
      @NonNull RelativeLayout rlFormatSD, @NonNull RelativeLayout rlLamp,
      @NonNull RelativeLayout rlLed, @NonNull RelativeLayout rlLock, @NonNull RelativeLayout rlNVR,
      @NonNull RelativeLayout rlOrientation, @NonNull RelativeLayout rlOsd,
      @NonNull LinearLayout rlSDCard, @NonNull RelativeLayout rlSeason,
      @NonNull RelativeLayout rlSetVolume, @NonNull RelativeLayout rlSleepMode,
      @NonNull RelativeLayout rlSongList, @NonNull RelativeLayout rlSynTimeOut,
      @NonNull RelativeLayout rlTerminal, @NonNull RelativeLayout rlUpload,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlVoice,
      @NonNull RelativeLayout rlWordMode, @NonNull TextView tvAccount, @NonNull TextView tvAlarm,
      @NonNull TextView tvChangWifi, @NonNull TextView tvCloudVideo, @NonNull TextView tvDayNight,
      @NonNull TextView tvDeviceVersion, @NonNull TextView tvFormatSD, @NonNull TextView tvLamp,
      @NonNull TextView tvLock, @NonNull TextView tvNVR, @NonNull TextView tvName,
      @NonNull TextView tvOrientation, @NonNull TextView tvSdStatus, @NonNull TextView tvSeason,
      @NonNull TextView tvSetVolume, @NonNull TextView tvSongList, @NonNull TextView tvSynTimeZone,
      @NonNull TextView tvVideo, @NonNull TextView tvWordMode, @NonNull TextView uploadTv) {
    // Each parameter goes into the final field of the same name; because the fields are final, the
    // binding never changes which views it points at after construction.
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.cameraInfo = cameraInfo;
    this.cameraVersion = cameraVersion;
    this.cbLed = cbLed;
    this.cbOsd = cbOsd;
    this.cbSleepMode = cbSleepMode;
    this.cbUpload = cbUpload;
    this.cbVocie = cbVocie;
    this.imgAccountRight = imgAccountRight;
    this.imgAlarmRight = imgAlarmRight;
    this.imgCamera = imgCamera;
    this.imgCameraRight = imgCameraRight;
    this.imgChangeWifiRight = imgChangeWifiRight;
    this.imgCloudVideoRight = imgCloudVideoRight;
    this.imgDayNight = imgDayNight;
    this.imgDeviceVerion = imgDeviceVerion;
    this.imgFormatSDRight = imgFormatSDRight;
    this.imgLampRight = imgLampRight;
    this.imgLockRight = imgLockRight;
    this.imgNVR = imgNVR;
    this.imgOrientationRight = imgOrientationRight;
    this.imgSeason = imgSeason;
    this.imgSetVolume = imgSetVolume;
    this.imgSongListRight = imgSongListRight;
    this.imgSynTimeZone = imgSynTimeZone;
    this.imgTerminalRight = imgTerminalRight;
    this.imgVideoRight = imgVideoRight;
    this.imgWordModeRight = imgWordModeRight;
    this.newImg = newImg;
    this.newVersionImg = newVersionImg;
    this.phoneCardImg = phoneCardImg;
    this.phoneCardRl = phoneCardRl;
    this.phoneCardTv = phoneCardTv;
    this.progress = progress;
    this.rlAccount = rlAccount;
    this.rlAlarm = rlAlarm;
    this.rlCamera = rlCamera;
    this.rlChangeWifi = rlChangeWifi;
    this.rlCloudVideo = rlCloudVideo;
    this.rlDayNight = rlDayNight;
    this.rlDeviceVersion = rlDeviceVersion;
    this.rlFormatSD = rlFormatSD;
    this.rlLamp = rlLamp;
    this.rlLed = rlLed;
    this.rlLock = rlLock;
    this.rlNVR = rlNVR;
    this.rlOrientation = rlOrientation;
    this.rlOsd = rlOsd;
    this.rlSDCard = rlSDCard;
    this.rlSeason = rlSeason;
    this.rlSetVolume = rlSetVolume;
    this.rlSleepMode = rlSleepMode;
    this.rlSongList = rlSongList;
    this.rlSynTimeOut = rlSynTimeOut;
    this.rlTerminal = rlTerminal;
    this.rlUpload = rlUpload;
    this.rlVideo = rlVideo;
    this.rlVoice = rlVoice;
    this.rlWordMode = rlWordMode;
    this.tvAccount = tvAccount;
    this.tvAlarm = tvAlarm;
    this.tvChangWifi = tvChangWifi;
    this.tvCloudVideo = tvCloudVideo;
    this.tvDayNight = tvDayNight;
    this.tvDeviceVersion = tvDeviceVersion;
    this.tvFormatSD = tvFormatSD;
    this.tvLamp = tvLamp;
    this.tvLock = tvLock;
    this.tvNVR = tvNVR;
    this.tvName = tvName;
    this.tvOrientation = tvOrientation;
    this.tvSdStatus = tvSdStatus;
    this.tvSeason = tvSeason;
    this.tvSetVolume = tvSetVolume;
    this.tvSongList = tvSongList;
    this.tvSynTimeZone = tvSynTimeZone;
    this.tvVideo = tvVideo;
    this.tvWordMode = tvWordMode;
    this.uploadTv = uploadTv;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * top view as a LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Overload for when no parent is known; it delegates with a null parent and no attaching.
   */
  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent from which to build LayoutParams, so the root
    // element's layout attributes take effect only once the view is added to some container with
    // its own params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one call. When attachToParent is true, parent must be non-null, because
   * addView is then called on it directly.
   */
  @NonNull
  public static ActivityCameraSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag, so LayoutInflater returns the inflated root itself;
    // with true it would return parent, and bind would then cast and search the parent instead. A
    // non-null parent is still used to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_camera_settings, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before binding, using the LayoutParams the inflater
      // derived from parent.
      parent.addView(root);
    }
    // Any missing child makes bind throw, and that exception passes out of inflate unchanged; at
    // that point the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Works on a tree that has already been inflated, wherever it came from. rootView must be a
   * LinearLayout and must contain every one of the 79 ids, or the method throws.
   */
  @NonNull
  public static ActivityCameraSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // A labeled block: a break skips the return inside it and falls through to the error path
    // below, so the code after the block runs only when a lookup returned null.
    missingId: {
      // id is set before each lookup so that it still holds the failing id when a break happens.
      // For example, if cb_osd is absent, the first four lookups succeed, id is R.id.cb_osd at the
      // break, and the exception names that entry.
      id = R.id.btn_delete;
      // findChildViewById is generic, and the result is cast to the declared type when it is
      // assigned. A view that has the right id but a different class therefore throws
      // ClassCastException here instead of producing the missing-view message.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.camera_info;
      TextView cameraInfo = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfo == null) {
        break missingId;
      }

      id = R.id.camera_version;
      TextView cameraVersion = ViewBindings.findChildViewById(rootView, id);
      if (cameraVersion == null) {
        break missingId;
      }

      // This lookup and the next four fill the CheckBox fields; each one must resolve to a
      // CheckBox or a subclass of it, for the casting reason given above.
      id = R.id.cb_led;
      CheckBox cbLed = ViewBindings.findChildViewById(rootView, id);
      if (cbLed == null) {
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

      // The resource entry is cb_Upload with an uppercase U; id names are case-sensitive, so the
      // layout must declare exactly this spelling for the lookup to succeed.
      id = R.id.cb_Upload;
      CheckBox cbUpload = ViewBindings.findChildViewById(rootView, id);
      if (cbUpload == null) {
        break missingId;
      }

      id = R.id.cb_vocie;
      CheckBox cbVocie = ViewBindings.findChildViewById(rootView, id);
      if (cbVocie == null) {
        break missingId;
      }

      id = R.id.imgAccountRight;
      ImageView imgAccountRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountRight == null) {
        break missingId;
      }

      id = R.id.imgAlarmRight;
      ImageView imgAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmRight == null) {
        break missingId;
      }

      id = R.id.img_camera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgCameraRight;
      ImageView imgCameraRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraRight == null) {
        break missingId;
      }

      id = R.id.imgChangeWifiRight;
      ImageView imgChangeWifiRight = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeWifiRight == null) {
        break missingId;
      }

      id = R.id.imgCloudVideoRight;
      ImageView imgCloudVideoRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCloudVideoRight == null) {
        break missingId;
      }

      id = R.id.imgDayNight;
      ImageView imgDayNight = ViewBindings.findChildViewById(rootView, id);
      if (imgDayNight == null) {
        break missingId;
      }

      // The id is looked up exactly as named here; a layout id spelled any other way counts as
      // missing and stops the binding.
      id = R.id.img_device_verion;
      ImageView imgDeviceVerion = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceVerion == null) {
        break missingId;
      }

      id = R.id.imgFormatSDRight;
      ImageView imgFormatSDRight = ViewBindings.findChildViewById(rootView, id);
      if (imgFormatSDRight == null) {
        break missingId;
      }

      id = R.id.imgLampRight;
      ImageView imgLampRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLampRight == null) {
        break missingId;
      }

      id = R.id.imgLockRight;
      ImageView imgLockRight = ViewBindings.findChildViewById(rootView, id);
      if (imgLockRight == null) {
        break missingId;
      }

      id = R.id.img_NVR;
      ImageView imgNVR = ViewBindings.findChildViewById(rootView, id);
      if (imgNVR == null) {
        break missingId;
      }

      id = R.id.imgOrientationRight;
      ImageView imgOrientationRight = ViewBindings.findChildViewById(rootView, id);
      if (imgOrientationRight == null) {
        break missingId;
      }

      id = R.id.img_season;
      ImageView imgSeason = ViewBindings.findChildViewById(rootView, id);
      if (imgSeason == null) {
        break missingId;
      }

      id = R.id.imgSetVolume;
      ImageView imgSetVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgSetVolume == null) {
        break missingId;
      }

      id = R.id.imgSongListRight;
      ImageView imgSongListRight = ViewBindings.findChildViewById(rootView, id);
      if (imgSongListRight == null) {
        break missingId;
      }

      id = R.id.img_syn_time_zone;
      ImageView imgSynTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (imgSynTimeZone == null) {
        break missingId;
      }

      id = R.id.imgTerminalRight;
      ImageView imgTerminalRight = ViewBindings.findChildViewById(rootView, id);
      if (imgTerminalRight == null) {
        break missingId;
      }

      id = R.id.imgVideoRight;
      ImageView imgVideoRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoRight == null) {
        break missingId;
      }

      id = R.id.imgWordModeRight;
      ImageView imgWordModeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWordModeRight == null) {
        break missingId;
      }

      id = R.id.new_img;
      ImageView newImg = ViewBindings.findChildViewById(rootView, id);
      if (newImg == null) {
        break missingId;
      }

      id = R.id.new_version_img;
      ImageView newVersionImg = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImg == null) {
        break missingId;
      }

      id = R.id.phoneCard_img;
      ImageView phoneCardImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardImg == null) {
        break missingId;
      }

      // The container and its image and text views are checked independently, so any one of the
      // three being absent stops the binding, whichever container holds them.
      id = R.id.phoneCard_rl;
      RelativeLayout phoneCardRl = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardRl == null) {
        break missingId;
      }

      id = R.id.phoneCard_tv;
      TextView phoneCardTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneCardTv == null) {
        break missingId;
      }

      // The lookups follow field order rather than layout order; when several ids are missing, the
      // one reported is the earliest in this sequence.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlAccount;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rlAlarm;
      RelativeLayout rlAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarm == null) {
        break missingId;
      }

      id = R.id.rlCamera;
      RelativeLayout rlCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlCamera == null) {
        break missingId;
      }

      id = R.id.rlChangeWifi;
      RelativeLayout rlChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlChangeWifi == null) {
        break missingId;
      }

      id = R.id.rlCloudVideo;
      RelativeLayout rlCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlCloudVideo == null) {
        break missingId;
      }

      id = R.id.rlDayNight;
      RelativeLayout rlDayNight = ViewBindings.findChildViewById(rootView, id);
      if (rlDayNight == null) {
        break missingId;
      }

      // Ids here mix underscore and camel-case styles; each constant must match its layout entry
      // character for character.
      id = R.id.rl_device_version;
      RelativeLayout rlDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceVersion == null) {
        break missingId;
      }

      id = R.id.rlFormatSD;
      RelativeLayout rlFormatSD = ViewBindings.findChildViewById(rootView, id);
      if (rlFormatSD == null) {
        break missingId;
      }

      id = R.id.rlLamp;
      RelativeLayout rlLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlLamp == null) {
        break missingId;
      }

      id = R.id.rlLed;
      RelativeLayout rlLed = ViewBindings.findChildViewById(rootView, id);
      if (rlLed == null) {
        break missingId;
      }

      id = R.id.rlLock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rl_NVR;
      RelativeLayout rlNVR = ViewBindings.findChildViewById(rootView, id);
      if (rlNVR == null) {
        break missingId;
      }

      id = R.id.rlOrientation;
      RelativeLayout rlOrientation = ViewBindings.findChildViewById(rootView, id);
      if (rlOrientation == null) {
        break missingId;
      }

      id = R.id.rlOsd;
      RelativeLayout rlOsd = ViewBindings.findChildViewById(rootView, id);
      if (rlOsd == null) {
        break missingId;
      }

      // The view with this id must be a LinearLayout or a subclass; a RelativeLayout here would
      // fail the cast described above even though the id exists.
      id = R.id.rlSDCard;
      LinearLayout rlSDCard = ViewBindings.findChildViewById(rootView, id);
      if (rlSDCard == null) {
        break missingId;
      }

      id = R.id.rl_season;
      RelativeLayout rlSeason = ViewBindings.findChildViewById(rootView, id);
      if (rlSeason == null) {
        break missingId;
      }

      id = R.id.rlSetVolume;
      RelativeLayout rlSetVolume = ViewBindings.findChildViewById(rootView, id);
      if (rlSetVolume == null) {
        break missingId;
      }

      id = R.id.rlSleepMode;
      RelativeLayout rlSleepMode = ViewBindings.findChildViewById(rootView, id);
      if (rlSleepMode == null) {
        break missingId;
      }

      id = R.id.rlSongList;
      RelativeLayout rlSongList = ViewBindings.findChildViewById(rootView, id);
      if (rlSongList == null) {
        break missingId;
      }

      id = R.id.rl_syn_time_out;
      RelativeLayout rlSynTimeOut = ViewBindings.findChildViewById(rootView, id);
      if (rlSynTimeOut == null) {
        break missingId;
      }

      id = R.id.rlTerminal;
      RelativeLayout rlTerminal = ViewBindings.findChildViewById(rootView, id);
      if (rlTerminal == null) {
        break missingId;
      }

      id = R.id.rlUpload;
      RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
      if (rlUpload == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rlVoice;
      RelativeLayout rlVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlVoice == null) {
        break missingId;
      }

      id = R.id.rlWordMode;
      RelativeLayout rlWordMode = ViewBindings.findChildViewById(rootView, id);
      if (rlWordMode == null) {
        break missingId;
      }

      // From here to the end, every lookup yields a TextView, so any view with one of these ids
      // must be a TextView or a subclass of it.
      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_changWifi;
      TextView tvChangWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangWifi == null) {
        break missingId;
      }

      id = R.id.tv_cloud_video;
      TextView tvCloudVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvCloudVideo == null) {
        break missingId;
      }

      id = R.id.tv_day_night;
      TextView tvDayNight = ViewBindings.findChildViewById(rootView, id);
      if (tvDayNight == null) {
        break missingId;
      }

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.tv_FormatSD;
      TextView tvFormatSD = ViewBindings.findChildViewById(rootView, id);
      if (tvFormatSD == null) {
        break missingId;
      }

      id = R.id.tv_lamp;
      TextView tvLamp = ViewBindings.findChildViewById(rootView, id);
      if (tvLamp == null) {
        break missingId;
      }

      id = R.id.tv_lock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tv_NVR;
      TextView tvNVR = ViewBindings.findChildViewById(rootView, id);
      if (tvNVR == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_orientation;
      TextView tvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (tvOrientation == null) {
        break missingId;
      }

      id = R.id.tv_sdStatus;
      TextView tvSdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSdStatus == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_set_volume;
      TextView tvSetVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSetVolume == null) {
        break missingId;
      }

      id = R.id.tv_SongList;
      TextView tvSongList = ViewBindings.findChildViewById(rootView, id);
      if (tvSongList == null) {
        break missingId;
      }

      id = R.id.tv_syn_time_zone;
      TextView tvSynTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (tvSynTimeZone == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tv_wordMode;
      TextView tvWordMode = ViewBindings.findChildViewById(rootView, id);
      if (tvWordMode == null) {
        break missingId;
      }

      // The last of the 79 checks; reaching the return below means every lookup found a view of
      // the expected type.
      id = R.id.upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // The cast to LinearLayout is the only check on the root's own type; a root of any other
      // class throws ClassCastException after all the child lookups have passed. The argument
      // order must match the constructor's parameter list exactly.
      return new ActivityCameraSettingsBinding((LinearLayout) rootView, btnDelete, cameraInfo,
          cameraVersion, cbLed, cbOsd, cbSleepMode, cbUpload, cbVocie, imgAccountRight,
          imgAlarmRight, imgCamera, imgCameraRight, imgChangeWifiRight, imgCloudVideoRight,
          imgDayNight, imgDeviceVerion, imgFormatSDRight, imgLampRight, imgLockRight, imgNVR,
          imgOrientationRight, imgSeason, imgSetVolume, imgSongListRight, imgSynTimeZone,
          imgTerminalRight, imgVideoRight, imgWordModeRight, newImg, newVersionImg, phoneCardImg,
          phoneCardRl, phoneCardTv, progress, rlAccount, rlAlarm, rlCamera, rlChangeWifi,
          rlCloudVideo, rlDayNight, rlDeviceVersion, rlFormatSD, rlLamp, rlLed, rlLock, rlNVR,
          rlOrientation, rlOsd, rlSDCard, rlSeason, rlSetVolume, rlSleepMode, rlSongList,
          rlSynTimeOut, rlTerminal, rlUpload, rlVideo, rlVoice, rlWordMode, tvAccount, tvAlarm,
          tvChangWifi, tvCloudVideo, tvDayNight, tvDeviceVersion, tvFormatSD, tvLamp, tvLock, tvNVR,
          tvName, tvOrientation, tvSdStatus, tvSeason, tvSetVolume, tvSongList, tvSynTimeZone,
          tvVideo, tvWordMode, uploadTv);
    }
    // Reached only through a break, so id holds the first id that was not found. getResourceName
    // turns it into a full name of the form package:id/entry, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the missing view with a NullPointerException, so callers that want to catch a
    // missing-layout failure must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
