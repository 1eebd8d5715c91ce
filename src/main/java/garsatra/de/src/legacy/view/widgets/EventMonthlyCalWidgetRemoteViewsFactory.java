/*
 * Supplies the day cells of a home-screen monthly calendar widget from a grid of day labels and
 * the events of the shown month. The constructor picks the month from a stored preference or
 * today. onCreate registers a local broadcast receiver and loads events from the local database,
 * then queues a server job. Each loader replaces myEventData and asks the widget manager to
 * refresh. onDataSetChanged then groups the events by day into myCategorisedEventData, which
 * getViewAt reads to draw up to three coloured event labels per cell. The receiver switches month
 * on request, recomputes the grid and reloads.
 */
package garsatra.de.src.legacy.view.widgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsIntervalDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Provides the day cells of the monthly calendar widget.
 */
public class EventMonthlyCalWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory,
        OnJobCompletionListener {

    private Context myContext;
    /**
     * First day of the shown month at midnight in the default time zone; every date range, grid
     * and day-of-month lookup is derived from it.
     */
    private DateTime myCurrentMonthDate;
    /**
     * Grid labels, one per cell: an empty string marks a padding cell, any other entry must parse
     * as a day number. Stays empty until onCreate runs with a logged-in user, so getCount is 0
     * before that.
     */
    private List<String> myDatesInMonth;
    /**
     * Today's day of month only, so getViewAt must also check that the shown month is the current
     * one before highlighting.
     */
    private int myCurrentDay;
    /**
     * Raw events as last delivered by any loader; each loader replaces the whole list rather than
     * merging.
     */
    private List<Event> myEventData;
    /**
     * Key is the day of month, value the events filed under that day; rebuilt from myEventData in
     * onDataSetChanged.
     */
    private SparseArray<List<Event>> myCategorisedEventData;
    private BroadcastReceiver myEventDataUpdateBroadcastReceiver;
    private int myAppWidgetId;

    public EventMonthlyCalWidgetRemoteViewsFactory(Context context, Intent intent) {
        myContext = context;
        // Falls back to INVALID_APPWIDGET_ID when the intent carries no id, which makes the
        // receiver ignore every broadcast.
        myAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

        // Stored value is epoch milliseconds and counts as set only when positive; otherwise the
        // current month is used and persisted so later instances start from it.
        long monthWidgetDate = SharedPrefUtil.getMonthWidgetDate(context);
        if (monthWidgetDate > 0) {
            // Normalises to the month start, e.g. 17 March 15:30 becomes 1 March 00:00 local time.
            myCurrentMonthDate = new DateTime(monthWidgetDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth().
                    withMinimumValue().withTimeAtStartOfDay();
        } else {// no date set
            myCurrentMonthDate = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth().
                    withMinimumValue().withTimeAtStartOfDay();
            SharedPrefUtil.setMonthWidgetDate(context, myCurrentMonthDate.toDate().getTime());
        }
        myDatesInMonth = new ArrayList<>();
        myEventData = new ArrayList<>();
        myCategorisedEventData = new SparseArray<>();
        // local receiver for month data updates
        myEventDataUpdateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only this action is registered in onCreate, but the check keeps the receiver
                // inert if the filter gains actions.
                if (intent.getAction().equals("garsatra.de.src.action.EVENT_MONTH_DATA_UPDATE")) {
                    // make sure this update is intended for this widget id and that the id is valid
                    int updateWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                            AppWidgetManager.INVALID_APPWIDGET_ID);

                    // Several widget instances share the local broadcast bus, so an update is
                    // applied only by the factory whose id it names.
                    if (updateWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID &&
                            updateWidgetId == myAppWidgetId) {

                        if (DataManager.getInstance().getUser() != null) {
                            // The extra is read as epoch milliseconds by DateTime; if absent it is
                            // 0, which normalises to the month containing the epoch in the default
                            // zone.
                            long monthDateSecs = intent.getLongExtra("garsatra.de.src.widget.BUNDLE_MONTH_DATE", 0);
                            // update month and reload calendar
                            myCurrentMonthDate = new DateTime(monthDateSecs, DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth()
                                    .withMinimumValue().withTimeAtStartOfDay();
                            // recalculate the grid dates for the new month
                            myDatesInMonth = CalendarUtil.calculateCalendarDates(myCurrentMonthDate.toDate(),
                                    42);
                            // pull new month data from local db and network
                            requestMonthEventData(context, updateWidgetId, myCurrentMonthDate, true);
                        } else {
                            // user is not logged in, clear existing data
                            FirebaseCrashlytics.getInstance().log("3WidgetUser is not logged in, clearing " +
                                    "existing data for widgetId [" + myAppWidgetId + "]");
                            // Clearing the raw list makes the following refresh take the empty
                            // branch of onDataSetChanged, which also drops the categorised data.
                            myEventData = new ArrayList<>();
                        }

                        // Triggers onDataSetChanged and then getViewAt for each cell; the
                        // logged-in path has already recategorised synchronously inside
                        // requestMonthEventData.
                        AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(updateWidgetId,
                                R.id.widget_event_monthly_view);
                    } else {
                        FirebaseCrashlytics.getInstance().log("3WidgetReceived widget event calendar data update " +
                                "for invalid or non matching widget id [" + updateWidgetId + "], should be ["
                                + myAppWidgetId + "]");
                    }

                }
            }
        };
    }

    @Override
    public void onCreate() {
        // register local receiver for event month data
        IntentFilter updateIntentFilter = new IntentFilter();
        updateIntentFilter.addAction("garsatra.de.src.action.EVENT_MONTH_DATA_UPDATE");
        // Registered here and released in onDestroy, so the receiver lives exactly as long as the
        // factory.
        LocalBroadcastManager.getInstance(myContext).registerReceiver(myEventDataUpdateBroadcastReceiver, updateIntentFilter);
        // Without a user the grid stays empty and the widget shows no cells until a month update
        // broadcast arrives.
        if (DataManager.getInstance().getUser() != null) {
            myCurrentDay = DateTime.now().getDayOfMonth();
            myDatesInMonth = CalendarUtil.calculateCalendarDates(myCurrentMonthDate.toDate(),
                    42);

            // Load the data from the sqlite and remote database
            requestMonthEventData(myContext, myAppWidgetId, myCurrentMonthDate, true);
        }

        FirebaseCrashlytics.getInstance().log("3WidgetCreating Widget with id [" + myAppWidgetId +
                "], event size: " + myEventData.size());
    }

    @Override
    public void onDataSetChanged() {
        // Recomputing today's day on every refresh lets the highlight move after midnight; an
        // empty list yields an empty map, so every cell loses its indicators.
        if (DataManager.getInstance().getUser() != null && myEventData.size() > 0) {
            myCurrentDay = DateTime.now().getDayOfMonth();
            // Rebuilds from the raw list because the server and offline loaders only replace
            // myEventData and leave categorisation to this step.
            myCategorisedEventData = categoriseEvents(myEventData);
            FirebaseCrashlytics.getInstance().log("3WidgetDataSet Changed for month [" + myCurrentMonthDate +
                    "] widget id [" + myAppWidgetId + "], event data size: " + myEventData.size() +
                    ", categorised event data size: " + myCategorisedEventData.size());
        } else {
            myCategorisedEventData = new SparseArray<>();
            FirebaseCrashlytics.getInstance().log("3WidgetEmpty Dataset for widget id [" + myAppWidgetId + "]");
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The null check plus nulling afterwards keeps a repeated onDestroy from unregistering
            // twice.
            if (myEventDataUpdateBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(myContext).unregisterReceiver(myEventDataUpdateBroadcastReceiver);
            }
            myEventDataUpdateBroadcastReceiver = null;
            FirebaseCrashlytics.getInstance().log("3WidgetSuccessfully unregistered the event data update broadcast receiver.");
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().log("3WidgetFailed to unregister " +
                    "event data update broadcast receiver: " + e);
        }
    }

    @Override
    public int getCount() {
        return myDatesInMonth.size();
    }

    @Override
    public RemoteViews getViewAt(int i) {
        RemoteViews singleDayView = new RemoteViews(myContext.getPackageName(), R.layout.monthly_view_day_grid_item);
        singleDayView.setTextViewText(R.id.calendar_day_title_tv, myDatesInMonth.get(i));
        Bundle extras = new Bundle();

        // Padding cells get an event count of -1 so a click handler can tell them from real days
        // that have no events (count 0).
        if (!myDatesInMonth.get(i).isEmpty()) {
            // if current day is today, highlight and set fill in intent for create event on this day
            int date = Integer.valueOf(myDatesInMonth.get(i));
            // add widget id and the date of this day to the fill-in extras
            extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, myAppWidgetId);
            // Fill-in extras carry the widget id and that day's midnight in milliseconds, e.g.
            // cell "14" of March gives 14 March 00:00.
            extras.putLong("garsatra.de.src.widget.BUNDLE_MONTH_DATE", new DateTime(myCurrentMonthDate)
                    .withDayOfMonth(date).toDate().getTime());
            // Both checks are needed because myCurrentDay is only a day number: without the month
            // check, day 14 would be highlighted in every month.
            if (date == myCurrentDay && CalendarUtil.isCurrentMonth(myCurrentMonthDate.toDate())) {
                highlightCurrentDay(singleDayView, date);
            } else {
                unHighlightDay(singleDayView, date);
            }

            // if the month has event data, display at most 3 event items on this day.
            if (myCategorisedEventData.size() > 0) {
                // Null means no key for that day; a present but empty list means only placeholder
                // events fell on it.
                List<Event> dayEventList = myCategorisedEventData.get(date);

                if (dayEventList != null) {
                    // Shows the first three events in list order; a day with five events still
                    // shows three labels but reports 5 as its count.
                    if (dayEventList.size() > 2) {
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_one_tv, dayEventList.get(0));
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_two_tv, dayEventList.get(1));
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_three_tv, dayEventList.get(2));

                    } else if (dayEventList.size() > 1) {
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_one_tv, dayEventList.get(0));
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_two_tv, dayEventList.get(1));
                        singleDayView.setInt(R.id.calendar_day_event_three_tv, "setBackgroundColor", Color.TRANSPARENT);
                        singleDayView.setTextViewText(R.id.calendar_day_event_three_tv, "");
                    } else if (dayEventList.size() > 0) {
                        addEventDayIndicators(singleDayView, R.id.calendar_day_event_one_tv, dayEventList.get(0));
                        singleDayView.setInt(R.id.calendar_day_event_two_tv, "setBackgroundColor", Color.TRANSPARENT);
                        singleDayView.setTextViewText(R.id.calendar_day_event_two_tv, "");
                        singleDayView.setInt(R.id.calendar_day_event_three_tv, "setBackgroundColor", Color.TRANSPARENT);
                        singleDayView.setTextViewText(R.id.calendar_day_event_three_tv, "");
                    } else {
                        // Reached when categoriseEvents stored an empty list for a day whose
                        // events were all month placeholders.
                        clearEventDayIndicators(singleDayView);
                    }

                    // The full list size is passed, not the number of visible labels.
                    extras.putInt("garsatra.de.src.widget.BUNDLE_EVENT_COUNT", dayEventList.size());
                } else { // no events for date
                    extras.putInt("garsatra.de.src.widget.BUNDLE_EVENT_COUNT", 0);
                    // clear event indicators
                    clearEventDayIndicators(singleDayView);
                }
            } else {
                extras.putInt("garsatra.de.src.widget.BUNDLE_EVENT_COUNT", 0);
                // clear event indicators
                clearEventDayIndicators(singleDayView);
            }
        } else { // empty cells
            extras.putInt("garsatra.de.src.widget.BUNDLE_EVENT_COUNT", -1);
            // clear event indicators
            clearEventDayIndicators(singleDayView);
        }
        Intent fillInIntent = new Intent();
        fillInIntent.putExtras(extras);
        singleDayView.setOnClickFillInIntent(R.id.calendar_day_event_main, fillInIntent);

        return singleDayView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the widget host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        // all cells share one view type
        return 1;
    }

    @Override
    public long getItemId(int i) {
        // Ids are grid positions, which map to different dates after a month change, hence
        // hasStableIds returns false.
        return i;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Categories and returns the given list of events into a sparse array (key - date of month, value - list of events on day)
     */
    private SparseArray<List<Event>> categoriseEvents(List<Event> eventList) {
        // Restricts the input to events of the shown month before grouping.
        List<Event> monthEvents = EventUtil.getCalendarEventsInMonth(myCurrentMonthDate.toDate(),
                eventList, false);
        SparseArray<List<Event>> categorisedEvents = new SparseArray<>();

        for (Event event : monthEvents) {
            int date = new DateTime(event.getStartDate(), DateTimeZone.forTimeZone(TimeZone.getDefault())).getDayOfMonth();
            // Multi-day events are filed under their appointment date instead of their start date,
            // so each entry shows on its own day of the span.
            if (event instanceof MultiDayEvent) { // only categorise by appointment date for multi day event
                date = new DateTime(((MultiDayEvent) event).getAppointmentDate(), DateTimeZone.forTimeZone(TimeZone.getDefault())).getDayOfMonth();
            }

            List<Event> dayEventList = categorisedEvents.get(date);
            // Get-or-create: the first event seen for a day allocates its list.
            if (dayEventList == null) {
                dayEventList = new ArrayList<>();
            }
            // A placeholder still creates the day's key, possibly with an empty list, which
            // getViewAt handles as a day with no indicators.
            if (!event.isMonthPlaceholder()) { // only add if it's a real event, no need to render placeholder event on the widget
                dayEventList.add(event);
            }

            // The put is needed for newly created lists and is a no-op overwrite for existing
            // ones.
            categorisedEvents.put(date, dayEventList);
        }

        return categorisedEvents;
    }

    private void addEventDayIndicators(RemoteViews singleDayView, int eventTextViewId, Event event) {
        singleDayView.setInt(eventTextViewId, "setBackgroundColor", GroupUtil.getGroupColour(event));
        // Sets the plain title first because setEventTitle sets nothing for a multi-day event that
        // is not a MultiDayEvent or has no duration.
        singleDayView.setTextViewText(eventTextViewId, event.getTitle());
        setEventTitle(singleDayView, eventTextViewId, event);
    }

    private void clearEventDayIndicators(RemoteViews singleDayView) {
        singleDayView.setInt(R.id.calendar_day_event_one_tv, "setBackgroundColor", Color.TRANSPARENT);
        singleDayView.setTextViewText(R.id.calendar_day_event_one_tv, "");
        singleDayView.setInt(R.id.calendar_day_event_two_tv, "setBackgroundColor", Color.TRANSPARENT);
        singleDayView.setTextViewText(R.id.calendar_day_event_two_tv, "");
        singleDayView.setInt(R.id.calendar_day_event_three_tv, "setBackgroundColor", Color.TRANSPARENT);
        singleDayView.setTextViewText(R.id.calendar_day_event_three_tv, "");
    }

    /**
     * Sets the text color to white and background color to brand color for the given day
     */
    private void highlightCurrentDay(RemoteViews singleDayView, int day) {
        // Brand background with white text marks today; unHighlightDay restores both properties
        // for other days.
        singleDayView.setInt(R.id.calendar_day_title_tv, "setBackgroundColor", ContextCompat.getColor(
                myContext, R.color.content_brand));
        // set day text to white
        singleDayView.setInt(R.id.calendar_day_title_tv, "setTextColor", ContextCompat.getColor(
                myContext, R.color.white));
    }

    private void unHighlightDay(RemoteViews singleDayView, int day) {
        // The background is reset to white along with the text colour so neither property is left
        // from a highlight.
        singleDayView.setInt(R.id.calendar_day_title_tv, "setBackgroundColor", ContextCompat.getColor(
                myContext, R.color.white));
        // Weekend days get their own text colour, everything else black.
        if (CalendarUtil.isWeekend(new DateTime(myCurrentMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfMonth(day))) {
            singleDayView.setInt(R.id.calendar_day_title_tv, "setTextColor",
                    ContextCompat.getColor(myContext, R.color.cal_weekend_text));
        } else { // set back to default text color
            singleDayView.setInt(R.id.calendar_day_title_tv, "setTextColor",
                    ContextCompat.getColor(myContext, R.color.black));
        }
    }

    /**
     * Sets the event title and appends out of x days total for multi day event.
     */
    private void setEventTitle(RemoteViews singleDayView, int viewId, Event event) {
        // A start and end on the same day show the bare title; a MultiDayEvent with a duration
        // shows e.g. "Trip (2/5)" for its second of five days.
        if (CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate())) {
            singleDayView.setTextViewText(viewId, event.getTitle());
        } else if (event instanceof MultiDayEvent && event.getDuration() != null) { // check if event duration is set
            singleDayView.setTextViewText(viewId, (event.getTitle() + " (" + ((MultiDayEvent) event).getDayNumber()
                    + "/" + event.getDuration() + ")"));
        }
    }

    /**
     * Fetches or refreshes calendar event data for the given date and updates view content
     */
    public void requestMonthEventData(final Context context, final int widgetId,
                                      final DateTime monthDate, boolean useLocalData) {
        DateTime fromDate = monthDate;
        // Range spans the whole month, e.g. 1 March 00:00:00.000 to 31 March 23:59:59.999.
        DateTime toDate = fromDate.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue();
        // With useLocalData the database is read on the calling thread and categorised
        // immediately; otherwise, when offline, the read runs in a background task whose callback
        // only replaces the raw list and notifies the widget.
        if (useLocalData) {
            List<Event> monthEvents = DatabaseUtil.getEvents(fromDate.toDate(), toDate.toDate(),
                    1, true, true);
            myEventData = monthEvents;
            myCategorisedEventData = categoriseEvents(monthEvents);
        } else if (!NetworkConnectionManager.hasNetworkConnection()) {
            // no network connection, load data from local
            new WidgetSyncTask(fromDate.toDate(), toDate.toDate(), eventList -> {
                FirebaseCrashlytics.getInstance().log("3WidgetWidget Monthly Calendar Data fetched from database while offline, " +
                        "notify remote view for widgetId [" + widgetId + "], event count: " + eventList.size());
                myEventData = eventList;
                AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_event_monthly_view);
            }).execute();
        }
        // load data from server
        App.getInstance().getJobClientManager().addJob(new EventsIntervalDataJob(fromDate.toDate(),
                toDate.toDate(), this, Priority.MID));
    }

    // fetch event data asynchronously
    private static class WidgetSyncTask extends AsyncTask<Void, Void, List<Event>> {
        private Date myFromDate;
        private Date myToDate;
        private EventDataCallback myCallback;

        WidgetSyncTask(Date fromDate, Date toDate, EventDataCallback callback) {
            myFromDate = fromDate;
            myToDate = toDate;
            myCallback = callback;
        }

        @Override
        protected List<Event> doInBackground(Void... params) {
            // pull events with interval
            return DatabaseUtil.getEvents(myFromDate, myToDate,
                    1, true, true);
        }

        @Override
        protected void onPostExecute(List<Event> eventList) {
            super.onPostExecute(eventList);
            // onPostExecute runs on the main thread, so the callback may update fields and notify
            // the widget manager directly.
            if (myCallback != null) {
                myCallback.onEventDataFetch(eventList);
            }
        }
    }

    /**
     * Callback for WidgetSyncTask results, supplied as a lambda in requestMonthEventData.
     */
    private interface EventDataCallback {
        void onEventDataFetch(List<Event> events);
    }

    @Override
    public void onJobCompleted(int jobId, String call, List result) {
        // The factory listens to job completions by call name; other job types are ignored.
        if (call.equals("GET_EVENTS_INT_JOB")) {
            // Only the raw list is replaced here; categorisation happens in the onDataSetChanged
            // triggered by the notify below.
            myEventData = result;
            FirebaseCrashlytics.getInstance().log("3WidgetEvent Monthly Widget Data Updated (from server), " +
                    "Notify Widget Provider for widget id [" + myAppWidgetId + "], event size: "
                    + myEventData.size());
            AppWidgetManager.getInstance(myContext).notifyAppWidgetViewDataChanged(myAppWidgetId,
                    R.id.widget_event_monthly_view);
        }
    }

    @Override
    public void onJobFailure(int jobId, String call, String reason) {

        if (call.equals("GET_EVENTS_INT_JOB")) {
            // A failed fetch only logs; whatever data the widget already shows is kept.
            Log.w("Calendar Event", "Failed to load monthly widget events with interval in the month date [" + myCurrentMonthDate + "]");
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String call, String reason) {
        // A timeout is treated exactly like a failure.
        onJobFailure(jobId, call, reason);
    }

}
