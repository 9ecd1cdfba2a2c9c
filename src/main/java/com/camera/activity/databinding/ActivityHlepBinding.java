/*
 * Holds typed references to the views of the activity_hlep layout so callers can reach them
 * without repeated lookups. A binding comes either from one of the two inflate methods, which both
 * end in bind, or from calling bind on a root that is already inflated. bind resolves thirty-three
 * required children in a fixed order. It builds the object only when every one is found, and
 * otherwise throws with the name of the first id it could not find. All fields are final, so the
 * references stay the same for the life of the binding.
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
 * Instances can be created only through bind, because the constructor is private.
 */
public final class ActivityHlepBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the top-level element of the layout must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CallValueTipTv;

  @NonNull
  public final TextView CallValueTv;

  @NonNull
  public final ImageView imgAlbum;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgCallRight;

  @NonNull
  public final ImageView imgIssuesRight;

  @NonNull
  public final ImageView imgMail;

  @NonNull
  public final ImageView imgMailRight;

  @NonNull
  public final ImageView imgServer;

  @NonNull
  public final ImageView imgServerRight;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgVideoRight;

  @NonNull
  public final ImageView imgWeb;

  @NonNull
  public final ImageView imgWebRight;

  @NonNull
  public final TextView mailValueTv;

  @NonNull
  public final RelativeLayout rlCall;

  @NonNull
  public final RelativeLayout rlIssues;

  @NonNull
  public final RelativeLayout rlMail;

  @NonNull
  public final RelativeLayout rlServer;

  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final RelativeLayout rlWeb;

  /**
   * This holds the binding of the included title layout rather than a view, so its child views are
   * reached through this object.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvIssues;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWeb;

  /**
   * The separator lines are held as plain View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View vLineCall;

  @NonNull
  public final View vLineIssues;

  @NonNull
  public final View vLineMail;

  @NonNull
  public final View vLineVideo;

  @NonNull
  public final View vLineWeb;

  /**
   * The constructor only stores references and checks nothing itself; every non-null guarantee on
   * the fields comes from the lookups in bind.
   */
  private ActivityHlepBinding(@NonNull LinearLayout rootView, @NonNull TextView CallValueTipTv,
      @NonNull TextView CallValueTv, @NonNull ImageView imgAlbum, @NonNull ImageView imgCall,
      @NonNull ImageView imgCallRight, @NonNull ImageView imgIssuesRight,
      @NonNull ImageView imgMail, @NonNull ImageView imgMailRight, @NonNull ImageView imgServer,
      @NonNull ImageView imgServerRight, @NonNull ImageView imgVideo,
      @NonNull ImageView imgVideoRight, @NonNull ImageView imgWeb, @NonNull ImageView imgWebRight,
      @NonNull TextView mailValueTv, @NonNull RelativeLayout rlCall, @NonNull RelativeLayout rlIssues,
      @NonNull RelativeLayout rlMail, @NonNull RelativeLayout rlServer,
      @NonNull RelativeLayout rlVideo, @NonNull RelativeLayout rlWeb,
      @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull TextView tvCall,
      @NonNull TextView tvIssues, @NonNull TextView tvMail, @NonNull TextView tvServer,
      @NonNull TextView tvVideo, @NonNull TextView tvWeb, @NonNull View vLineCall,
      @NonNull View vLineIssues, @NonNull View vLineMail, @NonNull View vLineVideo,
      @NonNull View vLineWeb) {
    this.rootView = rootView;
    this.CallValueTipTv = CallValueTipTv;
    this.CallValueTv = CallValueTv;
    this.imgAlbum = imgAlbum;
    this.imgCall = imgCall;
    this.imgCallRight = imgCallRight;
    this.imgIssuesRight = imgIssuesRight;
    this.imgMail = imgMail;
    this.imgMailRight = imgMailRight;
    this.imgServer = imgServer;
    this.imgServerRight = imgServerRight;
    this.imgVideo = imgVideo;
    this.imgVideoRight = imgVideoRight;
    this.imgWeb = imgWeb;
    this.imgWebRight = imgWebRight;
    this.mailValueTv = mailValueTv;
    this.rlCall = rlCall;
    this.rlIssues = rlIssues;
    this.rlMail = rlMail;
    this.rlServer = rlServer;
    this.rlVideo = rlVideo;
    this.rlWeb = rlWeb;
    this.titleLayout = titleLayout;
    this.tvCall = tvCall;
    this.tvIssues = tvIssues;
    this.tvMail = tvMail;
    this.tvServer = tvServer;
    this.tvVideo = tvVideo;
    this.tvWeb = tvWeb;
    this.vLineCall = vLineCall;
    this.vLineIssues = vLineIssues;
    this.vLineMail = vLineMail;
    this.vLineVideo = vLineVideo;
    this.vLineWeb = vLineWeb;
  }

  /**
   * The return type narrows ViewBinding's View to LinearLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHlepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHlepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from parent
    // and leaves the attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_hlep, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing view makes bind throw, so inflating fails in the same way and never returns a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityHlepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup writes its id before searching. Because of that, after any break the variable
    // holds exactly the id that failed. Lookups follow field order: if both imgMail and tvWeb were
    // absent, the break would happen at imgMail and the message would name only that id.
    missingId: {
      id = R.id.Call_value_tip_tv;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // matches. Its generic result is assigned to the declared type, so a view of another class
      // carrying this id would raise ClassCastException here.
      TextView CallValueTipTv = ViewBindings.findChildViewById(rootView, id);
      if (CallValueTipTv == null) {
        break missingId;
      }

      id = R.id.Call_value_tv;
      TextView CallValueTv = ViewBindings.findChildViewById(rootView, id);
      if (CallValueTv == null) {
        break missingId;
      }

      id = R.id.imgAlbum;
      ImageView imgAlbum = ViewBindings.findChildViewById(rootView, id);
      if (imgAlbum == null) {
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

      id = R.id.imgIssuesRight;
      ImageView imgIssuesRight = ViewBindings.findChildViewById(rootView, id);
      if (imgIssuesRight == null) {
        break missingId;
      }

      id = R.id.imgMail;
      ImageView imgMail = ViewBindings.findChildViewById(rootView, id);
      if (imgMail == null) {
        break missingId;
      }

      id = R.id.imgMailRight;
      ImageView imgMailRight = ViewBindings.findChildViewById(rootView, id);
      if (imgMailRight == null) {
        break missingId;
      }

      id = R.id.imgServer;
      ImageView imgServer = ViewBindings.findChildViewById(rootView, id);
      if (imgServer == null) {
        break missingId;
      }

      id = R.id.imgServerRight;
      ImageView imgServerRight = ViewBindings.findChildViewById(rootView, id);
      if (imgServerRight == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.imgVideoRight;
      ImageView imgVideoRight = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoRight == null) {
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

      id = R.id.mail_value_tv;
      TextView mailValueTv = ViewBindings.findChildViewById(rootView, id);
      if (mailValueTv == null) {
        break missingId;
      }

      id = R.id.rlCall;
      RelativeLayout rlCall = ViewBindings.findChildViewById(rootView, id);
      if (rlCall == null) {
        break missingId;
      }

      id = R.id.rlIssues;
      RelativeLayout rlIssues = ViewBindings.findChildViewById(rootView, id);
      if (rlIssues == null) {
        break missingId;
      }

      id = R.id.rlMail;
      RelativeLayout rlMail = ViewBindings.findChildViewById(rootView, id);
      if (rlMail == null) {
        break missingId;
      }

      id = R.id.rlServer;
      RelativeLayout rlServer = ViewBindings.findChildViewById(rootView, id);
      if (rlServer == null) {
        break missingId;
      }

      id = R.id.rlVideo;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
        break missingId;
      }

      id = R.id.rlWeb;
      RelativeLayout rlWeb = ViewBindings.findChildViewById(rootView, id);
      if (rlWeb == null) {
        break missingId;
      }

      id = R.id.title_layout;
      // This is fetched as a plain View because the next step wraps it in its own binding instead
      // of storing it directly.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it has already been done even if a
      // later view turns out to be missing.
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tvCall;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tvIssues;
      TextView tvIssues = ViewBindings.findChildViewById(rootView, id);
      if (tvIssues == null) {
        break missingId;
      }

      id = R.id.tvMail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tvServer;
      TextView tvServer = ViewBindings.findChildViewById(rootView, id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      TextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.v_line_call;
      View vLineCall = ViewBindings.findChildViewById(rootView, id);
      if (vLineCall == null) {
        break missingId;
      }

      id = R.id.v_line_issues;
      View vLineIssues = ViewBindings.findChildViewById(rootView, id);
      if (vLineIssues == null) {
        break missingId;
      }

      id = R.id.v_line_mail;
      View vLineMail = ViewBindings.findChildViewById(rootView, id);
      if (vLineMail == null) {
        break missingId;
      }

      id = R.id.v_line_video;
      View vLineVideo = ViewBindings.findChildViewById(rootView, id);
      if (vLineVideo == null) {
        break missingId;
      }

      id = R.id.v_line_web;
      View vLineWeb = ViewBindings.findChildViewById(rootView, id);
      if (vLineWeb == null) {
        break missingId;
      }

      // The cast is reached only after all thirty-three lookups succeed. A root of another type
      // throws ClassCastException at this point rather than the missing-view exception.
      return new ActivityHlepBinding((LinearLayout) rootView, CallValueTipTv, CallValueTv, imgAlbum,
          imgCall, imgCallRight, imgIssuesRight, imgMail, imgMailRight, imgServer, imgServerRight,
          imgVideo, imgVideoRight, imgWeb, imgWebRight, mailValueTv, rlCall, rlIssues, rlMail,
          rlServer, rlVideo, rlWeb, binding_titleLayout, tvCall, tvIssues, tvMail, tvServer,
          tvVideo, tvWeb, vLineCall, vLineIssues, vLineMail, vLineVideo, vLineWeb);
    }
    // Control reaches here only through a break. getResourceName turns the numeric id into its
    // package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
