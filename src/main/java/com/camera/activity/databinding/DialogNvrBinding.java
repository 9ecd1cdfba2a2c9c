/*
 * Binds the dialog_nvr layout, rooted in a ConstraintLayout, to an object holding a ClearEditText
 * from com.camera.widgets, a RelativeLayout and a Button. inflate builds the tree and passes it to
 * bind, which returns the binding only when all three ids resolve under the root.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ClearEditText;

public final class DialogNvrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ClearEditText, so the view with id cet_pass must be that class; any other type makes
   * the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ClearEditText cetPass;

  @NonNull
  public final RelativeLayout rlAlarmLamp;

  @NonNull
  public final Button saveBtn;

  private DialogNvrBinding(@NonNull ConstraintLayout rootView, @NonNull ClearEditText cetPass,
      @NonNull RelativeLayout rlAlarmLamp, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.cetPass = cetPass;
    this.rlAlarmLamp = rlAlarmLamp;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNvrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNvrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is returned as the inflated view and the optional
    // add below happens explicitly.
    View root = inflater.inflate(R.layout.dialog_nvr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNvrBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing save_btn lets cet_pass and rlAlarmLamp pass, then breaks with id at R.id.save_btn,
    // which the exception below names.
    missingId: {
      id = R.id.cet_pass;
      ClearEditText cetPass = ViewBindings.findChildViewById(rootView, id);
      if (cetPass == null) {
        break missingId;
      }

      id = R.id.rlAlarmLamp;
      RelativeLayout rlAlarmLamp = ViewBindings.findChildViewById(rootView, id);
      if (rlAlarmLamp == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new DialogNvrBinding((ConstraintLayout) rootView, cetPass, rlAlarmLamp, saveBtn);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
