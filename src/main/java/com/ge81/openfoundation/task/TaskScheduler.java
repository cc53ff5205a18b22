/*
 * One instance holds a Handler bound to the main looper. execute runs doInBackground on
 * AsyncTask's shared thread pool and posts onResult back through that handler. postDelayed
 * schedules plain runnables on the main thread.
 */
package com.ge81.openfoundation.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on a worker thread and hands results to the main thread.
 */
public final class TaskScheduler {
    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void execute(final Object parameter, final TaskCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // An exception thrown here ends the pool task, and onResult is never posted.
                final Object result = callback.doInBackground(parameter);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        });
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }
}
