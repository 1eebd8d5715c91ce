/*
 * Shows calendar events in a scrolling list grouped into month sections, and lets the user create,
 * open and refresh them. The fragment owns the views and a SectionedRecyclerViewAdapter whose
 * sections are keyed by a "MMMM, yyyy" month tag. An EventCalendarController built in onCreateView
 * loads the data and calls back into the public section, scroll and progress methods here. The
 * current date in myCurrentMonthDate is shared by the new-event button, the scroll callbacks and
 * the host's date-period listener. Purchase and shortcut LiveData decide which ad view shows, and
 * they insert ad and shortcut placeholder events into the current month's section.
 */
package garsatra.de.src.home.calendar.agenda.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.garsatra.brake.ui.detail.EventDetailFragment;
import co.garsatra.lift.model.shortcut.Shortcut;
import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.ui.DismissableAdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.group.agenda.ui.GroupAgendaFragment;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.OnAppStateChangeListener;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsCalendarDataJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.legacy.view.home.eventsCalendar.BaseEventViewFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventCalendarController;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventSection;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;
import garsatra.de.src.main.ui.MainActivity;
import garsatra.de.src.review.InAppReviewManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcels;

/**
 * Implements OnEventSelectListener so tapped rows come back to onEventSelected. Implements
 * OnAdLoadFailCallback so the current month section can report a failed ad, which calls removeAds.
 */
