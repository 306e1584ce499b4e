package com.zalnovio.aliclient;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities. Each BaseActivity adds itself in onCreate and is removed in
 * onDestroy, so the last one added is the screen in front.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Removes the activity from the stack. Its only caller is BaseActivity.onDestroy, when the
     * screen is already closing (or being rebuilt by Android), so nothing is left to finish.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The last activity added, or null when none is open.
     */
    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        return activityStack.lastElement();
    }
}
