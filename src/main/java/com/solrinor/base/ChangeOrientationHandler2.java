/*
 * Converts an angle posted to this handler into a requested screen orientation for the activity it
 * was built with. Only messages whose what is 888 are handled, with the angle in arg1. Each
 * 90-degree sector around a right angle maps to one fixed orientation.
 */
package com.solrinor.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.camera.log.Log;

public class ChangeOrientationHandler2 extends Handler {

    private String TAG = "ChangeOrientationHandler2";
    private Activity activity;

    public ChangeOrientationHandler2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 888) {
            int orientation = msg.arg1;
            Log.e(TAG, "orientation->" + orientation);
            // For example, 100 falls in 45 to 134 and gives reverse landscape, while 10 or 350
            // gives portrait; a value below 0 or at 360 or above matches no branch and leaves the
            // orientation unchanged.
            if (orientation >= 45 && orientation < 135) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            } else if (orientation >= 135 && orientation < 225) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            } else if (orientation >= 225 && orientation < 315) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if ((orientation >= 315 && orientation < 360)
                    || (orientation >= 0 && orientation < 45)) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        // Every message, handled or not, is also passed to the base Handler.
        super.handleMessage(msg);
    }
}
