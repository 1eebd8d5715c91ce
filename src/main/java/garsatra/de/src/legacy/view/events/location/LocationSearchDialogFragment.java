/*
 * Lets the user type a location, suggests matches and hands the chosen text to an
 * OnLocationSelectedListener. Each non-empty edit queues a LocationSearchJob with the text and the
 * latest GPS fix. onJobCompleted turns the results into a LocationsRecyclerViewAdapter, whose item
 * clicks return here through onListFragmentInteraction and fill the text field. Pressing Done or
 * the submit button calls selectLocation, which reports the trimmed text, hides the keyboard and
 * dismisses the dialog. Location updates start in onCreateView and stop in onDetach.
 */
package garsatra.de.src.legacy.view.events.location;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.location.LocationSearchJob;
import garsatra.de.src.legacy.util.LocationServicesManager;
import garsatra.de.src.legacy.view.events.ListFragment;

import java.util.List;
import java.util.Map;

public class LocationSearchDialogFragment extends DialogFragment implements OnJobCompletionListener, ListFragment.OnListItemSelectedListener, LocationServicesManager.OnLocationUpdateListener {

    private EditText myLocationEt;
    private ListFragment myLocationSuggestionsListFragment;
    private ListFragment.OnListItemSelectedListener myListItemSelectedListener;
    private OnLocationSelectedListener myLocationSelectedListener;
    /**
     * Holds "latitude,longitude" from the last non-null fix, or null before any fix arrives. Each
     * search job is built with whatever value is current at that moment.
     */
    private String myGPSCoordinates;

    public LocationSearchDialogFragment() {
        // Retaining the instance keeps the listener and coordinate fields across configuration
        // changes, since neither is stored in arguments.
        setRetainInstance(true);
    }

    public static LocationSearchDialogFragment newInstance() {
        return new LocationSearchDialogFragment();
    }

    /**
     * The listener is held directly rather than in arguments. It is cleared in onDestroy, so
     * selections after destroy are dropped.
     */
    public static LocationSearchDialogFragment newInstance(OnLocationSelectedListener l) {
        LocationSearchDialogFragment locDialog = new LocationSearchDialogFragment();
        locDialog.myLocationSelectedListener = l;
        return locDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_event_location_dialog, container, false);
        LinearLayout listContainer = (LinearLayout) view.findViewById(R.id.event_location_dialog_list_container);
        myLocationSuggestionsListFragment = ListFragment.newInstance(null);
        // The suggestions list is not added through a FragmentManager. Its view is built by
        // calling onCreateView directly and placed inside the container, and populate is later
        // called on that same instance.
        listContainer.addView(myLocationSuggestionsListFragment.onCreateView(inflater, container, savedInstanceState));

        myLocationEt = (EditText) view.findViewById(R.id.event_location_dialog_location_et);
        myLocationEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change that leaves text in the field queues a new search, so typing queues
                // one job per keystroke. Emptying the field queues none, so the previous
                // suggestions stay visible.
                if (myLocationEt.getText().toString().length() > 0 && myLocationEt.getText() != null)
                    onChangeList(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        myLocationEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action submits. Returning false for other actions leaves them to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    selectLocation();
                    handled = true;
                }
                return handled;
            }
        });

        Button nextBtn = (Button) view.findViewById(R.id.event_location_dialog_submit_btn);
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectLocation();
            }
        });

        // Registering this fragment as the listener before starting services lets the first update
        // reach onLocationUpdated.
        LocationServicesManager locMgr = LocationServicesManager.getInstance(LocationSearchDialogFragment.this.getActivity());
        locMgr.setOnLocationUpdateListener(this);
        locMgr.startLocationServices();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set here and cleared in onDetach, so adapters built while the dialog is attached route
        // item clicks to this fragment.
        myListItemSelectedListener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myListItemSelectedListener = null;
        // Stops the updates started in onCreateView.
        LocationServicesManager locMgr = LocationServicesManager.getInstance(LocationSearchDialogFragment.this.getActivity());
        locMgr.stopLocationServices();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myLocationSelectedListener = null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Keeps the soft keyboard shown whenever the dialog window has input focus, so typing can
        // start at once.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return dialog;
    }

    @Override
    public void onJobCompleted(int jobId, String jobTag, List results) {
        // Results that arrive after the dialog is detached are dropped, and other job tags are
        // ignored. Otherwise a new adapter is built over the results and handed to the suggestions
        // list.
        if (isAdded() && jobTag.equals("LOC_SEARCH_JOB")) {
            LocationsRecyclerViewAdapter adapter = new LocationsRecyclerViewAdapter(results, myListItemSelectedListener);
            myLocationSuggestionsListFragment.populate(adapter);
        }
    }

    @Override
    public void onJobFailure(int jobId, String jobTag, String error) {
        // A failed search is only logged, so the list keeps whatever suggestions it showed before.
        if (jobTag.equals("LOC_SEARCH_JOB")) {
            Log.w("garsatra", "Failed to perform location search, error was: " + error);
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTag, String timeoutMsg) {
        // A timeout is handled exactly like a failure, with the timeout message logged as the
        // error.
        onJobFailure(jobId, jobTag, timeoutMsg);
    }

    @Override
    public void onListFragmentInteraction(Object listItem) {
        // Each item must be a Map with a description entry. Picking one only fills the field and
        // moves the cursor to its end, and the user still confirms with Done or the submit button.
        // The setText call also fires onTextChanged, so a search for the chosen text is queued.
        String location = ((Map) listItem).get("description").toString();
        myLocationEt.setText(location);
        myLocationEt.setSelection(location.length());
    }

    @Override
    public void onLocationUpdated(Location location) {
       if (location != null) {
           // For example, latitude 52.52 and longitude 13.405 give "52.52,13.405". A null update
           // keeps the previous value.
           myGPSCoordinates = location.getLatitude() + "," + location.getLongitude();
       }
    }

    private void onChangeList(String text) {
        LocationSearchJob job;
        job = new LocationSearchJob(text, myGPSCoordinates, this);
        App.getInstance().getJobClientManager().addJob(job);
    }

    /**
     * Without a listener, as with the no-argument newInstance, the text is discarded, but the
     * keyboard is still hidden and the dialog dismissed.
     */
    private void selectLocation() {
        if (myLocationSelectedListener != null) {
            // The text is trimmed but may be empty, and the receiver decides what an empty
            // location means.
            myLocationSelectedListener.onLocationSelected(myLocationEt.getText().toString().trim());
        }

        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before dismiss, while the dialog's view still has a window token.
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }

    /**
     * Receives the trimmed text from the field, whether it came from typing or from a picked
     * suggestion.
     */
    public interface OnLocationSelectedListener {
        void onLocationSelected(String location);
    }
}
