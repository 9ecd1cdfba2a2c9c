/*
 * Binds the activity_device_offline_storage layout, a LinearLayout root with fourteen required
 * views, including an included title bar. Inflating yields the root, and bind resolves each child
 * by id in a fixed order. It stops at the first one that is absent and throws a
 * NullPointerException that names it. Only when all lookups succeed is the private constructor
 * called, so every public field of an instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityDeviceOfflineStorageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bqImg;

  @NonNull
  public final TextView bqTv;

  @NonNull
  public final LinearLayout definitionLL;

  @NonNull
  public final Button enableBtn;

  @NonNull
  public final ImageView gqImg;

  @NonNull
  public final TextView gqTv;

  @NonNull
  public final RelativeLayout hdLl;

  @NonNull
  public final ImageView lcImg;

  @NonNull
  public final TextView lcTv;

  @NonNull
  public final TextView pathText;

  @NonNull
  public final RelativeLayout sdLL;

  @NonNull
  public final RelativeLayout smoothLL;

  @NonNull
  public final TextView tipTopTv;

  /**
   * Binding for the included title view rather than the view itself; its children are reached
   * through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  /**
   * Private so that instances come only from bind, after every argument has been checked for null.
   */
  private ActivityDeviceOfflineStorageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bqImg, @NonNull TextView bqTv, @NonNull LinearLayout definitionLL,
      @NonNull Button enableBtn, @NonNull ImageView gqImg, @NonNull TextView gqTv,
      @NonNull RelativeLayout hdLl, @NonNull ImageView lcImg, @NonNull TextView lcTv,
      @NonNull TextView pathText, @NonNull RelativeLayout sdLL, @NonNull RelativeLayout smoothLL,
      @NonNull TextView tipTopTv, @NonNull LayoutDefaultTitleBinding titleLayout) {
    this.rootView = rootView;
    this.bqImg = bqImg;
    this.bqTv = bqTv;
    this.definitionLL = definitionLL;
    this.enableBtn = enableBtn;
    this.gqImg = gqImg;
    this.gqTv = gqTv;
    this.hdLl = hdLl;
    this.lcImg = lcImg;
    this.lcTv = lcTv;
    this.pathText = pathText;
    this.sdLL = sdLL;
    this.smoothLL = smoothLL;
    this.tipTopTv = tipTopTv;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceOfflineStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceOfflineStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is this layout's LinearLayout; the parent, if any,
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_offline_storage, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceOfflineStorageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first absent view. Because id is written before each lookup, it names
    // that view when control leaves the block, e.g. R.id.pathText if everything up to lc_tv was
    // found but pathText was not.
    missingId: {
      id = R.id.bqImg;
      ImageView bqImg = ViewBindings.findChildViewById(rootView, id);
      if (bqImg == null) {
        break missingId;
      }

      id = R.id.bq_tv;
      TextView bqTv = ViewBindings.findChildViewById(rootView, id);
      if (bqTv == null) {
        break missingId;
      }

      id = R.id.definitionLL;
      LinearLayout definitionLL = ViewBindings.findChildViewById(rootView, id);
      if (definitionLL == null) {
        break missingId;
      }

      id = R.id.enable_btn;
      Button enableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableBtn == null) {
        break missingId;
      }

      id = R.id.gqImg;
      ImageView gqImg = ViewBindings.findChildViewById(rootView, id);
      if (gqImg == null) {
        break missingId;
      }

      id = R.id.gq_tv;
      TextView gqTv = ViewBindings.findChildViewById(rootView, id);
      if (gqTv == null) {
        break missingId;
      }

      // The result of findChildViewById is cast to the declared type on assignment, so a view with
      // this id that is not a RelativeLayout throws ClassCastException instead of returning null.
      id = R.id.hdLl;
      RelativeLayout hdLl = ViewBindings.findChildViewById(rootView, id);
      if (hdLl == null) {
        break missingId;
      }

      id = R.id.lcImg;
      ImageView lcImg = ViewBindings.findChildViewById(rootView, id);
      if (lcImg == null) {
        break missingId;
      }

      id = R.id.lc_tv;
      TextView lcTv = ViewBindings.findChildViewById(rootView, id);
      if (lcTv == null) {
        break missingId;
      }

      id = R.id.pathText;
      TextView pathText = ViewBindings.findChildViewById(rootView, id);
      if (pathText == null) {
        break missingId;
      }

      id = R.id.sdLL;
      RelativeLayout sdLL = ViewBindings.findChildViewById(rootView, id);
      if (sdLL == null) {
        break missingId;
      }

      id = R.id.smoothLL;
      RelativeLayout smoothLL = ViewBindings.findChildViewById(rootView, id);
      if (smoothLL == null) {
        break missingId;
      }

      id = R.id.tip_top_tv;
      TextView tipTopTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTopTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The included title view is bound last, after its null check, and its own children are
      // resolved by LayoutDefaultTitleBinding.bind.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      // The root cast requires a LinearLayout root.
      return new ActivityDeviceOfflineStorageBinding((LinearLayout) rootView, bqImg, bqTv,
          definitionLL, enableBtn, gqImg, gqTv, hdLl, lcImg, lcTv, pathText, sdLL, smoothLL,
          tipTopTv, binding_titleLayout);
    }
    // Runs only after a break; the resource name of the last id tried becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
