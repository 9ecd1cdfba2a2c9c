/*
 * Binds the activity_lock_setup_01 layout: one button plus an included title layout, which gets
 * its own nested LayoutDefaultTitleBinding. bind finds the button, then the view with id title,
 * and builds the nested binding from that view. Any missing id ends in a NullPointerException
 * naming it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityLockSetup01Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCPSW;

  /**
   * A nested binding, not a view; the title's own children are reached through it.
   */
  @NonNull
  public final LayoutDefaultTitleBinding title;

  private ActivityLockSetup01Binding(@NonNull LinearLayout rootView, @NonNull Button btnCPSW,
      @NonNull LayoutDefaultTitleBinding title) {
    this.rootView = rootView;
    this.btnCPSW = btnCPSW;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSetup01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetup01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching waits for the check below.
    View root = inflater.inflate(R.layout.activity_lock_setup_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetup01Binding bind(@NonNull View rootView) {
    int id;
    // Failed lookups jump out of this block to the error path.
    missingId: {
      id = R.id.btnCPSW;
      Button btnCPSW = ViewBindings.findChildViewById(rootView, id);
      if (btnCPSW == null) {
        break missingId;
      }

      id = R.id.title;
      // Found as a plain View because it is the root of the included layout; it is then passed to
      // that layout's own bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // This nested bind runs only after the title view is confirmed non-null.
      LayoutDefaultTitleBinding binding_title = LayoutDefaultTitleBinding.bind(title);

      return new ActivityLockSetup01Binding((LinearLayout) rootView, btnCPSW, binding_title);
    }
    // id still holds the failed lookup, so the message names btnCPSW or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
