/*
 * Drives a month-by-month event agenda shown by AgendaFragment. Each month's events come either
 * from a server job added to the app's job client manager or from a database read on a
 * single-thread executor, and every list then goes to a filter handler thread that groups it by
 * date. On success the callback fills or replaces the month's section, rebuilds the
 * date-to-position and header-position maps, and scrolls or finishes the loading progress. The
 * load queues, the set of "yyyy-MM" month keys and the loading flags are shared by all paths, and
 * loads through loadEvents stay blocked until the current month and the next two have been grouped
 * once. The inner scroll listener pages in the following month at the end of the list, and the
 * failure listener queues a failed section's job again.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.application.App;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsCalendarDataCountJob;
import garsatra.de.src.legacy.job.client.events.EventsCalendarDataJob;
import garsatra.de.src.legacy.job.client.events.EventsIntervalFilterHandlerThread;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.main.ui.MainActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.parceler.Parcels;

import timber.log.Timber;

/**
 * Controller handling the display, sorting and pagination between events
 */
public class EventCalendarController implements OnJobCompletionListener
{
    /**
     * Number of consecutive months, starting with the current one, that
     * handleInitialCalendarDataLoad must see grouped before the initial data counts as loaded.
     * loadInitialCalendarData and requestRefreshInitialCalendarData compute the same three months
     * step by step and do not read this constant.
     */
    private static final int INITIAL_NUM_OF_MONTHS_TO_LOAD = 3;

    /**
     * Format of the month keys held in myMonthsLoaded and myInitialMonthsCategorised. Section
     * headers use the separate "MMMM, yyyy" form, so every month has two string forms and each
     * lookup must use the matching one.
     */
    private static final String MONTH_LOADED_DATE_FORMAT = "yyyy-MM";

    /**
     * Held weakly so the controller does not keep the fragment alive; get() is read again at each
     * use because it can return null once the fragment is gone.
     */
    protected WeakReference<AgendaFragment> myEventListFragment;

    /**
     * Stays false until each of the first three months from the current one has been grouped.
     * While it is false, loadCachedEvents and loadServerEvents do nothing, so only
     * forceLoadCachedEvents can fill the list.
     */
    private boolean myHasLoadedInitialData = false;

    /**
     * Set when scrollToCalendarMonth must load a month that is not in the list yet. The next
     * grouping success scrolls to the selected date or to that month and clears it. While it is
     * set, loadNextEventCalendarMonth issues no paging load.
     */
    private boolean myIsLoadingCalendarMonth = false;

    /**
     * Starts true so that the first grouping of the current month scrolls to the selected date or
     * to today. requestRefreshInitialCalendarData sets it again, requestRefreshCalendarMonth
     * clears it, and the scroll clears it too.
     */
    private boolean myIsRefreshingCurrentMonth = true;

    /**
     * Limits paging to one next-month load at a time. loadNextEventCalendarMonth sets it, and any
     * grouping success clears it, whichever month that success was for.
     */
    private boolean myIsLoadingNextMonth;

    /**
     * First days of the months whose data has been requested, oldest first. processServerEventData
     * and onJobFailure take the head, so responses are matched to requests in the order they were
     * made. The tail is the month that paging continues from.
     */
    private LinkedList<Date> myMonthLoadsRequested;

    /**
     * Months with a load still pending. One entry leaves the head on each grouping success or
     * month-data failure. refreshEventCalendar rebuilds the whole list only when this queue is
     * empty.
     */
    private LinkedList<Date> myMonthsToBeLoaded;

    /**
     * "yyyy-MM" keys of the months whose data reached grouping, kept in insertion order.
     * sortCalendarData replaces it with a date-ordered copy when months arrived out of order.
     */
    private LinkedHashSet<String> myMonthsLoaded;

    /**
     * Month keys grouped so far. Only handleInitialCalendarDataLoad reads it, and nothing here
     * ever clears it.
     */
    private LinkedHashSet<String> myInitialMonthsCategorised;

    /**
     * Maps a start-of-day date to the adapter position of the first row for that day.
     * updateEventDatePositionMapping rebuilds it after each grouping, and the scroll methods read
     * it.
     */
    private LinkedHashMap<Date, Integer> myEventDatePositionMapping;

    /**
     * Maps the adapter position of each month header to that month's first day. Positions are
     * added while the flattened event list is walked in order.
     */
    private SparseArray<Date> myMonthHeaderPositionMapping;

    /**
     * True until the first grouping success. Until then refreshes, screen tracking and scroll
     * paging are skipped.
     */
    protected boolean myIsFirstEventLoad = true;

    /**
     * Decides between filled and empty list. requestEventListDataCount sets it from the database
     * count, and onJobCompleted sets it from the size of the count job's result list.
     */
    protected long myEventCount;

    /**
     * A single worker thread, so database reads run one after another off the main thread and
     * finish in the order they were submitted.
     */
    protected ExecutorService myEventDbExecutor;

    /**
     * Background thread that groups month lists by date. initialiseResources starts it and
     * cleanUpResources quits it.
     */
    private EventsIntervalFilterHandlerThread myEventFilterHandlerThread;

    /**
     * Adapter position last scrolled to, or last seen at the top as a month header. The scroll
     * listener compares against it so month callbacks fire only when the top header changes.
     */
    private int myLastVisibleTopListItemIndex;

    /**
     * Time of the last accepted refresh attempt. It starts at construction, so a
     * requestRefreshEventCalendar call within the first 30 seconds is ignored.
     */
    private long myLastRefreshTime;

    /**
     * Starts with empty queues and maps and creates the worker threads at once, so loads can begin
     * right after construction. cleanUpResources must be called later to release the threads.
     */
    public EventCalendarController(AgendaFragment eventListFragment)
    {
        myEventListFragment = new WeakReference<>(eventListFragment);
        myMonthLoadsRequested = new LinkedList<>();
        myMonthsToBeLoaded = new LinkedList<>();
        myMonthsLoaded = new LinkedHashSet<>();
        myInitialMonthsCategorised = new LinkedHashSet<>();
        myEventCount = 0L;
        myIsLoadingNextMonth = false;
        myEventDatePositionMapping = new LinkedHashMap<>();
        myMonthHeaderPositionMapping = new SparseArray<>();
        myLastVisibleTopListItemIndex = 0;
        myLastRefreshTime = System.currentTimeMillis();
        initialiseResources();
    }

