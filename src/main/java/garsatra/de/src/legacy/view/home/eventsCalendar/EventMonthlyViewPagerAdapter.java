/*
 * Supplies a fixed run of month pages as fragments, each page's month derived from its position
 * relative to the middle index, which shows the starting month. Created fragments are tracked by
 * weak reference, keyed by their month-start date, so callers can reach a live page for a given
 * month; destroyItem removes entries using the same date arithmetic as getItem. Changing the
 * starting month normalizes it to the start of its month, drops the map and forces every page to
 * be recreated.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.util.CalendarUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventMonthlyViewPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * With 100 pages and a start index of 50, the pages cover offsets from -50 to +49 months
	 * around the starting month.
	 */
	private static final int MAX_PAGE_COUNT = 100; // Total number of pages
	private Date myStartingMonthDate;
	private int myStartItemIndex;
	/**
	 * Weak references let released pages be garbage collected even while an entry for them
	 * remains.
	 */
	private HashMap<Date, WeakReference<CalendarMonthlyViewFragment>> myCalendarMonthlyViewFragments;

	public EventMonthlyViewPagerAdapter(FragmentManager fm, Date startingMonth) {
		super(fm);
		myStartingMonthDate = CalendarUtil.getStartOfMonth(startingMonth).toDate();
		myStartItemIndex = getCount() / 2;
		myCalendarMonthlyViewFragments = new HashMap<Date, WeakReference<CalendarMonthlyViewFragment>>();
	}

	@Override
	public Fragment getItem(int position) {
		int monthChange = position - myStartItemIndex;
		// Only the starting month's page gets high priority; every other page gets medium.
		int priority = (monthChange == 0 ? Priority.HIGH : Priority.MID);
		
		DateTime selectedDate = new DateTime(myStartingMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
		Date selectedMonthDate = selectedDate.plusMonths(monthChange).toDate();
		
		CalendarMonthlyViewFragment calendarMonthlyViewFragment = CalendarMonthlyViewFragment.newInstance(selectedMonthDate, priority, position);
		// The key is the page's month-start Date, and lookups match by exact millisecond value, so
		// callers must pass that same start-of-month instant.
		myCalendarMonthlyViewFragments.put(selectedMonthDate, new WeakReference<CalendarMonthlyViewFragment>(calendarMonthlyViewFragment));
		return calendarMonthlyViewFragment;
	}
	
	@Override
	public int getItemPosition(Object o) {
		// Treating every page as gone makes notifyDataSetChanged, called from
		// setStartingMonthDate, rebuild each page for the new month range.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The map is keyed by the month date of the page
		Date monthDate = new DateTime(myStartingMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.plusMonths(position - myStartItemIndex).toDate();
		// The key is recomputed from the current starting month, so it matches the one used in
		// getItem as long as the start has not changed since the page was created.
		myCalendarMonthlyViewFragments.remove(monthDate);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return MAX_PAGE_COUNT;
	}
	
	@Override
	public void finishUpdate(ViewGroup container) {
		try {
			// Only a NullPointerException from the superclass is logged and swallowed; any other
			// exception still propagates.
			super.finishUpdate(container);
		} catch (NullPointerException nullPointerException) {
			// Ignore the NPE thrown by FragmentStatePagerAdapter
			Log.e("Calendar Event", "Ignore NPE, this is a bug with the FragmentStatePagerAdapter.");
		}
	}

	public int getStartItemIndex() {
		return myStartItemIndex;
	}

	public Date getStartingMonthDate() {
		return myStartingMonthDate;
	}

	public void setStartingMonthDate(Date startingMonthDate) {
		myStartingMonthDate = CalendarUtil.getStartOfMonth(startingMonthDate).toDate();
		myCalendarMonthlyViewFragments = new HashMap<Date, WeakReference<CalendarMonthlyViewFragment>>();
		notifyDataSetChanged();
	}
	
	public CalendarMonthlyViewFragment getCalendarMonthlyViewFragment(Date monthDate) {
		CalendarMonthlyViewFragment fragment = null;
		WeakReference<CalendarMonthlyViewFragment> weakRef = myCalendarMonthlyViewFragments.get(monthDate);
		if (weakRef != null) {
			// Returns null when no page for that month was created, when its page was destroyed,
			// or when the fragment has been collected.
			fragment = weakRef.get();
		}
		return fragment;
	}
}
