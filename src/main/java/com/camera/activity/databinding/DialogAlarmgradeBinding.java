/*
 * Binds the dialog_alarmgrade layout, exposing a title, an OK button and three LinearLayout rows,
 * each paired with a TextView. bind finds all eight children by ID before constructing, so a
 * returned instance has every field set. inflate loads the layout and passes it to bind. The
 * instance keeps no other state and only holds these references.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class DialogAlarmgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextView fields and three LinearLayout fields share the suffixes 01 to 03; bind
   * finds all three text views first, then all three rows.
   */
  @NonNull
  public final TextView alarmGrade01Tv;

  @NonNull
  public final TextView alarmGrade02Tv;

  @NonNull
  public final TextView alarmGrade03Tv;

  @NonNull
  public final LinearLayout alarmGradeView01;

  @NonNull
  public final LinearLayout alarmGradeView02;

  @NonNull
  public final LinearLayout alarmGradeView03;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so only bind can build instances; this ensures the null checks have run before any
   * object exists.
   */
  private DialogAlarmgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alarmGrade01Tv, @NonNull TextView alarmGrade02Tv,
      @NonNull TextView alarmGrade03Tv, @NonNull LinearLayout alarmGradeView01,
      @NonNull LinearLayout alarmGradeView02, @NonNull LinearLayout alarmGradeView03,
      @NonNull Button okBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.alarmGrade01Tv = alarmGrade01Tv;
    this.alarmGrade02Tv = alarmGrade02Tv;
    this.alarmGrade03Tv = alarmGrade03Tv;
    this.alarmGradeView01 = alarmGradeView01;
    this.alarmGradeView02 = alarmGradeView02;
    this.alarmGradeView03 = alarmGradeView03;
    this.okBtn = okBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout parameters from
    // parent without adding root to it. If attachToParent is true, parent.addView attaches it, and
    // a null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alarmgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmgradeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for any failed lookup: each break jumps past the return
    // to the code that reports id, which still holds the ID of the lookup that returned null.
    missingId: {
      id = R.id.alarmGrade_01_tv;
      TextView alarmGrade01Tv = ViewBindings.findChildViewById(rootView, id);
      if (alarmGrade01Tv == null) {
        break missingId;
      }

      id = R.id.alarmGrade_02_tv;
      TextView alarmGrade02Tv = ViewBindings.findChildViewById(rootView, id);
      if (alarmGrade02Tv == null) {
        break missingId;
      }

      id = R.id.alarmGrade_03_tv;
      TextView alarmGrade03Tv = ViewBindings.findChildViewById(rootView, id);
      if (alarmGrade03Tv == null) {
        break missingId;
      }

      id = R.id.alarmGrade_view01;
      LinearLayout alarmGradeView01 = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeView01 == null) {
        break missingId;
      }

      id = R.id.alarmGrade_view02;
      LinearLayout alarmGradeView02 = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeView02 == null) {
        break missingId;
      }

      id = R.id.alarmGrade_view03;
      LinearLayout alarmGradeView03 = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeView03 == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogAlarmgradeBinding((LinearLayout) rootView, alarmGrade01Tv, alarmGrade02Tv,
          alarmGrade03Tv, alarmGradeView01, alarmGradeView02, alarmGradeView03, okBtn, titleTv);
    }
    // getResourceName turns the int ID into its full resource name, so the message names the view
    // rather than a bare number. It throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