    /**
     * Handle results from the server once event jobs are complete
     * @param id id of the download
     * @param jobName class identifier for the job
     * @param entityList the list of entities to be processed
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onJobCompleted(int id, String jobName, List entityList)
    {
        // For the calendar data job the list goes to the fragment even when it is null. The group
        // job's list is passed on only when it is non-null.
        if (jobName.equals("GET_EVENTS_CAL_DATA_JOB") || (jobName.equals("GRP_EVENTS_DATA_JOB") && entityList != null))
        {
            if (myEventListFragment.get() != null)
            {
                // The fragment receives the raw list. If the host is MainActivity, its dashboard
                // events are then refreshed after every such response.
                myEventListFragment.get().processServerEvents(entityList);
                FragmentActivity activity = myEventListFragment.get().getActivity();
                if (activity instanceof MainActivity)
                {
                    ((MainActivity) activity).refreshDashboardEvents();
                }
            }
        }
        else if (jobName.equals("GET_EVENTS_CAL_DATA_COUNT_JOB") && entityList != null)
        {
            // Only the size of the count job's result is used, and it replaces any count read from
            // the database.
            myEventCount = entityList.size();
        }
    }

    /**
     * Handle failure on server side to download
     * @param id id of the unsuccessful download
     * @param jobName class identifier for the job
     * @param errorMessage if unsuccessful gives message why
     */
    @Override
    public void onJobFailure(int id, String jobName, String errorMessage)
    {
        // Only month-data failures touch the queues. Failures of every job still end in the
        // fragment's failure progress state below.
        if (jobName.equals("GET_EVENTS_CAL_DATA_JOB"))
        {
            if (myMonthLoadsRequested.size() > 0)
            {
                // The head is only peeked here. It stays queued when cached events are shown
                // instead, and the other two branches below remove it.
                Date filterMonth = myMonthLoadsRequested.peekFirst();

                if (filterMonth != null && myEventListFragment.get() != null)
                {
                    // The section is found by its header text, so this must use the same "MMMM,
                    // yyyy" form that is used when sections are added.
                    String monthHeader = DateFormatUtil.getDateString(filterMonth, "MMMM, yyyy");

                    EventSection eventSection = myEventListFragment.get().getEventSection(monthHeader);

                    if (eventSection != null)
                    {
                        // Only an empty section falls back to cached data. A section that already
                        // shows events keeps them.
                        if (eventSection.getSectionEvents().size() <= 0)
                        {
                            // check if there is any cached data we can load and display instead
                            long cachedEventCount = DatabaseUtil.getEventsCount(filterMonth, CalendarUtil.getEndOfMonth(
                                    filterMonth).toDate(), 1, true, true);

                            // A positive count hands the month to the fragment's cached-event
                            // path. Otherwise the request is dropped and the section is marked
                            // FAILED.
                            if (cachedEventCount > 0)
                            {
                                Timber.tag("Calendar Event").w("Failed to fetch latest server event data for month [" + filterMonth +
                                        "], found cached event data [" + cachedEventCount + "] on the device to load and display. Error was: " + errorMessage);
                                myEventListFragment.get().processCachedEvents(filterMonth);
                            }
                            else
                            {
                                Timber.tag("Calendar Event").w("Failed to fetch latest server event data for month [" + filterMonth +
                                        "], there is no cached event data on the device to load, display a retry action. Error was: " + errorMessage);
                                // With the request removed, the FAILED section shows its retry
                                // action. EventSectionLoadFailListener queues the month again when
                                // the user retries.
                                myMonthLoadsRequested.pollFirst();
                                myEventListFragment.get().setEventSectionState(monthHeader, Section.State.FAILED);
                            }

                        }
                        else
                        {
                            Timber.tag("Calendar Event").w("Failed to fetch latest server event data for month [" + filterMonth +
                                    "], keep the latest cached event data which is already being displayed. Error was: " + errorMessage);
                            myMonthLoadsRequested.pollFirst();
                        }
                    }
                }
            }

            // remove the pending month load request
            if (myMonthsToBeLoaded.size() > 0)
            {
                // One pending load is removed for every month-data failure, whichever branch ran
                // above, even when the request head stays queued.
                myMonthsToBeLoaded.remove();
            }
        }

        // This runs for every failed or timed-out job, not only for month data.
        if (myEventListFragment.get() != null)
        {
            myEventListFragment.get().setLoadingFailureProgress();
        }
    }

    @Override
    public void onJobTimedOut(int id, String jobName, String errorMessage)
    {
        // A timeout goes through exactly the same path as a failure.
        onJobFailure(id, jobName, errorMessage);
    }

    /**
     * Called from the constructor. It creates the single database thread and starts the grouping
     * thread, and every load needs both.
     */
    protected void initialiseResources()
    {
        myEventDbExecutor = Executors.newSingleThreadExecutor();
        myEventFilterHandlerThread = new EventsIntervalFilterHandlerThread();
        myEventFilterHandlerThread.start();
    }

    /**
     * shutdownNow interrupts the running database read and drops queued ones. After that the
     * executor rejects new tasks, so this controller must not load data again.
     */
    public void cleanUpResources()
    {
        if (myEventDbExecutor != null)
        {
            myEventDbExecutor.shutdownNow();
        }

        if (myEventFilterHandlerThread != null)
        {
            myEventFilterHandlerThread.quit();
        }
    }

    /**
     * Pairs an arriving list with the oldest requested month. The head of myMonthLoadsRequested is
     * removed and its key is recorded before the list goes to grouping. With no request
     * outstanding, the list is ignored.
     */
    public void processServerEventData(List<Event> entityList)
    {
        if (myMonthLoadsRequested.size() > 0)
        {
            Date filterMonth = myMonthLoadsRequested.pollFirst();

            if (filterMonth != null)
            {
                Timber.d("Received server event data - month to be filtered is [" + filterMonth + "]");
                String monthLoaded = DateFormatUtil.getDateString(filterMonth, MONTH_LOADED_DATE_FORMAT);
                // The key is recorded before grouping finishes, so scroll lookups and
                // sortCalendarData treat the month as loaded even if grouping then fails.
                myMonthsLoaded.add(monthLoaded);
                categoriseEventData(entityList, filterMonth);
            }
        }
    }

