/*
 * Checks AppsDialog against the other-apps server: once loaded, the list names the other apps, and
 * tapping a row opens that app's store page. The two wait helpers are public and static so that
 * OtherAppsDownTest can reuse them.
 */
package com.dorlavia.android.util.moreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppsDialogTest {

    /** Shows the dialog and waits until its pending row has gone; returns the labels. */
    public static List<String> showAndLoad(AppsDialog dialog) throws InterruptedException {
        dialog.show();
        return waitForApps(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Waits until the shown dialog's pending row has gone; returns the labels. */
    public static List<String> waitForApps(AlertDialog dialog) throws InterruptedException {
        ListAdapter adapter = dialog.getListView().getAdapter();
        // A count of 1 means only the pending row is present; the loop sleeps 10 ms and runs the
        // main looper's pending tasks up to 500 times (about five seconds), then returns whatever
        // rows exist.
        for (int i = 0; i < 500 && adapter.getCount() == 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // String.valueOf turns a null item into the text null instead of throwing.
            labels.add(String.valueOf(adapter.getItem(i)));
        }
        return labels;
    }

    @Test
    public void listsTheOtherAppsAndOpensTheStorePageOfATappedOne() throws Exception {
        OtherAppsStandIn.serve();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The package passed as the current app; the expected labels do not include it.
        AppsDialog dialog = new AppsDialog(activity, "com.dorlavia.tazer.free");

        assertEquals(List.of("Flash", "Flash free", "Tazer"), showAndLoad(dialog));

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        // Position 2 is Tazer, the third label, so the started intent must open that app's store
        // page.
        shown.getListView().performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.dorlavia.tazer",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
