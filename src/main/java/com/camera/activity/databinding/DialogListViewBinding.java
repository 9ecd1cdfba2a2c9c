/*
 * Binds the dialog_list_view layout, rooted in a LinearLayout, to an object holding its ListView
 * and a TextView. inflate creates the tree, and bind finds both children under the root, throwing
 * if either is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listViewResult;

  @NonNull
  public final TextView temperatureUnitTv;

  private DialogListViewBinding(@NonNull LinearLayout rootView, @NonNull ListView listViewResult,
      @NonNull TextView temperatureUnitTv) {
    this.rootView = rootView;
    this.listViewResult = listViewResult;
    this.temperatureUnitTv = temperatureUnitTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no container layout parameters and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_list_view, parent, false);
    // Attaching only after inflation keeps root as the bound view; parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run listViewResult, then temperature_unit_tv. If only the TextView is missing, the
    // first check passes and id is left at R.id.temperature_unit_tv for the error.
    missingId: {
      id = R.id.listViewResult;
      ListView listViewResult = ViewBindings.findChildViewById(rootView, id);
      if (listViewResult == null) {
        break missingId;
      }

      id = R.id.temperature_unit_tv;
      TextView temperatureUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (temperatureUnitTv == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed, and getRoot then returns it with
      // that type.
      return new DialogListViewBinding((LinearLayout) rootView, listViewResult, temperatureUnitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
