/*
 * Binds the activity_lock_setup_03 layout: a check box, an image view, two relative layouts, a
 * text view and an included title layout bound through LayoutDefaultTitleBinding. Each inflate
 * overload passes the new tree to bind. bind looks up the six ids in order and nests the title
 * binding right after its view is found. Construction happens only once every lookup has
 * succeeded. Otherwise bind throws a NullPointerException with the first missing id's name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityLockSetup03Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbLock;

  @NonNull
  public final ImageView imgResetLockRight;

  @NonNull
  public final RelativeLayout rlLock;

  @NonNull
  public final RelativeLayout rlResetLock;

  /**
   * The nested binding for the included title layout. Its views are reached through this object,
   * not as fields here.
   */
  @NonNull
  public final LayoutDefaultTitleBinding title;

  @NonNull
  public final TextView tvAccount;

  /**
   * Reached only from bind, with every argument already checked for null.
   */
  private ActivityLockSetup03Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbLock,
      @NonNull ImageView imgResetLockRight, @NonNull RelativeLayout rlLock,
      @NonNull RelativeLayout rlResetLock, @NonNull LayoutDefaultTitleBinding title,
      @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.cbLock = cbLock;
    this.imgResetLockRight = imgResetLockRight;
    this.rlLock = rlLock;
    this.rlResetLock = rlResetLock;
    this.title = title;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockSetup03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockSetup03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the layout params. The view is attached only if attachToParent is true,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_lock_setup_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockSetup03Binding bind(@NonNull View rootView) {
    // Holds whichever id is being resolved, so it is correct at the moment of any break.
    int id;
    missingId: {
      // Order matters for diagnostics: if both cb_lock and tv_account are absent, only cb_lock is
      // reported.
      id = R.id.cb_lock;
      CheckBox cbLock = ViewBindings.findChildViewById(rootView, id);
      if (cbLock == null) {
        break missingId;
      }

      id = R.id.imgResetLockRight;
      ImageView imgResetLockRight = ViewBindings.findChildViewById(rootView, id);
      if (imgResetLockRight == null) {
        break missingId;
      }

      id = R.id.rlLock;
      RelativeLayout rlLock = ViewBindings.findChildViewById(rootView, id);
      if (rlLock == null) {
        break missingId;
      }

      id = R.id.rlResetLock;
      RelativeLayout rlResetLock = ViewBindings.findChildViewById(rootView, id);
      if (rlResetLock == null) {
        break missingId;
      }

      id = R.id.title;
      // The include root is taken as a plain View and turned into its own binding on the next
      // step.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_title = LayoutDefaultTitleBinding.bind(title);

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityLockSetup03Binding((LinearLayout) rootView, cbLock, imgResetLockRight,
          rlLock, rlResetLock, binding_title, tvAccount);
    }
    // Resolves the numeric id to a full name, such as package:id/rlResetLock, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
