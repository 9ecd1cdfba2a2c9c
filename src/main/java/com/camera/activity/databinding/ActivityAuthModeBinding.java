/*
 * Binds the screen that offers two recovery paths: a LinearLayout root with two row layouts
 * (rlChangePass, rlQuestion) and two images. The inflate overloads inflate the layout and pass its
 * root to bind. bind resolves img_email, img_question, rlChangePass and rlQuestion in that order,
 * and throws a NullPointerException naming the first one it cannot find. Only when all four are
 * present does the private constructor run, leaving every field non-null.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Fields are final and set once; no method here changes them after bind returns.
 */
public final class ActivityAuthModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final RelativeLayout rlChangePass;

  @NonNull
  public final RelativeLayout rlQuestion;

  private ActivityAuthModeBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgEmail,
      @NonNull ImageView imgQuestion, @NonNull RelativeLayout rlChangePass,
      @NonNull RelativeLayout rlQuestion) {
    this.rootView = rootView;
    this.imgEmail = imgEmail;
    this.imgQuestion = imgQuestion;
    this.rlChangePass = rlChangePass;
    this.rlQuestion = rlQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if any, only supplies layout params during inflation. Attachment is a separate
   * addView call, so attachToParent true with a null parent fails there.
   */
  @NonNull
  public static ActivityAuthModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated view. If several ids are missing, the one reported is the
   * earliest in lookup order, for example img_email before rlQuestion.
   */
  @NonNull
  public static ActivityAuthModeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_question;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.rlChangePass;
      RelativeLayout rlChangePass = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePass == null) {
        break missingId;
      }

      id = R.id.rlQuestion;
      RelativeLayout rlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestion == null) {
        break missingId;
      }

      // The cast to LinearLayout happens after the lookups, so a wrongly typed root fails only
      // once all four children have been found.
      return new ActivityAuthModeBinding((LinearLayout) rootView, imgEmail, imgQuestion,
          rlChangePass, rlQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
