/*
 * Drives the pay screen under Robolectric through three endings: an unpaid start that falls
 * through the recovery dialog to a rewarded video, a recorded test purchase that opens the home
 * screen, and a back press whose paid retry succeeds. Each test resets shared app state in setUp
 * and opens the screen through open. open keeps the controller so tearDown can destroy it. The
 * tests then click inside the latest shown dialog and idle the main looper after each click, so
 * queued callbacks have run before the asserts.
 */
package com.ge81.openclient.business.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.VideoView;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.pay.BillingManager;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openfoundation.widget.LoadingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainPayActivityTest {
    /**
     * Product id passed to BillingClient.recordTestPurchase and later looked up as the key of
     * BillingManager's cached purchases map.
     */
    private static final String SKU = "come.locator.week";
    /**
     * Set only by open and destroyed in tearDown, so every test must call open before it ends or
     * tearDown throws on null.
     */
    private ActivityController<MainPayActivity> controller;

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * The from extra picks the exit path. These tests open with 2 when the screen should return a
     * result, and with 1 when it should start the home screen. setup runs create, start and
     * resume.
     */
    private MainPayActivity open(int from) {
        controller = Robolectric.buildActivity(MainPayActivity.class,
                new Intent().putExtra("from", from)).setup();
        return controller.get();
    }

    /**
     * Fails unless the most recent dialog is still showing. It clicks the view with the given id,
     * then idles so the click handlers run. It returns the dialog so the caller can check that the
     * click closed it.
     */
    private static Dialog clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(id).performClick();
        AppTestSupport.idle(0);
        return dialog;
    }

    /**
     * Checks every dialog shown during the test, not just the latest. It fails if any dialog still
     * showing holds the video ad watch button.
     */
    private static void assertNoVideoAdShows() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing() && dialog.findViewById(R.id.video_ad_watch_btn) != null);
        }
    }

    /**
     * Success means the activity is finishing with a result intent whose isSuccess extra is 1. A
     * missing extra reads as the default 0 and fails.
     */
    private static void assertReturnedSuccess(MainPayActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("isSuccess", 0));
    }

    @Test
    public void unpaidStartOffersRecoveryWhoseVideoAdRewardIsSuccess() {
        MainPayActivity activity = open(2);
        VideoView video = activity.findViewById(R.id.main_pay_top_videoview);
        // The top video is bound by numeric id to a raw resource of this package, and the next
        // line checks that the same id opens.
        assertEquals("android.resource://com.ge81.openclient/2131623956", shadowOf(video).getVideoURIString());
        assertNotNull(activity.getResources().openRawResource(2131623956));

        // The loading dialog fragment appears at once on the click, before the looper is idled.
        activity.findViewById(R.id.main_pay_start_ll).performClick();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof LoadingDialog);
        // With no purchase recorded, idling lets the purchase attempt end without finishing the
        // screen. Closing the recovery dialog then offers the video ad.
        AppTestSupport.idle(0);
        assertFalse(activity.isFinishing());
        Dialog recovery = clickInDialog(R.id.paid_recovery_close_ib);
        assertFalse(recovery.isShowing());
        clickInDialog(R.id.video_ad_watch_btn);
        // The video reward counts as success for the caller, but the ispay preference stays false.
        assertReturnedSuccess(activity);
        assertFalse(AppPreferences.getInstance().getBoolean("ispay", false));
    }

    @Test
    public void recordedPurchaseOpensHomeAndCountsForTheCachedQuery() {
        // Recorded before the screen opens, so the purchase already exists when start is tapped.
        BillingClient.recordTestPurchase(SKU);
        MainPayActivity activity = open(1);
        activity.findViewById(R.id.main_pay_start_ll).performClick();
        AppTestSupport.idle(0);
        assertTrue(AppPreferences.getInstance().getBoolean("ispay", false));
        assertEquals(SKU, BillingManager.getInstance().purchases.get(SKU).get(0).getSku());
        assertEquals("com.ge81.openclient.business.HomeActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOffersRecoveryWhosePaidRetryIsSuccess() {
        MainPayActivity activity = open(2);
        // The back press brings up the recovery dialog before any purchase exists. The purchase is
        // recorded only afterwards, so only the retry can pick it up.
        activity.onBackPressed();
        BillingClient.recordTestPurchase(SKU);
        clickInDialog(R.id.paid_recovery_try_btn);
        assertReturnedSuccess(activity);
        assertTrue(AppPreferences.getInstance().getBoolean("ispay", false));
        // A paid retry must end the flow without offering the video ad as well.
        assertNoVideoAdShows();
    }
}
