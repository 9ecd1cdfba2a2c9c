/*
 * Typed holder for the views of activity_nvrpass_word: a button, a ClearEditText and an included
 * title wrapped in its own LayoutDefaultTitleBinding. The inflate overloads build the layout and
 * pass its root to bind. bind checks btn_ok, cet_pass and title_layout in that order and throws a
 * NullPointerException naming the first one missing, and the root must be a LinearLayout.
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
import com.camera.widgets.ClearEditText;

public final class ActivityNvrpassWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ClearEditText cetPass;

  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivityNvrpassWordBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ClearEditText cetPass, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.cetPass = cetPass;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNvrpassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNvrpassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always gets the layout root; attaching is done by hand
    // just after.
    View root = inflater.inflate(R.layout.activity_nvrpass_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNvrpassWordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.cet_pass;
      ClearEditText cetPass = ViewBindings.findChildViewById(rootView, id);
      if (cetPass == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs only once title_layout is known to exist. Exceptions it throws
      // propagate unchanged rather than through the message below.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivityNvrpassWordBinding((LinearLayout) rootView, btnOk, cetPass,
          binding_titleLayout);
    }
    // If cet_pass were the missing view, the message would end in its full name of the form
    // package:id/cet_pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
