package com.drarovik.main.chaosw.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens in the order they were opened (BaseActivity adds and removes them).
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adds go to the end, so the newest screen is always last, as preActivity relies on.
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** The screen under the newest one, or null when it is the only one. */
    public Activity preActivity() {
        // Second from the end: with screens [A, B, C] this returns B.
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }
}
