/*
 * Binds the activity_user_account layout, a LinearLayout root with an included title section, a
 * name TextView and a ListView. bind resolves the title section first and wraps it in a
 * LayoutDefaultTitleAddRightTvBinding before looking up the other two views, then builds the
 * object. Any missing id ends binding with an exception that names it.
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

public final class ActivityUserAccountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding of type LayoutDefaultTitleAddRightTvBinding, not the
     * LayoutDefaultTitleBinding used by the tip and video screens, so the fields reached through
     * it come from that other binding class.
     */
    @NonNull
    public final LayoutDefaultTitleAddRightTvBinding titleLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ListView userListView;

    private ActivityUserAccountBinding(@NonNull LinearLayout rootView,
                                       @NonNull LayoutDefaultTitleAddRightTvBinding titleLayout,
                                       @NonNull TextView tvName, @NonNull ListView userListView) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.tvName = tvName;
        this.userListView = userListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_user_account, parent, false);
        // Attaching is done here rather than by the inflater, so bind gets the layout root.
        // attachToParent true with a null parent throws from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserAccountBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Because the title lookup comes first, this nested bind runs before tv_name and
            // userListView are checked, so an error from it surfaces even if those views are also
            // missing.
            LayoutDefaultTitleAddRightTvBinding binding_titleLayout =
                    LayoutDefaultTitleAddRightTvBinding.bind(titleLayout);

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.userListView;
            ListView userListView = ViewBindings.findChildViewById(rootView, id);
            if (userListView == null) {
                break missingId;
            }

            return new ActivityUserAccountBinding((LinearLayout) rootView, binding_titleLayout, tvName, userListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
