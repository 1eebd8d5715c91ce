package garsatra.de.src.legacy.view.widgets;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcels;

/**
 * Builds the rows of the event list widget for one widget id. Event data arrives in onCreate and
 * through a local broadcast. onDataSetChanged turns it into month groups with header rows.
 */
public class EventCalendarWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {

    private Context myContext;
    private int myAppWidgetId;
    private BroadcastReceiver myEventDataUpdateBroadcastReceiver;
    private List<Event> myEventData;
    private List<Event> myCategorisedEventData;

    public EventCalendarWidgetRemoteViewsFactory(Context context, Intent intent) {
        myContext = context;
        myAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        myEventData = new ArrayList<>();
        myCategorisedEventData = new ArrayList<>();
        // Prepare event data updated listener
        myEventDataUpdateBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getAction().equals(EventCalendarWidgetProvider.ACTION_EVENT_CALENDAR_DATA_UPDATE)) {
                    // Check if the update was intended for my widget instance
                    int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
                    if(widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // Broadcasts addressed to other widget instances are ignored, so each
                        // instance keeps its own data.
                        if(widgetId == myAppWidgetId) {
                            List<Event> widgetEvents = Parcels.unwrap(intent.getParcelableExtra("events"));
                            // When the "events" extra is missing, the old data is kept, but the
                            // list is still told to refresh.
                            if(widgetEvents != null) {
                                myEventData = widgetEvents;
                            }

                            AppWidgetManager appWidgetMgr = AppWidgetManager.getInstance(context);
                            // This makes the framework call onDataSetChanged, which rebuilds the
                            // categorised list from myEventData.
                            appWidgetMgr.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_event_cal_lv);
                        }
                    }
                }
            }
        };
    }

    @Override
    public void onCreate() {
        // Register the event data update receiver
        IntentFilter eventDataIntentFilter = new IntentFilter();
        eventDataIntentFilter.addAction(EventCalendarWidgetProvider.ACTION_EVENT_CALENDAR_DATA_UPDATE);
        // The receiver is registered locally, so it only hears broadcasts sent through
        // LocalBroadcastManager inside this process.
        LocalBroadcastManager.getInstance(myContext).registerReceiver(myEventDataUpdateBroadcastReceiver,
                eventDataIntentFilter
        );

        // Initialise the events data set if possible (only if the user is logged in)
        if(DataManager.getInstance().getUser() != null) {
            // Get the event data
            DateTime minusOneDay = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
            // The range starts at the current moment and ends at the last millisecond of the day
            // six weeks later. For example, 10:30 on 1 March gives 23:59:59.999 on 12 April.
            DateTime plusSixWeeks = minusOneDay.plusWeeks(6);
            plusSixWeeks = plusSixWeeks.millisOfDay().withMaximumValue(); // end of the last day in 6 weeks
            myEventData = DatabaseUtil.getEvents(minusOneDay.toDate(), plusSixWeeks.toDate(), 1, true, true);
            // This copies the events without month headers. Grouping only happens in
            // onDataSetChanged.
            myCategorisedEventData.addAll(myEventData);
        }
    }

    @Override
    public void onDataSetChanged() {
        // Update the categorised events data set (user must be logged in)
        if(DataManager.getInstance().getUser() != null && myEventData.size() > 0) {
            // When the user is logged out or there are no events, the list is emptied, so getCount
            // returns 0.
            myCategorisedEventData = categoriseEvents(myEventData);
        } else {
            myCategorisedEventData = new ArrayList<>();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if(myEventDataUpdateBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(myContext).unregisterReceiver(myEventDataUpdateBroadcastReceiver);
            }
            // Nulling the field makes a second onDestroy skip the unregister call.
            myEventDataUpdateBroadcastReceiver = null;
            Log.e("Widget", "Successfully unregistered the event data update broadcast receiver.");
        } catch(IllegalArgumentException ex) {
            Log.e("Widget", "Failed to unregister event data update broadcast receiver: " + ex);
        }
    }

    @Override
    public int getCount() {
        return myCategorisedEventData.size();
    }

    /**
     * Set the appearance of the row at the given position.
     *
     * @param position Position index.
     * @return The row appearance view.
     */
    @Override
    public RemoteViews getViewAt(int position) {
        // Initialise the view
        RemoteViews eventsView = new RemoteViews(
                myContext
                        .getPackageName(), R.layout.widget_event_list_item);

        // Prepare event details
        if(myCategorisedEventData.size() > 0 && position < myCategorisedEventData.size()) {
            Event event = myCategorisedEventData.get(position);
            // Header rows and event rows share one layout, so each branch sets the visibility of
            // every section it uses. This is also why getViewTypeCount can return 1.
            if (event.isMonthPlaceholder()) {
                // Edge Case: Prepare list header layout
                eventsView.setViewVisibility(R.id.widget_event_date_view, View.GONE);
                eventsView.setViewVisibility(R.id.widget_event_card_view, View.GONE);
                eventsView.setViewVisibility(R.id.widget_month_header, View.VISIBLE);
                eventsView.setViewVisibility(R.id.widget_event_todo_list_icon, View.GONE);
                eventsView.setViewVisibility(R.id.widget_event_sync_icon, View.GONE);
                eventsView.setTextViewText(R.id.widget_month_header, event.getTitle());
            } else {
                // Default Case: Show the normal list row views
                eventsView.setViewVisibility(R.id.widget_event_date_view, View.VISIBLE);
                eventsView.setViewVisibility(R.id.widget_event_card_view, View.VISIBLE);
                eventsView.setViewVisibility(R.id.widget_month_header, View.GONE);

                if(event.getToDoList() != null || !TextUtils.isEmpty(event.getToDoListId())) {
                    // Set to do list icon
                    eventsView.setViewVisibility(R.id.widget_event_todo_list_icon, View.VISIBLE);
                } else {
                    // Hide to do list image
                    eventsView.setViewVisibility(R.id.widget_event_todo_list_icon, View.GONE);
                }

                if(!event.isSynced()) {
                    // Show sync icon
                    eventsView.setViewVisibility(R.id.widget_event_sync_icon, View.VISIBLE);
                } else {
                    // Hide sync icon
                    eventsView.setViewVisibility(R.id.widget_event_sync_icon, View.GONE);
                }

                // Set event details
                eventsView.setTextViewText(R.id.widget_event_time, DateFormatUtil.getHourAndMinuteString(event.getStartDate()) + " - " + DateFormatUtil.getHourAndMinuteString(event.getEndDate()));
                eventsView.setTextViewText(R.id.widget_event_message_count, String.valueOf(event.getMessageCount()));

                // Set event colour indicators
                setEventColourIndicators(eventsView, event);

                // Set the date and weekday - check if weekday and day should be shown (if they are different than the previous entry)
                setEventWeekDayAppearance(position, eventsView, event);

                // Set event title styles
                setEventTitle(eventsView, event);

                // Set a fill in intent to which I can apply the event item onClick extras.
                Bundle extras = new Bundle();
                extras.putInt(AppWidgetManager.EXTRA_APPWIDGET_ID, myAppWidgetId);
                extras.putParcelable(EventCalendarWidgetProvider.WIDGET_BUNDLE_EVENT, Parcels.wrap(event));
                Intent fillInIntent = new Intent();
                fillInIntent.putExtras(extras);
                eventsView.setOnClickFillInIntent(R.id.widget_event_item_cont, fillInIntent);

            }
        }

        return eventsView;
    }

    /**
     * Groups events into at most three month buckets and flattens them into one list, with a
     * header row placed before every bucket except the first.
     */
    private List<Event> categoriseEvents(List<Event> events) {
        LinkedHashMap<Date, List<Event>> categorisedEvents = new LinkedHashMap<>();
        List<Event> eventsInMonth = new ArrayList<>();
        // The name aside, this holds the current moment. The first bucket starts now rather than
        // at the start of the month.
        DateTime minusOneDay = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        DateTime firstDayOfNextMonth;
        // Create categories for this and the next two months
        for(int i=0; i < 3; i++) {
            // Calculate the first day of the next month
            firstDayOfNextMonth = minusOneDay.plusMonths(i);
            // Use full calendar months for the following months
            if(i > 0) {
                // Set the first day of the next month at the start of the day
                firstDayOfNextMonth = firstDayOfNextMonth.withDayOfMonth(1).withTimeAtStartOfDay();
            }
            Date firstDayOfNextMonthDate = firstDayOfNextMonth.toDate();
            eventsInMonth.addAll(EventUtil.getCalendarEventsInMonth(firstDayOfNextMonthDate, events, false));

            // Months with no events get no bucket. This means the first map entry may be a later
            // month, and that month then gets no header.
            if(eventsInMonth.size() > 0) {
                // Add the events in the month to the group data map
                categorisedEvents.put(firstDayOfNextMonthDate, eventsInMonth);
            }

            eventsInMonth = new ArrayList<>();
        }

        // Convert the monthly events to a list of events with month header views
        List<Event> eventList = new ArrayList<>();
        // This counts map entries, not calendar months. The header is skipped for whichever bucket
        // comes first.
        int mapIndex = 0;
        for(Map.Entry<Date, List<Event>> monthEventsEntry : categorisedEvents.entrySet()) {
            if(mapIndex > 0) {
                // Add month placeholder event if index > 0
                Event monthEventPlaceholder = new Event();
                monthEventPlaceholder.setTitle(DateFormatUtil.getDateString(monthEventsEntry.getKey(), "MMMM, yyyy"));
                monthEventPlaceholder.setIsMonthPlaceholder(true);
                eventList.add(monthEventPlaceholder);
            }

            eventList.addAll(monthEventsEntry.getValue());
            mapIndex++;
        }

        return eventList;
    }

    /**
     * Change the colour indicators of the event item, based on the event's group colour.
     * @param eventsView The widget event item's view
     * @param event The widget event item
     */
    private void setEventColourIndicators(RemoteViews eventsView, Event event) {
        Integer eventGroupColour = GroupUtil.getGroupColour(event);
        eventsView.setTextColor(R.id.widget_event_title, eventGroupColour);
        eventsView.setInt(R.id.widget_event_card_color, "setBackgroundColor", eventGroupColour);
    }

    /**
     * Set the widget item's event title based on the event data.
     * @param eventsView The widget event item's view
     * @param event The event data of the widget event item
     */
    private void setEventTitle(RemoteViews eventsView, Event event) {
        eventsView.setTextViewText(R.id.widget_event_title, event.getTitle());
        if (CalendarUtil.isAllDay(event.getStartDate(), event.getEndDate())) {
            eventsView.setTextViewText(R.id.widget_event_title, event.getTitle());
            if (CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate())) {
                // Single day event
                eventsView.setTextViewText(R.id.widget_event_time, myContext.getString(R.string.text_all_day));
            } else {
                eventsView.setTextViewText(R.id.widget_event_time, DateFormatUtil.getDateString(event.getStartDate(), "dd.MM") + " - " + DateFormatUtil.getDateString(event.getEndDate(), "dd.MM.yy"));
                // A multi-day event gets a day counter in its title, for example "Trip (2/5)". The
                // counter is only added when a duration is set.
                if (event instanceof MultiDayEvent) {
                    MultiDayEvent multiDayEvent = (MultiDayEvent) event;
                    if (event.getDuration() != null) {
                        eventsView.setTextViewText(R.id.widget_event_title, event.getTitle() + " (" + multiDayEvent.getDayNumber() + "/" + event.getDuration() + ")");
                    }
                }
            }
        } else if (CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate())) {
            // Single day timed event
            eventsView.setTextViewText(R.id.widget_event_title, event.getTitle());
        } else if (event instanceof MultiDayEvent) {
            // Multi-day timed event
            MultiDayEvent multiDayEvent = (MultiDayEvent) event;
            if (event.getDuration() != null) {
                eventsView.setTextViewText(R.id.widget_event_title, event.getTitle() + " (" + multiDayEvent.getDayNumber() + "/" + event.getDuration() + ")");
            }
        }
    }

    /**
     * Shows the date and weekday only on the first row of each day. Rows on the same day as the
     * row above them get blank labels.
     */
    private void setEventWeekDayAppearance(final int currentEventIndex, RemoteViews eventsView, final Event currentEvent) {
        String prevEventDate = null;
        // Prepare date label for the previous event
        if(currentEventIndex >= 1 && !myCategorisedEventData.get(currentEventIndex-1).isMonthPlaceholder()) { // Not the first event
            final Event prevEvent = myCategorisedEventData.get(currentEventIndex-1);
            // Multi-day entries are placed by their appointment date rather than their start date,
            // both for the row above and for the current row.
            if(prevEvent instanceof MultiDayEvent) {
                prevEventDate = DateFormatUtil.getMonthDayString(((MultiDayEvent)prevEvent).getAppointmentDate());
            } else {
                prevEventDate = DateFormatUtil.getMonthDayString(prevEvent.getStartDate());
            }
        }

        // Prepare date label for the current event
        String eventDate;
        Date eventDateObject = currentEvent.getStartDate();
        if(currentEvent instanceof MultiDayEvent) {
            eventDateObject = ((MultiDayEvent) currentEvent).getAppointmentDate();
        }
        eventDate = DateFormatUtil.getMonthDayString(eventDateObject);
        if(currentEventIndex==0 || prevEventDate==null || !eventDate.equals(prevEventDate)) {
            // Show date view
            eventsView.setTextViewText(R.id.widget_event_day, eventDate);
            eventsView.setTextViewText(R.id.widget_event_weekday, DateFormatUtil.getWeekdayString(eventDateObject));

            // Set colour if day is Today
            if (DateUtils.isToday(eventDateObject.getTime())) {
                eventsView.setTextColor(R.id.widget_event_day, ContextCompat.getColor(myContext, R.color.content_primary_brand));
                eventsView.setTextColor(R.id.widget_event_weekday, ContextCompat.getColor(myContext, R.color.content_primary_brand));
            }else{
                eventsView.setTextColor(R.id.widget_event_day, ContextCompat.getColor(myContext, R.color.black));
                eventsView.setTextColor(R.id.widget_event_weekday, ContextCompat.getColor(myContext, R.color.black));
            }
        } else {
            eventsView.setTextViewText(R.id.widget_event_day, "");
            eventsView.setTextViewText(R.id.widget_event_weekday, "");
        }
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the framework use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1; // Number of different view types (normal rows only) to use
    }

    @Override
    public long getItemId(int position) {
        // IDs are positions, which change whenever header rows are added or removed, so
        // hasStableIds must stay false.
        return position; // Position will be used as an unique ID
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
