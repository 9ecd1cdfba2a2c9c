/*
 * Wraps a ConstraintLayout-rooted alarm grade layout and holds typed references to eleven required
 * child views, one of which is exposed as a nested LayoutDefaultTitleBinding. Both inflate
 * overloads end in bind, and bind can also be called directly on a view already inflated from the
 * same layout. bind looks up each child by id and calls the private constructor only after every
 * lookup has succeeded, so no public field can hold null. All fields are final, so a binding
 * always points at the one view tree it was built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityAlarmGradeBinding implements ViewBinding {
    /**
     * The layout root that every field below was found under, returned as-is by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView alarmGrade01Tv;

    @NonNull
    public final TextView alarmGrade02Tv;

    @NonNull
    public final TextView alarmGrade03Tv;

    @NonNull
    public final LinearLayout alarmGradeHighLl;

    @NonNull
    public final LinearLayout alarmGradeLowLl;

    @NonNull
    public final LinearLayout alarmGradeNormalLl;

    @NonNull
    public final LinearLayout btnLl;

    @NonNull
    public final ImageView runImg;

    @NonNull
    public final TextView statusTv;

    /**
     * This is not a view but a binding over the included title layout, built from the view with id
     * title_ll, so its own fields reach the title's children.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLl;

    @NonNull
    public final ImageView videoImg;

    /**
     * Only bind calls this, and only after every lookup has passed, which is what makes the
     * NonNull promises on the fields hold.
     */
    private ActivityAlarmGradeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alarmGrade01Tv,
            @NonNull TextView alarmGrade02Tv, @NonNull TextView alarmGrade03Tv,
            @NonNull LinearLayout alarmGradeHighLl, @NonNull LinearLayout alarmGradeLowLl,
            @NonNull LinearLayout alarmGradeNormalLl, @NonNull LinearLayout btnLl, @NonNull ImageView runImg,
            @NonNull TextView statusTv, @NonNull LayoutDefaultTitleBinding titleLl, @NonNull ImageView videoImg) {
        this.rootView = rootView;
        this.alarmGrade01Tv = alarmGrade01Tv;
        this.alarmGrade02Tv = alarmGrade02Tv;
        this.alarmGrade03Tv = alarmGrade03Tv;
        this.alarmGradeHighLl = alarmGradeHighLl;
        this.alarmGradeLowLl = alarmGradeLowLl;
        this.alarmGradeNormalLl = alarmGradeNormalLl;
        this.btnLl = btnLl;
        this.runImg = runImg;
        this.statusTv = statusTv;
        this.titleLl = titleLl;
        this.videoImg = videoImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater ignores the root's layout_ attributes, so the root has no
     * layout params until something adds it to a container.
     */
    @NonNull
    public static ActivityAlarmGradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or addView below throws a
     * NullPointerException.
     */
    @NonNull
    public static ActivityAlarmGradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root's layout_ attributes become params that suit it, but
        // false keeps the inflater from attaching, so attaching stays under this method's own
        // flag.
        View root = inflater.inflate(R.layout.activity_alarm_grade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The view must have been inflated from activity_alarm_grade with a ConstraintLayout root, or
     * the cast in the return throws ClassCastException.
     */
    @NonNull
    public static ActivityAlarmGradeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id set for the error below.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first failure: if both status_tv and
            // video_img are absent, id still holds status_tv when the block exits, so only that id
            // is named.
            id = R.id.alarmGrade_01_tv;
            // findChildViewById searches only below rootView and never matches rootView itself.
            // Its generic result is cast to TextView at this assignment, so a view with this id
            // but another class throws ClassCastException here.
            TextView alarmGrade01Tv = ViewBindings.findChildViewById(rootView, id);
            if (alarmGrade01Tv == null) {
                break missingId;
            }

            id = R.id.alarmGrade_02_tv;
            TextView alarmGrade02Tv = ViewBindings.findChildViewById(rootView, id);
            if (alarmGrade02Tv == null) {
                break missingId;
            }

            id = R.id.alarmGrade_03_tv;
            TextView alarmGrade03Tv = ViewBindings.findChildViewById(rootView, id);
            if (alarmGrade03Tv == null) {
                break missingId;
            }

            id = R.id.alarmGrade_high_ll;
            LinearLayout alarmGradeHighLl = ViewBindings.findChildViewById(rootView, id);
            if (alarmGradeHighLl == null) {
                break missingId;
            }

            id = R.id.alarmGrade_low_ll;
            LinearLayout alarmGradeLowLl = ViewBindings.findChildViewById(rootView, id);
            if (alarmGradeLowLl == null) {
                break missingId;
            }

            id = R.id.alarmGrade_normal_ll;
            LinearLayout alarmGradeNormalLl = ViewBindings.findChildViewById(rootView, id);
            if (alarmGradeNormalLl == null) {
                break missingId;
            }

            id = R.id.btn_ll;
            LinearLayout btnLl = ViewBindings.findChildViewById(rootView, id);
            if (btnLl == null) {
                break missingId;
            }

            id = R.id.run_img;
            ImageView runImg = ViewBindings.findChildViewById(rootView, id);
            if (runImg == null) {
                break missingId;
            }

            id = R.id.status_tv;
            TextView statusTv = ViewBindings.findChildViewById(rootView, id);
            if (statusTv == null) {
                break missingId;
            }

            id = R.id.title_ll;
            View titleLl = ViewBindings.findChildViewById(rootView, id);
            if (titleLl == null) {
                break missingId;
            }
            // The title view is null-checked before it is wrapped, so the nested bind always
            // receives a real view; anything it throws for its own children propagates out of this
            // method unchanged.
            LayoutDefaultTitleBinding binding_titleLl = LayoutDefaultTitleBinding.bind(titleLl);

            id = R.id.video_img;
            ImageView videoImg = ViewBindings.findChildViewById(rootView, id);
            if (videoImg == null) {
                break missingId;
            }

            return new ActivityAlarmGradeBinding((ConstraintLayout) rootView, alarmGrade01Tv, alarmGrade02Tv,
                    alarmGrade03Tv, alarmGradeHighLl, alarmGradeLowLl, alarmGradeNormalLl, btnLl, runImg, statusTv,
                    binding_titleLl, videoImg);
        }
        // getResourceName turns the numeric id into its package:type/entry name, ending in
        // id/run_img for example, and throws Resources.NotFoundException instead if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
