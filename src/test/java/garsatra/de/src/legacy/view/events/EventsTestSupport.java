package garsatra.de.src.legacy.view.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.mvrx.view.CheckedTextRow;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** Users and data made on the backend stand-in, and a user logged in the way RegisterJob stores one. */
public final class EventsTestSupport {

    private static final OkHttpClient HTTP = new OkHttpClient();

    private EventsTestSupport() {
    }

    /** A legacy call to the stand-in as the jobs make it; returns the answer's "data". */
    public static JsonElement call(String method, String path, String token, String json) {
        return new JsonParser().parse(rawCall(method, path, token, json)).getAsJsonObject().get("data");
    }

    /** The same call; returns the whole answer. */
    public static String rawCall(String method, String path, String token, String json) {
        RequestBody body = json == null ? null
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request.Builder request = new Request.Builder().url(System.getProperty("backend.legacy.url") + path)
                .method(method, body);
        if (token != null) {
            request.addHeader("ApiToken", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String answer = response.body().string();
            assertEquals(answer, 200, response.code());
            return answer;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers on the stand-in only; returns the user's data with its "api_token". */
    public static JsonObject register(String email) {
        return call("POST", "api/users/register", null, "{\"email\":\"" + email
                + "\",\"password\":\"secret\",\"firstname\":\"Ada\",\"lastname\":\"L\",\"display_language\":\"en\"}")
                .getAsJsonObject();
    }

    /** Registers on the stand-in and keeps the user and token as RegisterJob.processJobResponse does. */
    public static User logIn(String email) {
        // Makes the app now where a test class makes it lazily (after pointing the app at the stand-in).
        RuntimeEnvironment.getApplication();
        JsonObject data = register(email);
        User user = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(data, User.class);
        user.setIsSelf(true);
        // Held before the first save: creating the database loads classes that read the current user.
        DataManager.getInstance().updateUser(user);
        user.save();
        String token = data.get("api_token").getAsString();
        DataManager.getInstance().setApiToken(token);
        SharedPrefUtil.saveAPIToken(App.getInstance(), token);
        return user;
    }

    /** Forgets the logged-in user, so later tests in this process start logged out. */
    public static void logOut() {
        DataManager.getInstance().clearDataManagerState();
    }

    public static String token() {
        return DataManager.getInstance().getApiToken();
    }

    /** An event of the logged-in user made on the stand-in, read as the app's jobs read it. */
    public static Event serverEvent(String title) {
        return serverEvent(title, "");
    }

    /** The same with more fields (JSON members after a comma). */
    public static Event serverEvent(String title, String more) {
        return JobUtil.parseEventData(rawCall("POST", "api/events/create", token(), "{\"title\": \"" + title
                + "\", \"appointment_start\": \"2030-05-02T10:00:00+00:00\", "
                + "\"appointment_end\": \"2030-05-02T11:00:00+00:00\", \"all_day\": false" + more + "}")).get(0);
    }

    /** The events the logged-in user sees on the stand-in from 2000 to 2100. */
    public static JsonElement serverEvents() {
        return call("GET", "api/events/get_user_events/2000-01-01/2100-01-01", token(), null);
    }

    /** Idles the main looper until the condition holds (jobs run on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Texts of the text views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the row of a list that shows the text. */
    public static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("No row shows " + text + " in " + texts(list));
    }

    /** Clicks the view showing the text, or the nearest parent that takes clicks. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            fail("Nothing shows " + text + " in " + texts(root));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts the activity the screen asked for, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Whether the ticked row of a picker's list shows the text. */
    public static boolean isTicked(RecyclerView rows, String text) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row instanceof CheckedTextRow && texts(row).contains(text)) {
                return ((CheckedTextRow) row).getCheckBox().isChecked();
            }
        }
        return false;
    }

    /** The first list under a view. */
    public static RecyclerView list(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
