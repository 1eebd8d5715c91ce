/*
 * Shows the group colour strings from a resource array in a four-column grid dialog, starting with
 * the colour given to newInstance or, if that is null or empty, the first entry of the array.
 * Tapping a cell only records the colour in the fragment. OK then passes the recorded colour to
 * the callback and dismisses, while Cancel dismisses without calling it.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

public class CustomColourPicker extends DialogFragment {

    private static final int PICKER_COLUMN_COUNT = 4;

    private String mySelectedColour;
    private OnColourSelectedCallback myColourSelectedCallback;

    public static CustomColourPicker newInstance(String selectedColour, OnColourSelectedCallback colourSelectedCallback) {
        CustomColourPicker fragment = new CustomColourPicker();

        // The fields are assigned directly rather than through an arguments Bundle. A null or
        // empty colour here is replaced in onCreateView by the first array colour.
        fragment.mySelectedColour = selectedColour;
        fragment.myColourSelectedCallback = colourSelectedCallback;

        return fragment;
    }

    public CustomColourPicker() {
        // Retained, so the colour and callback set in newInstance outlive a recreation of the screen.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The application context is used both to inflate the view and to build the grid. The
        // passed inflater and container are not used, and the view is inflated with no parent.
        Context context = App.getInstance().getApplicationContext();

        View view = View.inflate(context, R.layout.content_group_colour_picker, null);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.content_grp_colour_picker_rv);
        GridLayoutManager manager = new GridLayoutManager(context, PICKER_COLUMN_COUNT);
        recyclerView.setLayoutManager(manager);

        String[] colours = context.getResources().getStringArray(R.array.group_colours);

        // Example: newInstance(null, cb) with an array of two colours preselects the first. With
        // an empty array the selection stays null, so OK dismisses without calling the callback.
        if (mySelectedColour == null || mySelectedColour.isEmpty()) {
            if (colours.length > 0) {
                mySelectedColour = colours[0];
            }
        }

        // The adapter receives the preselected colour to mark it. Its listener only overwrites
        // mySelectedColour, so a tap followed by Cancel leaves the caller's colour unchanged.
        GroupColoursAdapter adapter = new GroupColoursAdapter(context, colours, mySelectedColour, new OnListItemSelectedListener() {
            @Override
            public void onListItemSelect(Object item) {

                String selectedColour = (String) item;

                mySelectedColour = selectedColour;
            }
        });

        recyclerView.setAdapter(adapter);

        Button cancel = (Button) view.findViewById(R.id.content_grp_colour_picker_btn_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        Button ok = (Button) view.findViewById(R.id.content_grp_colour_picker_btn_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both checks matter: newInstance accepts a null callback, and the colour stays
                // null when the array is empty.
                if (myColourSelectedCallback != null && mySelectedColour != null) {
                    myColourSelectedCallback.onColourSelected(mySelectedColour);
                }

                dismiss();
            }
        });

        return view;
    }

    public interface OnColourSelectedCallback {
        void onColourSelected(String selectedColour);
    }
}
