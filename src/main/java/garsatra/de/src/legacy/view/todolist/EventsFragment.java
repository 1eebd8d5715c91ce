/*
 * Shows the selected event as a one-line description. On tap it opens a dialog with a searchable
 * list of events to choose from, with a "no event" row first. Events for the next six months come
 * from two sources that start together: a background database query and an EventsIntervalDataJob.
 * If the job completes first, the database result is dropped; otherwise the job's result replaces
 * it when it arrives. Each choice is stored in mySelectedEvent, shown in the description and
 * passed to the host activity. The fragment instance is retained across configuration changes, so
 * its fields outlive the views that onCreateView rebuilds.
 */
package garsatra.de.src.legacy.view.todolist;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.events.EventsIntervalDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventsFragment extends Fragment implements OnJobCompletionListener, OnListItemSelectedListener {

    /**
     * Null means "no event". The value survives view rebuilds because the instance is retained.
     */
    private Event mySelectedEvent;
    private OnEventSelectListener myOnEventSelectListener;
    private LinearLayout myMainContainer;
    /**
     * Built on the first tap and reused after that. onDestroyView sets it back to null, so the
     * next view builds a dialog around its own list view.
     */
    private AlertDialog myEventsAlertDialog;
    private TextView myEventDescTv;
    /**
     * The full list behind the search filter: "no event" first, the selected event second if there
     * is one, then the loaded events. The adapter holds a separate copy.
     */
    private List<Event> myEvents;

    private View myCustomAlertView;
    private ProgressBar myEventsRecyclerProgressBar;
    private RecyclerView myEventsRecyclerView;

    private boolean myIsEnabled = true;
    /**
     * Set once the job completes or fails. While it is false, opening the dialog with a network
     * connection shows the progress bar.
     */
    private boolean myHasEventsLoaded = false;
    /**
     * True only after the job has completed. It tells the database task that its result arrived
     * too late to use.
     */
    private boolean myEventsSynced = false;

    private EventsAdapter myEventsAdapter;

    public EventsFragment() {

        // Required empty public constructor
        setRetainInstance(true);
    }

    public static EventsFragment newInstance() {

        return newInstance(null);

    }

    public static EventsFragment newInstance(Event event) {

        EventsFragment fragment = new EventsFragment();
        // Set straight on the field because no arguments bundle is used. setRetainInstance keeps
        // it across configuration changes.
        fragment.mySelectedEvent = event;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_events, container,false);

        // Inflated with no parent because it becomes the dialog's content. The list, progress bar
        // and search field all live here, not in the fragment's layout.
        myCustomAlertView = inflater.inflate(R.layout.content_recycler_view_progress, null);

        myEventsRecyclerProgressBar = (ProgressBar) myCustomAlertView.findViewById(R.id.content_recycler_view_prog_bar);
        myEventsRecyclerView = (RecyclerView) myCustomAlertView.findViewById(R.id.content_recycler_view_rv);

        // Search layout
        LinearLayout searchLayoutCont = (LinearLayout) myCustomAlertView.findViewById(R.id.content_search_cont);
        // Enable search bar
        searchLayoutCont.setVisibility(View.VISIBLE);

        EditText searchEt = (EditText) myCustomAlertView.findViewById(R.id.content_search_et);
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each change filters the full myEvents list rather than the previous result, so
                // deleting characters widens the results again. Blank or whitespace-only text
                // restores the full list.
                String searchText = s.toString().trim();

                if (searchText.length() > 0) {

                    List<Event> searchResultList = filterEvents(searchText);
                    myEventsAdapter.replaceEvents(searchResultList);
                }
                else {
                    myEventsAdapter.replaceEvents(new ArrayList<>(myEvents));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        myEvents = new ArrayList<>();
        // Before any data arrives, the list holds only the "no event" row and the event passed to
        // newInstance. This lets the current choice be ticked right away.
        myEvents.add(EventUtil.getNoEvent());

        if (mySelectedEvent != null) {
            myEvents.add(mySelectedEvent);
        }

        // Initialise events list adapter
        myEventsAdapter = new EventsAdapter(getContext(), myEvents, this);

        myEventsRecyclerView.setAdapter(myEventsAdapter);

        myEventDescTv = (TextView) view.findViewById(R.id.frag_events_desc_tv);
        myEventDescTv.setEnabled(myIsEnabled);

        // This call must come after myEventDescTv is looked up, because setSelectedEventDesc
        // writes to it.
        setSelectedEventDesc();

        myMainContainer = (LinearLayout) view.findViewById(R.id.frag_events_cont);
        myMainContainer.setEnabled(myIsEnabled);
        myMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clear search text
                searchEt.setText("");

                // The dialog is built once per view and reused. Later taps only resync the tick
                // and show it.
                if (myEventsAlertDialog == null) {

                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());

                    alertBuilder.setTitle(R.string.text_select_event);
                    alertBuilder.setView(myCustomAlertView);

                    // The progress bar is shown only with a network connection and only until the
                    // job completes or fails. Otherwise the list is shown as loaded so far.
                    if (NetworkConnectionManager.hasNetworkConnection(App.getInstance())) {
                        toggleEventProgressLoader(!myHasEventsLoaded || myEventsAdapter.getItemCount() < 1);
                    }

                    // Syncs the tick with the fragment's selection, because tapping row 0 changes
                    // only the fragment's field.
                    myEventsAdapter.setSelectedEvent(mySelectedEvent);

                    myEventsAlertDialog = alertBuilder.show();
                }
                else {
                    myEventsAdapter.setSelectedEvent(mySelectedEvent);
                    myEventsAlertDialog.show();
                }
            }
        });

        // Get events data
        requestEventData();

        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog holds myCustomAlertView from this view. It is dismissed so its window doesn't
        // outlive the view, and nulled so the next onCreateView builds a fresh one.
        if (myEventsAlertDialog != null) {
            myEventsAlertDialog.dismiss();
            myEventsAlertDialog = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        // The host activity must implement OnEventSelectListener. Any other host fails here at
        // attach time with a RuntimeException.
        if(context instanceof OnEventSelectListener){
            myOnEventSelectListener = (OnEventSelectListener) context;
        }
        else{

            throw new RuntimeException(context.toString() +
                    " must implement OnEventSelectListener");
        }
    }

    @Override
    public void onDetach(){
        super.onDetach();
        // Cleared on detach. onListItemSelect checks for null before calling it, so no callback is
        // sent after detach.
        myOnEventSelectListener = null;
    }

    @Override
    public void onListItemSelect(Object item) {

        // The picker closes first, then the choice is recorded. A null item comes from the "no
        // event" row and clears the selection.
        if (myEventsAlertDialog != null) {
            myEventsAlertDialog.dismiss();
        }

        if (item == null) {
            mySelectedEvent = null;
        }
        else {
            // Any non-null item must be an Event, or this cast throws ClassCastException.
            mySelectedEvent = (Event) item;
        }

        setSelectedEventDesc();

        if (myOnEventSelectListener != null) {
            // The host is told even when the selection was cleared; it then receives null.
            myOnEventSelectListener.onEventSelected(mySelectedEvent);
        }
    }

    private void toggleEventProgressLoader(boolean showProgressLoader) {

        if (showProgressLoader) {
            myEventsRecyclerProgressBar.setVisibility(View.VISIBLE);
        }
        else {
            myEventsRecyclerProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Get event data for EventsIntervalDataJob and local data source
     */
    private void requestEventData() {

        // Get date parameters for events data request
        Date fromDate = CalendarUtil.getNow();
        // The window runs from now to six months later, computed in the device's default time
        // zone. Joda's plusMonths clamps the day when the target month is shorter.
        Date toDate = new DateTime(fromDate, DateTimeZone.forTimeZone(TimeZone.getDefault())).plusMonths(6).toDate();

        AsyncTask<Void, Void, List<Event>> eventDbTask = new AsyncTask<Void, Void, List<Event>>() {
            @Override
            protected List<Event> doInBackground(Void... voids) {

                List<Event> results = null;

                // The six-argument overload is used only when both connection checks pass. Its
                // last argument, 50, is the cap on the number of results.
                if (NetworkConnectionManager.hasNetworkConnection() && NetworkConnectionManager.hasStrongNetworkConnection()) {
                    // Limit results to only a certain number
                    results = DatabaseUtil.getEvents(fromDate, toDate, 0, false, false, 50);
                }
                else {
                    results = DatabaseUtil.getEvents(fromDate, toDate, 0, false);
                }

                return results;
            }

            @Override
            protected void onPostExecute(List<Event> results) {
                // Local results never hide the progress bar. Only the job's completion or failure
                // hides it, or the branch below when the job has already finished.
                super.onPostExecute(results);

                // Don't override results already synced by the job
                if (!myEventsSynced) {
                    // Get data from local data source and update UI
                    updateEventListData(results);
                }
                else {
                    // Toggle progress loader
                    toggleEventProgressLoader(false);
                }
            }
        };

        eventDbTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);

        // The job is queued without waiting for the database task. The two results can arrive in
        // either order, and myEventsSynced decides which one is kept.
        App.getInstance().getJobClientManager().addJob(new EventsIntervalDataJob(fromDate, toDate, this, Priority.HIGH));
    }

    /**
     * Add local data results to event list adapter and update UI
     * @param results Results returned from datasource
     */
    private void updateEventListData(List results) {

        List<Event> events = new ArrayList<>();
        events.add(EventUtil.getNoEvent());

        if (mySelectedEvent != null) {
            events.add(mySelectedEvent);
        }

        for (int i = 0; i < results.size(); i++) {

            Event e = (Event) results.get(i);

            // Filter out event types that aren't required, and the selected event already added above
            // (matched by id, as the adapter ticks it)
            if (e.getType() != Event.EVENT_TYPE_TIMETABLE_CLASS && StringUtil.isStringNullOrEmpty(e.getToDoListId()) &&
                    (e.getGroup() == null || (e.getGroup() != null && e.getGroup().getType() != LoopingGroup.GROUP_TYPE_PUBLIC)) &&
                    (mySelectedEvent == null || !StringUtil.getStringNotNull(mySelectedEvent.getEventId()).equals(StringUtil.getStringNotNull(e.getEventId())))) {

                // An event is kept only if it is not a timetable class, has no to-do list id, is
                // not in a public group and is not the selected event, which is already second in
                // the list.
                events.add(e);
            }
        }

        // A separate copy keeps the search source independent of the list handed to the adapter.
        myEvents = new ArrayList<>(events);

        // Apply events to list UI
        myEventsAdapter.replaceEvents(events);
    }

    @Override
    public void onJobCompleted(int jobId, String jobName, List result) {

        // Need to check whether fragment is currently attached to its activity
        if (isAdded()) {

            // Update events (GET_EVENTS_INT_JOB)
            if (jobName.equals("GET_EVENTS_INT_JOB")) {

                // Only the job named "GET_EVENTS_INT_JOB" with a non-null result replaces the
                // list. Otherwise the list loaded so far stays.
                if (result != null) {
                    updateEventListData(result);
                }
            }

            // Toggle progress loader
            toggleEventProgressLoader(false);
        }

        // These flags are set even when the fragment is detached. A database result that arrives
        // later is still dropped, and the next dialog opening shows no progress bar.
        myHasEventsLoaded = true;
        myEventsSynced = true;
    }

    @Override
    public void onJobFailure(int jobId, String jobName, String failureMessage) {

        // Need to check whether fragment is currently attached to its activity
        if (isAdded()) {

            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.text_failed_load_events, Toast.LENGTH_SHORT).show();
            }

            // Toggle progress loader
            toggleEventProgressLoader(false);
        }

        // A failed job marks loading as done but leaves myEventsSynced false. A database result
        // that arrives afterwards still fills the list.
        myHasEventsLoaded = true;
        myEventsSynced = false;
    }

    @Override
    public void onJobTimedOut(int jobId, String jobName, String msg) {
        // A timeout is handled exactly like a failure, with the same toast and flags.
        onJobFailure(jobId, jobName, msg);
    }

    /**
     * Before the view exists only the flag is stored. onCreateView applies it to the description
     * text and the container.
     */
    public void setEnabled(boolean isEnabled) {

        myIsEnabled = isEnabled;

        if (myMainContainer != null) {
            myMainContainer.setEnabled(isEnabled);
        }
    }

    public Event getSelectedEvent() {
        return mySelectedEvent;
    }

    public void refreshEventSelection(Event selectedEvent) {

        // Updates only the field and the description. The adapter picks up the selection the next
        // time the dialog opens. This needs the view from onCreateView, because
        // setSelectedEventDesc writes to myEventDescTv.
        mySelectedEvent = selectedEvent;
        setSelectedEventDesc();
    }

    private void setSelectedEventDesc() {

        if (mySelectedEvent == null) {
            // Uses the same "no event" string that the adapter compares titles against for row 0.
            myEventDescTv.setText(R.string.text_no_event);
        }
        else {

            if (mySelectedEvent.getGroup() != null) {
                // SECTION 1 : Title of event
                SpannableStringBuilder ssb = new SpannableStringBuilder();

                // The colour span starts after "title - ", so only the group name is lightened.
                // For "Lab" the prefix has 6 characters and the span runs from 6 to the end.
                String textEventTitle = mySelectedEvent.getTitle() + " - ";

                // Apply event title
                ssb.append(textEventTitle);

                // SECTION 2 : Group of event
                ssb.append(mySelectedEvent.getGroup().getName());

                // Make group of event colors light
                ForegroundColorSpan fcsLight = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.weekly_view_light_text));

                // Select the group title section by characters
                ssb.setSpan(fcsLight, textEventTitle.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                myEventDescTv.setText(ssb);
            }
            else {

                myEventDescTv.setText(mySelectedEvent.getTitle());
            }
        }
    }

    /**
     * Filter out event list
     * @param searchText Text that will be used to perform filter operation
     */
    private List<Event> filterEvents(String searchText) {
        // The first element of myEvents always passes, because the result list is still empty at
        // that point. For example, searching "lab" over [no event, Lab 1, Maths] gives [no event,
        // Lab 1].
        List<Event> filteredEvents = new ArrayList<>();

        for (Event e : myEvents) {

            // This is a case-insensitive substring match on the title. The "no event" row, first
            // in myEvents, is always kept first.
            if (filteredEvents.isEmpty() || e.getTitle().toLowerCase().contains(searchText.toLowerCase())) {
                filteredEvents.add(e);
            }
        }

        return filteredEvents;
    }
}
