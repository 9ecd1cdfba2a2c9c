/*
 * Wraps one inflated activity_config_wifi view tree, exposing a checkbox, two ClearEditText
 * inputs, two buttons, a RecyclerView, text views, a LinearLayout and an included title layout as
 * typed fields. inflate creates the views and always finishes in bind. bind resolves each required
 * id in declaration order, binds the title include through LayoutDefaultTitleBinding, and only
 * then calls the private constructor. If any id is absent, it throws a NullPointerException naming
 * the first one it missed, so callers never receive a partly filled binding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class ActivityConfigWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox ckPublicWIFI;

  /**
   * Declared as ClearEditText, so the element with this id must be that class or a subclass;
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ClearEditText edtNetName;

  @NonNull
  public final ClearEditText edtNetPass;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final TextView notFindTv;

  @NonNull
  public final TextView passTip;

  @NonNull
  public final Button selectWIFIButton;

  @NonNull
  public final RecyclerView ssidRecyclerview;

  @NonNull
  public final TextView tipTv;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Declared as LinearLayout, so the layout element carrying wifi_info_cl must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout wifiInfoCl;

  /**
   * Private: bind is the only caller, and it passes only views it has already found.
   */
  private ActivityConfigWifiBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox ckPublicWIFI, @NonNull ClearEditText edtNetName,
      @NonNull ClearEditText edtNetPass, @NonNull Button nextBtn, @NonNull TextView notFindTv,
      @NonNull TextView passTip, @NonNull Button selectWIFIButton,
      @NonNull RecyclerView ssidRecyclerview, @NonNull TextView tipTv,
      @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull LinearLayout wifiInfoCl) {
    this.rootView = rootView;
    this.ckPublicWIFI = ckPublicWIFI;
    this.edtNetName = edtNetName;
    this.edtNetPass = edtNetPass;
    this.nextBtn = nextBtn;
    this.notFindTv = notFindTv;
    this.passTip = passTip;
    this.selectWIFIButton = selectWIFIButton;
    this.ssidRecyclerview = ssidRecyclerview;
    this.tipTv = tipTv;
    this.titleLayout = titleLayout;
    this.wifiInfoCl = wifiInfoCl;
  }

  /**
   * Returns the root handed to bind, already cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout root; any attaching is done
    // once, by the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_config_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigWifiBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view leaves its id for the error below.
    int id;
    // The ids here mix camelCase and snake_case, and each field name is the id with underscores
    // removed and the next letter capitalised. For example, selectWIFI_button becomes
    // selectWIFIButton, while ckPublicWIFI keeps its spelling.
    missingId: {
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

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.not_find_tv;
      TextView notFindTv = ViewBindings.findChildViewById(rootView, id);
      if (notFindTv == null) {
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

      id = R.id.ssid_recyclerview;
      RecyclerView ssidRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (ssidRecyclerview == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before wifi_info_cl is checked, so a failure inside the included title layout is
      // raised before that last lookup.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.wifi_info_cl;
      LinearLayout wifiInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (wifiInfoCl == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. The eleven views and the
      // nested binding are passed in the order the constructor declares them.
      return new ActivityConfigWifiBinding((ConstraintLayout) rootView, ckPublicWIFI, edtNetName,
          edtNetPass, nextBtn, notFindTv, passTip, selectWIFIButton, ssidRecyclerview, tipTv,
          binding_titleLayout, wifiInfoCl);
    }
    // Only reachable by a break. getResourceName turns the id of the failed lookup into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
