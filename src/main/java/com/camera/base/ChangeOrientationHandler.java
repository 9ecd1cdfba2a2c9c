/*
 * Handler that turns a device angle in degrees into a requested screen orientation for the
 * activity it was built with. The angle arrives as arg1 of a message whose what is 888.
 */
package com.camera.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

import com.camera.log.Log;

public class ChangeOrientationHandler extends Handler {
    private Activity activity;
    private String TAG = "ChangeOrientationHandler";

    public ChangeOrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 888: {
                int orientation = msg.arg1;
                Log.e(TAG, "orientation->" + orientation);
                // Each range is open at both ends: 90 gives reverse landscape, 180 reverse
                // portrait, 270 landscape, and 10 or 330 portrait. Exactly 0, 45, 135, 225 or 315,
                // any negative value, and 360 or above match no branch and leave the orientation
                // unchanged.
                if (orientation > 45 && orientation < 135)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                else if (orientation > 135 && orientation < 225)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                else if (orientation > 225 && orientation < 315)
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if ((orientation > 315 && orientation < 360) || (orientation > 0 && orientation < 45))
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
