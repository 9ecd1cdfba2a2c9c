/*
 * Binds the selected_images_grid layout: a RelativeLayout root with a back TextView, a GridView, a
 * sure TextView and a nested RelativeLayout under the title ID. inflate builds the tree and calls
 * bind. bind resolves back, the grid, sure and title in that order and throws NullPointerException
 * naming the first absent one.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class SelectedImagesGridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView back;

    @NonNull
    public final GridView selectedImagesGridv;

    @NonNull
    public final TextView sure;

    /**
     * A child RelativeLayout found by R.id.title, distinct from the root.
     */
    @NonNull
    public final RelativeLayout title;

    private SelectedImagesGridBinding(@NonNull RelativeLayout rootView, @NonNull TextView back,
            @NonNull GridView selectedImagesGridv, @NonNull TextView sure,
            @NonNull RelativeLayout title) {
        this.rootView = rootView;
        this.back = back;
        this.selectedImagesGridv = selectedImagesGridv;
        this.sure = sure;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectedImagesGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectedImagesGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return this layout's root. When attachToParent is
        // true, the root is added to the parent afterwards, which must then be non-null.
        View root = inflater.inflate(R.layout.selected_images_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectedImagesGridBinding bind(@NonNull View rootView) {
        int id;
        // A break from any step leaves id at the view being sought; with both sure and title
        // missing, only sure is reported.
        missingId: {
            id = R.id.back;
            TextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.selected_images_gridv;
            GridView selectedImagesGridv = ViewBindings.findChildViewById(rootView, id);
            if (selectedImagesGridv == null) {
                break missingId;
            }

            id = R.id.sure;
            TextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) {
                break missingId;
            }

            id = R.id.title;
            // title is typed RelativeLayout, so a title view of another class fails with
            // ClassCastException instead of the missing-ID message.
            RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new SelectedImagesGridBinding((RelativeLayout) rootView, back,
                    selectedImagesGridv, sure, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
