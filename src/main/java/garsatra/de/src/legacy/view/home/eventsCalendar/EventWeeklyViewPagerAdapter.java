/*
 * Supplies a fixed run of week pages as fragments, each page's week start derived from its
 * position relative to the middle index, which shows the starting week. Created fragments are
 * tracked by weak reference, keyed by their week-start date, so callers can reach a live page for
 * a given week; destroyItem removes entries using the same date arithmetic as getItem. Changing
 * the starting week normalizes it to the start of its week, drops the map and forces every page to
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

public class EventWeeklyViewPagerAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * With 100 pages and a start index of 50, the pages cover offsets from -50 to +49 weeks around
	 * the starting week.
	 */
	private static final int MAX_PAGE_COUNT = 100; // Total number of pages
	private Date myStartingWeekDate;
	private int myStartItemIndex;
	/**
	 * Weak references let released pages be garbage collected even while an entry for them
	 * remains.
	 */
	private HashMap<Date, WeakReference<CalendarWeeklyViewFragment>> myCalendarWeeklyViewFragments;
	
	public EventWeeklyViewPagerAdapter(FragmentManager fragmentManager, Date startWeekDate) {
		super(fragmentManager);
		myStartingWeekDate = CalendarUtil.getStartOfWeek(startWeekDate).toDate();
		myStartItemIndex = getCount() / 2;
		myCalendarWeeklyViewFragments = new HashMap<Date, WeakReference<CalendarWeeklyViewFragment>>();
	}
	
	@Override
	public Fragment getItem(int position) {
		int weekChange = position - myStartItemIndex;
		// Only the starting week's page gets high priority; every other page gets medium.
		int priority = (weekChange == 0 ? Priority.HIGH : Priority.MID);
		
		// Create custom calendar view fragment with a custom weekStartDate
		DateTime selectedDate = new DateTime(myStartingWeekDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
		// This date is also the map key, so lookups must pass the exact week-start instant,
		// matched by millisecond value.
		Date selectedWeekStartDate = selectedDate.plusWeeks(weekChange).toDate();
		CalendarWeeklyViewFragment calendarWeeklyViewFragment = CalendarWeeklyViewFragment.newInstance(
			selectedWeekStartDate,
			priority,
			position
		);
		
		// Save the calendarWeeklyViewFragment
		myCalendarWeeklyViewFragments.put(selectedWeekStartDate, new WeakReference<CalendarWeeklyViewFragment>(calendarWeeklyViewFragment));
		
		return calendarWeeklyViewFragment;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The map is keyed by the week start date of the page
		Date weekStartDate = new DateTime(myStartingWeekDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
				.plusWeeks(position - myStartItemIndex).toDate();
		// The key is recomputed from the current starting week, matching the one used in getItem
		// as long as the start has not changed since the page was created.
		myCalendarWeeklyViewFragments.remove(weekStartDate);
		super.destroyItem(container, position, object);
	}
	
	/**
	 * Recreate all pages whenever the data set changes.
	 */
	@Override
	public int getItemPosition(Object o) {
		return POSITION_NONE;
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
	
	public Date getStartingWeekDate() {
		return myStartingWeekDate;
	}

	public void setStartingWeekDate(Date myStartingWeekDate) {
		// The parameter shadows the field, so the field is assigned through this; the start is
		// normalized before the map is dropped and the pages are rebuilt.
		this.myStartingWeekDate = CalendarUtil.getStartOfWeek(myStartingWeekDate).toDate();
		myCalendarWeeklyViewFragments = new HashMap<Date, WeakReference<CalendarWeeklyViewFragment>>();
		notifyDataSetChanged();
	}

	public int getStartItemIndex() {
		return myStartItemIndex;
	}

	public CalendarWeeklyViewFragment getCalendarWeeklyViewFragment(Date weekDate) {
		CalendarWeeklyViewFragment fragment = null;
		WeakReference<CalendarWeeklyViewFragment> weakRef = myCalendarWeeklyViewFragments.get(weekDate);
		if (weakRef != null) {
			// Returns null when no page for that week was created, when its page was destroyed, or
			// when the fragment has been collected.
			fragment = weakRef.get();
		}
		return fragment;
	}
}
