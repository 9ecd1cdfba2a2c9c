/*
 * Binds the views of R.layout.activity_volume_set_new: three text views and four linear layouts
 * under a ConstraintLayout root, plus a nested title binding. The inflate overloads create the
 * tree and pass its root to bind. bind checks each id in order and wraps the title view in a
 * LayoutDefaultTitleBinding. It then constructs the object, or throws a NullPointerException
 * carrying the resource name of the first id it could not find. Fields are final and set once, so
 * the binding always refers to the tree it was built from.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityVolumeSetNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alarmGrade01Tv;

  @NonNull
  public final TextView alarmGrade02Tv;

  @NonNull
  public final TextView alarmGrade03Tv;

  @NonNull
  public final LinearLayout alarmGradeHighLl;

  @NonNull
  public final LinearLayout alarmGradeLowLl;

  @NonNull
  public final LinearLayout alarmGradeNormalLl;

  @NonNull
  public final LinearLayout btnLl;

  /**
   * A binding object rather than a view; the title's root and inner views come from
   * LayoutDefaultTitleBinding.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLl;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityVolumeSetNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alarmGrade01Tv, @NonNull TextView alarmGrade02Tv,
      @NonNull TextView alarmGrade03Tv, @NonNull LinearLayout alarmGradeHighLl,
      @NonNull LinearLayout alarmGradeLowLl, @NonNull LinearLayout alarmGradeNormalLl,
      @NonNull LinearLayout btnLl, @NonNull LayoutDefaultTitleBinding titleLl) {
    this.rootView = rootView;
    this.alarmGrade01Tv = alarmGrade01Tv;
    this.alarmGrade02Tv = alarmGrade02Tv;
    this.alarmGrade03Tv = alarmGrade03Tv;
    this.alarmGradeHighLl = alarmGradeHighLl;
    this.alarmGradeLowLl = alarmGradeLowLl;
    this.alarmGradeNormalLl = alarmGradeNormalLl;
    this.btnLl = btnLl;
    this.titleLl = titleLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVolumeSetNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVolumeSetNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout's own top view; with
    // attachToParent true the view is added to parent afterwards, which then must be non-null.
    View root = inflater.inflate(R.layout.activity_volume_set_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVolumeSetNewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block while id still holds that lookup's id.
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

      id = R.id.alarmGrade_high_ll;
      LinearLayout alarmGradeHighLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeHighLl == null) {
        break missingId;
      }

      id = R.id.alarmGrade_low_ll;
      LinearLayout alarmGradeLowLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeLowLl == null) {
        break missingId;
      }

      id = R.id.alarmGrade_normal_ll;
      LinearLayout alarmGradeNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (alarmGradeNormalLl == null) {
        break missingId;
      }

      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.title_ll;
      View titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }
      // Reached only after title_ll was found, so LayoutDefaultTitleBinding.bind is never handed
      // null from here.
      LayoutDefaultTitleBinding binding_titleLl = LayoutDefaultTitleBinding.bind(titleLl);

      // The cast requires a ConstraintLayout root; a different root type throws
      // ClassCastException.
      return new ActivityVolumeSetNewBinding((ConstraintLayout) rootView, alarmGrade01Tv,
          alarmGrade02Tv, alarmGrade03Tv, alarmGradeHighLl, alarmGradeLowLl, alarmGradeNormalLl,
          btnLl, binding_titleLl);
    }
    // If btn_ll is absent, the six earlier lookups succeed and the message ends in the resource
    // name id/btn_ll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
