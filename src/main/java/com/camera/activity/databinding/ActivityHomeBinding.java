/*
 * Holds typed references to the activity_home layout: a RelativeLayout root, six RadioButtons, a
 * RadioGroup and an XViewPager. Both inflate methods finish in bind, which looks up the eight
 * children in declared order. It builds the binding only when all of them are found and otherwise
 * throws with the name of the first missing id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.XViewPager;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton rb01;

  @NonNull
  public final RadioButton rb02;

  @NonNull
  public final RadioButton rb03;

  @NonNull
  public final RadioButton rb04;

  @NonNull
  public final RadioButton rb05;

  @NonNull
  public final RadioButton rb06;

  @NonNull
  public final RadioGroup rgTabbar;

  /**
   * The field is typed as XViewPager, so the view with this id must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final XViewPager xvpContainer;

  private ActivityHomeBinding(@NonNull RelativeLayout rootView, @NonNull RadioButton rb01,
      @NonNull RadioButton rb02, @NonNull RadioButton rb03, @NonNull RadioButton rb04,
      @NonNull RadioButton rb05, @NonNull RadioButton rb06, @NonNull RadioGroup rgTabbar,
      @NonNull XViewPager xvpContainer) {
    this.rootView = rootView;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rb03 = rb03;
    this.rb04 = rb04;
    this.rb05 = rb05;
    this.rb06 = rb06;
    this.rgTabbar = rgTabbar;
    this.xvpContainer = xvpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater resolves layout params against parent but does not attach; attaching happens
    // only through the addView below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // A true attachToParent with a null parent fails at addView, so the two arguments must be
    // given together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The order of the lookups decides which id is reported: if rb_03 and xvpContainer were both
    // absent, only rb_03 would appear in the message.
    missingId: {
      id = R.id.rb_01;
      RadioButton rb01 = ViewBindings.findChildViewById(rootView, id);
      if (rb01 == null) {
        break missingId;
      }

      id = R.id.rb_02;
      RadioButton rb02 = ViewBindings.findChildViewById(rootView, id);
      if (rb02 == null) {
        break missingId;
      }

      id = R.id.rb_03;
      RadioButton rb03 = ViewBindings.findChildViewById(rootView, id);
      if (rb03 == null) {
        break missingId;
      }

      id = R.id.rb_04;
      RadioButton rb04 = ViewBindings.findChildViewById(rootView, id);
      if (rb04 == null) {
        break missingId;
      }

      id = R.id.rb_05;
      RadioButton rb05 = ViewBindings.findChildViewById(rootView, id);
      if (rb05 == null) {
        break missingId;
      }

      id = R.id.rb_06;
      RadioButton rb06 = ViewBindings.findChildViewById(rootView, id);
      if (rb06 == null) {
        break missingId;
      }

      id = R.id.rgTabbar;
      RadioGroup rgTabbar = ViewBindings.findChildViewById(rootView, id);
      if (rgTabbar == null) {
        break missingId;
      }

      id = R.id.xvpContainer;
      XViewPager xvpContainer = ViewBindings.findChildViewById(rootView, id);
      if (xvpContainer == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what allows every field to
      // be @NonNull.
      return new ActivityHomeBinding((RelativeLayout) rootView, rb01, rb02, rb03, rb04, rb05, rb06,
          rgTabbar, xvpContainer);
    }
    // getResourceName turns the stored id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
