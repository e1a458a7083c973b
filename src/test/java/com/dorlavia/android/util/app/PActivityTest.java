/*
 * Checks PActivity's options menu by feeding item ids straight to onOptionsItemSelected and
 * reading the next started intent from the shadow. One test follows several ids to the intents
 * they start and one id to openPreferences. The other starts the other-apps server and follows its
 * item into InfosAppsActivity, then one of that screen's rows to a store page.
 */
package com.dorlavia.android.util.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorlavia.android.util.infosapps.InfosAppsActivity;
import com.dorlavia.android.util.moreapps.OtherAppsStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
@Config(application = PApplication.class)
public class PActivityTest {

    public static class Screen extends PActivity {
        /**
         * Set by the overridden openPreferences, so the test can see that item handled without a
         * real preferences screen starting.
         */
        boolean preferencesOpened;

        @Override
        protected void openPreferences() {
            preferencesOpened = true;
        }
    }

    /**
     * A fresh resumed Screen for each test, since JUnit creates a new instance of the class for
     * each test method.
     */
    private final Screen screen = Robolectric.setupActivity(Screen.class);

    /**
     * Sends a menu item carrying only this id and returns the next intent the screen started, or
     * null if there is none; each call consumes that intent, so calls do not see each other's
     * intents.
     */
    private Intent select(int id) {
        screen.onOptionsItemSelected(new RoboMenuItem(id));
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void menuItemsReachTheirTargets() {
        // This id starts no intent here; the override only records the call.
        select(100);
        assertTrue(screen.preferencesOpened);

        // The share item wraps its send intent in a chooser, and the inner intent carries the
        // app's link as its text extra.
        Intent share = select(102);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://android.vendor.example/en/app/com.dorlavia.flash", shared.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://details?id=com.dorlavia.flash", select(104).getDataString());
        assertEquals("http://www.facebook.com/android.vendor.example", select(106).getDataString());
    }

    @Test
    public void otherAppsOpensTheOtherAppsScreenWhoseRowsOpenTheStorePage() throws Exception {
        // Started before the item is selected, so the other-apps request reaches a running server.
        OtherAppsStandIn.serve();

        Intent intent = select(101);
        assertEquals(InfosAppsActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is replayed into a new InfosAppsActivity to check the screen it
        // opens.
        InfosAppsActivity others = Robolectric.buildActivity(InfosAppsActivity.class, intent).setup().get();
        ListView rows = (ListView) ((ViewGroup) others.findViewById(android.R.id.content)).getChildAt(0);
        // The list holds three rows from the server; the first is Flash free, and tapping it opens
        // that app's store page.
        assertEquals(3, rows.getCount());
        assertEquals("Flash free", rows.getItemAtPosition(0).toString());
        rows.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.dorlavia.flash.free", shadowOf(others).getNextStartedActivity().getDataString());
    }
}
