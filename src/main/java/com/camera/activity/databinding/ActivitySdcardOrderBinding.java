/*
 * Holds typed references to the views of the activity_sdcard_order layout, so callers can reach
 * its text fields, labels, plain View entries, submit button and nested title bar without repeated
 * lookups. The inflate overloads turn the layout resource into a view tree and pass its root to
 * bind. bind resolves each view by ID and hands them all to the private constructor. Any absent ID
 * stops construction with an exception that names it, so a returned binding has every field
 * non-null. The object keeps no state beyond these final references.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.google.android.material.button.MaterialButton;

public final class ActivitySdcardOrderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView howFindTv;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final EditText mailEdt;

  @NonNull
  public final TextView mailTv;

  @NonNull
  public final EditText nameEdt;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EditText orderIdEdt;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView shareTip;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * Stored as the nested layout's binding rather than the raw View, so callers reach the title
   * bar's children through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Private, so instances come only from bind, which passes every reference after checking it for
   * null.
   */
  private ActivitySdcardOrderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView howFindTv,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull EditText mailEdt, @NonNull TextView mailTv, @NonNull EditText nameEdt,
      @NonNull TextView nameTv, @NonNull EditText orderIdEdt, @NonNull TextView orderIdTv,
      @NonNull TextView shareTip, @NonNull TextView shareTitle, @NonNull MaterialButton submitBtn,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.howFindTv = howFindTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mailEdt = mailEdt;
    this.mailTv = mailTv;
    this.nameEdt = nameEdt;
    this.nameTv = nameTv;
    this.orderIdEdt = orderIdEdt;
    this.orderIdTv = orderIdTv;
    this.shareTip = shareTip;
    this.shareTitle = shareTitle;
    this.submitBtn = submitBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdcardOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static ActivitySdcardOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching manually below lets the parent supply layout parameters
    // during inflation, while actual attachment follows the caller's flag.
    View root = inflater.inflate(R.layout.activity_sdcard_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an activity_sdcard_order tree. The cast at construction requires that root
   * to be a ConstraintLayout.
   */
  @NonNull
  public static ActivitySdcardOrderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path, with id still
    // holding the ID that failed. Checks run in the order written, so if both mail_tv and
    // share_tip were absent, mail_tv would be the one reported.
    missingId: {
      id = R.id.how_find_tv;
      TextView howFindTv = ViewBindings.findChildViewById(rootView, id);
      if (howFindTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.mail_edt;
      EditText mailEdt = ViewBindings.findChildViewById(rootView, id);
      if (mailEdt == null) {
        break missingId;
      }

      id = R.id.mail_tv;
      TextView mailTv = ViewBindings.findChildViewById(rootView, id);
      if (mailTv == null) {
        break missingId;
      }

      id = R.id.name_edt;
      EditText nameEdt = ViewBindings.findChildViewById(rootView, id);
      if (nameEdt == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.order_id_edt;
      EditText orderIdEdt = ViewBindings.findChildViewById(rootView, id);
      if (orderIdEdt == null) {
        break missingId;
      }

      id = R.id.order_id_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.share_tip;
      TextView shareTip = ViewBindings.findChildViewById(rootView, id);
      if (shareTip == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is found as a plain View and wrapped in its own binding before the form
      // binding is built.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // Reached only when every lookup succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivitySdcardOrderBinding((ConstraintLayout) rootView, howFindTv, line1, line2,
          line3, line4, mailEdt, mailTv, nameEdt, nameTv, orderIdEdt, orderIdTv, shareTip,
          shareTitle, submitBtn, binding_titleLayout);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the exact missing view. NullPointerException is thrown rather than returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
