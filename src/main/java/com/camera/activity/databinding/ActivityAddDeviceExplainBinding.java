/*
 * Builds typed references to four views of the activity_add_device_explain layout, found by id: an
 * image, a text, a button and the title_layout include. Both inflate methods load the layout and
 * pass its root to bind. bind looks each id up in turn, wraps title_layout in a
 * LayoutDefaultTitleBinding, and either returns a fully populated binding or throws, naming the
 * first absent id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityAddDeviceExplainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceImg;

  @NonNull
  public final TextView explainTv;

  @NonNull
  public final Button nextBtn;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityAddDeviceExplainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceImg, @NonNull TextView explainTv, @NonNull Button nextBtn,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.deviceImg = deviceImg;
    this.explainTv = explainTv;
    this.nextBtn = nextBtn;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind gets the layout root
    // itself; a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_add_device_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddDeviceExplainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.device_img;
      ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceImg == null) {
        break missingId;
      }

      id = R.id.explain_tv;
      TextView explainTv = ViewBindings.findChildViewById(rootView, id);
      if (explainTv == null) {
        break missingId;
      }

      id = R.id.next_btn;
      Button nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityAddDeviceExplainBinding((ConstraintLayout) rootView, deviceImg, explainTv,
          nextBtn, binding_titleLayout);
    }
    // For example, if device_img is absent, the message ends in id/device_img, since it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
