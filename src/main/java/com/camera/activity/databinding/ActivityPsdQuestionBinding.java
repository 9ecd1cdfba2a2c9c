/*
 * Holds typed references to every view of the question settings layout: two answer inputs, two
 * question groups of text, image and layout, a checkbox, a switch layout, a tip image and text, a
 * submit button and an embedded title bar. inflate produces the view tree and hands it to bind.
 * bind looks up fifteen child IDs in a fixed order and stops at the first one not found, so a
 * binding exists only when all are present. The title bar is wrapped in its own
 * LayoutDefaultTitleBinding, built from the view found under title_layout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * 设置密保问题界面布局
 */
public final class ActivityPsdQuestionBinding implements ViewBinding {
  /**
   * 整个布局
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * 输入答案
   */
  @NonNull
  public final EditText answer1Edt;

  /**
   * 输入答案
   */
  @NonNull
  public final EditText answer2Edt;

  /**
   * 提交按钮
   */
  @NonNull
  public final Button btnQuestSubmit;

  /**
   * Found under R.id.cb_reset. Like every field here, it is non-null once bind returns, and it is
   * final, so it keeps pointing at the same view.
   */
  @NonNull
  public final CheckBox cbReset;

  /**
   * 问题图片
   */
  @NonNull
  public final ImageView question1Img;

  /**
   * RelativeLayout found under R.id.question_1_LL, from the same question_1 group of IDs as
   * question1Tv and question1Img.
   */
  @NonNull
  public final RelativeLayout question1LL;

  @NonNull
  public final TextView question1Tv;

  @NonNull
  public final ImageView question2Img;

  /**
   * RelativeLayout found under R.id.question_2_LL, the counterpart of question1LL for the
   * question_2 IDs.
   */
  @NonNull
  public final RelativeLayout question2LL;

  @NonNull
  public final TextView question2Tv;

  /**
   * 问题所在布局
   */
  @NonNull
  public final LinearLayout questionView;

  /**
   * RelativeLayout found under R.id.switch_LL.
   */
  @NonNull
  public final RelativeLayout switchLL;

  @NonNull
  public final ImageView tipImage;

  /**
   * 提示
   */
  @NonNull
  public final TextView tipTv;

  /**
   * Nested binding for the title bar rather than a plain view. Reach the title bar's own views
   * through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ActivityPsdQuestionBinding(@NonNull LinearLayout rootView, @NonNull EditText answer1Edt,
      @NonNull EditText answer2Edt, @NonNull Button btnQuestSubmit, @NonNull CheckBox cbReset,
      @NonNull ImageView question1Img, @NonNull RelativeLayout question1LL,
      @NonNull TextView question1Tv, @NonNull ImageView question2Img,
      @NonNull RelativeLayout question2LL, @NonNull TextView question2Tv,
      @NonNull LinearLayout questionView, @NonNull RelativeLayout switchLL,
      @NonNull ImageView tipImage, @NonNull TextView tipTv,
      @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.answer1Edt = answer1Edt;
    this.answer2Edt = answer2Edt;
    this.btnQuestSubmit = btnQuestSubmit;
    this.cbReset = cbReset;
    this.question1Img = question1Img;
    this.question1LL = question1LL;
    this.question1Tv = question1Tv;
    this.question2Img = question2Img;
    this.question2LL = question2LL;
    this.question2Tv = question2Tv;
    this.questionView = questionView;
    this.switchLL = switchLL;
    this.tipImage = tipImage;
    this.tipTv = tipTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPsdQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPsdQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params, then adding the root by hand, lets one path serve
    // both the attached and the detached case. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_psd_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPsdQuestionBinding bind(@NonNull View rootView) {
    // 任一必需视图缺失时跳出代码块并抛出异常
    int id;
    missingId: {
      // Lookups run in this order. If several views are missing, only the first one in this order
      // is reported.
      id = R.id.answer_1_edt;
      EditText answer1Edt = ViewBindings.findChildViewById(rootView, id);
      if (answer1Edt == null) {
        break missingId;
      }

      id = R.id.answer_2_edt;
      EditText answer2Edt = ViewBindings.findChildViewById(rootView, id);
      if (answer2Edt == null) {
        break missingId;
      }

      id = R.id.btnQuestSubmit;
      Button btnQuestSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestSubmit == null) {
        break missingId;
      }

      id = R.id.cb_reset;
      CheckBox cbReset = ViewBindings.findChildViewById(rootView, id);
      if (cbReset == null) {
        break missingId;
      }

      id = R.id.question_1_img;
      ImageView question1Img = ViewBindings.findChildViewById(rootView, id);
      if (question1Img == null) {
        break missingId;
      }

      id = R.id.question_1_LL;
      RelativeLayout question1LL = ViewBindings.findChildViewById(rootView, id);
      if (question1LL == null) {
        break missingId;
      }

      id = R.id.question_1_tv;
      TextView question1Tv = ViewBindings.findChildViewById(rootView, id);
      if (question1Tv == null) {
        break missingId;
      }

      id = R.id.question_2_img;
      ImageView question2Img = ViewBindings.findChildViewById(rootView, id);
      if (question2Img == null) {
        break missingId;
      }

      id = R.id.question_2_LL;
      RelativeLayout question2LL = ViewBindings.findChildViewById(rootView, id);
      if (question2LL == null) {
        break missingId;
      }

      id = R.id.question_2_tv;
      TextView question2Tv = ViewBindings.findChildViewById(rootView, id);
      if (question2Tv == null) {
        break missingId;
      }

      id = R.id.question_view;
      LinearLayout questionView = ViewBindings.findChildViewById(rootView, id);
      if (questionView == null) {
        break missingId;
      }

      id = R.id.switch_LL;
      RelativeLayout switchLL = ViewBindings.findChildViewById(rootView, id);
      if (switchLL == null) {
        break missingId;
      }

      id = R.id.tip_image;
      ImageView tipImage = ViewBindings.findChildViewById(rootView, id);
      if (tipImage == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // Kept as a plain View because it is only handed to LayoutDefaultTitleBinding.bind, which
      // builds the nested binding from it.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new ActivityPsdQuestionBinding((LinearLayout) rootView, answer1Edt, answer2Edt,
          btnQuestSubmit, cbReset, question1Img, question1LL, question1Tv, question2Img,
          question2LL, question2Tv, questionView, switchLL, tipImage, tipTv, binding_titleLayout);
    }
    // id still holds the ID whose lookup failed. For example, if answer_1_edt is found but
    // answer_2_edt is not, the message ends with the resource name of answer_2_edt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
