/*
 * Shows a RecyclerView.Adapter in a linear list. The adapter and an optional LinearLayoutManager
 * come from newInstance and live in fields kept by setRetainInstance. onCreateView attaches both
 * when the inflated root is a RecyclerView, and populate swaps the adapter later. A
 * caller-supplied layout manager is detached in onDestroyView.
 */
package garsatra.de.src.legacy.view.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;

public class ListFragment extends Fragment {
    private RecyclerView.Adapter myAdapter;
    private RecyclerView myRecyclerView;
    private LinearLayoutManager myLinearLayoutManager;

    public ListFragment() {
        setRetainInstance(true);
    }

    public static ListFragment newInstance(RecyclerView.Adapter adapter) {
        ListFragment listFragment = new ListFragment();
        listFragment.myAdapter = adapter;
        return listFragment;
    }

    public static ListFragment newInstance(RecyclerView.Adapter adapter, LinearLayoutManager linearLayoutManager) {
        ListFragment listFragment = new ListFragment();
        listFragment.myAdapter = adapter;
        listFragment.myLinearLayoutManager = linearLayoutManager;
        return listFragment;
    }

    /**
     * Requires onCreateView to have run with a RecyclerView root; before that myRecyclerView is
     * null.
     */
    public void populate(RecyclerView.Adapter adapter) {
        myAdapter = adapter;
        myRecyclerView.setAdapter(myAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // If the layout root is not a RecyclerView, nothing is attached and getRecyclerView
        // returns null.
        View view = inflater.inflate(R.layout.fragment_list_list_view, container, false);

        // Set the adapter
        if (view instanceof RecyclerView) {
            myRecyclerView = (RecyclerView) view;
            // Without a supplied manager, a new LinearLayoutManager is created for each view.
            if (myLinearLayoutManager == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
                myRecyclerView.setLayoutManager(linearLayoutManager);
            } else {
                myRecyclerView.setLayoutManager(myLinearLayoutManager);
            }
            myRecyclerView.setAdapter(myAdapter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // A supplied manager outlives the view in this retained fragment, and RecyclerView refuses
        // a layout manager that is already attached elsewhere, so it is released before the next
        // onCreateView reuses it.
        if (myRecyclerView != null && myLinearLayoutManager != null) {
            myRecyclerView.setLayoutManager(null);
        }
        super.onDestroyView();
    }

    public RecyclerView getRecyclerView() {
        return myRecyclerView;
    }

    /**
     * Nested callback for list interactions, separate from the top-level
     * OnListItemSelectedListener and its onListItemSelect method.
     */
    public interface OnListItemSelectedListener {
        void onListFragmentInteraction(Object object);
    }
}
