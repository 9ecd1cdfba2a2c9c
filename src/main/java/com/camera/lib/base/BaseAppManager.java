package com.camera.lib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that added themselves, e.g. the steps of the add-camera wizard, so that they can
 * be closed together.
 */
public class BaseAppManager {
    private static BaseAppManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every added activity and forgets them. */
    public synchronized void clear() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void exit() {
        clear();
    }
}
