/*
 * Binds the dialog_ble_per layout: a ConstraintLayout root with two images, two text views, two
 * LinearLayout groups and three plain View elements, line1 to line3. bind finds all nine children
 * by ID in field order and constructs the binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first missing ID. inflate delegates to bind after
 * optionally attaching the root to a parent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogBlePerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bleImg;

  @NonNull
  public final LinearLayout blePerLl;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final TextView goOpenBleTv;

  @NonNull
  public final TextView goSettingTv;

  /**
   * Typed only as View, so bind accepts any view class under this ID; callers must cast it to use
   * methods of a specific widget.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final LinearLayout suggestionLl;

  /**
   * Arguments must be passed in the order of the field assignments below. The constructor does no
   * checks of its own and relies on bind having rejected nulls.
   */
  private DialogBlePerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bleImg,
      @NonNull LinearLayout blePerLl, @NonNull ImageView closeImg, @NonNull TextView goOpenBleTv,
      @NonNull TextView goSettingTv, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull LinearLayout suggestionLl) {
    this.rootView = rootView;
    this.bleImg = bleImg;
    this.blePerLl = blePerLl;
    this.closeImg = closeImg;
    this.goOpenBleTv = goOpenBleTv;
    this.goSettingTv = goSettingTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.suggestionLl = suggestionLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlePerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is detached, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlePerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ble_per, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlePerBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the nine lookups. If line2 were absent, the block would exit
    // with id set to R.id.line2, and the lookups for line3 and suggestion_ll would never run.
    missingId: {
      id = R.id.ble_img;
      ImageView bleImg = ViewBindings.findChildViewById(rootView, id);
      if (bleImg == null) {
        break missingId;
      }

      id = R.id.ble_per_ll;
      LinearLayout blePerLl = ViewBindings.findChildViewById(rootView, id);
      if (blePerLl == null) {
        break missingId;
      }

      id = R.id.close_img;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.go_open_ble_tv;
      TextView goOpenBleTv = ViewBindings.findChildViewById(rootView, id);
      if (goOpenBleTv == null) {
        break missingId;
      }

      id = R.id.go_setting_tv;
      TextView goSettingTv = ViewBindings.findChildViewById(rootView, id);
      if (goSettingTv == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.suggestion_ll;
      LinearLayout suggestionLl = ViewBindings.findChildViewById(rootView, id);
      if (suggestionLl == null) {
        break missingId;
      }

      return new DialogBlePerBinding((ConstraintLayout) rootView, bleImg, blePerLl, closeImg,
          goOpenBleTv, goSettingTv, line1, line2, line3, suggestionLl);
    }
    // Reached only through a break, so id is always one of the nine IDs above, and the name looked
    // up is that of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
