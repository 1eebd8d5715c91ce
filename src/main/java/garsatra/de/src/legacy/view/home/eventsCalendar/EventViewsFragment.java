/*
 * Hosts the agenda, weekly and monthly event views as child fragments in one container and
 * switches between them by hiding the current view and adding or showing the target in a single
 * transaction. It tracks the view on screen and the one shown before it, and saves the chosen mode
 * in shared preferences so a fresh start reopens the last-used view. Child fragments are added
 * under fixed tags, which is how they are found again after recreation; the tags of the current
 * and previous views go into the saved state for the same purpose. Each switch also refreshes the
 * target view with the selected date.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import garsatra.de.src.R;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.home.calendar.month.ui.MonthFragment;
import garsatra.de.src.home.calendar.week.ui.WeekFragment;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.Date;

/**
 * EventViewsFragment maintains child fragments for switching between the different view types
 * of the event listing.
 */
public class EventViewsFragment extends Fragment {
	
	/**
	 * getEventView maps any id other than the weekly or monthly one, including the timetable id,
	 * to the agenda view, while showEventView switches nothing for the timetable id but still
	 * saves it as the last-used mode.
	 */
	public final static int EVENT_SCHEDULE_CALENDAR_VIEW = 0;
	public final static int WEEKLY_EVENT_CALENDAR_VIEW = 1;
	public final static int MONTHLY_EVENT_CALENDAR_VIEW = 2;
	public final static int STUDENT_TIMETABLE_VIEW = 3;
	
	private AgendaFragment myScheduleViewFragment;
	private WeekFragment myWeeklyViewFragment;
	private MonthFragment myMonthlyViewFragment;
	
	/**
	 * Null until the first switch, and while it is null shouldShowFragment allows any target.
	 */
	private BaseEventViewFragment myCurrentViewFragment;
	/**
	 * Set to the replaced view by a switch through an int mode and cleared by a switch through
	 * showEventView(BaseEventViewFragment).
	 */
	private BaseEventViewFragment myPreviousViewFragment;
	private Date mySelectedDate;

	public EventViewsFragment() {
		//Required empty public constructor
	}

	/**
	 * Only the agenda view is created here; the weekly and monthly views are created on first use.
	 * A null date falls back to the start of the current day, though the agenda receives the date
	 * exactly as given.
	 */
	public static EventViewsFragment newInstance(Date selectedDate) {
		EventViewsFragment fragment = new EventViewsFragment();
		
		fragment.myScheduleViewFragment = AgendaFragment.newInstance(selectedDate);
		fragment.mySelectedDate = (selectedDate == null) ? CalendarUtil.getStartOfCurrentDay() : selectedDate;
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_event_views, container, false);
		
		// On recreation each view is looked up by the tag it was added with, and the current and
		// previous views by the tags written in onSaveInstanceState.
		if (savedInstanceState != null) {
			FragmentManager fragmentManager = getChildFragmentManager();
			if (myCurrentViewFragment == null) {
				myCurrentViewFragment = (BaseEventViewFragment) fragmentManager.findFragmentByTag(savedInstanceState.getString("currentFragViewTag"));
			}
			if (myPreviousViewFragment == null) {
				myPreviousViewFragment = (BaseEventViewFragment) fragmentManager.findFragmentByTag(savedInstanceState.getString("previousFragViewTag"));
			}
			if (myWeeklyViewFragment == null) {
				myWeeklyViewFragment = (WeekFragment) fragmentManager.findFragmentByTag("EventWeeklyView");
			}
			if (myMonthlyViewFragment == null) {
				myMonthlyViewFragment = (MonthFragment) fragmentManager.findFragmentByTag("EventMonthlyView");
			}
			if (myScheduleViewFragment == null) {
				myScheduleViewFragment = (AgendaFragment) fragmentManager.findFragmentByTag("EventList");
			}
		} else {
			// The agenda is added first so it exists in the container, then the saved mode is
			// shown; if that mode is the agenda, the second call switches nothing because the
			// agenda is already current.
			int defaultVisibleMod = SharedPrefUtil.getLastEventView(getContext());
			showEventView(EVENT_SCHEDULE_CALENDAR_VIEW, mySelectedDate);
			showEventView(defaultVisibleMod, mySelectedDate);
		}
		
		return view;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			if (myCurrentViewFragment != null) {
				outState.putString("currentFragViewTag", myCurrentViewFragment.getTag());
			}
			
