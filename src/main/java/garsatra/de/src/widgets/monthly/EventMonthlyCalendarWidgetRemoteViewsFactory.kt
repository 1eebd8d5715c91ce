/*
 * Supplies the day cells of the widget's month grid. onDataSetChanged runs after the provider's
 * notifyAppWidgetViewDataChanged and loads three things: the widget's stored month, the cell
 * labels from CalendarUtil and the events grouped by date key. getCount and getViewAt then read
 * only those fields. Each cell shows its day number with a today highlight or weekday/weekend
 * colours, and up to three event titles. Each cell also gets a fill-in intent carrying the date
 * millis and the event count, which the provider's day-click handler reads.
 */
package garsatra.de.src.widgets.monthly

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import garsatra.de.src.AppIntentUtil
import garsatra.de.src.CalendarUtil
import garsatra.de.src.DateFormatUtil
import garsatra.de.src.R
import garsatra.de.src.widgets.Event
import garsatra.de.src.widgets.WidgetsRepository

import java.util.Date
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class EventMonthlyCalendarWidgetRemoteViewsFactory(
    private val context: Context,
    private val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Cell labels in grid order. An empty string marks a cell without a date; any other label must
     * parse as a day number.
     */
    private var myDatesInMonth: List<String> = listOf()
    /**
     * Starts at the first of the current month in the default zone, so the fields hold a valid
     * month before the first load.
     */
    private var myCurrentMonthDate: Date = DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth().withMinimumValue().withTimeAtStartOfDay().toDate()

    /**
     * Today's day of month, compared with each cell's number when choosing the highlight.
     */
    private var myCurrentDay = DateTime().dayOfMonth

    /**
     * Events keyed by DateFormatUtil.getFormattedWidgetTransferDate strings, the same format
     * getViewAt builds for each cell.
     */
    private var myCategorisedEventData: Map<String, List<Event>> = emptyMap()
    // inflate the view
    override fun getViewAt(position: Int): RemoteViews? {

        // Positions past the end of the label list render as blank cells instead of throwing.
        val dayInMonth = when (myDatesInMonth.size > position) {
            true -> myDatesInMonth[position]
            else -> ""
        }

        val monthDayView = RemoteViews(context.packageName, R.layout.monthly_view_day_grid_item)
        monthDayView.setTextViewText(R.id.calendar_day_title_tv, dayInMonth)

        val fillInExtras = Bundle()

        if (dayInMonth.isEmpty()) {
            // receiver can detect that this day has no date
            fillInExtras.putInt(EventMonthlyCalendarWidgetProvider.WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT, 0)

            clearEventDayIndicators(monthDayView)
            monthDayView.setOnClickFillInIntent(R.id.calendar_day_event_main, AppIntentUtil.makeFillIntent(fillInExtras))

            return monthDayView
        }

        // toInt throws NumberFormatException for a label that is not a number.
        val dayInMonthNumber = dayInMonth.toInt()
        // Example: for a stored month of the 1st at 00:00 and the label "15", the result is the
        // 15th at 00:00. withDayOfMonth throws if the number exceeds the month's length.
        val selectedDate = DateTime(myCurrentMonthDate).withDayOfMonth(dayInMonthNumber).toDate()
        val widgetSelectedDate = DateFormatUtil.getFormattedWidgetTransferDate(selectedDate)
        // The provider's makeMonthDate turns these millis back into the local start of that day.
        fillInExtras.putLong(EventMonthlyCalendarWidgetProvider.WIDGET_BUNDLE_MONTH_DATE, selectedDate.time)

        // Both checks are needed, because the day number alone would highlight the same day in
        // every month viewed.
        when (dayInMonthNumber == myCurrentDay && CalendarUtil.isCurrentMonth(myCurrentMonthDate)) {

            true -> {
                highlightCurrentDay(monthDayView)
            }
            else -> {
                unHighlightDay(monthDayView, dayInMonthNumber)
            }
        }

        // A day missing from the map counts as having no events.
        val eventsForSelectedDate = myCategorisedEventData[widgetSelectedDate] ?: emptyList()
        if (eventsForSelectedDate.isEmpty()) {
            // receiver can detect that this day has no event
            fillInExtras.putInt(EventMonthlyCalendarWidgetProvider.WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT, 0)

            // clear the events
            clearEventDayIndicators(monthDayView)

            monthDayView.setOnClickFillInIntent(R.id.calendar_day_event_main, AppIntentUtil.makeFillIntent(fillInExtras))

            return monthDayView
        }

        // There are three title slots. Slot x shows event x and unused slots are cleared. For
        // example, five events fill all three slots and send a count of 5, while one event fills
        // slot 0 and clears slots 1 and 2.
        val eventTextIndicatorIds = hashMapOf(
            0 to R.id.calendar_day_event_one_tv,
            1 to R.id.calendar_day_event_two_tv,
            2 to R.id.calendar_day_event_three_tv
        )
        for (x in 0 until eventTextIndicatorIds.size) {
            if (x < eventsForSelectedDate.size) {
                addEventDayIndicators(monthDayView, eventTextIndicatorIds[x]!!, eventsForSelectedDate[x])
            } else {
                clearEventDayIndicator(monthDayView, eventTextIndicatorIds[x]!!)
            }
        }

        // receiver can detect that this day has an event
        fillInExtras.putInt(EventMonthlyCalendarWidgetProvider.WIDGET_BUNDLE_MONTH_DATE_EVENT_COUNT, eventsForSelectedDate.size)
        monthDayView.setOnClickFillInIntent(R.id.calendar_day_event_main, AppIntentUtil.makeFillIntent(fillInExtras))

        return monthDayView
    }

    /**
     * Colours the slot with CalendarUtil's colour for the event, then sets the text. setEventTitle
     * then replaces that text with the suffixed form.
     */
    private fun addEventDayIndicators(monthDayView: RemoteViews, eventTextIndicatorId: Int, event: Event) {
        monthDayView.setInt(
            eventTextIndicatorId,
            "setBackgroundColor",
            CalendarUtil.getEventColourIndicators(context, event.color)
        )
        monthDayView.setTextViewText(eventTextIndicatorId, event.title)

        this.setEventTitle(monthDayView, eventTextIndicatorId, event)
    }

    /**
     * Example: the title "Trip" with spreadSuffix "2/3" becomes "Trip 2/3". A null or empty suffix
     * leaves only the title.
     */
    private fun setEventTitle(monthDayView: RemoteViews, eventTextIndicatorId: Int, event: Event) {
        monthDayView.setTextViewText(
            eventTextIndicatorId,
            when (!event.spreadSuffix.isNullOrEmpty()) {
                true -> "${event.title} ${event.spreadSuffix}"
                else -> event.title
            }
        )
    }

    private fun highlightCurrentDay(monthDayView: RemoteViews) {
        monthDayView.setInt(
            R.id.calendar_day_title_tv,
            "setBackgroundColor",
            ContextCompat.getColor(context, R.color.content_brand)
        )
        monthDayView.setInt(
            R.id.calendar_day_title_tv,
            "setTextColor",
            ContextCompat.getColor(context, R.color.white)
        )
    }

    /**
     * Resets both background and text colour for every non-today cell. Weekends are detected by
     * CalendarUtil.isWeekend on that day's date in the default zone.
     */
    private fun unHighlightDay(monthDayView: RemoteViews, dayInMonthNumber: Int) {
        // Set weekends with another color so the weekend is easy to make out
        val selectedDate = DateTime(myCurrentMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfMonth(dayInMonthNumber)
        val textColor = when (CalendarUtil.isWeekend(selectedDate)) {
            true -> R.color.cal_weekend_text
            else -> R.color.black
        }
        monthDayView.setInt(
            R.id.calendar_day_title_tv,
            "setBackgroundColor",
            ContextCompat.getColor(context, R.color.white)
        )
        monthDayView.setInt(
            R.id.calendar_day_title_tv,
            "setTextColor",
            ContextCompat.getColor(context, textColor)
        )
    }

    private fun clearEventDayIndicators(monthDayView: RemoteViews) {
        clearEventDayIndicator(monthDayView, R.id.calendar_day_event_one_tv)
        clearEventDayIndicator(monthDayView, R.id.calendar_day_event_two_tv)
        clearEventDayIndicator(monthDayView, R.id.calendar_day_event_three_tv)
    }

    /**
     * A colour of 0 is fully transparent in ARGB, and empty text leaves the slot blank.
     */
    private fun clearEventDayIndicator(monthDayView: RemoteViews, eventTextIndicatorId: Int) {
        monthDayView.setInt(
            eventTextIndicatorId,
            "setBackgroundColor",
            0// make transparent
        )
        monthDayView.setTextViewText(eventTextIndicatorId, "")// make invisible
    }

    override fun onCreate() {}
    override fun onDataSetChanged() {
        // Get the widget id
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // Without a valid id the previous fields stay. On a first load that means an empty label
        // list, so the grid shows zero cells.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // calculate the events
            this.myCurrentDay = DateTime().dayOfMonth
            this.myCurrentMonthDate = SelectedMonthState.getSelectedMonthDate(context, appWidgetId)
            this.myDatesInMonth = CalendarUtil.calculateCalendarDates(context, this.myCurrentMonthDate, EventMonthlyCalendarWidgetProvider.MAX_MONTHLY_CALENDAR_CELL_COUNT)
            this.myCategorisedEventData = WidgetsRepository.getMonthlyCategorisedEvents(context)
        }
    }

    override fun onDestroy() {}
    override fun getCount(): Int {
        // The grid has exactly as many cells as labels returned by
        // CalendarUtil.calculateCalendarDates.
        return myDatesInMonth.size
    }
    override fun getLoadingView(): RemoteViews? {
        return null
    }
    override fun getViewTypeCount(): Int {
        return 1
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Item ids are simply positions and are not declared stable.
     */
    override fun hasStableIds(): Boolean {
        return false
    }
}
