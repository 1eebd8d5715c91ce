/*
 * Shows one week as a single-column grid with a row per day, leaving all binding and click
 * handling to the adapter it creates in its constructor. A caller sets the week and its events
 * with setCalendarData, may later swap only the events with replaceCalendarEventData, and
 * registers the two listeners, which the adapter reads when a row is tapped.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.GridView;

import garsatra.de.src.legacy.model.Event;

import java.util.Date;
import java.util.List;

public class CalendarWeeklyView extends GridView {

    private CalendarWeeklyViewAdapter myCalendarWeeklyViewAdapter;

    public CalendarWeeklyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One column makes each day a full-width row, so the grid reads as a vertical list of
        // days.
        setNumColumns(1);
        myCalendarWeeklyViewAdapter = new CalendarWeeklyViewAdapter(context);
        setAdapter(myCalendarWeeklyViewAdapter);
    }

    public void setOnCalendarViewSelectListener(OnCalendarViewSelectListener onCalendarViewSelectListener) {
        if (myCalendarWeeklyViewAdapter != null) {
            myCalendarWeeklyViewAdapter.setOnCalendarViewSelectListener(onCalendarViewSelectListener);
        }
    }

    public void setOnCalendarViewSelectCreateCallback(OnCalendarViewSelectListener onCalendarViewSelectListener) {
        if (myCalendarWeeklyViewAdapter != null) {
            myCalendarWeeklyViewAdapter.setOnCalendarViewSelectCreateCallback(onCalendarViewSelectListener);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Always reports that it cannot scroll in either vertical direction, whatever its content
        // height.
        return false;
    }

    public SparseArray<List<Event>> getCalendarEventData() {
        return myCalendarWeeklyViewAdapter.getCalendarEventData();
    }

    public void setCalendarData(Date weekStartDate, SparseArray<List<Event>> eventsByDay) {
        myCalendarWeeklyViewAdapter.replaceCalendarData(weekStartDate, eventsByDay);
    }

    public void replaceCalendarEventData(SparseArray<List<Event>> eventsByDay) {
        myCalendarWeeklyViewAdapter.replaceCalendarEventData(eventsByDay);
    }
}
