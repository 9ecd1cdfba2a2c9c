/*
 * Wraps the views of the activity_alarm_set_new layout in one object, with a typed, non-null field
 * for each view. Either inflate overload builds the view tree and hands its root to bind. bind
 * looks up each required child by id in a fixed order and passes them all to the private
 * constructor. If a required child is absent, bind stops at the first one and throws a
 * NullPointerException naming that id, so a returned binding always has every field set. The root
 * must be a ConstraintLayout, and the title area gets its own LayoutDefaultTitleBinding.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

/**
 * Every field is final and assigned once by the constructor, so callers read views from the fields
 * instead of calling findViewById again.
 */
public final class ActivityAlarmSetNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout alarmMsgRl;

    @NonNull
    public final TextView alarmMsgStatusTv;

    @NonNull
    public final RelativeLayout alarmSetRl;

    @NonNull
    public final RelativeLayout alarmTypeCl;

    @NonNull
    public final CheckBox cbAlarm;

    @NonNull
    public final CheckBox cbAlarmVoice;

    @NonNull
    public final CheckBox cbUpload;

    @NonNull
    public final ImageView imgAlarmAreaRight;

    @NonNull
    public final ImageView imgAlarmGradeRight;

    @NonNull
    public final ImageView imgAlarmMsgRight;

    @NonNull
    public final ImageView imgAlarmTimeRight;

    @NonNull
    public final ImageView imgAlarmTypeRight;

    @NonNull
    public final RelativeLayout rlAlarmArea;

    @NonNull
    public final RelativeLayout rlAlarmGrade;

    @NonNull
    public final RelativeLayout rlAlarmTime;

    @NonNull
    public final RelativeLayout rlAlarmVicoe;

    @NonNull
    public final RelativeLayout rlUpload;

    /**
     * Same object as rootView, because bind casts the root itself instead of looking up a child,
     * so this field and getRoot return one view.
     */
    @NonNull
    public final ConstraintLayout rootCl;

    /**
     * Not a view but a nested binding over the title_layout child, giving typed access to the
     * views inside the title layout.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    @NonNull
    public final TextView tvAlarmGrade;

    @NonNull
    public final TextView tvAlarmTime;

    @NonNull
    public final TextView uploadTipTv;

    @NonNull
    public final TextView uploadTv;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here.
     */
    private ActivityAlarmSetNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout alarmMsgRl, @NonNull TextView alarmMsgStatusTv,
            @NonNull RelativeLayout alarmSetRl, @NonNull RelativeLayout alarmTypeCl,
            @NonNull CheckBox cbAlarm, @NonNull CheckBox cbAlarmVoice,
            @NonNull CheckBox cbUpload, @NonNull ImageView imgAlarmAreaRight,
            @NonNull ImageView imgAlarmGradeRight, @NonNull ImageView imgAlarmMsgRight,
            @NonNull ImageView imgAlarmTimeRight, @NonNull ImageView imgAlarmTypeRight,
            @NonNull RelativeLayout rlAlarmArea, @NonNull RelativeLayout rlAlarmGrade,
            @NonNull RelativeLayout rlAlarmTime, @NonNull RelativeLayout rlAlarmVicoe,
            @NonNull RelativeLayout rlUpload, @NonNull ConstraintLayout rootCl,
            @NonNull LayoutDefaultTitleBinding titleLayout, @NonNull TextView tvAlarmGrade,
            @NonNull TextView tvAlarmTime, @NonNull TextView uploadTipTv,
            @NonNull TextView uploadTv) {
        this.rootView = rootView;
        this.alarmMsgRl = alarmMsgRl;
        this.alarmMsgStatusTv = alarmMsgStatusTv;
        this.alarmSetRl = alarmSetRl;
        this.alarmTypeCl = alarmTypeCl;
        this.cbAlarm = cbAlarm;
        this.cbAlarmVoice = cbAlarmVoice;
        this.cbUpload = cbUpload;
        this.imgAlarmAreaRight = imgAlarmAreaRight;
        this.imgAlarmGradeRight = imgAlarmGradeRight;
        this.imgAlarmMsgRight = imgAlarmMsgRight;
        this.imgAlarmTimeRight = imgAlarmTimeRight;
        this.imgAlarmTypeRight = imgAlarmTypeRight;
        this.rlAlarmArea = rlAlarmArea;
        this.rlAlarmGrade = rlAlarmGrade;
        this.rlAlarmTime = rlAlarmTime;
        this.rlAlarmVicoe = rlAlarmVicoe;
        this.rlUpload = rlUpload;
        this.rootCl = rootCl;
        this.titleLayout = titleLayout;
        this.tvAlarmGrade = tvAlarmGrade;
        this.tvAlarmTime = tvAlarmTime;
        this.uploadTipTv = uploadTipTv;
        this.uploadTv = uploadTv;
    }

    /**
     * Returns the inflated or bound root, the view to hand to setContentView or to return from a
     * fragment.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAlarmSetNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it;
     * passing a parent with attachToParent false only lets the inflater build layout params from
     * it.
     */
    @NonNull
    public static ActivityAlarmSetNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so bind receives the layout's own root and not the parent
        // that LayoutInflater returns when it attaches; attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_alarm_set_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree already built from this layout; throws NullPointerException if a
     * required child id is absent and ClassCastException if the root is not a ConstraintLayout.
     */
    @NonNull
    public static ActivityAlarmSetNewBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each lookup assigns id before searching, and a failed lookup breaks out of this block,
        // so the code after the block runs only on failure, with id naming the missing view. For
        // example, if alarm_msg_rl, alarm_msg_status_tv, alarm_set_rl and alarm_type_cl are found
        // but cb_alarm is not, id equals R.id.cb_alarm at the break and the message names
        // cb_alarm; views later in the order are never checked.
        missingId: {
            id = R.id.alarm_msg_rl;
            RelativeLayout alarmMsgRl = ViewBindings.findChildViewById(rootView, id);
            if (alarmMsgRl == null) {
                break missingId;
            }

            id = R.id.alarm_msg_status_tv;
            TextView alarmMsgStatusTv = ViewBindings.findChildViewById(rootView, id);
            if (alarmMsgStatusTv == null) {
                break missingId;
            }

            id = R.id.alarm_set_rl;
            RelativeLayout alarmSetRl = ViewBindings.findChildViewById(rootView, id);
            if (alarmSetRl == null) {
                break missingId;
            }

            id = R.id.alarm_type_cl;
            RelativeLayout alarmTypeCl = ViewBindings.findChildViewById(rootView, id);
            if (alarmTypeCl == null) {
                break missingId;
            }

            id = R.id.cb_alarm;
            CheckBox cbAlarm = ViewBindings.findChildViewById(rootView, id);
            if (cbAlarm == null) {
                break missingId;
            }

            id = R.id.cb_alarmVoice;
            CheckBox cbAlarmVoice = ViewBindings.findChildViewById(rootView, id);
            if (cbAlarmVoice == null) {
                break missingId;
            }

            id = R.id.cb_Upload;
            CheckBox cbUpload = ViewBindings.findChildViewById(rootView, id);
            if (cbUpload == null) {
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

            id = R.id.imgAlarmMsgRight;
            ImageView imgAlarmMsgRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmMsgRight == null) {
                break missingId;
            }

            id = R.id.imgAlarmTimeRight;
            ImageView imgAlarmTimeRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmTimeRight == null) {
                break missingId;
            }

            id = R.id.imgAlarmTypeRight;
            ImageView imgAlarmTypeRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmTypeRight == null) {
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

            id = R.id.rlUpload;
            RelativeLayout rlUpload = ViewBindings.findChildViewById(rootView, id);
            if (rlUpload == null) {
                break missingId;
            }

            // rootCl is the root itself, cast and not looked up, so a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            ConstraintLayout rootCl = (ConstraintLayout) rootView;

            // The title area is found as a plain View and then wrapped, so its inner views are
            // bound by LayoutDefaultTitleBinding and not listed here.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            id = R.id.tv_AlarmGrade;
            TextView tvAlarmGrade = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmGrade == null) {
                break missingId;
            }

            id = R.id.tv_AlarmTime;
            TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTime == null) {
                break missingId;
            }

            id = R.id.upload_tip_tv;
            TextView uploadTipTv = ViewBindings.findChildViewById(rootView, id);
            if (uploadTipTv == null) {
                break missingId;
            }

            id = R.id.upload_tv;
            TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
            if (uploadTv == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter list; the root is passed
            // twice, once as rootView and once as rootCl.
            return new ActivityAlarmSetNewBinding((ConstraintLayout) rootView, alarmMsgRl,
                    alarmMsgStatusTv, alarmSetRl, alarmTypeCl, cbAlarm, cbAlarmVoice, cbUpload,
                    imgAlarmAreaRight, imgAlarmGradeRight, imgAlarmMsgRight, imgAlarmTimeRight,
                    imgAlarmTypeRight, rlAlarmArea, rlAlarmGrade, rlAlarmTime, rlAlarmVicoe,
                    rlUpload, rootCl, binding_titleLayout, tvAlarmGrade, tvAlarmTime, uploadTipTv,
                    uploadTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the error
        // message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout missing a required id fails at bind time
        // and not later at the first use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
