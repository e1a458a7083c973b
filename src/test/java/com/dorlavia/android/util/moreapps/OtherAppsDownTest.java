/*
 * Points the other-apps setting at a port where nothing listens and checks that both entry points
 * fail. The apps dialog ends on the server error dialog, and InfosAppsActivity.launchIfAvailable
 * returns false without starting anything.
 */
package com.dorlavia.android.util.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dorlavia.android.util.Labels;
import com.dorlavia.android.util.infosapps.InfosAppsActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The other-apps server is down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtherAppsDownTest {

    private Activity activity;

    @Before
    public void pointAtAClosedPort() throws Exception {
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // nothing listening on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            // Written before the first other-apps call of this test JVM, as OtherAppsStandIn
            // requires.
            OtherAppsStandIn.pointAt(socket.getLocalPort());
        }
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void theMoreAppsDialogShowsTheServerErrorDialog() throws Exception {
        // The returned labels are not checked; the helper only waits until the pending row is
        // gone, after which the latest alert dialog is expected to be the error dialog.
        AppsDialogTest.showAndLoad(new AppsDialog(activity, "com.dorlavia.tazer.free"));

        assertEquals(Labels.get("error.connection.server"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theOtherAppsScreenIsNotStarted() {
        assertFalse(InfosAppsActivity.launchIfAvailable(activity));
        // No intent is queued, so nothing was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
