/*
 * Loads the events of one group into month sections of a group agenda screen. Cached events are
 * read from the database on a single-thread executor, and the group events job is queued for fresh
 * data. Both results pass through categoriseEventData, which groups events by month, rebuilds the
 * fragment's sections and sorts them by date when needed. The fragment is held weakly and each
 * step checks that it is still there. initialiseResources must create the executor before cached
 * loads run, and cleanUpResources shuts it down.
 */
package garsatra.de.src.legacy.view.groups;

import android.os.AsyncTask;
import android.util.Log;

import garsatra.de.src.application.App;
import garsatra.de.src.group.agenda.ui.GroupAgendaFragment;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.legacy.job.client.groups.GroupEventsDataJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventCalendarController;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventSection;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class GroupEventCalendarController extends EventCalendarController {

    /**
     * Stays true until the first categorise pass reaches a live fragment. Until then refresh
     * requests are ignored, so they don't repeat the initial load.
     */
    private boolean myIsFirstCalendarLoad = true;

    public GroupEventCalendarController(AgendaFragment agendaFragment) {
        super(agendaFragment);
        // getAgendaFragment casts this reference to GroupAgendaFragment, so the fragment passed in
        // must be of that type.
        this.myEventListFragment = new WeakReference<AgendaFragment>(agendaFragment);
    }

    @Override
    public void onJobFailure(int requestCode, String jobName, String message) {
        GroupAgendaFragment agendaFragment = getAgendaFragment();
        // Only a failed events data job shows the toast, but any failure ends the loading progress
        // with the last known event count.
        if (jobName.equals("GRP_EVENTS_DATA_JOB") && agendaFragment != null) {
            agendaFragment.showToastMessage();
        }
        if (agendaFragment != null) {
            agendaFragment.setFinishLoadingProgress(myEventCount);
        }
    }

    @Override
    public void onJobTimedOut(int requestCode, String jobName, String message) {
        onJobFailure(requestCode, jobName, message);
    }

    @Override
    protected EventSection getEventSection(Map.Entry<Date, List<Event>> eventListEntry) {
        final Date sectionDate = eventListEntry.getKey();
        // The title (full month name, comma, four-digit year) is the key used to find an existing
        // section for this month.
        String sectionTitle = DateFormatUtil.getDateString(sectionDate, "MMMM, yyyy");
        EventSection eventSection = null;
        GroupAgendaFragment agendaFragment = getAgendaFragment();
        if(agendaFragment != null && agendaFragment.isAdded()) {
            eventSection = agendaFragment.getEventSection(sectionTitle);

            if (eventSection == null) {
                // A month without a section gets a new one, and the last argument is true for any
                // month but the current one. An existing section keeps its place and only swaps
                // its events. Returns null when the fragment is gone or not added.
                eventSection = agendaFragment.addEventSection(sectionDate, eventListEntry.getValue(), !CalendarUtil.isCurrentMonth(sectionDate));
            } else {
                eventSection.replaceEvents(eventListEntry.getValue());
            }
        }

        return eventSection;
    }

    public void requestGroupEventListData() {
        // Offline, cached events are shown at once; the job is still queued either way.
        if (!NetworkConnectionManager.hasNetworkConnection()) {
            loadCachedEvents();
        }

        addGroupEventsDataJob();
    }

    @Override
    public void requestEventListDataCount() {
        // Not used
    }

    @Override
    public void processServerEventData(List<Event> events) {
        categoriseEventData(events, false);
    }

    public void loadCachedEvents() {
        // The database read runs off the main thread; onPostExecute then categorises on the main
        // thread with fromCache true.
        AsyncTask<Void, Void, List<Event>> savedEventLoadTask = new AsyncTask<Void, Void, List<Event>>() {

            @Override
            protected List<Event> doInBackground(Void... params) {
                return getSavedEvents();
            }

            @Override
            protected void onPostExecute(List<Event> savedEvents) {
                super.onPostExecute(savedEvents);

                categoriseEventData(savedEvents, true);
            }
        };
        // Needs the executor from initialiseResources; once cleanUpResources has shut it down, the
        // executor rejects the task.
        savedEventLoadTask.executeOnExecutor(myEventDbExecutor);
    }

    @Override
    public void loadInitialCalendarData() {
        // Cache first, so saved events appear while the server request is pending.
        loadCachedEvents();
        addGroupEventsDataJob();
    }

    @Override
    public void requestRefreshEventCalendar() {
        if (myIsFirstCalendarLoad) {
            return;
        }

        trackEventCalendarScreen();
        requestGroupEventListData();
    }

    @Override
    protected void initialiseResources() {
        myEventDbExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    public void cleanUpResources() {
        if (myEventDbExecutor != null) {
            myEventDbExecutor.shutdownNow();
        }
    }

    @Override
    protected void trackEmptyEventList() {
        TrackingUtil.trackGAScreen("Screen_Empty_group_calendar");
    }

    @Override
    protected void trackFilledEventList() {
        TrackingUtil.trackGAScreen("Screen_Filled_group_calendar");
    }

    void categoriseEventData(List<Event> events, Boolean fromCache) {
        myEventCount = events.size();
        // The empty or filled screen is tracked only for the first batch, whether it comes from
        // the cache or the server.
        if (myIsFirstEventLoad) {
            if (myEventCount > 0) {
                trackFilledEventList();
            } else {
                trackEmptyEventList();
            }
            myIsFirstEventLoad = false;
        }

        if (myEventCount > 0) {
            EventUtil.getCalendarEventsByMonth(events, new EventUtil.OnEventsCategoriseListener() {
                @Override
                public void onEventsCategoriseSuccess(Date firstEventDate, LinkedHashMap<Date, List<Event>> eventsByMonth) {
                    final GroupAgendaFragment agendaFragment = getAgendaFragment();
                    if (agendaFragment != null) {
                        // All sections are removed and rebuilt from this batch, so months absent
                        // from it disappear.
                        agendaFragment.removeEventSections();
                        for (Map.Entry<Date, List<Event>> monthEventsEntry : eventsByMonth.entrySet()) {
                            final EventSection eventSection = getEventSection(monthEventsEntry);
                            if(eventSection != null) {
                                eventSection.setState(Section.State.LOADED);
                            }

                            agendaFragment.notifyEventDataSetChanged();
                        }

                        // The map's key order is compared with ascending date order. For keys in
                        // the order March then January the two lists differ, so the fragment's
                        // sections are sorted by section date and reordered. When the lists are
                        // equal, the extra sort and notify are skipped.
                        List<Date> unsortedEventDates = new ArrayList<>(eventsByMonth.keySet());
                        List<Date> sortedEventDates = new ArrayList<Date>(eventsByMonth.keySet());
                        Collections.sort(sortedEventDates, new Comparator<Date>() {
                            @Override
                            public int compare(Date d1, Date d2) {
                                return d1.compareTo(d2);
                            }
                        });

                        List<Section> eventSections = agendaFragment.getEventSections();
                        if (!unsortedEventDates.equals(sortedEventDates)) {
                            Collections.sort(eventSections, new Comparator<Section>() {
                                @Override
                                public int compare(Section s1, Section s2) {
                                    // Every section in the fragment must be an EventSection, or
                                    // this cast throws.
                                    EventSection es1 = (EventSection) s1;
                                    EventSection es2 = (EventSection) s2;
                                    return es1.getSectionDate().compareTo(es2.getSectionDate());
                                }
                            });
                            agendaFragment.reorderEventSections(eventSections);

                            agendaFragment.notifyEventDataSetChanged();
                        }
                        agendaFragment.setFinishLoadingProgress(myEventCount);
                        myIsFirstCalendarLoad = false;
                    }
                }

                @Override
                public void onEventsCategoriseFailure(String message) {
                    Log.w("Calendar Event", "Failed to categorise group events by month");
                    AgendaFragment agendaFragment = getAgendaFragment();
                    if (agendaFragment != null) {
                        agendaFragment.setFinishLoadingProgress(myEventCount);
                        myIsFirstCalendarLoad = false;
                    }
                }
            });
        } else {
            // An empty cache leaves the loading progress running, since the queued server job may
            // still deliver events. An empty server result ends it.
            if (getAgendaFragment() != null) {
                if(!fromCache) {
                    getAgendaFragment().setFinishLoadingProgress(myEventCount);
                }
                myIsFirstCalendarLoad = false;
            }
        }
    }

    void addGroupEventsDataJob() {
        if (getAgendaFragment() != null) {
            LoopingGroup group = getAgendaFragment().getGroup();
            if(group != null) {
                // The controller is the job's listener, so failures and timeouts come back to
                // onJobFailure.
                App.getInstance().getJobClientManager().addJob(new GroupEventsDataJob(group, this));
            }
        }
    }

    private List<Event> getSavedEvents() {
        if (getAgendaFragment() != null) {
            LoopingGroup group = getAgendaFragment().getGroup();
            if(group != null) {
                // Without a fragment or group the result is an empty list, which
                // categoriseEventData handles as no events.
                return DatabaseUtil.getCurrentGroupEvents(group.getGroupId());
            }
        }
        return new ArrayList<>();
    }

    private GroupAgendaFragment getAgendaFragment() {
        return (GroupAgendaFragment) myEventListFragment.get();
    }
}
