/*
 * Binds the question_list layout: a LinearLayout root with a cancel Button and six question
 * TextViews. inflate builds the tree from the resource and hands the root to bind. bind fetches
 * cancel first, then question_01_tv through question_06_tv, and builds the holder only when all
 * seven are found.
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

public final class QuestionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView question01Tv;

  @NonNull
  public final TextView question02Tv;

  @NonNull
  public final TextView question03Tv;

  @NonNull
  public final TextView question04Tv;

  @NonNull
  public final TextView question05Tv;

  @NonNull
  public final TextView question06Tv;

  private QuestionListBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView question01Tv, @NonNull TextView question02Tv,
      @NonNull TextView question03Tv, @NonNull TextView question04Tv,
      @NonNull TextView question05Tv, @NonNull TextView question06Tv) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.question01Tv = question01Tv;
    this.question02Tv = question02Tv;
    this.question03Tv = question03Tv;
    this.question04Tv = question04Tv;
    this.question05Tv = question05Tv;
    this.question06Tv = question06Tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's LayoutParams, but attachment is deferred so the returned root
    // is this layout rather than the parent.
    View root = inflater.inflate(R.layout.question_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionListBinding bind(@NonNull View rootView) {
    int id;
    // Each step first stores the ID it is about to seek, so a break leaves id pointing at exactly
    // that view.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The six question views are checked in numeric order; if question_03_tv and question_05_tv
      // are both missing, the error names question_03_tv.
      id = R.id.question_01_tv;
      TextView question01Tv = ViewBindings.findChildViewById(rootView, id);
      if (question01Tv == null) {
        break missingId;
      }

      id = R.id.question_02_tv;
      TextView question02Tv = ViewBindings.findChildViewById(rootView, id);
      if (question02Tv == null) {
        break missingId;
      }

      id = R.id.question_03_tv;
      TextView question03Tv = ViewBindings.findChildViewById(rootView, id);
      if (question03Tv == null) {
        break missingId;
      }

      id = R.id.question_04_tv;
      TextView question04Tv = ViewBindings.findChildViewById(rootView, id);
      if (question04Tv == null) {
        break missingId;
      }

      id = R.id.question_05_tv;
      TextView question05Tv = ViewBindings.findChildViewById(rootView, id);
      if (question05Tv == null) {
        break missingId;
      }

      id = R.id.question_06_tv;
      TextView question06Tv = ViewBindings.findChildViewById(rootView, id);
      if (question06Tv == null) {
        break missingId;
      }

      // The root cast happens only after all seven lookups succeed, so missing views are reported
      // before a wrong root type.
      return new QuestionListBinding((LinearLayout) rootView, cancel, question01Tv, question02Tv,
          question03Tv, question04Tv, question05Tv, question06Tv);
    }
    // The failure surfaces as a NullPointerException carrying the full resource name of the
    // missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
