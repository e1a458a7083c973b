/*
 * A sticky service that posts a status bar notification with id 0 when created, and cancels it
 * with a short toast when destroyed. Binding returns a LocalBinder, and tapping the notification
 * sends an intent back to this same service.
 */
package com.dorlavia.android.util.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

public class NotificationService extends Service {

	private NotificationManager notificationManager;

	private final LocalBinder binder = new LocalBinder();

	@Override
	public void onCreate() {
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Display a notification about us starting. We put an icon in the
		// status bar.
		showNotification();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("LocalService", "Received start id " + startId + ": " + intent);
		return START_STICKY; // run until explicitly stopped.
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		// This id must stay equal to the one passed to notify in showNotification, or the
		// notification is left in the status bar.
		notificationManager.cancel(0);

		// Tell the user we stopped.
		Toast.makeText(this, "toast", Toast.LENGTH_SHORT).show();
	}

	private void showNotification() {
		Notification notification = new Notification(
				android.R.drawable.status_bar_item_background, "notification", System.currentTimeMillis());

		notification.setLatestEventInfo(this, "title", "text",
				PendingIntent.getService(this, 0, new Intent(this, NotificationService.class), 0));

		notificationManager.notify(0, notification);
	}

}
