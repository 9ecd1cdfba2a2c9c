/*
 * Binds the list_item layout, a RelativeLayout root with three text views and one plain View. Both
 * inflate methods inflate the layout and hand the root to bind. bind looks up all four children
 * once, in the order alpha, code, name, view_item_top_line, and stops at the first that is
 * missing. The public fields then give direct access without further searches.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView alpha;

    @NonNull
    public final TextView code;

    @NonNull
    public final TextView name;

    /**
     * This field is typed only as View, so it accepts any view carrying the view_item_top_line id.
     */
    @NonNull
    public final View viewItemTopLine;

    private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView alpha, @NonNull TextView code,
            @NonNull TextView name, @NonNull View viewItemTopLine) {
        this.rootView = rootView;
        this.alpha = alpha;
        this.code = code;
        this.name = name;
        this.viewItemTopLine = viewItemTopLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated against parent for its layout params but not attached. The addView
        // below attaches it only when attachToParent is true, which requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemBinding bind(@NonNull View rootView) {
        int id;
        // Before each search, id is set to the view being looked for. A break therefore leaves it
        // on the first missing child: with name missing, id equals R.id.name and
        // view_item_top_line is not searched.
        missingId: {
            id = R.id.alpha;
            TextView alpha = ViewBindings.findChildViewById(rootView, id);
            if (alpha == null) {
                break missingId;
            }

            id = R.id.code;
            TextView code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.view_item_top_line;
            View viewItemTopLine = ViewBindings.findChildViewById(rootView, id);
            if (viewItemTopLine == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all four children are found.
            return new ListItemBinding((RelativeLayout) rootView, alpha, code, name, viewItemTopLine);
        }
        // getResourceName turns the id into a readable name, so the message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
