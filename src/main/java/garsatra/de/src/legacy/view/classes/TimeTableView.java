/*
 * Builds a weekly timetable from one inflated layout: a header row of short weekday names, a
 * single column of time labels, and a content grid with one column per weekday. Class data and the
 * slot-selection listener are passed straight to the TimetableViewAdapter behind the content grid,
 * which places the classes and handles taps.
 */
package garsatra.de.src.legacy.view.classes;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.view.home.eventsCalendar.CalendarWeekDaysAdapter;

import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

public class TimeTableView extends LinearLayout
{

    private GridView              myTimetableContent;
    private TimetableViewAdapter  myTimetableViewAdapter;

    public TimeTableView(Context inContext, AttributeSet inAttrs)
    {
        super(inContext, inAttrs);

        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(0, 0, 0, 0);

        View contentView = inflate(inContext, R.layout.content_calendar_week_grid_view, this);

        // The size of this list fixes the column count of both the header grid and the content
        // grid, which keeps the days aligned with their columns.
        List<String> weekDays = CalendarUtil.getShortWeekDayNames(true);

        TextView emptyTextView = (TextView) contentView.findViewById(R.id.cal_week_days_empty_tv);
        emptyTextView.setVisibility(View.VISIBLE);

        GridView gridView = (GridView) contentView.findViewById(R.id.cal_week_days_grid);
        gridView.setNumColumns(weekDays.size());
        gridView.setAdapter(new CalendarWeekDaysAdapter(inContext, weekDays, true));

        // The time labels come from a fixed slot list and sit in one column beside the content
        // grid.
        List<LocalTime> timeSlots = CalendarUtil.getStudentTimetableTimeSlots();

        GridView timeView = (GridView) contentView.findViewById(R.id.cal_week_grid_view_time_grid);
        timeView.setVisibility(View.VISIBLE);
        timeView.setNumColumns(1);
        timeView.setAdapter(new CalendarDayTimeSlotsAdapter(inContext, timeSlots));

        myTimetableContent = (GridView) contentView.findViewById(R.id.cal_week_grid_view_content_grid);
        myTimetableContent.setNumColumns(weekDays.size());

        myTimetableViewAdapter = new TimetableViewAdapter(inContext);
        myTimetableContent.setAdapter(myTimetableViewAdapter);

    }

    public void setOnTimetableSlotSelectListener(OnTimeTableSlotSelectListener inListener)
    {
        if (myTimetableViewAdapter != null)
        {
            myTimetableViewAdapter.setOnTimetableSlotSelectListener(inListener);
        }
    }

    /**
     * Keys are class start times; the adapter replaces its current data with this map.
     */
    public void replaceTimeTableClassData(HashMap<LocalDateTime, List<TimeTableClass>> inClassesByStartTime)
    {
        if (myTimetableViewAdapter != null)
        {
            myTimetableViewAdapter.replaceTimeTableClassData(inClassesByStartTime);
        }
    }

    /**
     * Reports that the view cannot scroll vertically in either direction, so callers checking this
     * treat its content as fixed.
     */
    @Override public boolean canScrollVertically(int inDirection)
    {
        return false;
    }

    // Horizontal scrolling is always disabled
    @Override public boolean canScrollHorizontally(int inDirection)
    {
        return false;
    }

}
