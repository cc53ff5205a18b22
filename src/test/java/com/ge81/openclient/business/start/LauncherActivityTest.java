/*
 * Checks LauncherActivity's start-up paths. A new user gets the Guide fragment; once
 * "GuideCompleted10" is set, Splash is shown instead. The next activity depends on whether a test
 * purchase is recorded, and the tests also check what is written to AppPreferences. Each test
 * resets shared state, seeds preferences or a purchase, launches, then idles in two steps so the
 * first screen is checked before the hand-off. tearDown destroys only a controller a test actually
 * built.
 */
package com.ge81.openclient.business.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppApplication;
import com.ge81.openclient.config.CloudConfig;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.app.AppInitEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private ActivityController<LauncherActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    private LauncherActivity launch() {
        // Stops at start(); only the guide test calls resume itself.
        controller = Robolectric.buildActivity(LauncherActivity.class).create().start();
        return controller.get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a later call yields the following
     * start or null.
     */
    private static String nextActivity(LauncherActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startInitializesFromSavedPreferencesAndPostsStickyInit() {
        // No activity is launched here; the test expects the application side to copy this saved
        // value into CloudConfig and post a sticky AppInitEvent whose type is 1.
        AppPreferences.getInstance().put("payButtonTitle", "Try free");
        AppTestSupport.idle(0);
        assertTrue(AppApplication.getInstance().isInitialized());
        assertEquals("Try free", CloudConfig.getInstance().payButtonTitle);
        assertEquals(1, EventBus.getDefault().getStickyEvent(AppInitEvent.class).type);
    }

    @Test
    public void unpaidLaunchAfterTheGuideShowsSplashThenOpensMainPay() {
        // Marking the guide done sends the launch down the splash path.
        AppPreferences.getInstance().putBoolean("GuideCompleted10", true);
        LauncherActivity activity = launch();
        AppTestSupport.idle(10);
        // peek leaves the intent queued, so nextActivity below still sees the start once it
        // happens.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Splash"));
        AppTestSupport.idle(300);
        assertEquals("com.ge81.openclient.business.activity.MainPayActivity", nextActivity(activity));
        assertTrue(activity.isFinishing());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Guide"));
        // The default of true means this passes only if false was actually stored.
        assertEquals(false, AppPreferences.getInstance().getBoolean("ispay", true));
    }

    @Test
    public void paidLaunchOpensHome() {
        // With a purchase recorded, the expected outcome is HomeActivity and "ispay" stored as
        // true.
        BillingClient.recordTestPurchase("come.locator.week");
        AppPreferences.getInstance().putBoolean("GuideCompleted10", true);
        LauncherActivity activity = launch();
        AppTestSupport.idle(10);
        AppTestSupport.idle(300);
        assertEquals("com.ge81.openclient.business.HomeActivity", nextActivity(activity));
        assertTrue(AppPreferences.getInstance().getBoolean("ispay", false));
    }

    @Test
    public void finishRightAfterBackGoesToTheHomeScreen() {
        LauncherActivity activity = launch();
        // Back followed by finish is expected to start an intent in the HOME category.
        activity.onBackPressed();
        activity.finish();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void newUserGetsTheGuideWhoseButtonRecordsItAndMovesOnOnce() {
        LauncherActivity activity = launch();
        controller.resume();
        AppTestSupport.idle(10);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("Guide"));
        AppTestSupport.idle(300);
        // For a new user the guide holds the screen: nothing is started until its button is
        // clicked.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        activity.findViewById(R.id.btn_go_home).performClick();
        assertTrue(AppPreferences.getInstance().getBoolean("GuideCompleted10", false));
        AppTestSupport.idle(300);
        assertEquals("com.ge81.openclient.business.activity.MainPayActivity", nextActivity(activity));
        // After nextActivity consumed the MainPayActivity intent, an empty queue shows that only
        // one start happened.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }
}
