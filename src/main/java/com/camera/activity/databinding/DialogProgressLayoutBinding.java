/*
 * Wraps the dialog_progress_layout layout, exposing its five required child views, including a
 * RoundProgressBar from the app's widgets package, through final fields. inflate builds the tree
 * and hands it to bind, which looks each view up by ID in a fixed order. bind constructs the
 * binding only when all five are present and otherwise throws with the missing view's resource
 * name.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.RoundProgressBar;

public final class DialogProgressLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root it receives to that class when
     * constructing.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout alarmNoticListDateHeader;

    @NonNull
    public final ImageButton deleteImgbtn;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final RoundProgressBar roundProgressBar;

    @NonNull
    public final TextView startBindTv;

    /**
     * Only bind calls this, after every lookup succeeded, so none of the fields can be null.
     */
    private DialogProgressLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout alarmNoticListDateHeader, @NonNull ImageButton deleteImgbtn,
            @NonNull FrameLayout frame, @NonNull RoundProgressBar roundProgressBar, @NonNull TextView startBindTv) {
        this.rootView = rootView;
        this.alarmNoticListDateHeader = alarmNoticListDateHeader;
        this.deleteImgbtn = deleteImgbtn;
        this.frame = frame;
        this.roundProgressBar = roundProgressBar;
        this.startBindTv = startBindTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root for bind; a true flag with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogProgressLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks to the throw with id still naming that view; if delete_imgbtn is
        // absent, the message reports delete_imgbtn and frame, roundProgressBar and start_bind_tv
        // are never looked up.
        missingId: {
            id = R.id.alarm_notic_list_date_header;
            RelativeLayout alarmNoticListDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (alarmNoticListDateHeader == null) {
                break missingId;
            }

            id = R.id.delete_imgbtn;
            ImageButton deleteImgbtn = ViewBindings.findChildViewById(rootView, id);
            if (deleteImgbtn == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.roundProgressBar;
            // The generic lookup means a view of another class here fails with ClassCastException,
            // not with the missing-view message.
            RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.start_bind_tv;
            TextView startBindTv = ViewBindings.findChildViewById(rootView, id);
            if (startBindTv == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all five lookups succeed.
            return new DialogProgressLayoutBinding((LinearLayout) rootView, alarmNoticListDateHeader, deleteImgbtn,
                    frame, roundProgressBar, startBindTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
