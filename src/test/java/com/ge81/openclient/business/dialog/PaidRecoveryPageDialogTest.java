/*
 * Exercises the page variant of the paid recovery dialog on a bare AppBaseActivity and collects
 * both of its outcomes in one results list. A rewarded video ad reports through the callback set
 * on AltAdManager. A paid retry posts a PaymentEvent, which the test receives as an EventBus
 * subscriber and records by its type.
 */
package com.ge81.openclient.business.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.business.helper.AltAdManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaidRecoveryPageDialogTest {
    /**
     * Holds ad callback values and payment event types together, in the order they arrive.
     */
    private final List<Object> results = new ArrayList<>();
    private PaidRecoveryPageDialog dialog;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        AppBaseActivity activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        AltAdManager.getInstance(activity).callback = results::add;
        // Registered before the dialog is shown so no event is missed. tearDown unregisters it so
        // the default bus does not keep this instance across tests.
        EventBus.getDefault().register(this);
        dialog = new PaidRecoveryPageDialog(activity, activity);
        dialog.showDialog();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayment(PaymentEvent event) {
        results.add(event.type);
    }

    private static void click(int id) {
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(id).performClick();
        AppTestSupport.idle(0);
    }

    @Test
    public void closeOffersVideoAdWhoseRewardReachesTheTabsManager() {
        click(R.id.paid_recovery_close_ib_page);
        click(R.id.video_ad_watch_btn);
        // The ad callback must have delivered exactly once, with the value true.
        assertEquals(1, results.size());
        assertEquals(true, results.get(0));
    }

    @Test
    public void paidRetryPostsPaymentSuccess() {
        BillingClient.recordTestPurchase("come.locator.week");
        click(R.id.paid_recovery_try_btn_page);
        // The payment event arrives with type 1 once the recorded purchase is found.
        assertTrue(results.contains(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no video ad offered meanwhile
    }
}
