/*
 * Renders one month as grid cells. Each cell shows its day number, up to three coloured event
 * labels taken from a SparseArray keyed by day of month, and a click handler that reports the
 * tapped date to the listener. replaceCalendarData swaps in a new month's cell labels and events,
 * while replaceCalendarEventData swaps events only; both call notifyDataSetChanged so the grid
 * rebinds. getView sizes cells to a sixth of the grid height and, per recycled holder, remembers
 * whether a cell outgrew that size, hiding the third label if so.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CalendarMonthlyViewAdapter extends ArrayAdapter {

    private Context myContext;
    private OnCalendarViewSelectListener myOnCalendarViewSelectListener;

    private Date myMonthDate;
    private int myCurrentDay;
    /**
     * Events per day, keyed by the day number parsed from a cell; SparseArray.get returns null for
     * a day with no entry.
     */
    private SparseArray<List<Event>> myCalendarEventData;
    /**
     * One string per grid cell: an empty string marks a blank cell with no events or click, and
     * anything else is parsed as the day number.
     */
    private List<String> myDatesInMonth;

    public CalendarMonthlyViewAdapter(Context context) {
        // Resource id 0 is passed because getView inflates its own layout; the ArrayAdapter's
        // internal list stays empty and getCount is overridden.
        super(context, 0);
        myContext = context;
        myDatesInMonth = new ArrayList<>();
        myCalendarEventData = new SparseArray<>();

        // Starts on the current month in the default time zone, so the adapter has a month and
        // today's day before replaceCalendarData; the cell list is empty until then, giving a
        // count of zero.
        DateTime monthDateTime = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        myMonthDate = monthDateTime.toDate();
        myCurrentDay = monthDateTime.getDayOfMonth();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DayViewHolder holder;
        // A month grid has six rows, so each cell gets at least a sixth of the grid height; for
        // example, a 1200 px grid gives 200 px. Before layout the parent height is 0, so this
        // value is 0.
        int maxHeight = parent.getHeight() / 6;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(myContext);
            convertView = inflater.inflate(R.layout.monthly_view_day_grid_item, parent, false);
            convertView.setMinimumHeight(maxHeight);
            holder = new DayViewHolder();
            holder.mainContainer = (LinearLayout) convertView.findViewById(R.id.calendar_day_event_main);
            holder.dayContainer = (LinearLayout) convertView.findViewById(R.id.calendar_day_event_container);
            holder.dayTitle = (TextView) convertView.findViewById(R.id.calendar_day_title_tv);
            holder.eventTextOne = (TextView) convertView.findViewById(R.id.calendar_day_event_one_tv);
            holder.eventTextTwo = (TextView) convertView.findViewById(R.id.calendar_day_event_two_tv);
            holder.eventTextThree = (TextView) convertView.findViewById(R.id.calendar_day_event_three_tv);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
            convertView.setMinimumHeight(maxHeight);
            // On the first measured pass, remember whether the cell grew beyond a sixth of the grid height
            if (!holder.hasMeasured && convertView.getHeight() > 0 && maxHeight > 0) {
                holder.maxHeightExceeded = convertView.getHeight() > maxHeight;
            }
            // hasMeasured stays false while the grid has no height, so the check is retried on a
            // later bind; once it is set, maxHeightExceeded is never recomputed for this holder.
            holder.hasMeasured = maxHeight > 0;
        }

        String text = myDatesInMonth.get(position);
        holder.dayTitle.setText(text);
        if (!text.isEmpty()) {
            // Final so the click listener below can capture the day; the month is read from
            // myMonthDate when the click happens, not when the cell is bound.
            final int calendarDayOfMonth = Integer.valueOf(text);
            // Highlight the current day
            if (calendarDayOfMonth == myCurrentDay && CalendarUtil.isCurrentMonth(myMonthDate)) {
                highlightCurrentDay(holder, calendarDayOfMonth);
            } else {
                unHighlightDay(holder, calendarDayOfMonth);
            }
            // Sorted before binding because only the first three events get labels, so the sort
            // order decides which ones show.
            List<Event> eventList = EventUtil.sortEvents(myCalendarEventData.get(calendarDayOfMonth));
            highlightCalendarEvents(holder, eventList, true);
            holder.mainContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Builds the tapped date by taking myMonthDate in the default zone and
                    // replacing its day; for example, a month date on the 1st and a tapped day of
                    // 15 give the 15th of that month at the same time of day.
                    DateTime dateTime = new DateTime(myMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfMonth(calendarDayOfMonth);
                    if (myOnCalendarViewSelectListener != null) {
                        myOnCalendarViewSelectListener.onCalendarDateSelect(dateTime.toDate());
                    }
                }
            });
        } else {
            holder.dayTitle.setBackgroundColor(ContextCompat.getColor(myContext, R.color.white));
            holder.dayTitle.setPadding(0, 2, 0, 2);
            clearEventDayIndicators(holder);
            holder.hasEvents = false;
            holder.hasOverflowEvents = false;
            holder.mainContainer.setOnClickListener(null);
        }
        // A cell that grew past its share loses the third label and shows two events; otherwise
        // all three label slots are visible.
        holder.eventTextThree.setVisibility(holder.maxHeightExceeded ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public int getCount() {
        return myDatesInMonth.size();
    }

    public void setOnCalendarViewSelectListener(OnCalendarViewSelectListener onCalendarViewSelectListener) {
        myOnCalendarViewSelectListener = onCalendarViewSelectListener;
    }

    public SparseArray<List<Event>> getCalendarEventData() {
        return myCalendarEventData;
    }

    /**
     * Keeps the month and cell list and swaps only the events; today's day is refreshed so the
     * highlight moves if the date has changed since the last update.
     */
    public void replaceCalendarEventData(SparseArray<List<Event>> calendarEventData) {
        myCurrentDay = CalendarUtil.getCurrentDay();
        myCalendarEventData = calendarEventData;
        notifyDataSetChanged();
    }

    /**
     * Asks CalendarUtil for 6 * 7 = 42 cell labels, six rows of seven, matching the
     * sixth-of-height sizing in getView; events are replaced in the same pass.
     */
    public void replaceCalendarData(Date monthDate, SparseArray<List<Event>> calendarEventData) {
        myMonthDate = monthDate;
        myDatesInMonth = CalendarUtil.calculateCalendarDates(monthDate, 6 * 7);
        myCalendarEventData = calendarEventData;
        notifyDataSetChanged();
    }

    /**
     * Single-digit days get wider horizontal padding so the circular background fits around one
     * character. setPadding takes pixels, so xxhigh-density screens use 20 instead of 12, and
     * two-digit days use 7.
     */
    private void highlightCurrentDay(DayViewHolder holder, int calDay) {
        holder.dayTitle.setTextColor(Color.WHITE);
        holder.dayTitle.setBackgroundResource(R.drawable.circular_textview);
        if (calDay < 10) {
            if (myContext != null) {
                float density = myContext.getResources().getDisplayMetrics().densityDpi;
                if (density >= DisplayMetrics.DENSITY_XXHIGH) {
                    holder.dayTitle.setPadding(20, 2, 20, 2);
                } else {
                    holder.dayTitle.setPadding(12, 2, 12, 2);
                }
            } else {
                holder.dayTitle.setPadding(12, 2, 12, 2);
            }
        } else {
            holder.dayTitle.setPadding(7, 2, 7, 2);
        }
    }

    private void unHighlightDay(DayViewHolder holder, int calDay) {
        holder.dayTitle.setBackgroundColor(ContextCompat.getColor(myContext, R.color.white));
        holder.dayTitle.setPadding(0, 2, 0, 2);
        DateTime calendarDate = new DateTime(myMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withDayOfMonth(calDay);
        if (CalendarUtil.isWeekend(calendarDate)) {
            holder.dayTitle.setTextColor(ContextCompat.getColor(myContext, R.color.cal_weekend_text));
        } else {
            holder.dayTitle.setTextColor(ContextCompat.getColor(myContext, R.color.black));
        }
    }

    /**
     * A null list leaves the cell untouched. With clear set, old labels are wiped first so a
     * recycled cell does not keep labels from a fuller day; the one caller passes true.
     */
    private void highlightCalendarEvents(DayViewHolder holder, List<Event> calendarEventList, boolean clear) {
        if (calendarEventList != null) {
            if (clear) {
                clearEventDayIndicators(holder);
                addEventDayIndicators(holder, calendarEventList);
            } else {
                addEventDayIndicators(holder, calendarEventList);
            }
            holder.hasEvents = calendarEventList.size() > 0 ? true : false;
            // Overflow means there are more events than visible labels: more than 2 when the third
            // label is hidden, otherwise more than DAY_MAX_EVENT_COUNT (3). For example, 3 events
            // in a tall cell count as overflow.
            if (holder.maxHeightExceeded) {
                holder.hasOverflowEvents = calendarEventList.size() > 2 ? true : false;
            } else {
                holder.hasOverflowEvents = calendarEventList.size() > CalendarMonthlyViewFragment.DAY_MAX_EVENT_COUNT ? true : false;
            }
        }
    }

    private void clearEventDayIndicators(DayViewHolder holder) {
        holder.eventTextOne.setBackgroundColor(Color.TRANSPARENT);
        holder.eventTextTwo.setBackgroundColor(Color.TRANSPARENT);
        holder.eventTextThree.setBackgroundColor(Color.TRANSPARENT);
        holder.eventTextOne.setText("");
        holder.eventTextTwo.setText("");
        holder.eventTextThree.setText("");
    }

    /**
     * Fills the three label slots in list order; events past the third are skipped, and with fewer
     * events the remaining slots stay cleared.
     */
    private void addEventDayIndicators(DayViewHolder holder, List<Event> eventList) {
        if (eventList.size() > 0) {
            for (int i = 0; i < eventList.size(); i++) {
                Event calendarEvent = eventList.get(i);
                if (i == 0) {
                    addEventDayIndicator(holder.eventTextOne, calendarEvent);
                } else if (i == 1) {
                    addEventDayIndicator(holder.eventTextTwo, calendarEvent);
                } else if (i == 2) {
                    addEventDayIndicator(holder.eventTextThree, calendarEvent);
                }
            }
        }
    }

    private void addEventDayIndicator(TextView eventIndicatorTextView, Event calendarEvent) {
        if (eventIndicatorTextView != null) {
            // Event type 3 is shown with the celebration gradient instead of the group colour
            if (calendarEvent.getType() == Event.EVENT_TYPE_CELEBRATION) {
                eventIndicatorTextView.setBackgroundResource(R.drawable.celebration_gradient);
            } else {
                eventIndicatorTextView.setBackgroundColor(GroupUtil.getGroupColour(calendarEvent));
            }
            // The plain title is set first. setEventTitle then replaces it with a single-line,
            // ellipsized version, except for a multi-day event that is not a MultiDayEvent or has
            // no duration, which keeps this text.
            eventIndicatorTextView.setText(calendarEvent.getTitle());
            setEventTitle(eventIndicatorTextView, calendarEvent);
        }
    }

    private void setEventTitle(TextView eventTitleTextView, Event calendarEvent) {
        // Single-day events ellipsize at the end. Multi-day events get a day-of-span suffix such
        // as Trip 3/5 and ellipsize in the middle, which keeps the suffix visible.
        if (CalendarUtil.isSameDay(calendarEvent.getStartDate(), calendarEvent.getEndDate())) {
            eventTitleTextView.setSingleLine(true);
            eventTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
            eventTitleTextView.setText(calendarEvent.getTitle());
        } else {
            if (calendarEvent instanceof MultiDayEvent) {
                MultiDayEvent multiDayEvent = (MultiDayEvent) calendarEvent;
                if (multiDayEvent.getDuration() != null) {
                    eventTitleTextView.setSingleLine(true);
                    eventTitleTextView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    eventTitleTextView.setText(calendarEvent.getTitle() + " " + multiDayEvent.getDayNumber() + "/" + calendarEvent.getDuration());
                }
            }
        }
    }

    private static class DayViewHolder {
        LinearLayout mainContainer;
        LinearLayout dayContainer;
        TextView dayTitle;
        TextView eventTextOne;
        TextView eventTextTwo;
        TextView eventTextThree;
        boolean maxHeightExceeded = false;
        boolean hasEvents = false;
        boolean hasOverflowEvents = false;
        boolean hasMeasured = false;
    }
}
