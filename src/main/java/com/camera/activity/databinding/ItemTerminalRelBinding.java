/*
 * Holds typed references into the item_terminal_rel layout: the cb_bind CheckBox, the rlLink
 * RelativeLayout and the tv_name TextView under a LinearLayout root. inflate builds the view tree
 * and delegates to bind. bind can also wrap a tree that already exists. Each child is looked up by
 * id once, and a missing child stops construction with a NullPointerException that names it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemTerminalRelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox cbBind;

    @NonNull
    public final RelativeLayout rlLink;

    @NonNull
    public final TextView tvName;

    private ItemTerminalRelBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbBind,
            @NonNull RelativeLayout rlLink, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cbBind = cbBind;
        this.rlLink = rlLink;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTerminalRelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTerminalRelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params during inflation. The explicit addView below
        // does the attaching, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(R.layout.item_terminal_rel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTerminalRelBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order cb_bind, rlLink, tv_name. The first one that returns null
        // breaks out with id still holding that view's id.
        missingId: {
            id = R.id.cb_bind;
            CheckBox cbBind = ViewBindings.findChildViewById(rootView, id);
            if (cbBind == null) {
                break missingId;
            }

            id = R.id.rlLink;
            RelativeLayout rlLink = ViewBindings.findChildViewById(rootView, id);
            if (rlLink == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child is found, so a wrong root
            // type surfaces here as ClassCastException.
            return new ItemTerminalRelBinding((LinearLayout) rootView, cbBind, rlLink, tvName);
        }
        // getResourceName makes the message readable. A missing tv_name, for example, yields a
        // message ending in that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
