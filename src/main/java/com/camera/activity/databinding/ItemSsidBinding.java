/*
 * Binds the item_ssid layout, whose root is a ConstraintLayout, to typed fields for its ssid_tv
 * text view and its wifi_img image. Both inflate methods inflate the layout and pass its root to
 * bind, which also accepts a view inflated elsewhere. The lookups run once, in the order ssid_tv
 * then wifi_img, and the first one missing aborts construction with an exception.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ItemSsidBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the same object as rootView: bind casts the root itself rather than searching for a
     * child.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView ssidTv;

    @NonNull
    public final ImageView wifiImg;

    private ItemSsidBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
            @NonNull TextView ssidTv, @NonNull ImageView wifiImg) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.ssidTv = ssidTv;
        this.wifiImg = wifiImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSsidBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSsidBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout params here, and attaching happens below. So attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ssid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSsidBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root must be a ConstraintLayout. Any other root type fails here with
            // ClassCastException, before any child lookup.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            // id is set before each search. If ssid_tv is missing, the error below names ssid_tv
            // even though wifi_img was never checked.
            id = R.id.ssid_tv;
            TextView ssidTv = ViewBindings.findChildViewById(rootView, id);
            if (ssidTv == null) {
                break missingId;
            }

            id = R.id.wifi_img;
            ImageView wifiImg = ViewBindings.findChildViewById(rootView, id);
            if (wifiImg == null) {
                break missingId;
            }

            return new ItemSsidBinding((ConstraintLayout) rootView, itemLayout, ssidTv, wifiImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
