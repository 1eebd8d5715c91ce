/*
 * Handles the broadcasts of the monthly calendar widget. onUpdate redraws each listed widget
 * through WidgetUpdateMgr. onReceive routes the custom click actions: now, previous and next store
 * a first-of-month timestamp through showMonth and then redraw, while a day click goes to openDay.
 * The shown month lives in one preference read without a widget id, so every instance of this
 * widget shares it.
 */
package garsatra.de.src.legacy.view.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.sync.WidgetUpdateMgr;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * The monthly calendar widget. Its buttons and day cells (set up by
 * WidgetUpdateMgr.handleMonthlyWidgetUpdate) come back here: now, previous and next month move the
 * shown month and redraw the widget; a day with events opens the app on that day, an empty day
 * opens event creation on it.
 */
public class EventMonthlyCalWidgetProvider extends AppWidgetProvider {

    /**
     * These action and extra names must match the ones put on the widget's click intents; an
     * intent with any other action falls to the default branch and does nothing.
     */
    public static final String ACTION_WIDGET_NOW_CLICK = "garsatra.de.src.action.WIDGET_NOW_CLICK";
    public static final String ACTION_WIDGET_PREV_MONTH_CLICK = "garsatra.de.src.action.WIDGET_PREV_MONTH_CLICK";
    public static final String ACTION_WIDGET_NEXT_MONTH_CLICK = "garsatra.de.src.action.WIDGET_NEXT_MONTH_CLICK";
    public static final String ACTION_WIDGET_MONTH_DAY_CLICK = "garsatra.de.src.action.WIDGET_MONTH_DAY_CLICK";
    public static final String WIDGET_BUNDLE_MONTH_DATE = "garsatra.de.src.widget.BUNDLE_MONTH_DATE";
    public static final String WIDGET_BUNDLE_EVENT_COUNT = "garsatra.de.src.widget.BUNDLE_EVENT_COUNT";

    @Override
    public void onReceive(Context context, Intent intent) {
        // super runs first so the standard widget broadcasts still reach onUpdate.
        super.onReceive(context, intent);
        String action = intent.getAction();
        int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // The system update broadcast carries its ids in the plural EXTRA_APPWIDGET_IDS, so it
        // stops here once super has handled it.
        if (action == null || widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            return;
        }

        switch (action) {
            case ACTION_WIDGET_NOW_CLICK:
                // The first day at midnight, the same form getShownMonth returns, so all stored
                // values compare alike.
                showMonth(context, widgetId, now().withDayOfMonth(1).withTimeAtStartOfDay());
                break;
            case ACTION_WIDGET_PREV_MONTH_CLICK:
                // The stored month is already on day 1, so stepping never clips a day. For
                // example, 1 March minus one month gives 1 February.
                showMonth(context, widgetId, getShownMonth(context).minusMonths(1));
                break;
            case ACTION_WIDGET_NEXT_MONTH_CLICK:
                showMonth(context, widgetId, getShownMonth(context).plusMonths(1));
                break;
            case ACTION_WIDGET_MONTH_DAY_CLICK:
                openDay(context, intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetUpdateMgr.getInstance().handleMonthlyWidgetUpdate(context, appWidgetId);
        }
    }

    private static DateTime now() {
        return DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }

    /**
     * The first day of the stored month; the current month while none is stored.
     */
    private static DateTime getShownMonth(Context context) {
        long monthTimeStamp = SharedPrefUtil.getMonthWidgetDate(context);
        // A stored value of 0 or less counts as unset.
        DateTime month = monthTimeStamp > 0
                ? new DateTime(monthTimeStamp, DateTimeZone.forTimeZone(TimeZone.getDefault()))
                : now();
        return month.withDayOfMonth(1).withTimeAtStartOfDay();
    }

    private static void showMonth(Context context, int widgetId, DateTime month) {
        // The month is stored as epoch milliseconds and then read back by the redraw.
        SharedPrefUtil.setMonthWidgetDate(context, month.toDate().getTime());
        WidgetUpdateMgr.getInstance().handleMonthlyWidgetUpdate(context, widgetId);
    }

    /**
     * Padding cells (event count -1) do nothing.
     */
    private static void openDay(Context context, Intent intent) {
        // -1 marks padding cells, and also any intent with no count; a date of 0 or less means no
        // day was attached.
        int eventCount = intent.getIntExtra(WIDGET_BUNDLE_EVENT_COUNT, -1);
        long dayDate = intent.getLongExtra(WIDGET_BUNDLE_MONTH_DATE, 0);
        if (eventCount < 0 || dayDate <= 0) {
            return;
        }

        Intent dayIntent;
        // A day with events opens the app at that date; an empty day opens event creation starting
        // on it.
        if (eventCount > 0) {
            dayIntent = new Intent(context, WelcomeActivity.class);
            dayIntent.putExtra("calendarDate", dayDate);
        } else {
            dayIntent = new Intent(context, CreateEventActivity.class);
            dayIntent.putExtra("eventStartDate", dayDate);
            dayIntent.putExtra("requestCode", Constants.REQUEST_CODE_CREATE_EVENT_WIDGET);
        }
        // NEW_TASK is required to start an activity from a receiver context. CLEAR_TASK replaces
        // any existing task, so the app opens fresh on that day.
        dayIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(dayIntent);
    }
}
