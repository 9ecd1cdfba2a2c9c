/*
 * Binds the alarm_notice_layout: a RelativeLayout root with a logo image and three text views for
 * the title, time and content. inflate builds the tree and passes it to bind. bind checks the four
 * views in a fixed order and returns a binding only when all are present. Otherwise it throws
 * NullPointerException naming the first absent id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class AlarmNoticeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mContentView;

  @NonNull
  public final ImageView mLogoImageView;

  @NonNull
  public final TextView mTimeView;

  @NonNull
  public final TextView mTitleView;

  private AlarmNoticeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mContentView, @NonNull ImageView mLogoImageView,
      @NonNull TextView mTimeView, @NonNull TextView mTitleView) {
    this.rootView = rootView;
    this.mContentView = mContentView;
    this.mLogoImageView = mLogoImageView;
    this.mTimeView = mTimeView;
    this.mTitleView = mTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmNoticeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is done below, and a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.alarm_notice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmNoticeLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run mContentView, mLogoImageView, mTimeView, mTitleView, and id holds the current
    // one so a break reports exactly that view.
    missingId: {
      id = R.id.mContentView;
      TextView mContentView = ViewBindings.findChildViewById(rootView, id);
      if (mContentView == null) {
        break missingId;
      }

      id = R.id.mLogoImageView;
      // The result is typed by this assignment, so a view with this id that is not an ImageView
      // throws ClassCastException rather than counting as missing.
      ImageView mLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (mLogoImageView == null) {
        break missingId;
      }

      id = R.id.mTimeView;
      TextView mTimeView = ViewBindings.findChildViewById(rootView, id);
      if (mTimeView == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      TextView mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException on this cast.
      return new AlarmNoticeLayoutBinding((RelativeLayout) rootView, mContentView, mLogoImageView,
          mTimeView, mTitleView);
    }
    // getResourceName gives the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
