/*
 * Holds typed references for the activity_terminal_set layout: a Button, four ImageViews, four
 * RelativeLayouts, four TextViews and the nested title bar binding, all under a LinearLayout root.
 * inflate creates the view tree and passes its root to bind. bind looks up fourteen IDs in a fixed
 * order, wraps title_layout in its own binding, and constructs this object only when every lookup
 * succeeds. The first absent ID aborts with a NullPointerException that names it, so callers never
 * see a partly filled binding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityTerminalSetBinding implements ViewBinding {
  /**
   * Top view of the tree; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView imgAlarmRight;

  @NonNull
  public final ImageView imgControlRight;

  @NonNull
  public final ImageView imgNmaeRight;

  @NonNull
  public final ImageView imgRemarkRight;

  @NonNull
  public final RelativeLayout rlBind;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlTerminalRel;

  /**
   * Binding of the nested title layout instead of the raw View.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvAlarm;

  @NonNull
  public final TextView tvControl;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  /**
   * Private, so only bind creates instances, after checking each argument for null.
   */
  private ActivityTerminalSetBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull ImageView imgAlarmRight, @NonNull ImageView imgControlRight,
      @NonNull ImageView imgNmaeRight, @NonNull ImageView imgRemarkRight,
      @NonNull RelativeLayout rlBind, @NonNull RelativeLayout rlControl,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlTerminalRel,
      @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull TextView tvAlarm,
      @NonNull TextView tvControl, @NonNull TextView tvName, @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.imgAlarmRight = imgAlarmRight;
    this.imgControlRight = imgControlRight;
    this.imgNmaeRight = imgNmaeRight;
    this.imgRemarkRight = imgRemarkRight;
    this.rlBind = rlBind;
    this.rlControl = rlControl;
    this.rlName = rlName;
    this.rlTerminalRel = rlTerminalRel;
    this.titleLayout = titleLayout;
    this.tvAlarm = tvAlarm;
    this.tvControl = tvControl;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout parameters are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; the addView below does that, so parent must be non-null
    // when the flag is true.
    View root = inflater.inflate(R.layout.activity_terminal_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalSetBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id records the ID being looked up, so after a break it names the failure. Checks run top to
    // bottom: if imgNmaeRight and tv_remark were both absent, imgNmaeRight is reported and
    // tv_remark is never looked up.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.imgAlarmRight;
      ImageView imgAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmRight == null) {
        break missingId;
      }

      id = R.id.imgControlRight;
      ImageView imgControlRight = ViewBindings.findChildViewById(rootView, id);
      if (imgControlRight == null) {
        break missingId;
      }

      id = R.id.imgNmaeRight;
      ImageView imgNmaeRight = ViewBindings.findChildViewById(rootView, id);
      if (imgNmaeRight == null) {
        break missingId;
      }

      id = R.id.imgRemarkRight;
      ImageView imgRemarkRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRemarkRight == null) {
        break missingId;
      }

      id = R.id.rlBind;
      RelativeLayout rlBind = ViewBindings.findChildViewById(rootView, id);
      if (rlBind == null) {
        break missingId;
      }

      id = R.id.rlControl;
      RelativeLayout rlControl = ViewBindings.findChildViewById(rootView, id);
      if (rlControl == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rlTerminalRel;
      RelativeLayout rlTerminalRel = ViewBindings.findChildViewById(rootView, id);
      if (rlTerminalRel == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // title_layout is turned into a LayoutDefaultTitleBinding before the remaining TextViews are
      // checked. If one of those lookups then fails, this binding is discarded.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tv_alarm;
      TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarm == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several parameters share a
      // type, so a swap would still compile and assign the wrong view.
      return new ActivityTerminalSetBinding((LinearLayout) rootView, btnDelete, imgAlarmRight,
          imgControlRight, imgNmaeRight, imgRemarkRight, rlBind, rlControl, rlName, rlTerminalRel,
          binding_titleLayout, tvAlarm, tvControl, tvName, tvRemark);
    }
    // The resource name gives the package, type and entry of the missing ID, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
