/*
 * Dagger-injected activity base that displays a persistent no-internet Snackbar while the device
 * has no connection and removes it once one is back, then calls onNetworkConnected or
 * onNetworkConnectionLost. onCreate prepares the Snackbar, the connectivity receiver and a
 * NotificationPublisher for the "notification" action without registering them. Both receivers are
 * registered in onResume and unregistered in onPause, so broadcasts reach them only while the
 * screen is resumed. onDestroy unregisters once more and releases the objects; a registration
 * count is not kept, so correctness rests on every resume being paired with a pause.
 */
package garsatra.de.src.legacy.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.DaggerAppCompatActivity;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.util.notification.NotificationPublisher;
import garsatra.de.src.legacy.view.profeatures.ProVersionAlertFragment;

/**
 * DaggerBaseActivity class. Sets up the Snackbar to show network connection status, registers and unregisters broadcast receivers
 */

public class DaggerBaseActivity extends DaggerAppCompatActivity {
    protected NotificationPublisher myNotificationPublisher;
    private Snackbar myConnectivitySnackBar;
    private BroadcastReceiver myConnectivityBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once; LENGTH_INDEFINITE keeps it shown until a regained connection dismisses it.
        myConnectivitySnackBar = Snackbar.make(findViewById(android.R.id.content), R.string.text_no_internet_connection, Snackbar.LENGTH_INDEFINITE);
        myConnectivityBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                String action = intent.getAction();
                // Any other action is ignored; whether a connection exists is asked of
                // NetworkConnectionManager instead of being read from the broadcast.
                if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    boolean noConnectivity = !NetworkConnectionManager.hasNetworkConnection(context);
                    if(!noConnectivity) {
                        if(myConnectivitySnackBar != null) {
                            myConnectivitySnackBar.dismiss();
                        }
                        onNetworkConnected();
                    } else {
                        if(myConnectivitySnackBar != null) {
                            myConnectivitySnackBar.show();
                        }
                        onNetworkConnectionLost();
                    }
                }
            }
        };
        // Registration is left to onResume, which runs after onCreate.
        myNotificationPublisher = new NotificationPublisher();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers both receivers unconditionally; the matching unregister in onPause is what
        // stops them from being registered twice.
        registerReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The objects are kept so the following onResume can register the same instances again.
        unregisterReceivers(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Because onPause already unregistered the receivers, unregisterReceiver throws
        // IllegalArgumentException on the first call; it is caught and logged, and the remaining
        // statements in that try block do not run.
        unregisterReceivers(true);
    }

    protected void onNetworkConnected() {
        // Runs the sync hook on every regained connection; overriding onNetworkConnected without
        // calling super removes this.
        performBackgroundDataSync();
    }

    protected void onNetworkConnectionLost() {
    }

    /*
     Override this method in child classes if data sync is needed
     */
    protected void performBackgroundDataSync() {
    }

    /**
     * Tracks the click and shows the pro version alert dialog
     * @param alertType 0 on the TodoList settings button click, or 1 on the timetable settings button click
     */
    protected void showProVersionAlertFragment(int alertType) {
        // Only 0 and 1 produce a tracking event; other values open the dialog untracked. The user
        // id is read from DataManager without a null check, so a user must already be set.
        if (alertType == 0) {
            TrackingUtil.trackCustomEvent("Clicked_settings_todolist", DataManager.getInstance().getUser().getUserId());
        } else if (alertType == 1) {
            TrackingUtil.trackCustomEvent("Clicked_settings_timetable", DataManager.getInstance().getUser().getUserId());
        }
        FragmentManager fm = getSupportFragmentManager();
        ProVersionAlertFragment proVersionAlertFragment = ProVersionAlertFragment.newInstance(alertType);
        proVersionAlertFragment.show(fm, "ProVersionAlertFragment");
    }

    private void registerReceivers() {
        if (myConnectivityBroadcastReceiver != null) {
            IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myConnectivityBroadcastReceiver, intentFilter);
        }
        if (myNotificationPublisher != null) {
            IntentFilter notificationPublisherIntentFilter = new IntentFilter("notification");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13 and later require an export flag for receivers of app-defined
                // actions; RECEIVER_NOT_EXPORTED restricts delivery to broadcasts from this app.
                registerReceiver(myNotificationPublisher, notificationPublisherIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(myNotificationPublisher, notificationPublisherIntentFilter);
            }
        }
    }

    private void unregisterReceivers(boolean nullReceivers) {
        try {
            if (myConnectivityBroadcastReceiver != null) {
                unregisterReceiver(myConnectivityBroadcastReceiver);
                // True only from onDestroy; with the fields null, later registerReceivers calls
                // register nothing.
                if (nullReceivers) {
                    myConnectivitySnackBar = null;
                    myConnectivityBroadcastReceiver = null;
                }
            }
            if (myNotificationPublisher != null) {
                unregisterReceiver(myNotificationPublisher);
                if (nullReceivers) {
                    myNotificationPublisher = null;
                }
            }
        } catch (IllegalArgumentException exception) {
            Log.d("garsatra", "Failed to unregister connection broadcast or notification publisher receivers: " + exception);
        }
    }
}
