/*
 * Binds the listviewgrid layout, a LinearLayout root holding the date text view and an mGrid view
 * of type MyGridViewNormal. Both inflate methods inflate the layout and delegate to bind. bind
 * finds both children once and keeps them in public fields. The first missing child aborts with a
 * NullPointerException that names it.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.MyGridViewNormal;

public final class ListviewgridBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final MyGridViewNormal mGrid;

    private ListviewgridBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
            @NonNull MyGridViewNormal mGrid) {
        this.rootView = rootView;
        this.date = date;
        this.mGrid = mGrid;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewgridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewgridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params here. Attaching happens below, only when attachToParent is
        // true, and then parent must not be null.
        View root = inflater.inflate(R.layout.listviewgrid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewgridBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, date first and then mGrid. A break leaves it on the
        // first view that was not found.
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.mGrid;
            // The result is typed as MyGridViewNormal at this assignment, so a view with the mGrid
            // id but another type fails with ClassCastException.
            MyGridViewNormal mGrid = ViewBindings.findChildViewById(rootView, id);
            if (mGrid == null) {
                break missingId;
            }

            return new ListviewgridBinding((LinearLayout) rootView, date, mGrid);
        }
        // The message carries the resource name of the missing view instead of its numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
