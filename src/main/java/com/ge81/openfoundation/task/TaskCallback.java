/*
 * Splits one job into a background step and a main-thread step; whatever doInBackground returns,
 * null included, is passed unchanged to onResult.
 */
package com.ge81.openfoundation.task;

import android.support.annotation.Nullable;

/**
 * Work for {@link TaskScheduler#execute}: doInBackground runs on a worker thread, onResult on the
 * main thread with its return value.
 */
public interface TaskCallback {
    @Nullable
    Object doInBackground(@Nullable Object parameter);

    void onResult(@Nullable Object result);
}
