/*
 * Gives typed access to the main screen's views. The inflate overloads build activity_main and
 * pass its root to bind, which looks up four children by id and throws a NullPointerException
 * naming the first one missing. The root must be a RelativeLayout and is exposed both through
 * getRoot and as rlRoot.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView advHideTv;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final LinearLayout llVideoDemo;

  /**
   * This is the same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull TextView advHideTv,
      @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull LinearLayout llVideoDemo,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.advHideTv = advHideTv;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.llVideoDemo = llVideoDemo;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the layout root. Attaching, when asked for,
    // happens on the next line.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    // The reported id depends on this order: adv_hide_tv is checked first, so if it and
    // btnRegister are both missing, only adv_hide_tv is named.
    missingId: {
      id = R.id.adv_hide_tv;
      TextView advHideTv = ViewBindings.findChildViewById(rootView, id);
      if (advHideTv == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnRegister;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.ll_video_demo;
      LinearLayout llVideoDemo = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDemo == null) {
        break missingId;
      }

      // Taken from rootView by cast, since findChildViewById only searches below the root and
      // would never return the root itself.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ActivityMainBinding((RelativeLayout) rootView, advHideTv, btnLogin, btnRegister,
          llVideoDemo, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
