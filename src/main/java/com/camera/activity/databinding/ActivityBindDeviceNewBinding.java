/*
 * Binds the activity_bind_device_new layout to 34 typed fields, including widgets from
 * com.camera.widgets and a nested title binding. Both inflate methods inflate the layout without
 * attaching it, add it to the parent on request, and hand the root to bind. bind tries 33 ids in
 * the same order as the fields, casts the root itself for myContentView, and constructs the
 * binding only when every lookup has returned a view. An instance is therefore never partly
 * filled: either all references are set or bind throws.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.AnimationFrameLayout;
import com.camera.widgets.RadarView;
import com.camera.widgets.RadarViewGroup;
import com.camera.widgets.RoundProgressBar;

public final class ActivityBindDeviceNewBinding implements ViewBinding {
  /**
   * Held privately and returned as a RelativeLayout by getRoot; myContentView refers to the same
   * object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bindDeviceQrImage;

  @NonNull
  public final TextView bindTipTxt;

  @NonNull
  public final TextView checkTv;

  @NonNull
  public final TextView chongshiTxt;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout goToQrLl;

  @NonNull
  public final TextView goToQrTv;

  /**
   * RadarView, RadarViewGroup, RoundProgressBar and AnimationFrameLayout fields use the project's
   * own widget classes. The layout must place views of those classes, or subclasses of them, under
   * the matching ids, or the assignments in bind fail.
   */
  @NonNull
  public final RadarView idScanCircle;

  @NonNull
  public final ImageView imagVPlay;

  @NonNull
  public final LinearLayout imgLl;

  @NonNull
  public final ListView listEth;

  /**
   * Typed as RelativeLayout, while llWifi below is a LinearLayout. Each field's type follows its
   * own element, so changing an element's class in the layout means changing the type here and in
   * bind.
   */
  @NonNull
  public final RelativeLayout llEth;

  @NonNull
  public final LinearLayout llWifi;

  /**
   * Not found by id. It is the root view cast to RelativeLayout, so it is the same object as
   * rootView and never appears in the missing-view message.
   */
  @NonNull
  public final RelativeLayout myContentView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LinearLayout nextLL;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView playStatusTxt;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView queryTxt;

  @NonNull
  public final RadarViewGroup radar;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final AnimationFrameLayout searchAnimationWfMain;

  @NonNull
  public final ImageView smartlinkDeviceImg;

  @NonNull
  public final TextView smartlinkFailTv;

  @NonNull
  public final Button smartlinkRetryBtn;

  @NonNull
  public final ImageView smartlinkWifiImg;

  @NonNull
  public final LinearLayout switchQrLL;

  @NonNull
  public final TextView switchQrTxt;

  @NonNull
  public final LinearLayout switchVoiceLL;

  @NonNull
  public final TextView switchVoiceTxt;

  @NonNull
  public final CheckBox tipCb;

  /**
   * A LayoutDefaultTitleBinding wrapping the title_layout view, not the view itself. It is the
   * last lookup, so a missing title is reported only when all 32 earlier ids were found.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Private, so instances come only from bind. bind passes the arguments in field order and gives
   * the cast root twice, as rootView and as myContentView.
   */
  private ActivityBindDeviceNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bindDeviceQrImage, @NonNull TextView bindTipTxt,
      @NonNull TextView checkTv, @NonNull TextView chongshiTxt, @NonNull ImageView deviceImg,
      @NonNull FrameLayout frame, @NonNull LinearLayout goToQrLl, @NonNull TextView goToQrTv,
      @NonNull RadarView idScanCircle, @NonNull ImageView imagVPlay, @NonNull LinearLayout imgLl,
      @NonNull ListView listEth, @NonNull RelativeLayout llEth, @NonNull LinearLayout llWifi,
      @NonNull RelativeLayout myContentView, @NonNull Button nextBtn, @NonNull LinearLayout nextLL,
      @NonNull ImageView phoneImg, @NonNull TextView playStatusTxt, @NonNull ProgressBar progress,
      @NonNull TextView queryTxt, @NonNull RadarViewGroup radar,
      @NonNull RoundProgressBar roundProgressBar,
      @NonNull AnimationFrameLayout searchAnimationWfMain, @NonNull ImageView smartlinkDeviceImg,
      @NonNull TextView smartlinkFailTv, @NonNull Button smartlinkRetryBtn,
      @NonNull ImageView smartlinkWifiImg, @NonNull LinearLayout switchQrLL,
      @NonNull TextView switchQrTxt, @NonNull LinearLayout switchVoiceLL,
      @NonNull TextView switchVoiceTxt, @NonNull CheckBox tipCb,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.bindDeviceQrImage = bindDeviceQrImage;
    this.bindTipTxt = bindTipTxt;
    this.checkTv = checkTv;
    this.chongshiTxt = chongshiTxt;
    this.deviceImg = deviceImg;
    this.frame = frame;
    this.goToQrLl = goToQrLl;
    this.goToQrTv = goToQrTv;
    this.idScanCircle = idScanCircle;
    this.imagVPlay = imagVPlay;
    this.imgLl = imgLl;
    this.listEth = listEth;
    this.llEth = llEth;
    this.llWifi = llWifi;
    this.myContentView = myContentView;
    this.nextBtn = nextBtn;
    this.nextLL = nextLL;
    this.phoneImg = phoneImg;
    this.playStatusTxt = playStatusTxt;
    this.progress = progress;
    this.queryTxt = queryTxt;
    this.radar = radar;
    this.roundProgressBar = roundProgressBar;
    this.searchAnimationWfMain = searchAnimationWfMain;
    this.smartlinkDeviceImg = smartlinkDeviceImg;
    this.smartlinkFailTv = smartlinkFailTv;
    this.smartlinkRetryBtn = smartlinkRetryBtn;
    this.smartlinkWifiImg = smartlinkWifiImg;
    this.switchQrLL = switchQrLL;
    this.switchQrTxt = switchQrTxt;
    this.switchVoiceLL = switchVoiceLL;
    this.switchVoiceTxt = switchVoiceTxt;
    this.tipCb = tipCb;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params derived from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the new root rather than parent. When
    // parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_bind_device_new, parent, false);
    // attachToParent true requires a non-null parent. Because bind runs after addView, if bind
    // throws, the root is already a child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceNewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Every break leaves id set to the lookup that just failed. The block ends in a return, so
    // reaching the code after it always means a break occurred.
    missingId: {
      id = R.id.bindDevice_qr_image;
      // findChildViewById is generic, so the declared local type acts as an unchecked cast. A view
      // of another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      ImageView bindDeviceQrImage = ViewBindings.findChildViewById(rootView, id);
      if (bindDeviceQrImage == null) {
        break missingId;
      }

      id = R.id.bindTipTxt;
      TextView bindTipTxt = ViewBindings.findChildViewById(rootView, id);
      if (bindTipTxt == null) {
        break missingId;
      }

      id = R.id.check_tv;
      TextView checkTv = ViewBindings.findChildViewById(rootView, id);
      if (checkTv == null) {
        break missingId;
      }

      id = R.id.chongshiTxt;
      TextView chongshiTxt = ViewBindings.findChildViewById(rootView, id);
      if (chongshiTxt == null) {
        break missingId;
      }

      id = R.id.deviceImg;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.goToQr_ll;
      LinearLayout goToQrLl = ViewBindings.findChildViewById(rootView, id);
      if (goToQrLl == null) {
        break missingId;
      }

      id = R.id.goToQr_tv;
      TextView goToQrTv = ViewBindings.findChildViewById(rootView, id);
      if (goToQrTv == null) {
        break missingId;
      }

      id = R.id.id_scan_circle;
      RadarView idScanCircle = ViewBindings.findChildViewById(rootView, id);
      if (idScanCircle == null) {
        break missingId;
      }

      id = R.id.imagV_play;
      ImageView imagVPlay = ViewBindings.findChildViewById(rootView, id);
      if (imagVPlay == null) {
        break missingId;
      }

      id = R.id.img_ll;
      LinearLayout imgLl = ViewBindings.findChildViewById(rootView, id);
      if (imgLl == null) {
        break missingId;
      }

      id = R.id.list_eth;
      ListView listEth = ViewBindings.findChildViewById(rootView, id);
      if (listEth == null) {
        break missingId;
      }

      id = R.id.ll_eth;
      RelativeLayout llEth = ViewBindings.findChildViewById(rootView, id);
      if (llEth == null) {
        break missingId;
      }

      id = R.id.ll_wifi;
      LinearLayout llWifi = ViewBindings.findChildViewById(rootView, id);
      if (llWifi == null) {
        break missingId;
      }

      // The root cast sits between the ll_wifi and next_btn lookups. A root that is not a
      // RelativeLayout therefore fails here only after the first 14 lookups succeed.
      RelativeLayout myContentView = (RelativeLayout) rootView;

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.next_LL;
      LinearLayout nextLL = ViewBindings.findChildViewById(rootView, id);
      if (nextLL == null) {
        break missingId;
      }

      id = R.id.phoneImg;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.play_status_txt;
      TextView playStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (playStatusTxt == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.queryTxt;
      TextView queryTxt = ViewBindings.findChildViewById(rootView, id);
      if (queryTxt == null) {
        break missingId;
      }

      id = R.id.radar;
      // This is the same R.id.radar that ActivityBindDeviceEthBinding looks up. Each bind searches
      // only under its own root, so the two uses do not clash.
      RadarViewGroup radar = ViewBindings.findChildViewById(rootView, id);
      if (radar == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.search_animation_wf_main;
      AnimationFrameLayout searchAnimationWfMain = ViewBindings.findChildViewById(rootView, id);
      if (searchAnimationWfMain == null) {
        break missingId;
      }

      id = R.id.smartlink_device_img;
      ImageView smartlinkDeviceImg = ViewBindings.findChildViewById(rootView, id);
      if (smartlinkDeviceImg == null) {
        break missingId;
      }

      id = R.id.smartlink_fail_tv;
      TextView smartlinkFailTv = ViewBindings.findChildViewById(rootView, id);
      if (smartlinkFailTv == null) {
        break missingId;
      }

      id = R.id.smartlink_retry_btn;
      Button smartlinkRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (smartlinkRetryBtn == null) {
        break missingId;
      }

      id = R.id.smartlink_wifi_img;
      ImageView smartlinkWifiImg = ViewBindings.findChildViewById(rootView, id);
      if (smartlinkWifiImg == null) {
        break missingId;
      }

      id = R.id.switchQrLL;
      LinearLayout switchQrLL = ViewBindings.findChildViewById(rootView, id);
      if (switchQrLL == null) {
        break missingId;
      }

      id = R.id.switchQrTxt;
      TextView switchQrTxt = ViewBindings.findChildViewById(rootView, id);
      if (switchQrTxt == null) {
        break missingId;
      }

      id = R.id.switchVoiceLL;
      LinearLayout switchVoiceLL = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceLL == null) {
        break missingId;
      }

      id = R.id.switchVoiceTxt;
      TextView switchVoiceTxt = ViewBindings.findChildViewById(rootView, id);
      if (switchVoiceTxt == null) {
        break missingId;
      }

      id = R.id.tip_cb;
      CheckBox tipCb = ViewBindings.findChildViewById(rootView, id);
      if (tipCb == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The found view becomes the root of the nested binding. Only after this step does the
      // constructor run.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivityBindDeviceNewBinding((RelativeLayout) rootView, bindDeviceQrImage,
          bindTipTxt, checkTv, chongshiTxt, deviceImg, frame, goToQrLl, goToQrTv, idScanCircle,
          imagVPlay, imgLl, listEth, llEth, llWifi, myContentView, nextBtn, nextLL, phoneImg,
          playStatusTxt, progress, queryTxt, radar, roundProgressBar, searchAnimationWfMain,
          smartlinkDeviceImg, smartlinkFailTv, smartlinkRetryBtn, smartlinkWifiImg, switchQrLL,
          switchQrTxt, switchVoiceLL, switchVoiceTxt, tipCb, binding_titleLayout);
    }
    // Example: if switchVoiceTxt alone is absent, id holds R.id.switchVoiceTxt at the break.
    // getResourceName turns it into a name of the form package:id/switchVoiceTxt for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller never receives a binding with a null field. The
    // message carries the resource name, not the integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
