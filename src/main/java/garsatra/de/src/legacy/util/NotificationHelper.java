/*
 * Registers the notification channel that MyFirebaseMessagingService posts to, with a localized
 * name and description and default importance.
 */
package garsatra.de.src.legacy.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import garsatra.de.src.R;

public class NotificationHelper {

    /**
     * Channels are identified by this id, so changing it creates a separate channel and leaves the
     * old one in place with its user settings.
     */
    public static final String CHANNEL_REMINDER_ID = "1490";

    public static void createNotificationChannel(Context context) {
        // Channels exist only from Android O. Creating an already existing channel again is
        // harmless, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getString(R.string.channel_reminder);
            String description = context.getString(R.string.channel_reminder_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_REMINDER_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
    }

}
