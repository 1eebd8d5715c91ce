/*
 * Drives a home-screen month calendar widget. onUpdate builds the layout for each widget id, binds
 * the weekday header and the day grid to their RemoteViews services, fills the month label and
 * wires every button to a broadcast back to this provider. onReceive turns those broadcasts into
 * actions. Month navigation writes the new month to SelectedMonthState, repaints only the label,
 * then tells the grid adapter to reload so it reads the same stored month. The add button and day
 * clicks open deep links instead. The chosen month is kept in SelectedMonthState keyed by widget
 * id, so it must be written before the label and grid are refreshed.
 */
package garsatra.de.src.widgets.monthly

import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.RemoteViews

import garsatra.de.src.AppIntentUtil
import garsatra.de.src.DateFormatUtil
import garsatra.de.src.R

import java.util.Date
import java.util.TimeZone
import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventMonthlyCalendarWidgetProvider : AppWidgetProvider() {

    companion object {

        /**
         * Passed by the grid factory to CalendarUtil.calculateCalendarDates as the number of day
         * cells to produce.
         */
        const val MAX_MONTHLY_CALENDAR_CELL_COUNT = 42

        /**
         * Broadcast by a tapped day cell. The template set in onUpdate is merged with that cell's
         * fill-in extras, which hold WIDGET_BUNDLE_MONTH_DATE as epoch millis and
         * WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT.
         */
        const val WIDGET_MONTH_DAY_CLICK_ACTION = "garsatra.de.src.widget.monthly.WIDGET_MONTH_DAY_CLICK_ACTION"
        const val WIDGET_BUNDLE_MONTH_DATE = "garsatra.de.src.widget.monthly.WIDGET_BUNDLE_MONTH_DATE"
        const val WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT = "garsatra.de.src.widget.monthly.WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT"

        /**
         * Header button actions. Each is bound in onUpdate through makeAppPendingIntent with the
         * widget id, which onReceive reads back from EXTRA_APPWIDGET_ID.
         */
        const val WIDGET_NOW_CLICK_ACTION = "garsatra.de.src.widget.monthly.WIDGET_NOW_CLICK_ACTION"
        const val WIDGET_ADD_EVENT_ACTION = "garsatra.de.src.widget.monthly.WIDGET_ADD_EVENT_ACTION"
        const val WIDGET_NEXT_MONTH_CLICK_ACTION = "garsatra.de.src.widget.monthly.WIDGET_NEXT_MONTH_CLICK_ACTION"
        const val WIDGET_PREV_MONTH_CLICK_ACTION = "garsatra.de.src.widget.monthly.WIDGET_PREV_MONTH_CLICK_ACTION"
    }

    /**
     * Custom actions are handled before super.onReceive, so framework broadcasts such as the
     * update action still reach the base class, which dispatches them to onUpdate. A null action
     * skips the when entirely.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Log.w("EventMonthlyCalendarWidgetProvider", "onReceive action: ${intent.action}")
        intent.action?.let {
            when (it) {
                WIDGET_ADD_EVENT_ACTION -> {
                    AppIntentUtil.openDeepLinkCreateCalendarEvent(context)
                }

                WIDGET_NOW_CLICK_ACTION -> {
                    // A missing extra yields INVALID_APPWIDGET_ID and the tap is ignored, because
                    // both the state and the views are per widget.
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // always select the beginning of the month
                        val nowDate = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
                        // Example: a tap at 14:30 on the 17th stores the 1st of that month at
                        // 00:00 local time. The value must be stored before
                        // updateSelectedMonthLabel, which reads it back.
                        SelectedMonthState.selectMonthDate(context, nowDate.toDate(),appWidgetId)
                        updateSelectedMonthLabel(context, appWidgetId)

                        // Force data refresh.
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        // The grid factory rereads SelectedMonthState in onDataSetChanged, so the
                        // grid only switches month after this call. The weekday header is not
                        // reloaded because it does not depend on the month.
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_monthly_view)
                    }
                }

                WIDGET_PREV_MONTH_CLICK_ACTION -> {
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // Shifts the stored month back by one, then relabels and reloads in the
                        // same order as the now button.
                        SelectedMonthState.selectPreviousMonthDate(context, appWidgetId)
                        updateSelectedMonthLabel(context, appWidgetId)

                        // Force data refresh.
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_monthly_view)
                    }
                }

                WIDGET_NEXT_MONTH_CLICK_ACTION -> {
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // Same sequence as the previous-month case, moving one month forward.
                        SelectedMonthState.selectNextMonthDate(context, appWidgetId)
                        updateSelectedMonthLabel(context, appWidgetId)

                        // Force data refresh.
                        val appWidgetManager = AppWidgetManager.getInstance(context)
                        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_monthly_view)
                    }
                }

                WIDGET_MONTH_DAY_CLICK_ACTION -> {
                    val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    // makeMonthDate returns null when the cell sent no date; blank cells only put
                    // the event count. The null is passed on to the deep link as it is.
                    val selectedDate = makeMonthDate(intent)
                    Log.w("EventMonthlyCalendarWidgetProvider", "WIDGET_MONTH_DAY_CLICK_ACTION selectedDate: $selectedDate")
                    if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                        // open day view or create event view
                        when (intent.getIntExtra(WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT, 0)) {
                            0 -> AppIntentUtil.openDeepLinkCreateCalendarEvent(context, selectedDate)
                            else -> AppIntentUtil.openDeepLinkCreateCalendarDate(context, selectedDate)
                        }
                    }
                }
            }
        }

        super.onReceive(context, intent)
    }

    /**
     * -1 marks an absent extra. Otherwise the millis are turned into the start of that day in the
     * default zone; for example, 18:00 on the 5th becomes 00:00 on the 5th.
     */
    private fun makeMonthDate(intent: Intent): Date? {
        val monthDateMillis = intent.getLongExtra(WIDGET_BUNDLE_MONTH_DATE, -1L)
        if (monthDateMillis == -1L) {
            return null
        }

        val monthDate = DateTime(monthDateMillis, DateTimeZone.forTimeZone(TimeZone.getDefault()))
        return monthDate.withTimeAtStartOfDay().toDate()
    }

    /**
     * Builds a RemoteViews carrying only the label text and applies it with
     * partiallyUpdateAppWidget, so the adapters and click intents set in onUpdate are left as they
     * were.
     */
    private fun updateSelectedMonthLabel(context: Context, appWidgetId: Int) {
        val selectedMonth = SelectedMonthState.getSelectedMonthDate(context, appWidgetId)
        val widgetData = RemoteViews(context.packageName, R.layout.widget_event_monthly_calendar)
        widgetData.setTextViewText(
            R.id.widget_event_cal_month_tv,
            DateFormatUtil.getDateString(selectedMonth, "MMM yyyy")
        )

        // manually set the month label whenever the month changes
        val manager = AppWidgetManager.getInstance(context)
        manager.partiallyUpdateAppWidget(appWidgetId, widgetData)
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        Log.w("EventMonthlyCalendarWidgetProvider", "onUpdate")
        // A null appWidgetIds, context or appWidgetManager throws NullPointerException through the
        // forced unwraps.
        for (appWidgetId in appWidgetIds!!) {
            Log.w("EventMonthlyCalendarWidgetProvider", "Found one widgetID: $appWidgetId")

            // for the monthly day grid
            val eventServiceIntent = AppIntentUtil.makeAppIntent(context, appWidgetId, EventMonthlyCalendarWidgetService::class.java)

            // for the weekdays header
            val calendarHeaderServiceIntent = AppIntentUtil.makeAppIntent(context, appWidgetId, WeekdaysCalendarWidgetService::class.java)

            // Get the layout for the App Widget and attach the adapters
            val widgetData = RemoteViews(context!!.packageName, R.layout.widget_event_monthly_calendar)
            // Each service intent is built per widget id, so each factory reads that widget's own
            // month. The header and the grid use separate services.
            widgetData.setRemoteAdapter(R.id.widget_event_weekdays_view, calendarHeaderServiceIntent)
            widgetData.setRemoteAdapter(R.id.widget_event_monthly_view, eventServiceIntent)

            // set a random type on the event service intent
            eventServiceIntent.type = UUID.randomUUID().toString()

            // prefill the month label
            val nowDate = SelectedMonthState.getSelectedMonthDate(context, appWidgetId)
            // The label comes from the stored month, or from the current month's first day when
            // nothing is stored yet, so a refreshed widget keeps the month the user navigated to.
            widgetData.setTextViewText(
                R.id.widget_event_cal_month_tv,
                DateFormatUtil.getDateString(nowDate, "MMM yyyy")
            )

            // SET ALL CLICK BUTTONS
            // Now Button - date is always the first of the month
            val refreshPendingIntent = AppIntentUtil.makeAppPendingIntent(context, WIDGET_NOW_CLICK_ACTION, appWidgetId, this::class.java)
            // The now action resets the stored month to the current one, as handled in onReceive.
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_now_btn, refreshPendingIntent)

            // Add Button
            val addEventPendingIntent = AppIntentUtil.makeAppPendingIntent(context, WIDGET_ADD_EVENT_ACTION, appWidgetId, this::class.java)
            // The container and the button inside it share one intent, so a tap on either opens
            // event creation.
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_add_btn_cont, addEventPendingIntent)
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_add_btn, addEventPendingIntent)

            // Prev Button
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_cont, null)// prevent background clicks
            val prevPendingIntent = AppIntentUtil.makeAppPendingIntent(context, WIDGET_PREV_MONTH_CLICK_ACTION, appWidgetId, this::class.java)
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_prev_btn, prevPendingIntent)

            // Next Button
            val nextPendingIntent = AppIntentUtil.makeAppPendingIntent(context, WIDGET_NEXT_MONTH_CLICK_ACTION, appWidgetId, this::class.java)
            widgetData.setOnClickPendingIntent(R.id.widget_event_cal_next_btn, nextPendingIntent)

            // Handle day view click
            val calDayClickPendingIntent = AppIntentUtil.makeAppPendingIntent(context, WIDGET_MONTH_DAY_CLICK_ACTION, appWidgetId, this::class.java)
            // Items in a collection view cannot carry their own pending intents. The framework
            // fills this template with each cell's setOnClickFillInIntent extras and delivers the
            // result as WIDGET_MONTH_DAY_CLICK_ACTION.
            widgetData.setPendingIntentTemplate(R.id.widget_event_monthly_view, calDayClickPendingIntent)

            // Instruct the widget manager to update the widget
            appWidgetManager!!.updateAppWidget(appWidgetId, widgetData)
            // A full update, since a partial one is ignored until the widget has had one. Both adapters
            // are then told to reload so the header and grid match the stored month.
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_weekdays_view)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.widget_event_monthly_view)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }
}