			if (myPreviousViewFragment != null) {
				outState.putString("previousFragViewTag", myPreviousViewFragment.getTag());
			}
		}
	}

	public BaseEventViewFragment getCurrentViewFragment() {
		return myCurrentViewFragment;
	}
	
	public BaseEventViewFragment getPreviousViewFragment() {
		return myPreviousViewFragment;
	}
	
	/**
	 * Returns null for the weekly or monthly view until it has been created.
	 */
	public Fragment getEventView(int eventViewId) {
		Fragment fragment;
		if (eventViewId == WEEKLY_EVENT_CALENDAR_VIEW) {
			fragment = myWeeklyViewFragment;
		} else if (eventViewId == MONTHLY_EVENT_CALENDAR_VIEW) {
			fragment = myMonthlyViewFragment;
		} else {
			fragment = myScheduleViewFragment;
		}
		return fragment;
	}
	
	/**
	 * Acts only when a view is already current and the target is a different non-null view;
	 * otherwise it returns the argument with nothing changed. Unlike the int overload, it clears
	 * the previous view rather than recording the replaced one, and saves the target's own view id
	 * as the last-used mode.
	 */
	public BaseEventViewFragment showEventView(BaseEventViewFragment view, Date selectedDate) {
		if (view != null && myCurrentViewFragment != null && shouldShowFragment(view)) {
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();

			hideFragment(fragmentTransaction, myCurrentViewFragment);
			showFragment(fragmentTransaction, view);
			view.refreshEventView(selectedDate);
			fragmentTransaction.commit();

			myCurrentViewFragment = view;
			myPreviousViewFragment = null;
			SharedPrefUtil.setLastEventView(getContext(), myCurrentViewFragment.getViewId());
		}

		return view;
	}
	
	/**
	 * Returns the view that is current after the call, which stays unchanged when the mode is
	 * unknown or its view is already current.
	 */
	public BaseEventViewFragment showEventView(int eventViewMode, Date selectedDate) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		
		// A null field passes shouldShowFragment, so the first weekly request always enters this
		// branch.
		if (eventViewMode == WEEKLY_EVENT_CALENDAR_VIEW && shouldShowFragment(myWeeklyViewFragment)) {
			// The tag lookup replaces the field, so a fragment the manager already holds is reused
			// rather than a second one being added.
			myWeeklyViewFragment = (WeekFragment) fragmentManager.findFragmentByTag("EventWeeklyView");
			if (myWeeklyViewFragment == null) {
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				// When leaving the monthly view while the selected date is in the current month,
				// the week view is created without a date instead of with the selected date.
				if(myCurrentViewFragment != null && myCurrentViewFragment.getViewId() == MONTHLY_EVENT_CALENDAR_VIEW && CalendarUtil.isCurrentMonth(selectedDate)) {
					myWeeklyViewFragment = WeekFragment.newInstance();
				} else {
					myWeeklyViewFragment = WeekFragment.newInstance(selectedDate);
				}
				fragmentTransaction.add(R.id.fragment_event_views_main, myWeeklyViewFragment, "EventWeeklyView")
					.addToBackStack("EventWeeklyView")
					.commit();
				TrackingUtil.trackGAScreen("Screen_Filled_calendar_weekly");
			} else {
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				showFragment(fragmentTransaction, myWeeklyViewFragment);
				// Same rule for an existing week view: coming from the monthly view within the
				// current month refreshes it to the current time.
				if(myCurrentViewFragment != null && myCurrentViewFragment.getViewId() == MONTHLY_EVENT_CALENDAR_VIEW && CalendarUtil.isCurrentMonth(selectedDate)) {
					myWeeklyViewFragment.refreshEventView(CalendarUtil.getNow());
				} else {
					myWeeklyViewFragment.refreshEventView(selectedDate);
				}
				fragmentTransaction.commit();
				TrackingUtil.trackGAScreen("Screen_Filled_calendar_weekly");
			}
			
			// The replaced view becomes the previous one whether the weekly view was created or
			// reused.
			myPreviousViewFragment = myCurrentViewFragment;
			myCurrentViewFragment = myWeeklyViewFragment;
		} else if (eventViewMode == MONTHLY_EVENT_CALENDAR_VIEW && shouldShowFragment(myMonthlyViewFragment)) {
			myMonthlyViewFragment = (MonthFragment) fragmentManager.findFragmentByTag("EventMonthlyView");
			if (myMonthlyViewFragment == null) {
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				myMonthlyViewFragment = MonthFragment.newInstance(selectedDate);
				fragmentTransaction.add(R.id.fragment_event_views_main, myMonthlyViewFragment, "EventMonthlyView")
					.addToBackStack("EventMonthlyView")
					.commit();
				TrackingUtil.trackGAScreen("Screen_Filled_calendar_monthly");
			} else {
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				showFragment(fragmentTransaction, myMonthlyViewFragment);
				myMonthlyViewFragment.refreshEventView(selectedDate);
				fragmentTransaction.commit();
				TrackingUtil.trackGAScreen("Screen_Filled_calendar_monthly");
			}
			
			myPreviousViewFragment = myCurrentViewFragment;
			myCurrentViewFragment = myMonthlyViewFragment;
		} else if (eventViewMode == EVENT_SCHEDULE_CALENDAR_VIEW && shouldShowFragment(myScheduleViewFragment)) {
			// The agenda instance made in newInstance is added only if nothing is registered under
			// its tag; a found fragment is shown, but the field keeps pointing at the original
			// instance.
			AgendaFragment fragment = (AgendaFragment) fragmentManager.findFragmentByTag("EventList");
			if (fragment == null) {
				fragment = myScheduleViewFragment;
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				fragmentTransaction.add(R.id.fragment_event_views_main, fragment, "EventList")
					.addToBackStack("EventList")
					.commit();
			} else {
				hideFragment(fragmentTransaction, myCurrentViewFragment);
				showFragment(fragmentTransaction, fragment);
				fragmentTransaction.commit();
			}
			// The agenda is refreshed in both cases, after its transaction has been committed.
			fragment.refreshEventView(selectedDate);
			
			myPreviousViewFragment = myCurrentViewFragment;
			myCurrentViewFragment = fragment;
		}
		SharedPrefUtil.setLastEventView(getContext(), eventViewMode);
		
		return myCurrentViewFragment;
	}
	
	private boolean shouldShowFragment(Fragment fragment) {
		// False only when the target is the view already current; a null current view or a null
		// target always passes.
		return (
			myCurrentViewFragment == null || 
			fragment == null || 
			(myCurrentViewFragment != null && fragment != null && !myCurrentViewFragment.equals(fragment))
		);
	}

	private void hideFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
		// Skips views that are null or not yet added, such as the missing current view on the
		// first switch.
		if (fragment != null && fragment.isAdded()) {
			fragmentTransaction.hide(fragment);
		}
	}

	private void showFragment(FragmentTransaction fragmentTransaction, Fragment fragment) {
		// The fragment must not be null; it is shown only when it is not already visible.
		if (!fragment.isVisible()) {
			fragmentTransaction.show(fragment);
		}
	}
}
