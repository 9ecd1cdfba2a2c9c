/*
 * Wraps dialog_temp_alarm_set, exposing ten required child views as final fields, among them a
 * RangeProgressBar from the app's widgets package, a CheckBox and several TextViews. inflate
 * builds the tree and passes it to bind, which looks up each ID in a fixed order and constructs
 * the binding only when every view is present. A missing view stops bind with an exception naming
 * that view's resource, so a constructed binding never holds a null field.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.widgets.RangeProgressBar;

public final class DialogTempAlarmSetBinding implements ViewBinding {
    /**
     * Private; getRoot returns it, typed as ConstraintLayout because bind casts the root to that
     * class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so whatever view class the layout uses for line_v is accepted.
     */
    @NonNull
    public final View lineV;

    @NonNull
    public final TextView maxTempTv;

    @NonNull
    public final TextView maxTipTv;

    @NonNull
    public final TextView maxTv;

    @NonNull
    public final TextView minTempTv;

    @NonNull
    public final TextView minTipTv;

    @NonNull
    public final TextView minTv;

    @NonNull
    public final RangeProgressBar tempRpb;

    @NonNull
    public final CheckBox temperatureAlarmCb;

    @NonNull
    public final TextView temperatureAlarmTv;

    /**
     * Only bind calls this, after each of the ten lookups returned a view.
     */
    private DialogTempAlarmSetBinding(@NonNull ConstraintLayout rootView, @NonNull View lineV,
            @NonNull TextView maxTempTv, @NonNull TextView maxTipTv, @NonNull TextView maxTv,
            @NonNull TextView minTempTv, @NonNull TextView minTipTv, @NonNull TextView minTv,
            @NonNull RangeProgressBar tempRpb, @NonNull CheckBox temperatureAlarmCb,
            @NonNull TextView temperatureAlarmTv) {
        this.rootView = rootView;
        this.lineV = lineV;
        this.maxTempTv = maxTempTv;
        this.maxTipTv = maxTipTv;
        this.maxTv = maxTv;
        this.minTempTv = minTempTv;
        this.minTipTv = minTipTv;
        this.minTv = minTv;
        this.tempRpb = tempRpb;
        this.temperatureAlarmCb = temperatureAlarmCb;
        this.temperatureAlarmTv = temperatureAlarmTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root's layout params are not generated for any container and
     * nothing is attached.
     */
    @NonNull
    public static DialogTempAlarmSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTempAlarmSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root for bind; the attaching below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_temp_alarm_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTempAlarmSetBinding bind(@NonNull View rootView) {
        // Carries the ID being looked up so the error path can name it.
        int id;
        // Lookups run in the order written and stop at the first miss; if min_tv is missing, seven
        // lookups have run, id holds R.id.min_tv, and temp_rpb through temperature_alarm_tv are
        // never checked.
        missingId: {
            id = R.id.line_v;
            View lineV = ViewBindings.findChildViewById(rootView, id);
            if (lineV == null) {
                break missingId;
            }

            id = R.id.max_temp_tv;
            TextView maxTempTv = ViewBindings.findChildViewById(rootView, id);
            if (maxTempTv == null) {
                break missingId;
            }

            id = R.id.max_tip_tv;
            TextView maxTipTv = ViewBindings.findChildViewById(rootView, id);
            if (maxTipTv == null) {
                break missingId;
            }

            id = R.id.max_tv;
            TextView maxTv = ViewBindings.findChildViewById(rootView, id);
            if (maxTv == null) {
                break missingId;
            }

            id = R.id.min_temp_tv;
            TextView minTempTv = ViewBindings.findChildViewById(rootView, id);
            if (minTempTv == null) {
                break missingId;
            }

            id = R.id.min_tip_tv;
            TextView minTipTv = ViewBindings.findChildViewById(rootView, id);
            if (minTipTv == null) {
                break missingId;
            }

            id = R.id.min_tv;
            TextView minTv = ViewBindings.findChildViewById(rootView, id);
            if (minTv == null) {
                break missingId;
            }

            id = R.id.temp_rpb;
            // The lookup is generic, so if temp_rpb is not a RangeProgressBar the assignment fails
            // with ClassCastException rather than the missing-view message.
            RangeProgressBar tempRpb = ViewBindings.findChildViewById(rootView, id);
            if (tempRpb == null) {
                break missingId;
            }

            id = R.id.temperature_alarm_cb;
            CheckBox temperatureAlarmCb = ViewBindings.findChildViewById(rootView, id);
            if (temperatureAlarmCb == null) {
                break missingId;
            }

            id = R.id.temperature_alarm_tv;
            TextView temperatureAlarmTv = ViewBindings.findChildViewById(rootView, id);
            if (temperatureAlarmTv == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only once all ten views are found.
            return new DialogTempAlarmSetBinding((ConstraintLayout) rootView, lineV, maxTempTv, maxTipTv, maxTv,
                    minTempTv, minTipTv, minTv, tempRpb, temperatureAlarmCb, temperatureAlarmTv);
        }
        // getResourceName gives a package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
