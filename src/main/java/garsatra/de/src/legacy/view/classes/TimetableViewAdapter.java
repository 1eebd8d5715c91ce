/*
 * Lays out a weekly timetable as an adapter in which each item is one day column. getView looks up
 * that day's classes in a map and stacks coloured class blocks and white empty blocks inside a
 * FrameLayout, placing each one by a running top-margin offset in pixels. populateClassesInDaySlot
 * walks the classes and fills the gaps between them. It then finishes the day through
 * addRemainingEmptyDayTimeSlots and addEmptyDayTimeSlots, and every block is drawn by
 * addTimeSlotView. The pixel height of 60 minutes is recomputed from the parent on each getView
 * call and shared through a field, and taps reach the optional listener as a class or an empty
 * start/end range.
 */
package garsatra.de.src.legacy.view.classes;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.HashMap;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Minutes;

public class TimetableViewAdapter extends ArrayAdapter {

    //region Class Members
    private Context myContext;
    /**
     * One entry per grid item, indexed by adapter position; each entry is also the key used to
     * look up that day's classes.
     */
    private List<LocalDateTime> myTimeTableDaySlots;
    /**
     * Classes per day, walked in list order; gaps and overlaps are judged against the end of the
     * class before it in the list.
     */
    private HashMap<LocalDateTime, List<TimeTableClass>> myClassTimetableData;
    /**
     * Times of the day grid; each listed time is drawn as a 60-minute block, and their count
     * divides the parent height.
     */
    private List<LocalTime> myDayTimeSlots;
    /**
     * Pixel height that stands for 60 minutes, set at the start of every getView call and read by
     * the layout helpers.
     */
    private int myDayTimeSlotHeight;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnTimeTableSlotSelectListener myOnTimetableSlotSelectListener;
    //endregion

    //region Constructor methods
    public TimetableViewAdapter(@NonNull Context context) {
        // Resource id 0 is passed because getView inflates its own layout.
        super(context, 0);
        myContext = context;
        myDayTimeSlots = CalendarUtil.getStudentTimetableTimeSlots();
        myTimeTableDaySlots = CalendarUtil.getStudentTimetableDays(true);
        myClassTimetableData = new HashMap<LocalDateTime, List<TimeTableClass>>();
    }
    //endregion

    //region Public methods
    /*
        Inflates time slots for the time table based on the number of time slots.

        Returns grid item layout.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        // get the supplied view, or inflate it new.
        View itemView = convertView;
        TimeSlotViewHolder theViewHolder;
        // Integer division, so leftover pixels stay unused: a 1000 px parent with 12 grid times
        // gives 83 px per hour, leaving 4 px.
        myDayTimeSlotHeight = parent.getHeight() / myDayTimeSlots.size();

        if (itemView == null) {
            itemView = LayoutInflater.from(myContext).inflate(R.layout.time_slot_grid_item, parent, false);
            theViewHolder = new TimeSlotViewHolder();
            theViewHolder.parentContainer = (LinearLayout) itemView.findViewById(R.id.time_slot_item_parent);
            theViewHolder.mainContainer = (FrameLayout) itemView.findViewById(R.id.time_slot_item_main);
            itemView.setTag(theViewHolder);
        } else {
            // A recycled item keeps the holder created when it was first inflated.
            theViewHolder = (TimeSlotViewHolder) itemView.getTag();
            // A recycled item is refilled from scratch, so its earlier slots do not stay beneath.
            theViewHolder.mainContainer.removeAllViews();
        }


        LocalDateTime theDaySlot = myTimeTableDaySlots.get(position);
        // Returns null for a day with no entry, which sends the day to the all-empty branch below.
        List<TimeTableClass> theDayTimeTableClasses = myClassTimetableData.get(theDaySlot);

        if (myClassTimetableData.size() > 0 &&
                (theDayTimeTableClasses != null) &&
                (theDayTimeTableClasses.size() > 0)) {

            //populate day classes
            populateClassesInDaySlot(theViewHolder, theDaySlot, theDayTimeTableClasses);


        } else {
            //no classes for this time slie.
            addEmptyDayTimeSlots(theViewHolder, theDaySlot,
                    CalendarUtil.getFirstStudentTimeTableTimeSlot(), 0);
        }

        return itemView;
    }

    /*
   Recreate class data.
     */
    public void replaceTimeTableClassData(HashMap<LocalDateTime,
            List<TimeTableClass>> theTimetableClassData){
        // The given map is kept as is and must not be null, since getView calls get on it;
        // notifyDataSetChanged makes the visible day columns rebind.
        myClassTimetableData = theTimetableClassData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The ArrayAdapter's own item list is never filled, so the count comes from the day list
        // instead.
        return myTimeTableDaySlots.size();
    }

