/*
 * Binds an alarm list layout whose root is a LinearLayout, holding fourteen required children:
 * image views, relative layouts, text views, one image button and one progress bar. A caller
 * either inflates the layout through an inflate overload, which then calls bind, or hands bind a
 * view already inflated from activity_alarm_list. bind looks up the children in a fixed order and
 * reaches the private constructor only when all of them exist, so an instance never holds a null
 * field. The class keeps no state beyond these final references.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityAlarmListBinding implements ViewBinding {
    /**
     * The LinearLayout root that getRoot returns and that all child lookups in bind searched
     * beneath.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public field from here to tvAlarmTime is set once in the constructor from a lookup that
     * succeeded, so callers can use it without a null check.
     */
    @NonNull
    public final ImageView alarmNewMessageImageV;

    @NonNull
    public final RelativeLayout alarmNoticListDateHeader;

    @NonNull
    public final ImageButton btnDelAlarmMess;

    @NonNull
    public final RelativeLayout devInfo;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView deviceStatus;

    @NonNull
    public final ImageView dwonVideoBtn;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout imgLl;

    @NonNull
    public final ProgressBar messageCenterAlarmaDwonProgress;

    @NonNull
    public final ImageView offlineImg;

    @NonNull
    public final ImageView playImg;

    @NonNull
    public final TextView serialNumber;

    @NonNull
    public final TextView tvAlarmTime;

    /**
     * Private, so bind is the only way in; its arguments arrive in the same order as the lookups
     * there.
     */
    private ActivityAlarmListBinding(@NonNull LinearLayout rootView, @NonNull ImageView alarmNewMessageImageV,
            @NonNull RelativeLayout alarmNoticListDateHeader, @NonNull ImageButton btnDelAlarmMess,
            @NonNull RelativeLayout devInfo, @NonNull TextView deviceName, @NonNull TextView deviceStatus,
            @NonNull ImageView dwonVideoBtn, @NonNull ImageView img, @NonNull RelativeLayout imgLl,
            @NonNull ProgressBar messageCenterAlarmaDwonProgress, @NonNull ImageView offlineImg,
            @NonNull ImageView playImg, @NonNull TextView serialNumber, @NonNull TextView tvAlarmTime) {
        this.rootView = rootView;
        this.alarmNewMessageImageV = alarmNewMessageImageV;
        this.alarmNoticListDateHeader = alarmNoticListDateHeader;
        this.btnDelAlarmMess = btnDelAlarmMess;
        this.devInfo = devInfo;
        this.deviceName = deviceName;
        this.deviceStatus = deviceStatus;
        this.dwonVideoBtn = dwonVideoBtn;
        this.img = img;
        this.imgLl = imgLl;
        this.messageCenterAlarmaDwonProgress = messageCenterAlarmaDwonProgress;
        this.offlineImg = offlineImg;
        this.playImg = playImg;
        this.serialNumber = serialNumber;
        this.tvAlarmTime = tvAlarmTime;
    }

    /**
     * Returns the same root instance on every call, already cast to LinearLayout, so callers need
     * no cast of their own.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means the root's XML layout_ attributes produce no layout params until
     * the caller adds the root somewhere.
     */
    @NonNull
    public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set with a null parent is not guarded and fails at addView with a
     * NullPointerException.
     */
    @NonNull
    public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; false stops the inflater from attaching, so
        // the explicit addView below is the only place attachment happens.
        View root = inflater.inflate(R.layout.activity_alarm_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, but the lookups search only this root's subtree, so the
        // result is the same either way.
        return bind(root);
    }

    /**
     * The argument must be a LinearLayout inflated from activity_alarm_list; another root class
     * makes the cast before the constructor throw ClassCastException.
     */
    @NonNull
    public static ActivityAlarmListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error below.
        int id;
        missingId: {
            // The first failed lookup ends the search: with both img and play_img absent, id still
            // holds img when the block is left, so the error names img and play_img is never
            // looked up.
            id = R.id.alarm_new_message_imageV;
            // The generic return is cast to ImageView right here, so a view that has this id but
            // is another class throws ClassCastException rather than reaching the null check.
            ImageView alarmNewMessageImageV = ViewBindings.findChildViewById(rootView, id);
            if (alarmNewMessageImageV == null) {
                break missingId;
            }

            id = R.id.alarm_notic_list_date_header;
            RelativeLayout alarmNoticListDateHeader = ViewBindings.findChildViewById(rootView, id);
            if (alarmNoticListDateHeader == null) {
                break missingId;
            }

            id = R.id.btnDelAlarmMess;
            ImageButton btnDelAlarmMess = ViewBindings.findChildViewById(rootView, id);
            if (btnDelAlarmMess == null) {
                break missingId;
            }

            id = R.id.devInfo;
            RelativeLayout devInfo = ViewBindings.findChildViewById(rootView, id);
            if (devInfo == null) {
                break missingId;
            }

            id = R.id.deviceName;
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.deviceStatus;
            TextView deviceStatus = ViewBindings.findChildViewById(rootView, id);
            if (deviceStatus == null) {
                break missingId;
            }

            id = R.id.dwon_video_btn;
            ImageView dwonVideoBtn = ViewBindings.findChildViewById(rootView, id);
            if (dwonVideoBtn == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.img_ll;
            RelativeLayout imgLl = ViewBindings.findChildViewById(rootView, id);
            if (imgLl == null) {
                break missingId;
            }

            id = R.id.message_center_alarma_dwon_progress;
            // The lookup works the same way for every widget type; the declared local type alone
            // decides what class the found view must be.
            ProgressBar messageCenterAlarmaDwonProgress = ViewBindings.findChildViewById(rootView, id);
            if (messageCenterAlarmaDwonProgress == null) {
                break missingId;
            }

            id = R.id.offline_img;
            ImageView offlineImg = ViewBindings.findChildViewById(rootView, id);
            if (offlineImg == null) {
                break missingId;
            }

            id = R.id.play_img;
            ImageView playImg = ViewBindings.findChildViewById(rootView, id);
            if (playImg == null) {
                break missingId;
            }

            id = R.id.serialNumber;
            TextView serialNumber = ViewBindings.findChildViewById(rootView, id);
            if (serialNumber == null) {
                break missingId;
            }

            id = R.id.tvAlarmTime;
            TextView tvAlarmTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmTime == null) {
                break missingId;
            }

            // The same rootView was searched above, so the returned binding and its children all
            // belong to one tree.
            return new ActivityAlarmListBinding((LinearLayout) rootView, alarmNewMessageImageV,
                    alarmNoticListDateHeader, btnDelAlarmMess, devInfo, deviceName, deviceStatus, dwonVideoBtn, img,
                    imgLl, messageCenterAlarmaDwonProgress, offlineImg, playImg, serialNumber, tvAlarmTime);
        }
        // Turns the numeric id left over from the block into its package:type/entry resource name,
        // for example ending in id/img; an id unknown to these resources throws
        // Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, so a caller that wants to catch a
        // failed bind must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