    /**
     * Reads one month from the database on the worker thread and passes the result through
     * processServerEventData. It is therefore matched to the head of the request queue just like a
     * server response. filterMonth is used as the range start, so it should be the first day of
     * the month.
     */
    public void processCachedEventData(Date filterMonth)
    {
        if (filterMonth != null)
        {
            AsyncTask<Void, Void, List<Event>> dbTask = new AsyncTask<Void, Void, List<Event>>()
            {
                @Override
                protected List<Event> doInBackground(Void... params)
                {
                    Date endOfMonth = CalendarUtil.getEndOfMonth(filterMonth).toDate();
                    return DatabaseUtil.getEvents(filterMonth, endOfMonth, 1, true, true);
                }

                @Override
                protected void onPostExecute(List<Event> cachedEventsForMonth)
                {
                    super.onPostExecute(cachedEventsForMonth);
                    processServerEventData(cachedEventsForMonth);
                }
            };
            dbTask.executeOnExecutor(myEventDbExecutor);
        }
    }

    /**
     * @param results The event data to apply the categories to
     * @param filterMonth The month the event data belongs to
     */
    private void categoriseEventData(List<Event> results, Date filterMonth)
    {
        // True when the month starts before the first day of the current month, for example when
        // the previous month is loaded while the current one is shown.
        boolean isLoadingPreviousMonth = filterMonth.before(CalendarUtil.getFirstDayOfCurrentMonth().toDate());
        myEventFilterHandlerThread
                .addFilterRequest(results, 1, filterMonth, !isLoadingPreviousMonth, new EventUtil.OnEventsCategoriseListener()
                {
                    /**
                     * The list of events have been successfully categorised allowing the sections to be updated in the
                     * recyclerview
                     * @param categorisedEvents the categorised events
                     */
                    @Override
                    public void onEventsCategoriseSuccess(Date filterMonth, LinkedHashMap<Date, List<Event>> categorisedEvents)
                    {
                        if (myEventListFragment.get() != null)
                        {
                            // notify the event data has changed as soon as possible
                            for (Map.Entry<Date, List<Event>> eventsForDate : categorisedEvents.entrySet())
                            {
                                // Creates or refills the section for each entry's month. The
                                // adapter is notified after every entry, so the list updates
                                // section by section.
                                EventSection eventSection = getEventSection(eventsForDate);

                                if (eventSection != null)
                                {
                                    eventSection.setState(Section.State.LOADED);
                                }
                                myEventListFragment.get().notifyEventDataSetChanged();
                            }

                            // An earlier month arrives after later ones are already shown. The
                            // sections are therefore put back in date order, and sortCalendarData
                            // does nothing when the month keys are already ordered.
                            if (filterMonth.before(CalendarUtil.getFirstDayOfCurrentMonth().toDate()))
                            {
                                sortCalendarData(myEventListFragment.get().getEventSections());
                            }

                            // getCalendarEvents also decides which sections show a header, and the
                            // flattened list it returns drives both position maps.
                            List<Event> allFilteredEvents = getCalendarEvents(myEventListFragment.get().getEventSectionsMap());
                            updateEventDatePositionMapping(allFilteredEvents);

                            // The first success records one screen view, filled or empty according
                            // to myEventCount.
                            if (myIsFirstEventLoad)
                            {
                                if (myEventCount > 0)
                                {
                                    trackFilledEventList();
                                }
                                else
                                {
                                    trackEmptyEventList();
                                }
                                myIsFirstEventLoad = false;
                            }

                            // A pending month jump wins over the current-month scroll. With a
                            // selected date the list goes to that day, otherwise to the requested
                            // month.
                            if (myIsLoadingCalendarMonth)
                            {
                                if (myEventListFragment.get() != null && myEventListFragment.get().getSelectedDate() != null)
                                {
                                    scrollToCalendarDate(myEventListFragment.get().getSelectedDate());
                                }
                                else
                                {
                                    scrollToCalendarMonth(filterMonth);
                                }

                                myIsLoadingCalendarMonth = false;
                            }
                            else if (myIsRefreshingCurrentMonth && CalendarUtil.isCurrentMonth(filterMonth))
                            {
                                if (myEventListFragment.get() != null && myEventListFragment.get().getSelectedDate() != null)
                                {
                                    myEventListFragment.get().prepareShortcutsAndAds();
                                    scrollToCalendarDate(myEventListFragment.get().getSelectedDate());
                                }
                                else
                                {
                                    // With no selected date the list opens at the start of today.
                                    scrollToCalendarDate(CalendarUtil.getStartOfCurrentDay());
                                }

                                myIsRefreshingCurrentMonth = false;
                            }

                            // Cleared after any month's grouping, not only after the month
                            // requested by paging.
                            myIsLoadingNextMonth = false;
                            myEventListFragment.get().notifyEventDataSetChanged();

                            // Each success removes one pending load from the head, whichever month
                            // was grouped.
                            if (myMonthsToBeLoaded.size() > 0)
                            {
                                myMonthsToBeLoaded.remove();
                            }

                            // Until all three initial months are grouped, each success counts
                            // towards them. When the last one arrives, a server refresh of the
                            // three months follows if the fragment reports a connection.
                            if (!myHasLoadedInitialData)
                            {
                                handleInitialCalendarDataLoad(filterMonth);

                                if (myHasLoadedInitialData)
                                {
                                    // once the initial cached months are displayed, refresh them from the server
                                    if (myEventListFragment.get().hasNetworkConnection())
                                    {
                                        requestRefreshInitialCalendarData(Priority.HIGH);
                                    }

                                    // Progress finishes when there are events, or when the device
                                    // is offline with none. Online with a zero count the progress
                                    // keeps running, and a later success finishes it through the
                                    // else branch below.
                                    if (myEventCount > 0 || (!NetworkConnectionManager.hasNetworkConnection() && myEventCount == 0))
                                    {
                                        myEventListFragment.get().setFinishLoadingProgress(myEventCount);
                                    }
                                }
                            }
                            else
                            {
                                myEventListFragment.get().setFinishLoadingProgress(myEventCount);
                            }
                        }
                    }

                    @Override
                    public void onEventsCategoriseFailure(String errorMessage)
                    {
                        // Progress still finishes here, but no queue or flag is reset on this
                        // path.
                        Timber.tag("Calendar Event").w("Failed to categorise calendar events by month, message was: %s", errorMessage);
                        if (myEventListFragment.get() != null)
                        {
                            myEventListFragment.get().setFinishLoadingProgress(myEventCount);
                        }
                    }
                });
    }

