/*
 * Shows a pageable week calendar, a button that opens event creation, and an ad banner driven by
 * subscription state. The start week comes from a factory method or, after recreation, from the
 * saved bundle, and it seeds the pager adapter. onAttach captures the host's period listener
 * before onCreateView hands it to the pager. purchaseManager must be injected before onCreateView,
 * because initLiveData reads it there. refreshEventView and refreshFragment find week pages
 * through the adapter and reload their data.
 */
package garsatra.de.src.home.calendar.week.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.ui.DismissableAdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.home.eventsCalendar.BaseEventViewFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.CalendarWeeklyViewFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventWeeklyViewPager;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventWeeklyViewPagerAdapter;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class WeekFragment extends BaseEventViewFragment {

    private EventWeeklyViewPager myWeeklyViewPager;
    private EventWeeklyViewPagerAdapter myWeeklyViewPagerAdapter;
    /**
     * Holds the initial week and is only set by newInstance or the restore step, so it does not
     * follow swipes; getSelectedDate asks the pager instead.
     */
    private Date myWeekStartDate;
    private FloatingActionButton myNewEventButton;
    private DismissableAdView adView;
    private LiveData<Boolean> isPremium;
    private OnDatePeriodChangeListener myOnDatePeriodChangeListener;

    /**
     * Package-private so that WeekFragment_MembersInjector, in the same package, can assign it.
     */
    @Inject
    PurchaseManager purchaseManager;

    public WeekFragment() {
        super();
        myViewId = 1;
    }

    public static WeekFragment newInstance() {
        WeekFragment frag = new WeekFragment();
        frag.myWeekStartDate = CalendarUtil.getNow();
        return frag;
    }

    public static WeekFragment newInstance(Date weekStartDate) {
        WeekFragment frag = new WeekFragment();
        frag.myWeekStartDate = weekStartDate;
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_event_weekly_view, container, false);

        // The framework rebuilds the fragment through the no-arg constructor, which leaves the
        // field null, so the value saved in onSaveInstanceState fills it; a date already set by
        // newInstance is kept.
        if (savedInstanceState != null) {
            if(myWeekStartDate == null) {
                myWeekStartDate = new Date(savedInstanceState.getLong("weekStartDate"));
            }
        }

        myWeeklyViewPagerAdapter = new EventWeeklyViewPagerAdapter(getChildFragmentManager(), myWeekStartDate);

        myWeeklyViewPager = layout.findViewById(R.id.frag_event_weekly_view_pager);
        // The listener captured in onAttach can only be given to the pager here, once the layout
        // has been inflated; it may be null if the host lacks the interface.
        myWeeklyViewPager.setOnDatePeriodChangeListener(myOnDatePeriodChangeListener);
        myWeeklyViewPager.setAdapter(myWeeklyViewPagerAdapter);

        myNewEventButton = layout.findViewById(R.id.new_event_btn);
        myNewEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCreateEventActivity(myWeekStartDate);
            }
        });

        adView = layout.findViewById(R.id.adView_week);
        adView.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(getActivity());
                return Unit.INSTANCE;
            }
        });

        // Must run after adView is found, since the subscription observer shows or hides that
        // view.
        initLiveData();

        return layout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof OnDatePeriodChangeListener) {
            myOnDatePeriodChangeListener = (OnDatePeriodChangeListener)context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        myWeeklyViewPager.setScrollingEnabled(!hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if(outState != null) {
            // Stored as epoch milliseconds under the key that onCreateView reads back.
            outState.putLong("weekStartDate", myWeekStartDate.getTime());
        }
    }

    @Override
    public Date getSelectedDate() {
        return myWeeklyViewPager.getSelectedWeekStartDate();
    }

    @Override
    public String getEventViewDesc() {
        String text;

        // Before onCreateView the pager is null, so the label falls back to the initial date; both
        // branches give two "MMM dd" strings, week start and end, joined by a dash.
        if(myWeeklyViewPager != null) {
            text = DateFormatUtil.getDateString(CalendarUtil.getStartOfWeek(myWeeklyViewPager.getSelectedWeekStartDate()).toDate(), "MMM dd") + " - " +
                    DateFormatUtil.getDateString(CalendarUtil.getEndOfWeek(myWeeklyViewPager.getSelectedWeekStartDate()).toDate(), "MMM dd");
        } else {
            text = DateFormatUtil.getDateString(CalendarUtil.getStartOfWeek(myWeekStartDate).toDate(), "MMM dd") + " - " +
                    DateFormatUtil.getDateString(CalendarUtil.getEndOfWeek(myWeekStartDate).toDate(), "MMM dd");
        }

        return text;
    }

    @Override
    public void refreshEventView(final Date date) {
        // Maps any day to its week start, so each week is looked up by one key.
        Date startWeek = CalendarUtil.getStartOfWeek(date).toDate();
        CalendarWeeklyViewFragment fragment = myWeeklyViewPagerAdapter.getCalendarWeeklyViewFragment(startWeek);
        // If the adapter already holds a page for that week, the pager jumps there without
        // animation and reloads it and both neighbours at MID priority; otherwise the pager is
        // only told to select the new week start.
        if(fragment != null) {
            myWeeklyViewPager.setCurrentItem(fragment.getPageIndex(), false);
            fragment.requestCalendarWeeklyViewData(Priority.MID);
            // Also reload the neighbouring weeks
            refreshFragment(new DateTime(startWeek, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusWeeks(-1).toDate());
            // Neighbours are stepped with a Joda DateTime in the default zone, so one week keeps
            // local wall-clock time across daylight-saving changes.
            refreshFragment(new DateTime(startWeek, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusWeeks(1).toDate());
        } else {
            myWeeklyViewPager.setSelectedWeekStartDate(startWeek);
        }
    }

    /**
     * A week with no page in the adapter is skipped silently.
     */
    private void refreshFragment(final Date date) {
        CalendarWeeklyViewFragment fragment = myWeeklyViewPagerAdapter.getCalendarWeeklyViewFragment(date);
        if(fragment != null) {
            fragment.requestCalendarWeeklyViewData(Priority.MID);
        }
    }

    protected void startCreateEventActivity(final Date startDate) {
        Intent intent = new Intent(getActivity(), CreateEventActivity.class);
        intent.putExtra("eventStartDate", startDate.getTime());
        startActivityForResult(intent, Constants.REQUEST_CODE_CREATE_EVENT);
    }

    private void initLiveData() {
        isPremium = purchaseManager.isAnySubscriptionActive();

        Observer<Boolean> isPremiumObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean active) {
                if (active == null) return;

                // Without an active subscription, a fresh ad request is loaded and the banner
                // shown; with one, the banner is set to GONE; null values change nothing.
                if(!active) {
                    AdRequest request = new AdRequest.Builder().build();
                    adView.loadAd(request);
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        };

        // The fragment is the lifecycle owner, so updates arrive only while it is at least
        // started, and observation ends when it is destroyed.
        isPremium.observe(this, isPremiumObserver);
    }
}
