package garsatra.de.src.legacy.view.todolist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.util.TrackingUtil;

import org.parceler.Parcels;

public class EventToDoListFragment extends Fragment
{
    /**
     * The list the fragment was created with. Unlike mySelectedToDoList, no selection result
     * changes it.
     */
    private ToDoList myEventToDoList;
    private ToDoList mySelectedToDoList;

    /**
     * Defaults to true. It can be set before the view exists and is applied in onCreateView.
     */
    private boolean myIsEnabled = true;

    private Button myToDoListSelectorButton;

    public EventToDoListFragment()
    {
        super();

        // Maintain all state across orientation changes
        setRetainInstance(true);
    }

    public static EventToDoListFragment newInstance()
    {
        // With no list, the button shows the no-list text.
        return newInstance(null);
    }


    public static EventToDoListFragment newInstance( ToDoList toDoList)
    {
        EventToDoListFragment fragment = new EventToDoListFragment();

        fragment.myEventToDoList = toDoList;
        fragment.mySelectedToDoList = toDoList;

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View layout = inflater.inflate(R.layout.fragment_todo_lists, container, false);

        // Values missing from the bundle leave the fields as newInstance or the retained instance
        // set them.
        if (savedInstanceState != null)
        {
            // Check for a to-do list in our saved state bundle
            Parcelable toDoListBundle = savedInstanceState.getParcelable("prevToDoList");
            if (toDoListBundle != null)
            {
                myEventToDoList = Parcels.unwrap(toDoListBundle);
            }

            toDoListBundle = savedInstanceState.getParcelable("toDoList");
            if (toDoListBundle != null)
            {
                mySelectedToDoList = Parcels.unwrap(toDoListBundle);
            }

            myIsEnabled = savedInstanceState.getBoolean("isEnabled", true);
        }


        myToDoListSelectorButton = (Button) layout.findViewById(R.id.frag_todo_lists_sel_grp_btn);
        String text = (mySelectedToDoList == null) ? getString(R.string.text_no_to_do_list) : mySelectedToDoList.getTitle();
        myToDoListSelectorButton.setText(text);

        setToDoListButtonState(myIsEnabled);

        myToDoListSelectorButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Enabled means any list can be picked; disabled means only the selected list can
                // be edited. Disabled with nothing selected does nothing on a tap, and
                // setToDoListButtonState disables the button in that case.
                if (myIsEnabled)
                {
                    TrackingUtil.trackCustomCategoryEvent("Interaction_todolist", "Interaction_todolist_open_settings");

                    Intent intent = new Intent(getActivity(), ToDoListsActivity.class);

                    if (myEventToDoList != null)
                    {
                        intent.putExtra("prevToDoList", Parcels.wrap(myEventToDoList));
                    }

                    if (mySelectedToDoList != null)
                    {
                        intent.putExtra("toDoList", Parcels.wrap(mySelectedToDoList));
                    }

                    startActivityForResult(intent, Constants.REQUEST_CODE_SELECT_TODO_LIST);
                }
                else if (mySelectedToDoList != null)
                {
                    Intent intent = new Intent(getActivity(), EditToDoListActivity.class);

                    if (myEventToDoList != null)
                    {
                        intent.putExtra("prevToDoList", Parcels.wrap(myEventToDoList));
                    }

                    intent.putExtra("toDoList", Parcels.wrap(mySelectedToDoList));
                    // editLocally false makes EditToDoListActivity send its changes to the server.
                    intent.putExtra("editLocally", false);

                    startActivityForResult(intent, Constants.REQUEST_CODE_UPDATE_TODO_LIST);
                }
            }
        });

        return layout;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Selection results are applied whatever the resultCode is, while edit results are applied
        // only on RESULT_OK. A list deleted in the editor also comes back with RESULT_OK and
        // becomes the selection.
        if (requestCode == Constants.REQUEST_CODE_SELECT_TODO_LIST)
        {
            ToDoList toDoList = Parcels.unwrap(data.getParcelableExtra("toDoList"));
            setSelectedToDoList(toDoList);
        }
        else if (requestCode == Constants.REQUEST_CODE_UPDATE_TODO_LIST)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                ToDoList toDoList = Parcels.unwrap(data.getParcelableExtra("toDoList"));
                setSelectedToDoList(toDoList);
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Null lists are not written, so a restore leaves the matching field unchanged.
        if (outState != null)
        {
            outState.putBoolean("isEnabled", myIsEnabled);

            if (myEventToDoList != null)
            {
                outState.putParcelable("prevToDoList", Parcels.wrap(myEventToDoList));
            }

            if (mySelectedToDoList != null)
            {
                outState.putParcelable("toDoList", Parcels.wrap(mySelectedToDoList));
            }
        }
    }


    public void setEnabled(boolean isEnabled)
    {
        myIsEnabled = isEnabled;

        // The button is null before onCreateView. In that case only the flag is stored, and it is
        // applied when the view is built.
        if (myToDoListSelectorButton != null)
        {
            setToDoListButtonState(isEnabled);
        }
    }


    public ToDoList getSelectedToDoList()
    {
        return mySelectedToDoList;
    }


    /**
     * Updates the button label first and then the field, so the view must already exist.
     */
    public void setSelectedToDoList(ToDoList selectedToDoList)
    {
        String text = (selectedToDoList == null) ? getString(R.string.text_no_to_do_list) : selectedToDoList.getTitle();
        myToDoListSelectorButton.setText(text);

        mySelectedToDoList = selectedToDoList;
    }


    public void refreshTodoListSelection(ToDoList selectedToDoList)
    {
        setSelectedToDoList(selectedToDoList);
    }


    /**
     * Worked cases: enabled gives an active button; disabled with no selection gives an inactive
     * one; disabled with a selection leaves the button's state as it was. A button that was
     * already active therefore stays tappable and opens the editor.
     */
    private void setToDoListButtonState(boolean isEnabled)
    {
        if ((mySelectedToDoList == null) && !isEnabled)
        {
            myToDoListSelectorButton.setEnabled(false);
        }
        else if (isEnabled)
        {
            myToDoListSelectorButton.setEnabled(true);
        }        // else leave button state unchanged
    }
}
