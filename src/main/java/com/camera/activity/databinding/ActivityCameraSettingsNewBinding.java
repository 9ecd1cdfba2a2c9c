/*
 * Holds typed references to the views of the activity_camera_settings_new layout, so callers reach
 * them through fields instead of repeated id lookups. A binding is built only by bind, either on
 * an existing view tree or through inflate, which creates the tree first and then calls bind. bind
 * looks up thirty-three views by id in a fixed order, wraps the title_cl view in its own
 * LayoutDefaultTitleBinding, and hands them all, with the root, to the private constructor. If any
 * lookup returns null, no binding is created and a NullPointerException naming the first missing
 * id is thrown.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityCameraSettingsNewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it is given to
   * LinearLayout before storing it here, so a root of any other type fails with ClassCastException
   * before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and is assigned once in the constructor from a lookup in bind
   * that was already checked for null, so each stays non-null and points at the same view for the
   * life of the binding.
   */
  @NonNull
  public final RelativeLayout alarmCl;

  @NonNull
  public final ImageView alarmImg;

  @NonNull
  public final TextView alarmTipTv;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ConstraintLayout cameraInfoCl;

  @NonNull
  public final TextView cameraInfoTipTv;

  @NonNull
  public final TextView cameraNameTv;

  @NonNull
  public final ImageView cloudStorageImg;

  @NonNull
  public final RelativeLayout cloudStorageRl;

  @NonNull
  public final TextView cloudStorageStatusTv;

  @NonNull
  public final TextView cloudTipTv;

  @NonNull
  public final ImageView deviceVersionImg;

  @NonNull
  public final RelativeLayout deviceVersionRl;

  @NonNull
  public final ImageView floodLightImg;

  @NonNull
  public final RelativeLayout floodLightRl;

  @NonNull
  public final TextView floodLightTipTv;

  @NonNull
  public final ImageView imgAlarmRight;

  @NonNull
  public final ImageView imgCameraRight;

  @NonNull
  public final ImageView imgDeviceVerion;

  @NonNull
  public final ImageView newVersionImg;

  @NonNull
  public final ImageView subManageImg;

  @NonNull
  public final RelativeLayout subManageRl;

  /**
   * Unlike the other fields this is not a View but a binding for the nested title layout, built in
   * bind from the view with id title_cl, so callers go through this object rather than a widget
   * reference.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleCl;

  @NonNull
  public final TextView tvDeviceVersion;

  @NonNull
  public final ImageView versionRightImg;

  @NonNull
  public final ImageView videoStorageImg;

  @NonNull
  public final RelativeLayout videoStorageRl;

  @NonNull
  public final TextView videoStorageStatusTv;

  @NonNull
  public final RelativeLayout visionNightCl;

  @NonNull
  public final ImageView visionNightImg;

  @NonNull
  public final ImageView visionNightRight;

  @NonNull
  public final TextView visionNightTipTv;

  @NonNull
  public final TextView visionNightTv;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every argument
   * has passed its null check; it only stores references and does no lookups of its own.
   */
  private ActivityCameraSettingsNewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout alarmCl, @NonNull ImageView alarmImg, @NonNull TextView alarmTipTv,
      @NonNull Button btnDelete, @NonNull ConstraintLayout cameraInfoCl,
      @NonNull TextView cameraInfoTipTv, @NonNull TextView cameraNameTv,
      @NonNull ImageView cloudStorageImg, @NonNull RelativeLayout cloudStorageRl,
      @NonNull TextView cloudStorageStatusTv, @NonNull TextView cloudTipTv,
      @NonNull ImageView deviceVersionImg, @NonNull RelativeLayout deviceVersionRl,
      @NonNull ImageView floodLightImg, @NonNull RelativeLayout floodLightRl,
      @NonNull TextView floodLightTipTv, @NonNull ImageView imgAlarmRight,
      @NonNull ImageView imgCameraRight, @NonNull ImageView imgDeviceVerion,
      @NonNull ImageView newVersionImg, @NonNull ImageView subManageImg,
      @NonNull RelativeLayout subManageRl, @NonNull LayoutDefaultTitleBinding titleCl,
      @NonNull TextView tvDeviceVersion, @NonNull ImageView versionRightImg,
      @NonNull ImageView videoStorageImg, @NonNull RelativeLayout videoStorageRl,
      @NonNull TextView videoStorageStatusTv, @NonNull RelativeLayout visionNightCl,
      @NonNull ImageView visionNightImg, @NonNull ImageView visionNightRight,
      @NonNull TextView visionNightTipTv, @NonNull TextView visionNightTv) {
    this.rootView = rootView;
    this.alarmCl = alarmCl;
    this.alarmImg = alarmImg;
    this.alarmTipTv = alarmTipTv;
    this.btnDelete = btnDelete;
    this.cameraInfoCl = cameraInfoCl;
    this.cameraInfoTipTv = cameraInfoTipTv;
    this.cameraNameTv = cameraNameTv;
    this.cloudStorageImg = cloudStorageImg;
    this.cloudStorageRl = cloudStorageRl;
    this.cloudStorageStatusTv = cloudStorageStatusTv;
    this.cloudTipTv = cloudTipTv;
    this.deviceVersionImg = deviceVersionImg;
    this.deviceVersionRl = deviceVersionRl;
    this.floodLightImg = floodLightImg;
    this.floodLightRl = floodLightRl;
    this.floodLightTipTv = floodLightTipTv;
    this.imgAlarmRight = imgAlarmRight;
    this.imgCameraRight = imgCameraRight;
    this.imgDeviceVerion = imgDeviceVerion;
    this.newVersionImg = newVersionImg;
    this.subManageImg = subManageImg;
    this.subManageRl = subManageRl;
    this.titleCl = titleCl;
    this.tvDeviceVersion = tvDeviceVersion;
    this.versionRightImg = versionRightImg;
    this.videoStorageImg = videoStorageImg;
    this.videoStorageRl = videoStorageRl;
    this.videoStorageStatusTv = videoStorageStatusTv;
    this.visionNightCl = visionNightCl;
    this.visionNightImg = visionNightImg;
    this.visionNightRight = visionNightRight;
    this.visionNightTipTv = visionNightTipTv;
    this.visionNightTv = visionNightTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the inflater has no container to build LayoutParams from and the
   * root's layout attributes are not applied until something adds the view; same as the
   * three-argument form with null and false.
   */
  @NonNull
  public static ActivityCameraSettingsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
   * false, because a true flag with a null parent makes the addView call throw
   * NullPointerException.
   */
  @NonNull
  public static ActivityCameraSettingsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new root, and bind must
    // receive the root; passing parent still lets the inflater give the root LayoutParams suited
    // to that container, and the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_camera_settings_new, parent, false);
    // Attaching happens before bind, so if bind then throws for a missing view, the view has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree whose root is this layout's LinearLayout; every
   * required view must be present under rootView with the expected type, and checking stops at the
   * first absent one.
   */
  @NonNull
  public static ActivityCameraSettingsNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives every failed lookup one shared exit: each break skips the remaining
    // lookups and the return and lands on the error code after the block, while a run where all
    // lookups succeed returns from inside and never reaches it.
    missingId: {
      // Before each lookup, id is set to the id being searched, so at a break it still holds the
      // failing one, and the lookup order decides which id is reported when several are absent.
      // For example, with both alarm_img and btn_delete missing, the break happens at alarm_img
      // and btn_delete is never checked.
      id = R.id.alarm_cl;
      // The result type is inferred from the variable, so a view that exists under this id but is
      // not a RelativeLayout raises ClassCastException here rather than taking the missing-view
      // path.
      RelativeLayout alarmCl = ViewBindings.findChildViewById(rootView, id);
      if (alarmCl == null) {
        break missingId;
      }

      id = R.id.alarm_img;
      ImageView alarmImg = ViewBindings.findChildViewById(rootView, id);
      if (alarmImg == null) {
        break missingId;
      }

      id = R.id.alarm_tip_tv;
      TextView alarmTipTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmTipTv == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.camera_info_cl;
      ConstraintLayout cameraInfoCl = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoCl == null) {
        break missingId;
      }

      id = R.id.camera_info_tip_tv;
      TextView cameraInfoTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraInfoTipTv == null) {
        break missingId;
      }

      id = R.id.camera_name_tv;
      TextView cameraNameTv = ViewBindings.findChildViewById(rootView, id);
      if (cameraNameTv == null) {
        break missingId;
      }

      id = R.id.cloud_storage_img;
      ImageView cloudStorageImg = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageImg == null) {
        break missingId;
      }

      id = R.id.cloud_storage_rl;
      RelativeLayout cloudStorageRl = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageRl == null) {
        break missingId;
      }

      id = R.id.cloud_storage_status_tv;
      TextView cloudStorageStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudStorageStatusTv == null) {
        break missingId;
      }

      id = R.id.cloud_tip_tv;
      TextView cloudTipTv = ViewBindings.findChildViewById(rootView, id);
      if (cloudTipTv == null) {
        break missingId;
      }

      id = R.id.device_version_img;
      ImageView deviceVersionImg = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionImg == null) {
        break missingId;
      }

      id = R.id.device_version_rl;
      RelativeLayout deviceVersionRl = ViewBindings.findChildViewById(rootView, id);
      if (deviceVersionRl == null) {
        break missingId;
      }

      id = R.id.flood_light_img;
      ImageView floodLightImg = ViewBindings.findChildViewById(rootView, id);
      if (floodLightImg == null) {
        break missingId;
      }

      id = R.id.flood_light_rl;
      RelativeLayout floodLightRl = ViewBindings.findChildViewById(rootView, id);
      if (floodLightRl == null) {
        break missingId;
      }

      id = R.id.flood_light_tip_tv;
      TextView floodLightTipTv = ViewBindings.findChildViewById(rootView, id);
      if (floodLightTipTv == null) {
        break missingId;
      }

      id = R.id.imgAlarmRight;
      ImageView imgAlarmRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlarmRight == null) {
        break missingId;
      }

      id = R.id.imgCameraRight;
      ImageView imgCameraRight = ViewBindings.findChildViewById(rootView, id);
      if (imgCameraRight == null) {
        break missingId;
      }

      id = R.id.img_device_verion;
      ImageView imgDeviceVerion = ViewBindings.findChildViewById(rootView, id);
      if (imgDeviceVerion == null) {
        break missingId;
      }

      id = R.id.new_version_img;
      ImageView newVersionImg = ViewBindings.findChildViewById(rootView, id);
      if (newVersionImg == null) {
        break missingId;
      }

      id = R.id.sub_manage_img;
      ImageView subManageImg = ViewBindings.findChildViewById(rootView, id);
      if (subManageImg == null) {
        break missingId;
      }

      id = R.id.sub_manage_rl;
      RelativeLayout subManageRl = ViewBindings.findChildViewById(rootView, id);
      if (subManageRl == null) {
        break missingId;
      }

      id = R.id.title_cl;
      // Looked up as a plain View because the field stores a binding for the included title layout
      // rather than a widget; the null check still comes first.
      View titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }
      // Wraps the found view only after it passed the null check, so
      // LayoutDefaultTitleBinding.bind never receives null; its work runs here, before the lookups
      // that follow.
      LayoutDefaultTitleBinding binding_titleCl = LayoutDefaultTitleBinding.bind(titleCl);

      id = R.id.tv_device_version;
      TextView tvDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceVersion == null) {
        break missingId;
      }

      id = R.id.version_right_img;
      ImageView versionRightImg = ViewBindings.findChildViewById(rootView, id);
      if (versionRightImg == null) {
        break missingId;
      }

      id = R.id.video_storage_img;
      ImageView videoStorageImg = ViewBindings.findChildViewById(rootView, id);
      if (videoStorageImg == null) {
        break missingId;
      }

      id = R.id.video_storage_rl;
      RelativeLayout videoStorageRl = ViewBindings.findChildViewById(rootView, id);
      if (videoStorageRl == null) {
        break missingId;
      }

      id = R.id.video_storage_status_tv;
      TextView videoStorageStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (videoStorageStatusTv == null) {
        break missingId;
      }

      id = R.id.vision_night_cl;
      RelativeLayout visionNightCl = ViewBindings.findChildViewById(rootView, id);
      if (visionNightCl == null) {
        break missingId;
      }

      id = R.id.vision_night_img;
      ImageView visionNightImg = ViewBindings.findChildViewById(rootView, id);
      if (visionNightImg == null) {
        break missingId;
      }

      id = R.id.visionNightRight;
      ImageView visionNightRight = ViewBindings.findChildViewById(rootView, id);
      if (visionNightRight == null) {
        break missingId;
      }

      id = R.id.vision_night_tip_tv;
      TextView visionNightTipTv = ViewBindings.findChildViewById(rootView, id);
      if (visionNightTipTv == null) {
        break missingId;
      }

      id = R.id.vision_night_tv;
      TextView visionNightTv = ViewBindings.findChildViewById(rootView, id);
      if (visionNightTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, and because many neighbours share a type, such as the ImageView
      // arguments, a swap would still compile and silently bind the wrong views.
      return new ActivityCameraSettingsNewBinding((LinearLayout) rootView, alarmCl, alarmImg,
          alarmTipTv, btnDelete, cameraInfoCl, cameraInfoTipTv, cameraNameTv, cloudStorageImg,
          cloudStorageRl, cloudStorageStatusTv, cloudTipTv, deviceVersionImg, deviceVersionRl,
          floodLightImg, floodLightRl, floodLightTipTv, imgAlarmRight, imgCameraRight,
          imgDeviceVerion, newVersionImg, subManageImg, subManageRl, binding_titleCl,
          tvDeviceVersion, versionRightImg, videoStorageImg, videoStorageRl, videoStorageStatusTv,
          visionNightCl, visionNightImg, visionNightRight, visionNightTipTv, visionNightTv);
    }
    // Turns the numeric id left by the break into its resource name in package:type/entry form, so
    // the message shows something like ...:id/alarm_img instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets no partial binding; views already found are simply dropped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
