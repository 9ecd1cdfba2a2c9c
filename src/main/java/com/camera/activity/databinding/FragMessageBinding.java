/*
 * Binds frag_message, a RelativeLayout root with ten required views: two Buttons, an ImageView, an
 * ImageButton, a LinearLayout, a load-more list and a pull-to-refresh frame from the cube ptr
 * library, a RelativeLayout and two TextViews. Both inflate overloads pass the new tree to bind.
 * bind resolves every id in a fixed order and creates the binding only when all are present. The
 * first missing id stops the lookup and is reported in a NullPointerException, so no caller
 * receives a partly filled binding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.loadingview.LoadMoreListView;

public final class FragMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnMark;

  @NonNull
  public final ImageView imgBtnService2;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final LinearLayout llBtn;

  /**
   * Typed as the library's LoadMoreListView. The lookup result is cast to it at the assignment in
   * bind.
   */
  @NonNull
  public final LoadMoreListView loadmoreList;

  @NonNull
  public final PtrClassicFrameLayout ptrClassicFrameLayoutMsg;

  /**
   * The id named title is a RelativeLayout container, not a text view. The text label is held
   * separately in tvTitle.
   */
  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final TextView tvNoneMessage;

  @NonNull
  public final TextView tvTitle;

  private FragMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnMark, @NonNull ImageView imgBtnService2, @NonNull ImageButton imgbtnBack,
      @NonNull LinearLayout llBtn, @NonNull LoadMoreListView loadmoreList,
      @NonNull PtrClassicFrameLayout ptrClassicFrameLayoutMsg, @NonNull RelativeLayout title,
      @NonNull TextView tvNoneMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMark = btnMark;
    this.imgBtnService2 = imgBtnService2;
    this.imgbtnBack = imgbtnBack;
    this.llBtn = llBtn;
    this.loadmoreList = loadmoreList;
    this.ptrClassicFrameLayoutMsg = ptrClassicFrameLayoutMsg;
    this.title = title;
    this.tvNoneMessage = tvNoneMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and false, the inflater applies the parent's layout params without attaching
    // the root. addView below needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. If both btn_delete and tv_none_message are missing, the
      // exception names btn_delete.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_mark;
      Button btnMark = ViewBindings.findChildViewById(rootView, id);
      if (btnMark == null) {
        break missingId;
      }

      id = R.id.imgBtnService2;
      ImageView imgBtnService2 = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnService2 == null) {
        break missingId;
      }

      id = R.id.imgbtnBack;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.loadmoreList;
      LoadMoreListView loadmoreList = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreList == null) {
        break missingId;
      }

      id = R.id.ptrClassicFrameLayoutMsg;
      PtrClassicFrameLayout ptrClassicFrameLayoutMsg = ViewBindings.findChildViewById(rootView, id);
      if (ptrClassicFrameLayoutMsg == null) {
        break missingId;
      }

      // A view under title that is not a RelativeLayout fails with ClassCastException on this
      // assignment.
      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_none_message;
      TextView tvNoneMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoneMessage == null) {
        break missingId;
      }

      // Resolved only under this rootView, so it matches this layout's tvTitle id. It is unrelated
      // to the tv_title id used by the camera fragment binding.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragMessageBinding((RelativeLayout) rootView, btnDelete, btnMark, imgBtnService2,
          imgbtnBack, llBtn, loadmoreList, ptrClassicFrameLayoutMsg, title, tvNoneMessage,
          tvTitle);
    }
    // Converts the id of the failed lookup into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
