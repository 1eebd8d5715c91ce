package garsatra.de.src.legacy.view.todolist;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.path.android.jobqueue.JobManager;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.todolists.UpdateTodoListJob;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;

import org.parceler.Parcels;

public class EditToDoListActivity extends CreateToDoListActivity
{
    private static final String TAG = "ToDoLists";

    /**
     * Redeclared because the parent's constant is private. It must keep the same value so that
     * results land under the key callers read.
     */
    private static final String TODO_LIST_BUNDLE = "toDoList";
    /**
     * Intent extra. When it is true, a save only changes the local database and sends no remote
     * update.
     */
    private static final String EDIT_LOCALLY = "editLocally";

    private boolean myIsEditLocally = false;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Must run first, because it sets myToDoList and the fragments that the rest of this
        // method and every action use.
        super.onCreate(savedInstanceState);

        myIsEditLocally = getIntent().getBooleanExtra(EDIT_LOCALLY, false);

        // The delete button belongs to the shared layout and is only made visible here.
        Button deleteButton = (Button) findViewById(R.id.todo_list_delete_btn);
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                displayDeleteListDialog();
            }
        });

        if (myToDoList.getEvent() != null)
        {
            // The to-do list is associated with an event so use the group colour for the action bar
            setToolbarBgColour(myToDoList.getEvent());
        }
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem menuItem = menu.findItem(R.id.action_create);
        menuItem.setVisible(false);

        menuItem = menu.findItem(R.id.action_save);
        menuItem.setVisible(true);

        // Returns true without calling super, so the parent's visibility choices are not
        // reapplied.
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_save:
                updateToDoList();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getClass().getSimpleName(), getClass().getSimpleName());
        TrackingUtil.trackGAScreen("Screen_Edit_todolist");
    }


    @Override
    public void onJobCompleted(int operation, String type, List results)
    {
        // Same handling as the parent, but for the update job type. An empty result leaves the
        // screen open with only a log entry.
        if (type.equals("UPDATE_TODO_LIST_JOB"))
        {
            if ((results != null) && (results.size() > 0))
            {
                ToDoList toDoList = (ToDoList) results.get(0);
                finishToDoListUpdate(toDoList);
            }
            else
            {
                Log.e(TAG, "Successful response trying to update To-do list, but no To-do list was returned");
            }
        }

        if (myProgressDialog != null)
        {
            myProgressDialog.hide();
        }
    }


    @Override
    public void onJobFailure(int operation, String type, String message)
    {
        if (myProgressDialog != null)
        {
            myProgressDialog.hide();
        }

        Log.e(TAG, "Failed to update To-do list - " + message);
        CharSequence text = getText(R.string.text_failed_update_todo_list);

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onJobTimedOut(int operation, String type, String message)
    {
        Log.e(TAG, "Failed to update To-do list, request timed out");

        onJobFailure(operation, type, message);
    }


    /**
     * There are three cases. With editLocally true, only the database copy is updated and the
     * screen finishes. With editLocally false and a connection, the job is queued and the screen
     * waits for onJobCompleted. With editLocally false and no connection, the job is queued, the
     * database copy is also updated, and the screen finishes at once.
     */
    private void updateToDoList()
    {
        // Title has to be provided at least
        if (myListTitleFragment.getEventTitle().isEmpty())
        {
            String message = getString(R.string.text_missing_list_title);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // The shared dialog still holds the create message set in onCreate, so the message is
            // replaced before showing.
            myProgressDialog.setMessage(getString(R.string.dialog_update_todo_list_please_wait));
            myProgressDialog.show();

            // Build the edited to-do list from the fragments
            ToDoList toDoList = getUpdatedToDoList();

            if (!myIsEditLocally)
            {
                // Remote editing requires sending changes to the backend
                // Create job to send to/store on server
                String jsonString = JobUtil.getUpdateTodoListPayload(myToDoList, toDoList);
                // The payload is built from both the original list and the edited one.
                App.getInstance().getJobClientManager().addJob(new UpdateTodoListJob(jsonString, this));
            }

            // In this branch the list is marked synced only when the fragments still equal the
            // original list, as judged by hasToDoListChanges.
            if (myIsEditLocally || !NetworkConnectionManager.hasNetworkConnection(this))
            {
                // Local or offline: update the stored to-do list and return it with finishToDoListUpdate so it
                // doesn't display empty information
                toDoList.setSynced(!hasToDoListChanges());
                // The event field is set back to the original event, while the relationships on
                // the next line use the events fragment's current selection.
                toDoList.setEventNoDb(myToDoList.getEvent());

                toDoList.setEventRelationships(myEventsFragment.getSelectedEvent());

                // Looks up the stored copy by id. When none exists nothing is written, but the
                // edited list is still returned.
                ToDoList dbToDoList = DatabaseUtil.getToDoList(toDoList.getListId());

                if (dbToDoList != null)
                {
                    dbToDoList.update(toDoList);
                }

                finishToDoListUpdate(toDoList);
            }
        }
    }


    /**
     * Delete goes through the same job class, with a delete payload built from the original list.
     */
    private void deleteToDoList()
    {
        myProgressDialog.setMessage(getString(R.string.dialog_delete_todo_list_please_wait));
        myProgressDialog.show();

        // Create job to send to/store on server
        String jsonString = JobUtil.getDeleteTodoListPayload(myToDoList);
        JobManager jobManager = App.getInstance().getJobClientManager();

        // In local mode the job is queued without this activity as listener, so no completion
        // callback reaches this screen.
        if (myIsEditLocally)
        {
            // Avoid a callback if not required
            jobManager.addJob(new UpdateTodoListJob(jsonString));
        }
        else
        {
            jobManager.addJob(new UpdateTodoListJob(jsonString, this));
        }

        if (myIsEditLocally || !NetworkConnectionManager.hasNetworkConnection(this))
        {
            // Delete the database object
            ToDoList dbToDoList = DatabaseUtil.getToDoList(myToDoList.getListId());
            if (dbToDoList != null)
            {
                dbToDoList.delete();
            }

            // Update local to-do list instance status
            myToDoList.setStatus(ToDoList.TODO_LIST_STATUS_DELETED);

            finishToDoListUpdate(myToDoList);
        }
    }


    @Override
    protected boolean hasToDoListChanges()
    {
        ToDoList toDoList = getUpdatedToDoList();
        return !myToDoList.equals(toDoList);
    }


    private boolean hasTaskChanges(ToDoList toDoList)
    {
        boolean hasChanges = true;

        boolean eitherNull = ((myToDoList.getTasks() == null) || (toDoList.getTasks() == null));
        if (eitherNull)
        {
            // Changed unless both are null
            hasChanges = !((myToDoList.getTasks() == null) && (toDoList.getTasks() == null));
        }
        else
        {
            List<ToDoListTask> prevTasks = myToDoList.getTasks();
            List<ToDoListTask> currentTasks = toDoList.getTasks();

            hasChanges = !prevTasks.equals(currentTasks);
        }

        return hasChanges;
    }


    private boolean hasNonTaskChanges(ToDoList toDoList)
    {
        boolean hasChanges = true;

        boolean sameTitles = false;
        if ((myToDoList.getTitle() != null) && (toDoList.getTitle() != null))
        {
            sameTitles = myToDoList.getTitle().equals(toDoList.getTitle());
        }

        boolean bothNull = ((myToDoList.getEventId() == null) && (toDoList.getEventId() == null));
        boolean sameEvents = bothNull;
        if ((myToDoList.getEventId() != null) && (toDoList.getEventId() != null))
        {
            sameEvents = myToDoList.getEventId().equals(toDoList.getEventId());
        }

        if (sameTitles && sameEvents)
        {
            hasChanges = false;
        }

        return hasChanges;
    }


    /**
     * Yes runs deleteToDoList; No, or any other button, only closes the dialog.
     */
    private void displayDeleteListDialog()
    {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialogInterface, int i)
            {
                switch (i)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                        deleteToDoList();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                    default:
                        // Do nothing
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
        builder.setMessage(R.string.dialog_text_delete_todo_list)
                .setPositiveButton(R.string.text_yes, listener)
                .setNegativeButton(R.string.text_no, listener)
                .show();
    }


    /**
     * Besides returning the list with RESULT_OK as the parent does, this hides the keyboard before
     * finishing, because save and delete can finish while a field still has focus.
     */
    private void finishToDoListUpdate(ToDoList toDoList)
    {
        Intent data = new Intent();

        Bundle extras = new Bundle();
        extras.putParcelable(TODO_LIST_BUNDLE, Parcels.wrap(toDoList));
        data.putExtras(extras);

        setResult(RESULT_OK, data);

        // Make certain to hide the keyboard prior to exiting
        View view = findViewById(android.R.id.content);

        if (view != null)
        {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        myProgressDialog.hide();

        finish();
    }
}
