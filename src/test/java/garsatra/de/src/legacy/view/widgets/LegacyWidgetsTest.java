/*
 * Robolectric tests check that the schedule widget and the monthly widget fill their RemoteViews
 * factories from events created on a BackendServer for a registered user. They also check that the
 * monthly widget's next button moves it one month on. Events are posted over OkHttp with the
 * user's API token, and a widget is registered through ShadowAppWidgetManager. Its
 * RemoteViewsService is then built with an intent carrying the widget id. Loading is asynchronous,
 * so LegacyUser.waitFor repeats onDataSetChanged until the expected title shows in the inflated
 * rows.
 */
package garsatra.de.src.legacy.view.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.LegacyUser;
import garsatra.de.src.legacy.util.SharedPrefUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import stub.backend.BackendServer;

/** The native schedule and monthly widgets show the user's events from the server. */
@RunWith(RobolectricTestRunner.class)
public class LegacyWidgetsTest {

    /**
     * A field initializer, so each test method gets its own server before any widget is made.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of the app's AppWidgetManager creates widgets and hands out the views they
     * currently show.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Creates an event of the logged-in user's on the stand-in, as CreateEventJob would. */
    private void createEventOnServer(String title, long start) throws IOException {
        // The pattern writes a literal Z. The formatter is therefore set to UTC, so the text
        // states the right instant whatever the device zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The end is the start plus 3,600,000 ms, one hour later.
        String json = "{\"title\": \"" + title + "\", \"appointment_start\": \"" + format.format(new Date(start))
                + "\", \"appointment_end\": \"" + format.format(new Date(start + 3600000L)) + "\"}";
        // The base URL comes from the backend.legacy.url system property, and the token from
        // DataManager. A user must therefore be registered before this is called.
        Request request = new Request.Builder().url(System.getProperty("backend.legacy.url") + "api/events/create")
                .addHeader("ApiToken", DataManager.getInstance().getApiToken())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // try-with-resources closes the response. Any code other than 200 fails the test here, not
        // later in a widget wait that would only time out.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /**
     * For each of getCount rows, getViewAt gives the row's RemoteViews. apply inflates them into a
     * throwaway FrameLayout parent, and the text of viewId is read. A row without that view
     * throws.
     */
    private static List<String> texts(RemoteViewsService.RemoteViewsFactory factory, int viewId) {
        List<String> texts = new ArrayList<>();
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < factory.getCount(); i++) {
            View row = factory.getViewAt(i).apply(app, new FrameLayout(app));
            texts.add(((TextView) row.findViewById(viewId)).getText().toString());
        }
        return texts;
    }

    private <T extends RemoteViewsService> RemoteViewsService.RemoteViewsFactory factory(Class<T> service, int widgetId) {
        // The widget id goes in as the extra the service's factory reads to know which widget it
        // serves.
        Intent intent = new Intent(app, service).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Intent.filterEquals ignores extras. Putting the intent's own URI in as data makes
        // intents for different widget ids distinct.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        // Builds and creates the service, then asks it for the factory. onCreate is called by
        // hand, as a widget host would, before any onDataSetChanged or getViewAt.
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get()
                .onGetViewFactory(intent);
        factory.onCreate();
        return factory;
    }

    @Test
    public void scheduleWidgetShowsTheUsersEventsFromTheServer() throws IOException {
        LegacyUser.register("schedule@test.example");
        // Two hours ahead, so the event is still upcoming while the test runs.
        createEventOnServer("Piano lesson", System.currentTimeMillis() + 2 * 3600000L);
        int id = widgets.createWidget(EventCalendarWidgetProvider.class, R.layout.widget_event_calendar);
        RemoteViewsService.RemoteViewsFactory factory = factory(EventCalendarWidgetService.class, id);

        // Sends the update broadcast straight to the provider for this widget id, as the launcher
        // would.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, EventCalendarWidgetProvider.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // The factory does not refresh by itself. Each poll reloads it with onDataSetChanged
        // before reading the titles.
        LegacyUser.waitFor(() -> {
            factory.onDataSetChanged();
            return texts(factory, R.id.widget_event_title).contains("Piano lesson");
        });
    }

    @Test
    public void monthlyWidgetShowsTheUsersEventsFromTheServerAndPagesMonths() throws IOException {
        LegacyUser.register("monthly@test.example");
        // Noon of today keeps the event inside the current month, where the monthly widget starts.
        DateTime start = DateTime.now().withTimeAtStartOfDay().plusHours(12);
        createEventOnServer("Gym", start.getMillis());
        int id = widgets.createWidget(EventMonthlyCalWidgetProvider.class, R.layout.widget_event_monthly_cal);
        RemoteViewsService.RemoteViewsFactory factory = factory(EventMonthlyCalWidgetService.class, id);

        LegacyUser.waitFor(() -> {
            factory.onDataSetChanged();
            return texts(factory, R.id.calendar_day_event_one_tv).contains("Gym");
        });

        // The next button is found in the views the widget currently shows. Idling runs the update
        // its click triggers.
        widgets.getViewFor(id).findViewById(R.id.widget_event_cal_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected page is midnight on the first day of the following month. For a start on
        // the 31st, plusMonths(1) clamps to the next month's last day, and withDayOfMonth(1) then
        // gives that month's 1st.
        DateTime next = start.plusMonths(1).withDayOfMonth(1).withTimeAtStartOfDay();
        // The widget keeps the shown month in shared preferences as epoch millis.
        assertEquals(next.getMillis(), SharedPrefUtil.getMonthWidgetDate(app));
        // The month header is formatted "MMM yyyy" in the default locale, so it must match the
        // same format here.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(next.toDate()),
                ((TextView) widgets.getViewFor(id).findViewById(R.id.widget_event_cal_month_tv)).getText().toString());
    }
}
