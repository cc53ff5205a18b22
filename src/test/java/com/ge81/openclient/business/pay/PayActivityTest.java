/*
 * Drives the pay screen under Robolectric. setUp registers the background video, builds the
 * activity, makes its player strict and resumes it. Each test then walks the back/close path
 * through PayDialog to UnlockDialog, or uses PayDialog's next button. The rewarded-video listener
 * is static and outlives any one activity, so tearDown clears it before destroying the screen.
 */
package com.ge81.openclient.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.business.pay.dialog.PayDialog;
import com.ge81.openclient.business.pay.dialog.UnlockDialog;
import com.ge81.openclient.config.CloudConfig;
import com.ge81.openclient.prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayActivityTest {
    private ActivityController<PayActivity> controller;
    private PayActivity activity;

    @Before
    public void setUp() {
        // Runs before the media info and the activity are set up, so the activity built below
        // starts from whatever state reset leaves.
        AppTestSupport.reset();
        // The host's decoder: the background video plays for a second.
        Uri video = Uri.parse("android.resource://com.ge81.openclient/" + R.raw.pay_bg_video);
        // Registered before create() so the player the activity makes while creating finds media
        // info for this resource.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Only create() runs here, so the strict invalid-state behaviour is in place before start
        // and resume make their player calls.
        controller = Robolectric.buildActivity(PayActivity.class).create();
        activity = controller.get();
        // As on a device, a player call in the wrong state (such as start while preparing) fails.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.start().postCreate(null).resume().visible();
        // Lets work posted during resume run before any test asserts on the screen.
        AppTestSupport.idle(0);
    }

    @After
    public void tearDown() {
        // The listener is static, so leaving it set would let one test's lambda be called from a
        // later test.
        PayActivity.setOnRewardedVideoFinishListener(null);
        controller.destroy();
    }

    /**
     * Returns the first added fragment of the given type, or null if none is added; tests use the
     * null to check that a dialog has gone.
     */
    private <T extends Fragment> T shown(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * Expects PayDialog to be added straight after the pay_close click, without idling. The idle
     * after its close click lets the dismissal finish, and only then is UnlockDialog looked up; a
     * null return would fail the caller on getView.
     */
    private UnlockDialog backThenClosePayDialog() {
        activity.findViewById(R.id.pay_close).performClick();
        shown(PayDialog.class).getView().findViewById(R.id.pay_dlg_close).performClick();
        AppTestSupport.idle(0);
        assertNull(shown(PayDialog.class));
        return shown(UnlockDialog.class);
    }

    @Test
    public void payDialogLeadsToUnlockWhoseRewardedVideoFinishesTheScreen() {
        TextView button = activity.findViewById(R.id.pay_button);
        assertEquals(CloudConfig.getInstance().payButtonTitle, button.getText().toString());
        assertTrue(activity.mediaPlayer.isPlaying());

        List<String> told = new ArrayList<>();
        // Set before the unlock click; the list size proves the listener ran exactly once.
        PayActivity.setOnRewardedVideoFinishListener(() -> told.add("finished"));
        UnlockDialog unlock = backThenClosePayDialog();
        unlock.getView().findViewById(R.id.dlg_unlock_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, told.size());
    }

    @Test
    public void failedAdLoadToastsAndKeepsTheScreen() {
        UnlockDialog unlock = backThenClosePayDialog();
        // Calls the failure callback directly, so no ad load is needed to reach the toast path.
        unlock.onRewardedVideoAdFailedToLoad(3);
        assertEquals(activity.getString(R.string.pay_010), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void payDialogNextBuysCloudConfigsProduct() {
        // The test purchase is recorded before the next click, and the test expects it to end with
        // "ispay" stored as true.
        BillingClient.recordTestPurchase(CloudConfig.getInstance().productId);
        // A back press, like the pay_close click, is expected to show PayDialog.
        activity.onBackPressed();
        PayDialog pay = shown(PayDialog.class);
        assertNotNull(pay);
        pay.getView().findViewById(R.id.dlg_pay_next).performClick();
        AppTestSupport.idle(0);
        assertTrue(AppPreferences.getInstance().getBoolean("ispay", false));
    }
}
