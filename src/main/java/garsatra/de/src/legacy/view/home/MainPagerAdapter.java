/*
 * Provides the two home tabs: position 0 is a dashboard and position 1 is an event-views fragment
 * built for the selected date. instantiateItem keeps references to the fragments the
 * FragmentManager actually hands back, and the calendar accessors use the cached event-views
 * fragment by index (0 agenda, 1 week, 2 month). Most of these accessors dereference that cached
 * fragment without a null check, so they need position 1 to be instantiated first.
 * getCurrentEventViewFragment instead returns null until then.
 */
package garsatra.de.src.legacy.view.home;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.dashboard.DashboardFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.home.calendar.month.ui.MonthFragment;
import garsatra.de.src.home.calendar.week.ui.WeekFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.BaseEventViewFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventViewsFragment;

import java.util.Date;

public class MainPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the positions handled in getItem and getPageTitle: 0 and 1.
     */
    private static final int NUMBER_OF_TABS = 2;

    private AgendaFragment myAgendaFragment;
    private DashboardFragment myDashboardFragment;
    private EventViewsFragment myEventViewsFragment;
    /**
     * Used only when the event-views page is first created; later changes of date go through
     * showEventViewFragment.
     */
    private Date mySelectedDate;


    public MainPagerAdapter(FragmentManager fm, Date selectedDate) {
        super(fm);
        mySelectedDate = selectedDate;
    }

    @Override
    public Fragment getItem(int position) {
        // The FragmentManager calls this only when it holds no fragment for the position yet. Any
        // position other than 1 falls through to the dashboard.
        if(position == 1)
            return EventViewsFragment.newInstance(mySelectedDate);

        return new DashboardFragment();
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Resolved through the application context, so titles do not depend on a hosting activity.
        if(position == 1)
            return App.getInstance().getString(R.string.text_calendar);

        return App.getInstance().getString(R.string.home_title);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super may return a fragment the FragmentManager restored instead of calling getItem.
        // Caching here, not in getItem, keeps references to the fragments really shown.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (position == 0) {
            myDashboardFragment = (DashboardFragment) fragment;
        }
        else if (position == 1) {
            myEventViewsFragment = (EventViewsFragment) fragment;
            // Snapshot taken at instantiation; getEventScheduleViewFragment reads index 0 afresh
            // on every call instead.
            myAgendaFragment = (AgendaFragment) myEventViewsFragment.getEventView(0);
        }
        return fragment;
    }

    public AgendaFragment getEventScheduleViewFragment() {
        return (AgendaFragment) myEventViewsFragment.getEventView(0);
    }

    public WeekFragment getWeeklyEventViewFragment() {
        return (WeekFragment) myEventViewsFragment.getEventView(1);
    }

    public MonthFragment getMonthlyEventViewFragment() {
        return (MonthFragment) myEventViewsFragment.getEventView(2);
    }

    public BaseEventViewFragment getCurrentEventViewFragment() {
        // The only accessor that tolerates the calendar page not being instantiated yet.
        if (myEventViewsFragment != null)
            return myEventViewsFragment.getCurrentViewFragment();

        return null;
    }

    public BaseEventViewFragment getPreviousEventViewFragment() {
        return myEventViewsFragment.getPreviousViewFragment();
    }

    public BaseEventViewFragment showEventViewFragment(BaseEventViewFragment previousEventViewFragment, Date selectDate) {
        return myEventViewsFragment.showEventView(previousEventViewFragment, selectDate);
    }

    public BaseEventViewFragment showEventViewFragment(int viewId, Date selectDate) {
        return myEventViewsFragment.showEventView(viewId, selectDate);
    }

    public AgendaFragment getEventListFragment() {
        return myAgendaFragment;
    }

    public DashboardFragment getDashboardFragment() {
        return myDashboardFragment;
    }
}
