package garsatra.de.src.legacy.view.events;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * A fragment to set the start and end date and time for an event and whether
 * the event is an all day event.
 */
public class EventDateTimeFragment extends Fragment
		implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

	private Date myStartDate;
	private Date myEndDate;
	private boolean myIsAllDay = false;
	private Button myAllDayLabel;
	private SwitchCompat myAllDaySwitch;
	private Button myStartDateButton;
	private Button myEndDateButton;
	private Button myStartTimeButton;
	private Button myEndTimeButton;
	private boolean myIsSettingStartDate = false;
	private boolean myIsSettingStartTime = false;
	private boolean myIsRefreshingDateTime = false;
	private OnAllDaySelectListener myOnAllDaySelectListener;
	private boolean myIsEnabled = true;

	/**
	 * Dates are held in fields rather than fragment arguments, so retaining the instance is what
	 * keeps them across configuration changes.
	 */
	public EventDateTimeFragment() {
		// Required empty public constructor
		setRetainInstance(true);
	}

	/**
	 * Instantiate a new fragment to set the event date and time.
	 *
	 * @return A new instance of {@link EventDateTimeFragment}.
	 */
	public static EventDateTimeFragment newInstance() {
		return new EventDateTimeFragment();
	}

	/**
	 * Instantiate a new fragment to set the event date and time.
	 *
	 * @param theStartDate The start date/time of the event.
	 * @return A new instance of {@link EventDateTimeFragment}.
	 */
	public static EventDateTimeFragment newInstance(final Date theStartDate) {
		final EventDateTimeFragment fragment = new EventDateTimeFragment();
		fragment.myStartDate = theStartDate;
		return fragment;
	}

	/**
	 * Instantiate a new fragment to set the event date and time.
	 *
	 * @param theIsAllDay Whether the event is an all day event.
	 * @param theStartDate The start date/time of the event.
	 * @param theEndDate The end date/time of the event.
	 * @return A new instance of {@link EventDateTimeFragment}.
	 */
	public static EventDateTimeFragment newInstance(final boolean theIsAllDay, final Date theStartDate,
												 final Date theEndDate) {
		final EventDateTimeFragment fragment = new EventDateTimeFragment();
		fragment.myIsAllDay = theIsAllDay;
		fragment.myStartDate = theStartDate;
		fragment.myEndDate = theEndDate;
		return fragment;
	}

	@Override
	public View onCreateView(final LayoutInflater theInflater, final ViewGroup theContainer,
							 final Bundle theSavedInstanceState) {
		final View view = theInflater.inflate(R.layout.fragment_event_date_time, theContainer, false);

		// This must run before the refresh below so that both dates are non-null when they are
		// formatted and compared.
		initialiseEventDateTimes();

		myAllDayLabel = view.findViewById(R.id.event_all_day_tv);
		myAllDaySwitch = view.findViewById(R.id.event_all_day_switch);
		myStartDateButton = view.findViewById(R.id.event_start_date_btn);
		myEndDateButton = view.findViewById(R.id.event_end_date_btn);
		myStartTimeButton = view.findViewById(R.id.event_start_time_btn);
		myEndTimeButton = view.findViewById(R.id.event_end_time_btn);

		myAllDayLabel.setEnabled(myIsEnabled);
		myAllDaySwitch.setEnabled(myIsEnabled);
		myStartDateButton.setEnabled(myIsEnabled);
		myEndDateButton.setEnabled(myIsEnabled);
		myStartTimeButton.setEnabled(myIsEnabled);
		myEndTimeButton.setEnabled(myIsEnabled);

		// An all-day event's dates are made whole days first, so the refresh reads them as all day.
		if (myIsAllDay) {
			setAllDayDates();
		}
		refreshEventDateTimes(myStartDate, myEndDate);

		// The listener is not set yet, so checking the switch here neither changes the dates nor
		// notifies the host, which already built its sections for an all-day event.
		if (myIsAllDay) {
			myAllDaySwitch.setChecked(true);
			toggleAllDayViews(true);
		}

		final View.OnClickListener clickListener = new View.OnClickListener() {

			@Override
			public void onClick(final View theView) {
				switch (theView.getId()) {
					case R.id.event_start_date_btn:
						myIsSettingStartDate = true;
						openDateCalendarPicker(myStartDate);
						break;
					case R.id.event_end_date_btn:
						myIsSettingStartDate = false;
						openDateCalendarPicker(myEndDate);
						break;
					case R.id.event_start_time_btn:
						myIsSettingStartTime = true;
						openTimePicker(myStartDate);
						break;
					case R.id.event_end_time_btn:
						myIsSettingStartTime = false;
						openTimePicker(myEndDate);
						break;
					default:
						break;
				}

			}
		};

		myAllDaySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton theButtonView, final boolean theIsChecked) {
				// Only user toggles get here; refreshes set the flag so that programmatic
				// setChecked calls are ignored.
				if (!myIsRefreshingDateTime) {
					if (theIsChecked) {
						setAllDayDates();
					} else {
						removeAllDayDates();
					}
					refreshEventDateTimes(myStartDate, myEndDate);
					if (myOnAllDaySelectListener != null) {
						myOnAllDaySelectListener.onAllDaySelect(theIsChecked);
					}
				}
			}
		});

		myStartDateButton.setOnClickListener(clickListener);
		myEndDateButton.setOnClickListener(clickListener);
		myStartTimeButton.setOnClickListener(clickListener);
		myEndTimeButton.setOnClickListener(clickListener);

		return view;
	}

	@Override
	public void onAttach(final Context theContext) {
		super.onAttach(theContext);
		// The host activity must implement the listener, otherwise attaching fails immediately.
		if (theContext instanceof OnAllDaySelectListener) {
			myOnAllDaySelectListener = (OnAllDaySelectListener) theContext;
		} else {
			throw new RuntimeException(theContext.toString() + " must implement OnAllDaySelectListener");
		}
	}

	@Override
	public void onDateSet(final DatePickerDialog theDialog, final int theYear, final int theMonth,
						  final int theDay) {

		if (myIsSettingStartDate) {

			final DateTime start = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
			// The picker's month is zero-based and Joda's is one-based, hence the +1.
			// openDateCalendarPicker subtracts 1 on the way in.
			myStartDate = start.withYear(theYear).withMonthOfYear(theMonth + 1).withDayOfMonth(theDay)
					.toDate();

			myStartDateButton.setText(EventUtil.getEventDateYearString(myStartDate));

			// The check is strict, so a start equal to the end is kept as it is.
			if (myStartDate.getTime() > myEndDate.getTime()) {
				setEndTimeDiffByHours(1);
			}

		} else {

			final DateTime iso8601End = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
			myEndDate = iso8601End.withYear(theYear).withMonthOfYear(theMonth + 1).withDayOfMonth(theDay)
					.toDate();

			myEndDateButton.setText(EventUtil.getEventDateYearString(myEndDate));

			if (myEndDate.getTime() < myStartDate.getTime()) {
				setStartTimeDiffByHours(1);
			}

		}

	}

	@Override
	public void onTimeSet(final TimePickerDialog theDialog, final int theHour, final int theMinute,
						  final int theSeconds) {

		if (myIsSettingStartTime) {

			final DateTime iso8601StartTime = new DateTime(myStartDate,
					DateTimeZone.forTimeZone(TimeZone.getDefault()));
			// Seconds are set to 59 so that an end time picked at the same hour and minute (stored
			// with 0 seconds) counts as earlier than the start. At start 10:30:59, an end of
			// 10:30:00 takes the end-before-start path below.
			myStartDate = iso8601StartTime.withHourOfDay(theHour).withMinuteOfHour(theMinute).withSecondOfMinute(59)
					.toDate();

			myStartTimeButton.setText(DateFormatUtil.getHourAndMinuteString(myStartDate));

			// Unlike the date check, equality also moves the end, so a timed event never ends at
			// its start.
			if (myStartDate.getTime() >= myEndDate.getTime()) {
				setEndTimeDiffByHours(1);
			}

		} else {

			final DateTime iso8601EndTime = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
			myEndDate = iso8601EndTime.withHourOfDay(theHour).withMinuteOfHour(theMinute).withSecondOfMinute(0)
					.toDate();

			myEndTimeButton.setText(DateFormatUtil.getHourAndMinuteString(myEndDate));

			// An end equal to the start minute also lands here, because the start carries 59
			// seconds.
			if (myEndDate.getTime() < myStartDate.getTime()) {
				// If the start/end date are the same, move the end date
				// forwards by 1 day else move the start date back by an hour.
				if (CalendarUtil.isSameDay(myStartDate, myEndDate) && !myAllDaySwitch.isChecked()) {
					setEndDateNextDay();
				} else {
					setStartTimeDiffByHours(1);
				}
			}

		}

	}

	/**
	 * Get the event start date.
	 *
	 * @return The event start date.
	 */
	public Date getStartDate() {
		// Seconds and millis are cleared so the 59-second marker set in onTimeSet never reaches
		// callers.
		return new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withSecondOfMinute(0)
				.withMillisOfSecond(0).toDate();
	}

	/**
	 * Get the event end date.
	 *
	 * @return The event end date.
	 */
	public Date getEndDate() {
		return new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withSecondOfMinute(0)
				.withMillisOfSecond(0).toDate();
	}

	/**
	 * Refresh the event dates.
	 *
	 * @param theStartDate The new start date.
	 * @param theEndDate The new end date.
	 */
	public void refreshEventDateTimes(final Date theStartDate, final Date theEndDate) {
		// Raised while the switch is set programmatically below, so the switch listener neither
		// rewrites the dates nor notifies the host during a refresh.
		myIsRefreshingDateTime = true;
		myStartDate = theStartDate;
		myEndDate = theEndDate;

		setEventDateTimeButtons(theStartDate, theEndDate);

		// All day is inferred only from the formatted button texts, so this depends on
		// getHourAndMinuteString producing exactly "00:00" and "23:59" for the values
		// setAllDayDates writes.
		if (myStartTimeButton.getText().equals("00:00") && myEndTimeButton.getText().equals("23:59")) {
			myAllDaySwitch.setChecked(true);
		} else {
			myAllDaySwitch.setChecked(false);
		}
		toggleAllDayViews(myAllDaySwitch.isChecked());
		myIsRefreshingDateTime = false;
	}

	/**
	 * Refresh the event dates.
	 *
	 * @param theIsAllDay Whether this is an all day event.
	 * @param theStartDate The new start date.
	 * @param theEndDate The new end date.
	 */
	public void refreshEventDateTimes(final boolean theIsAllDay, final Date theStartDate,
			final Date theEndDate) {
		myIsRefreshingDateTime = true;
		myStartDate = theStartDate;
		myEndDate = theEndDate;

		setEventDateTimeButtons(theStartDate, theEndDate);
		myAllDaySwitch.setChecked(theIsAllDay);
		toggleAllDayViews(theIsAllDay);
		myIsRefreshingDateTime = false;
	}

	/**
	 * Set whether the date and time views are enabled.
	 * @param theIsEnabled Whether the views are enabled.
	 */
	public void setEnabled(final boolean theIsEnabled) {
		myIsEnabled = theIsEnabled;

		// This may be called before onCreateView; the stored flag is applied when the views are
		// created.
		if (myAllDayLabel != null) {
			myAllDayLabel.setEnabled(theIsEnabled);
		}
		if (myAllDaySwitch != null) {
			myAllDaySwitch.setEnabled(theIsEnabled);
		}
		if (myStartDateButton != null) {
			myStartDateButton.setEnabled(theIsEnabled);
		}
		if (myEndDateButton != null) {
			myEndDateButton.setEnabled(theIsEnabled);
		}
		if (myStartTimeButton != null) {
			myStartTimeButton.setEnabled(theIsEnabled);
		}
		if (myEndTimeButton != null) {
			myEndTimeButton.setEnabled(theIsEnabled);
		}
	}

	/**
	 * Calendar date picker
	 */
	private void openDateCalendarPicker(final Date theDate) {
		final DateTime iso8601Date = new DateTime(theDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
		final DatePickerDialog dateCalendar = DatePickerDialog
				.newInstance(this, iso8601Date.getYear(), iso8601Date.getMonthOfYear() -1, iso8601Date.getDayOfMonth());

		dateCalendar.show(getActivity().getSupportFragmentManager(), "DatePickerDialog");
		dateCalendar.setAccentColor(ContextCompat.getColor(getActivity(), R.color.primary_brand));
		dateCalendar.setOkColor(ContextCompat.getColor(getActivity(), R.color.content_brand ));
		dateCalendar.setCancelColor(ContextCompat.getColor(getActivity(), R.color.content_brand));
		dateCalendar.setFirstDayOfWeek(CalendarUtil.getFirstDayOfWeek());
	}

	/**
	 * Time picker.
	 */
	private void openTimePicker(final Date theTime) {
		final DateTime iso8601Time = new DateTime(theTime, DateTimeZone.forTimeZone(TimeZone.getDefault()));
		final TimePickerDialog timePicker = TimePickerDialog.newInstance(this,
				iso8601Time.getHourOfDay(), iso8601Time.getMinuteOfHour(), true);

		timePicker.show(getActivity().getSupportFragmentManager(), "TimePickerDialog");
		timePicker.setAccentColor(ContextCompat.getColor(getActivity(), R.color.primary_brand));
		timePicker.setOkColor(ContextCompat.getColor(getActivity(), R.color.content_brand ));
		timePicker.setCancelColor(ContextCompat.getColor(getActivity(), R.color.content_brand));
	}

	/**
	 * Set the end time to the given number of hours after the start date, or to
	 * the end of the start day for an all day event.
	 */
	private void setEndTimeDiffByHours(final int theDiff) {
		// For an all-day event the end is set to 23:59 on the start's day, so the hour difference
		// is ignored.
		if (myAllDaySwitch.isChecked()) {
			myEndDate = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
					.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0)
					.withMillisOfSecond(0).toDate();
		} else {
			myEndDate = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
					.plusHours(theDiff).toDate();
		}
		myEndDateButton.setText(EventUtil.getEventDateYearString(myEndDate));
		myEndTimeButton.setText(DateFormatUtil.getHourAndMinuteString(myEndDate));
	}

	/**
	 * Set the start time to the given number of hours before the end date, or to
	 * the start of the end day for an all day event.
	 */
	private void setStartTimeDiffByHours(final int theDiff) {
		// For an all-day event the start is set to midnight of the end's day, so the hour
		// difference is ignored.
		if (myAllDaySwitch.isChecked()) {
			myStartDate = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
					.withTimeAtStartOfDay().toDate();
		} else {
			myStartDate = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
					.minusHours(theDiff).toDate();
		}
		myStartDateButton.setText(EventUtil.getEventDateYearString(myStartDate));
		myStartTimeButton.setText(DateFormatUtil.getHourAndMinuteString(myStartDate));
	}

	/**
	 * Once a calendar interaction are done, the user may decide to change the end time,
	 * which may result in +24 hours being set to the end time, if the start and end date is the same.
	 */
	private void setEndDateNextDay() {
		// The end keeps its wall-clock time and moves one calendar day.
		myEndDate = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.plusDays(1).toDate();
		myEndDateButton.setText(EventUtil.getEventDateYearString(myEndDate));
		myEndTimeButton.setText(DateFormatUtil.getHourAndMinuteString(myEndDate));
	}

	/**
	 * Initialise the event start and end date/times based on the current date/time.
	 */
	private void initialiseEventDateTimes() {
		DateTime dateToUse = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withSecondOfMinute(0).withMillisOfSecond(0);

		// Set the time to the next nearest 15 mins
		final int roundedMinutes = ((dateToUse.getMinuteOfHour() / 15) + 1) * 15;

		if (roundedMinutes < 60) {
			dateToUse = dateToUse.withMinuteOfHour(roundedMinutes);
		} else {
			dateToUse = dateToUse.withMinuteOfHour(0).plusHours(1);
		}

		// Dates are only filled in here when no end was supplied. A given pair is used unchanged.
		if (myStartDate == null && myEndDate == null) {
			myStartDate = dateToUse.toDate();
			myEndDate = dateToUse.plusHours(1).toDate();
		} else if (myStartDate != null && myEndDate == null) {
			// The supplied start keeps its day but takes the rounded current time, and the end is
			// one hour later.
			dateToUse = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
					.withHourOfDay(dateToUse.getHourOfDay())
					.withMinuteOfHour(dateToUse.getMinuteOfHour());
			myStartDate = dateToUse.toDate();
			myEndDate = dateToUse.plusHours(1).toDate();
		}
	}

	/**
	 * Show/hide the all day buttons.
	 */
	private void toggleAllDayViews(final boolean theIsAllDay) {
		// INVISIBLE rather than GONE keeps the time buttons' space, so the layout does not shift
		// when all day is toggled.
		myStartTimeButton.setVisibility(theIsAllDay ? View.INVISIBLE : View.VISIBLE);
		myEndTimeButton.setVisibility(theIsAllDay ? View.INVISIBLE : View.VISIBLE);
	}

	/**
	 * If the event is an all day event, remove the time from the event edit
	 * dates.
	 */
	private void setAllDayDates() {
		// These values match the "00:00"/"23:59" texts that refreshEventDateTimes reads back as
		// all day.
		myStartDate = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withTimeAtStartOfDay().toDate();
		myEndDate = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withHourOfDay(23).withMinuteOfHour(59).withSecondOfMinute(0).withMillisOfSecond(0).toDate();
	}

	private void removeAllDayDates() {

		DateTime dateToUse = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withSecondOfMinute(0).withMillisOfSecond(0);

		// Set the time to the next nearest 15 mins
		final int roundedMinutes = ((dateToUse.getMinuteOfHour() / 15) + 1) * 15;

		if (roundedMinutes < 60) {
			dateToUse = dateToUse.withMinuteOfHour(roundedMinutes);
		} else {
			dateToUse = dateToUse.withMinuteOfHour(0).plusHours(1);
		}

		myStartDate = new DateTime(myStartDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withHourOfDay(dateToUse.getHourOfDay())
				.withMinuteOfHour(dateToUse.getMinuteOfHour()).toDate();

		myEndDate = new DateTime(myEndDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.withHourOfDay(dateToUse.getHourOfDay())
				.withMinuteOfHour(dateToUse.getMinuteOfHour()).plusHours(1).toDate();
	}

	/**
	 * Set the calendar start and end time button texts.
	 */
	private void setEventDateTimeButtons(final Date theStartDate, final Date theEndDate) {
		// A null date leaves that pair of buttons with its previous text.
		if (theStartDate != null) {
			myStartDateButton.setText(EventUtil.getEventDateYearString(theStartDate));
			myStartTimeButton.setText(DateFormatUtil.getHourAndMinuteString(theStartDate));
		}

		if (theEndDate != null) {
			myEndDateButton.setText(EventUtil.getEventDateYearString(theEndDate));
			myEndTimeButton.setText(DateFormatUtil.getHourAndMinuteString(theEndDate));
		}
	}

	/**
	 * A callback interface that all activities containing this fragment must
	 * implement.
	 */
	public interface OnAllDaySelectListener {

		/**
		 * Event selection listener.
		 *
		 * @param theIsAllDay - True if all day selected.
		 */
		void onAllDaySelect(boolean theIsAllDay);
	}
}
