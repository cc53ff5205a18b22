/*
 * Runs the home screen's map tab under Robolectric with the geocoder shadowed by Geo. Each test
 * fills Geo's static list before it simulates a location. setUp grants fine location and enables
 * the network provider before opening HomeActivity, so the tab can register for network updates
 * when it starts. locate feeds one fix and idles two seconds, after which the address card and the
 * map's recorded camera moves and markers are checked. Other tests drive the sliding panel, the
 * pay recovery dialog, tab switching and a timed dialog, rebuilding the screen where a result only
 * shows on a fresh create.
 */
package com.ge81.openclient.business.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.business.HomeActivity;
import com.ge81.openclient.business.pay.dialog.RotaryJoinDialog;
import com.ge81.openclient.prefs.AppPreferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MapFragmentTest.Geo.class)
public class MapFragmentTest {
    /** The geocoder answers what the run supplies. */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static, so the shadow that Robolectric creates and the test share one list. It outlives
         * each test, which is why setUp and locate clear it.
         */
        static final List<Address> found = new ArrayList<>();

        /**
         * Ignores the coordinates and the max count and returns the shared list itself, so an
         * empty list stands for no geocoder result.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            return found;
        }
    }

    /**
     * Destroyed in tearDown. Tests that destroy it early call open again so tearDown still has a
     * live controller.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        Geo.found.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Granted and enabled before open, so the screen starts with the permission and a live
        // network provider.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        open();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private void open() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private GoogleMap map() {
        // Fetches the GoogleMap through the map fragment's field chain so the tests can read what
        // the map recorded.
        return ((SupportMapFragment) home.getSupportFragmentManager().findFragmentById(R.id.mapview)).a.a.map;
    }

    /**
     * Joins the two card texts with a slash, for example France/Paris.
     */
    private String card() {
        return ((TextView) home.findViewById(R.id.tv_fragment_third_country)).getText() + "/"
                + ((TextView) home.findViewById(R.id.tv_fragment_third_province)).getText();
    }

    /**
     * A null country leaves the geocoder list empty, which is the no-result case. Otherwise one
     * US-locale address carries the country and locality.
     */
    private void locate(double latitude, double longitude, String country, String locality) {
        Geo.found.clear();
        if (country != null) {
            Address address = new Address(Locale.US);
            address.setCountryName(country);
            address.setLocality(locality);
            Geo.found.add(address);
        }
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Time and elapsed realtime are stamped with now, so the simulated fix is current rather
        // than empty-timed.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        // Two seconds of idle time let delayed work after the fix run before any assert.
        AppTestSupport.idle(2000);
    }

    private void click(int id) {
        home.findViewById(id).performClick();
        AppTestSupport.idle(0);
    }

    private String currentTab() {
        // mCurrentTag holds a dotted class name, and only the part after the last dot is kept, for
        // example CircleFragment. Without a dot, -1 + 1 = 0 keeps the whole tag.
        return home.mCurrentTag.substring(home.mCurrentTag.lastIndexOf('.') + 1);
    }

    @Test
    public void mapFollowsEachLocationWithCameraCardAndMarker() {
        GoogleMap map = map();
        assertTrue(map.f.myLocationEnabled);
        assertNotNull(map.f.myLocationButtonListener);
        assertNotNull(map.f.mapLoadedListener);
        locate(48.85, 2.35, "France", "Paris");
        assertEquals("France/Paris", card());
        locate(52.52, 13.40, "Germany", "Berlin");
        assertEquals("Germany/Berlin", card());
        // Two fixes give two camera moves. The second move is at latitude 52.52 and the second
        // marker sits at longitude 13.40, so each fix is followed in order.
        assertEquals(2, map.f.cameraMoves.size());
        assertEquals(52.52, map.f.cameraMoves.get(1).a, 0);
        assertEquals(13.40, map.markers.get(1).a.b, 0);
    }

    @Test
    public void noGeocoderResultShowsIndiaNewDelhiWithoutMarker() {
        locate(48.85, 2.35, "France", "Paris");
        locate(52.52, 13.40, null, null);
        // With an empty geocoder result the card falls back to India/New Delhi. The camera still
        // moves for the fix, but no marker is added, leaving only the one from Paris.
        assertEquals("India/New Delhi", card());
        assertEquals(2, map().f.cameraMoves.size());
        assertEquals(1, map().markers.size());
    }

