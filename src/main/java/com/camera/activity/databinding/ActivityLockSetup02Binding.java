/*
 * Binds the activity_lock_setup_02 layout: two buttons, a LockPatternView, a text view and an
 * included title layout with its own LayoutDefaultTitleBinding. Both inflate overloads end in
 * bind. bind resolves the five ids in a fixed order and builds the nested title binding as soon as
 * the title view is found. The first missing id aborts the bind with a NullPointerException naming
 * it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.solrinor.widgets.LockPatternView;

public final class ActivityLockSetup02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button leftBtn;

  /**
   * Typed as the project's LockPatternView, so the view under lock_pattern must be that class or a
   * subclass of it.
   */
  @NonNull
  public final LockPatternView lockPattern;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final LayoutDefaultTitleBinding title;

  @NonNull
  public final TextView tvLockTip;

  private ActivityLockSetup02Binding(@NonNull LinearLayout rootView, @NonNull Button leftBtn,
      @NonNull LockPatternView lockPattern, @NonNull Button rightBtn,
      @NonNull LayoutDefaultTitleBinding title, @NonNull TextView tvLockTip) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.lockPattern = lockPattern;
    this.rightBtn = rightBtn;
    this.title = title;
    this.tvLockTip = tvLockTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSetup02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetup02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. The attach decision follows.
    View root = inflater.inflate(R.layout.activity_lock_setup_02, parent, false);
    // A null parent with attachToParent set to true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetup02Binding bind(@NonNull View rootView) {
    // Reassigned before every lookup, including those after the title binding, so the error path
    // always names the latest failed id.
    int id;
    missingId: {
      id = R.id.left_btn;
      Button leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.lock_pattern;
      LockPatternView lockPattern = ViewBindings.findChildViewById(rootView, id);
      if (lockPattern == null) {
        break missingId;
      }

      id = R.id.right_btn;
      Button rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.title;
      // The include's root is fetched as a View and passed to LayoutDefaultTitleBinding.bind on
      // the next step.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built before tvLockTip is checked. If tvLockTip is then missing, this nested binding is
      // discarded when the exception is thrown.
      LayoutDefaultTitleBinding binding_title = LayoutDefaultTitleBinding.bind(title);

      id = R.id.tvLockTip;
      TextView tvLockTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLockTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout.
      return new ActivityLockSetup02Binding((LinearLayout) rootView, leftBtn, lockPattern, rightBtn,
          binding_title, tvLockTip);
    }
    // The message carries the full resource name of the failed id, for example
    // package:id/tvLockTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
