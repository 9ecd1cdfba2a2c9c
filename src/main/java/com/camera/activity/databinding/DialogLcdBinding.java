/*
 * Binds the dialog_lcd layout, rooted in a ConstraintLayout, to an object holding five of its
 * children, one of them a BubbleSeekBar from the com.xw.repo library. inflate builds the tree, and
 * bind resolves the children, returning the binding only when every one is present.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.xw.repo.BubbleSeekBar;

public final class DialogLcdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbLcd;

  /**
   * Declared as BubbleSeekBar, so the view with id proBar must be that class or a subclass;
   * otherwise the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final BubbleSeekBar proBar;

  @NonNull
  public final LinearLayout proLl;

  @NonNull
  public final RelativeLayout rlLcd;

  @NonNull
  public final Button saveBtn;

  private DialogLcdBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbLcd,
      @NonNull BubbleSeekBar proBar, @NonNull LinearLayout proLl, @NonNull RelativeLayout rlLcd,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.cbLcd = cbLcd;
    this.proBar = proBar;
    this.proLl = proLl;
    this.rlLcd = rlLcd;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLcdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLcdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated view, while a non-null parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.dialog_lcd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLcdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing rlLcd, for instance, lets cb_lcd, proBar and pro_ll through, then breaks with id
    // set to R.id.rlLcd. save_btn is then never checked, and the error names rlLcd.
    missingId: {
      id = R.id.cb_lcd;
      CheckBox cbLcd = ViewBindings.findChildViewById(rootView, id);
      if (cbLcd == null) {
        break missingId;
      }

      id = R.id.proBar;
      BubbleSeekBar proBar = ViewBindings.findChildViewById(rootView, id);
      if (proBar == null) {
        break missingId;
      }

      id = R.id.pro_ll;
      LinearLayout proLl = ViewBindings.findChildViewById(rootView, id);
      if (proLl == null) {
        break missingId;
      }

      id = R.id.rlLcd;
      RelativeLayout rlLcd = ViewBindings.findChildViewById(rootView, id);
      if (rlLcd == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      return new DialogLcdBinding((ConstraintLayout) rootView, cbLcd, proBar, proLl, rlLcd,
          saveBtn);
    }
    // Runs only after a break; the id's resource name is appended to the message so the missing
    // view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
