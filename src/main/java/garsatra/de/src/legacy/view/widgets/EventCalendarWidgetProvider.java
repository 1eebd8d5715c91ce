/*
 * Handles the event-calendar widget's broadcasts. super.onReceive runs first so that standard
 * widget actions still reach onUpdate, which asks WidgetUpdateMgr to schedule a fetch for each
 * widget. An update broadcast carrying a single widget id tells the host that the event list
 * changed, and the host then calls that list factory's onDataSetChanged. A row-tap broadcast
 * carries the widget id and the wrapped Event set by the row's fill-in intent, and opens the
 * matching detail screen.
 */
package garsatra.de.src.legacy.view.widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import garsatra.de.src.R;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.sync.WidgetUpdateMgr;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;

import org.parceler.Parcels;

/**
 * Implementation of App Widget functionality.
 */
public class EventCalendarWidgetProvider extends AppWidgetProvider {

    // Widget broadcast listeners
    public static final String ACTION_EVENT_CALENDAR_DATA_UPDATE = "garsatra.de.src.action.EVENT_CALENDAR_DATA_UPDATE";
    /**
     * Action for taps on event rows; it pairs with the fill-in extras each row sets: the widget id
     * and the wrapped event.
     */
    public static final String ACTION_WIDGET_EVENT_ITEM_CLICK = "garsatra.de.src.action.WIDGET_EVENT_ITEM_CLICK";

    // Widget intent bundle parcel keys
    public static final String WIDGET_BUNDLE_EVENT = "garsatra.de.src.widget.BUNDLE_EVENT";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent.getAction().equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            // Only a lone EXTRA_APPWIDGET_ID triggers this refresh; an update that carries only
            // the id array just reaches onUpdate through the parent class.
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                Log.d("Widget", "Event calendar data changed - notify remote view to update data set for widgetId: " + widgetId);
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                // The id must be the event list view, or the factory behind it is not asked to
                // reload.
                widgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_event_cal_lv);
            }
        } else if(intent.getAction().equals(ACTION_WIDGET_EVENT_ITEM_CLICK)) {
            int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                // Parcels.unwrap undoes the Parcels.wrap applied when the row was built.
                Event selectedEvent = Parcels.unwrap(intent.getParcelableExtra(WIDGET_BUNDLE_EVENT));
                // The detail screen is opened only when there is a logged-in user; otherwise the
                // tap only logs an error.
                if(selectedEvent != null && DataManager.getInstance().getUser() != null) {
                    // Open the event detail activity with this event's data
                    Intent eventDetailIntent = new Intent(context, EventDetailActivity.class);
                    // Celebrations open their own screen but receive the same extras as other
                    // events.
                    if(selectedEvent.getType() == Event.EVENT_TYPE_CELEBRATION) {
                        // Edge Case: Open CelebrationDetailsActivity for celebrations
                        eventDetailIntent = new Intent(context, CelebrationDetailsActivity.class);
                    }
                    eventDetailIntent.putExtra("event", Parcels.wrap(selectedEvent));
                    eventDetailIntent.putExtra("eventId", selectedEvent.getEventId());
                    eventDetailIntent.putExtra("requestCode", Constants.REQUEST_CODE_UPDATE_EVENT_WIDGET);
                    // NEW_TASK is needed to start an activity from a receiver context, and
                    // CLEAR_TASK starts that task fresh.
                    eventDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(eventDetailIntent);
                } else {
                    Log.e("Widget", "Could not open event detail activity, failed to find event object or user is not logged in.");
                }
            }
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // There may be multiple widgets active, so update all of them
        for (int appWidgetId : appWidgetIds) {
            // Schedule a widget fetch request
            WidgetUpdateMgr.getInstance().handleScheduleWidgetUpdate(context, appWidgetId);
        }
    }
}
