/*
 * Receives the alarm broadcasts that NotificationManagerUtil schedules and posts the notification
 * carried in the Intent. If that notification points to a small icon resource other than the
 * current one, it is rebuilt first. After posting, it marks the matching EventReminderHistory row
 * as fired. It then asks NotificationManagerUtil to schedule the event's next future reminder,
 * which keeps the one-alarm-per-event chain going.
 */
package garsatra.de.src.legacy.util.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import co.garsatra.track.extension.EmojiExtensionsKt;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.EventReminderHistory;
import garsatra.de.src.legacy.util.DatabaseUtil;

public class NotificationPublisher extends BroadcastReceiver {

	public static String BUNDLE_KEY_NOTIFICATION = "notification";
	public static String BUNDLE_KEY_NOTIFICATION_ID = "notificationId";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = intent.getParcelableExtra(BUNDLE_KEY_NOTIFICATION);
		// A missing id defaults to 0, and missing minutes default to 0.
		int notificationId = intent.getIntExtra(BUNDLE_KEY_NOTIFICATION_ID, 0);
		String eventId = intent.getStringExtra("eventId");
		long eventReminderMinutesBefore = intent.getLongExtra("eventReminderMinutesBefore", 0);

		Log.e("Notifications", "Firing local reminder notification with id [" + notificationId + "], " +
				"icon resId [" + notification.icon + "] curr icon resId [" + R.drawable.ic_push_notification + "]");
		// Resource ids are compared numerically against the current build's icon id.
		if (notification.icon != R.drawable.ic_push_notification) {
			// pending reminder notifications referencing an outdated icon must be recreated
			// to use the current icon
			Log.e("Notifications", "Local reminder notification with id [" + notificationId + "] is referencing " +
					"an icon resId recreating the notification to use the new icon resId");
			String contentMessage = "";
			// Notification.extras only exists from API 19, so on older versions the text stays
			// empty and is regenerated below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				contentMessage = notification.extras.getString(Notification.EXTRA_TEXT);
			}
			String contentTitle = context.getResources().getString(R.string.text_title_int_notification);
			// Rebuilds the message from the stored event when there is no text. If the event is
			// gone, the message stays empty.
			if (TextUtils.isEmpty(contentMessage)) {
				Event event = DatabaseUtil.getEvent(eventId);
				if (event != null) {
					contentMessage = NotificationManagerUtil.getEventReminderMessage(context,
							new EventReminder(eventId, eventReminderMinutesBefore), event);
					if (event.getType() == Event.EVENT_TYPE_CELEBRATION) {
						contentTitle = context.getResources()
								.getString(R.string.celebration_notification_title, EmojiExtensionsKt.getStringEmoji(0x1F389));
					}
				}
			}
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "1490")
					.setContentTitle(contentTitle)
					.setContentText(contentMessage)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(contentMessage))
					.setAutoCancel(true)
					.setGroup(NotificationManagerUtil.NOTIFICATION_EVENT_REMINDERS_GROUP)
					.setGroupSummary(true)
					.setShowWhen(true)
					.setWhen(System.currentTimeMillis())
					.setSmallIcon(R.drawable.ic_push_notification)
					.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
					.setVibrate(new long[]{1000, 1000, 0, 0, 0});
			// Keeps the original tap action, so the rebuilt notification still opens the same
			// screen.
			builder.setContentIntent(notification.contentIntent);
			notification = builder.build();
			Log.e("Notifications", "Firing altered local reminder notification with id [" + notificationId + "], " +
					"icon resId [" + notification.icon + "] and content msg [" + contentMessage + "]");
			// The exception is only created to be logged, never thrown.
			RemoteException exception = new RemoteException("Reminder notification was referencing an " +
					"incorrect icon resId, re-creating notification with id [" + notificationId + "]");
			Log.e("NotificationPublisher", String.valueOf(exception));
		}
		// The id is the parsed event id, so a newer reminder for the same event replaces the one
		// on screen.
		notificationManager.notify(notificationId, notification);

		// Looks up the row recorded when this reminder was scheduled. The history id is built from
		// the event id and minutes before.
		EventReminderHistory reminderHistory = DatabaseUtil.getEventReminderHistory(
				EventReminderHistory.generateEventReminderHistoryId(eventId, eventReminderMinutesBefore));
		if (reminderHistory != null) {
			reminderHistory.setHasFired(true);
			reminderHistory.update(reminderHistory);
		}

		if (eventId != null) {
			Event event = DatabaseUtil.getEvent(eventId);
			if (event != null) {
				// The reminder that just fired is now in the past and gets skipped, so the next
				// future reminder is the one scheduled.
				NotificationManagerUtil.createNotification(event, true);
			} else {
				Log.e("Notifications", "Could not find the event with id ["
						+ eventId + "] it is not necessary to schedule the next reminder notification for this event");
			}
		} else {
			Log.e("Notifications", "Could not find the event id data"
					+ ", it is not necessary to schedule the next reminder notification for this event");
		}
	}
}