    /*
        Sets the on time table slot select listener.
     */
    public void setOnTimetableSlotSelectListener(OnTimeTableSlotSelectListener theOnTimetableSlotSelectListener){
        myOnTimetableSlotSelectListener = theOnTimetableSlotSelectListener;
    }

    //endregion

    //region Private methods
    //region Add views
    /*
        Adds the class data to the time table view.
     */
    private void populateClassesInDaySlot(TimeSlotViewHolder theViewHolder, LocalDateTime theDaySlot,
                                          List<TimeTableClass> theDayTimeTableClasses) {
        // Running top offset in pixels; each add call returns the offset just below the block it
        // placed.
        int theCurrentViewTopMarginOffset = 0;
        // End of the last placed block, starting at midnight, so empty blocks for the first class
        // are drawn from 00:00 up to its start.
        LocalTime theCurrentTimeSlot = new LocalTime().withHourOfDay(0).
                withMinuteOfHour(0).
                withSecondOfMinute(0).
                withMillisOfSecond(0);

        for (TimeTableClass theDayTimeTableClass : theDayTimeTableClasses) {

            LocalTime theClassStartTime = new LocalTime(theDayTimeTableClass.getStartDate());
            LocalTime theClassEndTime = new LocalTime(theDayTimeTableClass.getEndDate());
            TimeSlot theTimeSlot;
            if(theClassStartTime.isAfter(theCurrentTimeSlot)) {
                //previous time slot is before current, therefore draw an empty block up to the start
                //of the current time slot.

                LocalTime theEmptyTimeSlotStartTime = new LocalTime(theCurrentTimeSlot);
                // Example: a previous end of 08:45 and a class start of 10:15 give 90 minutes,
                // filled by the loop as 08:45–09:00, 09:00–10:00 and 10:00–10:15.
                int theEmptyDuartionToFill = Minutes.minutesBetween(theCurrentTimeSlot,
                        theClassStartTime).getMinutes();
                do {
                    // Each empty piece runs to the next full hour so that pieces line up with the
                    // grid dividers.
                    LocalTime theDaySlotEndTime = theEmptyTimeSlotStartTime.plusHours(1).
                            withMinuteOfHour(0).
                            withSecondOfMinute(0);
                    int theEmptySlotDuration = Minutes.minutesBetween(theEmptyTimeSlotStartTime, theDaySlotEndTime).getMinutes();
                    if(theEmptyDuartionToFill < theEmptySlotDuration){
                        //the remaining duration is shorter than this slot, so shorten the slot.
                        theDaySlotEndTime = theEmptyTimeSlotStartTime.plusMinutes(theEmptyDuartionToFill).
                                withSecondOfMinute(0);
                        theEmptySlotDuration = theEmptyDuartionToFill;

                    }

                    theTimeSlot = new TimeSlot();
                    // The empty block's start uses getFirstDateOfYear and its end uses
                    // getLastDateOfYear for this weekday; these are the values handed to
                    // onSelectTimeSlot.
                    theTimeSlot.startDayTime = new LocalDateTime(CalendarUtil.getFirstDateOfYear(
                            CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                            theEmptyTimeSlotStartTime.getHourOfDay(),
                            theEmptyTimeSlotStartTime.getMinuteOfHour(),
                            theEmptyTimeSlotStartTime.getSecondOfMinute(),
                            0);
                    theTimeSlot.endDayTime = new LocalDateTime(CalendarUtil.getLastDateOfYear(
                            CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                            theDaySlotEndTime.getHourOfDay(),
                            theDaySlotEndTime.getMinuteOfHour(),
                            theDaySlotEndTime.getSecondOfMinute(),
                            0);
                    theTimeSlot.duration = theEmptySlotDuration;
                    theTimeSlot.backgroundColour = Color.WHITE;
                    theTimeSlot.textColour = Color.BLACK;

                    //add the day time slot
                    theCurrentViewTopMarginOffset = addTimeSlotView(theViewHolder, theDaySlot,
                            theTimeSlot, theCurrentViewTopMarginOffset);
                    // A zero or negative piece is only logged; it is still added and the loop goes
                    // on.
                    if(theEmptySlotDuration <= 0){
                        Log.e("TimetableViewAdapter", String.valueOf(new RuntimeException()));
                    }


                    theEmptyDuartionToFill -= theEmptySlotDuration;

                    // The next piece starts where this one ended, so after the first piece every
                    // piece begins on the hour.
                    theEmptyTimeSlotStartTime = new LocalTime(theDaySlotEndTime);

                }while(theEmptyDuartionToFill > 0);


            }else if(theClassStartTime.isBefore(theCurrentTimeSlot)){
                //this class starts before the previous one ended, so place it by its own
                //start time measured from the start of the day.
                int theEmptySlotDuration = Minutes.minutesBetween(
                        new LocalTime().withHourOfDay(0).
                                withMinuteOfHour(0).
                                withSecondOfMinute(0).
                                withMillisOfSecond(0), theClassStartTime).getMinutes();
                int theDaySlotLayoutHeight = myDayTimeSlotHeight;
                // For an overlapping class, the offset jumps back to the class start measured from
                // midnight, so the block is drawn over earlier ones. Example: with a 120 px hour,
                // 09:30 is 570 minutes, a multiple of 30, giving (570/30)*120/2 = 1140 px.
                theCurrentViewTopMarginOffset = (int) (theEmptySlotDuration % 30 == 0?
                        ((theEmptySlotDuration/30) * (theDaySlotLayoutHeight)/2) :
                        (theEmptySlotDuration * (theDaySlotLayoutHeight/(float) 60)));
                if(theEmptySlotDuration <= 0){
                    Log.e("TimetableViewAdapter", String.valueOf(new RuntimeException()));
                }
            }

            // An end before the start gives a negative duration, which is logged below but still
            // drawn.
            int theClassDuration = Minutes.minutesBetween(theClassStartTime, theClassEndTime).getMinutes();
            theTimeSlot = new TimeSlot();
            theTimeSlot.timeTableClass = theDayTimeTableClass;
            theTimeSlot.title = theDayTimeTableClass.getTitle();
            theTimeSlot.startDayTime = new LocalDateTime(theDayTimeTableClass.getStartDate());
            theTimeSlot.endDayTime = new LocalDateTime(theDayTimeTableClass.getEndDate());
            theTimeSlot.duration = theClassDuration;
            // A stored colour string goes through Color.parseColor; without one, the cold_grey
            // resource is used.
            theTimeSlot.backgroundColour = theDayTimeTableClass.getColor() != null ?
                    Color.parseColor(theDayTimeTableClass.getColor()) :
                    ContextCompat.getColor(myContext, R.color.cold_grey);
            theTimeSlot.textColour = Color.WHITE;
            if(theClassDuration <= 0){
                Log.e("TimetableViewAdapter", String.valueOf(new RuntimeException()));
            }
            theCurrentViewTopMarginOffset = addTimeSlotView(theViewHolder, theDaySlot, theTimeSlot, theCurrentViewTopMarginOffset);
            // The next class is compared with this class's end, whatever ends came before.
            theCurrentTimeSlot = theClassEndTime;
        }

        // Only a day ending before the last grid time is filled further; otherwise the column
        // stops at the last class.
        if(theCurrentTimeSlot.isBefore(CalendarUtil.getLastStudentTimeTableTimeSlot())){
            addRemainingEmptyDayTimeSlots(theViewHolder,
                            theDaySlot,
                            theCurrentTimeSlot,
                            theCurrentViewTopMarginOffset);
        }
    }

    /*
        Add time slot view.
     */
    private int addTimeSlotView(TimeSlotViewHolder theViewHolder, LocalDateTime theDaySlot,
                                final TimeSlot theTimeSlot, int theCurrentViewTopMarginOffset) {
        int marginOffSet;
        // The divider takes this many pixels off the top of the block rather than being added
        // below it.
        int theBorderHeight = myContext.getResources().getDimensionPixelSize(R.dimen.grid_border_size);

        // A divider is drawn only when the block starts exactly on a grid time, including seconds
        // and milliseconds; mid-hour pieces get none and keep their full height.
        if (myDayTimeSlots.contains(new LocalTime(theTimeSlot.startDayTime))) {
            View theDividerView = new View(myContext);
            FrameLayout.LayoutParams theDividerViewLayoutParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, theBorderHeight);
            theDividerViewLayoutParam.topMargin = theCurrentViewTopMarginOffset;
            theDividerView.setLayoutParams(theDividerViewLayoutParam);
            theDividerView.setBackgroundColor(ContextCompat.getColor(myContext, R.color.calendar_view_border));
            theViewHolder.mainContainer.addView(theDividerView);
        }else{theBorderHeight = 0;}

        int theDaySlotLayoutHeight = myDayTimeSlotHeight;

        //do height adjustment for minutes.
        float pixelsPerMinute = theDaySlotLayoutHeight / (float) 60;
        // Whole and half hours use integer arithmetic, so 60 minutes gives exactly the hour
        // height. Other durations use truncated pixels per minute. Example with 100 px per hour:
        // 60 minutes gives 100 px, 45 minutes gives 75 px and 15 minutes gives 25 px.
        theDaySlotLayoutHeight = (int) (theTimeSlot.duration % 30  == 0? ((theTimeSlot.duration/30)
                * (theDaySlotLayoutHeight)/2) :
                (pixelsPerMinute * theTimeSlot.duration));

        TextView theDayTimeSlotView = new TextView(myContext);
        theDayTimeSlotView.setText(theTimeSlot.title);
        theDayTimeSlotView.setBackgroundColor(theTimeSlot.backgroundColour);
        theDayTimeSlotView.setTextColor(theTimeSlot.textColour);
        theDayTimeSlotView.setGravity(Gravity.CENTER);
        theDayTimeSlotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theParentView) {
                // Only empty blocks leave timeTableClass null, which is how a tap tells a free
                // range from a class.
                if(theTimeSlot.timeTableClass == null){
                    //this is a empty slot to select.
                    if(myOnTimetableSlotSelectListener != null){
                        myOnTimetableSlotSelectListener.onSelectTimeSlot(theTimeSlot.startDayTime, theTimeSlot.endDayTime);
                    }
                }else{
                    if(myOnTimetableSlotSelectListener != null){
                        myOnTimetableSlotSelectListener.onSelectClass(theTimeSlot.timeTableClass);
                    }
                }
            }
        });
        FrameLayout.LayoutParams theDayTimeSlotViewLayoutParam = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, theDaySlotLayoutHeight - theBorderHeight);

        // The block sits just under its own divider, and its height is reduced by the same amount,
        // so divider and block together fill the computed height.
        theDayTimeSlotViewLayoutParam.topMargin = theBorderHeight + theCurrentViewTopMarginOffset;
        theDayTimeSlotView.setLayoutParams(theDayTimeSlotViewLayoutParam);
        theViewHolder.mainContainer.addView(theDayTimeSlotView);

        //scale up the margin offset
        marginOffSet = theCurrentViewTopMarginOffset + theDaySlotLayoutHeight;
        if(theTimeSlot.title.isEmpty()){
        }
        return marginOffSet;
    }

    /*
        Adds remaining day time slots - fill day after the last time slot with blank time slots.
     */
    private void addRemainingEmptyDayTimeSlots(TimeSlotViewHolder theViewHolder, LocalDateTime theDaySlot,
                                               LocalTime theCurrentTimeSlot,
                                               int theCurrentViewTopMarginOffset) {
        // Closes the day after the last class with one white block up to the next full hour, then
        // hands over to the grid filler.
        LocalTime theDaySlotStartTime = new LocalTime(theCurrentTimeSlot);
        // Example: a last end of 14:20 gives a 40-minute block to 15:00. An end exactly on 14:00
        // gives a full hour to 15:00. An end after 23:00 wraps to 00:00, making the duration
        // negative, which is logged.
        LocalTime theDaySlotEndTime = new LocalTime(theDaySlotStartTime).plusHours(1).
                withMinuteOfHour(0).
                withSecondOfMinute(0).
                withMillisOfSecond(0);
        int theEmptySlotDuration = Minutes.minutesBetween(theDaySlotStartTime, theDaySlotEndTime).getMinutes();

        TimeSlot theTimeSlot = new TimeSlot();
        theTimeSlot.startDayTime = new LocalDateTime(CalendarUtil.getFirstDateOfYear(
                CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                        theDaySlotStartTime.getHourOfDay(),
                        theDaySlotStartTime.getMinuteOfHour(),
                        theDaySlotStartTime.getSecondOfMinute(),
                        0);
        theTimeSlot.endDayTime = new LocalDateTime(CalendarUtil.getLastDateOfYear(
                CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                theDaySlotEndTime.getHourOfDay(),
                theDaySlotEndTime.getMinuteOfHour(),
                theDaySlotEndTime.getSecondOfMinute(),
                0);
        theTimeSlot.duration = theEmptySlotDuration;
        theTimeSlot.backgroundColour = Color.WHITE;
        theTimeSlot.textColour = Color.BLACK;
        //add the day time slot
        theCurrentViewTopMarginOffset = addTimeSlotView(theViewHolder, theDaySlot,
                theTimeSlot, theCurrentViewTopMarginOffset);
        if(theEmptySlotDuration <= 0){
            Log.e("TimetableViewAdapter", String.valueOf(new RuntimeException()));
        }

        // The next full hour is passed so the grid filler can find it in the grid list and
        // continue from there.
        addEmptyDayTimeSlots(theViewHolder, theDaySlot, theDaySlotEndTime,
                theCurrentViewTopMarginOffset);
    }

    /*
        Creates empty day time slots for the day for which no classes exist or completes the time slot list for the day.
     */
    private void addEmptyDayTimeSlots(TimeSlotViewHolder theViewHolder, LocalDateTime theDaySlot,
                                      LocalTime fromTimeSlot, int theCurrentViewTopMarginOffset) {
        // Draws one 60-minute white block for each grid time from fromTimeSlot to the end of the
        // list. It is used for days without classes and to finish a day after its classes.
        List<LocalTime> theCompleteDayTimeSlot = CalendarUtil.getStudentTimetableTimeSlots();
        TimeSlot theTimeSlot;
        // A start time missing from the grid, such as one with seconds or milliseconds, restarts
        // at the first grid time, and those blocks stack below the current offset.
        int theTimeSlotIndexToStartFrom = theCompleteDayTimeSlot.indexOf(fromTimeSlot);
        if(theTimeSlotIndexToStartFrom < 0){
            //make sure we start from 0 if a favorable index was not found.
            theTimeSlotIndexToStartFrom = 0;
        }
        for(int theCurrentTimeSlotIndex = theTimeSlotIndexToStartFrom;
                theCurrentTimeSlotIndex < theCompleteDayTimeSlot.size();
                theCurrentTimeSlotIndex++){
            LocalTime theCurrentDate = theCompleteDayTimeSlot.get(theCurrentTimeSlotIndex);
            LocalDateTime theDaySlotStartTime = new LocalDateTime(CalendarUtil.getFirstDateOfYear(
                    CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                    theCurrentDate.getHourOfDay(),
                    theCurrentDate.getMinuteOfHour(),
                    theCurrentDate.getSecondOfMinute(),
                    0);
            // The end keeps the same time of day on the date from getLastDateOfYear, plus one
            // hour.
            LocalDateTime theDaySlotEndTime = new LocalDateTime(CalendarUtil.getLastDateOfYear(
                    CalendarUtil.convertJodaToCalendarDayOfWeek(theDaySlot.getDayOfWeek()))).withTime(
                    theCurrentDate.getHourOfDay(),
                    theCurrentDate.getMinuteOfHour(),
                    theCurrentDate.getSecondOfMinute(),
                    0).plusHours(1);
            theTimeSlot = new TimeSlot();
            theTimeSlot.startDayTime = theDaySlotStartTime;
            theTimeSlot.endDayTime = theDaySlotEndTime;
            // Always 60 here, so addTimeSlotView gives each block exactly the hour height.
            theTimeSlot.duration = 60;
            theTimeSlot.backgroundColour = Color.WHITE;
            theTimeSlot.textColour = Color.BLACK;
            theCurrentViewTopMarginOffset = addTimeSlotView(theViewHolder, theDaySlot, theTimeSlot, theCurrentViewTopMarginOffset);
        }
    }
    //endregion
    //endregion
    //region View states
    private static class TimeSlotViewHolder {
        LinearLayout parentContainer;
        /**
         * All slot views and dividers are added here and positioned only by their top margins.
         */
        FrameLayout mainContainer;
    }
    //endregion

    /*
        CLass used to populate the time slot grid view.
     */
    private static class TimeSlot{
        /**
         * Empty by default, so empty blocks show no text.
         */
        String title = "";
        int backgroundColour, textColour;
        /**
         * Length in minutes; it sets the block's pixel height.
         */
        int duration;
        LocalDateTime
                startDayTime,
                endDayTime;
        /**
         * Null for empty blocks; set only for blocks that show a class.
         */
        TimeTableClass timeTableClass;
    }
}
