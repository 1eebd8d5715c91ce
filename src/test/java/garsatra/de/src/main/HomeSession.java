package garsatra.de.src.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.auth.RegisterJob;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.view.events.CreateEventActivity;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventViewsFragment;
import garsatra.de.src.main.ui.MainActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** A user registered on the backend stand-in through the app's RegisterJob, and the home screen started for them. */
final class HomeSession {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicInteger USERS = new AtomicInteger();

    private HomeSession() {
    }

    /**
     * Registers through the app's job, which stores the User row and the token as a login does. The email gets a
     * number in front, since a stand-in shared by a class's tests keeps its earlier users.
     */
    static String register(String email, String firstName, String lastName) {
        email = USERS.incrementAndGet() + "." + email;
        // DataManager is a process-wide singleton: a session left by an earlier test is dropped.
        DataManager.getInstance().clearDataManagerState();
        App.getInstance().getJobClientManager().addJob(new RegisterJob("{\"email\":\"" + email
                + "\",\"password\":\"secret1\",\"firstname\":\"" + firstName + "\",\"lastname\":\"" + lastName
                + "\",\"display_language\":\"en\"}", null));
        waitFor(() -> DataManager.getInstance().doesUserSessionExist());
        // As WelcomeActivity.processUserLogin marks a fresh login.
        SharedPrefUtil.setHasForcedLogout(App.getInstance(), true);
        return DataManager.getInstance().getApiToken();
    }

    static ActivityController<MainActivity> startHome(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens a drawer entry as a tap on it does. */
    static void openDrawerItem(MainActivity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.main_navigation_view);
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen in home's container, else the page home's pager shows (on the calendar page, its event view). */
    static Fragment shown(MainActivity activity) {
        FragmentManager fragments = activity.getSupportFragmentManager();
        fragments.executePendingTransactions();
        Fragment shown = fragments.findFragmentById(R.id.main_container);
        if (shown == null) {
            ViewPager pager = activity.findViewById(R.id.main_pager);
            shown = fragments.findFragmentByTag("android:switcher:" + R.id.main_pager + ":" + pager.getCurrentItem());
        }
        if (shown instanceof EventViewsFragment) {
            shown.getChildFragmentManager().executePendingTransactions();
            shown = ((EventViewsFragment) shown).getCurrentViewFragment();
        }
        return shown;
    }

    /** The texts the screen shows now (laid out views only). */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts, null);
        return texts;
    }

    /** The shown view whose text is this one, or null. */
    static View withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, new ArrayList<>(), view -> {
            if (text.contentEquals(((TextView) view).getText())) {
                found.add(view);
            }
        });
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps the view with this text, or the nearest enclosing view that takes taps. */
    static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("No view shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<String> texts, java.util.function.Consumer<View> onText) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
            if (onText != null) {
                onText.accept(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, onText);
            }
        }
    }

    /** A legacy call made as the app's jobs make it; returns "data". */
    static JsonElement legacy(String method, String path, String json) {
        Request.Builder request = new Request.Builder().url(System.getProperty("backend.legacy.url") + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .addHeader("ApiToken", DataManager.getInstance().getApiToken());
        try (Response response = HTTP.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen shows this text. */
    static void waitForText(View root, String text) {
        try {
            waitFor(() -> withText(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("No view shows " + text + " in " + texts(root));
        }
    }

    /**
     * Saves an event in the create-event form its host started, on the day chosen in the form's date picker, and
     * hands the form's result back to the host.
     */
    static void saveEvent(android.app.Activity host, Intent create, String title, java.time.LocalDate day) {
        CreateEventActivity form = Robolectric.buildActivity(CreateEventActivity.class, create).setup().get();
        ((TextView) form.findViewById(R.id.calendar_event_title_atv)).setText(title);
        form.findViewById(R.id.event_start_date_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("DatePickerDialog");
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(form).clickMenuItem(R.id.action_create_event);
        waitFor(form::isFinishing);
        shadowOf(host).receiveResult(create, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    /** Idles the main looper until the condition holds (background jobs post their results there). */
    static void waitFor(BooleanSupplier condition) {
        long end = SystemClock.uptimeMillis() + 20000;
        long wallEnd = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > wallEnd) {
                fail("Timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
