package com.dorlavia.android.util.moreapps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.dorlavia.android.util.Labels;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppListAdapterDownTest {

    @Test
    public void aServerThatIsDownShowsTheServerErrorDialog() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        OtherAppsStandIn.pointAt(closedPort);
        Activity activity = Robolectric.setupActivity(Activity.class);

        AppsDialogTest.showAndLoad(new AppsDialog(activity, "com.dorlavia.tazer.free"));

        assertEquals(Labels.get("error.connection.server"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
