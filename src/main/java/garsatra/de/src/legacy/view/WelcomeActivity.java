/*
 * Acts as the app's entry screen. On launch it shows either a splash fragment (on the first load
 * flagged in prefs) or a welcome fragment, sends a stored user on to the main screen, and hosts
 * the login, register and web-page fragments in one container. Fragments report back through the
 * three listener interfaces: upgrade outcomes lead to handlePostAppStartup, and login or
 * registration success leads to processUserLogin, which starts onboarding or MainActivity for a
 * result. A RESULT_OK coming back with the login request code triggers removeUserSession. That
 * wipes the local tables, prefs and third-party sessions, then schedules a restart of this
 * activity and exits the process. DataManager's logout-in-progress flag is shared state that is
 * cleared at several points so startup does not re-route during a logout.
 */
package garsatra.de.src.legacy.view;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.garsatra.track.util.firebase.FirebaseEventProvider;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.TagConstraint;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.client.user.CreateLogJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventImportHistory;
import garsatra.de.src.legacy.model.EventParticipant;
import garsatra.de.src.legacy.model.EventRecurrence;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.EventReminderHistory;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.GroupCategory;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.BackgroundTaskManager;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.util.notification.NotificationPublisher;
import garsatra.de.src.legacy.view.home.calendarImport.EventImportMgr;
import garsatra.de.src.legacy.view.onboarding.OnboardingActivity;
import garsatra.de.src.legacy.view.register.LoginFragment;
import garsatra.de.src.legacy.view.register.OnAppUpgradeListener;
import garsatra.de.src.legacy.view.register.OnLoginListener;
import garsatra.de.src.legacy.view.register.OnRegisterListener;
import garsatra.de.src.legacy.view.register.RegisterFragment;
import garsatra.de.src.legacy.view.register.SplashFragment;
import garsatra.de.src.legacy.view.register.WelcomeFragment;
import garsatra.de.src.main.ui.MainActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class WelcomeActivity extends DaggerBaseActivity implements OnLoginListener, OnRegisterListener, OnAppUpgradeListener {

    private Activity activity;
    /**
     * Holds the fragment last placed in welcome_main_container or uncovered by back navigation.
     * handleBackNavigation and showWelcomeFragment check its type to decide whether to finish,
     * reset the pager or add a welcome fragment.
     */
    private Fragment myCurrentFragment;
    /**
     * Created in onCreate. Every onActivityResult forwards to it, so the Facebook login SDK can
     * receive its result.
     */
    private CallbackManager myCallbackManager;
    private Bundle extras;

    /**
     * Filled by WelcomeActivity_MembersInjector. onCreate reads it only after super.onCreate, once
     * the base activity has been set up.
     */
    @Inject
    FirebaseEventProvider firebaseEventProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();
        activity = this;

        //Log the click if the activity was opened from a notification
        if (getIntent().getBooleanExtra("fromNotification", false) && DataManager.getInstance().getUser() != null) {
            firebaseEventProvider.logId("not_cli", DataManager.getInstance().getUser().getUserId());
        }

        //Close this instance if it was started from the launcher while another one already exists in the stack
        if(!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {

            Log.w("DeepLink", "Closing Welcome Activity - one already exists in the stack.");

            // Returning right after finish keeps the duplicate instance from opening a Branch
            // session or adding fragments.
            finish();
            return;
        }

        // A Branch session is opened before the layout is set. A successful link's object is only
        // stored in DataManager for later handling, and no navigation happens here.
        Branch.getInstance(getApplicationContext()).initSession(new Branch.BranchUniversalReferralInitListener() {
            @Override
            public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                if (error == null && branchUniversalObject != null) {
                    Log.d("DeepLink", "Branch InitFinished fired from WelcomeActivity - saving branch deep link data to process later.");

                    DataManager.getInstance().setBranchDeepLinkData(branchUniversalObject);
                } else {
                    Log.w("DeepLink", "Failed to process Welcome Branch InitFinished callback - branch deep link data was null.");
                }
            }
        }, this.getIntent().getData(), this);

        setContentView(R.layout.activity_welcome);

        // This must exist before any onActivityResult call, because that method forwards to it
        // unconditionally.
        myCallbackManager = CallbackManager.Factory.create();
        // On the first load, a stale logout flag is cleared and the splash is shown. Otherwise the
        // no-upgrade path runs at once, with the calendarDate extra, or 0 when the intent has
        // none.
        if (SharedPrefUtil.isFirstAppLoad(this)) {
            if (DataManager.getInstance().isLogoutInProgress()) {
                DataManager.getInstance().setLogoutInProgress(false);
            }

            myCurrentFragment = SplashFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Splash").addToBackStack("Splash").commit();
        } else {
            onNoUpgradeAction(getIntent().getLongExtra("calendarDate", 0L));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this activity's simple class name as both the screen name and the class
        // override.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());

        //Google Adwords conversion tracking
        try {
            // The catch keeps an unsupported referrer registration from crashing resume; the
            // failure is only logged.
            AdWordsConversionReporter.registerReferrer(getApplicationContext(), getIntent().getData());
        } catch (UnsupportedOperationException ex) {
            Timber.e(ex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 20000 with RESULT_OK from a started activity means the user wants to logout
        if (requestCode == Constants.REQUEST_CODE_LOGIN_SUCCESS && resultCode == Activity.RESULT_OK) {
            removeUserSession();
        }

        // Forwarded for every request code, so results meant for the Facebook callback registered
        // on this manager still reach it.
        myCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    @Override
    public void onDatabaseUpgradeComplete() {
        // Clearing the first-load flag means later launches go from onCreate straight to
        // onNoUpgradeAction.
        SharedPrefUtil.setFirstAppLoad(this, false);

        // App upgrade complete, handle startup code if necessary
        handlePostAppStartup();
    }

    @Override
    public void onUpgradeFail() {
        SharedPrefUtil.setFirstAppLoad(this, false);

        // App upgrade failed, show the welcome screen
        myCurrentFragment = WelcomeFragment.newInstance();
        // commit throws if the activity state has already been saved. The fallback
        // commitAllowingStateLoss still swaps in the welcome fragment, and the whole user session
        // is then wiped, which ends in a process restart.
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commit();
        } catch (Throwable e) {
            Log.e("AppUpgrade", "Failed to show welcome screen after an application upgrade failure - resetting user session");
            Log.e("WelcomeActivity", String.valueOf(e));

            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commitAllowingStateLoss();
            clearUserSessionData();
        }
    }

    @Override
    public void onNoUpgradeAction(long calendarDate) {
        // Both this path and the upgrade-complete path clear the first-load flag before routing,
        // so the splash is not shown again.
        SharedPrefUtil.setFirstAppLoad(this, false);

        // No upgrade action taken, handle startup code if necessary
        myCurrentFragment = WelcomeFragment.newInstance();

        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commit();
        } catch (Throwable e) {
            Log.e("AppUpgrade", "Failed to show welcome screen after a check for application upgrade was performed");
            Log.e("WelcomeActivity", String.valueOf(e));

            getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commitAllowingStateLoss();
        }

        // This runs after the welcome fragment is queued, so a stored user is started into
        // MainActivity with the calendarDate while the welcome screen stays underneath.
        handlePostAppStartup(calendarDate);
    }

    @Override
    public void onLoginSuccess(Boolean isNewUser) {
        processUserLogin(isNewUser);
    }

    @Override
    public void onLoginFailure(String tag, String responseBody) {
        // Only the tags AUTH_JOB and FB_AUTH_JOB produce feedback; any other tag is ignored. tag
        // must not be null, since equals is called on it.
        if (tag.equals("AUTH_JOB")) {
            Toast.makeText(this, getString(R.string.toast_failed_to_login), Toast.LENGTH_SHORT).show();
            Log.w("Login", "The user login request failed: " + responseBody);
        } else if (tag.equals("FB_AUTH_JOB")) {

            // The Facebook body is read as a JSON object with an errors array. For example,
            // {"errors":["x"]} shows the failure toast followed by ": x" and returns early. An
            // empty body, a missing or empty errors array, or a parse failure falls through to the
            // plain toast below; parse failures are also logged and recorded in Crashlytics.
            if (!StringUtil.isStringNullOrEmpty(responseBody)) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement errorsNode = jsonParser.parse(responseBody).getAsJsonObject().get("errors");

                    if (errorsNode != null) {
                        JsonArray errorsArray = errorsNode.getAsJsonArray();

                        if (errorsArray != null && errorsArray.size() > 0) {
                            Toast.makeText(this, getString(R.string.toast_failed_to_login) + ": " + errorsArray.get(0).getAsString(), Toast.LENGTH_SHORT).show();
                            Log.w("Login", "The facebook login request failed: " + responseBody);

                            return;
                        }
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().log("6LoginCaught exception while trying to parse response from the Facebook Login request, message was [" + responseBody + "]. Exception: " + ex.getMessage());
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }

            Toast.makeText(this, getString(R.string.toast_failed_to_login), Toast.LENGTH_SHORT).show();
            Log.w("Login", "The facebook login request failed: " + responseBody);
        }
    }

    @Override
    public void onRegistrationSuccess() {
        // Registration always counts as a new user, so it always leads to onboarding.
        processUserLogin(true);
    }

    @Override
    public void onRegistrationFailure(String responseBody) {
    }

    /**
     * The click handlers take a View, the signature for handlers bound from a layout. Each one
     * replaces the container and pushes a back-stack entry; handleBackNavigation later looks up
     * the top fragment using that entry's name as a tag.
     */
    public void onRegisterClick(View view) {
        myCurrentFragment = RegisterFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Register").addToBackStack("Register").commit();
    }

    public void onLoginClick(View view) {
        myCurrentFragment = LoginFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Login").addToBackStack("Login").commit();
    }

    public void onTermsOfServiceClick(View view) {
        myCurrentFragment = WebViewFragment.newInstance(getString(R.string.text_link_terms_conditions));
        getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "ToC").addToBackStack("TermsandConditions").commit();
        TrackingUtil.trackGAScreen("Screen_Terms_Conditions");
    }

    /**
     * Picks the privacy page by the default locale's language: de, fr and es each get their own
     * page, and any other language gets the English page. For example, a device set to pt gets the
     * default branch.
     */
    private String getUrl() {
        String url;
        String lang = Locale.getDefault().getLanguage().toLowerCase();

        switch (lang) {
            case "de": {
                url = "https://www.vendor.example/dataprivacyde";

                break;
            }
            case "fr": {
                url = "https://www.vendor.example/dataprivacyfr";

                break;
            }
            case "es": {
                url = "https://www.vendor.example/dataprivacyesp";

                break;
            }
            default: {
                url = "https://www.vendor.example/dataprivacyeng";

                break;
            }
        }

        return url;
    }

    public void onPrivacyPolicyClick(View view) {
        myCurrentFragment = WebViewFragment.newInstance(getUrl());
        getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "PrivacyPolicy").addToBackStack("PrivacyPolicy").commit();
        TrackingUtil.trackGAScreen("Screen_Privacy_Policy");
    }

    public void onForgotPasswordClick(View view) {
        TrackingUtil.trackGAScreen("Screen_Forgot_Password");

        myCurrentFragment = WebViewFragment.newInstance("https://portal.vendor.example/user/forgot_password");
        getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "ForgotPassword").addToBackStack("ForgotPassword").commit();
    }

    /**
     * Setting the forced-logout flag here stops handleLoggedInUser from wiping this fresh session
     * on a later launch.
     */
    private void processUserLogin(boolean isNewUser) {
        SharedPrefUtil.setHasForcedLogout(this, true);

        User user = DataManager.getInstance().getUser();
        if (user != null) {
            // A log job and an app-open event are recorded only when a stored user exists.
            App.getInstance().getJobClientManager().addJob(new CreateLogJob(1));
            TrackingUtil.trackCustomEvent("Open_app", user.getUserId());
            Log.d("Tracking", "App opened tracked after user registration or login");

            runStartupJobs(user);

            // Falls back to 0 when the launching intent carries no calendarDate.
            final long calendarDate = getIntent().getLongExtra("calendarDate", 0);
            if (isNewUser) {
                startOnBoardingActivity(calendarDate);
            } else {
                startMainActivity(calendarDate);
            }
        } else {
            // If no user is stored after a reported success, everything is wiped, which ends in a
            // process restart.
            Log.e("Login", "User object does not exist - force a re-login");
            clearUserSessionData();
        }
    }

    /**
     * Back from the splash or welcome screen finishes with RESULT_OK. From any other fragment it
     * pops one entry; it then finishes if the stack is empty or the splash is uncovered, and
     * resets the onboarding pager if the welcome fragment is uncovered.
     */
    private void handleBackNavigation() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            Fragment currentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
            if (currentFragment instanceof SplashFragment || currentFragment instanceof WelcomeFragment) {
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                fm.popBackStackImmediate();

                if (fm.getBackStackEntryCount() == 0) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Fragment fragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
                    myCurrentFragment = fragment;

                    if (myCurrentFragment instanceof WelcomeFragment) {
                        ((WelcomeFragment) myCurrentFragment).resetOnBoardingViewPager();
                    } else if (myCurrentFragment instanceof SplashFragment) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            }
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Only links the Branch identity to the user id, and skips that when the id is null.
     */
    private void runStartupJobs(User user) {
        if (user.getUserId() != null) {
            Branch.getInstance().setIdentity(user.getUserId());
        }
    }

    /**
     * Runs when a started activity returns the logout result. Queued database work, background
     * tasks and imports are stopped first so none of them write user data after the wipe.
     */
    private void removeUserSession() {
        //First get any pending DB operations and cancel - also cancel anything waiting in the background executor task queue:
        Log.d("Logout", "Initiating logout, cancelling all bg DB ops, count is: " + DatabaseUtil.cancelAllDatabaseOperations().size());
        BackgroundTaskManager.getInstance().cancelBackgroundTasks();

        //Cancel any import running
        EventImportMgr.stopPendingImports();

        //Now clear session data:
        clearUserSessionData();
    }

    /**
     * Also called on its own for the forced re-login, an upgrade failure, and a missing user after
     * login. It cancels this user's jobs while the user is still known, resets prefs and in-memory
     * state, ends third-party sessions, deletes the local tables, cancels reminder alarms, shows
     * the welcome screen and finally restarts the app.
     */
    private void clearUserSessionData() {
        if (DataManager.getInstance().getUser() != null) {
            // Must come before clearDataManagerState and User.deleteAll, because the job tag is
            // the user id read from DataManager.
            App.getInstance().getJobClientManager().cancelJobsInBackground(null, TagConstraint.ANY, DataManager.getInstance().getUser().getUserId());
        }
        SharedPrefUtil.setHasCreatedGroup(this, true);
        SharedPrefUtil.setLastEventView(this,0);

        DataManager.getInstance().clearDataManagerState();
        User.deleteAll(User.class);
        LoginManager.getInstance().logOut();
        PicassoTools.clearCache(Picasso.with(this));

        Branch.getInstance(this.getApplicationContext()).logout();

        // Clear other user data from DB
        Event.deleteAll(Event.class);
        EventImportHistory.deleteAll(EventImportHistory.class);
        EventParticipant.deleteAll(EventParticipant.class);
        EventRecurrence.deleteAll(EventRecurrence.class);
        EventReminder.deleteAll(EventReminder.class);
        GoogleEvent.deleteAll(GoogleEvent.class);
        GroupCategory.deleteAll(GroupCategory.class);
        GroupMember.deleteAll(GroupMember.class);
        LoopingGroup.deleteAll(LoopingGroup.class);
        MultiDayEvent.deleteAll(MultiDayEvent.class);
        TimeTableClass.deleteAll(TimeTableClass.class);
        ToDoList.deleteAll(ToDoList.class);
        ToDoListTask.deleteAll(ToDoListTask.class);

        // Both analytics consent flags go back to true for whoever logs in next.
        SharedPrefUtil.setGdprFacebookAnalytics(this, true);
        SharedPrefUtil.setGdprGoogleAnalytics(this, true);

        // Cancel all pending reminder alarms after logout
        List<EventReminderHistory> reminderHistories = EventReminderHistory.listAll(EventReminderHistory.class);
        for (EventReminderHistory reminderHistory : reminderHistories) {

            int id = Integer.parseInt(reminderHistory.getEventId());

            Context context = App.getInstance().getApplicationContext();

            Intent notificationIntent = new Intent(context, NotificationPublisher.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, notificationIntent, PendingIntent.FLAG_NO_CREATE);
            if (pendingIntent != null) {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
                pendingIntent.cancel();
            }
        }
        // History rows are deleted only after the loop above, which needs their event ids to find
        // the alarms.
        EventReminderHistory.deleteAll(EventReminderHistory.class);

        Log.d("Logout", "Logout successful event count is: " + Event.listAll(Event.class).size() + ", group count is: " + LoopingGroup.count(LoopingGroup.class));

        // Display Welcome fragment
        showWelcomeFragment();

        // After a short delay, schedule a restart of this activity via the AlarmManager and exit the process
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The fixed request code with FLAG_CANCEL_CURRENT replaces any earlier pending
                // restart. The alarm fires about 500 ms after System.exit kills the process, so
                // the activity comes back with fresh static state. The 1000 ms post delay lets the
                // welcome screen appear first.
                Intent mStartActivity = new Intent(getApplicationContext(), WelcomeActivity.class);
                int mPendingIntentId = 1337;
                PendingIntent mPendingIntent = PendingIntent.getActivity(getApplicationContext(), mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager mgr = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
                mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 500, mPendingIntent);
                System.exit(0);
            }
        }, 1000);
    }

    /**
     * Pops entries until one remains, updating myCurrentFragment to each uncovered fragment. A
     * welcome fragment gets its pager reset, and a splash is replaced by a new welcome fragment.
     * If the stack started with one or zero entries, myCurrentFragment keeps its previous value.
     */
    private void showWelcomeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        while (fm.getBackStackEntryCount() > 1) {
            fm.popBackStackImmediate();
            myCurrentFragment = fm.findFragmentByTag(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName());
        }

        TrackingUtil.trackGAScreen("Screen_Welcome");

        if (myCurrentFragment instanceof WelcomeFragment) {
            // Reset the onboarding view pager back to the first position
            ((WelcomeFragment) myCurrentFragment).resetOnBoardingViewPager();
        } else if (myCurrentFragment instanceof SplashFragment) {

            try {
                myCurrentFragment = WelcomeFragment.newInstance();
                getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commit();
            } catch (Throwable e) {
                Log.e("AppUpgrade", "Failed to show welcome screen after an application upgrade was performed along with a logout or reset of the user session");
                Log.e("WelcomeActivity", String.valueOf(e));

                getSupportFragmentManager().beginTransaction().replace(R.id.welcome_main_container, myCurrentFragment, "Welcome").addToBackStack("Welcome").commitAllowingStateLoss();
            }
        }

        // Once everything has been finished then set the logout in progress flag to false
        DataManager.getInstance().setLogoutInProgress(false);
    }

    /**
     * Passes on the launch URI, isNewUser true and calendarDate. It is started for a result under
     * the login request code, so a logout result comes back to onActivityResult.
     */
    private void startOnBoardingActivity(long calendarDate) {
        Intent onboardingIntent = new Intent(this, OnboardingActivity.class);
        onboardingIntent.setData(getIntent().getData());
        onboardingIntent.putExtra("isNewUser", true);
        onboardingIntent.putExtra("calendarDate", calendarDate);

        // Clear any activities above the target from the stack
        onboardingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(onboardingIntent, Constants.REQUEST_CODE_LOGIN_SUCCESS);
    }

    /**
     * Same as onboarding except isNewUser is false. Its logout result also comes back through
     * onActivityResult.
     */
    private void startMainActivity(long calendarDate) {
        Intent homeIntent = new Intent(this, MainActivity.class);
        homeIntent.setData(getIntent().getData());
        homeIntent.putExtra("isNewUser", false);
        homeIntent.putExtra("calendarDate", calendarDate);

        // Clear any activities above the target from the stack
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        startActivityForResult(homeIntent, Constants.REQUEST_CODE_LOGIN_SUCCESS);
    }

    /**
     * When hasForcedLogout is still false, this install has not yet had its one forced re-login:
     * the session is wiped and the flag is set, still within the 1000 ms before the process exits.
     * After that, later launches go straight to MainActivity.
     */
    private void handleLoggedInUser(User user, long calendarDate) {
        if (!SharedPrefUtil.hasForcedLogout(this)) {
            // Force a one-time re-login
            clearUserSessionData();
            SharedPrefUtil.setHasForcedLogout(this, true);
        } else {
            runStartupJobs(user);

            // Start the main activity
            startMainActivity(calendarDate);
        }
    }

    /**
     * Used by onDatabaseUpgradeComplete, which has no calendar date to pass on.
     */
    private void handlePostAppStartup() {
        handlePostAppStartup(0L);
    }

    /**
     * While a logout is in progress, nothing is routed and the flag is cleared so the next startup
     * can proceed. With no stored user, the welcome screen simply stays.
     */
    private void handlePostAppStartup(long calendarDate) {
        // Check if we are not in the process of logging user out first
        if (!DataManager.getInstance().isLogoutInProgress()) {
            User user = DataManager.getInstance().getUser();
            if (user != null) {
                handleLoggedInUser(user, calendarDate);
            }
        } else {
            DataManager.getInstance().setLogoutInProgress(false);
        }
    }

}
