package garsatra.de.src.home.todo.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.ui.DismissableAdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.support.DaggerFragment;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.todolists.TodoListsDataJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;
import garsatra.de.src.legacy.view.todolist.CreateToDoListActivity;
import garsatra.de.src.legacy.view.todolist.EditToDoListActivity;
import garsatra.de.src.legacy.view.todolist.OnToDoListsSyncCallback;
import garsatra.de.src.legacy.view.todolist.ToDoListRecyclerViewAdapter;
import garsatra.de.src.legacy.view.todolist.ToDoListSection;
import garsatra.de.src.legacy.view.todolist.ToDoListsSyncMgr;

import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.parceler.Parcels;

/**
 * Acts as the listener for its own data job, the adapter's row callbacks and the sync manager, so
 * every result lands back in this one instance.
 */
public class ToDoFragment extends DaggerFragment implements OnJobCompletionListener,
        OnRequestStartActivityCallback, OnEventSelectListener, OnToDoListsSyncCallback,
        ToDoListSection.OnTaskListUpdateListener {

    /**
     * Rebuilt from myToDoListItems through replaceLists after each change to that list.
     */
    private ToDoListRecyclerViewAdapter myToDoListRecyclerViewAdapter;

    private RecyclerView myToDoListRV;
    /**
     * Working copy of the lists. It is loaded from the database, replaced wholesale by job data or
     * by a database reread after sync, and written back with updateToDoLists after local edits.
     */
    private List<ToDoList> myToDoListItems;
    private ProgressBar myProgressBar;
    private FloatingActionButton myAddToDoListButton;
    private DismissableAdView adView;
    private LiveData<Boolean> isPremium;

    /**
     * Both toggle helpers set the content container's visibility, so whichever helper runs last
     * decides it.
     */
    private LinearLayout myEmptyToDoListCont;
    private LinearLayout myToDoListContentCont;

    // Synchronisation related properties
    private TextView mySyncStatusTv;
    /**
     * Set only when the user taps the sync action. Until then it is null and the icon animation
     * helpers do nothing.
     */
    private MenuItem mySyncMenuItem;
    /**
     * Set before each child activity is launched, because launching it pauses and stops this
     * fragment. It is cleared again in onActivityResult.
     */
    private boolean myIsEditAction = false; // flag to indicate ignore sync on stop/pause lifecycle events
    /**
     * Set when the initial fetch is deferred in onCreateView. It is cleared only when
     * onTodoListSyncSuccess finally starts the fetch.
     */
    private boolean myShouldFetchNewListData = false;  // flag to indicate if there is a need to fetch new todo lists data from a job/api call

    /**
     * Must be filled by injection before onCreateView, because initLiveData reads it there.
     */
    @Inject
    PurchaseManager purchaseManager;

    public static ToDoFragment newInstance() {
        return new ToDoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is never called and the sync action does not appear.
        setHasOptionsMenu(true);

        View view = inflater.inflate(R.layout.fragment_todo_list, container, false);

        // Use a linear layout manager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        // Get a handle to the RecyclerView and its container.
        myToDoListItems = DatabaseUtil.getActiveToDoLists();
        myProgressBar = view.findViewById(R.id.todo_list_progress_bar);
        myEmptyToDoListCont = view.findViewById(R.id.todo_list_empty_cont);
        myToDoListContentCont = view.findViewById(R.id.todo_list_content_cont);

        mySyncStatusTv = view.findViewById(R.id.todo_list_sync_status_tv);
        myToDoListRV = view.findViewById(R.id.todo_list_rv);
        myToDoListRV.setLayoutManager(mLayoutManager);
        myToDoListRecyclerViewAdapter = new ToDoListRecyclerViewAdapter(getContext(), myToDoListItems, this, this);
        myToDoListRV.setAdapter(myToDoListRecyclerViewAdapter);

        myAddToDoListButton = view.findViewById(R.id.todo_list_add_btn);
        myAddToDoListButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching so the pause and stop that follow skip syncing.
                myIsEditAction = true;
                // Start the to-do list creation activity
                Intent intent = new Intent(getActivity(), CreateToDoListActivity.class);
                startActivityForResult(intent, Constants.REQUEST_CODE_CREATE_TODO_LIST);
            }
        });

        // With no stored lists and a network, the spinner stays up until the job answers. When
        // offline, the spinner is hidden and the empty view is shown only if nothing is stored.
        // With stored lists and a network, the layout's default visibility is kept.
        if (myToDoListItems.size() <= 0 && NetworkConnectionManager.hasNetworkConnection()) {
            toggleProgressLoader(true);
        } else if (!NetworkConnectionManager.hasNetworkConnection()) {
            toggleProgressLoader(false);
            toggleEmptyToDoListState(myToDoListItems.size() <= 0);
        }

        // A fetch now would race a running sync or fail offline. So the fragment registers for
        // sync callbacks and lets onTodoListSyncSuccess fetch later.
        if (ToDoListsSyncMgr.getInstance().isSyncInProgress() || !NetworkConnectionManager.hasNetworkConnection()) {
            myShouldFetchNewListData = true;
            ToDoListsSyncMgr.getInstance().updateSyncCallback(this);
        } else {
            requestToDoListData();
        }


        adView = view.findViewById(R.id.adView_todo);
        // Kotlin's Function0 must return Unit, hence Unit.INSTANCE.
        adView.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(getActivity());
                return Unit.INSTANCE;
            }
        });


        // Runs after adView is assigned, because the premium observer uses it.
        initLiveData();

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        // The activity is null while detached, so the analytics call is skipped then.
        if (getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), ToDoFragment.this.getClass().getSimpleName());
        }
        TrackingUtil.trackGAScreen("Screen_Todolist");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared for every result, including cancelled ones, so that later pauses and stops sync
        // again.
        myIsEditAction = false;

        if (requestCode == Constants.REQUEST_CODE_CREATE_TODO_LIST && resultCode == Activity.RESULT_OK) {

            ToDoList toDoList = Parcels.unwrap(data.getParcelableExtra("toDoList"));
            myToDoListItems.add(0, toDoList);
            myToDoListRecyclerViewAdapter.replaceLists(myToDoListItems);
            toggleEmptyToDoListState(myToDoListItems.size() <= 0);
            DatabaseUtil.updateToDoLists(myToDoListItems);

        } else if (requestCode == Constants.REQUEST_CODE_UPDATE_TODO_LIST && resultCode == Activity.RESULT_OK) {
            ToDoList toDoList = Parcels.unwrap(data.getParcelableExtra("toDoList"));

            // Following the update to show/reflect the change just made in the Ui
            int listIndex = -1;
            // Linear search by list id. If no match is found, listIndex stays -1.
            for (int i = 0; i < myToDoListItems.size(); i++) {
                ToDoList myToDoList = myToDoListItems.get(i);
                if (myToDoList.getListId().equals(toDoList.getListId())) {
                    listIndex = i;
                    break;
                }
            }

            if (toDoList.getStatus() == ToDoList.TODO_LIST_STATUS_DELETED) {
                if (listIndex > 0) {
                    myToDoListItems.remove(listIndex);
                } else {
                    // Remove the sync pending to_do_list
                    myToDoListItems.remove(toDoList);
                }
            } else if (listIndex >= 0) {
                myToDoListItems.remove(listIndex);
                myToDoListItems.add(listIndex, toDoList);
            } else {
                // Append the sync pending to_do_list
                myToDoListItems.add(toDoList);
            }

            // After each branch: refresh the adapter, update the empty state, then persist.
            myToDoListRecyclerViewAdapter.replaceLists(myToDoListItems);
            toggleEmptyToDoListState(myToDoListItems.size() <= 0);
            DatabaseUtil.updateToDoLists(myToDoListItems);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pause and stop both run a non-forced sync unless a child activity is open.
        if (!myIsEditAction) {
            syncToDoListData(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!myIsEditAction) {
            syncToDoListData(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the spinning action view so it does not outlive the fragment.
        if (mySyncMenuItem != null) {
            stopSyncIconAnimation(mySyncMenuItem);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_todo_lists_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_sync) {
            mySyncMenuItem = item;
            // Sync any un-synced to-do list item(s)
            List<ToDoList> unsyncedListItems = DatabaseUtil.getUnsyncedTodoLists(myToDoListItems);
            // Unsynced lists are pushed first; the spinner is started by onTodoListSyncStart if
            // the manager asks for animation. With nothing to push and a network, it spins and
            // fetches. When offline, only a toast appears.
            if (unsyncedListItems.size() > 0) {
                syncToDoListData(true);
            } else if (NetworkConnectionManager.hasNetworkConnection()) {
                startSyncIconAnimation(item);
                requestToDoListData();
            } else if (getContext() != null) {
                Toast.makeText(getContext(), R.string.text_sync_internet_rqd, Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTaskListUpdate(ToDoList toDoList) {
        // A task changed inside a list only needs the rows redrawn; nothing is saved here.
        myToDoListRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onJobCompleted(int id, String name, List data) {
        // Jobs can finish after the fragment is detached, and getString throws when it is not
        // attached, so the whole update is guarded.
        if (isAdded()) {
            toggleProgressLoader(false);
            stopSyncIconAnimation(mySyncMenuItem);
            if (data != null) {
                // Replaces the list with the job's raw List. A null result shows the empty state
                // but keeps the old items.
                myToDoListItems = data;
                myToDoListRecyclerViewAdapter.replaceLists(myToDoListItems);
                toggleEmptyToDoListState(myToDoListItems.size() <= 0);
            } else {
                toggleEmptyToDoListState(true);
            }
            // The timestamp uses the pattern "dd.MM.yyyy HH:mm".
            mySyncStatusTv.setText(getString(R.string.text_last_synchronised,
                    DateFormatUtil.getDateString(CalendarUtil.getNow(), "dd.MM.yyyy HH:mm")));
        }
    }

    @Override
    public void onJobFailure(int jobId, String jobName, String errorMessage) {
        if (isAdded()) {
            toggleProgressLoader(false);
            // Keeps the current items and shows the empty view only if there are none.
            toggleEmptyToDoListState(myToDoListItems.size() <= 0);
            stopSyncIconAnimation(mySyncMenuItem);
            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.text_failed_get_todo_list_data, Toast.LENGTH_SHORT).show();
            }
        }

        // Logged even when the fragment is detached.
        Log.e("ToDoLists", "Failed to retrieve the user's To-do list data - " + errorMessage);
    }

    @Override
    public void onJobTimedOut(int jobId, String jobName, String errorMessage) {
        Log.e("ToDoLists", "Failed to retrieve the user's To-do list data, the request timed out.");
        // A timeout is treated exactly like a failure after its own log line.
        onJobFailure(jobId, jobName, errorMessage);
    }

    @Override
    public void onRequestStartActivityCallback(int action, Object data) {
        // Only action value 3 opens the edit screen; any other value is ignored.
        if (action == 3) {
            startEditToDoListActivity((ToDoList) data);
        }
    }

    @Override
    public void onEventSelected(Event event) {
        // A null event is only logged. The detail activity still starts, with a wrapped null and
        // no "eventId" extra.
        if (event == null) {
            Log.e("Calendar Event", "Event is null when creating event detail activity intent - (attached) event selected in my to do list");
        }

        myIsEditAction = true;

        // Start the event-detail activity
        Intent intent = new Intent(getActivity(), EventDetailActivity.class);
        intent.putExtra("event", Parcels.wrap(event));
        if (event != null) {
            intent.putExtra("eventId", event.getEventId());
        }
        // onActivityResult has no branch for this request code. Returning only clears
        // myIsEditAction.
        this.startActivityForResult(intent, Constants.REQUEST_CODE_UPDATE_EVENT);
    }

    @Override
    public void onEventMessagesSelected(Event event) {
    }

    @Override
    public void onTodoListSyncStart(boolean animate) {
        // The spinner starts only when the sync manager asks for animation.
        if (animate) {
            startSyncIconAnimation(mySyncMenuItem);
        }
    }

    @Override
    public void onTodoListSyncReject(String message) {
        stopSyncIconAnimation(mySyncMenuItem);
    }

    @Override
    public void onTodoListSyncSuccess(boolean shouldForceSync) {
        if (isAdded()) {
            mySyncStatusTv.setText(getString(R.string.text_last_synchronised,
                    DateFormatUtil.getDateString(CalendarUtil.getNow(),
                            "dd.MM.yyyy HH:mm")));

            // When offline, no fetch follows to stop the spinner, so it is stopped here.
            if (!NetworkConnectionManager.hasNetworkConnection()) {
                stopSyncIconAnimation(mySyncMenuItem);
            }

            // Reread from the database because the sync may have changed stored lists.
            myToDoListItems = DatabaseUtil.getActiveToDoLists();

            // A forced or deferred fetch loops through syncing until no unsynced lists remain,
            // then fetches once when online. The fetch's job callback stops the spinner. When
            // offline, the flag stays set for the next success.
            if (shouldForceSync || myShouldFetchNewListData) {
                // Check if there are still unsynced list items
                List<ToDoList> unsyncedToDoListItems = DatabaseUtil.getUnsyncedTodoLists(myToDoListItems);
                if (unsyncedToDoListItems.size() > 0) {
                    syncToDoListData(true);
                } else if (NetworkConnectionManager.hasNetworkConnection()) {
                    myShouldFetchNewListData = false;
                    requestToDoListData();
                }
            }
        }
    }

    @Override
    public void onTodoListSyncCancel(String message) {
    }

    @Override
    public void onTodoListSyncFailure(String message) {
        if (isAdded()) {
            stopSyncIconAnimation(mySyncMenuItem);
            if (getContext() != null) {
                Toast.makeText(getContext(), R.string.text_fail_todo_list_sync, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Shared by the adapter callback. The result returns through REQUEST_CODE_UPDATE_TODO_LIST.
     */
    private void startEditToDoListActivity(ToDoList toDoList) {
        myIsEditAction = true;
        // Start the to-do list edit activity
        Intent intent = new Intent(getActivity(), EditToDoListActivity.class);
        intent.putExtra("toDoList", Parcels.wrap(toDoList));
        // Passes "editLocally" as true to the edit activity.
        intent.putExtra("editLocally", true);
        startActivityForResult(intent, Constants.REQUEST_CODE_UPDATE_TODO_LIST);
    }

    /**
     * Results arrive in onJobCompleted or onJobFailure, which hide the loader. The job is queued
     * even when offline, but the UI stops waiting for it at once.
     */
    private void requestToDoListData() {
        // Initiate the data retrieval request
        App.getInstance().getJobClientManager().addJob(new TodoListsDataJob(this));

        if (!NetworkConnectionManager.hasNetworkConnection()) {
            toggleProgressLoader(false);
            toggleEmptyToDoListState(myToDoListItems.size() <= 0);
        }
    }

    /**
     * shouldPerformSync is true for user-triggered or chained syncs and false for lifecycle syncs.
     * Unsynced lists are saved first: synchronously when forced, in the background otherwise. They
     * are then handed to the sync manager.
     */
    private void syncToDoListData(boolean shouldPerformSync) {
        // Check if there are still unsynced list items
        List<ToDoList> unsyncedToDoListItems = DatabaseUtil.getUnsyncedTodoLists(myToDoListItems);
        if (unsyncedToDoListItems.size() > 0) {
            if (shouldPerformSync) {
                DatabaseUtil.updateToDoLists(unsyncedToDoListItems);
            } else {
                DatabaseUtil.updateToDoListsInBackground(unsyncedToDoListItems);
            }
        }

        if (NetworkConnectionManager.hasNetworkConnection()) {
            ToDoListsSyncMgr.getInstance().requestSyncToDoListData(shouldPerformSync, unsyncedToDoListItems, this);
        } else {
            // Offline, a forced sync only shows a toast. Otherwise, including a forced sync with
            // no context, the request still goes to the manager.
            if (getContext() != null && shouldPerformSync) {
                Toast.makeText(getContext(), R.string.text_sync_internet_rqd, Toast.LENGTH_SHORT).show();
            } else {
                // Call this to retry sync when this lifecycle method is called
                ToDoListsSyncMgr.getInstance().requestSyncToDoListData(shouldPerformSync, unsyncedToDoListItems, this);
            }

        }
    }

    private void startSyncIconAnimation(MenuItem item) {
        if (item != null) {
            // Assumes an attached activity, since getActivity() is used without a check.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams")
            ImageView iv = (ImageView) inflater.inflate(R.layout.action_sync_rotation, null);
            Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotation);
            // Repeats forever until stopSyncIconAnimation clears it.
            rotation.setRepeatCount(Animation.INFINITE);
            iv.startAnimation(rotation);
            item.setActionView(iv);
        }
    }

    private void stopSyncIconAnimation(MenuItem item) {
        if (item != null) {
            if (item.getActionView() != null) {
                item.getActionView().clearAnimation();
            }
            // Removing the action view restores the menu item's normal icon.
            item.setActionView(null);
        }
    }


    private void toggleProgressLoader(boolean shouldShow) {
        // Hiding the loader also makes the content visible, even when the list is empty, so
        // callers follow it with toggleEmptyToDoListState.
        myProgressBar.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        myToDoListContentCont.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
    }


    private void toggleEmptyToDoListState(boolean shouldShow) {
        myEmptyToDoListCont.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        myToDoListContentCont.setVisibility(shouldShow ? View.GONE : View.VISIBLE);
        // Every call records a screen view, including repeated calls with the same state.
        if (shouldShow) {
            TrackingUtil.trackGAScreen("Screen_Empty_todolist");
        } else {
            TrackingUtil.trackGAScreen("Screen_Filled_todolist");
        }
    }

    private void initLiveData() {

        // The observer is bound to the fragment's lifecycle, so it receives values only while the
        // fragment is started and is removed when the fragment is destroyed.
        isPremium = purchaseManager.isAnySubscriptionActive();

        final Observer<Boolean> premiumObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean newValue) {

                // A null value leaves the ad as it is.
                if (newValue == null) {
                    return;
                }
                // Each false emission builds and loads a new ad request; true hides the ad without
                // unloading it.
                if (!newValue) {
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        };

        isPremium.observe(this, premiumObserver);
    }
}
