/*
 * A dialog in which the user moves contacts between a list of selected participants and a
 * sectioned contacts list, with a "recents" section followed by a "contacts" section and a search
 * field that filters it. The child fragments are created once and looked up by tag. Taps in either
 * list reach onListFragmentInteraction, which moves the contact between the shared collections and
 * redraws both lists. The selected list's adapter wraps mySelectedParticipants itself, while the
 * contacts list gets a new sectioned adapter built from myRecentParticipants and myContacts on
 * every change. Submitting passes a list of users to the registered listener and dismisses the
 * dialog.
 */
package garsatra.de.src.legacy.view.events.participant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import garsatra.de.src.R;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Contact;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.ContactsManager;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.SeparatorFragment;
import garsatra.de.src.legacy.view.events.ListFragment;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class ParticipantDialogFragment extends DialogFragment implements
        ListFragment.OnListItemSelectedListener,
        TextSearchFragment.OnTextSearchListener,
        OnJobCompletionListener {

    /**
     * Section headers as positions in the combined recents-plus-contacts list. The last entry is
     * always the contacts header, which refreshContactsList replaces.
     */
    private List<SimpleSectionedRecyclerViewAdapter.Section> myContactListCategories;
    private SparseArray<Contact> myContactsToBeAdded;
    private List<Contact> mySelectedParticipants;
    /**
     * Remembers which selected contacts came from the recents, so that deselecting one returns it
     * to the recents instead of the contacts.
     */
    private List<Contact> myRecentParticipantsToBeAdded;
    /**
     * Set in onAttach and cleared in onDetach; adapters pick it up at the moment they are built.
     */
    private ListFragment.OnListItemSelectedListener myListItemListener;
    private ListFragment myContactsListFragment;
    private List<Contact> myContacts;
    /**
     * Insertion order is kept and duplicates are dropped, so each recent contact appears once, in
     * the order it was added.
     */
    private LinkedHashSet<Contact> myRecentParticipants;
    private OnParticipantsSelectionListener myParticipantsSelectionListener;
    private TextSearchFragment myContactSearchFragment;
    private ListFragment mySelectedParticipantsListFragment;
    private ProgressBar myProgressBar;

    /**
     * Create a new instance with the given participants and selection listener.
     */
    public static ParticipantDialogFragment newInstance(List<User> selectedParticipants,
                                                        OnParticipantsSelectionListener participantsSelectionListener) {
        ParticipantDialogFragment f = new ParticipantDialogFragment();
        f.mySelectedParticipants = getEventParticipants(selectedParticipants);
        f.myParticipantsSelectionListener = participantsSelectionListener;

        return f;
    }

    // Users are not mapped to contacts, so the returned list is always empty.
    private static List<Contact> getEventParticipants(List<User> participants) {
        List<Contact> ret = new ArrayList<>();

        // A null list fails here with a NullPointerException, so callers must always pass a list.
        participants.size();

        return ret;
    }

    /**
     * Retained so that mySelectedParticipants and the listener survive activity recreation.
     */
    public ParticipantDialogFragment() { setRetainInstance(true); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // Removing the title has to happen before the window's content is added, which is why it
        // comes first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        if (mySelectedParticipants == null)
            mySelectedParticipants = new ArrayList<>();

        View v = inflater.inflate(R.layout.fragment_event_participants_dialog, container, false);

        // Progress Bar
        myProgressBar = v.findViewById(R.id.event_participants_progress_bar);
        myProgressBar.setVisibility(View.VISIBLE);

        // These are rebuilt on every view creation, while the retained mySelectedParticipants
        // carries over unchanged.
        myContactListCategories = new ArrayList<>();

        myRecentParticipants = new LinkedHashSet<> ();
        myRecentParticipantsToBeAdded = new ArrayList<>();
        myContacts = new ArrayList<>();
        myContactsToBeAdded = new SparseArray<>();

        // Must run after mySelectedParticipants is non-null, because the selected list's adapter
        // wraps that list.
        addContactListFragments();


        Button button = v.findViewById(R.id.event_participants_submit_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<User> selectedParticipants = new ArrayList<>();

                for(Contact c : mySelectedParticipants) {
                }
                // Null after onDestroy has released it.
                if(myParticipantsSelectionListener != null)
                    myParticipantsSelectionListener.onParticipantsSelected(selectedParticipants);

                dismiss();
            }
        });

        // If member has no connection, use the contacts that we have.
        if(!NetworkConnectionManager.hasNetworkConnection(getContext())) {
            myContactsListFragment.onCreateView(inflater, container, savedInstanceState);

            requestContactListLoad(getActivity());

            // Relies on addContactListFragments having set myContactsListFragment and on
            // myContacts and the recents holding the loaded contacts.
            loadContactsList();
        } else {
            myContactsListFragment.onCreateView(inflater, container, savedInstanceState);

            requestContactListLoad(getActivity());

            loadContactsList();
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the adapters built there receive this dialog as
        // their tap listener.
        myListItemListener = this;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myListItemListener = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released here, not on detach: the retained dialog is detached when its screen is recreated
        // and must still report the selection afterwards.
        myParticipantsSelectionListener = null;
    }

    @Override
    public void onListFragmentInteraction(Object object) {
        // Taps on null and on the user's own contact are ignored, so the user can never be toggled
        // in or out.
        if(object!= null && !object.equals(ContactsManager.getUserAsContact())) {
            if (mySelectedParticipants.contains(object)) {
                // It was already in the selected list, so remove and put it back in contacts list.
                mySelectedParticipants.remove(object);
                // Contacts that came from the recents go back to the recents set; any other
                // contact is appended to the end of the contacts list.
                if(myRecentParticipantsToBeAdded.contains(object))
                    myRecentParticipants.add((Contact) object);
                else
                    myContacts.add((Contact) object);

            } else {
                // Add it to the selected list, and remove from contacts lists.
                mySelectedParticipants.add((Contact) object);
                // loadContactsList removes recents from myContacts, so a contact sits in only one
                // of the two collections and only that one is updated.
                if(myRecentParticipants.contains(object)) {
                    myRecentParticipantsToBeAdded.add((Contact)object);
                    myRecentParticipants.remove(object);
                } else
                    myContacts.remove(object);

                if (myContactsToBeAdded.indexOfValue((Contact) object) < 0) {
                    DataManager.getInstance().getUser();
                }
            }

            // Clearing the field runs the search fragment's text watcher, which calls
            // onTextSearchClear and rebuilds the unfiltered list; the refresh below then rebuilds
            // it again.
            myContactSearchFragment.clearSearch();

            // Make all the work to show the changed
            mySelectedParticipantsListFragment.getRecyclerView().getAdapter().notifyDataSetChanged();
            refreshContactsList();
        }
    }

    @Override
    public void onTextSearch(String text) {
        // Case-insensitive substring match on display names. Example: "an" over recents [Anna,
        // Bob] and contacts [Dan] shows [Anna, Dan], with the contacts header at position 1.
        List<Contact> contacts = new ArrayList<>();

        for(Contact contact : myRecentParticipants) {
            if(contact.getDisplayName().toLowerCase().contains(text.toLowerCase())) {
                contacts.add(contact);
            }
        }

        List<Contact> otherOrgContacts = new ArrayList<>();

        for(Contact contact : myContacts) {
            if(contact.getDisplayName().toLowerCase().contains(text.toLowerCase())) {
                otherOrgContacts.add(contact);
            }
        }

        refreshContactsList(contacts, otherOrgContacts);
    }

    @Override
    public void onTextSearchClear() {
        refreshContactsList();
    }

    @Override
    public void onJobCompleted(int jobId, String jobName, List entityList) {
        isAdded();
    }

    @Override
    public void onJobFailure(int jobId, String jobName, String errorMsg) {
        Log.w("garsatra", "Failed job, error was: "+errorMsg);
    }

    @Override
    public void onJobTimedOut(int jobId, String jobName, String errorMsg) {
        // A timeout is handled the same way as a failure, which means it is only logged.
        onJobFailure(jobId, jobName, errorMsg);
    }

    /**
     * The separator and search fragments are looked up by tag and reused, so recreating the view
     * does not add duplicates. The list fragments are looked up and reused the same way.
     */
    private void addContactListFragments() {
        FragmentManager fragmentManager;

        fragmentManager = getChildFragmentManager();

        // Contact List area
        mySelectedParticipantsListFragment = (ListFragment) fragmentManager.findFragmentByTag("selected");
        myContactsListFragment = (ListFragment) fragmentManager.findFragmentByTag("contacts");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if(mySelectedParticipantsListFragment == null) {
            // The adapter keeps the list object, not a copy, so later changes to
            // mySelectedParticipants appear after notifyDataSetChanged.
            mySelectedParticipantsListFragment = ListFragment.newInstance(new SimpleAdapter(getActivity(), mySelectedParticipants, myListItemListener));
            fragmentTransaction.add(R.id.event_selected_participants_container, mySelectedParticipantsListFragment, "selected");
        }

        SeparatorFragment sepFrag = (SeparatorFragment) fragmentManager.findFragmentByTag("searchsep");
        if(sepFrag == null) {
            sepFrag = SeparatorFragment.newInstance();
            // The separator, the search field and the contacts list share one container and are
            // added in this order, so they stack in that order.
            fragmentTransaction.add(R.id.event_participants_fragment_container, sepFrag, "searchsep");
        }

        myContactSearchFragment = (TextSearchFragment) fragmentManager.findFragmentByTag("search");
        if(myContactSearchFragment == null) {
            myContactSearchFragment = TextSearchFragment.newInstance(this);
            fragmentTransaction.add(R.id.event_participants_fragment_container, myContactSearchFragment, "search");
        }

        if(myContactsListFragment == null) {
            // Starts without an adapter; setContactListCategories supplies the sectioned one
            // through populate.
            myContactsListFragment = ListFragment.newInstance(null);
            fragmentTransaction.add(R.id.event_participants_fragment_container, myContactsListFragment, "contacts");
        }
        fragmentTransaction.commit();
    }

    private void loadContactsList () {
        // Keeps the three groups disjoint, so no contact appears both as selected and in the list,
        // or in both sections.
        myContacts.removeAll(myRecentParticipants);
        myContacts.removeAll(mySelectedParticipants);

        // Recents come first and contacts follow, matching the two header positions set below.
        List<Contact> fragments = new ArrayList<>(myRecentParticipants);
        fragments.addAll(myContacts);

        Context context = getContext();

        // Headers sit at 0 and at the number of recents. For example, 2 recents and 5 contacts put
        // the headers at positions 0 and 2. The categories list was emptied in onCreateView, so it
        // holds exactly these two entries.
        myContactListCategories.add(new SimpleSectionedRecyclerViewAdapter.Section(0, context.getString(R.string._participant_section_recents)));
        myContactListCategories.add(new SimpleSectionedRecyclerViewAdapter.Section(myRecentParticipants.size(), context.getString(R.string._participant_section_contacts)));

        setContactListCategories(fragments, myContactListCategories);

        // Hidden only after the first adapter has been set.
        myProgressBar.setVisibility(View.GONE);
    }

    private void refreshContactsList() {
        List<Contact> recents = new ArrayList<>();
        // Copied into a List because the recents are held as a set.
        recents.addAll(myRecentParticipants);
        refreshContactsList(recents, myContacts);
    }

    // Shows the recents followed by the contacts; the contacts section header is replaced to start after the recents.
    private void refreshContactsList(List<Contact> recents, List<Contact>contacts) {
        List<Contact> fragments = new ArrayList<>();

        fragments.addAll(recents);
        fragments.addAll(contacts);

        // Drops the previous contacts header and keeps the recents header at 0. When the list is
        // empty, the new header is simply added.
        if(myContactListCategories.size() > 0)
            myContactListCategories.remove(myContactListCategories.size()-1);

        myContactListCategories.add(
                new SimpleSectionedRecyclerViewAdapter.Section(
                        recents.size(),
                        getString(R.string._participant_section_contacts)));

        setContactListCategories(fragments, myContactListCategories);
    }

    // Builds a sectioned adapter from the given contacts and sections and shows it in the contacts list.
    private void setContactListCategories(List<Contact> fragments, List<SimpleSectionedRecyclerViewAdapter.Section> sections){
        // A new adapter pair is built on every call; the row adapter reads from the given list
        // itself.
        SimpleAdapter memberListAdapter = new SimpleAdapter(getContext(), fragments, myListItemListener);
        SimpleSectionedRecyclerViewAdapter simpleSectionAdapter = new SimpleSectionedRecyclerViewAdapter(getContext(), R.layout.contact_list_section, R.id.section_title, memberListAdapter);
        simpleSectionAdapter.setSections(sections.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sections.size()]));
        myContactsListFragment.populate(simpleSectionAdapter);
    }

    private void requestContactListLoad(Activity activity) {
    }

    /**
     * Implemented by EventParticipantsFragment, which receives the submitted selection.
     */
    public interface OnParticipantsSelectionListener {
        void onParticipantsSelected(List<User> selectedParticipants);
    }

}
