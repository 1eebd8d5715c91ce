/*
 * Checks that a Google all-day event, whose end date is exclusive (10 to 11 May), imports as
 * 00:00–23:59 on 10 May in local time. The test sets the JDK and the Joda default zone to New York
 * together, and tearDown restores both zones, saved when the test instance was made, so later
 * tests see the original zone.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import static org.junit.Assert.assertEquals;

import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventDateTime;

import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.util.LegacyUser;

import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import stub.backend.BackendServer;

/** An all-day event read from Google Calendar is imported on its own day, west of UTC too. */
@RunWith(RobolectricTestRunner.class)
public class GoogleEventConverterTest {

    private final BackendServer backend = BackendServer.start().pointAppHere();
    /**
     * Captured at construction, before the test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(zone));
        backend.stop();
    }

    @Test
    public void anAllDayEventKeepsItsDayWestOfUtc() {
        LegacyUser.register("import@test.example");
        // Both defaults change together, so date conversions through either library use the same
        // western zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        DateTimeZone.setDefault(DateTimeZone.forID("America/New_York"));
        Event read = new Event().setId("google-2").setStatus("confirmed").setSummary("Sports day")
                .setStart(new EventDateTime().setDate(new DateTime("2024-05-10")))
                .setEnd(new EventDateTime().setDate(new DateTime("2024-05-11")));

        GoogleEvent imported = GoogleEventConverter.convertToLoopingEvent(read, null);

        // Formats in the now-default New York zone, so the expected strings are local wall-clock
        // times.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        assertEquals("2024-05-10 00:00", local.format(imported.getStartDate()));
        // The exclusive end date 2024-05-11 is turned into the last minute of 10 May rather than
        // midnight of the next day.
        assertEquals("2024-05-10 23:59", local.format(imported.getEndDate()));
    }
}
