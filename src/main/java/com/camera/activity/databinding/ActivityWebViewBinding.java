/*
 * Binds the activity_web_view layout: a button row with two buttons, an included title bar and a
 * WebView. inflate builds the tree and passes it to bind. bind looks up five children in a fixed
 * order and wraps the title bar view in LayoutDefaultTitleAddRightImgbtnBinding, so the included
 * title's own views are reached through the titleLayout field. A binding is only returned once
 * every lookup has succeeded.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLl;

  @NonNull
  public final Button cancleBtn;

  @NonNull
  public final Button okBtn;

  /**
   * Holds a binding of the included layout rather than a View; its root is the view found under
   * title_layout.
   */
  @NonNull
  public final LayoutDefaultTitleAddRightImgbtnBinding titleLayout;

  @NonNull
  public final WebView webview;

  private ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnLl,
      @NonNull Button cancleBtn, @NonNull Button okBtn,
      @NonNull LayoutDefaultTitleAddRightImgbtnBinding titleLayout, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnLl = btnLl;
    this.cancleBtn = cancleBtn;
    this.okBtn = okBtn;
    this.titleLayout = titleLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so layout parameters apply, then adds only when
    // asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btn_ll, cancle_btn, ok_btn, title_layout, webview; the first null ends the
    // block, so the message names that id even if later views are also absent.
    missingId: {
      id = R.id.btn_ll;
      LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
      if (btnLl == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      Button cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The nested bind runs before webview is checked, and any exception it throws reaches the
      // caller directly instead of producing the missing-id message below.
      LayoutDefaultTitleAddRightImgbtnBinding binding_titleLayout = LayoutDefaultTitleAddRightImgbtnBinding.bind(titleLayout);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityWebViewBinding((RelativeLayout) rootView, btnLl, cancleBtn, okBtn,
          binding_titleLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
