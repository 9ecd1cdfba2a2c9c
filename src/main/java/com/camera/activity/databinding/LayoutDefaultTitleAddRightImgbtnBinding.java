/*
 * Binds the layout_default_title_add_right_imgbtn layout. This is a RelativeLayout root holding
 * the imgbtnBack and imgbtnRight image buttons and the tvTitle text view. Both inflate methods
 * inflate the layout and call bind. bind finds the three children by id once and exposes the root
 * a second time as the title field. The first missing child aborts with a NullPointerException
 * naming its resource.
 */
package com.camera.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.camera.activity.R;

public final class LayoutDefaultTitleAddRightImgbtnBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageButton imgbtnBack;

    @NonNull
    public final ImageButton imgbtnRight;

    /**
     * This is the same object as rootView: bind casts the root rather than searching for a child
     * with this name.
     */
    @NonNull
    public final RelativeLayout title;

    @NonNull
    public final TextView tvTitle;

    private LayoutDefaultTitleAddRightImgbtnBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageButton imgbtnBack, @NonNull ImageButton imgbtnRight, @NonNull RelativeLayout title,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgbtnBack = imgbtnBack;
        this.imgbtnRight = imgbtnRight;
        this.title = title;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDefaultTitleAddRightImgbtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDefaultTitleAddRightImgbtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed for layout params only. Attachment follows below, and only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_default_title_add_right_imgbtn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDefaultTitleAddRightImgbtnBinding bind(@NonNull View rootView) {
        int id;
        // Children are checked in the order imgbtnBack, imgbtnRight, tvTitle. id always holds the
        // one being searched, so a break reports the first missing view.
        missingId: {
            id = R.id.imgbtnBack;
            ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnBack == null) {
                break missingId;
            }

            id = R.id.imgbtnRight;
            ImageButton imgbtnRight = ViewBindings.findChildViewById(rootView, id);
            if (imgbtnRight == null) {
                break missingId;
            }

            // This cast runs between lookups. A root that is not a RelativeLayout throws
            // ClassCastException after both buttons are found but before tvTitle is checked.
            RelativeLayout title = (RelativeLayout) rootView;

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutDefaultTitleAddRightImgbtnBinding((RelativeLayout) rootView, imgbtnBack, imgbtnRight,
                    title, tvTitle);
        }
        // The id is converted to its resource name for the message. If tvTitle is absent, the
        // message ends with tvTitle's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
