/*
 * Declares both steps abstract; implementations must accept a null owner, and initialize may
 * itself return null.
 */
package com.ge81.openfoundation.task;

import android.support.annotation.Nullable;

/**
 * Application start in two steps: initialize sets things up and returns the owner, which
 * registerEventBus then marks as initialized and announces.
 */
public abstract class StartupTask {
    @Nullable
    public abstract Object initialize(@Nullable Object owner);

    public abstract void registerEventBus(@Nullable Object owner);
}
