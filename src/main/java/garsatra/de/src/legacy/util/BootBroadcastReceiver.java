/*
 * Rebuilds missing event reminders for the coming month whenever this receiver runs, since the
 * intent's action is not checked. It loads the events between now and one month ahead from
 * DatabaseUtil, asks NotificationManagerUtil for each one whether a reminder is scheduled, and
 * requests an update only when it is not.
 */
package garsatra.de.src.legacy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;

import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * After a reboot, recreates the reminder notifications of the next month's events
 * that are no longer scheduled.
 */
public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        FirebaseCrashlytics.getInstance().log("3Notifications" + "Reboot completed - rescheduling reminders for the next month");
        DateTimeZone theDateTimeZone = DateTimeZone.forTimeZone(TimeZone.getDefault());
        DateTime now = DateTime.now(theDateTimeZone);
        // Both bounds follow the default time zone; from 31 January, plusMonths(1) clamps the
        // upper bound to the last day of February.
        List<Event> events = DatabaseUtil.getEvents(now.toDate(), now.plusMonths(1).toDate(), 1, true, true);
        for (Event event : events) {
            boolean hasScheduledReminder = NotificationManagerUtil.hasScheduledReminder(event);
            // Events that already have a reminder are left as they are.
            if (!hasScheduledReminder) {
                Log.e("Notifications", "Could not find a scheduled reminder notification for event [" + event.getEventId() + " - " + event.getTitle() + " - " + event.getStartDate() + "] - requesting a recreation.");
                NotificationManagerUtil.updateNotification(event);
            }
        }
    }
}
