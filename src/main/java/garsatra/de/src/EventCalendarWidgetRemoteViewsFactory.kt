/*
 * Feeds a home-screen collection widget with rows built from the scheduled events stored by
 * WidgetsRepository. When the host reports a data change for a valid widget id, onDataSetChanged
 * reloads the events, and groupEvents splits them into up to three month buckets, putting a month
 * header row before every bucket after the first. getViewAt then draws each row as either a header
 * or an event card, and shows the day and weekday only when they differ from the previous row's.
 * widgetItems is the shared state, and onCreate must run first so the lateinit list is set before
 * getCount or getViewAt read it.
 */
package garsatra.de.src

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import garsatra.de.src.widgets.EventSummary
import garsatra.de.src.widgets.WidgetsRepository

import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventCalendarWidgetRemoteViewsFactory internal constructor(
        private val context: Context,
        private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Flat list of rows read by getCount and getViewAt. Each reload replaces the whole list
     * instead of changing it in place.
     */
    private lateinit var widgetItems: List<WidgetItem>

    override fun onCreate() {
        // Starts empty, so getCount returns 0 until a reload fills the list.
        widgetItems = listOf()
    }

    override fun onDataSetChanged() {
        val appWidgetId = intent.getIntExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
        )

        // With no valid id the current rows stay as they are, which right after onCreate means an
        // empty list.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            this.widgetItems = groupEvents(WidgetsRepository.getScheduledEvents(this.context))
        }
    }

    override fun onDestroy() {

    }

    override fun getCount(): Int {
        return this.widgetItems.size
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteViews = RemoteViews(this.context.packageName, R.layout.widget_event_list_item)
        // A position past the end of the list gets the unfilled layout instead of throwing.
        if (this.widgetItems.isEmpty() || position >= this.widgetItems.size) {
            return remoteViews
        }
        val item = this.widgetItems[position]

        // A row with headerTitle set is a month header, and one with an event is a card. A row
        // with neither is returned as the bare layout.
        item.headerTitle?.let {
            remoteViews.setViewVisibility(R.id.widget_event_date_view, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_event_card_view, View.GONE)
            remoteViews.setViewVisibility(R.id.widget_month_header, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widget_event_todo_list_icon, View.GONE)

            remoteViews.setTextViewText(R.id.widget_month_header, item.title)
        } ?: item.event?.let { event ->
            remoteViews.setViewVisibility(R.id.widget_event_date_view, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widget_event_card_view, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.widget_month_header, View.GONE)
            remoteViews.setViewVisibility(
                R.id.widget_event_todo_list_icon,
                if ((event.hasNotes ?: 0) != 0) View.VISIBLE else View.GONE
            )
            remoteViews.setTextViewText(R.id.widget_event_time, this.getTimeString(event))
            val messageCount = getEventMessageCount(event)
            remoteViews.setTextViewText(
                R.id.widget_event_message_count,
                messageCount
            )
            // A null messageCount gives an empty string, which hides the message icon as well.
            remoteViews.setViewVisibility(
                R.id.widget_event_message_icon,
                if (messageCount.isEmpty()) View.GONE else View.VISIBLE
            )

            val groupColor = item.event?.group?.color
            // The title text and the card colour strip use the same colour, derived from the
            // event's group colour.
            val color = CalendarUtil.getEventColourIndicators(this.context, groupColor)

            remoteViews.setTextColor(
                R.id.widget_event_title,
                color
            )
            remoteViews.setInt(R.id.widget_event_card_color, "setBackgroundColor", color)
            // This reads widgetItems[position - 1], so it depends on the row list staying in
            // display order.
            setEventWeekDayAppearance(position, remoteViews, event)
            remoteViews.setTextViewText(R.id.widget_event_title, item.title)

            // setOnClickFillInIntent merges this intent into the collection's pending-intent
            // template when the row is tapped, so the event id arrives as a string extra.
            val fillInIntent = Intent()
            val extras = Bundle()
            extras.putString(
                "garsatra.de.src.schedulewidget.EXTRA_ITEM",
                event.id.toString()
            )
            fillInIntent.putExtras(extras)
            remoteViews.setOnClickFillInIntent(R.id.widget_event_item_cont, fillInIntent)
        }

        return remoteViews
    }

    private fun getEventMessageCount(event: EventSummary): String {
        return event.messageCount?.let {
            event.messageCount.toString()
        } ?: ""
    }

    private fun setEventWeekDayAppearance(
            position: Int,
            remoteViews: RemoteViews,
            event: EventSummary
    ) {
        // Without a start date, the day and weekday views are left untouched.
        val eventDate = event.startDate ?: return

        var secondDateDay: String? = null
        // If the previous row is a header or has no start date, secondDateDay stays null and the
        // day is shown. For rows on 3, 3 and 5 May, the day appears on the first and third rows
        // and is blank on the second.
        if (position >= 1) {
            val secondDate = this.widgetItems[position - 1]
            secondDate.event?.let { previousEvent ->
                previousEvent.startDate?.let {
                    secondDateDay = DateFormatUtil.getMonthDayString(it)
                }
            }
        }

        val monthDay = DateFormatUtil.getMonthDayString(eventDate)
        if (position == 0 || monthDay != secondDateDay) {
            remoteViews.setTextViewText(R.id.widget_event_day, monthDay)
            remoteViews.setTextViewText(
                R.id.widget_event_weekday,
                DateFormatUtil.getWeekdayString(eventDate)
            )
            // Today's date is drawn in the brand colour, and any other day in black.
            val color = if (DateUtils.isToday(eventDate.time)) {
                R.color.content_primary_brand
            } else {
                R.color.black
            }
            remoteViews.setTextColor(R.id.widget_event_day, ContextCompat.getColor(this.context, color))
            remoteViews.setTextColor(R.id.widget_event_weekday, ContextCompat.getColor(this.context, color))
        } else {
            // A row on the same day as the one above leaves its date blank, so consecutive events
            // appear under one date.
            remoteViews.setTextViewText(R.id.widget_event_day, "")
            remoteViews.setTextViewText(R.id.widget_event_weekday, "")
        }
    }

    private fun getTimeString(event: EventSummary): String {
        // An all-day event shows the localized label and no times.
        if (event.allDay) {
            return this.context.getString(R.string.text_all_day)
        }
        // Either date may be null, so the result is "start - end", a single time, or an empty
        // string.
        val times: MutableList<String> = ArrayList()
        event.startDate?.let {
            times.add(DateFormatUtil.getHourAndMinuteString(it))
        }

        event.endDate?.let {
            times.add(DateFormatUtil.getHourAndMinuteString(it))
        }

        return times.joinToString(" - ")
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    /**
     * Ids are just positions, and hasStableIds returning false tells the host not to rely on them
     * across reloads.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    private fun groupEvents(events: List<EventSummary>): List<WidgetItem> {
        // LinkedHashMap keeps insertion order, so the months come out in chronological order.
        val grouped: MutableMap<Date, List<EventSummary>> = LinkedHashMap()

        var monthEvents: MutableList<EventSummary> = ArrayList()
        val currentDate = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
        // For i = 0 the bucket starts at the current instant. For i = 1 and 2 it starts at
        // midnight on the 1st of the following months. On 17 March at 14:00 the keys are 17 March
        // 14:00, 1 April 00:00 and 1 May 00:00.
        for (i in 0..2) {
            var date = currentDate.plusMonths(i)
            if (i > 0) {
                date = date.withDayOfMonth(1).withTimeAtStartOfDay()
            }
            val monthStartDate = date.toDate()
            val monthEventsFiltered = CalendarUtil.getCalendarEventsInMonth(
                    this.context,
                    monthStartDate,
                    events
            )
            monthEvents.addAll(
                    monthEventsFiltered
            )
            // A month with no events gets no entry, so it also gets no header row.
            if (monthEvents.size > 0) {
                grouped[monthStartDate] = monthEvents
            }
            // A new list each time, so every map entry keeps its own events.
            monthEvents = mutableListOf()
        }

        val widgetItems: MutableList<WidgetItem> = ArrayList()
        var index = 0
        // index counts only the months that were kept, so if the current month is empty, the first
        // month that has events gets no header.
        for ((date, sourceEvents) in grouped) {
            // The first month gets no header row
            if (index > 0) {
                widgetItems.add(WidgetItem(null, DateFormatUtil.getDateString(date, "MMMM, yyyy")))
            }

            // filterNotNull drops null entries the repository list might contain.
            for (item in sourceEvents.filterNotNull()) {
                widgetItems.add(WidgetItem(item, null))
            }
            index += 1
        }

        return widgetItems
    }
}
