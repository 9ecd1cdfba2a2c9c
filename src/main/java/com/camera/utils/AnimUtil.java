/*
 * Builds the row entry animation for list layouts.
 */
package com.camera.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * List animations.
 */
public class AnimUtil {

    /** Rows slide in from the left and fade in, one after another. */
    public static LayoutAnimationController getFromLeftAnimationController() {
        AnimationSet set = new AnimationSet(true);
        // Moves the row from one own width to the left back into place.
        set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        // A delay of 0.2 makes each row start 60 ms (0.2 × 300) after the one before it, in child
        // order.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.2f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }
}
