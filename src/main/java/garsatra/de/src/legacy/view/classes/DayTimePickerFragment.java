/*
 * Lets the user pick a weekly start and end slot, each a weekday plus a time of day, through four
 * buttons that open a slide day-time picker dialog. The start and end dates are held in fields
 * that the factory methods may seed, that initialiseDayTimes fills or completes when the view is
 * created, and that the picker callback rewrites. After each change both dates are re-anchored by
 * weekday through CalendarUtil and the buttons are relabelled. When a pick leaves the start not
 * before the end by time of day, the other bound is moved one hour from it, kept within the same
 * day.
 */
package garsatra.de.src.legacy.view.classes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.github.jjobes.slidedaytimepicker.SlideDayTimeListener;
import com.github.jjobes.slidedaytimepicker.SlideDayTimePicker;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class DayTimePickerFragment extends Fragment {
	/**
	 * Null until set by a factory method, refreshDayTimes or initialiseDayTimes.
	 */
	private Date myStartDate;
	private Date myEndDate;
	private Button myStartDayButton;
	private Button myStartTimeButton;
	private Button myEndDayButton;
	private Button myEndTimeButton;
	/**
	 * Remembered so onCreateView can apply it to buttons that did not exist yet when setEnabled
	 * was called.
	 */
	private boolean myIsEnabled = true;
	
	public DayTimePickerFragment() {
		// Retaining the instance keeps the chosen dates across configuration changes instead of
		// recreating the fragment empty.
		setRetainInstance(true);
	}
	
	public static DayTimePickerFragment newInstance() {
	    return new DayTimePickerFragment();
	}
	
	public static DayTimePickerFragment newInstance(Date theStartDate) {
		DayTimePickerFragment aDayTimeFrag = new DayTimePickerFragment();
		aDayTimeFrag.myStartDate = theStartDate;
	    return aDayTimeFrag;
	}
	
	/**
	 * Dates given here are stored as is; onCreateView later re-anchors them by the start's
	 * weekday.
	 */
	public static DayTimePickerFragment newInstance(Date theStartDate, Date theEndDate) {
		DayTimePickerFragment aDayTimeFrag = new DayTimePickerFragment();
		aDayTimeFrag.myStartDate = theStartDate;
		aDayTimeFrag.myEndDate = theEndDate;
	    return aDayTimeFrag;
	}
	
	@Override
	public View onCreateView(LayoutInflater theInflater, ViewGroup theContainer,
	              Bundle theSavedInstanceState) {
		View aDayTimeLayout = theInflater.inflate(R.layout.fragment_day_time, theContainer, false);
		
		// Must run before refreshDayTimes below so that null dates are filled in before the
		// buttons are labelled.
		initialiseDayTimes();
		
		myStartDayButton = (Button)aDayTimeLayout.findViewById(R.id.start_day_btn);
		myEndDayButton = (Button)aDayTimeLayout.findViewById(R.id.end_day_btn);
		myStartTimeButton = (Button)aDayTimeLayout.findViewById(R.id.start_time_btn);
		myEndTimeButton = (Button)aDayTimeLayout.findViewById(R.id.end_time_btn);
		
		// Applies any state stored by an earlier setEnabled call.
		myStartDayButton.setEnabled(myIsEnabled);
		myEndDayButton.setEnabled(myIsEnabled);
		myStartTimeButton.setEnabled(myIsEnabled);
		myEndTimeButton.setEnabled(myIsEnabled);
		
        refreshDayTimes(myStartDate, myEndDate);
		myStartDayButton.setOnClickListener(new DayTimeClickListener());
		myStartTimeButton.setOnClickListener(new DayTimeClickListener());
		myEndDayButton.setOnClickListener(new DayTimeClickListener());
		myEndTimeButton.setOnClickListener(new DayTimeClickListener());
		
		return aDayTimeLayout;
	}
	
	public Date getStartDate() {
		// Truncates to the minute in the default zone, e.g. 10:15:42.300 becomes 10:15:00.000; the
		// picker callback zeroes seconds but not milliseconds.
		return (new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
	}
	
	public Date getEndDate() {
		return (new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
	}
	
	/**
	 * Stores the dates without re-anchoring or ordering them and relabels the buttons, so the
	 * buttons must already be bound by onCreateView.
	 */
	public void refreshDayTimes(Date theStartDate, Date theEndDate) {
		myStartDate = theStartDate;
		myEndDate = theEndDate;
		setDayTimeButtons(myStartDate, myEndDate);
	}
	
	/**
	 * Buttons not yet created are skipped; onCreateView picks up the stored flag.
	 */
	public void setEnabled(boolean theIsEnabled) {
		myIsEnabled = theIsEnabled;
		if (myStartDayButton != null) {
			myStartDayButton.setEnabled(myIsEnabled);
		}
		
		if (myStartTimeButton != null) {
			myStartTimeButton.setEnabled(myIsEnabled);
		}
		
		if (myEndDayButton != null) {
			myEndDayButton.setEnabled(myIsEnabled);
		}
		
		if (myEndTimeButton != null) {
			myEndTimeButton.setEnabled(myIsEnabled);
		}
	}
	
	/**
	 * One instance per button; which bound it edits is decided by the clicked view's id.
	 */
	private class DayTimeClickListener implements View.OnClickListener {

		@Override
		public void onClick(final View theButtonView) {
			List<String> aDayArray = CalendarUtil.getWeekDayNames(true);
			// Seeds from the end date and switches to the start date for start buttons, so the
			// dialog opens on the value being edited.
			Calendar aCal = CalendarUtil.getCurrentCalendar(myEndDate);
			if (theButtonView.getId() == R.id.start_day_btn || theButtonView.getId() == R.id.start_time_btn) {
				aCal.setTime(myStartDate);
			}
			
			// DAY_OF_WEEK runs from Sunday=1 to Saturday=7; the later (aInitDay + 5) % 7 turns
			// Monday 2 into 0 and Sunday 1 into 6.
			int aInitDay = aCal.get(Calendar.DAY_OF_WEEK);
			new SlideDayTimePicker.Builder(getActivity().getSupportFragmentManager()) 
		    .setListener(new SlideDayTimeListener() {
		        @Override
		        public void onDayTimeSet(int aDay, int aHour, int aMinute) {
		        	if (theButtonView.getId() == R.id.start_day_btn || theButtonView.getId() == R.id.start_time_btn) {
		        		//picker day 0 is Monday, which is Calendar.MONDAY (2), that is why we add 2
			        	Calendar aStartCal = CalendarUtil.getCurrentCalendar(myStartDate);
			            aStartCal.set(Calendar.DAY_OF_WEEK, aDay + 2);
			            aStartCal.set(Calendar.HOUR_OF_DAY, aHour);
			            aStartCal.set(Calendar.MINUTE, aMinute);
			            aStartCal.set(Calendar.SECOND, 0);
			            
			            myStartDate = aStartCal.getTime();
			            // Compared by time of day only, since the dates are re-anchored
			            // afterwards; equal times also count, so a start of 10:00 against an end
			            // of 10:00 moves the end to 11:00.
			            if ((new LocalTime(myStartDate)).compareTo(new LocalTime(myEndDate)) >= 0) {
			            	setEndTimeDiffByHours(1);
			            }
			            
			            // Re-anchors both bounds on the newly chosen start weekday.
			            setDatesAsSameDay(myStartDate);
		        	} else {
		        		Calendar aEndCal = CalendarUtil.getCurrentCalendar(myEndDate);
			            aEndCal.set(Calendar.DAY_OF_WEEK, aDay + 2);
			            aEndCal.set(Calendar.HOUR_OF_DAY, aHour);
			            aEndCal.set(Calendar.MINUTE, aMinute);
			            aEndCal.set(Calendar.SECOND, 0);
			            
			            myEndDate = aEndCal.getTime();
			            // Only a strictly earlier end triggers the change here, so equal start and
			            // end times are left as they are.
			            if ((new LocalTime(myEndDate)).compareTo(new LocalTime(myStartDate)) < 0) {
			            	setStartTimeDiffByHours(1);
			            }
			            
			            setDatesAsSameDay(myEndDate);
		        	}
		            
		            // Relabels all four buttons, including any bound moved by the helpers above.
		            setDayTimeButtons(myStartDate, myEndDate);
		        }
		    })
		    // Initial day in the picker, mapped from Calendar.DAY_OF_WEEK to a Monday-based index
		    .setInitialDay((aInitDay + 5) % 7)

		    // Initial hour in the picker (24-hour time)
		    .setInitialHour(aCal.get(Calendar.HOUR_OF_DAY))
		    .setInitialMinute(aCal.get(Calendar.MINUTE))

		    // Localised weekday names shown by the day picker
		    .setCustomDaysArray(aDayArray.toArray(new String[aDayArray.size()]))
		    
		    .setTheme(R.style.AppTheme_DialogTheme)

		    .build() 
		    .show(); 
		}
	}

	/**
	 * Places the start theHours before the end; when the end falls in hour 0 it uses midnight of
	 * that day instead, e.g. an end of 00:40 gives a start of 00:00 rather than a time on the
	 * previous day. Only the start buttons are relabelled here.
	 */
	private void setStartTimeDiffByHours(int theHours) {
		if (myEndDate.getHours() >= 1) {
			myStartDate = (new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).minusHours(theHours).toDate();
		} else {
			myStartDate = (new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).minusMinutes(myEndDate.getMinutes()).toDate();
		}

		myStartDayButton.setText(DateFormatUtil.getDayString(myStartDate));
		myStartTimeButton.setText(DateFormatUtil.getTimeString(myStartDate));
	}
	
	/**
	 * Places the end theHours after the start; from hour 23 it uses 23:59 instead, e.g. a start of
	 * 23:20 gives an end of 23:59, so the end stays on the same day. theHours is not used in that
	 * branch.
	 */
	private void setEndTimeDiffByHours(int theHours) {
		if (myStartDate.getHours() < 23) {
			myEndDate = (new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).plusHours(theHours).toDate();
		} else {
			myEndDate = (new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))).minusMinutes(myStartDate.getMinutes()).plusMinutes(59).toDate();
		}

		myEndDayButton.setText(DateFormatUtil.getDayString(myEndDate));
		myEndTimeButton.setText(DateFormatUtil.getTimeString(myEndDate));
	}
	
	private void initialiseDayTimes() {
		// Rounds now up to the next quarter hour, and an exact quarter also moves on: 10:07
		// becomes 10:15, 10:15 becomes 10:30, and 10:50 becomes 11:00 through the minuteCeiling ==
		// 60 branch.
		DateTime aStartTime = (DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))).withSecondOfMinute(0).withMillisOfSecond(0);
		int minute = aStartTime.getMinuteOfHour();
	    int mod = 15;
	    int minuteFloor = minute - (minute % mod);
	    int minuteCeiling = minuteFloor/mod + 1;
	    minuteCeiling = minuteCeiling * mod;
	    if (minuteCeiling == 60) {
	    	aStartTime = aStartTime.withMinuteOfHour(0).plusHours(1);
	    } else {
	    	aStartTime = aStartTime.withMinuteOfHour(minuteCeiling);
	    }
		
		// The rounded time is used only when no dates were supplied; a supplied start alone gets
		// an end one hour after it.
		if (myStartDate == null && myEndDate == null)  {
			myStartDate = aStartTime.toDate();
	    	
			myEndDate = aStartTime.plusHours(1).toDate();
		} else if (myStartDate != null && myEndDate == null) {
			myEndDate = (new DateTime(myStartDate)).plusHours(1).toDate();
		}
		
		setDatesAsSameDay(myStartDate);
	}
	
	/**
	 * Moves the start to the date CalendarUtil.getFirstDateOfYear returns for theDate's weekday
	 * and the end to the date from getLastDateOfYear, each keeping its own time of day through
	 * withDate.
	 */
	private void setDatesAsSameDay(Date theDate) {
		Calendar aCal = CalendarUtil.getCurrentCalendar(theDate);
		DateTime aFirstWeekDate = new DateTime(CalendarUtil.getFirstDateOfYear(aCal.get(Calendar.DAY_OF_WEEK)));
		DateTime aLastWeekDate = new DateTime(CalendarUtil.getLastDateOfYear(aCal.get(Calendar.DAY_OF_WEEK)));
		myStartDate = (new DateTime(myStartDate)).withDate(new LocalDate(aFirstWeekDate)).toDate();
		myEndDate = (new DateTime(myEndDate)).withDate(new LocalDate(aLastWeekDate)).toDate();
	}
	
	/**
	 * Labels come from the arguments, not the fields, so callers pass the dates to show.
	 */
	private void setDayTimeButtons(Date theStartDate, Date theEndDate) {
		myStartDayButton.setText(DateFormatUtil.getDayString(theStartDate));
		myStartTimeButton.setText(DateFormatUtil.getTimeString(theStartDate));
		myEndDayButton.setText(DateFormatUtil.getDayString(theEndDate));
		myEndTimeButton.setText(DateFormatUtil.getTimeString(theEndDate));
	}
}
