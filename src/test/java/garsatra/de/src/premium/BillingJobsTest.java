/*
 * Robolectric tests drive the app's premium features while no billing client is connected: the
 * PurchaseManager state after start, the purchase check that PurchaseQueryUseCase sends to a local
 * BackendServer, the paywall screens for each PaywallType, and the premium gates in the event
 * colour and reminder screens. One BackendServer is started before any test's App exists and
 * stopped after the last test. The premium flags on PurchaseController.INSTANCE are reset after
 * each test so a value set in one test does not carry into the next. The helpers below drain the
 * main looper, read LiveData by polling, walk view trees for texts, and register a user over HTTP.
 */
package garsatra.de.src.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.lift.model.purchase.Purchase;
import co.garsatra.lift.model.session.Session;
import co.garsatra.station.db.Database;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.station.usecase.purchase.PurchaseQueryUseCase;
import co.garsatra.track.data.model.state.State;

import com.airbnb.mvrx.MvRx;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.R;
import garsatra.de.src.add_color.SelectEventColorActivity;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.application.App;
import garsatra.de.src.application.di.DatabaseModule;
import garsatra.de.src.premium.paywall.PaywallActivity;
import garsatra.de.src.premium.paywall.PaywallArgs;
import garsatra.de.src.premium.paywall.PaywallType;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.reminders.RemindersArgs;
import garsatra.de.src.reminders.RemindersType;
import garsatra.de.src.reminders.SelectReminderActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.backend.BackendServer;

