/*
 * Exercises the shared base activity and widget layer: AppBaseActivity's layout, status-bar and
 * toolbar helpers, the custom soft keyboard and what closes it, click throttling, the
 * AlertDialog2, ActionSheet and LoadingDialog fragments, Toaster, and the Permissions helpers
 * answered through BaseActivity. setUp builds a fully set-up AppBaseActivity and gives it a plain
 * TextView as content. Dialog tests find views through findInDialog, then idle after a click so
 * the fragment's removal completes before isAdded is checked.
 */
package com.ge81.openfoundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ge81.openclient.AppTestSupport;
import com.ge81.openclient.R;
import com.ge81.openclient.app.AppBaseActivity;
import com.ge81.openclient.app.Permissions;
import com.ge81.openfoundation.app.BaseActivity;
import com.ge81.openfoundation.widget.ActionSheet;
import com.ge81.openfoundation.widget.AlertDialog2;
import com.ge81.openfoundation.widget.LoadingDialog;
import com.ge81.openfoundation.widget.Toaster;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private AppBaseActivity activity;

    @Before
    public void setUp() {
        AppTestSupport.reset();
        // setup() runs the whole lifecycle up to a visible, resumed activity before the content
        // view is replaced.
        activity = Robolectric.buildActivity(AppBaseActivity.class).setup().get();
        activity.setContentView(new TextView(activity));
    }

    /**
     * Searches every added fragment's view and skips fragments that have no view yet. Returns the
     * first match, or null if no fragment holds the id.
     */
    private View findInDialog(int id) {
        for (android.support.v4.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View view = fragment.getView() == null ? null : fragment.getView().findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void baseLayoutHoldsContentToolbarAndStatusBarColour() {
        FrameLayout container = activity.findViewById(R.id.activity_fragment_container);
        // The single child is the TextView set as content in setUp.
        assertEquals(1, container.getChildCount());
        // The light-status-bar flag is expected to follow the colour: set for white, cleared again
        // for black.
        activity.setStatusBarColor(Color.WHITE);
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        activity.setStatusBarColor(Color.BLACK);
        assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Hiding is expected to collapse the toolbar's height to 0 rather than remove it; showing
        // restores a positive height.
        activity.showToolbar(false);
        assertEquals(0, activity.getToolbar().getLayoutParams().height);
        activity.showToolbar(true);
        assertTrue(activity.getToolbar().getLayoutParams().height > 0);
    }

    @Test
    public void customKeyboardShowsAndBackHidesIt() {
        activity.showCustomSoftKeyboard(new View(activity), 200);
        assertTrue(activity.isCustomSoftKeyboardShown());
        // Back is expected to be used up by closing the keyboard, so the activity does not finish.
        activity.onBackPressed();
        assertFalse(activity.isCustomSoftKeyboardShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void systemKeyboardInsetsCloseTheCustomKeyboard() {
        activity.showCustomSoftKeyboard(new View(activity), 200);
        // An IME inset of 300 at the bottom, dispatched on the root view, plays the system
        // keyboard appearing. The custom keyboard is expected to close in response.
        WindowInsets ime = new WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), Insets.of(0, 0, 0, 300)).build();
        activity.findViewById(R.id.activity_root_view).dispatchApplyWindowInsets(ime);
        assertFalse(activity.isCustomSoftKeyboardShown());
    }

    @Test
    public void fastRepeatedClickIsFiltered() {
        View view = new View(activity);
        // On one view, the first call returns false and an immediate second returns true. Passing
        // 0 as the second argument lets a third call through.
        assertFalse(BaseActivity.isFastMultiClick(view));
        assertTrue(BaseActivity.isFastMultiClick(view));
        assertFalse(BaseActivity.isFastMultiClick(view, 0));
    }

    @Test
    public void alertDialogReportsItsButtonAndCloses() {
        final List<Integer> clicks = new ArrayList<>();
        AlertDialog2 dialog = new AlertDialog2().setTitle("T").setMessage("M").setYesNoButtons();
        dialog.setOnButtonClickListener(which -> clicks.add(which));
        dialog.show("");
        assertEquals("T", ((TextView) findInDialog(R.id.alert_dialog_content_title)).getText().toString());
        // The yes click should reach the listener as BUTTON_YES; after the idle, the dialog is no
        // longer added.
        findInDialog(R.id.alert_dialog_button_yes).performClick();
        AppTestSupport.idle(0);
        assertEquals(AlertDialog2.BUTTON_YES, (int) clicks.get(0));
        assertFalse(dialog.isAdded());
    }

    @Test
    public void actionSheetListsItemsAndCancelCloses() {
        ActionSheet sheet = new ActionSheet();
        sheet.setItems("one", "two", "three");
        sheet.show(activity.getSupportFragmentManager(), "");
        AppTestSupport.idle(0);
        TextView cancel = (TextView) sheet.getView().findViewById(R.id.action_sheet_item_cancel);
        // The second item is expected at child index 3 of the sheet's root, so adding or
        // reordering views ahead of the items changes this index.
        assertEquals("two", ((TextView) ((android.view.ViewGroup) sheet.getView()).getChildAt(3)).getText().toString());
        cancel.performClick();
        AppTestSupport.idle(0);
        assertFalse(sheet.isAdded());
    }

    @Test
    public void actionSheetItemTellsTheListenerAndCloses() {
        final List<String> told = new ArrayList<>();
        ActionSheet sheet = new ActionSheet().setItems("one");
        sheet.setListener(() -> told.add("confirm"));
        sheet.show(activity.getSupportFragmentManager(), "");
        AppTestSupport.idle(0);
        // A single item with a no-argument listener: one click is expected to call it once and
        // close the sheet.
        sheet.getView().findViewById(R.id.action_sheet_item_one).performClick();
        AppTestSupport.idle(0);
        assertEquals(1, told.size());
        assertFalse(sheet.isAdded());
    }

    @Test
    public void loadingDialogAndToaster() {
        LoadingDialog loading = new LoadingDialog();
        // Dismissing before any show, and showing twice in a row, must not throw; the dialog still
        // ends up added once.
        loading.dismiss();
        loading.show();
        loading.show("");
        assertTrue(loading.isAdded());
        loading.dismiss();
        AppTestSupport.idle(0);
        assertFalse(loading.isAdded());
        // Toaster is expected to go through the platform Toast, which is why ShadowToast sees the
        // text.
        Toaster.show("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fineLocationRequestsInARowEachGetTheAnswer() {
        final List<Boolean> results = new ArrayList<>();
        // Two requests are made before any answer arrives. The one result delivered below is
        // expected to answer both callbacks with true.
        Permissions.requestFineLocation(results::add);
        Permissions.requestFineLocation(results::add);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);
        // Granted in the shadow application as well as in the result array, so any later
        // permission check agrees with the result.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_CODE_PERMISSIONS_REQUEST, asked,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(java.util.Arrays.asList(true, true), results);
    }

    @Test
    public void deniedPhoneStateOpensSettingsDialogWhoseButtonOpensAppSettings() {
        final List<Boolean> results = new ArrayList<>();
        Permissions.requestPhoneState(results::add);
        // A denial is expected to give the callback false and, after idling, a dialog offering the
        // settings.
        activity.onRequestPermissionsResult(BaseActivity.REQUEST_CODE_PERMISSIONS_REQUEST,
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(false, results.get(0));
        AppTestSupport.idle(0);
        Button settings = null;
        android.view.ViewGroup buttons = (android.view.ViewGroup) findInDialog(R.id.base_dialog_buttons);
        // The settings button is expected at index 1 among the dialog's buttons.
        settings = (Button) buttons.getChildAt(1);
        assertEquals(activity.getString(R.string.settings), settings.getText().toString());
        settings.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Clicking it should open this package's app-details settings page, identified by a
        // "package:" data URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        assertEquals("package:" + activity.getPackageName(), intent.getDataString());
    }
}
