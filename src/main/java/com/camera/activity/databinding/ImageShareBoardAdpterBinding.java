/*
 * Holds one cell of the image_share_board_adpter layout: an ImageView and a TextView under a
 * LinearLayout root. inflate creates the cell and gives its root to bind, which looks up the image
 * and then the name text by id. An instance is built only when both exist; otherwise a
 * NullPointerException names the missing id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ImageShareBoardAdpterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView magicBoxItemImg;

  @NonNull
  public final TextView magicBoxNameTxt;

  /**
   * Kept private so instances come only from bind, after both views were found.
   */
  private ImageShareBoardAdpterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView magicBoxItemImg, @NonNull TextView magicBoxNameTxt) {
    this.rootView = rootView;
    this.magicBoxItemImg = magicBoxItemImg;
    this.magicBoxNameTxt = magicBoxNameTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShareBoardAdpterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageShareBoardAdpterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the cell root itself is returned. When attachToParent is
    // true it is then added to parent, which must be non-null.
    View root = inflater.inflate(R.layout.image_share_board_adpter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageShareBoardAdpterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If magic_box_item_img is missing, the text view is never searched for and the exception
    // names the image id.
    missingId: {
      id = R.id.magic_box_item_img;
      ImageView magicBoxItemImg = ViewBindings.findChildViewById(rootView, id);
      if (magicBoxItemImg == null) {
        break missingId;
      }

      id = R.id.magic_box_name_txt;
      TextView magicBoxNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (magicBoxNameTxt == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ImageShareBoardAdpterBinding((LinearLayout) rootView, magicBoxItemImg,
          magicBoxNameTxt);
    }
    // id still holds the failed lookup's value, and getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
