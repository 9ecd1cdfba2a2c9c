/*
 * Wraps the views of the activity_input_wifi_info layout in typed final fields, so callers do not
 * need repeated findViewById calls. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find. A successful bind hands every found view to the private
 * constructor, so no field of a built instance is null. The instance holds no state besides these
 * references.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityInputWifiInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to LinearLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView cameraRouterImg;

  @NonNull
  public final TextView checkWifiLabelTv;

  @NonNull
  public final TextView checkWifiTv;

  @NonNull
  public final CheckBox ckPublicWIFI;

  /**
   * edtNetName and edtNetPass use the project's ClearEditText widget, so bind requires those ids
   * to be that class or a subclass of it.
   */
  @NonNull
  public final ClearEditText edtNetName;

  @NonNull
  public final ClearEditText edtNetPass;

  @NonNull
  public final LinearLayout llLoginEd;

  @NonNull
  public final TextView notSupportLableTv;

  @NonNull
  public final TextView passTip;

  @NonNull
  public final Button selectWIFIButton;

  /**
   * Only bind calls this constructor, and only after all eleven lookups have returned a non-null
   * view.
   */
  private ActivityInputWifiInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull ImageView cameraRouterImg, @NonNull TextView checkWifiLabelTv,
      @NonNull TextView checkWifiTv, @NonNull CheckBox ckPublicWIFI,
      @NonNull ClearEditText edtNetName, @NonNull ClearEditText edtNetPass,
      @NonNull LinearLayout llLoginEd, @NonNull TextView notSupportLableTv,
      @NonNull TextView passTip, @NonNull Button selectWIFIButton) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cameraRouterImg = cameraRouterImg;
    this.checkWifiLabelTv = checkWifiLabelTv;
    this.checkWifiTv = checkWifiTv;
    this.ckPublicWIFI = ckPublicWIFI;
    this.edtNetName = edtNetName;
    this.edtNetPass = edtNetPass;
    this.llLoginEd = llLoginEd;
    this.notSupportLableTv = notSupportLableTv;
    this.passTip = passTip;
    this.selectWIFIButton = selectWIFIButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputWifiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputWifiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit that
    // parent without attaching the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_input_wifi_info, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputWifiInfoBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labelled block to the error path after it, so the
    // constructor is never reached with a null view.
    missingId: {
      id = R.id.btnNext;
      // findChildViewById searches the views under rootView. The result is cast to the declared
      // type, so a view that has this id but a different class raises ClassCastException rather
      // than returning null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.camera_router_img;
      ImageView cameraRouterImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraRouterImg == null) {
        break missingId;
      }

      id = R.id.check_wifi_label_tv;
      TextView checkWifiLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (checkWifiLabelTv == null) {
        break missingId;
      }

      id = R.id.check_wifi_tv;
      TextView checkWifiTv = ViewBindings.findChildViewById(rootView, id);
      if (checkWifiTv == null) {
        break missingId;
      }

      id = R.id.ckPublicWIFI;
      CheckBox ckPublicWIFI = ViewBindings.findChildViewById(rootView, id);
      if (ckPublicWIFI == null) {
        break missingId;
      }

      id = R.id.edtNetName;
      ClearEditText edtNetName = ViewBindings.findChildViewById(rootView, id);
      if (edtNetName == null) {
        break missingId;
      }

      id = R.id.edtNetPass;
      ClearEditText edtNetPass = ViewBindings.findChildViewById(rootView, id);
      if (edtNetPass == null) {
        break missingId;
      }

      id = R.id.llLoginEd;
      LinearLayout llLoginEd = ViewBindings.findChildViewById(rootView, id);
      if (llLoginEd == null) {
        break missingId;
      }

      id = R.id.not_support_lable_tv;
      TextView notSupportLableTv = ViewBindings.findChildViewById(rootView, id);
      if (notSupportLableTv == null) {
        break missingId;
      }

      id = R.id.pass_tip;
      TextView passTip = ViewBindings.findChildViewById(rootView, id);
      if (passTip == null) {
        break missingId;
      }

      id = R.id.selectWIFI_button;
      Button selectWIFIButton = ViewBindings.findChildViewById(rootView, id);
      if (selectWIFIButton == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityInputWifiInfoBinding((LinearLayout) rootView, btnNext, cameraRouterImg,
          checkWifiLabelTv, checkWifiTv, ckPublicWIFI, edtNetName, edtNetPass, llLoginEd,
          notSupportLableTv, passTip, selectWIFIButton);
    }
    // getResourceName returns the full resource name. If check_wifi_tv is the first id missing,
    // the message ends in something like package:id/check_wifi_tv instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
