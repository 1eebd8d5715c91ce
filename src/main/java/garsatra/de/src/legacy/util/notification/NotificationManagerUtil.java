/*
 * Schedules, checks and cancels one alarm-driven reminder notification per event, and builds the
 * reminder's text and tap action. Each event's reminders share one broadcast PendingIntent keyed
 * by the event id parsed as an int. So createNotification schedules only the nearest future
 * reminder, and NotificationPublisher calls it again after each one fires to move on to the next.
 * Every scheduled reminder is recorded as an EventReminderHistory row keyed by event id and
 * minutes before. The cancel paths delete those rows.
 */
package garsatra.de.src.legacy.util.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.RingtoneManager;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import co.garsatra.track.extension.EmojiExtensionsKt;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.EventReminderHistory;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class NotificationManagerUtil {

	/**
	 * Group key for reminder notifications, also used by NotificationPublisher when it rebuilds a
	 * notification.
	 */
	public static final String NOTIFICATION_EVENT_REMINDERS_GROUP = "EventRemindersGroup";

	/**
	 * Returns false once any still-future reminder has no matching broadcast PendingIntent.
	 * Otherwise it returns true, including when every reminder is already past and none is
	 * checked. Android ignores extras when matching PendingIntents, so each check looks for the
	 * same per-event broadcast.
	 */
	public static boolean hasScheduledReminder(Event event) {
		try {

			int notificationId = Integer.parseInt(event.getEventId());

			List<EventReminder> eventReminders = event.getOrderedReminders();
			for (int i = 0; i < eventReminders.size(); i++) {
				EventReminder eventReminder = eventReminders.get(i);
				// A null result means the reminder time is not in the future, so there is nothing
				// to look for.
				Notification notification = getEventReminderNotification(event, eventReminder);
				if (notification != null) {
					Context context = App.getInstance().getApplicationContext();
					Intent notificationIntent = new Intent(context, NotificationPublisher.class);
					notificationIntent.putExtra(NotificationPublisher.BUNDLE_KEY_NOTIFICATION_ID, notificationId);
					notificationIntent.putExtra(NotificationPublisher.BUNDLE_KEY_NOTIFICATION, notification);
					notificationIntent.putExtra("eventId", event.getEventId());
					notificationIntent.putExtra("eventReminderMinutesBefore", eventReminder.getMinutesBefore());

					// FLAG_NO_CREATE only looks up an existing PendingIntent and returns null
					// instead of creating one.
					PendingIntent oldExistingIntent = PendingIntent.getBroadcast(context,
							notificationId, notificationIntent, PendingIntent.FLAG_NO_CREATE);
					if (oldExistingIntent == null) {
						// no pending notification found for this event
						return false;
					}

				}
			}

			return true;

		} catch (NumberFormatException e) {
			// A non-numeric event id can never have had an alarm scheduled, so it is reported as
			// true, meaning nothing needs scheduling.
			Log.e("NotificationManagerUtil", String.valueOf(e));
			return true;
		}
	}

	public static void createNotification(Event event) {
		createNotification(event, false);
	}

	/**
	 * Walks the reminders in order and schedules the first one whose time is still ahead. hasFired
	 * is true when called from updateNotification or NotificationPublisher. In that case any
	 * existing alarm for the event is cleared before the new one is set.
	 */
	public static void createNotification(Event event, boolean hasFired) {
		boolean success = false;
		List<EventReminder> eventReminders = event.getOrderedReminders();
		// With no reminders the loop below does nothing, so this is the only step taken.
		if (eventReminders.size() <= 0) {
			// cancel any notifications that may have existed
			deleteNotification(event);
		}
		for (int i = 0; i < eventReminders.size(); i++) {
			EventReminder eventReminder = eventReminders.get(i);
			// Trigger time in epoch milliseconds. For example, a 30-minute reminder on an event
			// starting at T fires at T − 1,800,000. A negative minutesBefore, such as −600, lands
			// after the start.
			long mCalculateTime = event.getStartDate().getTime() - eventReminder.getMinutesBefore() * 60000;
			Notification notification = getEventReminderNotification(event, eventReminder);
			// Past reminders are skipped, so after one fires the next call moves on to the
			// following reminder.
			if (notification == null) {
				continue;
			}
			try {

				int notificationId = Integer.parseInt(event.getEventId());

				Context context = App.getInstance().getApplicationContext();
				Intent notificationIntent = new Intent(context, NotificationPublisher.class);
				notificationIntent.putExtra(NotificationPublisher.BUNDLE_KEY_NOTIFICATION_ID, notificationId);
				notificationIntent.putExtra(NotificationPublisher.BUNDLE_KEY_NOTIFICATION, notification);
				notificationIntent.putExtra("eventId", event.getEventId());
				notificationIntent.putExtra("eventReminderMinutesBefore", eventReminder.getMinutesBefore());

				// does notification already exist for an event that needs updated?
				if (hasFired) {
					// Looks up the alarm before it is replaced below, so its history row can be
					// removed.
					PendingIntent oldExistingIntent = PendingIntent.getBroadcast(context,
							notificationId, notificationIntent, PendingIntent.FLAG_NO_CREATE);
					if (oldExistingIntent == null) {
						// No pending alarm exists for the event, so only this reminder's history
						// row is dropped.
						DatabaseUtil.deleteEventReminderHistory(event.getEventId(), eventReminder.getMinutesBefore());
					} else {
						// Cancels both the alarm and the PendingIntent, and deletes this
						// reminder's history row.
						cancelReminderNotification(event, eventReminder, context, oldExistingIntent);
					}
				}

				try {

					// The same request code and Intent always resolve to the event's one
					// PendingIntent. FLAG_UPDATE_CURRENT replaces its extras with this reminder's
					// notification and minutes.
					PendingIntent newOrUpdatedIntent = PendingIntent.getBroadcast(context, notificationId,
							notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
					AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

					// From API 23, setAndAllowWhileIdle lets the RTC_WAKEUP alarm fire even while
					// the device is idling in Doze. Older versions fall back to set.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, mCalculateTime, newOrUpdatedIntent);
					} else {
						alarmManager.set(AlarmManager.RTC_WAKEUP, mCalculateTime, newOrUpdatedIntent);
					}
					// Records the scheduled reminder. NotificationPublisher later marks this row
					// as fired.
					new EventReminderHistory(event.getEventId(), eventReminder.getMinutesBefore()).save();
					success = true;
				} catch (Throwable t) {
					Log.e("NotificationManagerUtil", String.valueOf(t));
				}
			} catch (NumberFormatException e) {
				Log.e("NotificationManagerUtil", String.valueOf(e));
			}

			// ensure we schedule only the closest reminder notification!
			if (success) {
				// Only one alarm can exist per event, so scheduling stops after the first reminder
				// that succeeds.
				break;
			}
		}
	}

	/**
	 * Reschedules with hasFired set, so the existing alarm is cancelled before the next one is
	 * set.
	 */
	public static void updateNotification(Event event) {
		NotificationManagerUtil.createNotification(event, true);
	}

	/**
	 * Cancels the event's alarm if there is one. The event's history rows are deleted either way.
	 */
	public static void deleteNotification(Event event) {
		try {

			int notificationId = Integer.parseInt(event.getEventId());

			Context context = App.getInstance().getApplicationContext();
			Intent notificationIntent = new Intent(context, NotificationPublisher.class);
			// A bare Intent is enough here, because extras play no part in PendingIntent matching.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(context, notificationId,
					notificationIntent, PendingIntent.FLAG_NO_CREATE);
			cancelReminderNotification(event, context, pendingIntent);

		} catch (NumberFormatException e) {
			Log.e("NotificationManagerUtil", String.valueOf(e));
		}
	}

	/**
	 * Builds the reminder notification, or returns null when the trigger time is not after now or
	 * the event id is not numeric.
	 */
	private static Notification getEventReminderNotification(Event event, EventReminder eventReminder) {
		long mCalculateTime = event.getStartDate().getTime() - eventReminder.getMinutesBefore() * 60000;
		if (mCalculateTime > new Date().getTime()) {
			try {

				int notificationId = Integer.parseInt(event.getEventId());

				Context context = App.getInstance().getApplicationContext();
				Resources resources = context.getResources();

				String contentMessage = getEventReminderMessage(context, eventReminder, event);
				String contentTitle = resources.getString(R.string.text_title_int_notification);
				if (event.getType() == Event.EVENT_TYPE_CELEBRATION) {
					contentTitle = context.getResources()
							.getString(R.string.celebration_notification_title, EmojiExtensionsKt.getStringEmoji(0x1F389));
				}
				// Marked as a group summary, and setWhen shows the scheduled reminder time rather
				// than the time the notification was built.
				NotificationCompat.Builder notification = new NotificationCompat.Builder(context, "1490")
						.setContentTitle(contentTitle)
						.setContentText(contentMessage)
						.setStyle(new NotificationCompat.BigTextStyle().bigText(contentMessage))
						.setAutoCancel(true)
						.setGroup(NOTIFICATION_EVENT_REMINDERS_GROUP)
						.setGroupSummary(true)
						.setShowWhen(true)
						.setWhen(mCalculateTime)
						.setSmallIcon(R.drawable.ic_push_notification)
						.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
						.setVibrate(new long[]{1000, 1000, 0, 0, 0});

				// Without a logged-in user, tapping the notification opens WelcomeActivity with no
				// event data. Otherwise it opens the event or celebration details, carrying the
				// parcelled event.
				Intent notificationIntent = new Intent(context, WelcomeActivity.class);
				if (DataManager.getInstance().getUser() != null) {
					notificationIntent = new Intent(context, EventDetailActivity.class);
					if (event.getType() == Event.EVENT_TYPE_CELEBRATION) {
						notificationIntent = new Intent(context, CelebrationDetailsActivity.class);
					}
					notificationIntent.putExtra("event", Parcels.wrap(event));
					notificationIntent.putExtra("eventId", event.getEventId());
				}

				notificationIntent.putExtra("fromNotification", true);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-activity
				// context. CLEAR_TASK replaces whatever task was already open.
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				// The request code is the event id, so later builds for the same event overwrite
				// this activity PendingIntent's extras.
				PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setContentIntent(contentIntent);

				return notification.build();
			} catch (NumberFormatException e) {
				Log.e("NotificationManagerUtil", String.valueOf(e));
				return null;
			}
		}
		return null;
	}

	/**
	 * Maps minutesBefore to a phrase resource, then fills one of several message templates. The
	 * template is chosen by celebration type, then personal versus group, then "now", all-day or
	 * timed. For example, 1440 on a timed personal event gives the title, the text_24x60m phrase
	 * and the formatted start time.
	 */
	public static String getEventReminderMessage(Context context, EventReminder eventReminder, Event event) {
		String extraReminderData = "";
		String celebrationReminderData = "";
		int timeStringResId;
		if (eventReminder.getMinutesBefore() == 5) {
			timeStringResId = R.string.notification_5_min;
		} else if (eventReminder.getMinutesBefore() == 10) {
			timeStringResId = R.string.notification_10_min;
		} else if (eventReminder.getMinutesBefore() == 15) {
			timeStringResId = R.string.text_15m_int_notification;
		} else if (eventReminder.getMinutesBefore() == 30) {
			timeStringResId = R.string.notification_30_min;
		} else if (eventReminder.getMinutesBefore() == 60) { // 1h
			timeStringResId = R.string.text_60m_int_notification;
		} else if (eventReminder.getMinutesBefore() == 60 + 60 + 1) { // 2h + 1
			timeStringResId = R.string.notification_2_h;
		} else if (eventReminder.getMinutesBefore() == 3 * 60) { // 3h
			timeStringResId = R.string.text_3x60m_int_notification;
		} else if (eventReminder.getMinutesBefore() == 24 * 60) { // 1d
			timeStringResId = R.string.text_24x60m_int_notification;
		} else if (eventReminder.getMinutesBefore() == 24 * 60 + 24 * 60) {
			timeStringResId = R.string.notification_2_d;
		} else if (eventReminder.getMinutesBefore() == 7 * 24 * 60) {
			timeStringResId = R.string.text_24x7_int_notification;
		} else if (eventReminder.getMinutesBefore() == -10 * 60) { // 10AM event day*
			extraReminderData = context.getString(R.string.text_today);
			timeStringResId = R.string.text_all_day_reminder_event_day_10;
		} else if (eventReminder.getMinutesBefore() == 8 * 60) { // 4PM day before*
			extraReminderData = context.getString(R.string.text_tomorrow);
			timeStringResId = R.string.text_all_day_reminder_one_day_16;
		} else if (eventReminder.getMinutesBefore() == 2 * 60) { // 10PM day before*
			if (event.isAllDay()) {
				extraReminderData = context.getString(R.string.text_tomorrow);
				timeStringResId = R.string.text_all_day_reminder_one_day_22;
			} else {
				timeStringResId = R.string.notification_2_h;
			}
		} else if (eventReminder.getMinutesBefore() == 16 * 60 * 2) { // 4PM two days before*
			extraReminderData = context.getString(R.string.text_in_two_days);
			timeStringResId = R.string.text_all_day_reminder_two_days_16;
		} else if (eventReminder.getMinutesBefore() == 6 * 24 * 60 + 14 * 60) { // 10AM week before*
			extraReminderData = context.getString(R.string.text_in_one_week);
			timeStringResId = R.string.text_all_day_reminder_one_wk_10;
		} else if (eventReminder.getMinutesBefore() == -8 * 60) { // 8AM birthday day*
			celebrationReminderData = context.getString(R.string.text_today);
			timeStringResId = R.string.text_birthday_reminder_event_day_8;
		} else if (eventReminder.getMinutesBefore() == 16 * 60) { // 8AM the day before birthday*
			celebrationReminderData = context.getString(R.string.text_tomorrow);
			timeStringResId = R.string.text_birthday_reminder_one_day_8;
		} else if (eventReminder.getMinutesBefore() == 16 * 60 + 24 * 60) { // 8AM two days before birthday*
			celebrationReminderData = context.getString(R.string.text_in_two_days);
			timeStringResId = R.string.text_birthday_reminder_two_days_8;
		} else if (eventReminder.getMinutesBefore() == 16 * 60 * 10) { // 8AM week before birthday*
			celebrationReminderData = context.getString(R.string.text_in_one_week);
			timeStringResId = R.string.text_birthday_reminder_one_wk_8;
		} else {
			// Any unlisted value falls through to the "now" phrase. This also picks the short
			// "now" template below instead of the timed one.
			timeStringResId = R.string.text_now_int_notification;
		}
		Resources resources = context.getResources();
		String contentMessage;
		// Celebrations only use celebrationReminderData, while all-day templates only use
		// extraReminderData.
		if (event.getType() == Event.EVENT_TYPE_CELEBRATION) {
			contentMessage = resources.getString(R.string.celebration_notification_message,
					EventUtil.getCelebrationTitle(event), celebrationReminderData);
		} else if (event.getGroup() == null) {// personal event!
			if (timeStringResId == R.string.text_now_int_notification) {
				contentMessage = resources.getString(R.string.text_personal_now_int_notification,
						event.getTitle());
			} else {
				if (EventUtil.isAllDay(event)) {
					contentMessage = resources.getString(R.string.text_personal_all_day_int_notification,
							event.getTitle(), extraReminderData);
				} else {
					Date startDate = event.getStartDate();
					contentMessage = resources.getString(R.string.text_personal_int_notification, event.getTitle(),
							resources.getString(timeStringResId), DateFormatUtil.getTimeString(startDate));
				}
			}
		} else {// group event!
			LoopingGroup group = event.getGroup();
			if (timeStringResId == R.string.text_now_int_notification) {
				contentMessage = resources.getString(R.string.text_group_now_int_notification, event.getTitle(),
						group.getName());
			} else {
				if (EventUtil.isAllDay(event)) {
					contentMessage = resources.getString(R.string.text_group_all_day_int_notification, event.getTitle(),
							group.getName(), extraReminderData);
				} else {
					Date startDate = event.getStartDate();
					contentMessage = resources.getString(R.string.text_group_int_notification, event.getTitle(),
							group.getName(), resources.getString(timeStringResId), DateFormatUtil.getTimeString(startDate));
				}
			}
		}
		return contentMessage;
	}

	/**
	 * Runs at most once every six hours (21,600,000 ms), tracked through a timestamp in
	 * SharedPrefUtil.
	 */
	public static void logEventReminderHistory() {
		long mLastExecutedTime = SharedPrefUtil.getLastReminderHistoryLogTime();
		if (System.currentTimeMillis() - mLastExecutedTime >= 21600000/* 6h */) {
			List<EventReminderHistory> unFiredReminderList = EventReminderHistory.listAll(EventReminderHistory.class);

			if (unFiredReminderList != null && unFiredReminderList.size() > 0) {
				// Keyed by event id, so each event appears only once in the log pass.
				Map<String, Event> eventsMap = new HashMap<>();
				for (EventReminderHistory reminderHistory : unFiredReminderList) {
					Event event = DatabaseUtil.getEvent(reminderHistory.getEventId());
					if (event != null && eventsMap.get(event) == null) {
						eventsMap.put(event.getEventId(), event);
					}
				}
				Log.e("Notifications", "======== Event Reminder History on [" + new Date() + "] ========");
				for (Event event : eventsMap.values()) {
					List<EventReminderHistory> eventReminderHistories = DatabaseUtil.getEventReminderHistoryList(event.getEventId());
					for (EventReminderHistory reminderHistory : eventReminderHistories) {
					}
				}
			}

			// The timestamp is updated even when there were no history rows, so the six-hour
			// window restarts in either case.
			SharedPrefUtil.setLastReminderHistoryLogTime(System.currentTimeMillis());
		}
	}

	private static void cancelReminderNotification(Event event, Context context, PendingIntent pendingIntent) {
		cancelReminderNotification(event, null, context, pendingIntent);
	}

	/**
	 * With a null eventReminder, every history row of the event is deleted. Otherwise only that
	 * reminder's row is deleted.
	 */
	private static void cancelReminderNotification(Event event, EventReminder eventReminder,
	                                               Context context, PendingIntent pendingIntent) {
		// A null PendingIntent means no alarm exists, but the history is still cleaned up below.
		if (pendingIntent != null) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			if (alarmManager != null) {
				alarmManager.cancel(pendingIntent);
			}
			// Cancelling the PendingIntent as well as the alarm makes later FLAG_NO_CREATE lookups
			// return null.
			pendingIntent.cancel();
		}
		if (eventReminder == null) {
			DatabaseUtil.deleteEventReminderHistory(event.getEventId());
		} else {
			DatabaseUtil.deleteEventReminderHistory(event.getEventId(), eventReminder.getMinutesBefore());
		}
	}


}
