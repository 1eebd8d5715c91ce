/*
 * Builds and refreshes two home-screen widgets, a schedule list and a monthly calendar grid, by
 * filling RemoteViews with labels, list adapters and click PendingIntents and pushing them through
 * AppWidgetManager. Schedule events reach the widget list as parceled events in a local broadcast.
 * They come from an EventsCalendarWidgetDataJob queued on the app's job manager, from a database
 * query on a serial AsyncTask when offline, or as an empty list when no user is logged in. For the
 * monthly widget, this class only broadcasts a request that carries the stored month timestamp.
 * WidgetUpdateMgr has no instance fields, so its lazily created singleton only gives callers a
 * shared entry point.
 */
package garsatra.de.src.legacy.sync;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.client.events.EventsCalendarWidgetDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.view.WelcomeActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.widgets.CalWeekdaysWidgetService;
import garsatra.de.src.legacy.view.widgets.EventCalendarWidgetProvider;
import garsatra.de.src.legacy.view.widgets.EventCalendarWidgetService;
import garsatra.de.src.legacy.view.widgets.EventMonthlyCalWidgetProvider;
import garsatra.de.src.legacy.view.widgets.EventMonthlyCalWidgetService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcels;

/**
 * Helper class for refreshing/updating app widgets.
 */
public class WidgetUpdateMgr {

    /**
     * Created on the first getInstance call and then returned to every caller; since the class
     * holds no fields, nothing is shared through it but the methods.
     */
    private static WidgetUpdateMgr theInstance;


    private WidgetUpdateMgr() {

    }

    public static WidgetUpdateMgr getInstance() {

        if (theInstance == null) {
            theInstance = new WidgetUpdateMgr();
        }

        return theInstance;
    }

    /**
     * Request to load events for schedule widget.
     */
    public void requestScheduleWidgetData(final int widgetId) {

        // A null user means logged out; in that case an empty list is pushed so the schedule list
        // drops any events it was showing.
        if (DataManager.getInstance().getUser() != null) {
            //If we're offline, pull events from db
            if (!NetworkConnectionManager.hasNetworkConnection()) {
                // The offline window runs from now to the last millisecond of the day six weeks
                // ahead, in the device's default zone: 10:15 on day D gives an end of 23:59:59.999
                // on day D+42.
                DateTime fromDateTime = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                DateTime toDateTime = fromDateTime.plusWeeks(6).millisOfDay().withMaximumValue();
                // SERIAL_EXECUTOR runs queued tasks one at a time in submission order. The job
                // below is added whether or not this task runs, so offline the widget can receive
                // two data pushes.
                new WidgetSyncTask(widgetId, fromDateTime.toDate(), toDateTime.toDate())
                        .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }

            //Request an update of data displayed in schedule widget
            App.getInstance().getJobClientManager().addJob(new EventsCalendarWidgetDataJob(new OnJobCompletionListener() {

                @Override
                public void onJobCompleted(int groupId, String tag, List jobResults) {

                    // A null result leaves the widget showing its previous data, while an empty
                    // list would clear it.
                    if (jobResults != null) {
                        handleWidgetDataUpdate(jobResults, widgetId);
                    }
                }

                @Override
                public void onJobFailure(int groupId, String tag, String errorMsg) {

                    // Failures and timeouts are only logged, so the list keeps whatever it last
                    // displayed.
                    Log.e("Widget", "Widget Event Calendar Data Job "
                            + "failed - message was: " + errorMsg);
                }

                @Override
                public void onJobTimedOut(int groupId, String tag, String errorMsg) {

                    Log.e("Widget", "Widget Event Calendar Data Job "
                            + "timed out - message was: " + errorMsg);
                }
            }));
        }
        else {
            //If user is not logged in, reset widget data
            handleWidgetDataUpdate(new ArrayList<Event>(), widgetId);
        }
    }

    /**
     * Request to load events for monthly calendar widget.
     */
    public void requestMonthlyWidgetDataUpdate(long monthDate, int widgetId) {

        // Only receivers registered in this process through LocalBroadcastManager see this
        // request; monthDate is passed through as given, including 0 when no month has been
        // stored.
        Intent dataRequestIntent = new Intent("garsatra.de.src.action.EVENT_MONTH_DATA_UPDATE");
        dataRequestIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        dataRequestIntent.putExtra("garsatra.de.src.widget.BUNDLE_MONTH_DATE", monthDate);
        LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(dataRequestIntent);
    }



