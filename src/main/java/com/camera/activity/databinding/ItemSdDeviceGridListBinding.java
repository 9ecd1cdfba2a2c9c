/*
 * Wraps the item_sd_device_grid_list layout and holds typed references to its deivce_img image,
 * its device_ll LinearLayout and its device_tv text view. Both inflate methods build the view tree
 * and then hand its root to bind. bind can also be called directly on a view that was inflated
 * elsewhere. Each child is found by id once, when the binding is built, so later code reads the
 * public fields instead of searching the tree again.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemSdDeviceGridListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView deivceImg;

    @NonNull
    public final LinearLayout deviceLl;

    @NonNull
    public final TextView deviceTv;

    private ItemSdDeviceGridListBinding(@NonNull LinearLayout rootView, @NonNull ImageView deivceImg,
            @NonNull LinearLayout deviceLl, @NonNull TextView deviceTv) {
        this.rootView = rootView;
        this.deivceImg = deivceImg;
        this.deviceLl = deviceLl;
        this.deviceTv = deviceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSdDeviceGridListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSdDeviceGridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, but attaching is left
        // to the next step. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_sd_device_grid_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSdDeviceGridListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching. A break out of this block therefore leaves
        // id holding the first child that was not found.
        missingId: {
            id = R.id.deivce_img;
            ImageView deivceImg = ViewBindings.findChildViewById(rootView, id);
            if (deivceImg == null) {
                break missingId;
            }

            id = R.id.device_ll;
            LinearLayout deviceLl = ViewBindings.findChildViewById(rootView, id);
            if (deviceLl == null) {
                break missingId;
            }

            id = R.id.device_tv;
            TextView deviceTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceTv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found, so a root
            // of another type fails here with ClassCastException.
            return new ItemSdDeviceGridListBinding((LinearLayout) rootView, deivceImg, deviceLl, deviceTv);
        }
        // Turns the numeric id into its resource name. For example, if device_ll is absent, the
        // exception message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
