package garsatra.de.src.legacy.view.todolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.todolists.TodoListsDataJob;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class ToDoListsActivity extends BaseActivity implements OnJobCompletionListener, OnToDoListSelectListener,
        OnRequestStartActivityCallback
{
    // view elements
    private ProgressBar myProgressBar;
    private ListView myToDoListsLv;
    // to-do lists adapter
    private ToDoListsAdapter myToDoListsAdapter;
    // the to-do list that must be selected in the list of lists displayed by this activity
    private ToDoList mySelectedToDoList;
    // hold reference to the to-do list assigned to an event sent by a previous activity
    private ToDoList myEventToDoList;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todo_lists);

        Parcelable myEventToDoListParcelable = getIntent().getParcelableExtra("prevToDoList");

        if(myEventToDoListParcelable != null)
        {
            myEventToDoList = Parcels.unwrap(myEventToDoListParcelable);
        }

        mySelectedToDoList = Parcels.unwrap(getIntent().getParcelableExtra("toDoList"));
        // init view elements
        myProgressBar = findViewById(R.id.activity_todo_lists_progress);
        // Copied so filtering works on a separate list from the one DatabaseUtil returns.
        List<ToDoList> activeToDoLists = new ArrayList<>(DatabaseUtil.getNonEventActiveToDoLists());
        // filter to-do list sent by a previous activity to prevent duplicating it
        List<ToDoList> filteredToDoLists = getFilteredToDoLists(activeToDoLists);
        myToDoListsLv = findViewById(R.id.activity_todo_lists_lv);
        myToDoListsAdapter = new ToDoListsAdapter(this, filteredToDoLists, mySelectedToDoList);
        myToDoListsAdapter.setOnToDoListSelectListener(this);
        myToDoListsAdapter.setOnRequestStartActivityCallback(this);

        myToDoListsLv.setAdapter(myToDoListsAdapter);

        // show loader on startup if there is network access and the stored lists are empty
        if(activeToDoLists.isEmpty() && NetworkConnectionManager.hasNetworkConnection(this))
        {
            toggleProgressLoader(true);
        }

        // get latest data for the user's to-do lists
        requestToDoListData();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // set screen tracking to use in screen reports on Google Analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getClass().getSimpleName(), getClass().getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                finishActivityWithToDoListResult();
                return true;
            }
            default:
            {
                return super.onOptionsItemSelected(item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            // result of the edit to-do list activity
            case Constants.REQUEST_CODE_UPDATE_TODO_LIST:
            {
                if(resultCode == Activity.RESULT_OK)
                {
                    ToDoList toDoList = Parcels.unwrap(data.getParcelableExtra("toDoList"));

                    List<ToDoList> existingList = new ArrayList<>(myToDoListsAdapter.getToDoLists());

                    List<ToDoList> updatedToDoLists = new ArrayList<>();

                    for(ToDoList prevToDoList : existingList)
                    {
                        // The edited list replaces the entry with the same id in place, so order
                        // and length stay the same.
                        if(prevToDoList.getListId().equals(toDoList.getListId()))
                        {
                            try
                            {
                                updatedToDoLists.add((ToDoList)toDoList.clone());
                            }
                            catch(CloneNotSupportedException e)
                            {
                                // If cloning fails, the previous entry is kept unchanged.
                                updatedToDoLists.add(prevToDoList);
                            }
                        }
                        else
                        {
                            updatedToDoLists.add(prevToDoList);
                        }
                    }

                    myToDoListsAdapter.replaceToDoLists(updatedToDoLists);
                }

                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        finishActivityWithToDoListResult();
    }

    @Override
    public void onJobCompleted(int jobId, String jobTag, List results)
    {
        // hide progress loader for this activity
        toggleProgressLoader(false);

        // Null results leave the current list as it is; the loader is hidden either way.
        if(results != null)
        {
            // apply filters
            List<ToDoList> filteredToDoLists = getFilteredToDoLists(new ArrayList<>(results));

            // The raw results are handed to processTodoListsInBackground only when the filtered
            // count differs from what the adapter shows. The adapter list is replaced either way.
            if(filteredToDoLists.size() != myToDoListsAdapter.getCount())
            {
                DatabaseUtil.processTodoListsInBackground(results);
            }

            myToDoListsAdapter.replaceToDoLists(filteredToDoLists);
        }
    }

    @Override
    public void onJobFailure(int jobId, String jobTag, String failureMessage)
    {
        Toast.makeText(this, R.string.text_failed_get_todo_list_data, Toast.LENGTH_SHORT).show();
        Log.e("ToDoLists", "Failed to retrieve the user's To-do list data - " + failureMessage);
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTag, String failureMessage)
    {
        Log.e("ToDoLists", "Failed to retrieve the user's To-do list data, the request timed out.");

        // A timeout is treated as a failure: one extra log line, then the same toast.
        onJobFailure(jobId, jobTag, failureMessage);
    }

    @Override
    public void onTodoListSelect(ToDoList toDoList) {
        /**
         * Track interaction of user while they are in an event
         */
        TrackingUtil.trackCustomCategoryEvent("Interaction_todolist", "Interaction_todolist_selected_inevent");

        // return the selected list right away
        mySelectedToDoList = toDoList;
        // Selecting a list finishes the activity at once with that list as the result.
        finishActivityWithToDoListResult();
    }

    @Override
    public void onRequestStartActivityCallback(int action, Object data) {
        // action 3 requests editing a to-do list
        if(action == 3)
        {
            ToDoList toDoList = (ToDoList)data;

            this.startEditToDoListActivity(toDoList);
        }
    }

    /**
     * Changes the visibility toggle of the progress loader in relation to the listview holding the to-do lists
     */
    private void toggleProgressLoader(boolean isVisible)
    {
        myProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        myToDoListsLv.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests to-do list data for the user from the server
     */
    private void requestToDoListData()
    {
        // start the job to process getting to-do list data
        App.getInstance().getJobClientManager().addJob(new TodoListsDataJob(this, true));

        // if there's no network connection, hide the loader
        if(!NetworkConnectionManager.hasNetworkConnection(this))
        {
            toggleProgressLoader(false);
        }
    }

    /**
     * Convenience method for finishing up this activity and returning the selected to-do list
     */
    private void finishActivityWithToDoListResult()
    {
        Intent intent = new Intent();
        Bundle extras = new Bundle();

        if(mySelectedToDoList != null)
        {
            extras.putParcelable("toDoList", Parcels.wrap(mySelectedToDoList));
        }

        intent.putExtras(extras);

        // Back, home and selecting a list all end here with RESULT_OK.
        setResult(Activity.RESULT_OK, intent);

        finish();
    }

    /**
     * Starts the edit to-do list activity for a selected to-do list
     */
    private void startEditToDoListActivity(ToDoList toDoList)
    {
        Intent intent = new Intent(this, EditToDoListActivity.class);
        intent.putExtra("toDoList", Parcels.wrap(toDoList));
        intent.putExtra("editLocally", false);
        // 31001 must match the case in onActivityResult, or the edited list is not merged back.
        startActivityForResult(intent, Constants.REQUEST_CODE_UPDATE_TODO_LIST);
    }

    /**
     * Filters the list of {@link ToDoList}s to hide items already handled in another part of this activity.
     * This is used to hide the following lists:
     * - To-do list sent by a previous activity (myEventToDoList)
     * - To-do lists that are assigned to an event
     */
    private List<ToDoList> getFilteredToDoLists(List<ToDoList> originalToDoLists)
    {
        List<ToDoList> filteredToDoLists = new ArrayList<>();
        // add 'no list' option
        filteredToDoLists.add(EventUtil.getNoToDoList());
        // add to-do list sent by another activity to the beginning
        if(myEventToDoList != null)
        {
            filteredToDoLists.add(myEventToDoList);
        }

        // skip the lists that are already handled in this activity
        for(ToDoList toDoList : originalToDoLists)
        {
            // add all lists not assigned to an event
            if(toDoList.getEvent() == null)
            {
                if(myEventToDoList == null || !myEventToDoList.getListId().equals(toDoList.getListId()))
                {
                    filteredToDoLists.add(toDoList);
                }
            }
        }

        return filteredToDoLists;
    }
}
