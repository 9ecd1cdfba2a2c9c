/*
 * Wraps the my_toast layout: an image, a ProgressBar and a TextView under a LinearLayout root.
 * inflate turns the layout resource into views and passes the root to bind. bind resolves the
 * three children in that order and builds the holder only when all are present.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class MyToastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageAlert;

    @NonNull
    public final ProgressBar pro;

    @NonNull
    public final TextView tvAlert;

    private MyToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageAlert,
            @NonNull ProgressBar pro, @NonNull TextView tvAlert) {
        this.rootView = rootView;
        this.imageAlert = imageAlert;
        this.pro = pro;
        this.tvAlert = tvAlert;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyToastBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater returns this layout's
        // root. attachToParent true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.my_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyToastBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block acts as a single failure exit: every null lookup breaks out with id
        // still set to the view it was seeking.
        missingId: {
            id = R.id.imageAlert;
            ImageView imageAlert = ViewBindings.findChildViewById(rootView, id);
            if (imageAlert == null) {
                break missingId;
            }

            id = R.id.pro;
            ProgressBar pro = ViewBindings.findChildViewById(rootView, id);
            if (pro == null) {
                break missingId;
            }

            id = R.id.tvAlert;
            TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
            if (tvAlert == null) {
                break missingId;
            }

            return new MyToastBinding((LinearLayout) rootView, imageAlert, pro, tvAlert);
        }
        // For example, if pro is absent the message names the pro ID even when tvAlert is also
        // missing, since lookup stops at the first gap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
