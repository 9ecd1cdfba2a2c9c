/*
 * Binds the activity_wifi_instruction layout: a ConstraintLayout with a next button, a scroll
 * view, two tip texts, a checkbox, an included title and two images. inflate builds the tree and
 * passes it to bind. bind checks eight children in a fixed order, wrapping the title view in
 * LayoutDefaultTitleBinding as titleIc. The constructor only runs after every lookup has
 * succeeded, so each field of a returned binding refers to a view in that tree.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityWifiInstructionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final CheckBox tipCb;

  /**
   * Holds the included title's binding; its inner views are reached through this object rather
   * than through this class.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleIc;

  @NonNull
  public final ImageView wifiDemo2Img;

  @NonNull
  public final ImageView wifiDemoImg;

  private ActivityWifiInstructionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button nextBtn, @NonNull ScrollView scrollView, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull CheckBox tipCb, @NonNull LayoutDefaultTitleBinding titleIc,
      @NonNull ImageView wifiDemo2Img, @NonNull ImageView wifiDemoImg) {
    this.rootView = rootView;
    this.nextBtn = nextBtn;
    this.scrollView = scrollView;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tipCb = tipCb;
    this.titleIc = titleIc;
    this.wifiDemo2Img = wifiDemo2Img;
    this.wifiDemoImg = wifiDemoImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; addView then runs
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wifi_instruction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiInstructionBinding bind(@NonNull View rootView) {
    int id;
    // Order is next_btn, scroll_view, tip1, tip2, tip_cb, title_ic, wifi_demo2_img, wifi_demo_img;
    // a break carries the id being searched when the lookup failed, so the first absent view is
    // the one reported.
    missingId: {
      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip_cb;
      CheckBox tipCb = ViewBindings.findChildViewById(rootView, id);
      if (tipCb == null) {
        break missingId;
      }

      id = R.id.title_ic;
      View titleIc = ViewBindings.findChildViewById(rootView, id);
      if (titleIc == null) {
        break missingId;
      }
      // The included title is bound before the two images are looked up, so a missing image is
      // reported only after this nested bind has already run; exceptions from it skip the
      // missing-id message.
      LayoutDefaultTitleBinding binding_titleIc = LayoutDefaultTitleBinding.bind(titleIc);

      // wifi_demo2_img is checked before wifi_demo_img, so when both are absent the message names
      // wifi_demo2_img.
      id = R.id.wifi_demo2_img;
      ImageView wifiDemo2Img = ViewBindings.findChildViewById(rootView, id);
      if (wifiDemo2Img == null) {
        break missingId;
      }

      id = R.id.wifi_demo_img;
      ImageView wifiDemoImg = ViewBindings.findChildViewById(rootView, id);
      if (wifiDemoImg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityWifiInstructionBinding((ConstraintLayout) rootView, nextBtn, scrollView,
          tip1, tip2, tipCb, binding_titleIc, wifiDemo2Img, wifiDemoImg);
    }
    // The message holds the full resource name of the id stored at the failed step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
