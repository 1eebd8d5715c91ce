/*
 * Runs a Google Calendar import screen: a description with an inline tappable tutorial link, an
 * import button, and a line summarizing the last import stored in the database. A button tap runs
 * requestGoogleCalendarImport, which checks Google Play Services, the network and the selected
 * account in that order. Some failed checks start a dialog or permission request, and their
 * results come back through onActivityResult or the AfterPermissionGranted method and run the
 * checks again. When every check passes, the host callback is asked to start the import. Outside
 * code pushes progress and completion back in through updateImportProgressText and
 * updateImportCompletionText.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.model.EventImportHistory;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class CalendarImportHomeFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Set only by newInstance, so a fragment the system recreates through the empty constructor
     * has it null, and every use checks for that first.
     */
    private OnGoogleCalendarImportCallback myGoogleCalendarImportCallback;

    private Button myGoogleImportButton;
    private TextView myLastImportInfoTv;

    public CalendarImportHomeFragment() {}

    public static CalendarImportHomeFragment newInstance(OnGoogleCalendarImportCallback googleCalendarImportCallback) {
        CalendarImportHomeFragment calendarImportHomeFragment = new CalendarImportHomeFragment();
        calendarImportHomeFragment.myGoogleCalendarImportCallback = googleCalendarImportCallback;
        return calendarImportHomeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar_import_home, container, false);

        TextView descriptionTv = rootView.findViewById(R.id.frag_cal_import_desc_tv);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String mainDesc = descriptionTv.getText().toString();
        // The description text from the layout must contain the tutorial string, or indexOf
        // returns -1 and substring throws. For "See tutorial here" with link "tutorial", this
        // prefix is "See ".
        String beforeLinkText = mainDesc.substring(0, mainDesc.indexOf(getString(R.string.text_import_cal_tutorial)));
        ssb.append(beforeLinkText);
        ssb.append(getString(R.string.text_import_cal_tutorial));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (myGoogleCalendarImportCallback != null)
                    myGoogleCalendarImportCallback.onGoogleCalendarImportTutorialRequest();
            }
        };
        // The span covers only the appended link text. In the example that is 4 to 12, so taps
        // elsewhere in the text do nothing.
        ssb.setSpan(clickableSpan, beforeLinkText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.content_brand)),
                beforeLinkText.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The builder so far equals the start of mainDesc, so cutting mainDesc at the builder's
        // length appends exactly the remainder (" here" in the example).
        ssb.append(mainDesc.substring(ssb.length()));
        descriptionTv.setText(ssb);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        descriptionTv.setMovementMethod(LinkMovementMethod.getInstance()); // make links clickable

        // Screen density specific text size
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        // 480 dpi is the xxhdpi density, so only screens at that density or higher get the larger
        // size.
        descriptionTv.setTextSize(densityDpi >= 480 ? 16 : 14);

        myGoogleImportButton = rootView.findViewById(R.id.frag_cal_google_import_btn);
        myGoogleImportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skips the checks while the fragment is detached, since they need the activity
                // and context.
                if (getActivity() != null)
                    requestGoogleCalendarImport();
            }
        });

        // When the view is rebuilt during a running Google import with a pending database entry,
        // the button shows the in-progress label and the import task is fetched again with this
        // fragment's activity and callback.
        if (EventImportMgr.getInstance().isImportInProgress() && DatabaseUtil.getPendingEventImportEntry(EventImportHistory.GOOGLE_IMPORT_TYPE) != null) {
            myGoogleImportButton.setText(getString(R.string.text_events_import_in_progress) + "...");
            EventImportMgr.getInstance().getImportGoogleCalendarEventsTask(getActivity(), null, myGoogleCalendarImportCallback);
        }

        myLastImportInfoTv = rootView.findViewById(R.id.frag_cal_last_import_info_tv);
        updateLastImportInfoText();

        return rootView;
    }

    /**
     * Event handler that logs this fragment as current screen in Firebase when needed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases come back from requests started by requestGoogleCalendarImport. A successful
        // result re-enters that method so the remaining checks run.
        switch (requestCode) {
            case Constants.REQUEST_CODE_GOOGLE_PLAY_SERVICES: // Google Play Services request
                if (resultCode != Activity.RESULT_OK) {
                    Toast.makeText(getContext(), "This app requires Google Play Services. "
                            + "Please install Google Play Services on your device and relaunch this app.", Toast.LENGTH_SHORT).show();
                    Log.e("Import", "This app requires Google Play Services. "
                            + "Please install Google Play Services on your device and relaunch this app.");
                } else {
                    requestGoogleCalendarImport();
                }
                break;
            case Constants.REQUEST_CODE_GOOGLE_ACCOUNT_PICKER: // account picker request
                // A cancelled picker, or one without extras or an account name, ends the flow
                // quietly with no retry.
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // The chosen account is stored on the shared manager before the checks run
                        // again.
                        GoogleCalServiceMgr.getInstance().setSelectedGoogleAccountName(accountName);
                        requestGoogleCalendarImport();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @SuppressLint("SetTextI18n")
    public void updateLastImportInfoText() {
        // With no import history the text keeps its layout default. Otherwise the completion time
        // is formatted like "05.03.2024 14:07", with the event count added on success.
        EventImportHistory lastImport = DatabaseUtil.getLastEventImportEntry();
        if (lastImport != null) {
            if (lastImport.wasCompleted())
                myLastImportInfoTv.setText(
                        getString(R.string.text_events_import_success, lastImport.getEventCount(),
                                DateFormatUtil.getDateString(lastImport.getCompletionDatetime(), "dd.MM.yyyy HH:mm")));
            else
                myLastImportInfoTv.setText(
                    getString(R.string.text_events_import_failure, DateFormatUtil.getDateString(lastImport.getCompletionDatetime(), "dd.MM.yyyy HH:mm")));
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateImportCompletionText() {
        // Called from outside and possibly after detach, when getString would throw without an
        // attached context, so the call returns early.
        if (!isAdded()) return;

        // Resets the button from its progress label back to the idle import label.
        if (myGoogleImportButton != null)
            myGoogleImportButton.setText(getString(R.string.import_from_google_calendar));

        // update last import info text
        updateLastImportInfoText();
    }

    @SuppressLint("SetTextI18n")
    public void updateImportProgressText(int progress) {
        if (!isAdded()) return;

        if (myGoogleImportButton != null)
            myGoogleImportButton.setText(getString(R.string.text_events_import_in_progress) + " (" + progress + "%)");
    }

    /**
     * When GET_ACCOUNTS is granted through the request below, EasyPermissions calls this method
     * again, and the account picker opens.
     */
    @AfterPermissionGranted(Constants.GET_ACCOUNTS_PERMISSION_REQUEST_CODE)
    private void selectGoogleAccount() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.GET_ACCOUNTS))
            GoogleCalServiceMgr.getInstance().displaySelectAccountDialog(this);
        else
            EasyPermissions.requestPermissions(this, "This app needs to access your Google account (via Contacts)",
                    Constants.GET_ACCOUNTS_PERMISSION_REQUEST_CODE, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Order matters: Play Services is checked first, then network, then account, so the account
     * picker only appears when the earlier checks pass.
     */
    private void requestGoogleCalendarImport() {
        if (!GoogleCalServiceMgr.getInstance().isGooglePlayServicesAvailable())
            GoogleCalServiceMgr.getInstance().acquireGooglePlayServices(getActivity());
        else if (!NetworkConnectionManager.hasNetworkConnection(getContext()))
            Toast.makeText(getContext(), getString(R.string.text_no_internet_connection), Toast.LENGTH_SHORT).show();
        else if (!GoogleCalServiceMgr.getInstance().hasSelectedGoogleAccount())
            selectGoogleAccount();
        else {
            // All checks passed, so the host starts the import. Without a callback the tap has no
            // effect.
            if (myGoogleCalendarImportCallback != null)
                myGoogleCalendarImportCallback.onGoogleCalendarImportRequest();
        }
    }

    /**
     * The granted case is handled by the AfterPermissionGranted rerun of selectGoogleAccount.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {}

    /**
     * On denial no retry is made, and the import stays unstarted until the button is pressed
     * again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {}

}
