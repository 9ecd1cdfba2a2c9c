/*
 * Wraps the item_gv_gateway_device_list view tree in typed fields: a LinearLayout with on and off
 * images, two nested LinearLayouts, an item image, a name label and an alarm count label. The
 * inflate overloads build the tree and hand it to bind. bind resolves all seven children by id
 * before the private constructor runs, so every public field is non-null once a binding exists.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemGvGatewayDeviceListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOff;

  @NonNull
  public final ImageView imgOn;

  @NonNull
  public final LinearLayout llImgImg;

  @NonNull
  public final LinearLayout llTxtTxt;

  @NonNull
  public final ImageView magicBoxItemImg;

  @NonNull
  public final TextView magicBoxNameTxt;

  @NonNull
  public final TextView tvAlarmCount;

  private ItemGvGatewayDeviceListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOff,
      @NonNull ImageView imgOn, @NonNull LinearLayout llImgImg, @NonNull LinearLayout llTxtTxt,
      @NonNull ImageView magicBoxItemImg, @NonNull TextView magicBoxNameTxt,
      @NonNull TextView tvAlarmCount) {
    this.rootView = rootView;
    this.imgOff = imgOff;
    this.imgOn = imgOn;
    this.llImgImg = llImgImg;
    this.llTxtTxt = llTxtTxt;
    this.magicBoxItemImg = magicBoxItemImg;
    this.magicBoxNameTxt = magicBoxNameTxt;
    this.tvAlarmCount = tvAlarmCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGvGatewayDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, and the view
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGvGatewayDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes the layout params. addView
    // attaches afterwards and throws NullPointerException if parent is null while attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_gv_gateway_device_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGvGatewayDeviceListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent only the first is
      // reported, here img_off.
      id = R.id.img_off;
      ImageView imgOff = ViewBindings.findChildViewById(rootView, id);
      if (imgOff == null) {
        break missingId;
      }

      id = R.id.img_on;
      ImageView imgOn = ViewBindings.findChildViewById(rootView, id);
      if (imgOn == null) {
        break missingId;
      }

      id = R.id.ll_img_img;
      LinearLayout llImgImg = ViewBindings.findChildViewById(rootView, id);
      if (llImgImg == null) {
        break missingId;
      }

      id = R.id.ll_txt_txt;
      LinearLayout llTxtTxt = ViewBindings.findChildViewById(rootView, id);
      if (llTxtTxt == null) {
        break missingId;
      }

      id = R.id.magic_box_item_img;
      ImageView magicBoxItemImg = ViewBindings.findChildViewById(rootView, id);
      if (magicBoxItemImg == null) {
        break missingId;
      }

      id = R.id.magic_box_name_txt;
      TextView magicBoxNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (magicBoxNameTxt == null) {
        break missingId;
      }

      id = R.id.tv_alarmCount;
      TextView tvAlarmCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmCount == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. Any other root type throws ClassCastException, but
      // only after all seven lookups succeeded.
      return new ItemGvGatewayDeviceListBinding((LinearLayout) rootView, imgOff, imgOn, llImgImg,
          llTxtTxt, magicBoxItemImg, magicBoxNameTxt, tvAlarmCount);
    }
    // If only tv_alarmCount is missing, id is R.id.tv_alarmCount and the message ends with
    // package:id/tv_alarmCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
