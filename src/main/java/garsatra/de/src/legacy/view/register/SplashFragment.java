/*
 * Decides at start-up whether a stored session needs recovering after a database upgrade. When the
 * view is created it reads the local database version and asks DataManager for a user and an API
 * token. A token without a user on an old database triggers a GetUserJob if the device is online;
 * otherwise the host is told the upgrade failed. In every other case the host is told after one
 * second that no upgrade is needed. The hosting activity receives the outcome and must implement
 * OnAppUpgradeListener.
 */
package garsatra.de.src.legacy.view.register;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orm.SugarDb;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.auth.GetUserJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.List;

public class SplashFragment extends Fragment {
    /**
     * Database versions up to and including this value count as old. Version 5 with a token and no
     * user starts recovery, while version 6 goes straight to the standard flow.
     */
    private static final int NEW_LOOPING_BE_DB_VERSION = 5;
    private OnAppUpgradeListener myOnAppUpgradeListener;

    public SplashFragment() {
        setRetainInstance(true);
    }

    public static SplashFragment newInstance() { return new SplashFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        Context ctx = App.getInstance();

        // Because the instance is retained, this check runs again each time the view is recreated.
        // SugarDb.close() only counts down its getReadableDatabase calls, so the database is closed.
        SQLiteDatabase sugarDatabase = new SugarDb(ctx).getDB();
        int appDbVersion = sugarDatabase.getVersion();
        sugarDatabase.close();
        boolean userExists = DataManager.getInstance().getUser() != null;
        boolean apiTokenExists = !StringUtil.isStringNullOrEmpty(DataManager.getInstance().getApiToken());
        Log.e("AppUpgrade", "Checking application's DB version [" + appDbVersion +
                "], and if user session exists [" + userExists + "], token exists [" + apiTokenExists + "]");
        // All three conditions must hold: a saved token, no saved user and an old database. For
        // example, a token together with a saved user skips recovery whatever the version.
        if(apiTokenExists && !userExists && appDbVersion <= NEW_LOOPING_BE_DB_VERSION) {
            Log.e("AppUpgrade","User session exists and the DB requires a complete upgrade, fetching user data for initialisation");
            // onAttach runs before onCreateView, so the listener is normally already set when
            // onUpgradeFail is called synchronously in the offline branch.
            if(NetworkConnectionManager.hasNetworkConnection(ctx)) {
                requestUserData();
            } else {
                Log.e("AppUpgrade","No internet connection available could not recover the user session, forcing a user log out to upgrade the application");
                if(myOnAppUpgradeListener != null) {
                    myOnAppUpgradeListener.onUpgradeFail();
                }
            }
        } else {
            // The one-second delay keeps the splash on screen. The listener is read when the
            // runnable runs, so a detach during the wait suppresses the callback.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("AppUpgrade","No DB upgrade is required, proceeding with the standard user flow");
                    if(myOnAppUpgradeListener != null) {
                        myOnAppUpgradeListener.onNoUpgradeAction(0L);
                    }
                }
            }, 1000);
        }

        // Return the rootView
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement OnAppUpgradeListener throws
        // immediately.
        if (activity instanceof OnAppUpgradeListener) {
            myOnAppUpgradeListener = (OnAppUpgradeListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnAppUpgradeListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener turns pending delayed runnables and job callbacks into no-ops,
        // since they all check it.
        myOnAppUpgradeListener = null;
    }

    /**
     * Queues a GetUserJob with its own anonymous listener rather than the fragment. Success is not
     * taken from the result list: once the job completes, the user is read back from DataManager,
     * and a missing user is treated as a failed upgrade.
     */
    private void requestUserData() {
        App.getInstance().getJobClientManager().addJob(new GetUserJob(new OnJobCompletionListener() {
            @Override
            public void onJobCompleted(final int jobId, String jobTag, List result) {
                // Results arriving after the fragment is removed are ignored, and the user is
                // checked only after a further one-second delay.
                if(isAdded()) {
                    // Delay a bit before continuing
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Get the user so we can decide on what action to take
                            User userObj = DataManager.getInstance().getUser();
                            if (userObj == null) {
                                Log.e("AppUpgrade", "User session data was recovered but is missing, forcing a user log out to upgrade the application");
                                if (myOnAppUpgradeListener != null) {
                                    myOnAppUpgradeListener.onUpgradeFail();
                                }
                            } else {
                                Log.e("AppUpgrade", "Successfully recovered the user's session data, application upgrade successful, restoring the previous login session");
                                // The listener handles the navigation
                                if (myOnAppUpgradeListener != null) {
                                    myOnAppUpgradeListener.onDatabaseUpgradeComplete();
                                }
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onJobFailure(int jobId, String jobTag, String errorMessage) {
                if(isAdded()) {
                    Log.e("AppUpgrade", "Failed to fetch user data could not recover the user session, forcing a user log out to upgrade the application, message was: " + errorMessage);
                    if (myOnAppUpgradeListener != null) {
                        myOnAppUpgradeListener.onUpgradeFail();
                    }
                }
            }

            @Override
            public void onJobTimedOut(int jobId, String jobTag, String errorMessage) {
                // A timeout is handled exactly like a failure: it is logged, then onUpgradeFail is
                // called if the fragment is still added.
                this.onJobFailure(jobId, jobTag, errorMessage);
            }
        }));
    }
}
