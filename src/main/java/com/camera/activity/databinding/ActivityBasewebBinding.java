/*
 * Binds the web page screen's LinearLayout root to a ProgressWebView and a LinearLayout container.
 * inflate creates the layout and passes its root to bind. bind looks up baseweb_webview and then
 * llPbWrapper, throwing a NullPointerException that names the first one absent; otherwise it
 * builds the immutable binding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.ProgressWebView;

/**
 * The constructor is private, so instances come only from inflate or bind, with both child fields
 * non-null.
 */
public final class ActivityBasewebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressWebView basewebWebview;

  @NonNull
  public final LinearLayout llPbWrapper;

  private ActivityBasewebBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressWebView basewebWebview, @NonNull LinearLayout llPbWrapper) {
    this.rootView = rootView;
    this.basewebWebview = basewebWebview;
    this.llPbWrapper = llPbWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasewebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is a separate addView call after inflation, so attachToParent true requires a
   * non-null parent.
   */
  @NonNull
  public static ActivityBasewebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baseweb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasewebBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.baseweb_webview;
      // The result is cast to ProgressWebView on assignment, so a plain WebView under this id
      // throws a ClassCastException rather than being reported as missing.
      ProgressWebView basewebWebview = ViewBindings.findChildViewById(rootView, id);
      if (basewebWebview == null) {
        break missingId;
      }

      id = R.id.llPbWrapper;
      LinearLayout llPbWrapper = ViewBindings.findChildViewById(rootView, id);
      if (llPbWrapper == null) {
        break missingId;
      }

      return new ActivityBasewebBinding((LinearLayout) rootView, basewebWebview, llPbWrapper);
    }
    // Reached only through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
