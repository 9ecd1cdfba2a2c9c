/*
 * Binds the activity_image_details layout: a Button, a ViewPagerFixed and an included title bar
 * with its own binding type, all under a RelativeLayout root. bind looks the children up in order
 * and wraps the included title view before resolving the pager. Any child that is not found stops
 * the sequence and raises an exception that names it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ViewPagerFixed;

public final class ActivityImageDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button shareImgBtn;

  /**
   * The included title is held as its own LayoutDefaultTitleAddRightImgbtnBinding, which differs
   * from the title binding type used by the other screens.
   */
  @NonNull
  public final LayoutDefaultTitleAddRightImgbtnBinding titleLayout;

  @NonNull
  public final ViewPagerFixed viewPager;

  private ActivityImageDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button shareImgBtn, @NonNull LayoutDefaultTitleAddRightImgbtnBinding titleLayout,
      @NonNull ViewPagerFixed viewPager) {
    this.rootView = rootView;
    this.shareImgBtn = shareImgBtn;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.shareImg_btn;
      Button shareImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareImgBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // This is found as a plain View because the next step converts it into the nested binding
      // rather than storing it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // This step runs before the view_pager lookup, so the nested bind has already happened even
      // if the pager is missing.
      LayoutDefaultTitleAddRightImgbtnBinding binding_titleLayout = LayoutDefaultTitleAddRightImgbtnBinding.bind(titleLayout);

      id = R.id.view_pager;
      ViewPagerFixed viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Building the binding requires the root to be a RelativeLayout and all three lookups to
      // have succeeded.
      return new ActivityImageDetailsBinding((RelativeLayout) rootView, shareImgBtn,
          binding_titleLayout, viewPager);
    }
    // id holds whichever of the three lookups failed first, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
