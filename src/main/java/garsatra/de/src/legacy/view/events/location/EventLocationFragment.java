/*
 * Shows an event's location in a tappable text view and lets the user edit it through a search
 * dialog. When enabled, a tap opens LocationSearchDialogFragment with this fragment as its
 * listener, and the chosen text comes back through onLocationSelected. When disabled, a tap opens
 * the location in the Google Maps app. Every incoming value passes through getLocationString
 * before it is stored and shown, so once the view exists myLocation holds the normalized form.
 */
package garsatra.de.src.legacy.view.events.location;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.StringUtil;

public class EventLocationFragment extends Fragment implements LocationSearchDialogFragment.OnLocationSelectedListener {

    private TextView myLocationTv;
    private String myLocation;
    /**
     * Defaults to editable. setEnabled may change it before the view exists, and onCreateView then
     * applies the stored value.
     */
    private boolean myIsEnabled = true;

    public EventLocationFragment() {
        // Retaining the instance keeps myLocation and myIsEnabled across configuration changes,
        // since neither is saved in arguments or in the instance state bundle.
        setRetainInstance(true);
    }

    public static EventLocationFragment newInstance() {
        return new EventLocationFragment();
    }

    public static EventLocationFragment newInstance(String location) {
        EventLocationFragment elFrag = new EventLocationFragment();
        // The raw value is stored as is and is normalized only when onCreateView runs.
        elFrag.myLocation = location;
        return elFrag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event_location, container, false);

        myLocation = getLocationString(myLocation);
        myLocationTv = (TextView) view.findViewById(R.id.frag_event_sel_location_btn);
        myLocationTv.setText(myLocation);
        myLocationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same view acts as an editor when enabled and as a link to the map when
                // disabled. With an empty location, a disabled tap does nothing.
                if (myIsEnabled) {
                    showLocationDialog();
                } else {
                    if (!StringUtil.isStringNullOrEmpty(myLocation)) {
                        showLocationWithGoogleMaps(myLocation);
                    }
                }
            }
        });
        // Reapplies the hint and colour now that the text view exists, since earlier setEnabled
        // calls could only store the flag.
        setEnabled(myIsEnabled);

        return view;
    }

    @Override
    public void onLocationSelected(String location) {
        // Dereferences myLocationTv, so this callback must not arrive before onCreateView has run.
        myLocation = getLocationString(location);
        myLocationTv.setText(myLocation);
    }

    public String getLocation() {
        return myLocation;
    }

    /**
     * Like onLocationSelected, this dereferences myLocationTv, so it may only be called after
     * onCreateView.
     */
    public void refreshLocation(String location) {
        myLocation = getLocationString(location);
        myLocationTv.setText(myLocation);
    }

    public void setEnabled(boolean isEnabled) {
        myIsEnabled = isEnabled;
        if (myLocationTv != null) {
            // The hint prompts for a location only in edit mode. Read-only mode gets no hint, so
            // an empty location shows as blank.
            myLocationTv.setHint(myIsEnabled ? getString(R.string.text_add_location) : "");
            myLocationTv.setTextColor(myIsEnabled ?
                    ContextCompat.getColor(getContext(), R.color.black) :
                    ContextCompat.getColor(getContext(), R.color.content_primary_brand));
        }
    }

    private void showLocationDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        LocationSearchDialogFragment dialog = LocationSearchDialogFragment.newInstance(this);
        dialog.show(fm, "LocationDialogFragment");
    }

    private void showLocationWithGoogleMaps(String locName) {
        // A geo URI with 0,0 and a q parameter asks the map app to search for the encoded name;
        // for example "Town Hall" becomes geo:0,0?q=Town%20Hall.
        Uri gmapIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(locName));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmapIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // Checking resolveActivity first avoids an ActivityNotFoundException when the Maps app is
        // not installed; in that case only a warning is logged.
        if (getActivity() != null && mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        } else {
            Log.w("garsatra", "Unable to resolve activity to launch Google Maps");
        }
    }

    private String getLocationString(String location) {
        // A null value, or the add-location hint text itself, becomes the empty string, so the
        // hint is never stored as a real location.
        String locationString = (location == null || (location != null && location.equals(getString(R.string.text_add_location)))) ? "" : location;

        // Text from the first # onward is dropped, so "Cafe Central#abc" yields "Cafe Central". A
        // # at index 0 is kept, because indexOf must be greater than 0.
        if (location != null && locationString.indexOf("#") > 0) {
            String[] locationParts = location.split("#");
            locationString = locationParts[0];
        }

        return locationString;
    }
}
