/*
 * Wraps the item_old_ssid view tree in typed fields: a ConstraintLayout with an add time label, a
 * device image, an old_ssid_tv label and a checkbox. inflate builds the tree, and bind resolves
 * the four children in field order, using the root itself as itemLayout. Only then does the
 * private constructor run.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemOldSsidBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addTimeTv;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView oldSsidTv;

  @NonNull
  public final CheckBox selectCk;

  private ItemOldSsidBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addTimeTv,
      @NonNull ImageView deviceImg, @NonNull ConstraintLayout itemLayout,
      @NonNull TextView oldSsidTv, @NonNull CheckBox selectCk) {
    this.rootView = rootView;
    this.addTimeTv = addTimeTv;
    this.deviceImg = deviceImg;
    this.itemLayout = itemLayout;
    this.oldSsidTv = oldSsidTv;
    this.selectCk = selectCk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOldSsidBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOldSsidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked. So a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_old_ssid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOldSsidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.add_time_tv;
      TextView addTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (addTimeTv == null) {
        break missingId;
      }

      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      // itemLayout comes from no lookup: it is the root, so it equals getRoot(). The cast runs
      // after add_time_tv and device_img are found and before the last two lookups. So a wrong
      // root type throws ClassCastException before a missing old_ssid_tv could be reported.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.old_ssid_tv;
      TextView oldSsidTv = ViewBindings.findChildViewById(rootView, id);
      if (oldSsidTv == null) {
        break missingId;
      }

      id = R.id.select_ck;
      CheckBox selectCk = ViewBindings.findChildViewById(rootView, id);
      if (selectCk == null) {
        break missingId;
      }

      return new ItemOldSsidBinding((ConstraintLayout) rootView, addTimeTv, deviceImg, itemLayout,
          oldSsidTv, selectCk);
    }
    // id holds the lookup that failed; with select_ck missing, the message ends with
    // package:id/select_ck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