    /**
     * Rebuilds the whole schedule widget view on every call: month header, list adapter and click
     * targets. The click targets depend on whether a user is logged in. A logged-in user also
     * triggers a data request, which later notifies the list. A logged-out user causes the list to
     * be notified right away, so its service reloads and shows the empty view.
     */
    public void handleScheduleWidgetUpdate(Context context, int widgetId) {

        RemoteViews calViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_event_calendar);

        // The header always shows the current month and year in the device zone, formatted as
        // abbreviated month name plus four-digit year.
        String nowDateLabel = DateFormatUtil.getDateString(DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate(),
                "MMM yyyy");
        calViews.setTextViewText(R.id.widget_event_cal_month_tv, nowDateLabel);

        Intent eventCalServiceIntent = new Intent(context,
                EventCalendarWidgetService.class);
        eventCalServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Intent comparison ignores extras, so the intent's own URI, which includes the widget id
        // extra, is set as data. This makes the service intents for different widget ids compare
        // unequal, so the system does not reuse one list adapter across widgets.
        eventCalServiceIntent.setData(Uri.parse(eventCalServiceIntent
                .toUri(Intent.URI_INTENT_SCHEME)));
        calViews.setRemoteAdapter(R.id.widget_event_cal_lv, eventCalServiceIntent);
        //Empty view
        calViews.setEmptyView(R.id.widget_event_cal_lv, R.id.widget_event_cal_empty_tv);

        // Logged in: the add button opens event creation, the outer container loses its click
        // handler, list items broadcast an item-click action, and the title and empty view open
        // the welcome screen.
        if (DataManager.getInstance().getUser() != null) {

            //Add event button click listener
            Intent addEventIntent = new Intent(context, CreateEventActivity.class);
            addEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            addEventIntent.putExtra("requestCode", Constants.REQUEST_CODE_CREATE_EVENT_WIDGET);
            PendingIntent pendingAddEventIntent = PendingIntent.getActivity(context, 0,
                    addEventIntent, 0);
            // The button and its container get the same PendingIntent so a tap anywhere in the
            // button area behaves the same.
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn_cont, pendingAddEventIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn, pendingAddEventIntent);

