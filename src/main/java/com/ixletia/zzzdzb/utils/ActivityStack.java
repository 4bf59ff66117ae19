package com.ixletia.zzzdzb.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Screens register themselves under a name; removeAllActivity finishes every registered screen
 * that is still open, which returns the user to the screen below them (the main screen).
 */
public class ActivityStack {

    private static final Map<String, WeakReference<Activity>> activities = new LinkedHashMap<>();

    /**
     * A second screen registered under the same name replaces the first.
     */
    public static void addActivity(Activity activity, String name) {
        activities.put(name, new WeakReference<>(activity));
    }

    public static void removeAllActivity() {
        for (WeakReference<Activity> reference : activities.values()) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
