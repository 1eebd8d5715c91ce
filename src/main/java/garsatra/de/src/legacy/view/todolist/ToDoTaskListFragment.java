package garsatra.de.src.legacy.view.todolist;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.view.RecyclerViewItemTouchHelper;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import org.parceler.Parcels;

public class ToDoTaskListFragment extends Fragment implements ToDoListSection.OnTaskListUpdateListener
{
    private ToDoList myToDoList;
    private RecyclerView myTaskListRv;
    private SectionedRecyclerViewAdapter myTaskListRvAdapter;

    /**
     * The list is put in a field, not in fragment arguments, so after the system recreates the
     * fragment only onSaveInstanceState's bundle can bring it back.
     */
    public static ToDoTaskListFragment newInstance(ToDoList toDoList)
    {
        ToDoTaskListFragment fragment = new ToDoTaskListFragment();
        fragment.myToDoList = toDoList;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_todo_task_list, container, false);

        if(myToDoList == null && savedInstanceState != null)
        {
            Parcelable savedToDoList = savedInstanceState.getParcelable("toDoList");
            if(savedToDoList != null)
            {
                myToDoList = (ToDoList) Parcels.unwrap(savedToDoList);
            }
        }

        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(getContext());
        myTaskListRv = rootView.findViewById(R.id.todo_task_list_rv);
        myTaskListRv.setLayoutManager(rvLayoutManager);

        myTaskListRvAdapter = new SectionedRecyclerViewAdapter();
        final ToDoListSection taskSection = new ToDoListSection(getContext(), myToDoList, false, this);
        // Set to LOADED straight away because the tasks are already in memory.
        taskSection.setState(Section.State.LOADED);
        myTaskListRvAdapter.addSection(taskSection);
        myTaskListRv.setAdapter(myTaskListRvAdapter);

        // enabling swipe-to-delete
        ItemTouchHelper.Callback taskListItemFilter = new RecyclerViewItemTouchHelper(0, ItemTouchHelper.LEFT,
                new RecyclerViewItemTouchHelper.RecyclerViewItemTouchHelperListener()
                {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position)
                    {
                        taskSection.showDeleteDialog(viewHolder, position);
                    }
                });

        ItemTouchHelper tasksListItemFilterItemTouchHelper = new ItemTouchHelper(taskListItemFilter);
        tasksListItemFilterItemTouchHelper.attachToRecyclerView(myTaskListRv);

        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (getActivity() != null)
        {
            // Reports the screen to Firebase Analytics using this fragment's tag as the screen
            // name and its simple class name as the class.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), this.getTag(), this.getClass().getSimpleName());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        if(outState != null && myToDoList != null)
        {
            outState.putParcelable("toDoList", Parcels.wrap(myToDoList));
        }
    }

    @Override
    public void onTaskListUpdate(ToDoList updatedToDoList)
    {
        // Only the task list is copied into the held list. setTasksNoDb is used so the copy skips
        // any database write. The whole adapter is then redrawn.
        myToDoList.setTasksNoDb(updatedToDoList.getTasks());
        myTaskListRvAdapter.notifyDataSetChanged();
    }

    public ToDoList getToDoList()
    {
        return myToDoList;
    }
}
