/*
 * Gives the utility classes the running Application by returning BaseApplication's instance
 * through one shared Globals object.
 */
package com.solrinor.utils;

import android.app.Application;

import com.camera.BaseApplication;

/**
 * Hands the SDK code the application.
 */
public class Globals {
    private static final Globals instance = new Globals();

    public static Globals getInstance() {
        return instance;
    }

    public Application getApplication() {
        return BaseApplication.getInstance();
    }
}
