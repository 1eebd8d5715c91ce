/*
 * Receives push messages and device-token updates from Firebase Cloud Messaging and turns them
 * into local events and system notifications. Each incoming message goes first to the Braze
 * handler. A message Braze does not take carries either a notification payload, which is shown
 * straight away, or a data payload. A data payload is rebuilt into an Event, inserted or updated
 * in the local database, handed to NotificationManagerUtil, and then announced with a notification
 * that opens on tap. Every notification shown here takes its id and request code from one
 * process-wide counter. A new token is stored in shared preferences, registered with Braze and
 * queued as an update-user job for the server.
 */
package garsatra.de.src.legacy.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.appboy.Appboy;
import com.appboy.AppboyFirebaseMessagingService;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.user.UpdateUserJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventParticipant;
import garsatra.de.src.legacy.model.EventRecurrence;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.main.ui.MainActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.parceler.Parcels;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Source of notification ids and pending-intent request codes. incrementAndGet makes the first
     * id 1 and keeps ids distinct across threads. The counter lives only in memory, so numbering
     * starts again at 1 in every new process.
     */
    private static final AtomicInteger PUSH_NOTIFICATION_ID_COUNTER = new AtomicInteger(0);
    /**
     * Group key set on every notification built here, and each of those notifications is also
     * flagged as the group summary.
     */
    private static final String PUSH_NOTIFICATIONS_GROUP = "PushNotificationsGroup";

    /**
     * Braze's handler returns true when it has consumed the message, and then nothing else runs.
     * Otherwise a notification payload wins over data: its body is shown with openDashBoard false,
     * so a tap opens MainActivity. A data-only message goes to scheduleEventReminder, and a
     * message with neither payload is only logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!AppboyFirebaseMessagingService.handleBrazeRemoteMessage(this, remoteMessage)) {
            if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getBody(), false);
            } else if (remoteMessage.getData().size() > 0) {
                scheduleEventReminder(remoteMessage);
            } else {
                Log.e("Notifications", "No notification or data payload was received for the push notification!");
            }
        }
    }

    /**
     * The token is stored before registration starts, so later reads through
     * SharedPrefUtil.getDeviceToken see it however the server registration turns out.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        SharedPrefUtil.saveDeviceToken(getApplicationContext(), token);
        sendRegistrationToServer(token);
    }

    /**
     * Rebuilds an Event from the flat string map of a data message. Numbers, dates and the
     * JSON-encoded reminder and recurrence lists all arrive as strings and are parsed here, each
     * falling back to a default on bad input. This work happens only when event_id is present and
     * a user is logged in; otherwise the body is shown as a plain notification.
     */
    private void scheduleEventReminder(RemoteMessage remoteMessage) {
        if (remoteMessage != null) {
            // fetch event from push notification data
            String eventId = remoteMessage.getData().get("event_id");
            if (!StringUtil.isStringNullOrEmpty(eventId) && DataManager.getInstance().getUser() != null) {
                String title = remoteMessage.getData().get("event_title");
                String startDateStr = remoteMessage.getData().get("appointment_start");
                String endDateStr = remoteMessage.getData().get("appointment_end");
                // In Java date patterns the trailing Z stands for a numeric zone offset such as
                // +0100, so the payload dates must carry one.
                Date startDate = DateFormatUtil.getDate(startDateStr, "yyyy-MM-dd'T'HH:mm:ssZ");
                Date endDate = DateFormatUtil.getDate(endDateStr, "yyyy-MM-dd'T'HH:mm:ssZ");
                String location = remoteMessage.getData().get("event_location");
                String groupId = remoteMessage.getData().get("group_id");
                String createdStr = remoteMessage.getData().get("event_created");
                Date created = DateFormatUtil.getDate(createdStr, "yyyy-MM-dd'T'HH:mm:ssZ");
                String toDoListId = remoteMessage.getData().get("to_do_list_id");
                String messageCountStr = remoteMessage.getData().get("message_count");
                int messageCount = 0;
                // A missing key gives null, and Integer.parseInt(null) also throws
                // NumberFormatException, so absent and non-numeric counts both stay 0. For
                // example, "7" gives 7 and "seven" gives 0.
                try {
                    messageCount = Integer.parseInt(messageCountStr);
                } catch (NumberFormatException e) {
                    // do nothing, leave message count as zero
                }
                String eventTypeStr = remoteMessage.getData().get("event_type");
                int eventType = 0;
                // Same fallback as the message count: an absent or non-numeric event_type becomes
                // type 0.
                try {
                    eventType = Integer.parseInt(eventTypeStr);
                } catch (NumberFormatException e) {
                    // assume ordinal event type as zero
                }
                List<EventParticipant> eventParticipants = new ArrayList<>();
                // When no members are stored for the group, the logged-in user becomes the only
                // participant, so the list is not left empty in that case.
                List<GroupMember> groupMembers = DatabaseUtil.getGroupMembers(groupId);
                if (groupMembers.size() > 0) {
                    eventParticipants.addAll(EventUtil.createEventParticipants(eventId, GroupUtil.getGroupUsers(groupMembers)));
                } else {
                    eventParticipants.add(EventUtil.createEventParticipant(eventId, DataManager.getInstance().getUser()));
                }

                List<EventReminder> eventReminders = new ArrayList<>();
                String remindersStr = remoteMessage.getData().get("reminders");
                try {
                    // The value is a bare JSON array, so it is wrapped in an object under an
                    // unquoted key, which Gson's lenient JsonParser accepts; for example [{...}]
                    // becomes {reminders:[{...}]} and the array is read back out. Any failure here
                    // leaves the empty list created above, including a missing value, which
                    // concatenates to the text null.
                    String formattedRemindersStr = "{reminders:" + remindersStr + "}";
                    JsonObject remindersJsonObj = new JsonParser().parse(formattedRemindersStr).getAsJsonObject();
                    JsonArray remindersJsonArray = remindersJsonObj.get("reminders").getAsJsonArray();
                    eventReminders = EventUtil.parseEventReminders(eventId, remindersJsonArray);
                } catch (Throwable t) {
                    // do nothing, leaving original value
                }

                EventRecurrence eventRecurrence = null;
                String recurringStr = remoteMessage.getData().get("recurring");
                // An absent, empty or "[]" value means no recurrence and leaves it null. Otherwise
                // the value is wrapped like the reminders and mapped onto EventRecurrence, reading
                // only @Expose fields, and null is kept on any parse failure.
                if (!StringUtil.isStringNullOrEmpty(recurringStr) && !recurringStr.equals("[]")) {
                    try {
                        String formattedRecurringStr = "{recurring:" + recurringStr + "}";
                        JsonObject recurringJsonObj = new JsonParser().parse(formattedRecurringStr).getAsJsonObject();
                        JsonElement eventRecurrenceElement = recurringJsonObj.get("recurring");
                        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
                        eventRecurrence = gson.fromJson(eventRecurrenceElement, EventRecurrence.class);

                    } catch (Throwable t) {
                        // do nothing, leaving original value
                    }
                }

                // create an event object from push notification event data
                Event event = new Event();
                event.setEventId(eventId);
                event.setTitle(title);
                event.setStartDate(startDate);
                event.setEndDate(endDate);
                event.setLocation(location);
                event.setGroupId(groupId);
                event.setCreatedDate(created);
                event.setMessageCount(messageCount);
                event.setParticipantsNoDb(eventParticipants);
                event.setRemindersNoDb(eventReminders);
                event.setRecurrenceNoDb(eventRecurrence);
                event.setType(eventType);
                event.setToDoListId(toDoListId);

                // check to see if event exists, if not saves it to the database and schedules an event reminder
                Event eventExists = DatabaseUtil.getEvent(event.getEventId());
                // A new event is saved and gets a new notification through
                // NotificationManagerUtil. An existing row is edited in place instead and keeps
                // its own participants, because only the new-event path sets the participant list.
                if (eventExists == null) {
                    // new event
                    event.save();
                    NotificationManagerUtil.createNotification(event);
                    sendNotification(remoteMessage.getData().get("body"), event);
                } else {
                    // event updated
                    eventExists.setRelationshipValues();
                    // Payload values are copied onto the stored event rather than saving the
                    // freshly built one, so stored fields the payload does not carry are left as
                    // they are.
                    eventExists.setTitle(title);
                    eventExists.setStartDate(startDate);
                    eventExists.setEndDate(endDate);
                    eventExists.setLocation(location);
                    eventExists.setGroupId(groupId);
                    eventExists.setCreatedDate(created);
                    eventExists.setMessageCount(messageCount);
                    eventExists.setRemindersNoDb(eventReminders);
                    eventExists.setRecurrenceNoDb(eventRecurrence);
                    eventExists.setType(eventType);
                    eventExists.setToDoListId(toDoListId);
                    eventExists.save();
                    NotificationManagerUtil.updateNotification(eventExists);
                    sendNotification(remoteMessage.getData().get("body"), eventExists);
                }
            } else {
                // Reached when event_id is missing or no user is logged in. The body is still
                // shown, through the overload that opens WelcomeActivity on a cleared task.
                Log.e("Notifications", "No event data was received for the push notification, do not need to schedule event reminders");
                sendNotification(remoteMessage.getData().get("body"));
            }
        } else {
            // Reached only when remoteMessage is null; nothing is shown.
            Log.e("Notifications", "No message data was received for the push notification, could not schedule event reminders!");
        }
    }

    /**
     * Shorthand for the dashboard variant, used when a data message carries no usable event.
     */
    private void sendNotification(String messageBody) {
        sendNotification(messageBody, true);
    }

    /**
     * By default a tap opens MainActivity with no extra flags. With openDashBoard true it opens
     * WelcomeActivity instead, and NEW_TASK together with CLEAR_TASK drops the current back stack
     * first. A null or empty body shows nothing and is only logged.
     */
    private void sendNotification(String messageBody, boolean openDashBoard) {
        if (!StringUtil.isStringNullOrEmpty(messageBody)) {
            Intent intent = new Intent(this, MainActivity.class);
            if (openDashBoard) {
                intent = new Intent(this, WelcomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            createNotification(getString(R.string.text_new_message), messageBody, intent);
        } else {
            Log.e("Notifications", "No message body data was received for the push notification, could not schedule notification!");
        }
    }

    /**
     * The intent starts as WelcomeActivity on a cleared task. When a user is logged in and an
     * event is given, it is swapped for EventDetailActivity carrying the event as a Parceler
     * parcel plus its id, and that replacement intent sets no task flags. Both new and updated
     * events get the new-invite title.
     */
    private void sendNotification(String messageBody, Event event) {
        if (!StringUtil.isStringNullOrEmpty(messageBody)) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (DataManager.getInstance().getUser() != null && event != null) {
                intent = new Intent(this, EventDetailActivity.class);
                intent.putExtra("event", Parcels.wrap(event));
                intent.putExtra("eventId", event.getEventId());
            }
            createNotification(getString(R.string.text_new_invite), messageBody, intent);
        } else {
            Log.e("Notifications", "No message body data was received for the push notification, could not schedule notification!");
        }
    }

    /**
     * Each call takes the next counter value as both request code and notification id. Distinct
     * request codes keep FLAG_UPDATE_CURRENT from rewriting the extras of an earlier pending
     * intent, and distinct ids let each push sit beside the last instead of replacing it. On
     * Android O and later the channel must already exist, which
     * NotificationHelper.createNotificationChannel sets up, or the system does not show the
     * notification.
     */
    private void createNotification(String title, String body, Intent intent) {
        int uniqueId = PUSH_NOTIFICATION_ID_COUNTER.incrementAndGet();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, uniqueId /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // The vibrate pattern alternates off and on times in milliseconds: wait 1000 ms, vibrate
        // 1000 ms, then zero-length steps. From Android O the channel's settings govern sound and
        // vibration rather than these builder calls.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NotificationHelper.CHANNEL_REMINDER_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(body))
                .setAutoCancel(true)
                .setGroup(PUSH_NOTIFICATIONS_GROUP)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.ic_push_notification)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setVibrate(new long[] { 1000, 1000, 0, 0, 0 });
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(uniqueId /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Registers the token with Braze for its pushes. It then builds an update-user payload from
     * the current user and the token and hands it to the app's job manager as a job, so the server
     * call is not made inside this method.
     */
    private void sendRegistrationToServer(String token) {
        // enable push notifications with braze
        Appboy.getInstance(getApplicationContext()).registerAppboyPushMessages(token);

        // register user for push notifications on server
        String payload = JobUtil.getUpdateUserPayload(DataManager.getInstance().getUser(), token);
        UpdateUserJob updateUserDeviceJob = new UpdateUserJob(payload);
        App.getInstance().getJobClientManager().addJob(updateUserDeviceJob);
    }

}
