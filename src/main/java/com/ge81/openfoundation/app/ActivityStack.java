/*
 * Tracks live activities in a list whose last entry is the top, and starts new screens from that
 * top activity. open, toNewActivity and startActivity behave the same: each resolves a class by
 * appending "Activity" and hands it to start, which picks the launching context and mode. toWeb
 * skips the lookup. The list and pendingFinishActivity are public and changed from outside, so
 * callers keep them in step with activity lifecycles.
 */
package com.ge81.openfoundation.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ge81.openfoundation.AppHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The live activities in start order (BaseActivity adds and removes itself), and screens opened by
 * name: a name opens the class named name + "Activity".
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public final List<Activity> activities = new ArrayList<>();
    /**
     * Activities resumed while this is set finish themselves, until this one resumes.
     */
    public Activity pendingFinishActivity;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public Activity getTopActivity() {
        // Null when nothing is tracked; start then falls back to the application context.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public Activity getCurrentActivity() {
        return getTopActivity();
    }

    public void open(String name, Intent intent, int requestCode) {
        startActivity(name, intent, requestCode);
    }

    public void toNewActivity(String name, Intent intent, int requestCode) {
        startActivity(name, intent, requestCode);
    }

    /**
     * Starts the activity class named name + "Activity" from the top activity, for a result when
     * requestCode is 0 or more. Without a top activity it starts in a new task.
     */
    public void startActivity(String name, Intent intent, int requestCode) {
        try {
            // Example: name "a.b.Home" loads class "a.b.HomeActivity"; a missing class becomes
            // IllegalArgumentException with the ClassNotFoundException as its cause.
            start(Class.forName(name + "Activity"), intent, requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("No activity named " + name, e);
        }
    }

    /**
     * Opens the web screen; the intent carries "acURL" and "acTitle".
     */
    public void toWeb(Intent intent) {
        // requestCode -1 always starts it without a result.
        start(WebActivity.class, intent, -1);
    }

    private void start(Class<?> activityClass, Intent intent, int requestCode) {
        Activity top = getTopActivity();
        // With no tracked activity AppHolder's context must already be set, or the next calls fail
        // on null.
        Context context = top != null ? top : AppHolder.getInstance().context;
        // A caller's intent is changed in place: its component is overwritten and, without a top
        // activity, a flag is added.
        Intent target = intent != null ? intent : new Intent();
        target.setClass(context, activityClass);
        if (top == null) {
            // A non-activity context needs NEW_TASK to start an activity; requestCode is not used
            // on this path.
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(target);
        } else if (requestCode >= 0) {
            top.startActivityForResult(target, requestCode);
        } else {
            top.startActivity(target);
        }
    }
}
