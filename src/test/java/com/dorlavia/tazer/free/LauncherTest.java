/*
 * Runs this package's Launcher with the other-apps server running, and checks its BorderLayout
 * screen, the more-apps and paid-version items in its popup, and the settings reset. Every test
 * calls start, so the pause run after each test can use controller without a null check. tap
 * clicks the view with id 1234 to open the popup before tapping an item, so each call works on a
 * freshly shown popup.
 */
package com.dorlavia.tazer.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.moreapps.AppsDialogTest;
import com.dorlavia.android.util.moreapps.OtherAppsStandIn;
import com.dorlavia.android.util.widget.BorderLayout;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    private ActivityController<Launcher> controller;

    private Launcher start() throws Exception {
        // Serving starts before the activity is built, and the more-apps test expects three apps
        // from it.
        OtherAppsStandIn.serve();
        controller = Robolectric.buildActivity(Launcher.class).setup();
        return controller.get();
    }

    /** Pausing dismisses the popup, as leaving the screen does. */
    @After
    public void pause() {
        controller.pause();
    }

    /** Opens the top bar's popup and taps the item with the given id. */
    private static Menu tap(Launcher launcher, int id) {
        // An id of 0 only opens the popup and returns its menu for inspection.
        launcher.findViewById(1234).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        if (id != 0) {
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        }
        return popup.getMenu();
    }

    @Test
    public void showsItsTopBarAndTheBannerAndItsPopupOffersMoreAppsAndThePaidVersion() throws Exception {
        Launcher launcher = start();
        assertEquals("com.dorlavia.tazer.free", launcher.getPackageName());
        BorderLayout layout = (BorderLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup top = (ViewGroup) layout.getChildAt(0);
        ViewGroup bottom = (ViewGroup) layout.getChildAt(2);
        // The bar, the parent of the view with id 1234, is the first child of the layout's child
        // 0, and child 2 holds the Ad banner.
        assertEquals(launcher.findViewById(1234).getParent(), top.getChildAt(0));
        assertEquals("Ad", ((TextView) bottom.getChildAt(0)).getText().toString());

        Menu popup = tap(launcher, 0);
        // Item 11111 carries the more.apps label and item 2 the paid.version label, both looked up
        // through Labels.
        assertEquals(Labels.get("more.apps"), popup.findItem(11111).getTitle().toString());
        assertEquals(Labels.get("paid.version"), popup.findItem(2).getTitle().toString());
    }

    @Test
    public void moreAppsShowsTheOtherAppsFromTheServer() throws Exception {
        Launcher launcher = start();

        tap(launcher, 11111);
        // Tapping 11111 shows an alert titled with the other.apps label.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Labels.get("other.apps"), shadowOf(dialog).getTitle().toString());
        // waitForApps is expected to return the labels the dialog lists, three of them in a fixed
        // order.
        List<String> labels = AppsDialogTest.waitForApps(dialog);
        assertEquals(List.of("Flash", "Flash free", "Tazer"), labels);
    }

    @Test
    public void buyProOpensThePaidStorePage() throws Exception {
        Launcher launcher = start();

        // No store activity is registered here, yet item 2 is present and opens the store page of
        // the paid package.
        tap(launcher, 2);

        assertEquals("market://details?id=com.dorlavia.tazer", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSettingsOpenFromTheTopBarAndResetClearsThem() throws Exception {
        Launcher launcher = start();
        tap(launcher, 100);
        // The intent the launcher started is used to build the Preferences screen.
        Intent settings = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());

        Preferences screen = Robolectric.buildActivity(Preferences.class, settings).setup().get();
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(screen);
        // The stored volume gives the reset a value to remove; the first entry on this screen asks
        // for confirmation before it clears.
        stored.edit().putInt("volume", 3).commit();
        screen.getPreferenceScreen().getPreference(0).performClick(screen.getPreferenceScreen());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the confirmed reset run before the key is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(stored.contains("volume"));
    }
}
