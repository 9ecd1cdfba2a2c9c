/*
 * Builds typed references to the views of the activity_about layout so callers can use them
 * without their own lookups. Both inflate methods load R.layout.activity_about and hand its root
 * to bind. bind finds each required child by id with ViewBindings.findChildViewById, wraps the
 * title_layout view in its own LayoutDefaultTitleBinding, and passes everything to the private
 * constructor. If any id is absent, bind throws instead of returning a partial binding, so a
 * returned instance always has every field set to a non-null view.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * All fields are public and final, set once in the constructor and never reassigned. Each one
 * points into the view tree whose root getRoot returns.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout for this field, so the layout's top element
   * must be a RelativeLayout or that cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addWechatTv;

  @NonNull
  public final ImageView image1;

  /**
   * Each field is named after its id in lower camel case. For example, img_backup_1 becomes
   * imgBackup1, img_backup_1_Right becomes imgBackup1Right and server_LL becomes serverLL. Ids
   * that are already camel case, such as imgCall, keep their name.
   */
  @NonNull
  public final ImageView imgBackup1;

  @NonNull
  public final ImageView imgBackup1Right;

  @NonNull
  public final ImageView imgBackup2;

  @NonNull
  public final ImageView imgBackup2Right;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgCallRight;

  @NonNull
  public final ImageView imgDisclaimer;

  @NonNull
  public final ImageView imgDisclaimerRight;

  @NonNull
  public final ImageView imgEmail;

  @NonNull
  public final ImageView imgEmailRight;

  @NonNull
  public final ImageView imgPrivacy;

  @NonNull
  public final ImageView imgPrivacyRight;

  @NonNull
  public final ImageView imgServiceAgreement;

  @NonNull
  public final ImageView imgServiceAgreementRight;

  @NonNull
  public final ImageView imgWeb;

  @NonNull
  public final ImageView imgWebRight;

  @NonNull
  public final ImageView imgWechat;

  @NonNull
  public final ImageView imgWechatRight;

  @NonNull
  public final ImageView imgWeibo;

  @NonNull
  public final ImageView imgWeiboRight;

  /**
   * Typed as plain View, so the widget class behind id line can be any kind of view.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView qrImg;

  @NonNull
  public final RelativeLayout rlBackup1;

  @NonNull
  public final RelativeLayout rlBackup2;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlDisclaimer;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final RelativeLayout rlServiceAgreement;

  @NonNull
  public final RelativeLayout rlWeb;

  @NonNull
  public final RelativeLayout rlWechat;

  @NonNull
  public final RelativeLayout rlWeibo;

  @NonNull
  public final LinearLayout serverLL;

  /**
   * Holds a nested binding rather than the title_layout view itself, so the views inside that
   * include are reached through this object's own fields.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvBackup1;

  @NonNull
  public final TextView tvBackup2;

  @NonNull
  public final TextView tvBackupValue1;

  @NonNull
  public final TextView tvBackupValue2;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailValue;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyValue;

  @NonNull
  public final TextView tvSdisclaimerValue;

  @NonNull
  public final TextView tvServiceAgreement;

  @NonNull
  public final TextView tvServiceAgreementValue;

  @NonNull
  public final TextView tvWeb;

  @NonNull
  public final TextView tvWechat;

  @NonNull
  public final TextView tvWeibo;

  @NonNull
  public final LinearLayout versionLl;

  @NonNull
  public final TextView versionTv;

  /**
   * Private, so instances come only from bind, which has already checked each argument against
   * null. The constructor stores the references as given and does no checks of its own.
   */
  private ActivityAboutBinding(@NonNull RelativeLayout rootView, @NonNull TextView addWechatTv,
      @NonNull ImageView image1, @NonNull ImageView imgBackup1, @NonNull ImageView imgBackup1Right,
      @NonNull ImageView imgBackup2, @NonNull ImageView imgBackup2Right, @NonNull ImageView imgCall,
      @NonNull ImageView imgCallRight, @NonNull ImageView imgDisclaimer,
      @NonNull ImageView imgDisclaimerRight, @NonNull ImageView imgEmail,
      @NonNull ImageView imgEmailRight, @NonNull ImageView imgPrivacy,
      @NonNull ImageView imgPrivacyRight, @NonNull ImageView imgServiceAgreement,
      @NonNull ImageView imgServiceAgreementRight, @NonNull ImageView imgWeb,
      @NonNull ImageView imgWebRight, @NonNull ImageView imgWechat,
      @NonNull ImageView imgWechatRight, @NonNull ImageView imgWeibo,
      @NonNull ImageView imgWeiboRight, @NonNull View line, @NonNull ImageView qrImg,
      @NonNull RelativeLayout rlBackup1, @NonNull RelativeLayout rlBackup2,
      @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlDisclaimer,
      @NonNull RelativeLayout rlEmail, @NonNull RelativeLayout rlPrivacy,
      @NonNull RelativeLayout rlServiceAgreement, @NonNull RelativeLayout rlWeb,
      @NonNull RelativeLayout rlWechat, @NonNull RelativeLayout rlWeibo,
      @NonNull LinearLayout serverLL, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull TextView tvBackup1, @NonNull TextView tvBackup2, @NonNull TextView tvBackupValue1,
      @NonNull TextView tvBackupValue2, @NonNull TextView tvCall, @NonNull TextView tvCopyright,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvEmail, @NonNull TextView tvEmailValue,
      @NonNull TextView tvPrivacy, @NonNull TextView tvPrivacyValue,
      @NonNull TextView tvSdisclaimerValue, @NonNull TextView tvServiceAgreement,
      @NonNull TextView tvServiceAgreementValue, @NonNull TextView tvWeb,
      @NonNull TextView tvWechat, @NonNull TextView tvWeibo, @NonNull LinearLayout versionLl,
      @NonNull TextView versionTv) {
    // Assignments follow the parameter order. Adding a view therefore takes a field, a parameter,
    // an assignment here, and an argument in the same position in bind's constructor call.
    this.rootView = rootView;
    this.addWechatTv = addWechatTv;
    this.image1 = image1;
    this.imgBackup1 = imgBackup1;
    this.imgBackup1Right = imgBackup1Right;
    this.imgBackup2 = imgBackup2;
    this.imgBackup2Right = imgBackup2Right;
    this.imgCall = imgCall;
    this.imgCallRight = imgCallRight;
    this.imgDisclaimer = imgDisclaimer;
    this.imgDisclaimerRight = imgDisclaimerRight;
    this.imgEmail = imgEmail;
    this.imgEmailRight = imgEmailRight;
    this.imgPrivacy = imgPrivacy;
    this.imgPrivacyRight = imgPrivacyRight;
    this.imgServiceAgreement = imgServiceAgreement;
    this.imgServiceAgreementRight = imgServiceAgreementRight;
    this.imgWeb = imgWeb;
    this.imgWebRight = imgWebRight;
    this.imgWechat = imgWechat;
    this.imgWechatRight = imgWechatRight;
    this.imgWeibo = imgWeibo;
    this.imgWeiboRight = imgWeiboRight;
    this.line = line;
    this.qrImg = qrImg;
    this.rlBackup1 = rlBackup1;
    this.rlBackup2 = rlBackup2;
    this.rlCall = rlCall;
    this.rlDisclaimer = rlDisclaimer;
    this.rlEmail = rlEmail;
    this.rlPrivacy = rlPrivacy;
    this.rlServiceAgreement = rlServiceAgreement;
    this.rlWeb = rlWeb;
    this.rlWechat = rlWechat;
    this.rlWeibo = rlWeibo;
    this.serverLL = serverLL;
    this.titleLayout = titleLayout;
    this.tvBackup1 = tvBackup1;
    this.tvBackup2 = tvBackup2;
    this.tvBackupValue1 = tvBackupValue1;
    this.tvBackupValue2 = tvBackupValue2;
    this.tvCall = tvCall;
    this.tvCopyright = tvCopyright;
    this.tvDisclaimer = tvDisclaimer;
    this.tvEmail = tvEmail;
    this.tvEmailValue = tvEmailValue;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyValue = tvPrivacyValue;
    this.tvSdisclaimerValue = tvSdisclaimerValue;
    this.tvServiceAgreement = tvServiceAgreement;
    this.tvServiceAgreementValue = tvServiceAgreementValue;
    this.tvWeb = tvWeb;
    this.tvWechat = tvWechat;
    this.tvWeibo = tvWeibo;
    this.versionLl = versionLl;
    this.versionTv = versionTv;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach set to false and, when asked, adds the root afterwards with
   * addView. This way bind receives the layout's own root rather than the parent that an attaching
   * inflate would return. A true attachToParent needs a non-null parent; otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the root's layout attributes become layout
    // params suited to that parent's type.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fields, constructor parameters and lookups all follow the alphabetical order of the field
   * names, and that order decides which id is reported when several are missing. For example, if
   * both img_email and tv_copyright are absent, the exception names img_email, because imgEmail is
   * checked first.
   */
  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it with a
    // single break, with no flag or nested conditions.
    missingId: {
      id = R.id.add_wechat_tv;
      // findChildViewById returns null when no view with this id is found, which is the only
      // signal of a missing view here.
      TextView addWechatTv = ViewBindings.findChildViewById(rootView, id);
      if (addWechatTv == null) {
        break missingId;
      }

      id = R.id.image_1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.img_backup_1;
      ImageView imgBackup1 = ViewBindings.findChildViewById(rootView, id);
      if (imgBackup1 == null) {
        break missingId;
      }

      // The id is matched exactly as written, including the capital R in img_backup_1_Right.
      id = R.id.img_backup_1_Right;
      ImageView imgBackup1Right = ViewBindings.findChildViewById(rootView, id);
      if (imgBackup1Right == null) {
        break missingId;
      }

      id = R.id.img_backup_2;
      ImageView imgBackup2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBackup2 == null) {
        break missingId;
      }

      id = R.id.img_backup_2_Right;
      ImageView imgBackup2Right = ViewBindings.findChildViewById(rootView, id);
      if (imgBackup2Right == null) {
        break missingId;
      }

      id = R.id.imgCall;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.imgCallRight;
      ImageView imgCallRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCallRight == null) {
        break missingId;
      }

      id = R.id.img_disclaimer;
      ImageView imgDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimer == null) {
        break missingId;
      }

      id = R.id.img_disclaimer_Right;
      ImageView imgDisclaimerRight = ViewBindings.findChildViewById(rootView, id);
      if (imgDisclaimerRight == null) {
        break missingId;
      }

      id = R.id.img_email;
      ImageView imgEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgEmail == null) {
        break missingId;
      }

      id = R.id.img_email_Right;
      ImageView imgEmailRight = ViewBindings.findChildViewById(rootView, id);
      if (imgEmailRight == null) {
        break missingId;
      }

      id = R.id.img_privacy;
      ImageView imgPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacy == null) {
        break missingId;
      }

      id = R.id.img_privacy_Right;
      ImageView imgPrivacyRight = ViewBindings.findChildViewById(rootView, id);
      if (imgPrivacyRight == null) {
        break missingId;
      }

      id = R.id.img_service_agreement;
      ImageView imgServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceAgreement == null) {
        break missingId;
      }

      id = R.id.img_service_agreement_Right;
      ImageView imgServiceAgreementRight = ViewBindings.findChildViewById(rootView, id);
      if (imgServiceAgreementRight == null) {
        break missingId;
      }

      id = R.id.imgWeb;
      ImageView imgWeb = ViewBindings.findChildViewById(rootView, id);
      if (imgWeb == null) {
        break missingId;
      }

      id = R.id.imgWebRight;
      ImageView imgWebRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWebRight == null) {
        break missingId;
      }

      id = R.id.imgWechat;
      ImageView imgWechat = ViewBindings.findChildViewById(rootView, id);
      if (imgWechat == null) {
        break missingId;
      }

      id = R.id.imgWechatRight;
      ImageView imgWechatRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWechatRight == null) {
        break missingId;
      }

      id = R.id.imgWeibo;
      ImageView imgWeibo = ViewBindings.findChildViewById(rootView, id);
      if (imgWeibo == null) {
        break missingId;
      }

      id = R.id.imgWeiboRight;
      ImageView imgWeiboRight = ViewBindings.findChildViewById(rootView, id);
      if (imgWeiboRight == null) {
        break missingId;
      }

      // The other lookups assign to a specific widget type, so a view with the right id but
      // another class fails with ClassCastException at that assignment. This lookup accepts any
      // View.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.qr_img;
      ImageView qrImg = ViewBindings.findChildViewById(rootView, id);
      if (qrImg == null) {
        break missingId;
      }

      id = R.id.rl_backup_1;
      RelativeLayout rlBackup1 = ViewBindings.findChildViewById(rootView, id);
      if (rlBackup1 == null) {
        break missingId;
      }

      id = R.id.rl_backup_2;
      RelativeLayout rlBackup2 = ViewBindings.findChildViewById(rootView, id);
      if (rlBackup2 == null) {
        break missingId;
      }

      id = R.id.rlCall;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rl_disclaimer;
      RelativeLayout rlDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (rlDisclaimer == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout rlEmail = ViewBindings.findChildViewById(rootView, id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rl_privacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_service_agreement;
      RelativeLayout rlServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlServiceAgreement == null) {
        break missingId;
      }

      id = R.id.rlWeb;
      RelativeLayout rlWeb = ViewBindings.findChildViewById(rootView, id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.rlWechat;
      RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
      if (rlWechat == null) {
        break missingId;
      }

      id = R.id.rlWeibo;
      RelativeLayout rlWeibo = ViewBindings.findChildViewById(rootView, id);
      if (rlWeibo == null) {
        break missingId;
      }

      id = R.id.server_LL;
      LinearLayout serverLL = ViewBindings.findChildViewById(rootView, id);
      if (serverLL == null) {
        break missingId;
      }

      // Only the presence of the title_layout view is checked here. Its inner views are left to
      // LayoutDefaultTitleBinding.bind.
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from this point, before the ids after
      // title_layout are looked up.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tv_backup_1;
      TextView tvBackup1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup1 == null) {
        break missingId;
      }

      id = R.id.tv_backup_2;
      TextView tvBackup2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackup2 == null) {
        break missingId;
      }

      id = R.id.tv_backup_value_1;
      TextView tvBackupValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupValue1 == null) {
        break missingId;
      }

      id = R.id.tv_backup_value_2;
      TextView tvBackupValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupValue2 == null) {
        break missingId;
      }

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      TextView tvEmailValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailValue == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_value;
      TextView tvPrivacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyValue == null) {
        break missingId;
      }

      id = R.id.tv_sdisclaimer_value;
      TextView tvSdisclaimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSdisclaimerValue == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView tvServiceAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreement == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement_value;
      TextView tvServiceAgreementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceAgreementValue == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tvWechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      id = R.id.tvWeibo;
      TextView tvWeibo = ViewBindings.findChildViewById(rootView, id);
      if (tvWeibo == null) {
        break missingId;
      }

      id = R.id.version_ll;
      LinearLayout versionLl = ViewBindings.findChildViewById(rootView, id);
      if (versionLl == null) {
        break missingId;
      }

      // This is the last lookup; after it every local passed below is known to be non-null.
      id = R.id.versionTv;
      TextView versionTv = ViewBindings.findChildViewById(rootView, id);
      if (versionTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Many arguments share a type, so swapping two of
      // them would still compile but would bind the wrong view to a field. They must stay in
      // constructor parameter order.
      return new ActivityAboutBinding((RelativeLayout) rootView, addWechatTv, image1, imgBackup1,
          imgBackup1Right, imgBackup2, imgBackup2Right, imgCall, imgCallRight, imgDisclaimer,
          imgDisclaimerRight, imgEmail, imgEmailRight, imgPrivacy, imgPrivacyRight,
          imgServiceAgreement, imgServiceAgreementRight, imgWeb, imgWebRight, imgWechat,
          imgWechatRight, imgWeibo, imgWeiboRight, line, qrImg, rlBackup1, rlBackup2, rlCall,
          rlDisclaimer, rlEmail, rlPrivacy, rlServiceAgreement, rlWeb, rlWechat, rlWeibo, serverLL,
          binding_titleLayout, tvBackup1, tvBackup2, tvBackupValue1, tvBackupValue2, tvCall,
          tvCopyright, tvDisclaimer, tvEmail, tvEmailValue, tvPrivacy, tvPrivacyValue,
          tvSdisclaimerValue, tvServiceAgreement, tvServiceAgreementValue, tvWeb, tvWechat,
          tvWeibo, versionLl, versionTv);
    }
    // Runs only after a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example one ending in id/qr_img when qr_img is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. The failure surfaces at whichever bind
    // or inflate call reached this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
