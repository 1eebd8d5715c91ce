/*
 * Shows events one month per page in a swipeable pager. It also offers a button to create an event
 * and shows an ad unless a subscription is active. The start date comes from newInstance or, after
 * recreation, from the saved state. onAttach captures the activity as the period-change listener
 * before onCreateView hands it to the pager. onCreateView builds the pager, the button and the ad,
 * then starts observing subscription status, which needs purchaseManager to be injected by then.
 * refreshEventView jumps to a month and asks that page and its neighbours to reload.
 */
package garsatra.de.src.home.calendar.month.ui;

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
import garsatra.de.src.legacy.view.home.eventsCalendar.CalendarMonthlyViewFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventMonthlyViewPager;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventMonthlyViewPagerAdapter;

import java.util.Date;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class MonthFragment extends BaseEventViewFragment {

    private EventMonthlyViewPager myEventMonthlyViewPager;
    /**
     * Set only by newInstance or restored from saved state. It is not kept in the arguments
     * bundle, so it survives recreation only through onSaveInstanceState.
     */
    private Date myStartDate;

    @Inject
    PurchaseManager purchaseManager;

    private FloatingActionButton myNewEventButton;
    private EventMonthlyViewPagerAdapter myEventMonthlyViewPagerAdapter;
    private OnDatePeriodChangeListener myOnDatePeriodChangeListener;
    private LiveData<Boolean> isPremium;

    private DismissableAdView adView;

    public MonthFragment(){
        myViewId = 2;
    }

    public static MonthFragment newInstance(Date startDate){
        MonthFragment fragment = new MonthFragment();
        fragment.myStartDate = startDate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_monthly_view, container, false);

        // Restores the date only when the field is empty, as happens when the system rebuilds the
        // fragment through the no-argument constructor. getLong returns 0 if the key is absent.
        if (savedInstanceState != null && myStartDate == null){
            myStartDate = new Date(savedInstanceState.getLong("startDate"));
        }
        // Uses the child fragment manager so the month pages belong to this fragment.
        myEventMonthlyViewPagerAdapter = new EventMonthlyViewPagerAdapter(getChildFragmentManager(), myStartDate);
        myEventMonthlyViewPager = (EventMonthlyViewPager)view.findViewById(R.id.frag_event_monthly_view_pager);
        // Passes the listener captured in onAttach, which is null if the activity does not
        // implement the interface.
        myEventMonthlyViewPager.setOnDatePeriodChangeListener(myOnDatePeriodChangeListener);
        myEventMonthlyViewPager.setAdapter(myEventMonthlyViewPagerAdapter);

        myNewEventButton = (FloatingActionButton) view.findViewById(R.id.new_event_btn);
        myNewEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the fragment's start date, not the month the pager currently shows.
                startCreateEventActivity(myStartDate);
            }
        });

        adView = (DismissableAdView) view.findViewById(R.id.adView_month);
        adView.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(getActivity());
                return Unit.INSTANCE;
            }
        });
        // Runs after adView is assigned, because the observer it registers reads adView.
        initLiveData();
        return view;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The activity is kept as the listener only if it implements the interface. Otherwise the
        // field stays null.
        if (activity instanceof OnDatePeriodChangeListener) {
            myOnDatePeriodChangeListener = (OnDatePeriodChangeListener) activity;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Turns off swiping while the fragment is hidden and turns it back on when it is shown
        // again.
        myEventMonthlyViewPager.setScrollingEnabled(!hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState == null){
            return;
        }
        // Saved as epoch milliseconds and read back under the same key in onCreateView.
        outState.putLong("startDate", myStartDate.getTime());
    }

    @Override
    public Date getSelectedDate() {
        return myEventMonthlyViewPager.getSelectedMonthDate();
    }

    @Override
    public String getEventViewDesc() {
        // Before the view exists, the description falls back to the start date. Both branches
        // format the date as the full month name, a comma and a four-digit year.
        if (myEventMonthlyViewPager != null){
            return DateFormatUtil.getDateString(myEventMonthlyViewPager.getSelectedMonthDate(), "MMMM, yyyy");
        }else{
            return DateFormatUtil.getDateString(myStartDate, "MMMM, yyyy");
        }

    }

    @Override
    public void refreshEventView(Date date){
        // Moves the date to the first of its month, so it matches the month key the adapter looks
        // up.
        Date date1 = CalendarUtil.getStartOfMonth(date).toDate();
        CalendarMonthlyViewFragment currentMonthFrag = myEventMonthlyViewPagerAdapter.getCalendarMonthlyViewFragment(date1);

        if (currentMonthFrag != null){
            // Jumps without animation to the page already created for that month and requests its
            // data at MID priority.
            myEventMonthlyViewPager.setCurrentItem(currentMonthFrag.getPageIndex(), false);
            currentMonthFrag.requestCalendarMonthlyViewData(Priority.MID);

            //refresh the neighbouring months as well
            Date oneMonthPrev =  new DateTime(date1, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusMonths(-1).toDate();
            // Shifts the month start back by one month in the default time zone, so the first of a
            // month becomes the first of the previous month.
            refreshFragment(oneMonthPrev);

            Date oneMonthNext =  new DateTime(date1, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusMonths(1).toDate();
            refreshFragment(oneMonthNext);

        }else{
            // No page exists yet for that month, so the pager is told to select the month itself.
            myEventMonthlyViewPager.setSelectedMonthDate(date1);
        }
    }

    private void refreshFragment(Date date){
        // Does nothing when the adapter has no page for that month.
        CalendarMonthlyViewFragment currentMonthFrag = myEventMonthlyViewPagerAdapter.getCalendarMonthlyViewFragment(date);
        if (currentMonthFrag != null){
            currentMonthFrag.requestCalendarMonthlyViewData(Priority.MID);
        }
    }

    protected void startCreateEventActivity(Date startDate) {

        Intent intent = new Intent(getActivity(), CreateEventActivity.class);

        // Sends the start date as epoch milliseconds under the extra key "eventStartDate".
        intent.putExtra("eventStartDate", startDate.getTime());

        // Starting from the fragment rather than the activity sends the result back to this
        // fragment under the create-event request code.
        this.startActivityForResult(intent, Constants.REQUEST_CODE_CREATE_EVENT);
    }

    private void initLiveData() {
        // Throws if injection has not yet set purchaseManager.
        isPremium = purchaseManager.isAnySubscriptionActive();

        final Observer<Boolean> o = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPremium) {
                // A null value carries no subscription status, so the ad is left as it is.
                if (isPremium == null){
                    return;
                }
                // A non-subscriber gets a fresh ad request and a visible ad. A subscriber gets the
                // ad removed from the layout.
                if (!isPremium){
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                }else {
                    adView.setVisibility(View.GONE);
                }
            }
        };
        // The fragment itself is the lifecycle owner, so updates arrive only while it is at least
        // started.
        isPremium.observe(this, o);
    }
}
