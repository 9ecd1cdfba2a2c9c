/*
 * Binds the fragment_tab layout, a ConstraintLayout root that holds one RecyclerView. The inflate
 * methods build the layout and pass its root to bind, which finds the RecyclerView by id or throws
 * an exception naming the missing id.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view exposed; any adapter or layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView tcRecyclerView;

  private FragmentTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView tcRecyclerView) {
    this.rootView = rootView;
    this.tcRecyclerView = tcRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching, then adding the root below, lets bind always receive the layout
    // root while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // With a single lookup, a break here always leaves id equal to R.id.tc_recyclerView.
    missingId: {
      id = R.id.tc_recyclerView;
      RecyclerView tcRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tcRecyclerView == null) {
        break missingId;
      }

      // The cast assumes the fragment_tab root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentTabBinding((ConstraintLayout) rootView, tcRecyclerView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
