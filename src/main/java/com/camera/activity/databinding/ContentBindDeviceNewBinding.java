/*
 * Wraps the views of the content_bind_device_new layout in one object of typed, final fields, so
 * callers reach each child without doing their own lookups. Callers either start from inflate,
 * which builds the view tree and hands it to bind, or call bind directly on a tree they already
 * have. bind looks up each required child by ID in a fixed order and passes them all to the
 * private constructor. The root doubles as the myContentView field, and the title area is held as
 * a nested binding of its own.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.camera.widgets.AnimationFrameLayout;
import com.camera.widgets.RoundProgressBar;

public final class ContentBindDeviceNewBinding implements ViewBinding {
    /**
     * Top view of the bound tree; bind casts the view it is given to RelativeLayout, so a root of
     * any other type fails at that cast with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView bindDeviceQrImage;

    @NonNull
    public final TextView bindTipTxt;

    @NonNull
    public final TextView chongshiTxt;

    @NonNull
    public final ImageView deviceImg;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView imagVPlay;

    @NonNull
    public final LinearLayout imgLl;

    /**
     * Same object as rootView: bind takes it from the root by a cast rather than by an ID lookup,
     * so it can never be reported missing.
     */
    @NonNull
    public final RelativeLayout myContentView;

    @NonNull
    public final ImageView phoneImg;

    @NonNull
    public final TextView playStatusTxt;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView queryTxt;

    @NonNull
    public final RoundProgressBar roundProgressBar;

    @NonNull
    public final AnimationFrameLayout searchAnimationWfMain;

    @NonNull
    public final ImageView smartlinkDeviceImg;

    @NonNull
    public final TextView smartlinkFailTv;

    @NonNull
    public final Button smartlinkRetryBtn;

    @NonNull
    public final ImageView smartlinkWifiImg;

    @NonNull
    public final LinearLayout switchQrLL;

    @NonNull
    public final TextView switchQrTxt;

    @NonNull
    public final LinearLayout switchVoiceLL;

    @NonNull
    public final TextView switchVoiceTxt;

    /**
     * Nested binding for the included title area, built by handing the view found under
     * R.id.title_layout to LayoutDefaultTitleBinding.bind.
     */
    @NonNull
    public final LayoutDefaultTitleBinding titleLayout;

    /**
     * Private, so instances come only from bind, which has already found every argument; the
     * constructor just stores them and does no checks of its own.
     */
    private ContentBindDeviceNewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView bindDeviceQrImage, @NonNull TextView bindTipTxt,
            @NonNull TextView chongshiTxt, @NonNull ImageView deviceImg,
            @NonNull FrameLayout frame, @NonNull ImageView imagVPlay,
            @NonNull LinearLayout imgLl, @NonNull RelativeLayout myContentView,
            @NonNull ImageView phoneImg, @NonNull TextView playStatusTxt,
            @NonNull ProgressBar progress, @NonNull TextView queryTxt,
            @NonNull RoundProgressBar roundProgressBar,
            @NonNull AnimationFrameLayout searchAnimationWfMain,
            @NonNull ImageView smartlinkDeviceImg, @NonNull TextView smartlinkFailTv,
            @NonNull Button smartlinkRetryBtn, @NonNull ImageView smartlinkWifiImg,
            @NonNull LinearLayout switchQrLL, @NonNull TextView switchQrTxt,
            @NonNull LinearLayout switchVoiceLL, @NonNull TextView switchVoiceTxt,
            @NonNull LayoutDefaultTitleBinding titleLayout) {
        this.rootView = rootView;
        this.bindDeviceQrImage = bindDeviceQrImage;
        this.bindTipTxt = bindTipTxt;
        this.chongshiTxt = chongshiTxt;
        this.deviceImg = deviceImg;
        this.frame = frame;
        this.imagVPlay = imagVPlay;
        this.imgLl = imgLl;
        this.myContentView = myContentView;
        this.phoneImg = phoneImg;
        this.playStatusTxt = playStatusTxt;
        this.progress = progress;
        this.queryTxt = queryTxt;
        this.roundProgressBar = roundProgressBar;
        this.searchAnimationWfMain = searchAnimationWfMain;
        this.smartlinkDeviceImg = smartlinkDeviceImg;
        this.smartlinkFailTv = smartlinkFailTv;
        this.smartlinkRetryBtn = smartlinkRetryBtn;
        this.smartlinkWifiImg = smartlinkWifiImg;
        this.switchQrLL = switchQrLL;
        this.switchQrTxt = switchQrTxt;
        this.switchVoiceLL = switchVoiceLL;
        this.switchVoiceTxt = switchVoiceTxt;
        this.titleLayout = titleLayout;
    }

    /**
     * Returns the top view of the tree for a caller to show or add to a container; it is the same
     * object as myContentView.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument inflate with no parent and no attach, so the root gets no
     * layout params from a container and is not added anywhere.
     */
    @NonNull
    public static ContentBindDeviceNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it in one step; parent may be null only when attachToParent is
     * false, because the attach branch calls parent.addView on it.
     */
    @NonNull
    public static ContentBindDeviceNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout's own root rather than parent, which
        // bind needs in order to cast it and search under it, while a non-null parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.content_bind_device_new, parent, false);
        // Attaching by hand afterwards gives the same tree as letting inflate attach, but keeps
        // root pointing at the new view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Maps an existing view tree onto the fields. Each required child is fetched with
     * ViewBindings.findChildViewById, which returns null when no child has that ID. The first null
     * breaks out of the labeled block with id still holding that child's ID, and the code after
     * the block turns it into an exception. A caller therefore never gets a binding with a null
     * field.
     */
    @NonNull
    public static ContentBindDeviceNewBinding bind(@NonNull View rootView) {
        // Declared outside the block so the ID of the lookup that failed is still readable after
        // the break.
        int id;
        // Labeled block used as the single exit for every failed lookup; its end is reached only
        // through a break, because the last statement inside returns.
        missingId: {
            // Lookups run in this fixed order, so when several views are absent only the first one
            // in this sequence is named in the error.
            id = R.id.bindDevice_qr_image;
            ImageView bindDeviceQrImage = ViewBindings.findChildViewById(rootView, id);
            if (bindDeviceQrImage == null) {
                break missingId;
            }

            id = R.id.bindTipTxt;
            TextView bindTipTxt = ViewBindings.findChildViewById(rootView, id);
            if (bindTipTxt == null) {
                break missingId;
            }

            id = R.id.chongshiTxt;
            TextView chongshiTxt = ViewBindings.findChildViewById(rootView, id);
            if (chongshiTxt == null) {
                break missingId;
            }

            id = R.id.deviceImg;
            ImageView deviceImg = ViewBindings.findChildViewById(rootView, id);
            if (deviceImg == null) {
                break missingId;
            }

            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.imagV_play;
            ImageView imagVPlay = ViewBindings.findChildViewById(rootView, id);
            if (imagVPlay == null) {
                break missingId;
            }

            id = R.id.img_ll;
            LinearLayout imgLl = ViewBindings.findChildViewById(rootView, id);
            if (imgLl == null) {
                break missingId;
            }

            // The root itself fills this field instead of a search, so no null check follows; the
            // cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout myContentView = (RelativeLayout) rootView;

            id = R.id.phoneImg;
            ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
            if (phoneImg == null) {
                break missingId;
            }

            id = R.id.play_status_txt;
            TextView playStatusTxt = ViewBindings.findChildViewById(rootView, id);
            if (playStatusTxt == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.queryTxt;
            TextView queryTxt = ViewBindings.findChildViewById(rootView, id);
            if (queryTxt == null) {
                break missingId;
            }

            id = R.id.roundProgressBar;
            RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (roundProgressBar == null) {
                break missingId;
            }

            id = R.id.search_animation_wf_main;
            AnimationFrameLayout searchAnimationWfMain = ViewBindings.findChildViewById(rootView, id);
            if (searchAnimationWfMain == null) {
                break missingId;
            }

            id = R.id.smartlink_device_img;
            ImageView smartlinkDeviceImg = ViewBindings.findChildViewById(rootView, id);
            if (smartlinkDeviceImg == null) {
                break missingId;
            }

            id = R.id.smartlink_fail_tv;
            TextView smartlinkFailTv = ViewBindings.findChildViewById(rootView, id);
            if (smartlinkFailTv == null) {
                break missingId;
            }

            id = R.id.smartlink_retry_btn;
            Button smartlinkRetryBtn = ViewBindings.findChildViewById(rootView, id);
            if (smartlinkRetryBtn == null) {
                break missingId;
            }

            id = R.id.smartlink_wifi_img;
            ImageView smartlinkWifiImg = ViewBindings.findChildViewById(rootView, id);
            if (smartlinkWifiImg == null) {
                break missingId;
            }

            id = R.id.switchQrLL;
            LinearLayout switchQrLL = ViewBindings.findChildViewById(rootView, id);
            if (switchQrLL == null) {
                break missingId;
            }

            id = R.id.switchQrTxt;
            TextView switchQrTxt = ViewBindings.findChildViewById(rootView, id);
            if (switchQrTxt == null) {
                break missingId;
            }

            id = R.id.switchVoiceLL;
            LinearLayout switchVoiceLL = ViewBindings.findChildViewById(rootView, id);
            if (switchVoiceLL == null) {
                break missingId;
            }

            id = R.id.switchVoiceTxt;
            TextView switchVoiceTxt = ViewBindings.findChildViewById(rootView, id);
            if (switchVoiceTxt == null) {
                break missingId;
            }

            // Found as a plain View because it is the root of an included layout whose children
            // are bound separately.
            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // Delegates to the nested binding class so the title bar's children get typed fields
            // of their own under titleLayout.
            LayoutDefaultTitleBinding binding_titleLayout = LayoutDefaultTitleBinding.bind(titleLayout);

            // rootView is cast again here; it is the same object already cast into myContentView,
            // so the constructor receives that view twice.
            return new ContentBindDeviceNewBinding((RelativeLayout) rootView, bindDeviceQrImage,
                    bindTipTxt, chongshiTxt, deviceImg, frame, imagVPlay, imgLl, myContentView,
                    phoneImg, playStatusTxt, progress, queryTxt, roundProgressBar,
                    searchAnimationWfMain, smartlinkDeviceImg, smartlinkFailTv, smartlinkRetryBtn,
                    smartlinkWifiImg, switchQrLL, switchQrTxt, switchVoiceLL, switchVoiceTxt,
                    binding_titleLayout);
        }
        // Runs only after a break. getResourceName turns the numeric ID into a name of the form
        // package:id/entry, for example package:id/bindTipTxt when bindTipTxt was the first lookup
        // to fail; it throws Resources.NotFoundException instead if the ID is not a known
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so a layout lacking a required view fails at bind time
        // rather than later, when a field would be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
