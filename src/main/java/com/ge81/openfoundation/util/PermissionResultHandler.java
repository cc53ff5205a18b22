/*
 * Runs runtime permission requests one at a time through static state: pending holds the callback
 * awaiting an answer, asking the activity that asked, and waiting the requests queued behind it.
 * handleResult must be called with each answer. It fires pending and then replays the first queued
 * request, which asks again, answers at once or queues once more.
 */
package com.ge81.openfoundation.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.ge81.openfoundation.app.ActivityStack;
import com.ge81.openfoundation.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for permissions on the top activity with BaseActivity's request code; BaseActivity hands
 * the answer back through handleResult to the callback of the request.
 */
public final class PermissionResultHandler {
    public interface Callback {
        void onResult(int[] grantResults);
    }

    private static Callback pending;
    private static Activity asking;
    private static final List<Runnable> waiting = new ArrayList<>();

    public static void request(String permission, String title, String message, Callback callback) {
        request(new String[]{permission}, title, message, callback);
    }

    /**
     * title and message describe the request; the callers show them themselves on denial. A request
     * made while another is open waits for its answer, since Android answers it at once with no
     * results; an open request of an activity that has gone is dropped.
     */
    public static void request(final String[] permissions, final String title, final String message, final Callback callback) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }
        // Permissions already granted are answered at once.
        boolean granted = true;
        // An empty permissions array counts as granted and is answered with an empty array.
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            // A new int array is all zeros, which equals PERMISSION_GRANTED, so every entry reads
            // as granted.
            callback.onResult(new int[permissions.length]);
            return;
        }
        if (pending != null && ActivityStack.getInstance().getActivities().contains(asking)) {
            // The queued runnable reruns the whole request later, so permissions are checked again
            // and the top activity is looked up anew then.
            waiting.add(new Runnable() {
                @Override
                public void run() {
                    request(permissions, title, message, callback);
                }
            });
            return;
        }
        // A request made while the asking activity is gone also clears the requests queued behind
        // the dropped one.
        waiting.clear();
        pending = callback;
        asking = activity;
        ActivityCompat.requestPermissions(activity, permissions, BaseActivity.REQUEST_CODE_PERMISSIONS_REQUEST);
    }

    public static void handleResult(String[] permissions, int[] grantResults) {
        Callback callback = pending;
        // Cleared before the callback runs, so a request made inside the callback asks directly
        // instead of queueing.
        pending = null;
        if (callback != null) {
            callback.onResult(grantResults);
        }
        if (!waiting.isEmpty()) {
            // Only one queued request is replayed per answer; the rest wait for the answers that
            // follow.
            waiting.remove(0).run();
        }
    }
}
