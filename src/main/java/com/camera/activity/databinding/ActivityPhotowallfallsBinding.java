/*
 * Wraps the photo wall layout, a RelativeLayout root holding one ListView, so callers reach its
 * views through fields instead of repeated lookups. Both inflate overloads inflate the layout and
 * pass the root to bind. bind finds the list by ID and builds the binding, and it can also be used
 * on a view inflated elsewhere.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * 瀑布流相册布局
 */
public final class ActivityPhotowallfallsBinding implements ViewBinding {
  /**
   * 根布局
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * 相册照片瀑布流列表
   */
  @NonNull
  public final ListView datalist;

  /**
   * 根布局
   */
  @NonNull
  public final RelativeLayout photoWallRoot;

  private ActivityPhotowallfallsBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView datalist, @NonNull RelativeLayout photoWallRoot) {
    this.rootView = rootView;
    this.datalist = datalist;
    this.photoWallRoot = photoWallRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotowallfallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotowallfallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params suited to that
    // parent. Attaching is done separately afterwards. parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_photowallfalls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotowallfallsBinding bind(@NonNull View rootView) {
    // 必需视图缺失时跳出代码块并抛出异常
    int id;
    missingId: {
      id = R.id.datalist;
      ListView datalist = ViewBindings.findChildViewById(rootView, id);
      if (datalist == null) {
        break missingId;
      }

      // photoWallRoot is the root object itself, the same as rootView, so a root of any other type
      // throws ClassCastException here.
      RelativeLayout photoWallRoot = (RelativeLayout) rootView;

      return new ActivityPhotowallfallsBinding((RelativeLayout) rootView, datalist, photoWallRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
