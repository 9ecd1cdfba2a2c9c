/*
 * Wraps one inflated activity_cloud_home view tree so callers reach its views through typed fields
 * instead of repeated id lookups. Both inflate overloads turn the layout into views and pass the
 * root to bind. bind finds every required child by id, binds the two included layouts through
 * their own binding classes, and hands the results to the private constructor. A missing view
 * stops bind with a NullPointerException that names the first id it could not find. A binding that
 * is returned therefore has no null fields, and it holds no state beyond these references.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.google.android.material.button.MaterialButton;

/**
 * Each public field is assigned once, in the constructor, and points at a view that lives inside
 * rootView, so the binding stays valid for as long as that tree is in use.
 */
public final class ActivityCloudHomeBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the view a caller attaches to a window
     * or a parent.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activatedBgImg;

    @NonNull
    public final TextView activatedTv;

    @NonNull
    public final ImageView bgImg;

    @NonNull
    public final ImageView cameraImg;

    @NonNull
    public final TextView checkTv;

    /**
     * A ConstraintLayout Group is a helper, not a container: it pushes its visibility onto the
     * views it references. Changing this one field therefore shows or hides several views at once.
     */
    @NonNull
    public final Group cloudStatusLayout;

    /**
     * Binding for the layout included at comb_layout. It is built from the include's root view,
     * and its own fields reach the views inside that include.
     */
    @NonNull
    public final ItemCloudPackageBinding combLayout;

    @NonNull
    public final TextView deviceIdTv;

    @NonNull
    public final TextView deviceNameTv;

    @NonNull
    public final ConstraintLayout highlyCl;

    @NonNull
    public final TextView highlyContentTv;

    @NonNull
    public final TextView highlyTv;

    @NonNull
    public final TextView labelTv;

    @NonNull
    public final ConstraintLayout multiCl;

    @NonNull
    public final TextView multiContentTv;

    @NonNull
    public final TextView multiTv;

    @NonNull
    public final ConstraintLayout securedCl;

    @NonNull
    public final TextView securedContentTv;

    @NonNull
    public final TextView securedTv;

    @NonNull
    public final MaterialButton subBtn;

    /**
     * Binding for the layout included at title_layout, built the same way as combLayout.
     */
    @NonNull
    public final LayoutDefaultTitleAddRightTvBinding titleLayout;

    @NonNull
    public final TextView validTv;

    /**
     * Private, so instances come only from bind, which has already rejected any null lookup. The
     * constructor stores the references and performs no checks of its own.
     */
    private ActivityCloudHomeBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView activatedBgImg, @NonNull TextView activatedTv, @NonNull ImageView bgImg,
        @NonNull ImageView cameraImg, @NonNull TextView checkTv,
        @NonNull Group cloudStatusLayout, @NonNull ItemCloudPackageBinding combLayout,
        @NonNull TextView deviceIdTv, @NonNull TextView deviceNameTv,
        @NonNull ConstraintLayout highlyCl, @NonNull TextView highlyContentTv,
        @NonNull TextView highlyTv, @NonNull TextView labelTv, @NonNull ConstraintLayout multiCl,
        @NonNull TextView multiContentTv, @NonNull TextView multiTv,
        @NonNull ConstraintLayout securedCl, @NonNull TextView securedContentTv,
        @NonNull TextView securedTv, @NonNull MaterialButton subBtn,
        @NonNull LayoutDefaultTitleAddRightTvBinding titleLayout, @NonNull TextView validTv) {
        this.rootView = rootView;
        this.activatedBgImg = activatedBgImg;
        this.activatedTv = activatedTv;
        this.bgImg = bgImg;
        this.cameraImg = cameraImg;
        this.checkTv = checkTv;
        this.cloudStatusLayout = cloudStatusLayout;
        this.combLayout = combLayout;
        this.deviceIdTv = deviceIdTv;
        this.deviceNameTv = deviceNameTv;
        this.highlyCl = highlyCl;
        this.highlyContentTv = highlyContentTv;
        this.highlyTv = highlyTv;
        this.labelTv = labelTv;
        this.multiCl = multiCl;
        this.multiContentTv = multiContentTv;
        this.multiTv = multiTv;
        this.securedCl = securedCl;
        this.securedContentTv = securedContentTv;
        this.securedTv = securedTv;
        this.subBtn = subBtn;
        this.titleLayout = titleLayout;
        this.validTv = validTv;
    }

    /**
     * Returns the exact view that was handed to bind, typed as ConstraintLayout because bind casts
     * it to that type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the layout_ attributes on the root element are not turned into
     * LayoutParams and nothing is attached. The caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityCloudHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to the inflater even when the root is not attached, so the root gets
     * LayoutParams that suit that parent type. When attachToParent is true, parent must be
     * non-null because addView is called on it directly.
     */
    @NonNull
    public static ActivityCloudHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching by itself, which would make it return
        // the parent instead of the layout root. Attachment happens only through the addView
        // below.
        View root = inflater.inflate(R.layout.activity_cloud_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks children up in the written order, so when several are missing the message names the
     * earliest one: activated_bg_img is checked before activated_tv, and so on. Each result is
     * assigned to its declared type, so a view with the right id but a different class fails with
     * ClassCastException rather than reaching the constructor.
     */
    @NonNull
    public static ActivityCloudHomeBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a missing view leaves its id for the error below.
        int id;
        // Any break leaves this labeled block, skips the return and falls through to the error
        // code after it. The return at the end of the block is the only way out when every lookup
        // succeeds.
        missingId: {
            id = R.id.activated_bg_img;
            ImageView activatedBgImg = ViewBindings.findChildViewById(rootView, id);
            if (activatedBgImg == null) {
                break missingId;
            }

            id = R.id.activated_tv;
            TextView activatedTv = ViewBindings.findChildViewById(rootView, id);
            if (activatedTv == null) {
                break missingId;
            }

            id = R.id.bg_img;
            ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
            if (bgImg == null) {
                break missingId;
            }

            id = R.id.camera_img;
            ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
            if (cameraImg == null) {
                break missingId;
            }

            id = R.id.check_tv;
            TextView checkTv = ViewBindings.findChildViewById(rootView, id);
            if (checkTv == null) {
                break missingId;
            }

            id = R.id.cloud_status_layout;
            Group cloudStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (cloudStatusLayout == null) {
                break missingId;
            }

            id = R.id.comb_layout;
            // The include is found as a plain View because only its root is needed here; typed
            // access comes from the nested binding built from it.
            View combLayout = ViewBindings.findChildViewById(rootView, id);
            if (combLayout == null) {
                break missingId;
            }
            // The nested bind runs before device_id_tv and the later ids are checked, so anything
            // it raises surfaces before those lookups take place.
            ItemCloudPackageBinding binding_combLayout = ItemCloudPackageBinding.bind(combLayout);

            id = R.id.device_id_tv;
            TextView deviceIdTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceIdTv == null) {
                break missingId;
            }

            id = R.id.device_name_tv;
            TextView deviceNameTv = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.highly_cl;
            ConstraintLayout highlyCl = ViewBindings.findChildViewById(rootView, id);
            if (highlyCl == null) {
                break missingId;
            }

            id = R.id.highly_content_tv;
            TextView highlyContentTv = ViewBindings.findChildViewById(rootView, id);
            if (highlyContentTv == null) {
                break missingId;
            }

            id = R.id.highly_tv;
            TextView highlyTv = ViewBindings.findChildViewById(rootView, id);
            if (highlyTv == null) {
                break missingId;
            }

            id = R.id.label_tv;
            TextView labelTv = ViewBindings.findChildViewById(rootView, id);
            if (labelTv == null) {
                break missingId;
            }

            id = R.id.multi_cl;
            ConstraintLayout multiCl = ViewBindings.findChildViewById(rootView, id);
            if (multiCl == null) {
                break missingId;
            }

            id = R.id.multi_content_tv;
            TextView multiContentTv = ViewBindings.findChildViewById(rootView, id);
            if (multiContentTv == null) {
                break missingId;
            }

            id = R.id.multi_tv;
            TextView multiTv = ViewBindings.findChildViewById(rootView, id);
            if (multiTv == null) {
                break missingId;
            }

            id = R.id.secured_cl;
            ConstraintLayout securedCl = ViewBindings.findChildViewById(rootView, id);
            if (securedCl == null) {
                break missingId;
            }

            id = R.id.secured_content_tv;
            TextView securedContentTv = ViewBindings.findChildViewById(rootView, id);
            if (securedContentTv == null) {
                break missingId;
            }

            id = R.id.secured_tv;
            TextView securedTv = ViewBindings.findChildViewById(rootView, id);
            if (securedTv == null) {
                break missingId;
            }

            id = R.id.sub_btn;
            MaterialButton subBtn = ViewBindings.findChildViewById(rootView, id);
            if (subBtn == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Like the comb_layout case, this nested bind runs before valid_tv is looked up.
            LayoutDefaultTitleAddRightTvBinding binding_titleLayout = LayoutDefaultTitleAddRightTvBinding.bind(titleLayout);

            id = R.id.valid_tv;
            TextView validTv = ViewBindings.findChildViewById(rootView, id);
            if (validTv == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout. The 22 views and nested
            // bindings found above are passed in constructor order.
            return new ActivityCloudHomeBinding((ConstraintLayout) rootView, activatedBgImg,
                activatedTv, bgImg, cameraImg, checkTv, cloudStatusLayout, binding_combLayout,
                deviceIdTv, deviceNameTv, highlyCl, highlyContentTv, highlyTv, labelTv, multiCl,
                multiContentTv, multiTv, securedCl, securedContentTv, securedTv, subBtn,
                binding_titleLayout, validTv);
        }
        // Reached only through a break, with id still holding the lookup that failed.
        // getResourceName turns that integer into a readable name, so a missing valid_tv is
        // reported by a name ending in id/valid_tv rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
