/*
 * Wraps the item_cloud_package layout and exposes ten of its child views, including a Material
 * button, as typed final fields. inflate builds the tree and passes it to bind. bind finds each
 * child in order and throws naming the first absent id. It returns a binding whose root is the
 * layout's top ConstraintLayout.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.google.android.material.button.MaterialButton;

/**
 * Built only by bind, so all fields are known non-null once an instance exists.
 */
public final class ItemCloudPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView comboIntroduceTv;

  @NonNull
  public final TextView comboNameTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView discountExpirationDateTv;

  @NonNull
  public final TextView discountMountValueTv;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView mountValueTv;

  /**
   * findChildViewById returns whatever view has the id, and assigning it to a MaterialButton
   * variable throws ClassCastException if the layout puts a different view type under
   * purchase_btn.
   */
  @NonNull
  public final MaterialButton purchaseBtn;

  @NonNull
  public final ImageView trialImg;

  @NonNull
  public final TextView yuanTv;

  private ItemCloudPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView comboIntroduceTv, @NonNull TextView comboNameTv, @NonNull TextView dayTv,
      @NonNull TextView discountExpirationDateTv, @NonNull TextView discountMountValueTv,
      @NonNull ConstraintLayout itemLayout, @NonNull TextView mountValueTv,
      @NonNull MaterialButton purchaseBtn, @NonNull ImageView trialImg, @NonNull TextView yuanTv) {
    this.rootView = rootView;
    this.comboIntroduceTv = comboIntroduceTv;
    this.comboNameTv = comboNameTv;
    this.dayTv = dayTv;
    this.discountExpirationDateTv = discountExpirationDateTv;
    this.discountMountValueTv = discountMountValueTv;
    this.itemLayout = itemLayout;
    this.mountValueTv = mountValueTv;
    this.purchaseBtn = purchaseBtn;
    this.trialImg = trialImg;
    this.yuanTv = yuanTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used only for layout parameters and, when attachToParent is true, for the manual
   * addView, which then needs parent to be non-null.
   */
  @NonNull
  public static ItemCloudPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cloud_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's top view: children are searched below it and it is cast to
   * ConstraintLayout at the end.
   */
  @NonNull
  public static ItemCloudPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups in a fixed order; if both comboName_tv and yuan_tv are absent, the error names
    // comboName_tv because it is checked first.
    missingId: {
      id = R.id.comboIntroduce_tv;
      TextView comboIntroduceTv = ViewBindings.findChildViewById(rootView, id);
      if (comboIntroduceTv == null) {
        break missingId;
      }

      id = R.id.comboName_tv;
      TextView comboNameTv = ViewBindings.findChildViewById(rootView, id);
      if (comboNameTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.discount_expiration_date_tv;
      TextView discountExpirationDateTv = ViewBindings.findChildViewById(rootView, id);
      if (discountExpirationDateTv == null) {
        break missingId;
      }

      id = R.id.discount_mount_value_tv;
      TextView discountMountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (discountMountValueTv == null) {
        break missingId;
      }

      // itemLayout is a descendant found by id, so it is a different view from the root returned
      // by getRoot, although both are ConstraintLayouts.
      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.mount_value_tv;
      TextView mountValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mountValueTv == null) {
        break missingId;
      }

      id = R.id.purchase_btn;
      MaterialButton purchaseBtn = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBtn == null) {
        break missingId;
      }

      id = R.id.trial_img;
      ImageView trialImg = ViewBindings.findChildViewById(rootView, id);
      if (trialImg == null) {
        break missingId;
      }

      id = R.id.yuan_tv;
      TextView yuanTv = ViewBindings.findChildViewById(rootView, id);
      if (yuanTv == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a ConstraintLayout makes
      // this cast throw ClassCastException.
      return new ItemCloudPackageBinding((ConstraintLayout) rootView, comboIntroduceTv,
          comboNameTv, dayTv, discountExpirationDateTv, discountMountValueTv, itemLayout,
          mountValueTv, purchaseBtn, trialImg, yuanTv);
    }
    // Gives the full resource name of the missing id, for example one ending in "id/trial_img",
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
