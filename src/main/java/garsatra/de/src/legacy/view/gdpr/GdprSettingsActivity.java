/*
 * Lets the user turn Facebook and Google analytics consent on or off and save the choice. The
 * switches are loaded from shared preferences in onCreate. Saving writes them back, attaches GDPR
 * settings to the current user and queues an update job. When the job completes, the process
 * restarts into WelcomeActivity by way of an alarm and System.exit. On failure or timeout a toast
 * shows the reason and the app keeps running.
 */
package garsatra.de.src.legacy.view.gdpr;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.user.UpdateUserJob;
import garsatra.de.src.legacy.model.GdprSettings;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.view.WelcomeActivity;

import java.util.List;

public class GdprSettingsActivity extends AppCompatActivity
{
    private SwitchCompat facebookAnalyticsSwitch;
    private SwitchCompat googleAnalyticsSwitch;
    /**
     * Used as the Toast context inside the job listener, where this would refer to the listener
     * itself.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the setup calls that follow look up views in it.
        setContentView(R.layout.activity_gdpr_settings);

        activity = this;

        setToolbar();
        setSwitches();
        setButton();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reports the simple class name as both the screen name and the screen class.
        FirebaseAnalytics.getInstance(this)
                         .setCurrentScreen(this,
                                           this.getClass().getSimpleName(),
                                           this.getClass().getSimpleName());
    }

    private void setSwitches()
    {
        setFacebookAnalytics();
        setGoogleAnalytics();
    }

    private void setFacebookAnalytics()
    {
        facebookAnalyticsSwitch = (SwitchCompat) findViewById(R.id.switch_gdpr_settings_facebook);
        // Starts from the saved preference, so the switch shows the last saved choice rather than
        // any unsaved toggle.
        facebookAnalyticsSwitch.setChecked(SharedPrefUtil.getGdprFacebookAnalytics(this));
    }

    private void setGoogleAnalytics()
    {
        googleAnalyticsSwitch = (SwitchCompat) findViewById(R.id.switch_gdpr_settings_google);
        googleAnalyticsSwitch.setChecked(SharedPrefUtil.getGdprGoogleAnalytics(this));
    }

    private void setButton()
    {
        AppCompatButton button = findViewById(R.id.button_gdpr_settings_save);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onSaveButtonClick();
            }
        });

    }

    private void updateUser()
    {
        // Waits one second, schedules WelcomeActivity to launch about half a second later, then
        // ends the process, so the app comes back up fresh on that screen.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                Intent mStartActivity = new Intent(getApplicationContext(), WelcomeActivity.class);
                int mPendingIntentId = 1337;
                // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same request code
                // and intent before this one is created.
                PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(),
                                                                         mPendingIntentId,
                                                                         mStartActivity,
                                                                         PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                // RTC uses wall-clock time and does not wake a sleeping device, so the relaunch
                // can wait until the device is awake.
                mgr.set(AlarmManager.RTC,
                        System.currentTimeMillis() + 500,
                        mPendingIntent);
                // Exiting the process is why the alarm is needed; without it, nothing would start
                // the app again.
                System.exit(0);
            }
        }, 1000);
    }

    public void onSaveButtonClick()
    {
        // Preferences are written before the job runs, so they keep the new values even if the
        // server update fails.
        SharedPrefUtil.setGdprFacebookAnalytics(this, facebookAnalyticsSwitch.isChecked());
        SharedPrefUtil.setGdprGoogleAnalytics(this, googleAnalyticsSwitch.isChecked());

        User user = DataManager.getInstance().getUser();
        // Attaches the settings from GdprSettings.getGdprSettings() to the cached user, whose data
        // then forms the update payload.
        user.setGdprSettings(GdprSettings.getGdprSettings());
        // The job is queued on the app-wide job client, and the listener below decides what
        // happens once the server answers.
        App.getInstance().getJobClientManager().addJob(new UpdateUserJob(JobUtil.getUpdateUserPayload(user),
                                                                         new OnJobCompletionListener()
                                                                         {
                                                                             @Override
                                                                             public void onJobCompleted(int serviceType,
                                                                                                        String requestType,
                                                                                                        List data)
                                                                             {
                                                                                 // The restart happens only after a successful
                                                                                 // update.
                                                                                 updateUser();
                                                                             }

                                                                             @Override
                                                                             public void onJobFailure(int serviceType,
                                                                                                      String requestType,
                                                                                                      String reason)
                                                                             {
                                                                                 Toast.makeText(activity,
                                                                                                reason,
                                                                                                Toast.LENGTH_SHORT)
                                                                                      .show();
                                                                             }

                                                                             @Override
                                                                             public void onJobTimedOut(int serviceType,
                                                                                                       String requestType,
                                                                                                       String reason)
                                                                             {
                                                                                 // A timeout is handled the same way as a failure,
                                                                                 // showing its reason in a toast.
                                                                                 onJobFailure(serviceType,
                                                                                              requestType,
                                                                                              reason);
                                                                             }
                                                                         }));
    }

    private void setToolbar()
    {
        Toolbar materialToolbar = (Toolbar) findViewById(R.id.toolbar_gdpr_settings);
        setSupportActionBar(materialToolbar);

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        Drawable upArrow = materialToolbar.getNavigationIcon();
        if(upArrow != null)
        {
            // SRC_ATOP keeps the arrow's shape and paints it dark indigo.
            upArrow.setColorFilter(getResources().getColor(R.color.dark_indigo),
                                   PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public boolean onSupportNavigateUp()
    {
        // Up navigation acts as the back button, returning to the screen that opened this one.
        onBackPressed();
        return true;
    }
}
