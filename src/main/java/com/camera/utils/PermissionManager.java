/*
 * Checks one runtime permission and, if it is missing, asks the user for it through the calling
 * Activity.
 */
package com.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {
    /**
     * context must be an Activity for the cast below. A false return means the request was just
     * started, and the answer arrives in that Activity's onRequestPermissionsResult under request
     * code 200.
     */
    public static boolean checkPermission(Context context, String permission) {
        String[] permissions = new String[]{permission};
        //判断是否已授予该权限
        if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
            //没有授权，编写申请权限代码
            ActivityCompat.requestPermissions((Activity) context, permissions, 200);
            return false;
        } else {
            return true;
        }
    }
}
