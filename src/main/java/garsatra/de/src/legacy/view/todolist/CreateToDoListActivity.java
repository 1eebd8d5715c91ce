package garsatra.de.src.legacy.view.todolist;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.todolists.CreateTodoListJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.events.EventTitleFragment;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;

import java.util.List;

import org.parceler.Parcels;

public class CreateToDoListActivity extends BaseActivity implements OnEventSelectListener, OnJobCompletionListener
{
    private static final String TAG = "ToDoLists";

    /**
     * Key used both for the incoming intent extra and for the result extra, so a caller reads the
     * result under the same name it sent.
     */
    private static final String TODO_LIST_BUNDLE = "toDoList";

    /**
     * The list being created or edited. onCreate sets it before addContentFragments reads its
     * title, event and tasks.
     */
    protected ToDoList myToDoList;
    protected EventTitleFragment myListTitleFragment;
    protected EventsFragment myEventsFragment;
    protected ToDoTaskListFragment myToDoTaskListFragment;

    /**
     * Created once in onCreate and reused by every create, save and delete action; between uses it
     * is hidden rather than dismissed.
     */
    protected ProgressDialog myProgressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_todo_list);

        myProgressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_create_todo_list_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // Determine whether this is a new to-do list or an existing one
        myToDoList = Parcels.unwrap(getIntent().getParcelableExtra(TODO_LIST_BUNDLE));

        // An intent without the extra yields null. A recreated activity then tries its saved
        // bundle, while a fresh start falls to the else branch and gets an empty list.
        if ((myToDoList == null) && (savedInstanceState != null))
        {
            // Check for a to-do list in our saved state bundle
            Parcelable toDoListBundle = savedInstanceState.getParcelable(TODO_LIST_BUNDLE);
            if (toDoListBundle != null)
            {
                myToDoList = Parcels.unwrap(toDoListBundle);
            }
        }
        else if (myToDoList == null)
        {
            // Create an empty to-do list object for creating a new to-do list
            myToDoList = new ToDoList("");
        }


        // Runs after myToDoList is set, because the fragments are built from its title, event and
        // tasks.
        addContentFragments();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_save_menu, menu);

        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Shows create and hides save. EditToDoListActivity overrides this to do the reverse with
        // the same menu resource.
        MenuItem menuItem = menu.findItem(R.id.action_create);
        menuItem.setVisible(true);

        menuItem = menu.findItem(R.id.action_save);
        menuItem.setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.action_create:
                createToDoList();
                return true;

            // The toolbar up arrow goes through the same discard check as the back key.
            case android.R.id.home:
                handleBackPressed();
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
        TrackingUtil.trackGAScreen("Screen_Create_todolist");
    }


    @Override
    protected void onStop()
    {
        super.onStop();

        // hide keeps the dialog object so it can be shown again when the activity returns;
        // onDestroy later cancels it for good.
        myProgressDialog.hide();
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        myProgressDialog.cancel();
    }


    @Override
    public void onBackPressed()
    {
        handleBackPressed();
    }


    @Override
    public void onEventSelected(Event selectedEvent)
    {
        // Recolours the toolbar as soon as the events fragment reports a selection. A null event,
        // or an event without a group, gives the brand colour.
        setToolbarBgColour(selectedEvent);
    }


    @Override
    public void onJobCompleted(int operation, String type, List results)
    {
        if (type.equals("CREATE_TODO_LIST_JOB"))
        {
            if ((results != null) && (results.size() > 0))
            {
                ToDoList todoList = (ToDoList) results.get(0);
                finishToDoListCreation(todoList);
            }
            else
            {
                Log.e("Groups", "Successful response trying to create To-do list, but no To-do list was returned");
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

        Log.e(TAG, "Failed to create To-do list - " + message);
        CharSequence text = getText(R.string.text_failed_create_todo_list);

        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onJobTimedOut(int operation, String type, String message)
    {
        Log.e(TAG, "Failed to create To-do list, request timed out");

        // Shares the failure path, so a timeout also hides the dialog and shows the same toast.
        onJobFailure(operation, type, message);
    }


    /**
     * Each fragment is first looked up by tag. When the fragment manager has restored them after
     * recreation, the existing instances are reused instead of being added twice. All adds go into
     * one transaction in the order title, separator, events, separator, tasks, which is the order
     * they appear in the container.
     */
    protected void addContentFragments()
    {
        FragmentManager fragMgr = getSupportFragmentManager();
        FragmentTransaction fragTrans = fragMgr.beginTransaction();

        // Contents are 1: title, 2: divider, 3: events, 4: divider, 5: to-do list tasks.
        myListTitleFragment = (EventTitleFragment) fragMgr.findFragmentByTag("title");
        if (myListTitleFragment == null)
        {
            myListTitleFragment =
                    EventTitleFragment.newInstance(myToDoList.getTitle(), getString(R.string.text_title));
            fragTrans.add(R.id.todo_list_main_container, myListTitleFragment, "title");
        }

        SeparatorFragment sepFrag = (SeparatorFragment) fragMgr.findFragmentByTag("titlesep");
        if (sepFrag == null)
        {
            sepFrag = SeparatorFragment.newInstance();
            fragTrans.add(R.id.todo_list_main_container, sepFrag, "titlesep");
        }

        myEventsFragment = (EventsFragment) fragMgr.findFragmentByTag("events");
        if (myEventsFragment == null)
        {
            myEventsFragment = EventsFragment.newInstance(myToDoList.getEvent());
            fragTrans.add(R.id.todo_list_main_container, myEventsFragment, "events");
        }

        sepFrag = (SeparatorFragment) fragMgr.findFragmentByTag("tasksep");
        if (sepFrag == null)
        {
            sepFrag = SeparatorFragment.newInstance();
            fragTrans.add(R.id.todo_list_main_container, sepFrag, "tasksep");
        }

        myToDoTaskListFragment = (ToDoTaskListFragment) fragMgr.findFragmentByTag("tasklist");
        if (myToDoTaskListFragment == null)
        {
            try
            {
                // The task fragment gets a clone so that its edits do not touch myToDoList.
                // EditToDoListActivity relies on this when it compares the original with
                // getUpdatedToDoList. If cloning fails, the fragment shares myToDoList and such
                // comparisons see its edits on both sides.
                myToDoTaskListFragment = ToDoTaskListFragment.newInstance((ToDoList) myToDoList.clone());
            }
            catch (CloneNotSupportedException e)
            {
                // Ignore. Create a fragment and accept that changes may cause problems
                myToDoTaskListFragment = ToDoTaskListFragment.newInstance(myToDoList);
            }

            fragTrans.add(R.id.todo_list_main_container, myToDoTaskListFragment, "tasklist");
        }

        // commit only schedules the transaction; the fragments are attached when it runs.
        fragTrans.commit();
    }


    /**
     * Nothing is sent unless the title fragment holds a non-empty title; otherwise only a toast is
     * shown.
     */
    private void createToDoList()
    {
        // Title has to be provided at least
        if (myListTitleFragment.getEventTitle().isEmpty())
        {
            String message = getString(R.string.text_missing_list_title);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Show, then hide the progress dialog in onJobCompleted()
            myProgressDialog.show();

            // Fetch required and any changed details of the to-do list from fragments
            ToDoList toDoList = getUpdatedToDoList();

            // Create job to send to/store on server
            String jsonString = JobUtil.getCreateTodoListPayload(toDoList);
            // The job is queued whether or not there is a connection, and this activity receives
            // its callbacks.
            App.getInstance().getJobClientManager().addJob(new CreateTodoListJob(jsonString, this));

            // Without a connection the screen does not wait for a callback. The list gets its
            // event relationships, is stored with save(), and is returned at once through
            // finishToDoListCreation.
            if (!NetworkConnectionManager.hasNetworkConnection(this))
            {
                // Offline: save the to-do list locally and return it with finishToDoListCreation so it
                // doesn't display empty information
                toDoList.setEventRelationships(toDoList.getEvent());
                toDoList.save();

                finishToDoListCreation(toDoList);
            }
        }
    }


    /**
     * Builds a fresh list instead of editing myToDoList. The id comes from the task fragment's
     * list, the title from the title fragment, the event from the events fragment's selection, and
     * the tasks from the task fragment.
     */
    protected ToDoList getUpdatedToDoList()
    {
        String myId = myToDoTaskListFragment.getToDoList().getListId();
        ToDoList toDoList = new ToDoList(myId, "");

        toDoList.setTitle(myListTitleFragment.getEventTitle());
        toDoList.setEventNoDb(myEventsFragment.getSelectedEvent());
        toDoList.setTasksNoDb(myToDoTaskListFragment.getToDoList().getTasks());

        return toDoList;
    }


    /**
     * Asks before discarding when hasToDoListChanges reports changes; otherwise it hides the
     * keyboard and finishes.
     */
    protected void handleBackPressed()
    {
        if (hasToDoListChanges())
        {
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialogInterface, int i)
                {
                    switch (i)
                    {
                        // Discard calls the superclass onBackPressed directly, because this
                        // class's own override would route back here and show the dialog again.
                        case DialogInterface.BUTTON_POSITIVE:
                            // Terminates this Activity and performs back navigation to the parent
                            CreateToDoListActivity.super.onBackPressed();

                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                        default:
                            // Do nothing
                            break;
                    }
                }
            };

            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_DialogTheme);
            builder.setMessage(R.string.dialog_discard_new_list_text)
                    .setPositiveButton(R.string.text_discard, listener)
                    .setNegativeButton(R.string.text_continue_edit, listener)
                    .show();
        }
        else
        {
            // Hide the software keyboard, then finish Activity, which performs back navigation
            View view = findViewById(android.R.id.content);
            // The keyboard is hidden through the content view's window token before finish.
            if (view != null)
            {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            finish();
        }
    }


    /**
     * Does nothing when the activity has no action bar. A group colour string goes through
     * Color.parseColor, so it must be in a form that method accepts, such as #RRGGBB, or it throws
     * IllegalArgumentException.
     */
    protected void setToolbarBgColour(Event selectedEvent)
    {
        if (getSupportActionBar() != null) {
            if ((selectedEvent == null) || (selectedEvent.getGroup() == null))
            {
                // No specific group. Use default brand colour
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(this, R.color.content_primary_brand));
                getSupportActionBar().setBackgroundDrawable(drawable);
            } else {
                // Using colour from selected group
                Drawable drawable = new ColorDrawable(Color.parseColor(selectedEvent.getGroup().getColour()));
                getSupportActionBar().setBackgroundDrawable(drawable);
            }
        }
    }


    /**
     * For a new list, any non-empty title counts as a change worth confirming before discarding.
     * EditToDoListActivity compares against the original list instead.
     */
    protected boolean hasToDoListChanges()
    {
        return !myListTitleFragment.getEventTitle().isEmpty();
    }


    @Override
    public void onEventMessagesSelected(Event event)
    {
        // Intentionally not implemented
    }

    private void finishToDoListCreation(ToDoList toDoList)
    {
        Intent data = new Intent();

        Bundle extras = new Bundle();
        extras.putParcelable(TODO_LIST_BUNDLE, Parcels.wrap(toDoList));
        data.putExtras(extras);

        setResult(RESULT_OK, data);

        myProgressDialog.hide();

        finish();
    }
}
