/*
 * Binds one row per day of a week, each showing the date, the short weekday name and up to three
 * of that day's events, or a placeholder inviting the user to create one. replaceCalendarData sets
 * the list of dates and the events map together, and replaceCalendarEventData later swaps only the
 * map; both refresh the grid. getView looks up a day's events by its day of month, sorts them and
 * fills the event slots through setEventDetails, which sets time, group, title and colours. A row
 * tap goes to the create callback when the placeholder shows and to the select listener otherwise.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColor;
import garsatra.de.src.add_color.EventColorKt;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class CalendarWeeklyViewAdapter extends ArrayAdapter {

    /**
     * Looked up by day of month in getView and null until one of the replace methods runs. Within
     * any seven consecutive days the day-of-month numbers are distinct, so a week crossing months,
     * such as 29 Jan to 4 Feb, looks up 29, 30, 31, 1, 2, 3, 4 without clashes.
     */
    private SparseArray<List<Event>> myCalendarEventData;
    /**
     * Starts empty, so getCount is 0 and no row is bound before replaceCalendarData has set both
     * the dates and the events map.
     */
    private List<Date> myDatesInWeek;
    private Context myContext;
    private OnCalendarViewSelectListener myOnCalendarViewSelectListener;
    private OnCalendarViewSelectListener myOnCalendarViewSelectCreateCallback;

    public CalendarWeeklyViewAdapter(Context context) {
        super(context, 0);
        myContext = context;
        myDatesInWeek = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A seventh of the parent's current height in pixels, applied as each row's minimum
        // height; a 1400 px parent gives 200, and a parent not yet laid out gives 0.
        int minimumHeightDp = parent.getHeight() / 7;
        DayViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.weekly_view_day_grid_item, parent, false);
            convertView.setMinimumHeight(minimumHeightDp);
            viewHolder = new DayViewHolder();
            viewHolder.mainContainer = (LinearLayout) convertView.findViewById(R.id.weekly_view_day_main);
            viewHolder.dayContainer = (LinearLayout) convertView.findViewById(R.id.weekly_view_day_cont);
            viewHolder.dateTv = (TextView) convertView.findViewById(R.id.weekly_view_date_tv);
            viewHolder.dayOfWeekTv = (TextView) convertView.findViewById(R.id.weekly_view_day_of_week_tv);
            viewHolder.eventOneContainer = new DayEventViewHolder(convertView.findViewById(R.id.weekly_view_day_events_cont_one));
            viewHolder.eventTwoContainer = new DayEventViewHolder(convertView.findViewById(R.id.weekly_view_day_events_cont_two));
            viewHolder.eventThreeContainer = new DayEventViewHolder(convertView.findViewById(R.id.weekly_view_day_events_cont_three));
            viewHolder.noEventsPlaceholderTv = (TextView) convertView.findViewById(R.id.weekly_view_no_events_placeholder_tv);
            viewHolder.createPlaceholderTv = (TextView) convertView.findViewById(R.id.weekly_view_create_placeholder_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DayViewHolder) convertView.getTag();
            convertView.setMinimumHeight(minimumHeightDp);
            if (!viewHolder.hasMeasured) {
                //record whether the first real measurement exceeded a seventh of the parent height
                if (convertView.getHeight() > 0 && minimumHeightDp > 0) {
                    viewHolder.maxHeightExceeded = convertView.getHeight() > minimumHeightDp;
                }
            }
            // Recomputed on every reuse, so if either height reads 0 again, the next reuse records
            // maxHeightExceeded afresh.
            viewHolder.hasMeasured = convertView.getHeight() > 0 && minimumHeightDp > 0;
        }
        if (position == 0){
            convertView.setPadding(0, 0, 0, 0);
        }
        // The date is read in the device's default time zone, so the day of month used for the
        // lookup matches the local calendar day.
        DateTime dateTime = new DateTime(myDatesInWeek.get(position), DateTimeZone.forTimeZone(TimeZone.getDefault()));
        int currentDayOfMonth = dateTime.getDayOfMonth();
        setWeekdayText(viewHolder, dateTime);
        List<Event> eventsInDay = myCalendarEventData.get(currentDayOfMonth);
        // A non-empty map means the week has events: a day without an entry shows the create
        // placeholder, and a day with one shows its events. The toggle must run before
        // populateDayEvents, because it makes all three slots visible and populateDayEvents then
        // hides the unused ones; reversed, a day with one event would keep its second and third
        // slots showing.
        if (myCalendarEventData.size() > 0) {
            toggleCreateEventPlaceholderView(viewHolder, dateTime.toDate(), eventsInDay == null);
            List<Event> sortedEventsInDay = EventUtil.sortEvents(eventsInDay);
            populateDayEvents(viewHolder, sortedEventsInDay);
        } else {
            // An empty map means no event in the whole week, so every day gets the placeholder.
            showEmptyDayView(viewHolder, dateTime.toDate());
        }
        return convertView;
    }

    private void setWeekdayText(DayViewHolder viewHolder, DateTime dateTime) {
        int dayOfMonth = dateTime.getDayOfMonth();
        String numerialDay = String.format(CalendarUtil.getCurrentLocale(), "%d", dayOfMonth);
        viewHolder.dateTv.setText(numerialDay);
        viewHolder.dayOfWeekTv.setText(dateTime.dayOfWeek().getAsShortText());
        // Each bind either highlights or un-highlights, because a recycled row may carry the
        // styling of another day.
        if (CalendarUtil.isCurrentDay(dateTime.toDate())) {
            highlightCurrentDay(viewHolder, dateTime.getDayOfMonth());
        } else {
            unHighlightDay(viewHolder);
        }
    }

    private void populateDayEvents(DayViewHolder viewHolder, List<Event> sortedEventsInDay) {
        // A null or empty list leaves the slots as the placeholder toggle set them.
        if (sortedEventsInDay != null && sortedEventsInDay.size() > 0) {
            int eventCountInDay = sortedEventsInDay.size();
            //hide and show subviews accordingly
            viewHolder.eventOneContainer.eventContainer.setVisibility(eventCountInDay >= 1 ? View.VISIBLE : View.GONE);
            viewHolder.eventTwoContainer.eventContainer.setVisibility(eventCountInDay >= 2 ? View.VISIBLE : View.GONE);
            viewHolder.eventThreeContainer.eventContainer.setVisibility(eventCountInDay >= 3 ? View.VISIBLE : View.GONE);
            // Hidden first so a recycled row that last showed more than three events does not keep
            // a stale count.
            viewHolder.eventThreeContainer.moreEventsCountTv.setVisibility(View.GONE);

            //populate Nth event view with Nth event details
            if (eventCountInDay >= 1) {
                setEventDetails(viewHolder.eventOneContainer, sortedEventsInDay.get(0));
            }
            if (eventCountInDay >= 2) {
                setEventDetails(viewHolder.eventTwoContainer, sortedEventsInDay.get(1));
            }
            if (eventCountInDay >= 3) {
                setEventDetails(viewHolder.eventThreeContainer, sortedEventsInDay.get(2));
            }
            // Past three events, the third slot shows how many were left out; with 5 events the
            // first three are shown and the counter reads +2.
            if (eventCountInDay > 3) {
                viewHolder.eventThreeContainer.moreEventsCountTv.setVisibility(View.VISIBLE);
                viewHolder.eventThreeContainer.moreEventsCountTv
                        .setText(String.format(CalendarUtil.getCurrentLocale(), "%s%d", "+", eventCountInDay - 3));
            }
        }
    }

    public SparseArray<List<Event>> getCalendarEventData() {
        return myCalendarEventData;
    }

    /**
     * Keeps the current dates and replaces only the events map, so the row count stays the same.
     */
    public void replaceCalendarEventData(SparseArray<List<Event>> eventsByDay) {
        myCalendarEventData = eventsByDay;
        notifyDataSetChanged();
    }

    public void replaceCalendarData(Date weekStartDate, SparseArray<List<Event>> eventsByDay) {
        // The dates run from the week start to CalendarUtil's end of that week, and their number
        // becomes the row count.
        myDatesInWeek = CalendarUtil.getDatesInPeriod(weekStartDate, CalendarUtil.getEndOfWeek(weekStartDate).toDate());
        myCalendarEventData = eventsByDay;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return myDatesInWeek.size();
    }

    /**
     * Stored, not attached: each row's click listener reads this field when tapped, so a new value
     * or null takes effect without rebinding.
     */
    public void setOnCalendarViewSelectListener(OnCalendarViewSelectListener onCalendarViewSelectListener) {
        myOnCalendarViewSelectListener = onCalendarViewSelectListener;
    }

    public void setOnCalendarViewSelectCreateCallback(OnCalendarViewSelectListener onCalendarViewSelectCreateCallback) {
        myOnCalendarViewSelectCreateCallback = onCalendarViewSelectCreateCallback;
    }

    /**
     * Goes through the placeholder toggle with isVisible true, which hides the event slots, shows
     * both placeholders and makes a tap reach the create callback.
     */
    private void showEmptyDayView(DayViewHolder viewHolder, Date currentDay) {
        viewHolder.eventOneContainer.eventContainer.setVisibility(View.GONE);
        viewHolder.eventTwoContainer.eventContainer.setVisibility(View.GONE);
        viewHolder.eventThreeContainer.eventContainer.setVisibility(View.GONE);
        toggleCreateEventPlaceholderView(viewHolder, currentDay, true);
    }

    private void highlightCurrentDay(DayViewHolder viewHolder, int dayOfMonth) {
        viewHolder.dateTv.setTextColor(Color.WHITE);
        viewHolder.dateTv.setBackgroundResource(R.drawable.circular_textview);
        // A one-digit day gets more side padding than a two-digit one: day 7 gets 30 px on screens
        // at or above xxhdpi and 20 px otherwise, while day 17 gets 10 px. setPadding takes raw
        // pixels, so these values do not scale with density.
        if (dayOfMonth < 10) {
            if (myContext != null) {
                boolean highRes = myContext.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XXHIGH;
                if (highRes) {
                    viewHolder.dateTv.setPadding(30, 2, 30, 2);
                } else {
                    viewHolder.dateTv.setPadding(20, 5, 20, 5);
                }
            } else {
                viewHolder.dateTv.setPadding(20, 5, 20, 5);
            }
        } else {
            viewHolder.dateTv.setPadding(10, 5, 10, 5);
        }
    }

    /**
     * Resets the text colour, background and padding that highlightCurrentDay sets, since a
     * recycled row may last have shown today.
     */
    private void unHighlightDay(DayViewHolder viewHolder) {
        viewHolder.dateTv.setTextColor(Color.BLACK);
        viewHolder.dateTv.setBackgroundColor(ContextCompat.getColor(myContext, R.color.white));
        viewHolder.dateTv.setPadding(0, 0, 0, 0);
    }

    private void toggleCreateEventPlaceholderView(DayViewHolder viewHolder, final Date currentDay, final boolean isVisible) {
        //make sure to hide child elements
        viewHolder.eventOneContainer.eventContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        viewHolder.eventTwoContainer.eventContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        viewHolder.eventThreeContainer.eventContainer.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        viewHolder.noEventsPlaceholderTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        viewHolder.createPlaceholderTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // The no-events text is rebuilt from the string resource on every bind, with a fixed
        // suffix appended.
        viewHolder.noEventsPlaceholderTv.setText(myContext.getString(R.string.text_no_events) + " \uD83D\uDCC6");
        // A new listener replaces the previous one on every bind, capturing this day and whether
        // the placeholder shows, so a recycled row never reports its old date. Either listener may
        // be null, in which case the tap does nothing.
        viewHolder.mainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVisible) {
                    if (myOnCalendarViewSelectCreateCallback != null) {
                        myOnCalendarViewSelectCreateCallback.onCalendarDateSelect(currentDay);
                    }
                } else {
                    if (myOnCalendarViewSelectListener != null) {
                        myOnCalendarViewSelectListener.onCalendarDateSelect(currentDay);
                    }
                }
            }
        });
    }

    private void setEventDetails(DayEventViewHolder viewHolder, Event event) {
        setEventTime(viewHolder, event);
        viewHolder.groupColourView.setBackgroundColor(GroupUtil.getGroupColour(event));
        viewHolder.groupNameTv.setText(GroupUtil.getGroupName(event));
        setEventTitle(viewHolder.eventTitleTv, event);
        setEventColor(viewHolder, event);
    }

    private void setEventTime(DayEventViewHolder viewHolder, Event event) {
        // The all-day check comes first, so an all-day event shows the all-day label whatever its
        // day number. For a 3-day multi-day event that is not all-day, day 1 shows the start time,
        // day 3 shows the till label with the end time, and day 2 shows the all-day label.
        boolean allDayEvent = CalendarUtil.isAllDay(event.getStartDate(), event.getEndDate());
        if (event instanceof MultiDayEvent) {
            MultiDayEvent multiDayEvent = (MultiDayEvent) event;
            if (allDayEvent) {
                viewHolder.eventTimeTv.setText(myContext.getString(R.string.text_all_day));
            } else if (multiDayEvent.getDayNumber() == 1) {
                //first day of multi day event
                viewHolder.eventTimeTv.setText(DateFormatUtil.getHourAndMinuteString(event.getStartDate()));
            } else if (multiDayEvent.getDayNumber() == event.getDuration()) {
                //last day of multi day event
                viewHolder.eventTimeTv.setText(myContext.getString(R.string.text_till_time) + " " + DateFormatUtil.getHourAndMinuteString(event.getEndDate()));
            } else {
                //some day in the middle of the multi day event ..
                viewHolder.eventTimeTv.setText(myContext.getString(R.string.text_all_day));
            }
        } else {
            if (allDayEvent) {
                viewHolder.eventTimeTv.setText(myContext.getString(R.string.text_all_day));
            } else {
                viewHolder.eventTimeTv.setText(DateFormatUtil.getHourAndMinuteString(event.getStartDate()));
            }
        }
    }

    private void setEventTitle(TextView eventTitleTv, Event event) {
        eventTitleTv.setText(event.getTitle());
        // Single-day titles stay on one line and are cut at the end. Multi-day titles with a known
        // duration get their position appended, so day 2 of a 3-day event titled Trip reads Trip
        // (2/3), and are cut in the middle so that suffix stays visible. Any other event keeps
        // only the plain title set above, with line and ellipsis settings left from the row's
        // previous use.
        boolean isSingleDayEvent = CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate());
        if (isSingleDayEvent) {
            eventTitleTv.setSingleLine(true);
            eventTitleTv.setEllipsize(TextUtils.TruncateAt.END);
            eventTitleTv.setText(event.getTitle());
        } else if (event instanceof MultiDayEvent && event.getDuration() != null) {
            MultiDayEvent multiDayEvent = (MultiDayEvent) event;
            try {
                // setSingleLine is applied only above Lollipop, and an
                // ArrayIndexOutOfBoundsException from these two calls is logged instead of thrown.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    eventTitleTv.setSingleLine(true);
                }
                eventTitleTv.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                Log.e("CalendarWeeklyViewAdapt", String.valueOf(aioobe));
            }
            eventTitleTv.setText(event.getTitle() + " (" + multiDayEvent.getDayNumber() + "/" + event.getDuration() + ")");
        }
    }

    /**
     * Kept in the row's tag so reuse skips the view lookups; maxHeightExceeded and hasMeasured
     * carry measurement state across reuses of the same row.
     */
    private static class DayViewHolder {
        boolean maxHeightExceeded = false;
        boolean hasMeasured = false;
        LinearLayout mainContainer;
        LinearLayout dayContainer;
        TextView dateTv;
        TextView dayOfWeekTv;
        DayEventViewHolder eventOneContainer;
        DayEventViewHolder eventTwoContainer;
        DayEventViewHolder eventThreeContainer;
        TextView noEventsPlaceholderTv;
        TextView createPlaceholderTv;

    }

    /**
     * Wraps one event slot; the root view passed in must be a LinearLayout holding the time, group
     * colour, group name, title and more-events views.
     */
    private static class DayEventViewHolder {
        LinearLayout eventContainer;
        TextView eventTimeTv;
        View groupColourView;
        TextView groupNameTv;
        TextView eventTitleTv;
        TextView moreEventsCountTv;

        public DayEventViewHolder(View dayEventRootView) {
            eventContainer = (LinearLayout) dayEventRootView;
            eventTimeTv = dayEventRootView.findViewById(R.id.weekly_view_event_time_tv);
            groupColourView = dayEventRootView.findViewById(R.id.weekly_view_grp_col_bg);
            groupNameTv = dayEventRootView.findViewById(R.id.weekly_view_grp_name_tv);
            eventTitleTv = dayEventRootView.findViewById(R.id.weekly_view_event_title_tv);
            moreEventsCountTv = dayEventRootView.findViewById(R.id.weekly_view_more_events_counter_tv);
        }
    }
    private void setEventColor(DayEventViewHolder viewHolder, Event event) {
        // Celebration events get white text on a gradient; all others take a light background and
        // strong text colour from the EventColor looked up by the event's colour value, with the
        // time text at 66% opacity.
        if(event.getType()==Event.EVENT_TYPE_CELEBRATION){
            int textColor = ContextCompat.getColor(myContext, R.color.white);
            viewHolder.eventTimeTv.setTextColor(textColor);
            viewHolder.eventTitleTv.setTextColor(textColor);
            viewHolder.groupNameTv.setTextColor(textColor);
            viewHolder.eventContainer.setBackgroundResource(R.drawable.celebration_gradient);
        }else {
            EventColor color = EventColorKt.getEventColor(event.getColor());
            int textColor = ContextCompat.getColor(myContext, color.getStrongColor());
            viewHolder.eventContainer.setBackgroundResource(color.getLightColor());
            viewHolder.eventTitleTv.setTextColor(textColor);
            viewHolder.groupNameTv.setTextColor(textColor);
            viewHolder.eventTimeTv.setTextColor(textColor);
            viewHolder.eventTimeTv.setAlpha(0.66f);
        }

    }
}
