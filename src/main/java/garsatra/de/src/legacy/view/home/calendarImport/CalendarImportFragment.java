/*
 * Hosts the steps of the calendar import flow in one container, using the activity's support
 * FragmentManager and pushing each step onto its back stack under a name. Steps report back
 * through OnGoogleCalendarImportCallback: an import request opens the Google import step, a group
 * request opens group selection, and a tutorial request opens a web page. Start and cancel trim
 * back to the home step, while progress, success and failure refresh the home step found by its
 * tag. Two flags record whether the import or tutorial step was opened, and they are cleared when
 * the flow returns home. Every callback is ignored once the fragment is no longer added.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.WebViewFragment;

import java.util.List;

public class CalendarImportFragment extends Fragment implements OnGoogleCalendarImportCallback {

    /**
     * The home, import and tutorial names serve as both fragment tags and back-stack entry names,
     * which lets onBackPressed find the top fragment by entry name.
     */
    private static final String SHOW_IMPORT_CALENDAR_HOME = "CalendarImportHome";
    private static final String SHOW_GOOGLE_CALENDAR_IMPORT = "GoogleCalImport";
    private static final String SHOW_IMPORT_CALENDAR_TO_GROUP = "CalImportToGroup";
    private static final String SHOW_IMPORT_CALENDAR_TUTORIAL = "CalImportTutorial";

    private boolean myHasRequestedImport;
    private boolean myHasRequestedTutorial;

    public CalendarImportFragment() {
        // Required empty public constructor
        setRetainInstance(true);
        myHasRequestedImport = false;
        myHasRequestedTutorial = false;
    }

    public static CalendarImportFragment newInstance() {
        return new CalendarImportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TrackingUtil.trackGAScreen("Screen_Calendar_Import");
        setHasOptionsMenu(true);

        View fragmentLayout = inflater.inflate(R.layout.fragment_calendar_import, container, false);

        CalendarImportHomeFragment importFragment = CalendarImportHomeFragment.newInstance(this);

        // The home step is added only if it is missing, so recreating the view of this retained
        // instance does not stack a second copy.
        if (getActivity().getSupportFragmentManager().findFragmentByTag(SHOW_IMPORT_CALENDAR_HOME) == null)
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frag_cal_import_main_cont, importFragment, SHOW_IMPORT_CALENDAR_HOME)
                    .addToBackStack(SHOW_IMPORT_CALENDAR_HOME)
                    .commit();

        return fragmentLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null)
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), this.getClass().getSimpleName());
    }


    @Override
    public void onGoogleCalendarImportTutorialRequest() {
        if (isAdded()) {
            showCalendarImportTutorialFragment();
        }
    }

    @Override
    public void onGoogleCalendarImportRequest() {
        if (isAdded()) {
            myHasRequestedImport = true;

            // Passes this fragment as the callback, so the import step reports back here.
            GoogleCalImportFragment googleCalImportFragment = GoogleCalImportFragment.newInstance(this);

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frag_cal_import_main_cont, googleCalImportFragment, SHOW_GOOGLE_CALENDAR_IMPORT)
                    .addToBackStack(SHOW_GOOGLE_CALENDAR_IMPORT)
                    .commit();
        }
    }

    @Override
    public void onGoogleCalendarImportToGroupRequest(List<CalendarListEntry> calendarsToImport) {
        if (isAdded()) {
            // The chosen calendars are handed to the groups step, which later starts the import
            // with this fragment as its progress callback.
            CalendarImportGroupsFragment groupsFragment = CalendarImportGroupsFragment.newInstance(calendarsToImport, this);

            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frag_cal_import_main_cont, groupsFragment, "CalendarImportGroups")
                    .addToBackStack(SHOW_IMPORT_CALENDAR_TO_GROUP)
                    .commit();
        }
    }

    @Override
    public void onGoogleCalendarImportStart() {
        if (isAdded())
            showCalendarImportHomeFragment();
    }

    @Override
    public void onGoogleCalendarImportCancel(String message) {
        if (isAdded()) {
            showCalendarImportHomeFragment();
        }
    }

    @Override
    public void onGoogleCalendarImportFailure(String message) {
        if (isAdded()) {
            CalendarImportHomeFragment importCalendarHomeFragment = (CalendarImportHomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SHOW_IMPORT_CALENDAR_HOME);
            if (importCalendarHomeFragment != null)
                importCalendarHomeFragment.updateImportCompletionText();
        }
    }

    @Override
    public void onGoogleCalendarImportProgressUpdate(int eventCount) {
        if (isAdded()) {
            // Only the home step shows the running count; no navigation happens while the import
            // runs.
            CalendarImportHomeFragment importCalendarHomeFragment = (CalendarImportHomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SHOW_IMPORT_CALENDAR_HOME);
            if (importCalendarHomeFragment != null)
                importCalendarHomeFragment.updateImportProgressText(eventCount);
        }
    }

    @Override
    public void onGoogleCalendarImportSuccess(int eventCount) {
        if (isAdded()) {
            CalendarImportHomeFragment importCalendarHomeFragment = (CalendarImportHomeFragment) getActivity().getSupportFragmentManager().findFragmentByTag(SHOW_IMPORT_CALENDAR_HOME);
            if (importCalendarHomeFragment != null)
                importCalendarHomeFragment.updateImportCompletionText();
        }
    }


    /**
     * Both flags stay set until the flow returns home, through onBackPressed or through
     * start/cancel (which clears only the import flag).
     */
    public boolean importRequested() {
        return myHasRequestedImport;
    }

    public boolean tutorialRequested() {
        return myHasRequestedTutorial;
    }

    public void onBackPressed() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // The pop is synchronous, so the next lines already see the new top entry.
        fragmentManager.popBackStackImmediate();

        // Needs at least one entry left after the pop; with an empty stack the index becomes -1
        // and the lookup throws.
        FragmentManager.BackStackEntry topFrag = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1);

        Fragment curFrag = fragmentManager.findFragmentByTag(topFrag.getName());
        // The flags are reset only when the new top is the home step, not when going back between
        // other steps.
        if (curFrag instanceof CalendarImportHomeFragment) {
            myHasRequestedImport = false;
            myHasRequestedTutorial = false;
        }
    }

    private void showCalendarImportHomeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();

        // Pops newest entries until two remain, so four entries take two pops. This lands on the
        // home step only when the home entry is the second one.
        while(fragmentManager.getBackStackEntryCount() > 2)
            fragmentManager.popBackStackImmediate();

        // Only the import flag is cleared here; the tutorial flag keeps its value.
        myHasRequestedImport = false;
    }

    private void showCalendarImportTutorialFragment() {
        myHasRequestedTutorial = true;
        // The tutorial page address comes from a string resource, so it can differ per locale.
        WebViewFragment webViewFragment = WebViewFragment.newInstance(getString(R.string.text_link_import_cal_tutorial));

        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frag_cal_import_main_cont, webViewFragment, SHOW_IMPORT_CALENDAR_TUTORIAL)
                .addToBackStack(SHOW_IMPORT_CALENDAR_TUTORIAL)
                .commit();

        TrackingUtil.trackGAScreen("Screen_Tutorial");
    }
}