    @Test
    public void tappingTheLocationLineRequestsNetworkUpdatesAgain() {
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        String network = LocationManager.NETWORK_PROVIDER;
        // Removes every network listener first, so the click below must register exactly one anew.
        for (LocationListener listener : shadowOf(manager).getLocationUpdateListeners(network)) {
            manager.removeUpdates(listener);
        }
        assertTrue(shadowOf(manager).getLocationUpdateListeners(network).isEmpty());
        click(R.id.fragment_third_location);
        assertEquals(1, shadowOf(manager).getLocationUpdateListeners(network).size());
        locate(48.85, 2.35, "France", "Paris");
        assertEquals("France/Paris", card());
    }

    @Test
    public void closingHomeStopsTheLocationUpdates() {
        LocationManager manager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // Destroying the screen must remove every network listener. Reopening afterwards gives
        // tearDown a live controller.
        assertFalse(shadowOf(manager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        controller.destroy();
        assertTrue(shadowOf(manager).getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
        open();
    }

    /**
     * Sets the target state, then steps 100 frames of 16 ms, about 1.6 s. computeScroll runs on
     * each frame so the panel's settle animation reaches its end.
     */
    private static void slide(SlidingUpPanelLayout panel, PanelState state) {
        panel.setPanelState(state);
        for (int i = 0; i < 100; i++) {
            AppTestSupport.idle(16);
            panel.computeScroll();
        }
    }

    @Test
    public void arrowFollowsPanelState() {
        SlidingUpPanelLayout panel = home.findViewById(R.id.ll_fragment_third_su);
        ImageView arrow = home.findViewById(R.id.iv_fragment_third_jiantou);
        slide(panel, PanelState.EXPANDED);
        // Expanded shows the down arrow and collapsed shows the up arrow, compared by the resource
        // the drawable was built from.
        assertEquals(R.mipmap.fragment_third_down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        slide(panel, PanelState.COLLAPSED);
        assertEquals(R.mipmap.fragment_third_up, shadowOf(arrow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void unpaidTryOffersRecoveryWhosePurchaseMakesTheMapShowBigAdd() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_third_try).getVisibility());
        // Recorded before the try tap, so the retry in the recovery dialog finds the purchase. The
        // idle of 1000 ms lets the payment flow complete.
        BillingClient.recordTestPurchase("come.locator.week");
        click(R.id.ll_fragment_third_try);
        ShadowDialog.getLatestDialog().findViewById(R.id.paid_recovery_try_btn_page).performClick();
        AppTestSupport.idle(1000);
        assertTrue(AppPreferences.getInstance().getBoolean("ispay"));
        // The screen is rebuilt so it reads ispay on create. It then shows the big add button and
        // hides the try button.
        controller.destroy();
        open();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_fragment_third_bigadd).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.ll_fragment_third_try).getVisibility());
    }

    @Test
    public void addAndBigAddSwitchHomeToCircle() {
        click(R.id.ll_fragment_third_add);
        assertEquals("CircleFragment", currentTab());
        // Back returns from the circle tab to the map tab before the big add path is tried.
        home.onBackPressed();
        assertEquals("MapFragment", currentTab());
        click(R.id.ll_fragment_third_bigadd);
        assertEquals("CircleFragment", currentTab());
    }

    @Test
    public void rotaryJoinAfterASecondOpensChallengeOnDismiss() {
        // The rotary join dialog is added under an empty tag one second after start: it is absent
        // at 900 ms and present at 1000 ms.
        AppTestSupport.idle(900);
        assertNull(home.getSupportFragmentManager().findFragmentByTag(""));
        AppTestSupport.idle(100);
        RotaryJoinDialog dialog = (RotaryJoinDialog) home.getSupportFragmentManager().findFragmentByTag("");
        // Closing the dialog must start the knowledge challenge screen.
        dialog.getDialog().findViewById(R.id.rotary_dlg_close).performClick();
        AppTestSupport.idle(0);
        assertEquals("com.ge81.openclient.business.knowledge.KnowledgeChallengeActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
