/*
 * Wraps the item_time_zone layout, a LinearLayout root with three text views: tv_adr, tv_time and
 * tv_tip. Both inflate methods inflate the layout and finish in bind. bind finds each text view by
 * id once and keeps it in a public field. If any of them is missing, no binding is returned.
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

public final class ItemTimeZoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAdr;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTip;

    private ItemTimeZoneBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdr, @NonNull TextView tvTime,
            @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tvAdr = tvAdr;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToParent false lets the root take layout params from parent without
        // being added yet. The addView below then attaches it only on request, and that requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_time_zone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTimeZoneBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before every search. A break here leaves it at the first view not found,
        // checked in the order tv_adr, tv_time, tv_tip.
        missingId: {
            id = R.id.tv_adr;
            TextView tvAdr = ViewBindings.findChildViewById(rootView, id);
            if (tvAdr == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The LinearLayout cast on the root happens only after all three text views are found.
            return new ItemTimeZoneBinding((LinearLayout) rootView, tvAdr, tvTime, tvTip);
        }
        // The numeric id becomes its resource name, so a missing tv_time produces a message naming
        // tv_time rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
