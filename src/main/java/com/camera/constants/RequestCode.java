/*
 * Request codes for startActivityForResult that keep returned results apart.
 */
package com.camera.constants;

/**
 * startactivityforresult中使用
 */

public class RequestCode {
    public static final int RC_TIME_ZONE = 10000;
    public static final int RC_DEVICE_UPDATE = 10001;

}
