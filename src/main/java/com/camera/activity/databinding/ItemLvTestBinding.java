/*
 * Wraps the item_lv_test view tree, a RelativeLayout with one text label, in typed fields. inflate
 * builds the tree, and bind checks for the label before the private constructor runs.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemLvTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemAll;

  @NonNull
  public final TextView tvContent;

  private ItemLvTestBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout itemAll,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.itemAll = itemAll;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvTestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked. So a null parent with attachToParent
    // true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lv_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvTestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // itemAll is the root itself, taken before any lookup, so itemAll and getRoot() are one
      // object. Because the cast comes first, a root that is not a RelativeLayout throws
      // ClassCastException even when tvContent exists.
      RelativeLayout itemAll = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemLvTestBinding((RelativeLayout) rootView, itemAll, tvContent);
    }
    // Only the tvContent lookup can fail, so the message always names package:id/tvContent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
