package com.camera.utils;

import com.camera.BaseApplication;

/**
 * The phone's Wi-Fi identity as the server knows it.
 */
public class WLANUtil {
    /** The phone MAC sent with requests. */
    public static String mac = BaseApplication.getInstance().getMac();
}
