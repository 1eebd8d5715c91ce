/*
 * Robolectric tests for the two home-screen widgets and the Flutter channel that feeds them.
 * Events are saved through WidgetsRepository, a widget is created with ShadowAppWidgetManager, and
 * rows are read from the widget's RemoteViewsService factory, which is created and loaded in the
 * same order a launcher uses. Taps on widget views are followed through the main looper to the
 * VIEW intent they start, whose deep link is compared. The channel test attaches MainActivity to a
 * cached FlutterEngine and calls its channel the way the Dart side does, then checks the answers,
 * the stored events and the widget update broadcast.
 */
package garsatra.de.src.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import garsatra.de.src.AppIntentUtil;
import garsatra.de.src.EventCalendarWidgetProvider;
import garsatra.de.src.EventCalendarWidgetService;
import garsatra.de.src.MainActivity;
import garsatra.de.src.R;
import garsatra.de.src.widgets.monthly.EventMonthlyCalendarWidgetProvider;
import garsatra.de.src.widgets.monthly.EventMonthlyCalendarWidgetService;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The Flutter host's widgets and the channel that feeds them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Lets the tests create widgets and render their views without a launcher.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /**
     * Formats in UTC with a literal Z, for example 0 gives "1970-01-01T00:00:00Z", the form the
     * saved event JSON uses for dtstart and dtend.
     */
    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    private <T extends RemoteViewsService> RemoteViewsService.RemoteViewsFactory factory(Class<T> service, int widgetId) {
        // The same intent, carrying the widget id, both starts the service and asks it for a
        // factory.
        Intent intent = AppIntentUtil.Companion.makeAppIntent(app, widgetId, service);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.buildService(service, intent).create().get()
                .onGetViewFactory(intent);
        // Calls onCreate and then onDataSetChanged, as a launcher does, so that getCount and
        // getViewAt see the saved events.
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    private View row(RemoteViewsService.RemoteViewsFactory factory, int position) {
        // apply inflates the RemoteViews into real views with the FrameLayout as parent, so their
        // texts can be read.
        return factory.getViewAt(position).apply(app, new FrameLayout(app));
    }

    /** Sends the broadcast a tap on the given view sends, and returns the deep link it opens. */
    private String tap(View widget, int viewId) {
        // The click fires the view's pending broadcast; idling delivers it to the provider, which
        // then starts the activity read below.
        widget.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(app.getPackageName(), started.getPackage());
        return started.getDataString();
    }

    @Test
    public void scheduleWidgetShowsSavedEventsAndItsButtonsOpenTheirDeepLinks() {
        // The event starts one hour from now and ends 1,800,000 ms (30 minutes) later.
        long start = System.currentTimeMillis() + 60 * 60 * 1000L;
        WidgetsRepository.Companion.saveScheduledEvents(app, "[{\"id\": 42, \"title\": \"Dentist\", \"all_day\": false,"
                + "\"dtstart\": \"" + iso(start) + "\", \"dtend\": \"" + iso(start + 1800000L) + "\"}]");
        int id = widgets.createWidget(EventCalendarWidgetProvider.class, R.layout.widget_event_calendar);

        RemoteViewsService.RemoteViewsFactory factory = factory(EventCalendarWidgetService.class, id);
        assertEquals(1, factory.getCount());
        assertEquals("Dentist", ((TextView) row(factory, 0).findViewById(R.id.widget_event_title)).getText().toString());

        View widget = widgets.getViewFor(id);
        assertEquals("https://deeplink.example/calendar/create_event", tap(widget, R.id.widget_event_cal_add_btn));
        assertEquals("https://deeplink.example", tap(widget, R.id.widget_event_cal_title_cont));
        // An item tap is sent as a broadcast with the event id as the string "42"; the provider
        // turns it into the calendar/42 deep link.
        app.sendBroadcast(new Intent(app, EventCalendarWidgetProvider.class)
                .setAction(EventCalendarWidgetProvider.WIDGET_ITEM_CLICK_ACTION)
                .putExtra(EventCalendarWidgetProvider.EXTRA_ITEM, "42"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://deeplink.example/calendar/42", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void monthlyWidgetShowsTodaysSavedEventAndPagesMonths() {
        Date today = new Date();
        // The day key uses yyyy-MM-dd in the default locale, so the event is saved under today's
        // date.
        String key = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(today);
        WidgetsRepository.Companion.saveMonthlyEvents(app,
                "{\"" + key + "\": [{\"title\": \"Swim\", \"spreadSuffix\": \"(1/2)\", \"color\": \"#FF0000\"}]}");
        int id = widgets.createWidget(EventMonthlyCalendarWidgetProvider.class, R.layout.widget_event_monthly_calendar);

        RemoteViewsService.RemoteViewsFactory factory = factory(EventMonthlyCalendarWidgetService.class, id);
        List<String> titles = new ArrayList<>();
        // The day of the month without a leading zero, for example "7"; the grid can also show
        // neighbouring months' days with the same number, so every matching cell is collected and
        // the test only checks that one of them shows the event.
        String day = new SimpleDateFormat("d", Locale.getDefault()).format(today);
        for (int i = 0; i < factory.getCount(); i++) {
            View cell = row(factory, i);
            if (day.equals(((TextView) cell.findViewById(R.id.calendar_day_title_tv)).getText().toString())) {
                titles.add(((TextView) cell.findViewById(R.id.calendar_day_event_one_tv)).getText().toString());
            }
        }
        // The event title and its spreadSuffix are shown joined by a space.
        assertTrue(titles.toString(), titles.contains("Swim (1/2)"));

        View widget = widgets.getViewFor(id);
        assertEquals("https://deeplink.example/calendar/create_event", tap(widget, R.id.widget_event_cal_add_btn));
        // Pages to the next month; onDataSetChanged reloads the factory so the cells below belong
        // to that month, and none of them may show event text.
        widget.findViewById(R.id.widget_event_cal_next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        factory.onDataSetChanged();
        for (int i = 0; i < factory.getCount(); i++) {
            assertEquals("", ((TextView) row(factory, i).findViewById(R.id.calendar_day_event_one_tv)).getText().toString());
        }
    }

    @Test
    public void flutterChannelCallsSaveWidgetEventsAndAnswerTimeZoneAndChannelName() {
        int id = widgets.createWidget(EventCalendarWidgetProvider.class, R.layout.widget_event_calendar);
        // The engine is cached under an id that MainActivity receives as cached_engine_id, so the
        // activity sets up its channel handler on this engine.
        FlutterEngine engine = new FlutterEngine(app);
        FlutterEngineCache.getInstance().put("widgets-test", engine);
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)
                .putExtra("cached_engine_id", "widgets-test")).setup();
        // Same messenger and channel name as the activity's handler, so calls here act like calls
        // from Dart.
        MethodChannel dart = new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "looping_com_channel");
        List<Object> answers = new ArrayList<>();
        MethodChannel.Result result = new MethodChannel.Result() {
            @Override
            public void success(Object value) {
                answers.add(value);
            }

            @Override
            public void error(String code, String message, Object details) {
                answers.add("error " + code + ": " + message);
            }

            @Override
            public void notImplemented() {
                answers.add("not implemented");
            }
        };

        HashMap<String, Object> arguments = new HashMap<>();
        arguments.put("events", "[{\"id\": 7, \"title\": \"Choir\", \"all_day\": true}]");
        // The assertions read answers right after these calls, so they depend on each reply
        // arriving before invokeMethod returns, in call order.
        dart.invokeMethod("set_scheduled_widget_events", arguments, result);
        dart.invokeMethod("getLocalTimezone", null, result);
        dart.invokeMethod("getLocalizedChannelName", null, result);
        dart.invokeMethod("unknown", null, result);

        // Saving events succeeds with a null result; the unknown method gets notImplemented.
        assertEquals(null, answers.get(0));
        assertEquals(TimeZone.getDefault().getID(), answers.get(1));
        assertEquals(app.getString(R.string.channel_reminder), answers.get(2));
        assertEquals("not implemented", answers.get(3));
        assertEquals("Choir", WidgetsRepository.Companion.getScheduledEvents(app).get(0).getTitle());
        // The last broadcast sent must be the widget update, addressed to the schedule widget
        // provider and carrying the id created at the start.
        Intent update = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(EventCalendarWidgetProvider.class.getName(), update.getComponent().getClassName());
        assertEquals(id, update.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)[0]);
    }
}
