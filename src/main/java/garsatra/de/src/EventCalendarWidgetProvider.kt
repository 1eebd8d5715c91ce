/*
 * Home-screen widget receiver for an event calendar list. onUpdate builds each widget's
 * RemoteViews: a list backed by a remote adapter service, a month header, an empty view, and click
 * PendingIntents that broadcast custom actions back to this same class. onReceive turns those
 * actions into deep links into the app. It then hands the intent to the base class, which routes
 * standard widget broadcasts such as updates to onUpdate.
 */
package garsatra.de.src

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews

import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.TimeZone
import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventCalendarWidgetProvider() : AppWidgetProvider() {

    companion object {

        /**
         * Actions carried by the widget's click broadcasts, on which onReceive dispatches;
         * EXTRA_ITEM names the string extra that holds a clicked item's event id.
         */
        const val WIDGET_CLICK_ACTION =
            "garsatra.de.src.schedulewidget.WIDGET_CLICK_ACTION"
        const val WIDGET_ITEM_CLICK_ACTION =
            "garsatra.de.src.schedulewidget.WIDGET_ITEM_CLICK_ACTION"
        const val WIDGET_ADD_EVENT_ACTION =
            "garsatra.de.src.schedulewidget.WIDGET_ADD_EVENT_ACTION"
        const val EXTRA_ITEM = "garsatra.de.src.schedulewidget.EXTRA_ITEM"

    }

    override fun onReceive(context: Context, intent: Intent) {
        Log.w(
            "EventCalendarWidgetProvider", "onReceive action: ${intent.action}"
        )

        intent.action?.let {
            when (it) {
                WIDGET_ITEM_CLICK_ACTION -> {
                    // Stays null when the extra is missing or not a decimal integer, which opens
                    // the calendar root instead of an event.
                    var eventID: BigInteger? = null

                    try {
                        val safeId =
                            intent.getStringExtra(EXTRA_ITEM)
                        if (safeId != null) {
                            eventID = BigInteger(safeId)
                        }
                    } catch (e: NumberFormatException) {
                        // Nothing we can do here.
                    }

                    AppIntentUtil.openDeepLinkViewCalendarEventDetails(eventID, context)
                }
                WIDGET_ADD_EVENT_ACTION -> {
                        AppIntentUtil.openDeepLinkCreateCalendarEvent(context)
                }
                WIDGET_CLICK_ACTION -> AppIntentUtil.openLanding(context)
            }
        }

        // Runs for every action, so unrecognised actions still reach the base class and update
        // broadcasts end in onUpdate.
        super.onReceive(context, intent)
    }


    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {

        Log.w("EventCalendarWidgetProvider", "onUpdate")

        for (appId in appWidgetIds!!) {
            Log.w(
                "EventCalendarWidgetProvider",
                "Found one widgetID: $appId"
            )

            // The adapter intent carries the widget id and, through its data URI, stays distinct
            // for each widget.
            val intent = AppIntentUtil.makeAppIntent(context, appId, EventCalendarWidgetService::class.java)


            val widget = RemoteViews(context!!.packageName, R.layout.widget_event_calendar)
            widget.setRemoteAdapter(R.id.widget_event_cal_lv, intent)
            // The header shows the current month as an abbreviated month and year.
            widget.setTextViewText(
                R.id.widget_event_cal_month_tv, makeHeader()
            )
            widget.setEmptyView(R.id.widget_event_cal_lv, R.id.widget_event_cal_empty_tv)

            intent.type = UUID.randomUUID().toString()

            // The title and the empty view both broadcast WIDGET_CLICK_ACTION, which opens the
            // landing deep link.
            widget.setOnClickPendingIntent(
                R.id.widget_event_cal_title_cont,
                AppIntentUtil.makeAppPendingIntent(
                    context,
                    appWidgetAction = WIDGET_CLICK_ACTION,
                    appWidgetId = appId,
                    EventCalendarWidgetProvider::class.java
                )
            )

            widget.setOnClickPendingIntent(
                R.id.widget_event_cal_empty_tv,
                AppIntentUtil.makeAppPendingIntent(
                    context,
                    appWidgetAction = WIDGET_CLICK_ACTION,
                    appWidgetId = appId,
                    EventCalendarWidgetProvider::class.java
                )
            )


            // The add button and its container both broadcast WIDGET_ADD_EVENT_ACTION, which opens
            // event creation with no initial date.
            widget.setOnClickPendingIntent(
                R.id.widget_event_cal_add_btn_cont,
                AppIntentUtil.makeAppPendingIntent(
                    context,
                    appWidgetAction = WIDGET_ADD_EVENT_ACTION,
                    appWidgetId = appId,
                    EventCalendarWidgetProvider::class.java
                )
            )

            widget.setOnClickPendingIntent(
                R.id.widget_event_cal_add_btn,
                AppIntentUtil.makeAppPendingIntent(
                    context,
                    appWidgetAction = WIDGET_ADD_EVENT_ACTION,
                    appWidgetId = appId,
                    EventCalendarWidgetProvider::class.java
                )
            )

            // Clears any click handler on the outer container.
            widget.setOnClickPendingIntent(
                R.id.widget_event_cal_cont,
                null
            )

            // Each list item's fill-in intent merges into this template, so item clicks arrive as
            // WIDGET_ITEM_CLICK_ACTION with the item's extras; the merge needs the mutable flag
            // set on newer releases.
            val clickPendingIntentTemplate: PendingIntent =
                AppIntentUtil.makeAppPendingIntent(
                    context,
                    appWidgetAction = WIDGET_ITEM_CLICK_ACTION,
                    appWidgetId = appId,
                    EventCalendarWidgetProvider::class.java
                )

            widget.setPendingIntentTemplate(
                R.id.widget_event_cal_lv,
                clickPendingIntentTemplate
            )

            // A full update: a partial one is ignored until the widget has had a full update.
            appWidgetManager!!.updateAppWidget(appId, widget)
            // Tells the list's adapter that its data changed, so the items reload after the full
            // update.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appId,
                R.id.widget_event_cal_lv
            )
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)


    }

    /**
     * Formats the current time in the default time zone with GROUP_CALENDAR_DATE_MONTH_FORMAT: an
     * abbreviated month followed by the four-digit year.
     */
    private fun makeHeader(): String {
        return SimpleDateFormat(DateFormatUtil.GROUP_CALENDAR_DATE_MONTH_FORMAT).format(
            DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate()
        )
    }
}