public class AgendaFragment
        extends BaseEventViewFragment
        implements
        OnEventSelectListener,
        EventSection.OnAdLoadFailCallback {

    /**
     * Starts as true, so no ad placeholder is inserted before the subscription LiveData first
     * reports a value. premiumObserver then overwrites it.
     */
    private boolean isPremium = true;
    /**
     * Stays null until the premium observer sees a non-premium user. It is handed to every
     * EventSection created afterwards, and prepareShortcutsAndAds adds an ad placeholder only once
     * it is non-null.
     */
    private AdRequest adRequest;
    /**
     * Only one of the two ad views is ever made visible. The choice depends on whether this
     * instance is a GroupAgendaFragment.
     */
    private DismissableAdView adViewRegular;
    private DismissableAdView adViewGroup;

    @Inject
    PurchaseManager purchaseManager;

    @Inject
    ShortcutRepository shortcutRepository;

    @Inject
    InAppReviewManager reviewManager;

    protected FloatingActionButton myNewEventButton;
    protected SwipeRefreshLayout myEventListSwipeRefLayout;
    protected ConstraintLayout eventsEmptyContainer;
    protected LinearLayout loadingContainer;
    protected RecyclerView myEventListRV;
    protected ImageView myEmptyEventsImg;
    /**
     * Holds a day rather than strictly a month start. By default it is the start of today. It can
     * also come from newInstance or the saved "calendarDate", or be moved by the scroll callbacks
     * and scrollTo methods.
     */
    protected Date myCurrentMonthDate;
    protected EventCalendarController myEventCalendarController;
    protected SectionedRecyclerViewAdapter myEventListRVAdapter;
    private OnEventListScrollListener myOnEventListScrollListener;
    private OnDatePeriodChangeListener myOnDatePeriodChangeListener;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    protected RecyclerView.OnScrollListener myRVOnScrollListener;
    private OnAppStateChangeListener myEventCalOnAppStateChangeListener;
    /**
     * Always refers to this same instance. It is only used with instanceof to tell the group
     * subclass apart.
     */
    private AgendaFragment agendaFragment;

    /**
     * setRetainInstance(true) keeps this object, with fields such as myCurrentMonthDate and the
     * app-state listener, across configuration changes. onCreateView still rebuilds every view
     * each time.
     */
    public AgendaFragment() {
        this.setRetainInstance(true);
        this.myViewId = 0;
        this.agendaFragment = this;
    }

    public static AgendaFragment newInstance() {
        AgendaFragment fragment = new AgendaFragment();
        return fragment;
    }

    /**
     * The given date is only a starting value. A positive "calendarDate" in saved state replaces
     * it in onCreateView.
     */
    public static AgendaFragment newInstance(Date rememberedEventCalendarDate) {
        AgendaFragment fragment = new AgendaFragment();
        fragment.myCurrentMonthDate = rememberedEventCalendarDate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(
                R.layout.fragment_event_list,
                container,
                false);

        // Order of precedence: a saved "calendarDate" above 0 wins, then any date already in the
        // field, then the start of today. For example, a saved 0 with a null field yields the
        // start of today.
        long intialDate = 0;
        if (savedInstanceState != null) {
            intialDate = savedInstanceState.getLong("calendarDate", 0);
            if (intialDate > 0)
                this.myCurrentMonthDate = new Date(intialDate);
            else if (myCurrentMonthDate == null)
                myCurrentMonthDate = CalendarUtil.getStartOfCurrentDay();
        } else if (myCurrentMonthDate == null)
            myCurrentMonthDate = CalendarUtil.getStartOfCurrentDay();

        // The controller must exist before the scroll listener and loadInitialCalendarData below,
        // because both use it.
        myEventCalendarController = this.getEventCalendarController();

        // set up for empty events notification
        myEmptyEventsImg = view.findViewById(R.id.calendar_events_empty_img);
        eventsEmptyContainer = view.findViewById(R.id.calendar_events_empty_container);
        // The hook is empty here, so the base fragment keeps whatever image the layout defines.
        // Subclasses may override it.
        setEmptyCalendarImage();

        // show loader & set up progress loader
        loadingContainer = view.findViewById(R.id.calendar_event_loading_container);

        // set up calendar button click listener
        myNewEventButton = view.findViewById(R.id.new_event_btn);
        myNewEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCreateEventActivity(myCurrentMonthDate);
            }
        });

        // set up swipe refresh layout
        initSwipeRefreshLayout(view);

        // set up calendar RecyclerView
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        myEventListRV = view.findViewById(R.id.calender_events_rv);
        myEventListRV.setLayoutManager(layoutManager);
        // An inner-class instance bound to the controller, so list scroll events are handled by
        // the controller.
        myRVOnScrollListener = myEventCalendarController.new EventCalendarOnScrollListener();
        myEventListRV.addOnScrollListener((RecyclerView.OnScrollListener) myRVOnScrollListener);
        myEventListRVAdapter = new SectionedRecyclerViewAdapter();
        myEventListRV.setAdapter(myEventListRVAdapter);

        // load initial calendar events
        loadInitialCalendarData(false);

        // Created and registered only once per retained instance. On later attaches, onAttach
        // registers it again and onDetach removes it, so the two stay paired.
        if (myEventCalOnAppStateChangeListener == null) {
            myEventCalOnAppStateChangeListener = new EventCalendarOnAppStateChangeListener();
            App.getInstance().addOnAppStateChangeListener(myEventCalOnAppStateChangeListener);
        }

        // Tells the host which date is in view as soon as the list is built.
        if (myOnDatePeriodChangeListener != null)
            myOnDatePeriodChangeListener.onDatePeriodChange(myCurrentMonthDate);

        adViewRegular = view.findViewById(R.id.adView_list);
        // Both ad views report a dismissal to App with the current activity. The handler returns
        // Unit because it is a Kotlin function type.
        adViewRegular.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(AgendaFragment.this.getActivity());
                return Unit.INSTANCE;
            }
        });

        adViewGroup = view.findViewById(R.id.adView_list_group);
        adViewGroup.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(AgendaFragment.this.getActivity());
                return Unit.INSTANCE;
            }
        });

        // Runs last because the observers touch both ad views and the adapter, which are only
        // assigned above.
        initLiveData();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Each host callback is stored only if the context implements that interface. Otherwise
        // the field stays null, and every caller checks for null.
        if (context instanceof OnEventListScrollListener)
            this.myOnEventListScrollListener = (OnEventListScrollListener) context;
        if (context instanceof OnDatePeriodChangeListener)
            this.myOnDatePeriodChangeListener = (OnDatePeriodChangeListener) context;
        if (myEventCalOnAppStateChangeListener != null)
            App.getInstance().addOnAppStateChangeListener(myEventCalOnAppStateChangeListener);
        if (context instanceof OnRequestStartActivityCallback)
            this.myOnRequestStartActivityCallback = (OnRequestStartActivityCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The app-state listener is removed and the controller's resources are released. A
        // retained instance attached again is registered anew in onAttach.
        myOnEventListScrollListener = null;
        if (myEventCalOnAppStateChangeListener != null)
            App.getInstance().removeOnAppStateChangeListener(myEventCalOnAppStateChangeListener);
        if (myEventCalendarController != null)
            myEventCalendarController.cleanUpResources();
    }

    @Override
    public void onResume() {
        super.onResume();

        purchaseManager.queryPurchases();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 24000 = create event request
        if (requestCode == Constants.REQUEST_CODE_CREATE_EVENT) {

            // The review flow is launched for every create-event result, including cancelled ones,
            // before the list is updated.
            reviewManager.launchReviewFlow(getActivity());

            if (resultCode == Activity.RESULT_OK) {
                myEventCalendarController.showModifiedCachedEventInList(data);
            }
            myEventCalendarController.trackEventCalendarScreen();

        // 25000 = event details request
        } else if (requestCode == Constants.REQUEST_CODE_UPDATE_EVENT) {
            // On success, the returned "event" extra chooses the update path. Unsynced events go
            // to showModifiedCachedEventInList. Synced events, or a missing extra, go to
            // showModifiedEventInList.
            if (resultCode == Activity.RESULT_OK) {
                // show change event in list
                Parcelable eventParcelable = data.getParcelableExtra("event");

                if (eventParcelable != null) {
                    Event event = (Event) Parcels.unwrap(eventParcelable);
                    if (!event.isSynced()) {
                        myEventCalendarController.showModifiedCachedEventInList(data);
                    } else {
                        myEventCalendarController.showModifiedEventInList(data);
                    }
                } else {
                    myEventCalendarController.showModifiedEventInList(data);
                }
            }
            myEventCalendarController.trackEventCalendarScreen();
        }
    }

    @Override
    public void onEventSelected(Event event) {
        // The placeholder "no events scheduled" row is recognised by comparing its title with the
        // localized string. Tapping it opens event creation on that row's start date instead of a
        // detail screen.
        if (event.getTitle().equals(getString(R.string.text_no_events_scheduled))) {

            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("cal_lis_eve_cre", new Bundle());

            startCreateEventActivity(event.getStartDate());
        } else {

            // Events with an image, or with one fixed group id, open the newer EventDetailFragment
            // through MainActivity, which receives only the event id. Every other event uses the
            // older detail activities.
            if (event.getImage() != null || (event.getGroupId() != null && event.getGroupId().equals("384533"))) {

                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("cal_lis_eve_det", new Bundle());

                // Constant-first equals keeps a null group id from throwing while logging the
                // extra analytics event for another fixed group id.
                if ("1057658".equals(event.getGroupId())) {
                    FirebaseAnalytics.getInstance(App.getInstance()).logEvent("cal_lis_eve_det_sal", new Bundle());
                }

                EventDetailFragment eventDetailFragment = new EventDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", event.getEventId());
                eventDetailFragment.setArguments(bundle);

                // requireNonNull throws if the fragment is detached, and the cast requires the
                // host to be MainActivity.
                MainActivity activity = (MainActivity) Objects.requireNonNull(getActivity());
                activity.navigateToEventDetail(eventDetailFragment);
            } else {

                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("cal_lis_eve_det_old", new Bundle());

                // type 3 = celebration
                if (event.getType() != Event.EVENT_TYPE_CELEBRATION)
                    startEventDetailActivity(event);
                else
                    startCelebrationDetailsActivity(event);
            }
        }
    }

    @Override
    public void onEventMessagesSelected(Event event) {

        // A null event is only logged. The intent is still built with the wrapped value, and only
        // the eventId extra is skipped.
        if (event == null) {
            Log.e("Calendar Event", "Event is null when creating event detail activity intent - main event calendar messages");
        }

        // create event details intent to view event
        Intent eventDetailIntent = new Intent(getActivity(), EventDetailActivity.class);


        // pass event & event information to detail activity, & set fetch messages flag
        eventDetailIntent.putExtra("event", Parcels.wrap(event));
        if (event != null)
            eventDetailIntent.putExtra("eventId", event.getEventId());
        // Only this path adds viewIndex. startEventDetailActivity sends the same event extras
        // without it.
        eventDetailIntent.putExtra("viewIndex", 1);

        // start event details activity for result
        startActivityForResult(eventDetailIntent, Constants.REQUEST_CODE_UPDATE_EVENT);
    }

    @Override
    public Date getSelectedDate() {
        return myCurrentMonthDate;
    }

    @Override
    public String getEventViewDesc() {
        // Uses the same pattern as the section tags, so the description matches the tag of the
        // section that holds the current date.
        return DateFormatUtil.getDateString(myCurrentMonthDate, "MMMM, yyyy");
    }

    @Override
    public void refreshEventView(Date calendarDate) {
        requestCalendarMonthRefresh(calendarDate);
    }

    /**
     * The date is stored first so it is kept even before onCreateView has created the controller.
     * The scroll itself happens only once the controller exists.
     */
    public void scrollToCalendarDate(Date date) {
        myCurrentMonthDate = date;
        if (myEventCalendarController != null)
            myEventCalendarController.scrollToCalendarDate(date);
    }

    /**
     * Same rule as scrollToCalendarDate, but the request goes to the controller's month-level
     * scroll.
     */
    public void scrollToCalendarMonth(Date date) {
        myCurrentMonthDate = date;
        if (myEventCalendarController != null)
            myEventCalendarController.scrollToCalendarMonth(date);
    }

    /**
     * No null check is made, so this must only be called after onCreateView has created the
     * controller.
     */
    public boolean eventsLoadedForDate(Date date) {
        return myEventCalendarController.eventsLoadedForDate(date);
    }

    /**
     * A background refresh always runs. A foreground refresh runs only on a strong connection, and
     * is otherwise silently skipped.
     */
    public void refreshEventCalendar(boolean runInBackground, int jobPriority) {
        if (myEventCalendarController != null) {
            if (runInBackground || hasStrongNetworkConnection())
                myEventCalendarController.refreshEventCalendar(jobPriority);
        }
    }

    public void trackEventCalendarTabScreen() {
        if (myEventCalendarController != null)
            myEventCalendarController.trackEventCalendarScreen();
    }

    public void showNewEventData(Intent data) {
        if (myEventCalendarController != null)
            myEventCalendarController.showModifiedEventInList(data);
    }

    /**
     * When false, the loader replaces the list until loading ends. When true, the current list
     * stays visible. The data count is requested before the initial months are loaded.
     */
    protected void loadInitialCalendarData(boolean runInBackground) {
        if (!runInBackground)
            toggleProgressLoader(true);

        if (myEventCalendarController != null) {
            myEventCalendarController.requestEventListDataCount();
            // request retrieval of the most recently viewed
            // months of calendar event data
            myEventCalendarController.loadInitialCalendarData();
        }
    }

    public void processServerEvents(List<Event> calendarEvents) {
        if (myEventCalendarController != null)
            myEventCalendarController.processServerEventData(calendarEvents);
    }

    public void processCachedEvents(Date startingDate) {
        if (myEventCalendarController != null)
            myEventCalendarController.processCachedEventData(startingDate);
    }

    protected void requestCalendarRefresh() {
        if (myEventCalendarController != null)
            myEventCalendarController.requestRefreshEventCalendar();
    }

    protected void requestCalendarMonthRefresh(Date calendarDate) {
        if (myEventCalendarController != null)
            myEventCalendarController.requestRefreshCalendarMonth(calendarDate);
    }

    /**
     * Without a network the spinner is stopped at once, because no refresh is requested that could
     * later end it.
     */
    protected void handleSwipeRefresh() {
        if (NetworkConnectionManager.hasNetworkConnection(getContext()))
            myEventCalendarController.requestRefreshInitialCalendarData(Priority.MID);
        else {
            myEventListSwipeRefLayout.setRefreshing(false);
        }
    }

    protected void startCreateEventActivity(Date defaultDate) {
        // create intent to create event
        Intent createEventIntent = new Intent(getActivity(), CreateEventActivity.class);
        // The date is sent as epoch milliseconds, so defaultDate must not be null.
        createEventIntent.putExtra("eventStartDate", defaultDate.getTime());

        // start activity for result
        startActivityForResult(createEventIntent, Constants.REQUEST_CODE_CREATE_EVENT);
    }

    protected void startEventDetailActivity(Event event) {
        if (event == null) {
            Log.e("Calendar Event", "Event is null when creating event detail activity intent - view/edit event in main event calendar");
        }

        // create event details intent to view event
        Intent eventDetailIntent = new Intent(getActivity(), EventDetailActivity.class);

        // pass event & event information to detail activity
        if (event != null)
            eventDetailIntent.putExtra("eventId", event.getEventId());
        // Both detail launchers use REQUEST_CODE_UPDATE_EVENT, so their results are handled by the
        // same branch of onActivityResult.
        eventDetailIntent.putExtra("event", Parcels.wrap(event));

        // start event details activity for result
        startActivityForResult(eventDetailIntent, Constants.REQUEST_CODE_UPDATE_EVENT);
    }

    protected void startCelebrationDetailsActivity(Event event) {
        // create event details intent to view event
        Intent eventDetailIntent = new Intent(
                getActivity(),
                CelebrationDetailsActivity.class);

        // pass event & event information to detail activity
        if (event != null)
            eventDetailIntent.putExtra("eventId", event.getEventId());
        eventDetailIntent.putExtra("event", Parcels.wrap(event));

        // start event details activity for result
        startActivityForResult(
                eventDetailIntent,
                Constants.REQUEST_CODE_UPDATE_EVENT);
    }

    protected void setEmptyCalendarImage() {
    }

    /**
     * Clears both the pull-to-refresh spinner and the full-screen loader. It is used on both the
     * success and failure paths.
     */
    protected void hideLoadingIndicators() {
        myEventListSwipeRefLayout.setRefreshing(false);
        loadingContainer.setVisibility(View.GONE);
    }

    /**
     * The image and the list swap using INVISIBLE, so each keeps its layout space. The progress
     * loader uses GONE instead.
     */
    protected void toggleEmptyEventsImg(boolean emptyListVisible) {
        myEmptyEventsImg.setVisibility(
                emptyListVisible ?
                        View.VISIBLE :
                        View.INVISIBLE
        );
        myEventListRV.setVisibility(
                emptyListVisible ?
                        View.INVISIBLE :
                        View.VISIBLE
        );
    }

    protected void toggleProgressLoader(boolean showLoader) {
        loadingContainer.setVisibility(
                showLoader ?
                        View.VISIBLE :
                        View.GONE
        );
        myEventListRV.setVisibility(
                showLoader ?
                        View.GONE :
                        View.VISIBLE
        );
    }

    /**
     * A factory called once per onCreateView. Subclasses can override it to supply a different
     * controller.
     */
    protected EventCalendarController getEventCalendarController() {
        return new EventCalendarController(this);
    }

    /**
     * Returns a new list in the adapter's insertion order, because the sections map is a
     * LinkedHashMap. Changing the list does not change the adapter.
     */
    public List<Section> getEventSections() {
        List<Section> sections = new ArrayList<>(myEventListRVAdapter.getSectionsMap().values());
        return sections;
    }

    /**
     * The cast assumes every section is an EventSection. An unknown tag gives null.
     */
    public EventSection getEventSection(String sectionTag) {
        EventSection eventSection = (EventSection) myEventListRVAdapter.getSection(sectionTag);
        return eventSection;
    }

    /**
     * Returns the adapter's own map rather than a copy, so changes to it change the list directly.
     */
    public LinkedHashMap<String, Section> getEventSectionsMap() {
        return myEventListRVAdapter.getSectionsMap();
    }

    /**
     * Each new section is keyed by its "MMMM, yyyy" month tag and starts in LOADING. It is wired
     * to this fragment for taps, to the host for activity starts, and to the controller for load
     * failures. It receives the current adRequest, which is null for sections made before a
     * non-premium result arrives.
     */
    public EventSection addEventSection(
            Date sectionDate,
            List<Event> sectionEvents,
            EventsCalendarDataJob fetchJob) {

        EventSection section = new EventSection(
                getContext(),
                sectionDate,
                sectionEvents,
                true,
                fetchJob,
                adRequest
        );
        section.setOnEventSelectListener(this);
        section.setOnRequestStartActivityCallback(myOnRequestStartActivityCallback);
        section.setOnEventLoadFailListener(
                myEventCalendarController.new EventSectionLoadFailListener());
        section.setState(Section.State.LOADING);
        myEventListRVAdapter.addSection(
                DateFormatUtil.getDateString(sectionDate, "MMMM, yyyy"),
                section);
        return section;
    }

    /**
     * An unknown tag is ignored. Otherwise the state change is followed by a posted full redraw.
     */
    public void setEventSectionState(String sectionTag, Section.State state) {
        EventSection section = getEventSection(sectionTag);
        if (section != null) {
            section.setState(state);
            notifyEventDataSetChanged();
        }
    }

    public int getEventAdapterItemCount() {
        return myEventListRVAdapter.getItemCount();
    }

    /**
     * The cast relies on the LinearLayoutManager set in onCreateView. The same holds for the two
     * methods below.
     */
    public int getFirstVisibleEventItemPosition() {
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) myEventListRV.getLayoutManager();
        return linearLayoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisibleEventItemPosition() {
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) myEventListRV.getLayoutManager();
        return linearLayoutManager.findLastVisibleItemPosition();
    }

    /**
     * An offset of 0 aligns the item with the top edge of the list.
     */
    public void scrollToEventItemPosition(int position) {
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) myEventListRV.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * Posting to the RecyclerView's queue runs the redraw on the UI thread after the current
     * frame. This matters because updateShortcutsAndAds calls it from a worker thread.
     */
    public void notifyEventDataSetChanged() {
        myEventListRV.post(new Runnable() {
            @Override
            public void run() {
                myEventListRVAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Clears the adapter and adds the sections back in the caller's order, each marked LOADED and
     * keyed by its own tag. No redraw is requested here.
     */
    public void reorderEventSections(List<Section> sections) {
        myEventListRVAdapter.removeAllSections();
        for(Section section : sections) {
            section.setState(Section.State.LOADED);
            myEventListRVAdapter.addSection(
                    ((EventSection) section).getSectionTag(),
                    section);
        }
    }

    /**
     * Keeps only the sections tagged with the current month and the next two months. For example,
     * with sections from two months ago through five months ahead, only the current month, next
     * month and the month after remain. Sections to drop are collected first, because removing
     * from the map while iterating over it would throw ConcurrentModificationException. No redraw
     * is requested here.
     */
    public void displayInitialEventSections() {
        DateTimeZone timezone = DateTimeZone.forTimeZone(TimeZone.getDefault());

        DateTime currentMonth = DateTime.now(timezone);
        String firstMonthSectionTag =
                DateFormatUtil.getDateString(currentMonth.toDate(),
                        "MMMM, yyyy");
        String secondMonthSectionTag =
                DateFormatUtil.getDateString(currentMonth.plusMonths(1).toDate(),
                        "MMMM, yyyy");
        String thirdMonthSectionTag =
                DateFormatUtil.getDateString(currentMonth.plusMonths(2).toDate(),
                        "MMMM, yyyy");
        List<EventSection> sectionsToRemove = new ArrayList<>();
        for (Map.Entry section :
                myEventListRVAdapter.getSectionsMap().entrySet()) {
            if (! ((String) section.getKey()).equals(firstMonthSectionTag) &&
                    ! ((String) section.getKey()).equals(secondMonthSectionTag) &&
                    ! ((String) section.getKey()).equals(thirdMonthSectionTag))
                sectionsToRemove.add((EventSection) section.getValue());
        }
        for (EventSection section : sectionsToRemove) {
            myEventListRVAdapter.removeSection(section.getSectionTag());
        }
    }

    /**
     * Returns false while the fragment is detached, because there is no context to check. The same
     * applies to hasStrongNetworkConnection.
     */
    public boolean hasNetworkConnection() {
        return (getContext() != null) &&
                NetworkConnectionManager.hasNetworkConnection(getContext());
    }

    public boolean hasStrongNetworkConnection() {
        return (getContext() != null) &&
                NetworkConnectionManager.hasStrongNetworkConnection(getContext());
    }

    /**
     * A count of 0 shows the empty image and hides the list. A count of 3, for example, shows the
     * list and hides the image.
     */
    public void setFinishLoadingProgress(long eventListDataCount) {
        hideLoadingIndicators();
        boolean hasEvents =
                eventListDataCount > 0;
        toggleEmptyEventsImg(!hasEvents);
    }

    /**
     * Makes the list visible without touching the empty image, so whatever was already loaded
     * stays on screen.
     */
    public void setLoadingFailureProgress() {
        hideLoadingIndicators();
        myEventListRV.setVisibility(View.VISIBLE);
    }

    /**
     * The scroll listener receives the unmodified date. Only the stored date and the host's
     * date-period callback get the adjusted day.
     */
    public void triggerScrollToEventMonthCallback(Date date) {
        if(myOnEventListScrollListener != null)
            myOnEventListScrollListener.onScrollToEventMonth(date);

        // within the current month, use today rather than the month start
        if (CalendarUtil.isCurrentMonth(date))
            date = CalendarUtil.getStartOfCurrentDay();

        this.myCurrentMonthDate = date;
        if (myOnDatePeriodChangeListener != null)
            myOnDatePeriodChangeListener.onDatePeriodChange(date);
    }

    public void triggerScrollSettledOnMonthCallback(Date date) {
        if(myOnEventListScrollListener != null)
            myOnEventListScrollListener.onScrollSettledOnMonth(date);
    }

    /**
     * Unlike triggerScrollToEventMonthCallback, this never moves the stored date backwards. If the
     * stored date is the 20th and the new date is the 5th of the same month, the controller still
     * scrolls, but the stored date stays on the 20th and the host is not notified.
     */
    public void triggerOnEventListScrollCallbacks(Date date) {

        if(myOnEventListScrollListener != null) {
            myOnEventListScrollListener.onScrollToEventMonth(date);
            myOnEventListScrollListener.onScrollSettledOnMonth(date);
        }

        if (myEventCalendarController != null)
            myEventCalendarController.scrollToCalendarDate(date);

        if(myCurrentMonthDate.compareTo(date) < 0) {
            this.myCurrentMonthDate = date;
            if (myOnDatePeriodChangeListener != null)
                myOnDatePeriodChangeListener.onDatePeriodChange(date);
        }
    }

    /*
     *-----------------------------------------------------------------
     * Implementation Classes
     *-----------------------------------------------------------------
     */

    class EventCalendarOnAppStateChangeListener implements OnAppStateChangeListener {

        /**
         * Going to the background is ignored. Only resuming triggers a refresh.
         */
        @Override
        public void onAppGoneToBackground(Activity currentActivity) {

        }

        /**
         * Refreshes only when the app resumes into MainActivity while this fragment is visible.
         */
        @Override
        public void onAppResumedFromBackground(Activity currentActivity) {
            if (currentActivity instanceof MainActivity) {
                if(isVisible()) {
                    requestCalendarRefresh();
                }
            }
        }
    }

    /*
     *-----------------------------------------------------------------
     * Interfaces
     *-----------------------------------------------------------------
     */

    public interface OnEventListScrollListener {

        /**
         * Called when the list has scrolled into a month's section, with that month's date.
         */
        public void onScrollToEventMonth(Date eventMonth);
        /**
         * Called when scrolling has settled on a month. triggerOnEventListScrollCallbacks fires
         * both callbacks together.
         */
        public void onScrollSettledOnMonth(Date eventMonth);

    }

    /**
     * A pull gesture goes to handleSwipeRefresh, which decides whether a refresh is possible.
     */
    private void initSwipeRefreshLayout(View layout) {
        myEventListSwipeRefLayout = layout.findViewById(R.id.calendar_events_swipe_ref_layout);
        myEventListSwipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                handleSwipeRefresh();
            }
        });

        // indicate swipe color patterns
        myEventListSwipeRefLayout.setColorSchemeResources(
                android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light
        );
    }

    /**
     * Both observers use the fragment as LifecycleOwner, so they stop when the fragment is
     * destroyed. Either observer can rebuild the shortcut and ad placeholders.
     */
    private void initLiveData() {
        final LiveData<Boolean> liveIsAnySubscriptionActive = purchaseManager.isAnySubscriptionActive();
        final LiveData<List<Shortcut>> liveShortcuts = shortcutRepository.getAllShortcutsLiveData();

        Observer<Boolean> premiumObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPremium) {
                // A null value is ignored, which keeps the previous premium flag and ad state.
                if (isPremium == null) {
                    return;
                }
                AgendaFragment.this.isPremium = isPremium;
                if (!isPremium) {
                    // A fresh AdRequest is built on each non-premium report. The group subclass
                    // loads it into adViewGroup, and all other instances load it into
                    // adViewRegular.
                    adRequest = new AdRequest.Builder().build();
                    if (agendaFragment instanceof GroupAgendaFragment) {
                        adViewGroup.loadAd(adRequest);
                        adViewGroup.setVisibility(View.VISIBLE);
                        adViewRegular.setVisibility(View.GONE);
                    } else {
                        adViewRegular.loadAd(adRequest);
                        adViewRegular.setVisibility(View.VISIBLE);
                        adViewGroup.setVisibility(View.GONE);
                    }
                    updateShortcutsAndAds();
                } else {
                    // For premium users, ad placeholders are removed from the current month.
                    // Shortcut placeholders are left in place.
                    removeAds();
                    adViewRegular.setVisibility(View.GONE);
                    adViewGroup.setVisibility(View.GONE);
                }
            }
        };
        // The list value is not used. Any change makes prepareShortcutsAndAds read every shortcut
        // again from the repository.
        Observer<List<Shortcut>> shortcutsObserver = new Observer<List<Shortcut>>() {
            @Override
            public void onChanged(List<Shortcut> shortcuts) {
                updateShortcutsAndAds();
            }
        };

        liveIsAnySubscriptionActive.observe(this, premiumObserver);
        liveShortcuts.observe(this, shortcutsObserver);
    }

    private void updateShortcutsAndAds() {
        // A plain thread runs the repository read off the main thread. The redraw is then posted
        // back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                prepareShortcutsAndAds();
                notifyEventDataSetChanged();
            }
        }).start();
    }

    /**
     * Returns early for the group subclass, or when the user is premium and has no shortcuts. A
     * non-premium user with no shortcuts still gets the ad placeholder. Returns without changes if
     * the current month has no section yet.
     */
    public void prepareShortcutsAndAds() {
        List<Shortcut> shortcuts = shortcutRepository.getAllShortcuts();
        if (shortcuts.isEmpty() && isPremium || (agendaFragment instanceof GroupAgendaFragment)) {
            return;
        }
        String currentMonthTag = DateFormatUtil.getDateString(CalendarUtil.getStartOfCurrentDay(), "MMMM, yyyy");
        // The cutoff is the end of today, so everything that started today or earlier stays above
        // the inserted placeholders.
        Date nowDate = CalendarUtil.getEndOfDay(CalendarUtil.getNow()).toDate();

        EventSection currentMonthSection = (EventSection) myEventListRVAdapter.getSection(currentMonthTag);
        if (currentMonthSection == null) {
            return;
        }

        //delete old shortcuts and ads
        List<Event> sectionEvents = currentMonthSection.getSectionEvents();
        // Old placeholders are removed first, so repeated calls do not pile up duplicates.
        Iterator<Event> iterator = sectionEvents.iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            if (event.isShortcutPlaceholder() || event.isAd()) {
                iterator.remove();
            }
        }

        //get index for shortcuts and ad
        int actualIndex;
        // Finds the first event that starts after the end of today, or a MultiDayEvent whose
        // appointment date is after it. If none exists, the index equals the list size and the
        // placeholders are appended. For example, with events from yesterday, today and tomorrow,
        // the index is 2.
        for (actualIndex = 0; actualIndex < sectionEvents.size(); actualIndex++) {
            Event event = sectionEvents.get(actualIndex);
            if (sectionEvents.get(actualIndex).getStartDate().after(nowDate) ||
                    (event instanceof  MultiDayEvent && ((MultiDayEvent) event).getAppointmentDate().after(nowDate))) {
                break;
            }
        }

        //add ad placeholder if not premium, then shortcuts
        if (!isPremium && adRequest != null) {
            // The ad goes in first, then each shortcut is inserted at the same index, pushing
            // earlier items down. With shortcuts A and B at index 2, the list becomes yesterday,
            // today, B, A, ad, tomorrow.
            sectionEvents.add(actualIndex, Event.getPlaceholderForAd(nowDate));
            // Registers this fragment so that a failed ad load in this section calls onAdLoadFail,
            // which removes the ad placeholders.
            currentMonthSection.setOnAdLoadFailCallback(this);
        }
        for (Shortcut shortcut : shortcuts) {
            sectionEvents.add(actualIndex, Event.getPlaceholderForShortcut(nowDate, shortcut));
        }
    }

    @Override
    public void onAdLoadFail() {
        removeAds();
    }

    /**
     * Removes only ad placeholders from the current month and leaves shortcuts in place. The
     * redraw is posted to the UI thread, as in notifyEventDataSetChanged.
     */
    private void removeAds() {
        String currentMonthTag = DateFormatUtil.getDateString(CalendarUtil.getStartOfCurrentDay(), "MMMM, yyyy");
        EventSection currentMonthSection = (EventSection) myEventListRVAdapter.getSection(currentMonthTag);
        if (currentMonthSection == null) {
            return;
        }
        Iterator<Event> iterator = currentMonthSection.getSectionEvents().iterator();
        while (iterator.hasNext()) {
            Event event = iterator.next();
            if (event.isAd()) {
                iterator.remove();
            }
        }
        myEventListRV.post(new Runnable() {
            @Override
            public void run() {
                myEventListRVAdapter.notifyDataSetChanged();
            }
        });

    }
}
