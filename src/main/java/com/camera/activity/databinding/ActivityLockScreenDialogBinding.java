/*
 * Binds the activity_lock_screen_dialog layout, whose root is a RelativeLayout, to an image
 * button, a linear layout and a list view. The inflate overloads build the tree and call bind.
 * bind finds the three children in order and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityLockScreenDialogBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton deleteImgbtn;

  @NonNull
  public final LinearLayout noticLl;

  @NonNull
  public final ListView noticeListview;

  private ActivityLockScreenDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton deleteImgbtn, @NonNull LinearLayout noticLl,
      @NonNull ListView noticeListview) {
    this.rootView = rootView;
    this.deleteImgbtn = deleteImgbtn;
    this.noticLl = noticLl;
    this.noticeListview = noticeListview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching happens only in the branch below. A non-null parent
    // still shapes the layout params.
    View root = inflater.inflate(R.layout.activity_lock_screen_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockScreenDialogBinding bind(@NonNull View rootView) {
    // After a break, holds the id of the lookup that failed.
    int id;
    missingId: {
      // Each lookup searches below rootView, so the root view itself is never returned here.
      id = R.id.delete_imgbtn;
      ImageButton deleteImgbtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteImgbtn == null) {
        break missingId;
      }

      id = R.id.notic_ll;
      LinearLayout noticLl = ViewBindings.findChildViewById(rootView, id);
      if (noticLl == null) {
        break missingId;
      }

      id = R.id.notice_listview;
      ListView noticeListview = ViewBindings.findChildViewById(rootView, id);
      if (noticeListview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityLockScreenDialogBinding((RelativeLayout) rootView, deleteImgbtn, noticLl,
          noticeListview);
    }
    // For example, a missing notic_ll gives a message ending in its full resource name, such as
    // package:id/notic_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
