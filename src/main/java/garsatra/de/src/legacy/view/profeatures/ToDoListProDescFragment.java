/*
 * Stateless pager page that only inflates the to-do list description layout; setRetainInstance
 * keeps the instance across configuration changes.
 */
package garsatra.de.src.legacy.view.profeatures;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;

public class ToDoListProDescFragment extends Fragment {

    public ToDoListProDescFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    public static ToDoListProDescFragment newInstance() {
        ToDoListProDescFragment fragment = new ToDoListProDescFragment();
        return fragment;
    }

    /**
     * attachToRoot is false because the pager adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.content_pro_todo_list_desc, container, false);
    }

}
