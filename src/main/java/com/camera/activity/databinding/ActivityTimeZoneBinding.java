/*
 * Binds the activity_time_zone layout, a LinearLayout root holding one ListView, to typed fields.
 * inflate builds the tree and passes its root to bind, which looks the list up by id and throws if
 * it is absent.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityTimeZoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView myListView;

    private ActivityTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull ListView myListView) {
        this.rootView = rootView;
        this.myListView = myListView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent with attach set to false only supplies layout params. Adding to parent
        // happens next, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.myListView;
            // The search covers the views under rootView. If it finds nothing, control jumps past
            // the return, with id still set to myListView.
            ListView myListView = ViewBindings.findChildViewById(rootView, id);
            if (myListView == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a LinearLayout; any other root
            // throws ClassCastException here.
            return new ActivityTimeZoneBinding((LinearLayout) rootView, myListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
