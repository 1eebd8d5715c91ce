/*
 * Drives the app under Robolectric from its launcher activity through sign-in, registration,
 * onboarding and home, against a BackendServer that each test starts and that pointAppHere makes
 * the app call. The tests move through WelcomeActivity's fragments by clicking views and idling
 * the main looper. Started activities are read back from the shadows and built by hand with the
 * captured intent. The login and registration jobs run off the main thread, so waitFor polls with
 * short sleeps, drains the looper each time and gives up after 15 seconds. The tests also call the
 * server directly over OkHttp, both to seed users and to confirm that registration reached it.
 */
package garsatra.de.src.legacy.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.facebook.FacebookActivity;
import com.facebook.internal.Utility;
import com.google.android.material.navigation.NavigationView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.dashboard.DashboardFragment;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.view.onboarding.OnboardingActivity;
import garsatra.de.src.legacy.view.register.LoginFragment;
import garsatra.de.src.legacy.view.register.RegisterFragment;
import garsatra.de.src.legacy.view.register.SplashFragment;
import garsatra.de.src.legacy.view.register.WelcomeFragment;
import garsatra.de.src.main.ui.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** The app from its launcher activity through the real App and graph, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * JUnit makes a new instance for every test method, so each test gets its own started server,
     * and tearDown stops it.
     */
    private final BackendServer backend = BackendServer.start().pointAppHere();

    /**
     * The in-memory user is cleared before the server stops, so no test starts already logged in
     * because of an earlier one.
     */
    @After
    public void tearDown() {
        // The app keeps the logged-in user in memory; a new process starts without one.
        DataManager.getInstance().clearDataManagerState();
        backend.stop();
    }

    /**
     * Checks that the manifest's launcher intent names WelcomeActivity, then that the splash comes
     * first and the welcome fragment replaces it on the looper's clock.
     */
    @Test
    public void theLauncherShowsTheSplashAndThenTheWelcomeScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertTrue(shown(activity) instanceof SplashFragment);

        // Advancing the paused main looper by 1000 ms runs the splash's scheduled switch with no
        // real waiting.
        idle(1000);
        assertTrue(shown(activity) instanceof WelcomeFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.welcome_register_button).getVisibility());
    }

    /**
     * The user is created on the server first, so the login through the UI meets an account that
     * exists.
     */
    @Test
    public void logInWithAUserOfTheServerOpensTheHomeScreen() throws IOException {
        post("api/users/register", "{\"email\":\"ada@test.example\",\"password\":\"secret1\","
                + "\"firstname\":\"Ada\",\"lastname\":\"Lovelace\",\"display_language\":\"en\"}");
        WelcomeActivity activity = logIn("ada@test.example", "secret1");

        // The login answer arrives on a background thread, so the next activity's intent is polled
        // for rather than read at once.
        Intent home = waitForStartedActivity(activity);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Robolectric only records the start, so home is built from that intent and idled until
        // its pager and drawer are filled.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        idle(0);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_pager)).getCurrentItem());
        // FragmentPagerAdapter tags each page with "android:switcher:" plus the pager id and the
        // position, so this finds the fragment at page 0.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.main_pager + ":0")
                instanceof DashboardFragment);
        NavigationView drawer = main.findViewById(R.id.main_navigation_view);
        // The drawer header shows the registered first and last names, joined by a space.
        assertEquals("Ada Lovelace",
                ((TextView) drawer.getHeaderView(0).findViewById(R.id.main_drawer_user_name)).getText().toString());
    }

    /**
     * Registers through the form, checks which activities are started and how, then stands in for
     * home's log-out by sending a result to the welcome screen.
     */
    @Test
    public void registrationCreatesTheUserOnTheServerOnboardingLeadsHomeAndItsLogOutEndsTheSession() throws IOException {
        WelcomeActivity activity = startToWelcome();
        activity.findViewById(R.id.welcome_register_button).performClick();
        idle(0);
        assertTrue(shown(activity) instanceof RegisterFragment);
        type(activity, R.id.register_first_name_et, "Grace");
        type(activity, R.id.register_last_name_et, "Hopper");
        type(activity, R.id.register_email_et, "grace@test.example");
        type(activity, R.id.register_password_et, "cobol59");
        activity.findViewById(R.id.checkbox_register).performClick();
        activity.findViewById(R.id.register_submit_button).performClick();

        // The register job answers off the main thread, and its first start is onboarding.
        Intent onboarding = waitForStartedActivity(activity);
        assertEquals(OnboardingActivity.class.getName(), onboarding.getComponent().getClassName());
        // The welcome screen stays under onboarding and home, for home's log-out result.
        assertEquals(20000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(activity.isFinishing());
        // The user now exists on the server: the same e-mail and password log in there.
        post("api/users/authenticate", "{\"email\":\"grace@test.example\",\"password\":\"cobol59\"}");

        // Home is reached only through onboarding's skip button, which comes from the intro
        // library's own resources.
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        intro.findViewById(com.github.paolorotolo.appintro.R.id.skip).performClick();
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Onboarding hands home's result on to the welcome screen; log-out there ends the session.
        assertEquals(-1, shadowOf(intro).getNextStartedActivityForResult().requestCode);
        // With the forward-result flag, home's result goes past onboarding to the welcome screen,
        // which started onboarding for a result.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
        // RESULT_OK for the onboarding request is what home's log-out sends back, and it clears
        // the stored user.
        shadowOf(activity).receiveResult(onboarding, Activity.RESULT_OK, null);
        assertNull(DataManager.getInstance().getUser());
        // A new welcome screen with no stored user shows the welcome fragment and starts nothing,
        // so nothing sends it on to home.
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(shown(next) instanceof WelcomeFragment);
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void theSignInLinksOpenTheForgotPasswordTermsAndPrivacyPages() {
        WelcomeActivity activity = startToWelcome();
        activity.findViewById(R.id.frag_welcome_account_desc).performClick();
        idle(0);
        // The forgot-password link sits on the login fragment, which is reached through the
        // welcome fragment's account text.
        assertEquals("https://portal.vendor.example/user/forgot_password", openedPage(activity, R.id.login_forgot_password));

        // A new activity gives a fresh welcome fragment from which to open the register form.
        activity = startToWelcome();
        activity.findViewById(R.id.welcome_register_button).performClick();
        idle(0);
        assertEquals("https://www.vendor.example/terms", openedPage(activity, R.id.register_terms));
        // Back leaves the web view and returns to the register form, so the privacy link can be
        // tapped there.
        activity.onBackPressed();
        assertEquals("https://www.vendor.example/dataprivacyeng", openedPage(activity, R.id.register_privacy));
    }

    /** The app's start registers the in-app message listener; a message button's link opens DeepLinkActivity. */
    @Test
    public void inAppMessageLinkButtonsOpenTheDeepLinkScreen() {
        Uri link = Uri.parse("https://links.example/help");
        // Handled here, so the SDK does not open the link a second time.
        assertTrue(AppboyInAppMessageManager.getInstance().getInAppMessageManagerListener()
                .onInAppMessageButtonClicked(new MessageButton(ClickAction.URI, link), new InAppMessageCloser()));
        // No activity is running here, so the start is read from the application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeepLinkActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(link, opened.getData());
    }

    /**
     * The user exists, but the password differs, so the server refuses the login.
     */
    @Test
    public void aWrongPasswordShowsTheServersErrorAndStaysOnTheLogInScreen() throws IOException {
        post("api/users/register", "{\"email\":\"ada@test.example\",\"password\":\"secret1\","
                + "\"firstname\":\"Ada\",\"lastname\":\"Lovelace\",\"display_language\":\"en\"}");
        WelcomeActivity activity = logIn("ada@test.example", "wrong12");

        TextView error = activity.findViewById(R.id.login_error_text);
        // The error view becomes visible only after the background job has answered, so the test
        // polls until it does.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Wrong password", error.getText().toString());
        assertTrue(shown(activity) instanceof LoginFragment);
        // Nothing was started and no user was stored, so the failed login leaves the session
        // empty.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(DataManager.getInstance().getUser());
    }

    @Test
    public void facebookLogInRunsUpToTheSdkAndItsFailureShowsTheAppsMessage() throws Exception {
        WelcomeActivity activity = startToWelcome();
        // The terms dialog comes first; "Continue" presses the Facebook button.
        activity.findViewById(R.id.view_welcome_magic).performClick();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        // The dialog's Continue starts the SDK's FacebookActivity for a result, and that request
        // is read back here.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // The sign-in page cannot be loaded here: the SDK's activity returns its error result.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK,
                signInError(signIn.intent, "net::ERR_NAME_NOT_RESOLVED"));
        // The result goes to the SDK's callback on the main looper, which shows the app's toast.
        idle(0);
        assertEquals("Facebook login failed", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof WelcomeFragment);
        assertNull(DataManager.getInstance().getUser());
    }

    // region helpers

    private static void idle(long millis) {
        // idleFor moves the paused main looper's clock forward and runs every task due by then, so
        // 0 runs only the tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (the legacy jobs run on background threads). */
    private static void waitFor(BooleanSupplier condition) {
        // The condition is checked before any sleep, so one that already holds returns at once and
        // no idle runs.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            try {
                // Each 20 ms sleep gives the background jobs time to run, and idle(0) then runs
                // whatever they posted to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
    }

    private static Intent waitForStartedActivity(Activity activity) {
        // A lambda cannot assign a local variable, so a one-element array carries the intent out
        // of the condition.
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first non-null one is kept
        // and returned.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Fragment shown(WelcomeActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.welcome_main_container);
    }

    /** Taps a link and gives the address of the page it opened. */
    private static String openedPage(WelcomeActivity activity, int link) {
        activity.findViewById(link).performClick();
        idle(0);
        assertTrue(shown(activity) instanceof WebViewFragment);
        // The shadow WebView records the last URL it was asked to load, and no network is needed
        // for that.
        return shadowOf((WebView) activity.findViewById(R.id.web_view_container)).getLastLoadedUrl();
    }

    /**
     * Sets the text directly, with no key events or focus changes.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static WelcomeActivity startToWelcome() {
        // Built without a launch intent, and idled 1000 ms so the splash has switched to the
        // welcome fragment.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        idle(1000);
        return activity;
    }

    /**
     * Opens the login fragment from the welcome fragment, fills it in and taps login, but does not
     * wait for the answer.
     */
    private static WelcomeActivity logIn(String email, String password) {
        WelcomeActivity activity = startToWelcome();
        activity.findViewById(R.id.frag_welcome_account_desc).performClick();
        idle(0);
        assertTrue(shown(activity) instanceof LoginFragment);
        type(activity, R.id.login_email_et, email);
        type(activity, R.id.login_password_et, password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    /** A call to the server as a legacy job makes it; fails unless it answers 200. */
    private void post(String path, String json) throws IOException {
        // A synchronous OkHttp call from the test thread to BackendServer's base URL, with the
        // path joined on directly.
        Request request = new Request.Builder().url(backend.getBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        // try-with-resources closes the response body whether or not the status check passes.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }

    /** The result the SDK's activity returns on an error: its LoginClient.Result with code ERROR, as it parcels it. */
    private static Intent signInError(Intent signIn, String message) throws ReflectiveOperationException {
        // The writes must follow the order in which the class's CREATOR reads them, and the
        // request is taken from the launch intent so the result matches the sign-in that was
        // started.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("ERROR");
        parcel.writeParcelable(null, 0);
        parcel.writeString(message);
        parcel.writeString(null);
        parcel.writeParcelable(signIn.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request"), 0);
        Utility.writeStringMapToParcel(parcel, null);
        Utility.writeStringMapToParcel(parcel, null);
        // The parcel is rewound so the creator reads from its first value.
        parcel.setDataPosition(0);
        // The result class is loaded by name and its static CREATOR field is read by reflection.
        Parcelable.Creator<?> creator = (Parcelable.Creator<?>)
                Class.forName("com.facebook.login.LoginClient$Result").getField("CREATOR").get(null);
        Parcelable result = (Parcelable) creator.createFromParcel(parcel);
        parcel.recycle();
        // The SDK's login fragment reads its result from the activity result under this extra key.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", result);
    }

    // endregion
}
