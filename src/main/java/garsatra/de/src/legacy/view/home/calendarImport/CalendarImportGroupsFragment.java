/*
 * Lets the user pick the group that the chosen Google calendars are imported into. The view first
 * shows the calendar names and a local group list headed by a no-group entry, then a GroupDataJob
 * result replaces that list, sorted and with school-timetable and public groups removed. The
 * import button checks the network and whether an import is already running, then asks for
 * confirmation in a dialog. On confirm it starts the EventImportMgr task with the selected group
 * and the calendar ids, and the task reports through the import callback given to newInstance.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.groups.GroupDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.groups.EventGroupsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CalendarImportGroupsFragment extends Fragment implements OnJobCompletionListener {

    /**
     * Set only by newInstance, together with the callback, and not kept in fragment arguments.
     */
    private List<CalendarListEntry> myCalendarsToImport;

    /**
     * Becomes true once the group job answers in any way, even if the fragment was no longer
     * added. onCreateView uses it to decide on the loader.
     */
    private boolean myHasGroupsLoaded = false;

    private LinearLayout myGroupListContainer;
    private LinearLayout myImportButtonContainer;
    private Button myImportCalendarBtn;

    private EventGroupsAdapter myEventGroupsAdapter;
    private ProgressBar myGroupsProgressLoader;
    private RecyclerView myGroupsRecyclerView;

    private OnGoogleCalendarImportCallback myGoogleCalendarImportCallback;


    public static CalendarImportGroupsFragment newInstance(List<CalendarListEntry> calendarsToImport, OnGoogleCalendarImportCallback importCallback) {
        CalendarImportGroupsFragment importGroupsFragment = new CalendarImportGroupsFragment();
        importGroupsFragment.myCalendarsToImport = calendarsToImport;
        importGroupsFragment.myGoogleCalendarImportCallback = importCallback;

        return importGroupsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentLayout = inflater.inflate(R.layout.fragment_calendar_import_groups, container, false);

        TextView calendarNameTextView = (TextView) fragmentLayout.findViewById(R.id.frag_cal_import_name_tv);
        // Names are joined with ", ", e.g. three calendars A, B, C give "A, B, C".
        calendarNameTextView.setText(getSelectedCalendarNames(myCalendarsToImport));

        myImportCalendarBtn = (Button) fragmentLayout.findViewById(R.id.frag_cal_import_groups_btn);
        myImportCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked first, so offline the import is never offered. A null
                // calendar list makes the click do nothing.
                if (!NetworkConnectionManager.hasNetworkConnection(getContext())) {
                    Toast.makeText(getContext(), getString(R.string.text_no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                else if (myCalendarsToImport != null) {
                    // Ids are collected before the dialog opens and captured by the confirm
                    // handler.
                    final List<String> selectedCalendarIds = new ArrayList<>();

                    for (CalendarListEntry calendar : myCalendarsToImport)
                        selectedCalendarIds.add(calendar.getId());

                    // Only one import may run at a time; otherwise the user just gets a toast.
                    if (EventImportMgr.getInstance().isImportTaskRunning()) {
                        Toast.makeText(getContext(), R.string.toast_import_in_progress, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        final CalendarImportAlertFragment alertFragment = CalendarImportAlertFragment.newInstance();
                        alertFragment.setOnCalendarImportOpCallback(new OnCalendarImportOpCallback() {
                            @Override
                            public void onGoogleCalendarImportEdit() {
                                // Edit only closes the dialog, leaving the user here to change the
                                // group.
                                alertFragment.dismiss();
                            }

                            @Override
                            public void onGoogleCalendarImportConfirm() {
                                alertFragment.dismiss();
                                // The group is read from the adapter at confirm time, not when the
                                // button was pressed.
                                EventImportMgr.getInstance().executeImportCalendarTask(EventImportMgr.getInstance().getImportGoogleCalendarEventsTask(
                                        getActivity(), myEventGroupsAdapter.getSelectedGroup(), myGoogleCalendarImportCallback), selectedCalendarIds);
                            }
                        });

                        alertFragment.show(fragmentManager, "CalendarImportAlertFragment");
                    }
                }
            }
        });

        myGroupListContainer = (LinearLayout) fragmentLayout.findViewById(R.id.frag_cal_import_groups_content);
        myGroupsProgressLoader = (ProgressBar) fragmentLayout.findViewById(R.id.frag_cal_import_groups_progress);
        myGroupsRecyclerView = (RecyclerView) fragmentLayout.findViewById(R.id.frag_cal_import_groups_rv);
        myImportButtonContainer = (LinearLayout) fragmentLayout.findViewById(R.id.frag_cal_import_groups_btn_cont);

        // The no-group entry is always first. This local list is neither filtered nor sorted,
        // unlike the job result that replaces it.
        List<LoopingGroup> loopingGroups = new ArrayList<>();
        loopingGroups.add(GroupUtil.getNoGroup());
        loopingGroups.addAll(DatabaseUtil.getAllGroups(0));
        // The count includes the no-group entry.
        adjustGroupListWeight(loopingGroups.size());
        myEventGroupsAdapter = new EventGroupsAdapter(loopingGroups);
        myGroupsRecyclerView.setAdapter(myEventGroupsAdapter);

        // The loader is switched only when online. Offline its visibility stays as the layout sets
        // it. Online it shows while groups are unloaded or the adapter is empty.
        if (NetworkConnectionManager.hasNetworkConnection(App.getInstance()))
            toggleGroupsProgressLoader(!myHasGroupsLoaded || myEventGroupsAdapter.getItemCount() < 1);

        // The job is queued on every view creation, with this fragment as its listener.
        App.getInstance().getJobClientManager().addJob(new GroupDataJob(this, true));

        return fragmentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), this.getClass().getSimpleName());
    }

    @Override
    public void onJobCompleted(int jobId, String jobTaskMessage, List jobTaskData) {
        if (isAdded()) {

            if (jobTaskData != null) {
                // The job data is cast without checks; getSortedGroups also puts the no-group
                // entry at the head.
                final List<LoopingGroup> loopingGroups = getSortedGroups((List<LoopingGroup>) jobTaskData);
                final List<LoopingGroup> reducedGroups = new ArrayList<>();

                // group types 1 and 2 are left out of the import target list
                for (LoopingGroup group : loopingGroups) {
                    if (group.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE || group.getType() == LoopingGroup.GROUP_TYPE_PUBLIC)
                        reducedGroups.add(group);
                }

                // Removal happens after the loop, because removing inside the for-each would
                // modify the list being iterated.
                loopingGroups.removeAll(reducedGroups);
                // The layout weight is recomputed for the filtered count, no-group entry included.
                adjustGroupListWeight(loopingGroups.size());
                myEventGroupsAdapter.replaceGroups(loopingGroups);

                toggleGroupsProgressLoader(false);
            }
        }

        myHasGroupsLoaded = true;
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTaskMessage, String optionalMsg) {
        // A timeout is handled exactly like a failure: toast, loader hidden, and the loaded flag
        // set.
        onJobFailure(jobId, jobTaskMessage, optionalMsg);
    }

    @Override
    public void onJobFailure(int jobId, String jobTaskMessage, String optionalMsg) {
        if (isAdded()) {
            // The toast is skipped without a context, but the loader is still hidden.
            if (getContext() != null)
                Toast.makeText(getContext(), getString(R.string.toast_failed_to_load_groups), Toast.LENGTH_SHORT).show();

            toggleGroupsProgressLoader(false);
        }

        myHasGroupsLoaded = true;
    }

    private void toggleGroupsProgressLoader(boolean isVisible) {
        myGroupsProgressLoader.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * A comma follows every entry but the last. A null list or null entry throws inside the loop,
     * which is caught and logged, and whatever was built so far is returned, empty for a null
     * list.
     */
    private String getSelectedCalendarNames(List<CalendarListEntry> calendarsToImport) {
        final StringBuilder calendarNames = new StringBuilder();

        try {
            int count = 0;
            for (CalendarListEntry calendar : calendarsToImport) {
                if (count < calendarsToImport.size() - 1)
                    calendarNames.append(calendar.getSummary()).append(", ");
                else
                    calendarNames.append(calendar.getSummary());

                count++;
            }
        }
        catch (NullPointerException e) {
            Log.e("CalendarImportGroupsFra", String.valueOf(e));
        }

        return calendarNames.toString();
    }

    private List<LoopingGroup> getSortedGroups(List<LoopingGroup> groups) {
        // The copy keeps the caller's list in its own order.
        final List<LoopingGroup> sortedGroups = new ArrayList<>(groups);
        Collections.sort(sortedGroups, LoopingGroup.GroupDataComparator);
        // Reversing after sorting yields the comparator's order backwards. The no-group entry is
        // added afterwards, so it stays first and is never sorted.
        Collections.reverse(sortedGroups);

        final List<LoopingGroup> loopingGroups = new ArrayList<>();
        loopingGroups.add(GroupUtil.getNoGroup());
        loopingGroups.addAll(sortedGroups);

        return loopingGroups;
    }

    private void adjustGroupListWeight(int groupCount) {
        final int defaultWeightSum = 4;
        final float recyclerWeight = 0.75f;
        final float btnContainerWeight = 0.25f;

        // Weights change only above four groups, e.g. five entries including no-group give the
        // list 0.75 and the button 0.25. A later smaller count does not restore the layout
        // weights.
        if (groupCount > defaultWeightSum) {
            LinearLayout.LayoutParams groupListParams = (LinearLayout.LayoutParams) myGroupListContainer.getLayoutParams();
            groupListParams.weight = recyclerWeight;
            myGroupListContainer.setLayoutParams(groupListParams);

            LinearLayout.LayoutParams btnContainerParams = (LinearLayout.LayoutParams) myImportButtonContainer.getLayoutParams();
            btnContainerParams.weight = btnContainerWeight;
            myImportButtonContainer.setLayoutParams(btnContainerParams);
        }
    }
}