    /**
     * Reads the current month and the next two from the database whatever the network state and
     * myHasLoadedInitialData are. Each read ends in grouping, and the third grouped month
     * completes the initial load. These reads bypass the request queue.
     */
    public void loadInitialCalendarData()
    {
        // check for offline data
        final DateTime start = CalendarUtil.getFirstDayOfCurrentMonth();
        final DateTime end = CalendarUtil.getEndOfMonth(start);

        // Adding one month to a month's last moment and taking day one at start of day gives the
        // next month's first day; for example, the end of January plus one month lands in
        // February, whose day one is the next start.
        final DateTime startOfNextMonth = end.plusMonths(1).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        final DateTime endSecond = CalendarUtil.getEndOfMonth(startOfNextMonth);
        final DateTime startOfThirdMonth = endSecond.plusMonths(1).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        final DateTime endThird = CalendarUtil.getEndOfMonth(startOfThirdMonth);

        forceLoadCachedEvents(start.toDate(), end.toDate());
        forceLoadCachedEvents(startOfNextMonth.toDate(), endSecond.toDate());
        forceLoadCachedEvents(startOfThirdMonth.toDate(), endThird.toDate());
    }

    /**
     * Counts cached events from now to the end of the same calendar month one year ahead. Only
     * when none are found and a user is present is a server count job added; its result then sets
     * myEventCount in onJobCompleted.
     */
    public void requestEventListDataCount()
    {
        DateTime start = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        // The year is added first, then the day moves to the last day of that month, then the time
        // moves to the last millisecond of that day.
        DateTime end = start.plusYears(1).dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue();
        myEventCount = DatabaseUtil.getEventIntervalCount(start.toDate(), end.toDate());
        if (myEventCount < 1 && DataManager.getInstance().getUser() != null)
        {
            App.getInstance().getJobClientManager().addJob(new EventsCalendarDataCountJob(start.toDate(), end.toDate(), Priority.HIGH, this));
        }
    }

    /**
     * Offline, the month is read from the database; online, a server job is queued. Both routes do
     * nothing until the initial months are loaded.
     */
    private void loadEvents(@NonNull final Date start, @NonNull final Date end, int priority)
    {
        if (!myEventListFragment.get().hasNetworkConnection())
        {
            loadCachedEvents(start, end);
        }
        else
        {
            loadServerEvents(start, end, priority);
        }
    }

    private void loadCachedEvents(@NonNull final Date start, @NonNull final Date end)
    {
        // only load events once the initial data has been loaded
        if (myHasLoadedInitialData)
        {
            forceLoadCachedEvents(start, end);
        }
    }

    /**
     * Unlike processCachedEventData, this skips the request queue: the month key is recorded and
     * grouping starts directly with start as the month. start should therefore be the first day of
     * a month.
     */
    private void forceLoadCachedEvents(@NonNull final Date start, @NonNull final Date end)
    {
        AsyncTask<Void, Void, List<Event>> dbTask = new AsyncTask<Void, Void, List<Event>>()
        {
            @Override
            protected List<Event> doInBackground(Void... params)
            {
                return DatabaseUtil.getEvents(start, end, 1, true, true);
            }

            @Override
            protected void onPostExecute(List<Event> cachedEventsForMonth)
            {
                super.onPostExecute(cachedEventsForMonth);
                String monthLoaded = DateFormatUtil.getDateString(start, MONTH_LOADED_DATE_FORMAT);
                myMonthsLoaded.add(monthLoaded);
                categoriseEventData(cachedEventsForMonth, start);
            }
        };
        dbTask.executeOnExecutor(myEventDbExecutor);
    }

    /**
     * Adds nothing to the job queue before the initial months are loaded, so early calls are
     * dropped rather than deferred.
     */
    private void loadServerEvents(@NonNull final Date start, @NonNull final Date end, int priority)
    {
        // only load events once the initial data has been loaded
        if (myHasLoadedInitialData)
        {
            requestEventListData(start, end, priority);
        }
    }

    /**
     * Turns any date in a month into that month's full range before loading.
     */
    private void loadEventsInMonth(@NonNull final Date month, int priority)
    {
        final DateTime start = CalendarUtil.getStartOfMonth(month);
        final DateTime end = CalendarUtil.getEndOfMonth(start);
        loadEvents(start.toDate(), end.toDate(), priority);
    }

