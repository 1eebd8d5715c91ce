/*
 * Compound calendar widget that shows a month as a grid, with a header row of short weekday names
 * above a day grid backed by CalendarMonthlyViewAdapter. The view owns no data itself: every
 * setter forwards to that adapter, which holds the month, the per-day events and the date-select
 * listener. Callers set the month with setCalendarData first and then swap in events with
 * replaceCalendarEventData.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.Date;
import java.util.List;

public class CalendarMonthlyView  extends LinearLayout {

    private final GridView myCalendarGridLayout;

    private final CalendarMonthlyViewAdapter myCalendarMonthlyViewAdapter;
    private OnCalendarViewSelectListener myOnCalendarViewSelectListener;

    public CalendarMonthlyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);

        List<String> daysInWeek = CalendarUtil.getShortWeekDayNames(true);

        View root = inflate(context, R.layout.content_calendar_week_grid_view, this);
        GridView calendarDayGridLayout = (GridView) root.findViewById(R.id.cal_week_days_grid);
        calendarDayGridLayout.setAdapter(new CalendarWeekDaysAdapter(context, daysInWeek));
        myCalendarGridLayout = (GridView) root.findViewById(R.id.cal_week_grid_view_content_grid);
        // Both grids take their column count from the weekday list (seven names give seven
        // columns), so each header label sits over its column of days.
        myCalendarGridLayout.setNumColumns(daysInWeek.size());
        calendarDayGridLayout.setNumColumns(daysInWeek.size());

        myCalendarMonthlyViewAdapter = new CalendarMonthlyViewAdapter(context);
        myCalendarGridLayout.setAdapter(myCalendarMonthlyViewAdapter);
    }

    public void setOnCalendarViewSelectListener(OnCalendarViewSelectListener onCalendarViewSelectListener) {
        myOnCalendarViewSelectListener = onCalendarViewSelectListener;
        if (myCalendarMonthlyViewAdapter != null) {
            myCalendarMonthlyViewAdapter.setOnCalendarViewSelectListener(onCalendarViewSelectListener);
        }
    }

    /**
     * Returns the adapter's own array reference, not a copy, so edits to it show up the next time
     * cells are bound.
     */
    public SparseArray<List<Event>> getCalendarEventData() {
        return myCalendarMonthlyViewAdapter.getCalendarEventData();
    }

    public void setCalendarData(Date monthDate, SparseArray<List<Event>> dayEventData) {
        myCalendarMonthlyViewAdapter.replaceCalendarData(monthDate, dayEventData);
    }

    /**
     * Keeps the month and its cell dates, only swapping events and refreshing today's day number.
     */
    public void replaceCalendarEventData(SparseArray<List<Event>> calendarEventData) {
        myCalendarMonthlyViewAdapter.replaceCalendarEventData(calendarEventData);
    }
}
