/*
 * Binds frag_home, a RelativeLayout root with nine required views: three ImageViews, a
 * HotClickView, a LinearLayout and four TextViews. inflate creates the tree and passes it to bind.
 * bind looks each id up in declaration order and builds the binding only when none is missing; the
 * first missing id is reported by name in a NullPointerException. The constructor only stores the
 * views, so the fields point at the live views of that one inflated tree.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.HotClickView;

public final class FragHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAlarm;

  @NonNull
  public final ImageView imgHomeStateHome;

  /**
   * Typed as the app's HotClickView. The generic lookup result is cast to this class at the
   * assignment in bind, so a view of another class under img_mode fails with ClassCastException
   * there.
   */
  @NonNull
  public final HotClickView imgMode;

  @NonNull
  public final ImageView imgSetup;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvHomeStateHome;

  @NonNull
  public final TextView tvOff;

  @NonNull
  public final TextView tvOut;

  private FragHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAlarm,
      @NonNull ImageView imgHomeStateHome, @NonNull HotClickView imgMode,
      @NonNull ImageView imgSetup, @NonNull LinearLayout llMode, @NonNull TextView tvHome,
      @NonNull TextView tvHomeStateHome, @NonNull TextView tvOff, @NonNull TextView tvOut) {
    this.rootView = rootView;
    this.imgAlarm = imgAlarm;
    this.imgHomeStateHome = imgHomeStateHome;
    this.imgMode = imgMode;
    this.imgSetup = imgSetup;
    this.llMode = llMode;
    this.tvHome = tvHome;
    this.tvHomeStateHome = tvHomeStateHome;
    this.tvOff = tvOff;
    this.tvOut = tvOut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, supplies layout params only. Attaching is a separate step, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for error reporting. With img_setup and tv_off both missing, the message
      // names img_setup.
      id = R.id.img_alarm;
      ImageView imgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarm == null) {
        break missingId;
      }

      id = R.id.img_home_state_home;
      ImageView imgHomeStateHome = ViewBindings.findChildViewById(rootView, id);
      if (imgHomeStateHome == null) {
        break missingId;
      }

      id = R.id.img_mode;
      // The lookup returns null when img_mode is absent. The cast to HotClickView happens on this
      // assignment.
      HotClickView imgMode = ViewBindings.findChildViewById(rootView, id);
      if (imgMode == null) {
        break missingId;
      }

      id = R.id.img_setup;
      ImageView imgSetup = ViewBindings.findChildViewById(rootView, id);
      if (imgSetup == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_home_state_home;
      TextView tvHomeStateHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeStateHome == null) {
        break missingId;
      }

      id = R.id.tv_off;
      TextView tvOff = ViewBindings.findChildViewById(rootView, id);
      if (tvOff == null) {
        break missingId;
      }

      id = R.id.tv_out;
      TextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; another root type throws
      // ClassCastException.
      return new FragHomeBinding((RelativeLayout) rootView, imgAlarm, imgHomeStateHome, imgMode,
          imgSetup, llMode, tvHome, tvHomeStateHome, tvOff, tvOut);
    }
    // id still holds the value set just before the failed lookup, because every failure breaks out
    // right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
