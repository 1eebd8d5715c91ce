/*
 * Shows a horizontally paged week calendar whose page positions map to weeks counted from the
 * adapter's starting week, with the middle page showing that week. When a page is selected, the
 * listener added in the constructor turns the position into a week start date, stores it and
 * reports it to the date-period listener. One flag gates horizontal scrolling and touch handling.
 * Page selection requires an EventWeeklyViewPagerAdapter, and setSelectedWeekStartDate requires an
 * adapter to be set already.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.Date;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventWeeklyViewPager extends ViewPager {
	
	/**
	 * When false, the pager neither intercepts nor consumes touches and reports that it cannot
	 * scroll horizontally.
	 */
	private boolean myIsScrollingEnabled = true;
	private BaseEventViewFragment.OnDatePeriodChangeListener myOnDatePeriodChangeListener;
	private Date mySelectedWeekStartDate = CalendarUtil.getNow();
	
	public EventWeeklyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// no implementation
			}
			
			@Override
			public void onPageSelected(int position) {
				EventWeeklyViewPagerAdapter adapter = (EventWeeklyViewPagerAdapter) getAdapter();
				Date startWeekDate = adapter.getStartingWeekDate();
				if (startWeekDate != null) {
					// Position 47 with a start index of 50 gives -3, three weeks before the
					// starting week.
					int weekChange = position - adapter.getStartItemIndex();
					DateTime selectedDate = new DateTime(startWeekDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
					// Unlike the monthly pager, the computed week start is always reported as is,
					// with no substitution of the current time.
					mySelectedWeekStartDate = selectedDate.plusWeeks(weekChange).toDate();
					if (myOnDatePeriodChangeListener != null) {
						myOnDatePeriodChangeListener.onDatePeriodChange(mySelectedWeekStartDate);
					}
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				// no implementation
			}
		});
    }
	
	@Override
	public boolean canScrollHorizontally(int direction) {
		return myIsScrollingEnabled;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false without calling super when disabled keeps the pager from starting a
		// drag.
		return myIsScrollingEnabled && super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return myIsScrollingEnabled && super.onTouchEvent(ev);
	}
	
	/**
	 * Vertical scrolling is always disabled for this pager.
	 */
	@Override
    public boolean canScrollVertically(int direction) {
        return false;
    }
	
	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);

		// Start at the middle page.
		setCurrentItem(adapter.getCount() / 2);
	}

	public Date getSelectedWeekStartDate() {
		return mySelectedWeekStartDate;
	}

	/**
	 * Stores the date, resets the adapter's start week, which rebuilds the pages, and returns to
	 * the middle page, which then shows that week.
	 */
	public void setSelectedWeekStartDate(Date selectedWeekStartDate) {
		this.mySelectedWeekStartDate = selectedWeekStartDate;
		
		// Set the starting date for the adapter
		if (getAdapter() instanceof EventWeeklyViewPagerAdapter) {
			((EventWeeklyViewPagerAdapter) getAdapter()).setStartingWeekDate(selectedWeekStartDate);
		}
		setCurrentItem(getAdapter().getCount() / 2);
	}

	public void setScrollingEnabled(boolean isEnabled) {
		myIsScrollingEnabled = isEnabled;
	}

	public void setOnDatePeriodChangeListener(BaseEventViewFragment.OnDatePeriodChangeListener myOnDatePeriodChangeListener) {
		this.myOnDatePeriodChangeListener = myOnDatePeriodChangeListener;
	}
}
