/*
 * Binds the gateway_device_listview_grid_header layout, a LinearLayout root holding an alarm
 * CheckBox, a link image, nested layouts and three status TextViews. The inflate methods and bind
 * follow the same order as the other bindings: inflate the root, optionally attach it, then look
 * up each child by id. The root doubles as the llAllGateway field, so that field and getRoot
 * return the same object. The first missing child ends binding with an exception that names its
 * id.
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

public final class GatewayDeviceListviewGridHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbGateWayAlarm;

  @NonNull
  public final ImageView imgLink;

  /**
   * Set from the root itself, not from a lookup, so it is always the object that getRoot returns.
   */
  @NonNull
  public final LinearLayout llAllGateway;

  @NonNull
  public final LinearLayout llGateWay;

  @NonNull
  public final RelativeLayout rlGataWayAlarmTime;

  @NonNull
  public final TextView tvGateWayAlarmTime;

  @NonNull
  public final TextView tvGatewayStatus;

  @NonNull
  public final TextView tvStatus;

  private GatewayDeviceListviewGridHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbGateWayAlarm, @NonNull ImageView imgLink,
      @NonNull LinearLayout llAllGateway, @NonNull LinearLayout llGateWay,
      @NonNull RelativeLayout rlGataWayAlarmTime, @NonNull TextView tvGateWayAlarmTime,
      @NonNull TextView tvGatewayStatus, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.cbGateWayAlarm = cbGateWayAlarm;
    this.imgLink = imgLink;
    this.llAllGateway = llAllGateway;
    this.llGateWay = llGateWay;
    this.rlGataWayAlarmTime = rlGataWayAlarmTime;
    this.tvGateWayAlarmTime = tvGateWayAlarmTime;
    this.tvGatewayStatus = tvGatewayStatus;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GatewayDeviceListviewGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GatewayDeviceListviewGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root layout params; bind receives the header root
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.gateway_device_listview_grid_header, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GatewayDeviceListviewGridHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A null result from any lookup breaks out of this block. Only a full set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.cbGateWayAlarm;
      CheckBox cbGateWayAlarm = ViewBindings.findChildViewById(rootView, id);
      if (cbGateWayAlarm == null) {
        break missingId;
      }

      id = R.id.imgLink;
      ImageView imgLink = ViewBindings.findChildViewById(rootView, id);
      if (imgLink == null) {
        break missingId;
      }

      // findChildViewById skips the root, so the root's own view is taken by cast here. This line
      // cannot break out of the block, but a root that is not a LinearLayout throws
      // ClassCastException.
      LinearLayout llAllGateway = (LinearLayout) rootView;

      id = R.id.llGateWay;
      LinearLayout llGateWay = ViewBindings.findChildViewById(rootView, id);
      if (llGateWay == null) {
        break missingId;
      }

      id = R.id.rlGataWayAlarmTime;
      RelativeLayout rlGataWayAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (rlGataWayAlarmTime == null) {
        break missingId;
      }

      id = R.id.tvGateWayAlarmTime;
      TextView tvGateWayAlarmTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGateWayAlarmTime == null) {
        break missingId;
      }

      id = R.id.tv_gateway_status;
      TextView tvGatewayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGatewayStatus == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root appears twice in this call, as rootView and as llAllGateway, so both fields point
      // to the same LinearLayout.
      return new GatewayDeviceListviewGridHeaderBinding((LinearLayout) rootView, cbGateWayAlarm,
          imgLink, llAllGateway, llGateWay, rlGataWayAlarmTime, tvGateWayAlarmTime, tvGatewayStatus,
          tvStatus);
    }
    // Reached only after a break. For example, if every lookup before tv_status succeeds, id is
    // R.id.tv_status and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
