/*
 * Binds the activity_lock_setup layout to ten typed fields. Among them are a LockPatternView, a
 * plain EditText, a ClearEditText, two image views, a button, containers and an included title
 * layout with its own LayoutDefaultTitleBinding. Both inflate overloads delegate to bind. bind
 * checks each id in a fixed order, builds the nested title binding as soon as the title view is
 * found, and throws a NullPointerException naming the first id that is absent. A returned instance
 * therefore holds no null fields.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;
import com.solrinor.widgets.LockPatternView;

public final class ActivityLockSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final LockPatternView lockPattern;

  @NonNull
  public final RelativeLayout loginDiv;

  @NonNull
  public final ImageView nextDeviceImgBtn;

  @NonNull
  public final ImageView prevDeviceImgBtn;

  /**
   * The nested title binding, built from the view with id title. Its inner views are reached
   * through it.
   */
  @NonNull
  public final LayoutDefaultTitleBinding title;

  @NonNull
  public final TextView tvLockTip;

  /**
   * A plain EditText, while the password field below uses ClearEditText. The view under each id
   * must match its declared class.
   */
  @NonNull
  public final EditText userLoginNameEdit;

  @NonNull
  public final ClearEditText userLoginPasswordEdit;

  /**
   * Private, so bind is the only path that creates an instance, and it supplies only non-null
   * views.
   */
  private ActivityLockSetupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnLogin,
      @NonNull LockPatternView lockPattern, @NonNull RelativeLayout loginDiv,
      @NonNull ImageView nextDeviceImgBtn, @NonNull ImageView prevDeviceImgBtn,
      @NonNull LayoutDefaultTitleBinding title, @NonNull TextView tvLockTip,
      @NonNull EditText userLoginNameEdit, @NonNull ClearEditText userLoginPasswordEdit) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnLogin = btnLogin;
    this.lockPattern = lockPattern;
    this.loginDiv = loginDiv;
    this.nextDeviceImgBtn = nextDeviceImgBtn;
    this.prevDeviceImgBtn = prevDeviceImgBtn;
    this.title = title;
    this.tvLockTip = tvLockTip;
    this.userLoginNameEdit = userLoginNameEdit;
    this.userLoginPasswordEdit = userLoginPasswordEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a parentless inflate that is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at this point. Attaching is handled separately
    // below.
    View root = inflater.inflate(R.layout.activity_lock_setup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetupBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup, so after a break it names the view that was not found.
    int id;
    // All ten checks share this single error path, reached by break.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches beneath rootView. A view with this id but another class fails
      // with ClassCastException at the assignment.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.lock_pattern;
      LockPatternView lockPattern = ViewBindings.findChildViewById(rootView, id);
      if (lockPattern == null) {
        break missingId;
      }

      id = R.id.login_div;
      RelativeLayout loginDiv = ViewBindings.findChildViewById(rootView, id);
      if (loginDiv == null) {
        break missingId;
      }

      id = R.id.next_device_img_btn;
      ImageView nextDeviceImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextDeviceImgBtn == null) {
        break missingId;
      }

      id = R.id.prev_device_img_btn;
      ImageView prevDeviceImgBtn = ViewBindings.findChildViewById(rootView, id);
      if (prevDeviceImgBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as a View because it is the root of the included layout.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Created before the remaining three lookups. If one of them fails, this nested binding is
      // dropped along with the exception.
      LayoutDefaultTitleBinding binding_title = LayoutDefaultTitleBinding.bind(title);

      id = R.id.tvLockTip;
      TextView tvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTip == null) {
        break missingId;
      }

      id = R.id.userLogin_name_edit;
      EditText userLoginNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginNameEdit == null) {
        break missingId;
      }

      id = R.id.userLogin_password_edit;
      ClearEditText userLoginPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (userLoginPasswordEdit == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new ActivityLockSetupBinding((LinearLayout) rootView, bottomLayout, btnLogin,
          lockPattern, loginDiv, nextDeviceImgBtn, prevDeviceImgBtn, binding_title, tvLockTip,
          userLoginNameEdit, userLoginPasswordEdit);
    }
    // getResourceName turns the failed id into a readable name, so a missing
    // userLogin_password_edit yields a message ending in package:id/userLogin_password_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
