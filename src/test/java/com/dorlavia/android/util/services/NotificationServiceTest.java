/*
 * Creates NotificationService through Robolectric and checks that creation posts notification 0,
 * whose content intent starts a service, and that destroying the service cancels that
 * notification.
 */
package com.dorlavia.android.util.services;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

    @Test
    public void postsItsNotificationOnCreateAndCancelsItOnDestroy() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        ServiceController<NotificationService> service = Robolectric.buildService(NotificationService.class).create();
        assertNotNull(shadowOf(notifications).getNotification(0));
        // The content intent is a PendingIntent that targets a service rather than an activity.
        assertTrue(shadowOf(shadowOf(notifications).getNotification(0).contentIntent).isServiceIntent());

        service.destroy();
        // Notification 0 is gone after destroy.
        assertNull(shadowOf(notifications).getNotification(0));
    }
}