    /**
     * Continues from the newest requested month, or, when none is queued, from the latest loaded
     * key. The flag is set before the load call and is cleared only by a grouping success.
     */
    private void loadNextEventCalendarMonth()
    {
        Date lastMonthLoaded = getLastMonthLoadRequested();

        // don't trigger loading of the next events if already loading the next month or jumping into a different calendar month
        if (lastMonthLoaded != null && !myIsLoadingNextMonth && !myIsLoadingCalendarMonth)
        {
            myIsLoadingNextMonth = true;
            // For example, a queue tail on some month's first day gives the following month's
            // first day at start of day as the new range start.
            DateTime nextMonth = new DateTime(lastMonthLoaded, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusMonths(1).dayOfMonth()
                                                                                                               .withMinimumValue()
                                                                                                               .withTimeAtStartOfDay();
            Date nextMonthStart = nextMonth.toDate();
            Date nextMonthEnd = CalendarUtil.getEndOfMonth(nextMonth).toDate();

            if (!myEventListFragment.get().hasNetworkConnection())
            {
                loadCachedEvents(nextMonthStart, nextMonthEnd);
            }
            else
            {
                loadServerEvents(nextMonthStart, nextMonthEnd, Priority.HIGH);
            }
        }
    }

    /**
     * Does nothing before the first success. With no pending loads the list is cleared and
     * rebuilt. With loads pending, loaded months are refreshed in place, or the three initial
     * months are requested when no month has been loaded yet.
     */
    public void refreshEventCalendar(int priority)
    {
        if (!myIsFirstEventLoad)
        {
            // reload everything when no month loads are pending
            if (myMonthsToBeLoaded.size() == 0)
            {
                requestReloadInitialCalendarData();
            }
            else
            {
                if (myMonthsLoaded.size() > 0)
                {
                    requestRefreshExistingCalendarData();
                }
                else
                {
                    requestRefreshInitialCalendarData(priority);
                }
            }
        }
    }

    /**
     * Queues the month in both lists before adding the job, so responses are matched in request
     * order. A month without a section gets an empty placeholder section that owns a new job;
     * otherwise the section's existing job object is added again.
     */
    private void requestEventListData(@NonNull final Date start, @NonNull final Date end, int priority)
    {
        myMonthLoadsRequested.add(start);
        myMonthsToBeLoaded.add(start);
        String monthLabel = DateFormatUtil.getDateString(start, "MMMM, yyyy");
        // The header form must match the form used by the fragment's section lookups.
        EventSection eventSection = myEventListFragment.get().getEventSection(monthLabel);
        EventsCalendarDataJob job;

        if (eventSection == null)
        {
            // create a job for the month to the section if one doesn't exist
            job = new EventsCalendarDataJob(start, end, priority, this);
            myEventListFragment.get().addEventSection(start, new ArrayList<Event>(), job);
            myEventListFragment.get().notifyEventDataSetChanged();
        }
        else
        {
            job = eventSection.getDataJob();
        }

        // The job can be null only when an existing section holds none, and then no request is
        // sent although the month stays queued.
        if (job != null)
        {
            App.getInstance().getJobClientManager().addJob(job);
            Timber.d("Added Event list data job from [" + start.toString() + "] to [" + end.toString() + "] priority [" + priority + "].");
        }
    }

    /**
     * Allows at most one attempt every 30 seconds. The time is stored even when the strong-network
     * check then skips the refresh. For example, after an accepted attempt at 31 s, calls are
     * ignored until 61 s.
     */
    public void requestRefreshEventCalendar()
    {
        long currentTime = System.currentTimeMillis();
        if (currentTime - myLastRefreshTime >= 30000)
        {
            myLastRefreshTime = currentTime;

            if (myEventListFragment.get() != null && myEventListFragment.get().hasStrongNetworkConnection())
            {
                refreshEventCalendar(Priority.MID);
            }
        }
    }

    /**
     * Sets the current-month scroll flag and recounts events, then loads the same three months as
     * loadInitialCalendarData. Because it goes through loadEvents, nothing is loaded before the
     * initial data is in.
     */
    public void requestRefreshInitialCalendarData(int priority)
    {
        myIsRefreshingCurrentMonth = true;
        requestEventListDataCount();

        final DateTime start = CalendarUtil.getFirstDayOfCurrentMonth();
        final DateTime end = CalendarUtil.getEndOfMonth(start);
        loadEvents(start.toDate(), end.toDate(), priority);

        final DateTime startOfNextMonth = end.plusMonths(1).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        final DateTime endSecond = CalendarUtil.getEndOfMonth(startOfNextMonth);
        loadEvents(startOfNextMonth.toDate(), endSecond.toDate(), priority);

        final DateTime startOfThirdMonth = endSecond.plusMonths(1).dayOfMonth().withMinimumValue().withTimeAtStartOfDay();
        final DateTime endThird = CalendarUtil.getEndOfMonth(startOfThirdMonth);
        loadEvents(startOfThirdMonth.toDate(), endThird.toDate(), priority);
    }

    /**
     * The fragment rebuilds its initial sections, and the queues and month keys are replaced.
     * myInitialMonthsCategorised and myHasLoadedInitialData are kept, so the three months reload
     * through loadEvents at once.
     */
    private void requestReloadInitialCalendarData()
    {
        // clear the section data and reload everything
        myEventListFragment.get().displayInitialEventSections();
        myEventListFragment.get().notifyEventDataSetChanged();
        myMonthLoadsRequested = new LinkedList<>();
        myMonthsToBeLoaded = new LinkedList<>();
        myMonthsLoaded = new LinkedHashSet<>();

        // manually reset the dashboard event state
        myEventListFragment.get().triggerOnEventListScrollCallbacks(CalendarUtil.getNow());
        requestRefreshInitialCalendarData(Priority.HIGH);
    }

    /**
     * For each loaded key, a month that is not queued is reloaded by loadEvents. A month still
     * queued is only read from the database again when offline. Queue membership is a Date
     * equality check, so it matches only when the queued start equals the key's parsed first day.
     */
    private void requestRefreshExistingCalendarData()
    {
        requestEventListDataCount();
        for (String monthLoaded : myMonthsLoaded)
        {
            final Date start = DateFormatUtil.getDate(monthLoaded, MONTH_LOADED_DATE_FORMAT);
            if (!myMonthLoadsRequested.contains(start))
            {
                final Date end = CalendarUtil.getEndOfMonth(start).toDate();
                loadEvents(start, end, Priority.MID);
            }
            else
            {
                if (!myEventListFragment.get().hasNetworkConnection())
                {
                    loadCachedEvents(start, CalendarUtil.getEndOfMonth(start).toDate());
                }
            }
        }
    }

    /**
     * A month is reloaded only when its key is loaded and its Date is not queued. The
     * current-month flag is cleared so the reload does not jump back to today. Offline, an
     * already-queued month is read from the database again if its section exists.
     */
    public void requestRefreshCalendarMonth(Date month)
    {
        requestEventListDataCount();
        myIsRefreshingCurrentMonth = false;
        String monthLoaded = DateFormatUtil.getDateString(month, MONTH_LOADED_DATE_FORMAT);
        if (!myMonthLoadsRequested.contains(month) && myMonthsLoaded.contains(monthLoaded))
        {
            final Date end = CalendarUtil.getEndOfMonth(month).toDate();
            loadEvents(month, end, Priority.MID);
        }
        else
        {
            if (!myEventListFragment.get().hasNetworkConnection())
            {
                String monthHeader = DateFormatUtil.getDateString(month, "MMMM, yyyy");

                if (myEventListFragment.get().getEventSection(monthHeader) != null)
                {
                    loadCachedEvents(month, CalendarUtil.getEndOfMonth(month).toDate());
                }
            }
        }
    }

    /**
     * Reorder the event sections by date when the loaded months are out of order
     */
    private void sortCalendarData(List<Section> eventSections)
    {
        // sort the loaded months
        List<String> sortedMonthsLoaded = new ArrayList<>(myMonthsLoaded);

        // Keys are parsed back into dates for comparison. For example, keys added as current, next
        // and then previous month sort to previous, current, next, which differs from insertion
        // order and triggers the reorder.
        Collections.sort(sortedMonthsLoaded, new Comparator<String>()
        {
            @Override
            public int compare(@NonNull String month1, @NonNull String month2)
            {
                // negative value represent the first argument being less than the second argument
                Date date1 = DateFormatUtil.getDate(month1, MONTH_LOADED_DATE_FORMAT);
                Date date2 = DateFormatUtil.getDate(month2, MONTH_LOADED_DATE_FORMAT);
                return date1.compareTo(date2);
            }
        });

        ArrayList<String> monthsLoadedSnapshot = new ArrayList<>(myMonthsLoaded);

        if (myMonthsLoaded.size() > 0 && !sortedMonthsLoaded.equals(monthsLoadedSnapshot))
        {
            // Sections are ordered by their own dates, and each one must be an EventSection for
            // the cast.
            Collections.sort(eventSections, new Comparator<Section>()
            {
                @Override
                public int compare(@NonNull Section section1, @NonNull Section section2)
                {
                    // negative value represent the first argument being less than the second argument
                    return ((EventSection) section1).getSectionDate().compareTo(((EventSection) section2).getSectionDate());
                }
            });

            myEventListFragment.get().reorderEventSections(eventSections);
            myEventListFragment.get().notifyEventDataSetChanged();

            // reset the load state for months and load the current month
            myMonthLoadsRequested = new LinkedList<>();
            // Outstanding requests are dropped along with pending loads. The loaded keys stay, now
            // in date order, and the current month is reloaded, which does nothing before the
            // initial data is loaded.
            myMonthsToBeLoaded = new LinkedList<>();
            myMonthsLoaded = new LinkedHashSet<>(sortedMonthsLoaded);

            final DateTime start = CalendarUtil.getFirstDayOfCurrentMonth();
            final DateTime end = CalendarUtil.getEndOfMonth(start);
            loadEvents(start.toDate(), end.toDate(), Priority.HIGH);
        }
    }

    /**
     * An exact hit needs a start-of-day date in the default zone, as stored by
     * addEventDateMapping. Otherwise the date's position among the loaded keys selects the header
     * at the same index, which relies on keys and headers sharing order and count. If neither is
     * found, nothing scrolls.
     */
    public void scrollToCalendarDate(@NonNull Date calendarDate)
    {
        if (myEventDatePositionMapping != null)
        {
            if (myEventDatePositionMapping.get(calendarDate) != null)
            {
                int dateIndex = myEventDatePositionMapping.get(calendarDate);
                myEventListFragment.get().scrollToEventItemPosition(dateIndex);
                myLastVisibleTopListItemIndex = dateIndex;
            }
            else
            {
                // get closest values when exact value not available
                int monthIndex = CalendarUtil.getIndexOfDate(myMonthsLoaded, calendarDate, MONTH_LOADED_DATE_FORMAT);
                if (monthIndex >= 0 && monthIndex < myMonthHeaderPositionMapping.size())
                {
                    int monthPosition = myMonthHeaderPositionMapping.keyAt(monthIndex);
                    if (monthPosition >= 0)
                    {
                        myEventListFragment.get().scrollToEventItemPosition(monthPosition);
                        myLastVisibleTopListItemIndex = monthPosition;
                    }
                }
            }
        }
    }

    /**
     * The day position is moved back one row and clamped at zero; for example, a first day at
     * position 12 scrolls to 11, and one at 0 stays at 0. When the month is neither mapped nor
     * loaded, it is marked as a jump and loaded at high priority, and the success callback scrolls
     * there later.
     */
    public void scrollToCalendarMonth(Date calendarMonth)
    {
        if (myEventDatePositionMapping != null && myEventDatePositionMapping.get(calendarMonth) != null)
        {
            // offset index by one to show a header above it
            int pos = myEventDatePositionMapping.get(calendarMonth) - 1;
            pos = pos < 0 ? 0 : pos;
            myEventListFragment.get().scrollToEventItemPosition(pos);
            myLastVisibleTopListItemIndex = pos;
        }
        else
        {
            int monthIndex = CalendarUtil.getIndexOfDate(myMonthsLoaded, calendarMonth, MONTH_LOADED_DATE_FORMAT);
            if (monthIndex >= 0 && monthIndex < myMonthHeaderPositionMapping.size())
            {
                int monthPosition = myMonthHeaderPositionMapping.keyAt(monthIndex);
                if (monthPosition >= 0)
                {
                    myEventListFragment.get().scrollToEventItemPosition(monthPosition);
                    myLastVisibleTopListItemIndex = monthPosition;
                }
            }
            else
            {
                myIsLoadingCalendarMonth = true;
                loadEventsInMonth(calendarMonth, Priority.HIGH);
            }
        }
    }

    /**
     * @param eventDate the date to check
     * @return true if data has been loaded in memory for the month header the date falls in and if the current fragment is non-null
     */
    public boolean eventsLoadedForDate(@NonNull Date eventDate)
    {
        // Both forms of the month are needed: the key for the loaded set and the header for the
        // section lookup.
        String month = DateFormatUtil.getDateString(eventDate, MONTH_LOADED_DATE_FORMAT);
        String monthHeader = DateFormatUtil.getDateString(eventDate, "MMMM, yyyy");
        EventSection monthSection = null;
        if (myEventListFragment.get() != null)
        {
            monthSection = myEventListFragment.get().getEventSection(monthHeader);
        }
        return myMonthsLoaded.contains(month) && monthSection != null;
    }

    /**
     * A recurring event or a missing result refreshes the whole calendar. A single event refreshes
     * month by month only when its months are unchanged or no previous version was supplied; an
     * event moved to another month triggers a full refresh.
     */
    public void showModifiedEventInList(Intent data)
    {
        Event event = null;
        Event previousEvent = null;

        if (data != null)
        {
            Parcelable parceableEvent = data.getParcelableExtra("previousEvent");
            if (parceableEvent != null)
            {
                previousEvent = Parcels.unwrap(parceableEvent);
            }
            parceableEvent = data.getParcelableExtra("event");
            if (parceableEvent != null)
            {
                event = Parcels.unwrap(parceableEvent);
            }
        }

        if (event != null)
        {
            if (event.getRecurrence() != null)
            {
                refreshEventCalendar(Priority.MID);
            }
            else
            {
                List<Date> previousEventMonths = new ArrayList<>();
                List<Date> eventMonths = EventUtil.getEventMonths(event);

                if (previousEvent != null)
                {
                    previousEventMonths = EventUtil.getEventMonths(previousEvent);
                }

                // List equality compares order as well as content, so the month lists must come
                // out in the same order to count as unchanged.
                if (eventMonths.equals(previousEventMonths) || previousEventMonths.size() == 0)
                {
                    for (Date month : eventMonths)
                    {
                        requestRefreshCalendarMonth(month);
                    }
                }
                else
                {
                    refreshEventCalendar(Priority.MID);
                }
            }
        }
        else
        {
            refreshEventCalendar(Priority.MID);
        }
    }

    /**
     * Merges the old and new event months so each month is read once, in date order. Reads go
     * through loadCachedEvents, so nothing happens before the initial load, and a missing event
     * does nothing at all.
     */
    public void showModifiedCachedEventInList(Intent data)
    {
        Event event = null;
        Event previousEvent = null;

        if (data != null)
        {
            Parcelable parceableEvent = data.getParcelableExtra("previousEvent");
            if (parceableEvent != null)
            {
                previousEvent = Parcels.unwrap(parceableEvent);
            }
            parceableEvent = data.getParcelableExtra("event");
            if (parceableEvent != null)
            {
                event = Parcels.unwrap(parceableEvent);
            }
        }

        if (event != null)
        {
            // reload the months of both the previous and the modified event
            List<Date> previousEventMonths = new ArrayList<>();
            if (previousEvent != null)
            {
                previousEventMonths = EventUtil.getEventMonths(previousEvent);
            }
            List<Date> eventMonths = EventUtil.getEventMonths(event);

            // Months that compare equal collapse to one entry, so a month shared by both versions
            // is read only once.
            Set<Date> monthsToRefresh = new TreeSet<>(new Comparator<Date>()
            {
                @Override
                public int compare(Date date1, Date date2)
                {
                    // negative value represent the first argument being less than the second argument
                    return date1.compareTo(date2);
                }
            });
            monthsToRefresh.addAll(previousEventMonths);
            monthsToRefresh.addAll(eventMonths);

            // The count read again decides whether the reloaded list or the empty image shows.
            requestEventListDataCount();
            for (Date month : monthsToRefresh)
            {
                // only reload months that have a section in the list
                String monthLabel = DateFormatUtil.getDateString(month, "MMMM, yyyy");
                if (myEventListFragment.get().getEventSection(monthLabel) != null)
                {
                    loadCachedEvents(month, CalendarUtil.getEndOfMonth(month).toDate());
                }
            }
        }
    }

    /**
     * Tracks only after the first load, because the first load is tracked from the grouping
     * callback.
     */
    public void trackEventCalendarScreen()
    {
        if (!myIsFirstEventLoad)
        {
            if (myEventCount > 0)
            {
                trackFilledEventList();
            }
            else
            {
                trackEmptyEventList();
            }
        }
    }

    protected void trackEmptyEventList()
    {
        TrackingUtil.trackGAScreen("Screen_Empty_calendar");
    }

    protected void trackFilledEventList()
    {
        TrackingUtil.trackGAScreen("Screen_Filled_calendar");
    }

    /**
     * record the categorised month and check if all the initial months have been loaded
     */
    private void handleInitialCalendarDataLoad(@NonNull Date month)
    {
        // The key form must match the one built in the loop below for the month to count.
        String initialCategorisedMonth = DateFormatUtil.getDateString(month, MONTH_LOADED_DATE_FORMAT);
        myInitialMonthsCategorised.add(initialCategorisedMonth);
        final DateTime start = CalendarUtil.getFirstDayOfCurrentMonth();

        // For example, with the current and third months grouped but not the second, i=0 sets
        // true, then i=1 finds the gap, resets to false and stops. The result is true only when
        // all three months are present.
        for (int i = 0; i < INITIAL_NUM_OF_MONTHS_TO_LOAD; i++)
        {
            Date currentMonth = start.plusMonths(i).toDate();
            String monthLabel = DateFormatUtil.getDateString(currentMonth, MONTH_LOADED_DATE_FORMAT);

            if (!myInitialMonthsCategorised.contains(monthLabel))
            {
                myHasLoadedInitialData = false;
                break;
            }
            myHasLoadedInitialData = true;
        }
    }

    private void updateEventDatePositionMapping(@NonNull List<Event> events)
    {
        // Both maps are rebuilt from scratch, so positions from earlier layouts never remain.
        myEventDatePositionMapping = new LinkedHashMap<>();
        myMonthHeaderPositionMapping = new SparseArray<>();

        // The earliest loaded key is the first month. Events dated before it get positions but no
        // header entry, and with no keys the current month is used.
        Date firstMonth = CalendarUtil.getFirstDate(myMonthsLoaded, MONTH_LOADED_DATE_FORMAT);
        if (firstMonth == null)
        {
            firstMonth = CalendarUtil.getFirstDayOfCurrentMonth().toDate();
        }

        Date lastDateAdded = null;
        // number of month headers placed before the current event
        int headerOffset = 0;

        for (int i = 0; i < events.size(); i++)
        {
            Event event = events.get(i);
            Date appointmentDate = event.getStartDate();

            if (event instanceof MultiDayEvent)
            {
                appointmentDate = ((MultiDayEvent) event).getAppointmentDate();
            }

            // A header entry is added whenever an event's month differs from the last one seen.
            // For example, two events in one month and one in the next: i=0 gives header 0 and
            // event 0, i=1 gives event 1, and i=2 gives header 2 with the offset rising to 1, so
            // the event lands at 3.
            if (lastDateAdded != null && CalendarUtil.isSameMonth(lastDateAdded, appointmentDate))
            {
                addEventDateMapping(event, i + headerOffset);
            }
            else
            {
                lastDateAdded = CalendarUtil.getStartOfMonth(appointmentDate).toDate();
                if (appointmentDate.compareTo(firstMonth) >= 0)
                {
                    myMonthHeaderPositionMapping.put(i + headerOffset, lastDateAdded);
                    // The first header shares position 0 with the first event, matching
                    // getCalendarEvents, which gives the first section no header.
                    if (i > 0)
                    {
                        // every month header after the first shifts the following positions by one
                        headerOffset++;
                    }
                }
                addEventDateMapping(event, i + headerOffset);
            }
        }
    }

    /**
     * A week placeholder maps every day of its period to one position. Other events map only their
     * start of day. Whichever event is mapped first for a day keeps its position, and period dates
     * are used exactly as getDatesInPeriod returns them.
     */
    private void addEventDateMapping(Event event, int index)
    {
        if (event.isWeekPlaceholder())
        {
            List<Date> datesInPeriod = CalendarUtil.getDatesInPeriod(event.getStartDate(), event.getEndDate());
            for (Date dateInPeriod : datesInPeriod)
            {
                if (!myEventDatePositionMapping.containsKey(dateInPeriod))
                {
                    myEventDatePositionMapping.put(dateInPeriod, index);
                }
            }
        }
        else
        {
            Date eventDate = event.getStartDate();
            if (event instanceof MultiDayEvent)
            {
                eventDate = ((MultiDayEvent) event).getAppointmentDate();
            }

            // store only the first position for each day
            DateTime start = new DateTime(eventDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).withTimeAtStartOfDay();
            if (!myEventDatePositionMapping.containsKey(start.toDate()))
            {
                myEventDatePositionMapping.put(start.toDate(), index);
            }
        }
    }

    /**
     * Returns null when the fragment is gone or not added. Otherwise it creates a section whose
     * mid-priority job covers the entry's whole month, or replaces the events of the section that
     * already exists.
     */
    protected EventSection getEventSection(Map.Entry<Date, List<Event>> eventsForDate)
    {
        Date sectionDate = eventsForDate.getKey();
        String monthHeader = DateFormatUtil.getDateString(sectionDate, "MMMM, yyyy");

        if (myEventListFragment.get() != null && myEventListFragment.get().isAdded())
        {
            EventSection eventSection = myEventListFragment.get().getEventSection(monthHeader);

            if (eventSection == null)
            {
                final DateTime start = CalendarUtil.getStartOfMonth(sectionDate);
                final DateTime end = CalendarUtil.getEndOfMonth(sectionDate);
                EventsCalendarDataJob eventsCalendarDataJob = new EventsCalendarDataJob(start.toDate(), end.toDate(), Priority.MID, this);
                eventSection = myEventListFragment.get().addEventSection(sectionDate, eventsForDate.getValue(), eventsCalendarDataJob);
            }
            else
            {
                eventSection.replaceEvents(eventsForDate.getValue());
            }
            return eventSection;
        }
        return null;
    }

    /**
     * Flattens the sections in map order and sets header flags on the way; three sections get
     * false, true, true.
     */
    private List<Event> getCalendarEvents(LinkedHashMap<String, Section> eventSections)
    {
        List<Event> events = new ArrayList<>();
        int index = 0;

        for (Map.Entry<String, Section> eventSection : eventSections.entrySet())
        {
            eventSection.getValue().setHasHeader(index > 0);
            events.addAll(((EventSection) eventSection.getValue()).getSectionEvents());
            index++;
        }

        return events;
    }

    /**
     * Returns the queue's tail, or else the latest loaded key parsed back to a date, or else null,
     * which stops paging.
     */
    private Date getLastMonthLoadRequested()
    {
        return myMonthLoadsRequested.size() > 0 ? myMonthLoadsRequested.getLast() : (myMonthsLoaded.size() > 0 ? CalendarUtil
                .getLastDate(myMonthsLoaded, MONTH_LOADED_DATE_FORMAT) : null);
    }

    /**
     * Event scroll listener to manage month callbacks and pagination
     */
    public class EventCalendarOnScrollListener extends RecyclerView.OnScrollListener
    {
        /**
         * Notifies the month the list settled on and loads more event data at the end of the list
         * @param recyclerView - current RecyclerView
         * @param scrollState - current scroll state
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int scrollState)
        {
            super.onScrollStateChanged(recyclerView, scrollState);

            // trigger scrolled to month callback at the end of a scroll
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE)
            {
                // The callback fires only when the last recorded top position holds a month
                // header.
                Date lastVisibleMonth = myMonthHeaderPositionMapping.get(myLastVisibleTopListItemIndex);

                if (lastVisibleMonth != null)
                {
                    myEventListFragment.get().triggerScrollSettledOnMonthCallback(lastVisibleMonth);
                }

                // load the next month when the last item is visible
                if (myEventListFragment.get().getLastVisibleEventItemPosition() == (myEventListFragment.get().getEventAdapterItemCount() - 1)
                        && myEventCount > 0L && !myIsFirstEventLoad)
                {
                    // Paging needs a nonzero count and a finished first load, and
                    // loadNextEventCalendarMonth also drops calls during a paging load or a month
                    // jump.
                    loadNextEventCalendarMonth();
                }
            }
        }

        /**
         * Notifies month header changes while scrolling and loads more event data at the end of the list
         * @param recyclerView - current RecyclerView
         * @param dx - amount of horizontal scroll
         * @param dy - amount of vertical scroll
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            // Only a change of top row onto a header fires the month callback. The paging check
            // sits in the else branch, so a call that brings a new header to the top does not page
            // in the same call.
            int firstVisibleItemIndex = myEventListFragment.get().getFirstVisibleEventItemPosition();

            // only notify if the first visible item has changed and is a month header
            if (myLastVisibleTopListItemIndex != firstVisibleItemIndex && myMonthHeaderPositionMapping.get(firstVisibleItemIndex) != null)
            {
                Date visibleMonth = myMonthHeaderPositionMapping.get(firstVisibleItemIndex);
                myLastVisibleTopListItemIndex = firstVisibleItemIndex;
                if (visibleMonth != null)
                {
                    myEventListFragment.get().triggerScrollToEventMonthCallback(visibleMonth);
                }
            }
            else if (myEventListFragment.get().getLastVisibleEventItemPosition() == (myEventListFragment.get().getEventAdapterItemCount() - 1)
                    && myEventCount > 0L && !myIsFirstEventLoad)
            {
                loadNextEventCalendarMonth();
            }

            super.onScrolled(recyclerView, dx, dy);
        }
    }

    /**
     * Retries loading the data of an event section that failed to load
     */
    public class EventSectionLoadFailListener implements EventSection.OnEventLoadFailListener
    {
        @Override
        public void onEventLoadFail(EventSection eventSection)
        {
            // requeue the section's data job for its month
            Date startDate = eventSection.getSectionDate();
            // Queues the month in both lists so the retried job's response or failure is matched
            // to it like any first request.
            myMonthLoadsRequested.add(startDate);
            myMonthsToBeLoaded.add(startDate);

            // The same job object the section already owns is added to the job client manager
            // again.
            final EventsCalendarDataJob eventLoadingJob = eventSection.getDataJob();
            App.getInstance().getJobClientManager().addJob(eventLoadingJob);
            eventSection.setState(Section.State.LOADING);

            // load cached data for the month while offline
            if (!myEventListFragment.get().hasNetworkConnection())
            {
                // Offline, the range is also read from the database directly. That read bypasses
                // the queue, so the entry added above stays until a later response or failure
                // takes it.
                forceLoadCachedEvents(eventLoadingJob.getFromDate(), eventLoadingJob.getToDate());
            }

            myEventListFragment.get().notifyEventDataSetChanged();
            Timber.d("Retrying event list interval data job for month [" + startDate.toString() + "].");
        }
    }
}
