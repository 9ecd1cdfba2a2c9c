/*
 * Gives typed access to the views of the activity_sound_wave layout: a FrameLayout, an ImageView,
 * two TextViews, a RoundProgressBar, an AnimationFrameLayout and the nested title bar binding.
 * Both inflate overloads build the view tree and hand its root to bind. bind looks up each view by
 * ID in a fixed order and stops at the first missing one by throwing an exception that names it. A
 * returned binding therefore holds seven non-null references plus the LinearLayout root, all final
 * and assigned once in the private constructor.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.AnimationFrameLayout;
import com.camera.widgets.RoundProgressBar;

public final class ActivitySoundWaveBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because it is typed as LinearLayout, bind requires the layout root to be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameVicoeBtn;

  @NonNull
  public final ImageView imagVPlay;

  @NonNull
  public final TextView playStatusTxt;

  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final AnimationFrameLayout searchAnimationWfMain;

  @NonNull
  public final TextView tip1Tv;

  /**
   * Binding for the nested title layout, built in bind from the view with ID title_layout.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  private ActivitySoundWaveBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameVicoeBtn, @NonNull ImageView imagVPlay,
      @NonNull TextView playStatusTxt, @NonNull RoundProgressBar roundProgressBar,
      @NonNull AnimationFrameLayout searchAnimationWfMain, @NonNull TextView tip1Tv,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.frameVicoeBtn = frameVicoeBtn;
    this.imagVPlay = imagVPlay;
    this.playStatusTxt = playStatusTxt;
    this.roundProgressBar = roundProgressBar;
    this.searchAnimationWfMain = searchAnimationWfMain;
    this.tip1Tv = tip1Tv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundWaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundWaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here and addView is called afterwards, which keeps parent
    // available for layout parameters. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_sound_wave, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundWaveBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block with id still set to the failing ID. The checks run
    // top to bottom, so if roundProgressBar and tip1_tv were both missing, roundProgressBar is
    // reported.
    missingId: {
      id = R.id.frameVicoeBtn;
      FrameLayout frameVicoeBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameVicoeBtn == null) {
        break missingId;
      }

      id = R.id.imagV_play;
      ImageView imagVPlay = ViewBindings.findChildViewById(rootView, id);
      if (imagVPlay == null) {
        break missingId;
      }

      id = R.id.play_status_txt;
      TextView playStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (playStatusTxt == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.search_animation_wf_main;
      AnimationFrameLayout searchAnimationWfMain = ViewBindings.findChildViewById(rootView, id);
      if (searchAnimationWfMain == null) {
        break missingId;
      }

      id = R.id.tip1_tv;
      TextView tip1Tv = ViewBindings.findChildViewById(rootView, id);
      if (tip1Tv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Only the title bar is wrapped in a nested binding; the other views are stored as found.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      return new ActivitySoundWaveBinding((LinearLayout) rootView, frameVicoeBtn, imagVPlay,
          playStatusTxt, roundProgressBar, searchAnimationWfMain, tip1Tv, binding_titleLayout);
    }
    // Turns the numeric ID into its resource name, so the exception text names the view instead of
    // a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
