/*
 * Registers a user through the app's own RegisterJob and stores events in the app's database, so
 * tests start from the state the app itself produces. register clears DataManager, queues the job
 * with a listener that does nothing, and detects completion only by polling DataManager until it
 * holds both a user and an API token. waitFor does that polling: it idles Robolectric's main
 * looper between checks, so results posted to the main thread get delivered, and it fails after
 * twenty seconds.
 */
package garsatra.de.src.legacy.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.auth.RegisterJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.User;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** Registers a user on the backend stand-in through the app's RegisterJob, as the register screen does. */
public final class LegacyUser {

    private LegacyUser() {
    }

    public static User register(String email) {
        // Clearing first keeps a user or token left from an earlier registration in this process
        // from satisfying the wait below at once.
        DataManager.getInstance().clearDataManagerState();
        // All three listener callbacks are empty, so success and failure are seen only through
        // DataManager; a failed job shows up as the timeout in waitFor.
        App.getInstance().getJobClientManager().addJob(new RegisterJob(
                JobUtil.getUserRegistrationPayload("Ada", "Lovelace", email, "secret"), new OnJobCompletionListener() {
                    @Override
                    public void onJobCompleted(int jobId, String jobTag, List jobResult) {
                    }

                    @Override
                    public void onJobFailure(int jobId, String jobTag, String errorMessage) {
                    }

                    @Override
                    public void onJobTimedOut(int jobId, String jobTag, String timedOutMessage) {
                    }
                }));
        // Both values are required, because the job may set the user and the token at different
        // moments.
        waitFor(() -> DataManager.getInstance().getUser() != null && DataManager.getInstance().getApiToken() != null);
        User user = DataManager.getInstance().getUser();
        assertNotNull(user);
        return user;
    }

    /** An event of the user's stored in the app's database, with one reminder. */
    public static Event storeEvent(String eventId, String title, Date start, long reminderMinutesBefore) {
        Event event = new Event();
        event.setEventId(eventId);
        event.setTitle(title);
        event.setStartDate(start);
        // The end is fixed one hour (3,600,000 ms) after the start.
        event.setEndDate(new Date(start.getTime() + 60 * 60 * 1000L));
        event.setRemindersNoDb(Collections.singletonList(new EventReminder(eventId, reminderMinutesBefore)));
        event.save();
        return event;
    }

    /** Polls while idling the main looper (jobs run on background threads and answer there). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            // An exception thrown by the condition is wrapped in an AssertionError. The
            // AssertionError from fail() is an Error, not an Exception, so it passes through this
            // catch unchanged.
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // Idling comes before the sleep, so main-thread work queued by background jobs
                // runs on every round.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One more idle after the condition holds runs any main-thread work queued along with the
        // result before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
