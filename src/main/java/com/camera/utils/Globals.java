/*
 * Gives static access to the BaseApplication instance, typed as a plain Application.
 */
package com.camera.utils;

import android.app.Application;

import com.camera.BaseApplication;

/**
 * Hands out the application.
 */
public class Globals {

    public static Application getApplication() {
        return BaseApplication.getInstance();
    }
}
