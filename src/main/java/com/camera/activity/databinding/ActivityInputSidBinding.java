/*
 * Binds the activity_input_sid layout: a tip TextView, a Button, an ImageView, an EditText and an
 * included title bar, all under a ConstraintLayout root. inflate produces the tree and passes it
 * to bind. bind checks the five children in order, turning the title view into a
 * LayoutDefaultTitleBinding along the way, and throws with the first missing id if any is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityInputSidBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top-level element must be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inputTipTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ImageView qrDemoImg;

  @NonNull
  public final EditText sidEdt;

  /**
   * This shares the LayoutDefaultTitleBinding type with activity_hlep, so both screens reach their
   * title views through the same binding class.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityInputSidBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView inputTipTv, @NonNull Button nextBtn, @NonNull ImageView qrDemoImg,
      @NonNull EditText sidEdt, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.inputTipTv = inputTipTv;
    this.nextBtn = nextBtn;
    this.qrDemoImg = qrDemoImg;
    this.sidEdt = sidEdt;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputSidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputSidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against parent for layout params but is not attached; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_input_sid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputSidBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.input_tip_tv;
      TextView inputTipTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTipTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.qr_demo_img;
      ImageView qrDemoImg = ViewBindings.findChildViewById(rootView, id);
      if (qrDemoImg == null) {
        break missingId;
      }

      // The view with this id must be an EditText or a subclass of it, because the generic lookup
      // result is cast to that type on assignment.
      id = R.id.sid_edt;
      EditText sidEdt = ViewBindings.findChildViewById(rootView, id);
      if (sidEdt == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title is wrapped last, after the four direct views have been confirmed, so the nested
      // bind runs only when all of them exist.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // Reached only after every lookup succeeds; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityInputSidBinding((ConstraintLayout) rootView, inputTipTv, nextBtn,
          qrDemoImg, sidEdt, binding_titleLayout);
    }
    // The stored id is converted to its resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
