/*
 * Connects the views of the frag_mine layout to typed fields so callers reach them without their
 * own id lookups. Either inflate method builds the layout and hands its root to bind, or a caller
 * passes an already inflated root to bind directly. Bind looks up 24 child views in a fixed order
 * and builds the object only when every one is found. The first missing view instead raises an
 * exception naming its id. Every field is final and set once in the private constructor, so a
 * built instance never changes which views it holds.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class FragMineBinding implements ViewBinding {
  /**
   * The layout's outermost view, which is the same object bind received, cast to LinearLayout. It
   * stays private and is reached through getRoot, so the fields below cover only views found
   * beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final CheckBox cbWechat;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgAccountRight;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageButton imgBtnSchedule;

  @NonNull
  public final ImageButton imgBtnToday;

  @NonNull
  public final ImageView imgHelp;

  @NonNull
  public final ImageView imgKk;

  @NonNull
  public final ImageView imgLink;

  @NonNull
  public final ImageView imgMyGrowUp;

  /**
   * Typed as plain View, so callers get only the View API here; anything more specific needs a
   * cast by the caller.
   */
  @NonNull
  public final View redView;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RelativeLayout rlLink;

  @NonNull
  public final RelativeLayout rlSafety;

  @NonNull
  public final TextView tvAlbumt;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final View vLineAlbum;

  @NonNull
  public final View vLineHelp;

  /**
   * Private, so instances come only from bind, and by then each argument has already been checked
   * for null.
   */
  private FragMineBinding(@NonNull LinearLayout rootView, @NonNull Button btnExit,
      @NonNull CheckBox cbWechat, @NonNull ImageView imgAbout, @NonNull ImageView imgAccountRight,
      @NonNull ImageView imgAlbum, @NonNull ImageButton imgBtnSchedule,
      @NonNull ImageButton imgBtnToday, @NonNull ImageView imgHelp, @NonNull ImageView imgKk,
      @NonNull ImageView imgLink, @NonNull ImageView imgMyGrowUp, @NonNull View redView,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlAlbum,
      @NonNull RelativeLayout rlHelp, @NonNull RelativeLayout rlLink,
      @NonNull RelativeLayout rlSafety, @NonNull TextView tvAlbumt, @NonNull TextView tvHelp,
      @NonNull TextView tvSchedule, @NonNull TextView tvTitle, @NonNull TextView tvUserId,
      @NonNull View vLineAlbum, @NonNull View vLineHelp) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.cbWechat = cbWechat;
    this.imgAbout = imgAbout;
    this.imgAccountRight = imgAccountRight;
    this.imgAlbum = imgAlbum;
    this.imgBtnSchedule = imgBtnSchedule;
    this.imgBtnToday = imgBtnToday;
    this.imgHelp = imgHelp;
    this.imgKk = imgKk;
    this.imgLink = imgLink;
    this.imgMyGrowUp = imgMyGrowUp;
    this.redView = redView;
    this.rlAbout = rlAbout;
    this.rlAlbum = rlAlbum;
    this.rlHelp = rlHelp;
    this.rlLink = rlLink;
    this.rlSafety = rlSafety;
    this.tvAlbumt = tvAlbumt;
    this.tvHelp = tvHelp;
    this.tvSchedule = tvSchedule;
    this.tvTitle = tvTitle;
    this.tvUserId = tvUserId;
    this.vLineAlbum = vLineAlbum;
    this.vLineHelp = vLineHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind stored, which is the view a caller adds to a container or hands
    // back as the screen's content.
    return rootView;
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching happens
    // below instead, because inflating with attach set to true would return the parent, not the
    // layout root that bind needs.
    View root = inflater.inflate(R.layout.frag_mine, parent, false);
    // When attachToParent is true the caller must supply a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return. Control reaches
    // the code after the block only when a view is missing. For example, if btn_exit is found but
    // cb_wechat is not, the block exits with id equal to R.id.cb_wechat, and no later lookup runs.
    missingId: {
      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.cb_wechat;
      CheckBox cbWechat = ViewBindings.findChildViewById(rootView, id);
      if (cbWechat == null) {
        break missingId;
      }

      id = R.id.imgAbout;
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.imgAccountRight;
      ImageView imgAccountRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAccountRight == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
        break missingId;
      }

      id = R.id.imgBtnSchedule;
      ImageButton imgBtnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSchedule == null) {
        break missingId;
      }

      id = R.id.imgBtnToday;
      ImageButton imgBtnToday = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnToday == null) {
        break missingId;
      }

      id = R.id.imgHelp;
      ImageView imgHelp = ViewBindings.findChildViewById(rootView, id);
      if (imgHelp == null) {
        break missingId;
      }

      id = R.id.img_kk;
      ImageView imgKk = ViewBindings.findChildViewById(rootView, id);
      if (imgKk == null) {
        break missingId;
      }

      id = R.id.imgLink;
      ImageView imgLink = ViewBindings.findChildViewById(rootView, id);
      if (imgLink == null) {
        break missingId;
      }

      id = R.id.imgMyGrowUp;
      ImageView imgMyGrowUp = ViewBindings.findChildViewById(rootView, id);
      if (imgMyGrowUp == null) {
        break missingId;
      }

      id = R.id.redView;
      View redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlAlbum;
      RelativeLayout rlAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.rlHelp;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rlLink;
      RelativeLayout rlLink = ViewBindings.findChildViewById(rootView, id);
      if (rlLink == null) {
        break missingId;
      }

      id = R.id.rlSafety;
      RelativeLayout rlSafety = ViewBindings.findChildViewById(rootView, id);
      if (rlSafety == null) {
        break missingId;
      }

      id = R.id.tvAlbumt;
      TextView tvAlbumt = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumt == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_userId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.v_line_album;
      View vLineAlbum = ViewBindings.findChildViewById(rootView, id);
      if (vLineAlbum == null) {
        break missingId;
      }

      id = R.id.v_line_help;
      View vLineHelp = ViewBindings.findChildViewById(rootView, id);
      if (vLineHelp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the inflated layout is not a
      // LinearLayout.
      return new FragMineBinding((LinearLayout) rootView, btnExit, cbWechat, imgAbout,
          imgAccountRight, imgAlbum, imgBtnSchedule, imgBtnToday, imgHelp, imgKk, imgLink,
          imgMyGrowUp, redView, rlAbout, rlAlbum, rlHelp, rlLink, rlSafety, tvAlbumt, tvHelp,
          tvSchedule, tvTitle, tvUserId, vLineAlbum, vLineHelp);
    }
    // getResourceName gives the full package:type/entry form, such as
    // "com.camera.activity:id/cb_wechat", so the message names the layout id and not a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return contract: bind never returns null or a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
