/*
 * Feeds the weekday header row of the widget. onDataSetChanged loads short weekday names from
 * CalendarUtil, passing the true flag as it is, and getViewAt renders each name as a text cell.
 * Each cell is coloured according to CalendarUtil.isWeekend on that name. onCreate starts with an
 * empty list, so the header has no cells until a reload with a valid widget id.
 */
package garsatra.de.src.widgets.monthly

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat

import garsatra.de.src.CalendarUtil
import garsatra.de.src.R

class WeekdaysCalendarWidgetRemoteViewsFactory(private val context: Context, private val intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private lateinit var myCalendarDays: List<String>

    override fun onCreate() {
        myCalendarDays = mutableListOf()
    }


    // inflate the view
    override fun getViewAt(position: Int): RemoteViews? {

        // The host asks only for positions below getCount, which is the size of this list.
        val calendarDayName =  myCalendarDays[position]

        val monthDayView = RemoteViews(context.packageName, R.layout.calendar_view_text_grid_item)
        monthDayView.setTextViewText(R.id.calendar_grid_item_text_tv, calendarDayName)

        // Set weekends with another color so the weekend is easy to make out
        val textColor = when (CalendarUtil.isWeekend(calendarDayName)) {
            true -> R.color.cal_weekend_text
            else -> R.color.cal_weekday_text
        }
        monthDayView.setInt(
            R.id.calendar_grid_item_text_tv,
            "setTextColor",
            ContextCompat.getColor(context, textColor)
        )

        return monthDayView
    }

    override fun onDataSetChanged() {
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        )
        // An invalid id keeps the previous list, which is empty if the widget has not loaded yet.
        if (appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
            // load the weekday names
            this.myCalendarDays = CalendarUtil.getShortWeekDayNames(context, true)
        }
    }

    override fun onDestroy() {}

    override fun getCount(): Int {
        return myCalendarDays.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun hasStableIds(): Boolean {
        return false
    }
    
}
