/*
 * Holds typed references to the views of the activity_add_terminal_to_qr layout: a flash
 * ImageButton, a SurfaceView, a ViewfinderView and a nested title binding under a LinearLayout
 * root. inflate creates the layout and hands the root to bind. bind resolves each child by ID in
 * order and fails with NullPointerException on the first one not found.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;
import com.camera.zxing.view.ViewfinderView;

public final class ActivityAddTerminalToQrBinding implements ViewBinding {
    @NonNull
    public final ImageButton btnFlash;

    @NonNull
    public final SurfaceView previewView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutDefaultTitleAddRightImgbtnBinding titleLayout;

    @NonNull
    public final ViewfinderView viewfinderView;

    /**
     * Only reachable through bind, which passes nothing until every view has been found.
     */
    private ActivityAddTerminalToQrBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnFlash,
            @NonNull SurfaceView previewView,
            @NonNull LayoutDefaultTitleAddRightImgbtnBinding titleLayout,
            @NonNull ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.btnFlash = btnFlash;
        this.previewView = previewView;
        this.titleLayout = titleLayout;
        this.viewfinderView = viewfinderView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddTerminalToQrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddTerminalToQrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout parameters; attaching is done separately so the
        // returned root is the layout itself.
        View root = inflater.inflate(R.layout.activity_add_terminal_to_qr, parent, false);
        // A true flag with a null parent fails with NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddTerminalToQrBinding bind(@NonNull View rootView) {
        int id;
        // Any missing view jumps past the return to the exception, with id left at the failing
        // lookup's value.
        missingId: {
            id = R.id.btn_flash;
            ImageButton btnFlash = ViewBindings.findChildViewById(rootView, id);
            if (btnFlash == null) {
                break missingId;
            }

            id = R.id.preview_view;
            SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }
            // The title binding is built before viewfinder_view is checked, so it is created even
            // when a later lookup then fails.
            LayoutDefaultTitleAddRightImgbtnBinding binding_titleLayout = LayoutDefaultTitleAddRightImgbtnBinding.bind(titleLayout);

            id = R.id.viewfinder_view;
            ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView == null) {
                break missingId;
            }

            // Assumes the layout root is a LinearLayout; another root type throws
            // ClassCastException.
            return new ActivityAddTerminalToQrBinding((LinearLayout) rootView, btnFlash, previewView,
                    binding_titleLayout, viewfinderView);
        }
        // Turns the numeric id into its resource name, e.g. the full name of viewfinder_view when
        // only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
