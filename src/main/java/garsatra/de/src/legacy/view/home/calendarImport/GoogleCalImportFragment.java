/*
 * Lists the Google calendars of the account set in GoogleCalServiceMgr, lets the user pick some,
 * and passes the picks to an OnGoogleCalendarImportCallback. Creating the view starts a background
 * task that fetches every calendar page. The task shows a progress container, then fills
 * GoogleCalendarsListAdapter and shows the list. A failed fetch cancels the task. A Play Services
 * problem then opens a resolution dialog, and a recoverable authorization error opens the consent
 * screen, whose result either restarts the fetch or reports a cancel. Other errors show a toast.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.api.client.googleapis.extensions.android.gms.auth.GooglePlayServicesAvailabilityIOException;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.Constants;

import java.lang.ref.WeakReference;
import java.util.List;

public class GoogleCalImportFragment extends Fragment {

    private LinearLayout myCalendarListProgressContainer;
    private ListView myCalendarListView;
    private Button myImportCalendarBtn;
    private LinearLayout myImportButtonContainer;

    private GoogleCalendarsListAdapter myGoogleCalendarsListAdapter;

    /**
     * Set only by newInstance and kept in a field rather than in the arguments bundle, so every
     * use checks it for null first.
     */
    private OnGoogleCalendarImportCallback myGoogleCalendarImportCallback;

    public static GoogleCalImportFragment newInstance(OnGoogleCalendarImportCallback inImportCallback){
        GoogleCalImportFragment fragment = new GoogleCalImportFragment();
        fragment.myGoogleCalendarImportCallback = inImportCallback;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if(getActivity() != null){
            // Skipped when the fragment is detached; both the screen name and the class override
            // are the class's simple name.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), this.getClass().getSimpleName(), this.getClass().getSimpleName());
        }

        View vw = inflater.inflate(R.layout.fragment_google_calendar_import, container, false);

        TextView googleAccNameTv = vw.findViewById(R.id.frag_google_import_acc_name_tv);
        googleAccNameTv.setText(GoogleCalServiceMgr.getInstance().getSelectedGoogleAccountName());

        myImportCalendarBtn = vw.findViewById(R.id.frag_google_cal_import_btn);
        myImportCalendarBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty selection shows a toast instead of calling back, and the callback
                // receives the adapter's live selection list.
                if(myGoogleCalendarsListAdapter.getSelectedCalendars().size() > 0){
                    if(myGoogleCalendarImportCallback != null){
                        myGoogleCalendarImportCallback.onGoogleCalendarImportToGroupRequest(myGoogleCalendarsListAdapter.getSelectedCalendars());
                    }
                }else{
                    Toast.makeText(getContext(), R.string.toast_select_calendar, Toast.LENGTH_SHORT).show();
                }
            }
        });

        myCalendarListProgressContainer = vw.findViewById(R.id.frag_google_import_cals_progress_cont);
        myCalendarListView = vw.findViewById(R.id.frag_google_import_cals_lv);

        // Created before the task starts, because the task's onPostExecute fills this adapter.
        myGoogleCalendarsListAdapter = new GoogleCalendarsListAdapter(getContext());
        myCalendarListView.setAdapter(myGoogleCalendarsListAdapter);

        myImportButtonContainer = vw.findViewById(R.id.frag_google_cal_import_btn_cont);

        new GetAvailableGoogleCalendarsTask(getActivity()).execute();
        return vw;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 30102: Google Calendar authorization request
        if(requestCode == Constants.REQUEST_CODE_GOOGLE_CAL_API_AUTHORIZATION){
            // A declined consent screen, when a context exists, ends the import through the cancel
            // callback. Any other result, approval included, starts a fresh fetch.
            if(resultCode != Activity.RESULT_OK && getContext() != null){
                Toast.makeText(getContext(), R.string.text_google_cal_data,Toast.LENGTH_SHORT).show();
                Log.e("Import", "Import cancelled, user did not grant access to their Google Calendar data");
                if(myGoogleCalendarImportCallback != null){
                    myGoogleCalendarImportCallback.onGoogleCalendarImportCancel(getString(R.string.text_google_cal_data));
                }
            }else{
                new GetAvailableGoogleCalendarsTask(getActivity()).execute();
            }
        }
    }

    /**
     * Passing false shows the progress container and hides the list, and true does the reverse.
     * The task passes false when it starts and true once the calendars are loaded.
     */
    private void toggleGoogleCalendarListView(boolean showProgress){
        myCalendarListProgressContainer.setVisibility(showProgress ? View.GONE : View.VISIBLE);
        myCalendarListView.setVisibility(showProgress ? View.VISIBLE : View.GONE);
    }

    /**
     * With more than five calendars the list gets weight 0.75 and the button container 0.25, so 8
     * calendars change the split while 5 leave the inflated weights. Both casts need LinearLayout
     * parents.
     */
    private void adjustCalendarListWeight(int size) {
        if(size>5){
            LinearLayout.LayoutParams listParams = (LinearLayout.LayoutParams) myCalendarListView.getLayoutParams();
            listParams.weight = 0.75f;
            myCalendarListView.setLayoutParams(listParams);

            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) myImportButtonContainer.getLayoutParams();
            btnParams.weight = 0.25f;
            myImportButtonContainer.setLayoutParams(btnParams);
        }
    }

    /**
     * On failure an exception is stored and the task cancelled, so AsyncTask calls onCancelled
     * instead of onPostExecute and a null result never reaches onPostExecute.
     */
    private class GetAvailableGoogleCalendarsTask extends AsyncTask<Void, Void, java.util.List<CalendarListEntry>> {

        private Exception myGetCalendarError = null;
        /**
         * Held weakly so the running task does not keep the activity alive; the Play Services
         * dialog is shown only while the activity still exists.
         */
        private WeakReference<Activity> myParentActivity;

        public GetAvailableGoogleCalendarsTask(Activity inParentActivity){
            myParentActivity = new WeakReference<>(inParentActivity);
        }

        @Override
        protected List<CalendarListEntry> doInBackground(Void... params) {
            try{
                return GoogleCalServiceMgr.getInstance().fetchAvailableCalendars();
            }catch(Exception e){
                // Stored before cancel so onCancelled can choose the recovery from the exception's
                // type.
                myGetCalendarError = e;
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            toggleGoogleCalendarListView(false);
        }

        @Override
        protected void onPostExecute(List<CalendarListEntry> inAvailableCalendars) {

            Log.d("Import", "Successfully retrieved Google user's calendars [" + inAvailableCalendars.size() + "]");

            adjustCalendarListWeight(inAvailableCalendars.size());

            myGoogleCalendarsListAdapter.replaceCalendarList(inAvailableCalendars);

            toggleGoogleCalendarListView(true);
        }

        @Override
        protected void onCancelled() {
            // Errors are acted on only while the fragment is attached, and the authorization
            // intent uses the request code checked in onActivityResult. A detached fragment or a
            // missing error falls through to the final log line.
            if(isAdded()){
                if(myGetCalendarError != null){
                    if(myGetCalendarError instanceof GooglePlayServicesAvailabilityIOException && myParentActivity != null && myParentActivity.get() != null){
                        GoogleCalServiceMgr.getInstance().showGooglePlayServicesAvailabilityErrorDialog(myParentActivity.get(), ((GooglePlayServicesAvailabilityIOException) myGetCalendarError).getConnectionStatusCode());
                    }else if(myGetCalendarError instanceof UserRecoverableAuthIOException && isAdded()){
                        startActivityForResult(((UserRecoverableAuthIOException) myGetCalendarError).getIntent(), Constants.REQUEST_CODE_GOOGLE_CAL_API_AUTHORIZATION);
                    } else if(getContext() != null){
                        Toast.makeText(getContext(), "Get Calendars request was cancelled due to error: " + myGetCalendarError, Toast.LENGTH_SHORT).show();
                    }
                    Log.e("Import", "Get Calendars request was cancelled due to error: " + myGetCalendarError.getMessage());
                    return;
                }
            }
            Log.e("Import", "Get Calendars request was cancelled with no error");
        }
    }
}
