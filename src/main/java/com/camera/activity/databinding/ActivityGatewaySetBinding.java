/*
 * Binds the activity_gateway_set layout, whose root is a LinearLayout, to typed final fields.
 * These are one Button, three ImageViews, eight RelativeLayouts, eight TextViews and a nested
 * binding for the included title layout. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves all twenty-one items by id in a fixed sequence and passes them to
 * the private constructor. The first id not found stops the sequence and is reported in a
 * NullPointerException, so a binding either has every view or is never built.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class ActivityGatewaySetBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; it is private so callers reach it only through
     * getRoot, which returns it with its LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnDelete;

    @NonNull
    public final ImageView imgAlarmRight;

    @NonNull
    public final ImageView imgNmaeRight;

    @NonNull
    public final ImageView imgRemarkRight;

    @NonNull
    public final RelativeLayout rlAlarm;

    @NonNull
    public final RelativeLayout rlIP;

    @NonNull
    public final RelativeLayout rlMac;

    @NonNull
    public final RelativeLayout rlName;

    @NonNull
    public final RelativeLayout rlRemark;

    @NonNull
    public final RelativeLayout rlSid;

    @NonNull
    public final RelativeLayout rlType;

    @NonNull
    public final RelativeLayout rlVersion;

    /**
     * Stores the binding built from the included title_layout view, not the view itself, so that
     * layout's children are reached through this object.
     */
    @NonNull
    public final LayoutDefaultTitleAddRightImgbtnBinding titleLayout;

    @NonNull
    public final TextView tvAlarm;

    @NonNull
    public final TextView tvIp;

    @NonNull
    public final TextView tvMac;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvSid;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvVersion;

    private ActivityGatewaySetBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
            @NonNull ImageView imgAlarmRight, @NonNull ImageView imgNmaeRight, @NonNull ImageView imgRemarkRight,
            @NonNull RelativeLayout rlAlarm, @NonNull RelativeLayout rlIP, @NonNull RelativeLayout rlMac,
            @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlRemark, @NonNull RelativeLayout rlSid,
            @NonNull RelativeLayout rlType, @NonNull RelativeLayout rlVersion,
            @NonNull LayoutDefaultTitleAddRightImgbtnBinding titleLayout, @NonNull TextView tvAlarm,
            @NonNull TextView tvIp, @NonNull TextView tvMac, @NonNull TextView tvName, @NonNull TextView tvRemark,
            @NonNull TextView tvSid, @NonNull TextView tvType, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.btnDelete = btnDelete;
        this.imgAlarmRight = imgAlarmRight;
        this.imgNmaeRight = imgNmaeRight;
        this.imgRemarkRight = imgRemarkRight;
        this.rlAlarm = rlAlarm;
        this.rlIP = rlIP;
        this.rlMac = rlMac;
        this.rlName = rlName;
        this.rlRemark = rlRemark;
        this.rlSid = rlSid;
        this.rlType = rlType;
        this.rlVersion = rlVersion;
        this.titleLayout = titleLayout;
        this.tvAlarm = tvAlarm;
        this.tvIp = tvIp;
        this.tvMac = tvMac;
        this.tvName = tvName;
        this.tvRemark = tvRemark;
        this.tvSid = tvSid;
        this.tvType = tvType;
        this.tvVersion = tvVersion;
    }

    /**
     * Overrides ViewBinding's View return with LinearLayout, so callers get the concrete root type
     * without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGatewaySetBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root comes back detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGatewaySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Keeps attaching out of the inflater so the call returns the layout's own root rather
        // than parent; bind must receive that root for the lookups and the LinearLayout cast to
        // work.
        View root = inflater.inflate(R.layout.activity_gateway_set, parent, false);
        if (attachToParent) {
            // Adds the root with the layout params the inflater built from parent. This needs a
            // non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGatewaySetBinding bind(@NonNull View rootView) {
        // A missing view leaves the block with its id set, for the error below.
        int id;
        missingId: {
            id = R.id.btn_delete;
            // The lookup order decides the error when several views are missing: only the first
            // absent one, counting from btn_delete, is named.
            Button btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.imgAlarmRight;
            ImageView imgAlarmRight = ViewBindings.findChildViewById(rootView, id);
            if (imgAlarmRight == null) {
                break missingId;
            }

            id = R.id.imgNmaeRight;
            ImageView imgNmaeRight = ViewBindings.findChildViewById(rootView, id);
            if (imgNmaeRight == null) {
                break missingId;
            }

            id = R.id.imgRemarkRight;
            ImageView imgRemarkRight = ViewBindings.findChildViewById(rootView, id);
            if (imgRemarkRight == null) {
                break missingId;
            }

            id = R.id.rlAlarm;
            RelativeLayout rlAlarm = ViewBindings.findChildViewById(rootView, id);
            if (rlAlarm == null) {
                break missingId;
            }

            // The field keeps the id's own spelling when the id is already camelCase, as in rlIP.
            // Snake_case ids such as tv_ip become camelCase fields like tvIp.
            id = R.id.rlIP;
            RelativeLayout rlIP = ViewBindings.findChildViewById(rootView, id);
            if (rlIP == null) {
                break missingId;
            }

            id = R.id.rlMac;
            RelativeLayout rlMac = ViewBindings.findChildViewById(rootView, id);
            if (rlMac == null) {
                break missingId;
            }

            id = R.id.rlName;
            RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
            if (rlName == null) {
                break missingId;
            }

            id = R.id.rlRemark;
            RelativeLayout rlRemark = ViewBindings.findChildViewById(rootView, id);
            if (rlRemark == null) {
                break missingId;
            }

            id = R.id.rlSid;
            RelativeLayout rlSid = ViewBindings.findChildViewById(rootView, id);
            if (rlSid == null) {
                break missingId;
            }

            id = R.id.rlType;
            RelativeLayout rlType = ViewBindings.findChildViewById(rootView, id);
            if (rlType == null) {
                break missingId;
            }

            id = R.id.rlVersion;
            RelativeLayout rlVersion = ViewBindings.findChildViewById(rootView, id);
            if (rlVersion == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Looked up as a plain View because the field holds a binding built from it on the
            // following line.
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Built before the remaining eight TextView lookups. If one of those later fails, this
            // nested binding is created and then dropped along with the rest.
            LayoutDefaultTitleAddRightImgbtnBinding binding_titleLayout = LayoutDefaultTitleAddRightImgbtnBinding.bind(titleLayout);

            id = R.id.tv_alarm;
            TextView tvAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarm == null) {
                break missingId;
            }

            id = R.id.tv_ip;
            TextView tvIp = ViewBindings.findChildViewById(rootView, id);
            if (tvIp == null) {
                break missingId;
            }

            id = R.id.tv_mac;
            TextView tvMac = ViewBindings.findChildViewById(rootView, id);
            if (tvMac == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_sid;
            TextView tvSid = ViewBindings.findChildViewById(rootView, id);
            if (tvSid == null) {
                break missingId;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tv_version;
            TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
            if (tvVersion == null) {
                break missingId;
            }

            // Reached only when all twenty-one views were found; a root that is not a LinearLayout
            // throws ClassCastException here.
            return new ActivityGatewaySetBinding((LinearLayout) rootView, btnDelete, imgAlarmRight, imgNmaeRight,
                    imgRemarkRight, rlAlarm, rlIP, rlMac, rlName, rlRemark, rlSid, rlType, rlVersion,
                    binding_titleLayout, tvAlarm, tvIp, tvMac, tvName, tvRemark, tvSid, tvType, tvVersion);
        }
        // Example: with only tv_mac missing, the first fifteen lookups, through tv_ip, succeed.
        // Then id holds R.id.tv_mac, and getResourceName returns a name of the form
        // package:id/tv_mac.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown on purpose, even though nothing null is dereferenced.
        // Callers handling this failure must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
