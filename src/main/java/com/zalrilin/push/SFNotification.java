/*
 * Posts one notification that opens an activity of this app when tapped and clears itself
 * afterwards.
 */
package com.zalrilin.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.pelmebex.sanguo.heiha.lib.R;

public class SFNotification {

	/**
	 * Posts a notification under the given id; tapping it opens the activity class packageName.
	 */
	public static void doNotify(Context context, String packageName, String ticker, String title, String text, int id) {
		Intent intent = new Intent();
		// packageName is used here as a full activity class name inside this app's own package.
		intent.setClassName(context, packageName);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker(ticker)
				.setContentTitle(title)
				.setContentText(text)
				.setContentIntent(pending)
				.setAutoCancel(true)
				.build();
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reusing an id replaces the notification posted earlier under it; the same id also serves
		// as the PendingIntent request code.
		manager.notify(id, notification);
	}
}
