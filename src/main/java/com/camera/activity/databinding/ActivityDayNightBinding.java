/*
 * Binds the activity_day_night layout, looking up its three radio buttons and their RadioGroup by
 * id alongside an included title bar. The inflate overloads produce a root view and defer to bind.
 * bind builds the instance only once every required view has been found and otherwise throws,
 * naming the missing id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityDayNightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton autoRb;

  @NonNull
  public final RadioGroup dayNightRadioGroup;

  @NonNull
  public final RadioButton offRb;

  @NonNull
  public final RadioButton onRb;

  /**
   * Title bar binding, built from the view found under R.id.title_ly, an id that differs from the
   * title_layout id used by the other layouts here.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLy;

  private ActivityDayNightBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton autoRb, @NonNull RadioGroup dayNightRadioGroup,
      @NonNull RadioButton offRb, @NonNull RadioButton onRb,
      @NonNull LayoutDefaultTitleBinding titleLy) {
    this.rootView = rootView;
    this.autoRb = autoRb;
    this.dayNightRadioGroup = dayNightRadioGroup;
    this.offRb = offRb;
    this.onRb = onRb;
    this.titleLy = titleLy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDayNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDayNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done separately below, so the returned
    // view is always this layout's root.
    View root = inflater.inflate(R.layout.activity_day_night, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDayNightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found, such as R.id.off_rb when only that button is absent.
    missingId: {
      id = R.id.auto_rb;
      RadioButton autoRb = ViewBindings.findChildViewById(rootView, id);
      if (autoRb == null) {
        break missingId;
      }

      id = R.id.dayNightRadioGroup;
      RadioGroup dayNightRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dayNightRadioGroup == null) {
        break missingId;
      }

      id = R.id.off_rb;
      RadioButton offRb = ViewBindings.findChildViewById(rootView, id);
      if (offRb == null) {
        break missingId;
      }

      id = R.id.on_rb;
      RadioButton onRb = ViewBindings.findChildViewById(rootView, id);
      if (onRb == null) {
        break missingId;
      }

      id = R.id.title_ly;
      View titleLy = ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }
      // The title view is bound only after it is known to be non-null, so
      // LayoutDefaultTitleBinding.bind never receives null from here.
      LayoutDefaultTitleBinding binding_titleLy = LayoutDefaultTitleBinding.bind(titleLy);

      return new ActivityDayNightBinding((ConstraintLayout) rootView, autoRb, dayNightRadioGroup,
          offRb, onRb, binding_titleLy);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
