/*
 * Gives typed access to the three views of the activity_city_list layout under a LinearLayout
 * root: a RelativeLayout, a MyLetterListView and a ListView. inflate creates the tree and calls
 * bind, which looks up city_layout, cityLetterListView and city_list in order and builds the
 * binding, or throws NullPointerException naming the first id that is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.MyLetterListView;

public final class ActivityCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cityLayout;

  /**
   * Typed as MyLetterListView, so the lookup in bind yields ClassCastException if the view with
   * that id is of another class.
   */
  @NonNull
  public final MyLetterListView cityLetterListView;

  @NonNull
  public final ListView cityList;

  private ActivityCityListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cityLayout, @NonNull MyLetterListView cityLetterListView,
      @NonNull ListView cityList) {
    this.rootView = rootView;
    this.cityLayout = cityLayout;
    this.cityLetterListView = cityLetterListView;
    this.cityList = cityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the result is the layout root; parent only shapes its
    // LayoutParams, and a true attachToParent adds it below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.city_layout;
      RelativeLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityLetterListView;
      MyLetterListView cityLetterListView = ViewBindings.findChildViewById(rootView, id);
      if (cityLetterListView == null) {
        break missingId;
      }

      id = R.id.city_list;
      ListView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      return new ActivityCityListBinding((LinearLayout) rootView, cityLayout, cityLetterListView,
          cityList);
    }
    // The id left by the failed lookup is turned into its resource name for the message; no
    // binding is returned in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
