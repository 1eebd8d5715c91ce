/*
 * Shows the event's chosen participants as one comma-separated line of first names on a button,
 * and takes new selections back from ParticipantDialogFragment through its selection callback.
 * newInstance stores the starting list, onCreateView draws the button from that list and from the
 * stored enabled flag, and the setters update both the stored state and the button. The fragment
 * is retained, so the list and flag live only in fields and survive activity recreation without a
 * Bundle.
 */
package garsatra.de.src.legacy.view.events.participant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventParticipantsFragment extends Fragment
        implements ParticipantDialogFragment.OnParticipantsSelectionListener{

    private Button myAddButton;
    /**
     * Stored so that a setEnabled call made before the view exists is still applied when
     * onCreateView builds the button.
     */
    private boolean myIsEnabled = false;
    private List<User> mySelectedParticipants;

    public static EventParticipantsFragment newInstance() {
        // Collections.singletonList cannot be modified, so code that wants to add to this default
        // selection must replace the list first.
        return newInstance(Collections.singletonList(DataManager.getInstance().getUser()));
    }

    public static EventParticipantsFragment newInstance(List<User> selectedParticipants) {
        EventParticipantsFragment f = new EventParticipantsFragment();
        f.mySelectedParticipants = selectedParticipants;
        return f;
    }

    public EventParticipantsFragment() {
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_event_participants, container, false);

        // Null only when newInstance was given null or the system created the fragment through the
        // public constructor.
        if (mySelectedParticipants == null)
            mySelectedParticipants = new ArrayList<>();

        myAddButton = rootView.findViewById(R.id.frag_event_sel_participants_btn);
        myAddButton.setText(getParticipantsString(mySelectedParticipants));
        myAddButton.setEnabled(myIsEnabled);

        myAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView;
    }

    @Override
    public void onParticipantsSelected(List<User> selectedParticipants) {
        mySelectedParticipants = selectedParticipants;
        // Requires onCreateView to have run, since myAddButton is only assigned there.
        myAddButton.setText(getParticipantsString(selectedParticipants));
    }

    public void setEnabled(boolean value) {
        myIsEnabled = value;
        if (myAddButton != null)
            myAddButton.setEnabled(value);
    }

    public List<User> getSelectedParticipants(){
        return mySelectedParticipants;
    }

    public void setSelectedParticipants(List<User> selectedParticipants){
        mySelectedParticipants = selectedParticipants;
        // Unlike setEnabled there is no null check, so this must only be called once the view
        // exists.
        myAddButton.setText(getParticipantsString(selectedParticipants));
    }

    private void showContactListDialog() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The dialog gets the current selection and this fragment as its callback, so the submit
        // button lands in onParticipantsSelected.
        ParticipantDialogFragment contactListDialogFragment = ParticipantDialogFragment.newInstance(mySelectedParticipants, this);
        contactListDialogFragment.show(fm, "ParticipantDialogFragment");
    }

    /**
     * Example: [Anna, null, Ben] gives "Anna, " at i=0, skips the null at i=1 while still counting
     * it, then "Ben" at i=2 with no separator, so "Anna, Ben". A non-empty list holding only nulls
     * yields an empty string.
     */
    private String getParticipantsString(List<User> selectedParticipants) {
        String s = "";

        // getString needs the fragment to be attached to a context.
        if (selectedParticipants == null || selectedParticipants.size() == 0)
            s = getString(R.string.text_no_participants);

        if (selectedParticipants != null) {
            int i = 0;
            for (User participant : selectedParticipants) {
                if(participant!=null) {
                    s += participant.getFirstName();

                    if (i < selectedParticipants.size() - 1)
                        s += ", ";
                }
                i++;
            }
        }
        return s;
    }
}
