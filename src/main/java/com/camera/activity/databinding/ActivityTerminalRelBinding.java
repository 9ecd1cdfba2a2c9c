/*
 * Binds the activity_terminal_rel layout to typed fields: a ListView, a TextView and the nested
 * title bar, reached through their IDs under a LinearLayout root. The inflate overloads inflate
 * the resource and pass the root to bind. bind checks each view and builds the binding only when
 * all three are found. Otherwise it throws with the missing ID's name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityTerminalRelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView terminalRelListview;

  /**
   * Exposed as the nested layout's binding, not as a raw View.
   */
  @NonNull
  public final LayoutDefaultTitleBinding titleLayout;

  @NonNull
  public final TextView tvName;

  private ActivityTerminalRelBinding(@NonNull LinearLayout rootView,
      @NonNull ListView terminalRelListview, @NonNull LayoutDefaultTitleBinding titleLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.terminalRelListview = terminalRelListview;
    this.titleLayout = titleLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTerminalRelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTerminalRelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added only on request, so parent must be non-null if attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_terminal_rel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTerminalRelBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The title bar is wrapped before tv_name is checked. If tv_name is missing, a title binding
    // has already been built and is dropped when the exception is thrown.
    missingId: {
      id = R.id.terminal_rel_listview;
      ListView terminalRelListview = ViewBindings.findChildViewById(rootView, id);
      if (terminalRelListview == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityTerminalRelBinding((LinearLayout) rootView, terminalRelListview,
          binding_titleLayout, tvName);
    }
    // id here is terminal_rel_listview, title_layout or tv_name, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
