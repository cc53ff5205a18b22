/*
 * Drives HomeActivity through Robolectric. Each test starts from reset static state, a built and
 * fully set-up activity, and 1.5 seconds of looper time. Pages are switched by posting TabEvent on
 * the EventBus or by clicking. Started screens are checked through the shadow's queue of started
 * intents, dialogs through ShadowDialog and stored values through AppPreferences. The helpers wrap
 * repeated steps: finding a page by class name, selecting one by number, throttled clicks and
 * reading the next started screen.
 */
package com.ge81.openclient.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.business.activity.UserProtocolActivity;
import com.ge81.openclient.business.event.PaymentEvent;
import com.ge81.openclient.business.event.TabEvent;
import com.ge81.openclient.business.fragments.CircleFragment;
import com.ge81.openclient.business.fragments.MapFragment;
import com.ge81.openclient.business.fragments.PlacesFragment;
import com.ge81.openclient.prefs.AppPreferences;
import com.ge81.openclient.widget.TabBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        // the map tab asks for location twice at once; Android cancels a second open request
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // 1.5 seconds lets delayed start-up work on the main looper finish before any test step.
        AppTestSupport.idle(1500);
        // Takes whatever start-up launched, so next() in a test sees only what the test itself
        // started.
        shadowOf(home).getNextStartedActivity();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private Fragment tab(Class<?> tabClass) {
        // Pages are found by their class name, the tag under which HomeActivity adds them.
        return home.getSupportFragmentManager().findFragmentByTag(tabClass.getName());
    }

    private void tab(int n) {
        TabEvent event = new TabEvent();
        event.tab = n;
        EventBus.getDefault().post(event);
    }

    private void click(int id) throws InterruptedException {
        Thread.sleep(510); // ClickUtils drops a click within 500 ms of the last one
        home.findViewById(id).performClick();
        // idle(0) runs the work the click posted before the test asserts.
        AppTestSupport.idle(0);
    }

    private String next() {
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void assertShared() {
        // Sharing goes through a chooser that wraps the ACTION_SEND intent as EXTRA_INTENT, so the
        // test unwraps it first.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("view my location"));
    }

    private static boolean dialogShows(int stringId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case.
        dialog.getWindow().getDecorView().findViewsWithText(found, dialog.getContext().getString(stringId),
                View.FIND_VIEWS_WITH_TEXT);
        // Both checks are needed, because a dismissed latest dialog still has its views.
        return dialog.isShowing() && !found.isEmpty();
    }

    @Test
    public void homeOpensOnMapKeepsTabsAndGoesBackToMapThenLeaves() {
        assertEquals(MapFragment.class.getName(), home.mCurrentTag);
        Fragment map = tab(MapFragment.class);
        tab(1);
        Fragment circle = tab(CircleFragment.class);
        // The map page is hidden rather than removed, which is why the same instance comes back
        // later.
        assertTrue(map.isHidden());
        TabBarLayout bar = home.findViewById(R.id.home_tab_bar_layout);
        // Event tab 1 marks bar child 0, so event numbers start at 1 while child indexes start at
        // 0.
        assertTrue(bar.getChildAt(0).isSelected());
        bar.getChildAt(1).performClick();
        assertEquals(PlacesFragment.class.getName(), home.mCurrentTag);
        assertTrue(bar.getChildAt(1).isSelected() && !bar.getChildAt(0).isSelected());
        tab(1);
        // Returning to tab 1 reuses the existing CircleFragment instead of creating a new one.
        assertSame(circle, tab(CircleFragment.class));
        assertFalse(circle.isHidden());

        // Back from another page returns to the map rather than leaving.
        home.onBackPressed();
        assertSame(map, tab(MapFragment.class));
        assertFalse(map.isHidden());
        home.onBackPressed();
        // The first back on the map only shows a toast; a second back in a row finishes the
        // activity.
        assertEquals(home.getString(R.string.put_out_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());

        home.findViewById(R.id.home_giftbg).performClick();
        assertEquals("com.ge81.openclient.business.knowledge.KnowledgeChallengeActivity", next());
    }

    @Test
    public void unpaidCircleOpensMainPayAndSharesOnSuccessOrPaymentEvent() throws Exception {
        tab(1);
        click(R.id.circle_child_view);
        Intent pay = shadowOf(home).getNextStartedActivity();
        assertEquals("com.ge81.openclient.business.activity.MainPayActivity", pay.getComponent().getClassName());
        assertEquals(2, pay.getIntExtra("from", 0));
        // receiveResult delivers the result as if the pay screen had returned it; isSuccess 1
        // leads to sharing.
        shadowOf(home).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("isSuccess", 1));
        assertShared();

        PaymentEvent event = new PaymentEvent();
        event.type = 1;
        // A PaymentEvent of type 1 shares again, with no activity result involved.
        EventBus.getDefault().post(event);
        assertShared();
    }

    @Test
    public void payScreenClosedWithoutResultChangesNoTab() throws Exception {
        tab(1);
        click(R.id.circle_child_view);
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(next());
        tab(3);
        // Called directly with request code 1 and no data; the big-add view must stay GONE.
        home.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, home.findViewById(R.id.ll_fragment_third_bigadd).getVisibility());
    }

    @Test
    public void placesItemUnlocksAfterRewardedVideo() throws Exception {
        tab(2);
        tab(4);
        tab(2);
        // The click comes after the page has been hidden and shown again.
        click(R.id.places_home_tv);
        Dialog page = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.paid_recovery_close_ib_page).performClick();
        // Closing the first dialog opens the video-ad dialog, which is then the latest one.
        ShadowDialog.getLatestDialog().findViewById(R.id.video_ad_watch_btn).performClick();
        AppTestSupport.idle(0);
        // The unlock flag is stored under "places_item_" followed by the clicked view's id.
        assertTrue(AppPreferences.getInstance().getBoolean("places_item_" + R.id.places_home_tv));
        click(R.id.places_home_tv);
        assertTrue(dialogShows(R.string.pay_coming_soon));
    }

    @Test
    public void safetyPurchaseFromRecoveryPageShowsComingSoonAndPaysCircle() throws Exception {
        tab(1);
        tab(4);
        click(R.id.safety_contacts_view);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.paid_recovery_try_btn_page));
        // The purchase is recorded before the try button is clicked; afterwards the coming-soon
        // dialog shows and no screen is started.
        BillingClient.recordTestPurchase("come.locator.week");
        ShadowDialog.getLatestDialog().findViewById(R.id.paid_recovery_try_btn_page).performClick();
        AppTestSupport.idle(100);
        assertTrue(dialogShows(R.string.pay_coming_soon));
        assertNull(next());
        tab(1);
        click(R.id.circle_friend_view);
        // After the purchase, the circle friend item shares instead of opening the pay screen.
        assertShared();
    }

    @Test
    public void profileEditsSavesNameAndOpensItsScreens() throws Exception {
        // Stored before the profile page opens, so the page loads it.
        AppPreferences.getInstance().put("username", "Ann");
        tab(5);
        EditText name = home.findViewById(R.id.profile_username_tv);
        TextView edit = home.findViewById(R.id.profile_edit_tv);
        InputMethodManager imm = (InputMethodManager) home.getSystemService(Context.INPUT_METHOD_SERVICE);
        assertEquals("Ann", name.getText().toString());
        click(R.id.profile_edit_tv);
        // The first click enters edit mode: the edit view is selected, the cursor shows and the
        // soft keyboard opens.
        assertTrue(edit.isSelected() && name.isCursorVisible() && shadowOf(imm).isSoftInputVisible());
        name.setText("Bob");
        click(R.id.profile_edit_tv);
        // The second click leaves edit mode and saves the text under the username key.
        assertFalse(edit.isSelected() || name.isCursorVisible() || shadowOf(imm).isSoftInputVisible());
        assertEquals("Bob", AppPreferences.getInstance().getString("username", null));

        click(R.id.profile_item1);
        assertEquals("com.ge81.openclient.business.activity.MainPayActivity", next());
        click(R.id.profile_item2);
        assertShared();
        click(R.id.profile_item3);
        assertProtocolOpened("1");
        click(R.id.profile_item4);
        assertProtocolOpened("2");
    }

    private void assertProtocolOpened(String type) {
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(UserProtocolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getStringExtra(UserProtocolActivity.TITLE_TYPE));
    }

    @Test
    public void userProtocolShowsPrivacyPolicyOrTermsFromAssets() {
        assertProtocol("1", "Privacy Policy");
        assertProtocol("2", "Terms of use");
    }

    private static void assertProtocol(String type, String title) {
        Intent intent = new Intent().putExtra(UserProtocolActivity.TITLE_TYPE, type);
        UserProtocolActivity screen = Robolectric.buildActivity(UserProtocolActivity.class, intent).setup().get();
        TextView content = screen.findViewById(R.id.activity_user_protocol_content);
        // Polls up to 50 times at 20 ms, one second of looper time, because the content text is
        // filled in later.
        for (int i = 0; i < 50 && content.getText().length() == 0; i++) {
            AppTestSupport.idle(20);
        }
        assertEquals(title, screen.getTitle());
        // The asset text starts with its own title line, which is checked together with the screen
        // title.
        assertTrue(content.getText().toString().startsWith(title + "\n"));
    }
}
