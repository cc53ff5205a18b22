/*
 * Static helpers for Robolectric tests: reset belongs before any activity is built, and idle
 * advances the paused main looper so posted and delayed work runs.
 */
package com.ge81.openclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openfoundation.app.ActivityStack;

import org.greenrobot.eventbus.EventBus;

import java.time.Duration;

/**
 * Clears what outlives one Robolectric test in static state: the activity stack, sticky events,
 * the billing stand-in's recorded purchases and the purchase cache.
 */
public final class AppTestSupport {
    public static void reset() {
        // Cleared directly so that no activity left from an earlier test is taken as the top one.
        ActivityStack.getInstance().activities.clear();
        ActivityStack.getInstance().pendingFinishActivity = null;
        EventBus.getDefault().removeAllStickyEvents();
        BillingClient.recordTestPurchase(null);
        BillingManager.getInstance().lastQueryTime = 0;
    }

    /**
     * Runs the main looper for the given time.
     */
    public static void idle(long millis) {
        // idleFor runs every task that falls due within the span, postDelayed work included, and
        // moves the looper clock forward; 0 runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
