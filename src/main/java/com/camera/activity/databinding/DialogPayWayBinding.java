/*
 * Wraps the dialog_pay_way layout so callers reach its fifteen child views through typed final
 * fields instead of repeated ID lookups. Either inflate overload creates the view tree and passes
 * it to bind. bind looks up every required child by ID in a fixed order and only then calls the
 * private constructor, and a caller holding an already inflated tree can call bind directly. A
 * binding therefore exists only when all fifteen views were found, and getRoot hands back the
 * top-level view for the caller to display.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.google.android.material.button.MaterialButton;

public final class DialogPayWayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is the same object bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field below is set once by the constructor and is never null on a
     * constructed binding, because bind checks every lookup first.
     */
    @NonNull
    public final CheckBox aliCb;

    @NonNull
    public final ConstraintLayout aliCl;

    @NonNull
    public final ImageView aliImg;

    @NonNull
    public final Toolbar closeImg;

    @NonNull
    public final LinearLayout comboLl;

    @NonNull
    public final TextView comboTv;

    @NonNull
    public final LinearLayout payAmountLl;

    @NonNull
    public final TextView payAmountTv;

    @NonNull
    public final MaterialButton payBtn;

    @NonNull
    public final TextView payWayTv;

    @NonNull
    public final LinearLayout timeForceLl;

    @NonNull
    public final TextView timeForceTv;

    @NonNull
    public final CheckBox wxCb;

    @NonNull
    public final ConstraintLayout wxCl;

    @NonNull
    public final ImageView wxImg;

    /**
     * Private so that bind is the only path to an instance, which is what guarantees the non-null
     * fields.
     */
    private DialogPayWayBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox aliCb,
            @NonNull ConstraintLayout aliCl, @NonNull ImageView aliImg, @NonNull Toolbar closeImg,
            @NonNull LinearLayout comboLl, @NonNull TextView comboTv, @NonNull LinearLayout payAmountLl,
            @NonNull TextView payAmountTv, @NonNull MaterialButton payBtn, @NonNull TextView payWayTv,
            @NonNull LinearLayout timeForceLl, @NonNull TextView timeForceTv, @NonNull CheckBox wxCb,
            @NonNull ConstraintLayout wxCl, @NonNull ImageView wxImg) {
        this.rootView = rootView;
        this.aliCb = aliCb;
        this.aliCl = aliCl;
        this.aliImg = aliImg;
        this.closeImg = closeImg;
        this.comboLl = comboLl;
        this.comboTv = comboTv;
        this.payAmountLl = payAmountLl;
        this.payAmountTv = payAmountTv;
        this.payBtn = payBtn;
        this.payWayTv = payWayTv;
        this.timeForceLl = timeForceLl;
        this.timeForceTv = timeForceTv;
        this.wxCb = wxCb;
        this.wxCl = wxCl;
        this.wxImg = wxImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with no parent, so the root gets no layout params from
     * a container and is left unattached.
     */
    @NonNull
    public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayWayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed with attach false so the inflater can build layout params suited to
        // that parent while still returning this layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_pay_way, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and validation are shared with callers who inflate the view tree themselves.
        return bind(root);
    }

    @NonNull
    public static DialogPayWayBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and control
        // reaches the return only when every view was found. Lookups stop at the first missing
        // view, so later ones are not checked.
        missingId: {
            id = R.id.ali_cb;
            // findChildViewById returns a generic type, so a view of the wrong class surfaces as
            // ClassCastException at the assignment rather than as a null.
            CheckBox aliCb = ViewBindings.findChildViewById(rootView, id);
            if (aliCb == null) {
                break missingId;
            }

            id = R.id.ali_cl;
            ConstraintLayout aliCl = ViewBindings.findChildViewById(rootView, id);
            if (aliCl == null) {
                break missingId;
            }

            id = R.id.ali_img;
            ImageView aliImg = ViewBindings.findChildViewById(rootView, id);
            if (aliImg == null) {
                break missingId;
            }

            id = R.id.close_img;
            Toolbar closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.combo_ll;
            LinearLayout comboLl = ViewBindings.findChildViewById(rootView, id);
            if (comboLl == null) {
                break missingId;
            }

            id = R.id.combo_tv;
            TextView comboTv = ViewBindings.findChildViewById(rootView, id);
            if (comboTv == null) {
                break missingId;
            }

            id = R.id.pay_amount_ll;
            LinearLayout payAmountLl = ViewBindings.findChildViewById(rootView, id);
            if (payAmountLl == null) {
                break missingId;
            }

            id = R.id.pay_amount_tv;
            TextView payAmountTv = ViewBindings.findChildViewById(rootView, id);
            if (payAmountTv == null) {
                break missingId;
            }

            id = R.id.pay_btn;
            MaterialButton payBtn = ViewBindings.findChildViewById(rootView, id);
            if (payBtn == null) {
                break missingId;
            }

            id = R.id.pay_way_tv;
            TextView payWayTv = ViewBindings.findChildViewById(rootView, id);
            if (payWayTv == null) {
                break missingId;
            }

            id = R.id.time_force_ll;
            LinearLayout timeForceLl = ViewBindings.findChildViewById(rootView, id);
            if (timeForceLl == null) {
                break missingId;
            }

            id = R.id.time_force_tv;
            TextView timeForceTv = ViewBindings.findChildViewById(rootView, id);
            if (timeForceTv == null) {
                break missingId;
            }

            id = R.id.wx_cb;
            CheckBox wxCb = ViewBindings.findChildViewById(rootView, id);
            if (wxCb == null) {
                break missingId;
            }

            id = R.id.wx_cl;
            ConstraintLayout wxCl = ViewBindings.findChildViewById(rootView, id);
            if (wxCl == null) {
                break missingId;
            }

            id = R.id.wx_img;
            ImageView wxImg = ViewBindings.findChildViewById(rootView, id);
            if (wxImg == null) {
                break missingId;
            }

            // The root cast happens only here, after all lookups, so a root that is not a
            // ConstraintLayout fails with ClassCastException instead of the missing-view message.
            return new DialogPayWayBinding((ConstraintLayout) rootView, aliCb, aliCl, aliImg, closeImg, comboLl,
                    comboTv, payAmountLl, payAmountTv, payBtn, payWayTv, timeForceLl, timeForceTv, wxCb, wxCl, wxImg);
        }
        // getResourceName turns the numeric ID into a readable package:type/entry name; for
        // example if aliCb is found but ali_cl is not, id still holds R.id.ali_cl and the message
        // ends with a name like :id/ali_cl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
