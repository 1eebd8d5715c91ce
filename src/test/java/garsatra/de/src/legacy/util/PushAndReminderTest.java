/*
 * Robolectric tests of how the app handles push messages, local reminder alarms and broadcasts
 * from the system or a messaging library. JUnit creates a new instance for each test method, so
 * each test gets its own BackendServer, which the app is pointed at and which tearDown stops. Most
 * tests first register a user through LegacyUser. They then call the messaging service, fire a
 * scheduled alarm or send a broadcast. They check the result through the shadow AlarmManager, the
 * posted notifications and the intents that tapping those notifications would start.
 */
package garsatra.de.src.legacy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventReminderHistory;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;
import garsatra.de.src.legacy.view.DeepLinkActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import stub.backend.BackendServer;

/** Push messages, local reminders and the receivers the system or Braze start. */
@RunWith(RobolectricTestRunner.class)
public class PushAndReminderTest {

    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * This runs once per test instance, so servers and their users are never shared between tests.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * This returns the intent saved in the notification's content PendingIntent, which is what a
     * tap would start.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void anEventPushStoresTheEventSchedulesItsReminderAndOpensTheEvent() {
        LegacyUser.register("push@test.example");
        // The start is three hours away, so the 30-minute reminder still falls in the future.
        Date start = new Date(System.currentTimeMillis() + 3 * HOUR);
        // This pattern has whole seconds and a numeric zone, so milliseconds are lost; the stored
        // start and the alarm are therefore compared at second precision.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        RemoteMessage message = new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("event_id", "4711").addData("event_title", "Parents' evening")
                .addData("appointment_start", format.format(start))
                .addData("appointment_end", format.format(new Date(start.getTime() + HOUR)))
                .addData("event_created", format.format(new Date())).addData("group_id", "77")
                .addData("reminders", "[30]")
                .addData("body", "You were invited to Parents' evening").build();

        // The service is created and onMessageReceived is called directly, without any real
        // message delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message);

        Event stored = DatabaseUtil.getEvent("4711");
        assertEquals("Parents' evening", stored.getTitle());
        assertEquals(start.getTime() / 1000, stored.getStartDate().getTime() / 1000);
        // With a start of T ms, the expected trigger is T truncated to whole seconds minus
        // 1,800,000 ms. The actual trigger is truncated the same way before comparing.
        assertEquals(start.getTime() / 1000 * 1000 - 30 * 60 * 1000L,
                alarms.getNextScheduledAlarm().getTriggerAtMs() / 1000 * 1000);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("You were invited to Parents' evening", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(EventDetailActivity.class.getName(), opens(posted).getComponent().getClassName());
        assertEquals("4711", opens(posted).getStringExtra("eventId"));
    }

    @Test
    public void aNewPushTokenIsSentToTheServer() throws Exception {
        LegacyUser.register("token@test.example");

        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("fcm-token-1");

        // The local token is saved before onNewToken returns, but the server update happens in the
        // background, so it is polled.
        assertEquals("fcm-token-1", SharedPrefUtil.getDeviceToken(app));
        LegacyUser.waitFor(() -> "fcm-token-1".equals(serverDeviceToken()));
    }

    /** The device token the stand-in holds for its (only) user. */
    private String serverDeviceToken() throws Exception {
        // This reads BackendServer's private store, then its users map, by reflection. It returns
        // the deviceToken of the first user, or null if there are none. Each test has a fresh
        // server with one registered user, so the first user is that one.
        Field storeField = BackendServer.class.getDeclaredField("store");
        storeField.setAccessible(true);
        Object store = storeField.get(backend);
        Field usersField = store.getClass().getDeclaredField("users");
        usersField.setAccessible(true);
        for (Object user : ((Map<?, ?>) usersField.get(store)).values()) {
            Field token = user.getClass().getDeclaredField("deviceToken");
            token.setAccessible(true);
            return (String) token.get(user);
        }
        return null;
    }

    @Test
    public void aReminderAlarmPostsTheReminderNotificationThatOpensTheEvent() throws Exception {
        LegacyUser.register("reminder@test.example");
        Date start = new Date(System.currentTimeMillis() + 2 * HOUR);
        Event event = LegacyUser.storeEvent("815", "Swimming lesson", start, 30);

        NotificationManagerUtil.createNotification(event);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // Here the start is not formatted, so the expected trigger is exact to the millisecond:
        // start minus 30 minutes.
        assertEquals(start.getTime() - 30 * 60 * 1000L, alarm.getTriggerAtMs());

        // Sending the operation does what the alarm would do when it fires; the idle then lets the
        // receiver run.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        // The notification id is the event's numeric id, 815.
        Notification posted = shadowOf(notifications).getNotification(815);
        assertNotNull(posted);
        assertEquals(NotificationManagerUtil.NOTIFICATION_EVENT_REMINDERS_GROUP, posted.getGroup());
        // The channel that the app's start creates, without which the system drops the notification.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
        assertEquals(EventDetailActivity.class.getName(), opens(posted).getComponent().getClassName());
        // The history id is built from the event id and the reminder minutes; hasFired shows the
        // alarm recorded the reminder as shown.
        assertTrue(DatabaseUtil.getEventReminderHistory(
                EventReminderHistory.generateEventReminderHistoryId("815", 30)).hasFired());
    }

    @Test
    public void aReminderTappedAfterLogOutOpensItsScreenWithoutAUser() throws Exception {
        LegacyUser.register("late@test.example");
        Event event = LegacyUser.storeEvent("816", "Piano lesson", new Date(System.currentTimeMillis() + 2 * HOUR), 30);
        NotificationManagerUtil.createNotification(event);
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap intent is captured while the user still exists.
        Intent tap = opens(shadowOf(notifications).getNotification(816));

        // Log-out leaves posted notifications; the user goes with it.
        User.deleteAll(User.class);
        // Deleting the User rows and clearing DataManager leaves the app with no user, as after a
        // log-out.
        DataManager.getInstance().clearDataManagerState();

        assertEquals(EventDetailActivity.class.getName(), tap.getComponent().getClassName());
        // setup runs the activity through create, start and resume; the test passes if this throws
        // nothing.
        Robolectric.buildActivity(EventDetailActivity.class, tap).setup();
    }

    @Test
    public void afterARebootMissingRemindersAreScheduledAgain() {
        LegacyUser.register("boot@test.example");
        Date start = new Date(System.currentTimeMillis() + 5 * HOUR);
        LegacyUser.storeEvent("902", "Football", start, 60);
        // Storing an event alone schedules no alarm, so any alarm seen later comes from the boot
        // receiver.
        assertNull(alarms.getNextScheduledAlarm());

        // setPackage makes the broadcast explicit to the app, so its registered receivers get it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // With the start five hours away and a 60-minute reminder, the trigger is the start minus
        // 3,600,000 ms.
        assertEquals(start.getTime() - HOUR, alarms.getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void theUpgradeReceiverLogsTheNewVersion() {
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        // The upgrade receiver logs under the tag AppUpgrade, and its first entry must name the
        // version.
        assertTrue(ShadowLog.getLogsForTag("AppUpgrade").get(0).msg.contains("8.2.2"));
    }

    @Test
    public void anOpenedBrazeNotificationRoutesItsLinkToTheDeepLinkScreen() {
        app.sendBroadcast(new Intent("garsatra.de.src.intent.APPBOY_NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("uri", "https://links.example/help"));
        shadowOf(Looper.getMainLooper()).idle();

        // This is the activity that the receiver started after the broadcast was handled.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://links.example/help", started.getDataString());
    }
}
