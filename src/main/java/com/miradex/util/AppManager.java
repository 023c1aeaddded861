package com.miradex.util;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of open activities: screens add themselves when created and are finished through it.
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Drops the activities that were closed without going through this class, e.g. by Back. */
    private void dropFinished() {
        activityStack.removeIf(Activity::isFinishing);
    }

    /** Finishes the activity on top of the stack. */
    public void finishActivity() {
        dropFinished();
        if (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /** Finishes the activity on top of the stack, as the screen calling it is that activity. */
    public void finishCurrentActivity() {
        finishActivity();
    }

    public void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    public void appExit(Context context) {
        finishAllActivity();
    }

    public int getActivityCount() {
        dropFinished();
        return activityStack.size();
    }

    public boolean isStackEmpty() {
        dropFinished();
        return activityStack.isEmpty();
    }
}