/** Billing at start, the paywall, and the premium gates, with Play Billing answering "unavailable". */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /**
     * Shared by every test in the class; created in startBackend and stopped in stopBackend, and
     * register reads its base URL.
     */
    private static BackendServer backend;

    /**
     * JUnit makes a new instance for each test and Robolectric makes a new application for each
     * test, so this is the current test's App.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        // Before each test's App is made, so its Retrofit reads the stand-in's URL.
        backend = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        // Also clears the backend.* system properties that still point at this server, so later
        // test classes do not reach a closed port.
        backend.stop();
    }

    /**
     * PurchaseController.INSTANCE is a single object, not part of the per-test App, so its flags
     * would otherwise leak between tests.
     */
    @After
    public void resetSharedFlags() {
        PurchaseController.INSTANCE.setPremium(false);
        PurchaseController.INSTANCE.setAnySubscriptionActive(false);
    }

    @Test
    public void atStartBillingIsUnavailableAndTheStandInVerifiesNothing() throws Exception {
        PurchaseManager manager = app.getPurchaseManager();
        // Runs whatever the manager posted to the main looper, so the assertions below see the
        // state after its start-up work.
        idle();
        // A connected client would have set LOADING and stored the four SKU prices.
        assertNotEquals(State.LOADING, manager.getStateData().getValue());
        // No Play Store: no SKU prices were stored and nothing is active.
        assertTrue(read(manager.getPurchases()).isEmpty());
        // assertFalse takes a primitive boolean, so a LiveData that emits nothing within read's
        // five seconds fails here with a NullPointerException instead of passing.
        assertFalse(read(manager.isAnySubscriptionActive()));
        assertFalse(read(manager.isPremium()));

        // Rows are written straight into the app's database; the last test depends on rows written
        // this way being seen by the app.
        Database database = new DatabaseModule().provideDatabase(app);
        // A real registration on the local server supplies an api_token and user id the server
        // will accept, and the session row below carries both.
        JsonObject user = register("buyer@test.example");
        database.sessionDao().insert(new Session(141990, user.get("api_token").getAsString(),
                user.get("id").getAsInt()));
        // An inactive yearly purchase row, so the check has a row for this SKU, and the assertions
        // at the end show it is still inactive afterwards.
        database.purchaseDao().insert(new Purchase(PurchaseManager.PREMIUM_YEARLY_SUBSCRIPTION_ID, false, "9,99 €",
                -1, -1L, -1L, ""));

        // Read by reflection because the manager keeps this use case in a private field; renaming
        // that field makes this throw NoSuchFieldException.
        PurchaseQueryUseCase verification = field(manager, "purchaseQueryUseCase");
        AtomicReference<State> answer = new AtomicReference<>();
        // The callback is a Kotlin function, so it must return Unit; it skips LOADING and keeps
        // the first state that follows it.
        verification.verify(app.getPackageName(), PurchaseManager.PREMIUM_YEARLY_SUBSCRIPTION_ID, "token-1",
                state -> { if (state != State.LOADING) answer.set(state); return kotlin.Unit.INSTANCE; });
        // waitFor allows up to ten seconds, idling the main looper between polls, because the
        // answer comes back from another thread.
        waitFor(() -> answer.get() != null);
        // The answer can arrive before work that follows it has finished; the pause and the idle
        // let that work run before the database is read.
        Thread.sleep(200);
        idle();

        // The call itself succeeds against the local server, yet the two checks after it show that
        // it marks nothing active.
        assertEquals(State.SUCCESS, answer.get());
        assertFalse(read(database.purchaseDao().isAnyActive()));
        assertFalse(read(manager.isAnySubscriptionActive()));
    }

    /**
     * A 4000dp tall screen lets RecyclerView lay out every offer row, so texts collects them all
     * rather than only those that fit a phone-sized screen.
     */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void paywallShowsItsOffersForEachTypeAndATappedOfferLeavesTheAppUnpaid() throws Exception {
        for (PaywallType type : PaywallType.values()) {
            // MvRx.KEY_ARG is the extra that the paywall reads its PaywallArgs from; the type
            // decides which label is shown.
            ActivityController<PaywallActivity> paywall = Robolectric.buildActivity(PaywallActivity.class,
                    new Intent(app, PaywallActivity.class).putExtra(MvRx.KEY_ARG, new PaywallArgs(type))).setup();
            idle();
            List<String> shown = texts(paywall.get().findViewById(R.id.fragment_container));
            assertTrue(type + ": " + shown, shown.contains(app.getString(type.getLabel())));
            assertTrue(shown.toString(), shown.contains(app.getString(R.string.only_remove_ads)));
            // Exactly two "start trial" offers are expected; count matches whole texts only.
            assertEquals(shown.toString(), 2, count(shown, app.getString(R.string.start_trial)));
            // Only AD_FREE goes on to the tap check; every other type just has its texts checked
            // and is destroyed.
            if (type != PaywallType.AD_FREE) {
                paywall.destroy();
                continue;
            }
            // The first trial offer: the billing client is not connected, so no purchase starts.
            find(paywall.get().findViewById(R.id.fragment_container), app.getString(R.string.start_trial)).performClick();
            idle();
            // With no purchase flow started, the paywall stays open, launches nothing and no
            // subscription becomes active.
            assertFalse(paywall.get().isFinishing());
            assertNull(shadowOf(paywall.get()).getNextStartedActivity());
            assertFalse(read(app.getPurchaseManager().isAnySubscriptionActive()));
            paywall.destroy();
        }
    }

    @Test
    public void aColourTapInTheEventFormOffersTheSmallPaywallWhichLeadsToThePaywall() {
        CreateEventActivity form = Robolectric.buildActivity(CreateEventActivity.class).setup().get();
        idle();
        RadioGroup colours = form.findViewById(R.id.radioGroup);
        // Child 1 is the second colour; choosing any colour other than the first needs premium.
        colours.getChildAt(1).performClick();
        idle();
        // The newest dialog Robolectric has recorded is the small paywall opened by that tap.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The dialog's more button closes it and opens the full paywall for event colours.
        dialog.findViewById(R.id.more_button).performClick();
        idle();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(form).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PaywallType.EVENT_COLORS, ((PaywallArgs) started.getParcelableExtra(MvRx.KEY_ARG)).getType());
        // Only the first colour can be kept.
        assertEquals(0, colours.getCheckedRadioButtonId());
    }

    @Test
    public void savingAColourOrDefaultRemindersNeedsPremiumWhichOnlyAPurchaseStoredByTheTestGives() {
        // With no active purchase row stored, saving must open the paywall instead of finishing.
        SelectEventColorActivity unpaid = Robolectric.buildActivity(SelectEventColorActivity.class).setup().get();
        idle();
        shadowOf(unpaid).clickMenuItem(R.id.save);
        idle();
        assertFalse(unpaid.isFinishing());
        Intent started = shadowOf(unpaid).getNextStartedActivity();
        assertEquals(PaywallActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PaywallType.EVENT_COLORS, ((PaywallArgs) started.getParcelableExtra(MvRx.KEY_ARG)).getType());

        SelectReminderActivity reminders = Robolectric.buildActivity(SelectReminderActivity.class,
                new Intent(app, SelectReminderActivity.class).putExtra(MvRx.KEY_ARG,
                        new RemindersArgs(RemindersType.NON_ALL_DAY))).setup().get();
        idle();
        // find returns the label TextView, and the loop climbs to the nearest ancestor that has a
        // click listener, which is the row that reacts to taps.
        View saveAsDefault = find(reminders.findViewById(R.id.fragment_container),
                app.getString(R.string.default_select_instruction));
        while (!saveAsDefault.hasOnClickListeners()) saveAsDefault = (View) saveAsDefault.getParent();
        saveAsDefault.performClick();
        idle();
        started = shadowOf(reminders).getNextStartedActivity();
        assertEquals(PaywallType.DEFAULT_REMINDERS, ((PaywallArgs) started.getParcelableExtra(MvRx.KEY_ARG)).getType());

        // An active purchase row under this id is what makes the next colour screen save and
        // finish instead of opening the paywall.
        new DatabaseModule().provideDatabase(app).purchaseDao().insert(new Purchase("co.garsatra.new.premium", true, "",
                -1, -1L, -1L, ""));
        SelectEventColorActivity paid = Robolectric.buildActivity(SelectEventColorActivity.class).setup().get();
        idle();
        shadowOf(paid).clickMenuItem(R.id.save);
        idle();
        assertTrue(paid.isFinishing());
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    /**
     * Counts exact, whole-string matches; for example two "Start trial" buttons give 2, and a text
     * that only contains those words is not counted.
     */
    private static int count(List<String> list, String text) {
        int n = 0;
        for (String s : list) if (s.equals(text)) n++;
        return n;
    }

    /** Texts of the views that are visible along with all their parents. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so hidden offers are left out;
        // buttons are TextViews, so their labels are collected too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Depth-first in child order, returning the first TextView whose whole text matches, or null;
     * unlike texts it also searches invisible views.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void idle() {
        // Robolectric's main looper only runs its queued tasks when told to, so every UI step in
        // these tests is followed by this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private interface Condition { boolean met(); }

    /**
     * Fails the test after ten seconds; each round runs the main looper and then sleeps 20 ms, so
     * both main-thread and background work can move on.
     */
    private void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.met()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(20);
        }
    }

    /**
     * observeForever needs no lifecycle owner and delivers a value that is already set; polling
     * stops at the first non-null value or after five seconds, returning null if none came, and
     * the observer is always removed.
     */
    private <T> T read(androidx.lifecycle.LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        androidx.lifecycle.Observer<T> observer = value::set;
        data.observeForever(observer);
        long end = System.currentTimeMillis() + 5_000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new IllegalStateException(e); }
        }
        data.removeObserver(observer);
        return value.get();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * Uses a plain OkHttpClient, separate from the app's, and returns the "data" object of the
     * reply, from which the first test reads api_token and id.
     */
    private static JsonObject register(String email) throws java.io.IOException {
        Request request = new Request.Builder().url(backend.getBaseUrl() + "api/users/register")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{\"email\":\"" + email
                        + "\",\"password\":\"secret\",\"firstname\":\"Ada\",\"lastname\":\"L\",\"display_language\":\"en\"}"))
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }
}
