/*
 * Static helpers that start an activity by class, optionally with extras, for a result, or after a
 * delay.
 */
package com.camera.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityIntentUtil {


    public static void readyGo(Context context,Class<?> cls) {
        readyGo(context,cls, null);
    }

    public static void readyGo(Context context,Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void readyGoForResult(Context context,Class<?> cls, int requestCode) {
        readyGoForResult(context,cls, requestCode, null);
    }

    /**
     * context must be an Activity, or the casts throw ClassCastException.
     */
    public static void readyGoForResult(Context context, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent((Activity)context, cls);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The task runs on the Timer's own background thread after delay milliseconds. Cancelling
     * inside run lets that thread end once this single task has fired.
     */
    public static void delayToActivity(final Context context, final Class<?> cls, long delay) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                context.startActivity(new Intent(context, cls));
            }
        }, delay);
    }

}
