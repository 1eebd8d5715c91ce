/*
 * Shows a horizontally paged month calendar whose page positions map to months counted from the
 * adapter's starting month, with the middle page showing that month. When a page is selected, the
 * listener added in the constructor turns the position into a month date, stores it and reports it
 * to the date-period listener. One flag gates horizontal scrolling and touch handling, so paging
 * can be switched off as a whole. Page selection requires the adapter to be an
 * EventMonthlyViewPagerAdapter, and setSelectedMonthDate requires an adapter to be set already.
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

public class EventMonthlyViewPager extends ViewPager {
	
	/**
	 * When false, the pager neither intercepts nor consumes touches and reports that it cannot
	 * scroll horizontally in either direction.
	 */
	private boolean myIsScrollingEnabled = true;
	private BaseEventViewFragment.OnDatePeriodChangeListener myOnDatePeriodChangeListener;
	/**
	 * Holds the current time until a page is selected or a date is set.
	 */
	private Date mySelectedMonthDate = CalendarUtil.getNow();
	
	public EventMonthlyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// no implementation
			}
			
			@Override
			public void onPageSelected(int position) {
				EventMonthlyViewPagerAdapter adapter = (EventMonthlyViewPagerAdapter) getAdapter();
				Date startMonthDate = adapter.getStartingMonthDate();
				if (startMonthDate != null) {
					// Offset in months from the start page: with 100 pages the start index is 50,
					// so position 52 gives +2 and a March start month becomes May.
					int indexChange = position - adapter.getStartItemIndex();
					DateTime selectedDate = new DateTime(startMonthDate, DateTimeZone.forTimeZone(TimeZone.getDefault()));
					Date nextMonth = selectedDate.plusMonths(indexChange).toDate();

					/*
					 * At the start item of the current month, select the actual
					 * current date instead of the start of the month
					 */
					if (position == adapter.getStartItemIndex() && CalendarUtil.isCurrentMonth(nextMonth)) {
						nextMonth = CalendarUtil.getNow();
					}

					mySelectedMonthDate = nextMonth;
					if (myOnDatePeriodChangeListener != null) {
						myOnDatePeriodChangeListener.onDatePeriodChange(mySelectedMonthDate);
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
		// drag, so touches reach the child pages instead.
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

	public Date getSelectedMonthDate() {
		return mySelectedMonthDate;
	}

	/**
	 * Stores the date, resets the adapter's start month to it, which rebuilds the pages, and jumps
	 * back to the middle page, which then shows that month. The field is assigned here directly
	 * rather than through onPageSelected.
	 */
	public void setSelectedMonthDate(Date selectedMonthDate) {
		this.mySelectedMonthDate = selectedMonthDate;
		
		// Set the starting date for the adapter
		if (getAdapter() instanceof EventMonthlyViewPagerAdapter) {
			((EventMonthlyViewPagerAdapter) getAdapter()).setStartingMonthDate(selectedMonthDate);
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
