/*
 * Binds the alarm settings layout, a LinearLayout root holding twenty-two required children: five
 * check boxes, four image views, nine relative layouts and four text views. Both inflate overloads
 * inflate activity_alarm_set and then call bind, and bind can also be used on a view inflated
 * elsewhere from that layout. bind resolves every child by id in declaration order and calls the
 * private constructor only once all of them are found, so each public field is non-null from then
 * on. Apart from these final references the class has no state, and the views remain owned by
 * their hierarchy.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityAlarmSetBinding implements ViewBinding {
    /**
     * The LinearLayout root that getRoot returns; every child reference below was found beneath
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The five CheckBox fields start here, each holding the view bind found under the matching cb_
     * id.
     */
    @NonNull
    public final CheckBox cbAlarm;

    @NonNull
    public final CheckBox cbAlarmVoice;

    @NonNull
    public final CheckBox cbCryDetection;

    @NonNull
    public final CheckBox cbMobileTrace;

    @NonNull
    public final CheckBox cbSoundDetection;

    /**
     * The four ImageView fields start here, found under the img ids of the same names.
     */
    @NonNull
    public final ImageView imgAlarmAreaRight;

    @NonNull
    public final ImageView imgAlarmGradeRight;

    @NonNull
    public final ImageView imgAlarmRingRight;

    @NonNull
    public final ImageView imgAlarmTimeRight;

    /**
     * The nine RelativeLayout fields start here, ending with rlalarm, whose field name and id are
     * both written in lowercase.
     */
    @NonNull
    public final RelativeLayout rlAlarmArea;

    @NonNull
    public final RelativeLayout rlAlarmGrade;

    @NonNull
    public final RelativeLayout rlAlarmRing;

    @NonNull
    public final RelativeLayout rlAlarmTime;

    @NonNull
    public final RelativeLayout rlAlarmVicoe;

    @NonNull
    public final RelativeLayout rlCry;

    @NonNull
    public final RelativeLayout rlMobileTrace;

    @NonNull
    public final RelativeLayout rlSoundDetection;

    @NonNull
    public final RelativeLayout rlalarm;

    /**
     * The four TextView fields start here, found under soundDetection_tv and the three tv_ ids.
     */
    @NonNull
    public final TextView soundDetectionTv;

    @NonNull
    public final TextView tvAlarmGrade;

    @NonNull
    public final TextView tvAlarmRing;

    @NonNull
    public final TextView tvAlarmTime;

    /**
     * Private and reached only from bind, whose null checks guarantee every argument is non-null;
     * the parameter order matches the lookup order there.
     */
    private ActivityAlarmSetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbAlarm,
            @NonNull CheckBox cbAlarmVoice, @NonNull CheckBox cbCryDetection, @NonNull CheckBox cbMobileTrace,
            @NonNull CheckBox cbSoundDetection, @NonNull ImageView imgAlarmAreaRight,
            @NonNull ImageView imgAlarmGradeRight, @NonNull ImageView imgAlarmRingRight,
            @NonNull ImageView imgAlarmTimeRight, @NonNull RelativeLayout rlAlarmArea,
            @NonNull RelativeLayout rlAlarmGrade, @NonNull RelativeLayout rlAlarmRing,
            @NonNull RelativeLayout rlAlarmTime, @NonNull RelativeLayout rlAlarmVicoe, @NonNull RelativeLayout rlCry,
            @NonNull RelativeLayout rlMobileTrace, @NonNull RelativeLayout rlSoundDetection,
            @NonNull RelativeLayout rlalarm, @NonNull TextView soundDetectionTv, @NonNull TextView tvAlarmGrade,
            @NonNull TextView tvAlarmRing, @NonNull TextView tvAlarmTime) {
        this.rootView = rootView;
        this.cbAlarm = cbAlarm;
        this.cbAlarmVoice = cbAlarmVoice;
        this.cbCryDetection = cbCryDetection;
        this.cbMobileTrace = cbMobileTrace;
        this.cbSoundDetection = cbSoundDetection;
        this.imgAlarmAreaRight = imgAlarmAreaRight;
        this.imgAlarmGradeRight = imgAlarmGradeRight;
        this.imgAlarmRingRight = imgAlarmRingRight;
        this.imgAlarmTimeRight = imgAlarmTimeRight;
        this.rlAlarmArea = rlAlarmArea;
        this.rlAlarmGrade = rlAlarmGrade;
        this.rlAlarmRing = rlAlarmRing;
        this.rlAlarmTime = rlAlarmTime;
        this.rlAlarmVicoe = rlAlarmVicoe;
        this.rlCry = rlCry;
        this.rlMobileTrace = rlMobileTrace;
        this.rlSoundDetection = rlSoundDetection;
        this.rlalarm = rlalarm;
        this.soundDetectionTv = soundDetectionTv;
        this.tvAlarmGrade = tvAlarmGrade;
        this.tvAlarmRing = tvAlarmRing;
        this.tvAlarmTime = tvAlarmTime;
    }

    /**
     * Returns the stored root unchanged on each call, typed as LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's XML layout_ attributes yield no layout params until the root
     * is added to a container.
     */
    @NonNull
    public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The caller must supply a non-null parent whenever attachToParent is true, because the
     * addView below is not guarded.
     */
    @NonNull
    public static ActivityAlarmSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // False keeps the inflater from attaching, while the parent still shapes the root's layout
        // params, so attaching happens only through the explicit branch below.
        View root = inflater.inflate(R.layout.activity_alarm_set, parent, false);
        // Attaching before bind changes nothing for the lookups, since they search only within the
        // inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must have come from activity_alarm_set with a LinearLayout root, or the cast before
     * the constructor throws ClassCastException.
     */
    @NonNull
    public static ActivityAlarmSetBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error below.
        int id;
        missingId: {
            // All twenty-two lookups run in this order and stop at the first gap: if
            // cb_cry_detection and tv_AlarmTime are both absent, id still holds cb_cry_detection
            // on exit, so only that id appears in the error and nothing after it is searched.
            id = R.id.cb_alarm;
            // findChildViewById looks only at descendants of rootView, never rootView itself, and
            // its generic result is cast to CheckBox at this assignment, so a same-id view of
            // another class throws ClassCastException here.
            CheckBox cbAlarm = ViewBindings.findChildViewById(rootView, id);
            if (cbAlarm == null) {
                break missingId;
            }

            id = R.id.cb_alarmVoice;
            CheckBox cbAlarmVoice = ViewBindings.findChildViewById(rootView, id);
            if (cbAlarmVoice == null) {
                break missingId;
            }

            id = R.id.cb_cry_detection;
            CheckBox cbCryDetection = ViewBindings.findChildViewById(rootView, id);
            if (cbCryDetection == null) {
                break missingId;
            }

            id = R.id.cb_mobile_trace;
            CheckBox cbMobileTrace = ViewBindings.findChildViewById(rootView, id);
            if (cbMobileTrace == null) {
                break missingId;
            }

            id = R.id.cb_sound_detection;
            CheckBox cbSoundDetection = ViewBindings.findChildViewById(rootView, id);
            if (cbSoundDetection == null) {
                break missingId;
            }

            id = R.id.imgAlarmAreaRight;
            ImageView imgAlarmAreaRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmAreaRight == null) {
                break missingId;
            }

            id = R.id.imgAlarmGradeRight;
            ImageView imgAlarmGradeRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmGradeRight == null) {
                break missingId;
            }

            id = R.id.imgAlarmRingRight;
            ImageView imgAlarmRingRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmRingRight == null) {
                break missingId;
            }

            id = R.id.imgAlarmTimeRight;
            ImageView imgAlarmTimeRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmTimeRight == null) {
                break missingId;
            }

            id = R.id.rlAlarmArea;
            RelativeLayout rlAlarmArea = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarmArea == null) {
                break missingId;
            }

            id = R.id.rlAlarmGrade;
            RelativeLayout rlAlarmGrade = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarmGrade == null) {
                break missingId;
            }

            id = R.id.rlAlarmRing;
            RelativeLayout rlAlarmRing = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarmRing == null) {
                break missingId;
            }

            id = R.id.rlAlarmTime;
            RelativeLayout rlAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarmTime == null) {
                break missingId;
            }

            id = R.id.rlAlarmVicoe;
            RelativeLayout rlAlarmVicoe = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarmVicoe == null) {
                break missingId;
            }

            id = R.id.rlCry;
            RelativeLayout rlCry = ViewBindings.findChildViewById(rootView, id);
            if (rlCry == null) {
                break missingId;
            }

            id = R.id.rlMobileTrace;
            RelativeLayout rlMobileTrace = ViewBindings.findChildViewById(rootView, id);
            if (rlMobileTrace == null) {
                break missingId;
            }

            id = R.id.rlSoundDetection;
            RelativeLayout rlSoundDetection = ViewBindings.findChildViewById(rootView, id);
            if (rlSoundDetection == null) {
                break missingId;
            }

            // This id is spelled in lowercase, unlike the other rl ids, so the field name follows
            // it exactly.
            id = R.id.rlalarm;
            RelativeLayout rlalarm = ViewBindings.findChildViewById(rootView, id);
            if (rlalarm == null) {
                break missingId;
            }

            id = R.id.soundDetection_tv;
            TextView soundDetectionTv = ViewBindings.findChildViewById(rootView, id);
            if (soundDetectionTv == null) {
                break missingId;
            }

            id = R.id.tv_AlarmGrade;
            TextView tvAlarmGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmGrade == null) {
                break missingId;
            }

            id = R.id.tv_AlarmRing;
            TextView tvAlarmRing = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmRing == null) {
                break missingId;
            }

            // This is the last required view; getting past its check is the only path that reaches
            // the constructor.
            id = R.id.tv_AlarmTime;
            TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTime == null) {
                break missingId;
            }

            // Every argument has passed its null check by this point, so the NonNull fields hold
            // exactly the views found above.
            return new ActivityAlarmSetBinding((LinearLayout) rootView, cbAlarm, cbAlarmVoice, cbCryDetection,
                    cbMobileTrace, cbSoundDetection, imgAlarmAreaRight, imgAlarmGradeRight, imgAlarmRingRight,
                    imgAlarmTimeRight, rlAlarmArea, rlAlarmGrade, rlAlarmRing, rlAlarmTime, rlAlarmVicoe, rlCry,
                    rlMobileTrace, rlSoundDetection, rlalarm, soundDetectionTv, tvAlarmGrade, tvAlarmRing, tvAlarmTime);
        }
        // getResourceName maps the id kept from the failed lookup to its package:type/entry name,
        // for example ending in id/rlCry; if these resources lack the id,
        // Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as a NullPointerException carrying the resource
        // name, so catching a bind failure means catching that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
