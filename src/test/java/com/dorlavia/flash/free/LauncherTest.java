/*
 * Checks this launcher's top bar: a popup menu whose items open the settings, a web page or the
 * paid version's store page; a button that opens the other-apps screen; and the ad slot on the
 * settings screen. Menu taps go straight to the popup's item listener rather than through the
 * popup's views. The paid item is tapped only in the test that first registers an activity able to
 * open the store link, and the menu built without it lists only items 100 and 106.
 */
package com.dorlavia.flash.free;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.dorlavia.android.util.infosapps.InfosAppsActivity;
import com.dorlavia.android.util.moreapps.OtherAppsStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Set by start; a test that never calls start leaves it null, which pause checks for.
     */
    private ActivityController<Launcher> controller;

    private Launcher start() {
        controller = Robolectric.buildActivity(Launcher.class).setup();
        return controller.get();
    }

    /** Pausing dismisses the popup, as leaving the screen does. */
    @After
    public void pause() {
        if (controller != null) {
            controller.pause();
        }
    }

    private static ViewGroup bar(Launcher launcher) {
        // The bar is reached through the view with id 1234, which sits inside it.
        return (ViewGroup) launcher.findViewById(1234).getParent();
    }

    private static Menu popup(Launcher launcher) {
        // Child 0 of the bar opens the popup, and the menu read back is that of the latest popup
        // shown.
        bar(launcher).getChildAt(0).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    private static void tap(Launcher launcher, int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the item listener of the latest popup with the item of that id, so the popup must
        // already have been opened.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
    }

    @Test
    public void thePopupListsTheMenuItemsAndRoutesATap() {
        Launcher launcher = start();
        assertEquals("com.dorlavia.flash.free", launcher.getPackageName());

        Menu menu = popup(launcher);
        // With no store page resolvable, the menu has two items, 100 and 106, in that order.
        assertEquals(2, menu.size());
        assertEquals(100, menu.getItem(0).getItemId());
        assertEquals(106, menu.getItem(1).getItemId());

        // Item 100 starts Preferences, and item 106 opens a web address.
        tap(launcher, 100);
        assertEquals(Preferences.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        tap(launcher, 106);
        assertEquals("http://www.facebook.com/android.vendor.example", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void thePaidVersionIsOfferedWhenItsStorePageCanBeOpened() {
        // Registers an activity that resolves the paid version's store link, so the launcher can
        // offer item 104.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Page";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.dorlavia.flash")), store);
        Launcher launcher = start();

        popup(launcher);
        tap(launcher, 104);

        // Item 104 opens the store page of the paid package.
        assertEquals("market://details?id=com.dorlavia.flash", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void theOtherAppsButtonOpensTheOtherAppsScreen() throws Exception {
        // Serving starts before the launcher is built, and the test expects the other-apps list it
        // passes on to hold three entries.
        OtherAppsStandIn.serve();
        Launcher launcher = start();

        // Child 2 of the bar starts InfosAppsActivity with the list in a serializable extra named
        // apps.
        bar(launcher).getChildAt(2).performClick();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(InfosAppsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, ((java.util.List) started.getSerializableExtra("apps")).size());
    }

    @Test
    public void theSettingsScreenShowsItsAdSlot() {
        Preferences screen = Robolectric.setupActivity(Preferences.class);

        // The ad container is expected as the last child of the list view's parent, with a
        // TextView reading Ad as its first child.
        ViewGroup underTheList = (ViewGroup) screen.getListView().getParent();
        ViewGroup adContainer = (ViewGroup) underTheList.getChildAt(underTheList.getChildCount() - 1);
        assertEquals("Ad", ((TextView) adContainer.getChildAt(0)).getText().toString());
    }
}