            //Remove top widget click listener
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_cont, null);

            //Set item template, for list item click events
            Intent eventItemClickIntent = new Intent(context, EventCalendarWidgetProvider.class);
            // Data is copied from the service intent's URI so each widget id gets its own
            // item-click PendingIntent instead of sharing one.
            eventItemClickIntent.setAction("garsatra.de.src.action.WIDGET_EVENT_ITEM_CLICK");
            eventItemClickIntent.setData(Uri.parse(eventCalServiceIntent
                    .toUri(Intent.URI_INTENT_SCHEME)));
            // Item views fill in this template with their own extras. FLAG_UPDATE_CURRENT replaces
            // the extras of an existing matching PendingIntent instead of keeping stale ones.
            PendingIntent pendingEventItemClickIntent = PendingIntent
                    .getBroadcast(context, 25000,
                            eventItemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            calViews.setPendingIntentTemplate(R.id.widget_event_cal_lv, pendingEventItemClickIntent);

            //Title and empty view click listener
            Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingWelcomeIntent = PendingIntent.getActivity(context, 0,
                    welcomeIntent, 0);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_title_cont, pendingWelcomeIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_empty_tv, pendingWelcomeIntent);

            // Leads, through the job or the offline task, to handleWidgetDataUpdate, which sends
            // the events and notifies the list.
            WidgetUpdateMgr.getInstance().requestScheduleWidgetData(widgetId);
        }
        //Redirect user to login screen if they're not logged in
        else {

            //Set click intent for all widget clickable elements to welcome activity
            Intent welcomeIntent = new Intent(context, WelcomeActivity.class);
            welcomeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent pendingWelcomeIntent = PendingIntent.getActivity(context, 0,
                    welcomeIntent, 0);

            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn_cont, pendingWelcomeIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn, pendingWelcomeIntent);
            // Unlike the logged-in branch, which clears this handler with null, here taps anywhere
            // on the widget background lead to the welcome screen.
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_cont, pendingWelcomeIntent);

			//Empty view
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_empty_tv, pendingWelcomeIntent);
            // List items also use the welcome PendingIntent as their template, so tapping any row
            // leads to login.
            calViews.setPendingIntentTemplate(R.id.widget_event_cal_lv, pendingWelcomeIntent);

            //Re-call onDataSetChanged() to update the service
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId,
                    R.id.widget_event_cal_lv);
        }

        // updateAppWidget replaces the widget's entire view with calViews, which is why every
        // listener is set again on each call.
        AppWidgetManager.getInstance(context).updateAppWidget(widgetId, calViews);
    }

    /**
     * Main method to refresh monthly widget.
     */
    public void handleMonthlyWidgetUpdate(Context context, int widgetId) {

        // Like the schedule widget, the service intent's own URI is used as data so each widget id
        // gets a distinct adapter intent.
        Intent monthlyCalServiceIntent = new Intent(context,
                EventMonthlyCalWidgetService.class);
        monthlyCalServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        monthlyCalServiceIntent.setData(Uri.parse(monthlyCalServiceIntent
                .toUri(Intent.URI_INTENT_SCHEME)));

        //Weekdays labels for daily events grid
        Intent weekdaysLabelServiceIntent = new Intent(context,
                CalWeekdaysWidgetService.class);
        weekdaysLabelServiceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // Uses the monthly intent's URI as data. The two intents still differ by component, and
        // the URI still carries this widget id.
        weekdaysLabelServiceIntent.setData(Uri.parse(monthlyCalServiceIntent
                .toUri(Intent.URI_INTENT_SCHEME)));

        RemoteViews calViews = new RemoteViews(context.getPackageName(),
                R.layout.widget_event_monthly_cal);

        //Set list adapters
        calViews.setRemoteAdapter(R.id.widget_event_weekdays_view, weekdaysLabelServiceIntent);
        calViews.setRemoteAdapter(R.id.widget_event_monthly_view, monthlyCalServiceIntent);

        try {

            // A stored timestamp above 0 selects the month to label; 0 or a negative value falls
            // back to the current month.
            long monthTimeStamp = SharedPrefUtil.getMonthWidgetDate(context);

			/*
			 * Set current month label, determine the correct month/year
			 * to display
			 */
            String monthLabel = null;
            if (monthTimeStamp > 0) {
                DateTime monthDateTime = new DateTime(monthTimeStamp,
                        DateTimeZone.forTimeZone(TimeZone.getDefault()));
                monthLabel = DateFormatUtil.getDateString(monthDateTime.toDate(), "MMM yyyy");

            } else {
                DateTime nowDateTime = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                // Normalizes to midnight on the first day of the current month. The label shows
                // only month and year, so the text is the same as for any moment in that month.
                DateTime monthMinValueDateTime = nowDateTime.dayOfMonth()
                        .withMinimumValue().withTimeAtStartOfDay();
                monthLabel = DateFormatUtil.getDateString(monthMinValueDateTime.toDate(), "MMM yyyy");
            }
            calViews.setTextViewText(R.id.widget_event_cal_month_tv, monthLabel);

            //Now button click listener
            Intent nowClickIntent = new Intent(context, EventMonthlyCalWidgetProvider.class);
            nowClickIntent.setAction("garsatra.de.src.action.WIDGET_NOW_CLICK");
            nowClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            nowClickIntent.setData(Uri.parse(monthlyCalServiceIntent
                    .toUri(Intent.URI_INTENT_SCHEME)));
            // The now, previous and next intents all use request code 0. They stay separate
            // PendingIntents because their actions differ, and the data makes each one specific to
            // the widget id.
            PendingIntent pendingNowIntent = PendingIntent
                    .getBroadcast(context, 0, nowClickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_now_btn_cont, pendingNowIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_now_btn, pendingNowIntent);
            //Add event button click listener
            Intent addEventIntent = new Intent(context, CreateEventActivity.class);
            addEventIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            addEventIntent.putExtra("requestCode", Constants.REQUEST_CODE_CREATE_EVENT_WIDGET);
            PendingIntent pendingAddEventIntent = PendingIntent.getActivity(context, 0,
                    addEventIntent, 0);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn_cont, pendingAddEventIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_add_btn, pendingAddEventIntent);
            //Remove top widget click listener
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_cont, null);

            //Go to previous month button click listener
            Intent prevMonthIntent = new Intent(context, EventMonthlyCalWidgetProvider.class);
            prevMonthIntent.setAction("garsatra.de.src.action.WIDGET_PREV_MONTH_CLICK");
            prevMonthIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            prevMonthIntent.setData(Uri.parse(monthlyCalServiceIntent
                    .toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingPrevMonthIntent = PendingIntent
                    .getBroadcast(context, 0, prevMonthIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_prev_btn_cont, pendingPrevMonthIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_prev_btn, pendingPrevMonthIntent);

            //Go to next month button click listener
            Intent nextMonthIntent = new Intent(context, EventMonthlyCalWidgetProvider.class);
            nextMonthIntent.setAction("garsatra.de.src.action.WIDGET_NEXT_MONTH_CLICK");
            nextMonthIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            nextMonthIntent.setData(Uri.parse(monthlyCalServiceIntent
                    .toUri(Intent.URI_INTENT_SCHEME)));
            PendingIntent pendingNextMonthIntent = PendingIntent
                    .getBroadcast(context, 0, nextMonthIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_next_btn_cont, pendingNextMonthIntent);
            calViews.setOnClickPendingIntent(R.id.widget_event_cal_next_btn, pendingNextMonthIntent);

            //Day in calendar click listener
            Intent dayItemClickIntent = new Intent(context, EventMonthlyCalWidgetProvider.class);
            dayItemClickIntent.setAction("garsatra.de.src.action.WIDGET_MONTH_DAY_CLICK");
            dayItemClickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            dayItemClickIntent.setData(Uri.parse(monthlyCalServiceIntent
                    .toUri(Intent.URI_INTENT_SCHEME)));
            // Request code 25000 is also used by the schedule item template. The two do not
            // collide because their target component, action and data differ.
            PendingIntent pendingDayItemClickIntent = PendingIntent
                    .getBroadcast(context, 25000,
                            dayItemClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            calViews.setPendingIntentTemplate(R.id.widget_event_monthly_view, pendingDayItemClickIntent);

            // Sends the raw stored timestamp, possibly 0, before the view update below; receivers
            // interpret that value.
            requestMonthlyWidgetDataUpdate(monthTimeStamp, widgetId);

            AppWidgetManager.getInstance(context).updateAppWidget(widgetId, calViews);
        } catch (Exception e) {
            Log.e("Widget", "Failed to pass event data to widget list, data was too large, error was: " + e);
            Log.e("WidgetUpdateMgr", String.valueOf(e));
        }
    }

    /**
     * Passes event data to the schedule widget list and notifies it of changed data.
     */
    private void handleWidgetDataUpdate(List<Event> events, int widgetId) {

        // Pass event data to widget list via local broadcast manager
        try {
            Intent dataUpdateIntent = new Intent(
                    "garsatra.de.src.action.EVENT_CALENDAR_DATA_UPDATE");
            // The events are copied into a plain ArrayList before Parcels.wrap so the broadcast
            // carries a concrete list type. An empty input still produces a valid, empty extra.
            dataUpdateIntent.putExtra("events",
                    Parcels.wrap(new ArrayList(events)));
            dataUpdateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(dataUpdateIntent);
        }
        catch (Throwable e) {
            Log.e("Widget", "Failed to pass event data to widget list, data was too large, error was: " + e);
            Log.e("WidgetUpdateMgr", String.valueOf(e));
        }

        // Runs even when the broadcast failed, prompting the list's service to reload with
        // whatever data it currently holds.
        AppWidgetManager.getInstance(App.getInstance()).notifyAppWidgetViewDataChanged(widgetId,
                R.id.widget_event_cal_lv);
    }

    /**
     * Loads events from the database when there is no network connection
     * and passes them to the schedule widget.
     */
    private static class WidgetSyncTask extends AsyncTask<Void, Void, List<Event>> {

        /**
         * The class is static, so the task holds no reference to a WidgetUpdateMgr instance; its
         * result is routed back through getInstance. These three fields fix the widget and time
         * window at construction.
         */
        private int myWidgetId;
        private Date myFromDate;
        private Date myToDate;

        WidgetSyncTask(int widgetId, Date fromDate, Date toDate) {

            myWidgetId = widgetId;
            myFromDate = fromDate;
            myToDate = toDate;
        }

        @Override
        protected List<Event> doInBackground(Void... nothing) {

            // Runs on a background thread and returns the stored events between the two dates; the
            // meaning of the trailing arguments rests with DatabaseUtil.
            return DatabaseUtil.getEvents(myFromDate, myToDate, 1,
                    true, true);
        }

        @Override
        protected void onPostExecute(List<Event> eventList) {

            // onPostExecute runs on the main thread, so the broadcast and notify in
            // handleWidgetDataUpdate are issued from there.
            super.onPostExecute(eventList);

            Log.e("Widget", "Widget Event Calendar Data fetched "
                    + "from database while offline, notify remote view for widgetId ["
                    + myWidgetId + "], event count: " + eventList.size());
            // Reuses the same path as the network job, so the widget list cannot tell database
            // data from server data.
            WidgetUpdateMgr.getInstance().handleWidgetDataUpdate(eventList, myWidgetId);
        }
    }
}
