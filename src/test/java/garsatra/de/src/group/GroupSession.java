package garsatra.de.src.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Users, groups and events made on the backend stand-in, and the app's session of one of those users. */
final class GroupSession {

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final java.util.concurrent.atomic.AtomicInteger USERS = new java.util.concurrent.atomic.AtomicInteger();

    private GroupSession() {
    }

    /** A legacy call as JobUtil makes it (the token in "ApiToken"); returns "data". */
    static JsonObject legacy(String method, String path, String token, String json) throws IOException {
        return call(method, path, token, json).getAsJsonObject();
    }

    static JsonElement call(String method, String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("backend.legacy.url") + path)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (token != null) {
            request.addHeader("ApiToken", token);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("data");
        }
    }

    /** Registers a new user; the stand-in lives as long as the test class, so each e-mail is made unique. */
    static JsonObject register(String email, String firstname) throws IOException {
        email = USERS.incrementAndGet() + "." + email;
        return legacy("POST", "api/users/register", null, "{\"email\":\"" + email + "\",\"password\":\"secret\","
                + "\"firstname\":\"" + firstname + "\",\"lastname\":\"L\",\"display_language\":\"en\"}");
    }

    /** Registers a user on the stand-in and stores the session as RegisterJob does; returns the token. */
    static String logIn(String email, String firstname) throws IOException {
        JsonObject data = register(email, firstname);
        User user = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(data, User.class);
        user.setIsSelf(true);
        user.save();
        String token = data.get("api_token").getAsString();
        DataManager.getInstance().clearDataManagerState();
        DataManager.getInstance().setApiToken(token);
        SharedPrefUtil.saveAPIToken(App.getInstance(), token);
        return token;
    }

    static JsonObject createGroup(String token, String name, int type) throws IOException {
        return legacy("POST", "api/groups/create", token,
                "{\"name\":\"" + name + "\",\"color\":\"#3366CC\",\"type\":" + type + "}");
    }

    /** The group as the app's jobs read it (CreateGroupJob, GroupDataJob). */
    static LoopingGroup asLoopingGroup(JsonObject json) {
        LoopingGroup group = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, LoopingGroup.class);
        if (group.getMembers() != null) {
            for (GroupMember member : group.getMembers()) {
                member.setGroupId(group.getGroupId());
                member.setForeignKeys();
            }
        }
        group.setForeignKeys();
        return group;
    }

    /** A Retrofit API read (api/v2/...) with the logged-in user's token; returns data[0]. */
    static JsonObject rest(String path) {
        Request request = new Request.Builder().url(System.getProperty("backend.api.url") + path)
                .header("apiToken", DataManager.getInstance().getApiToken()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonArray("data")
                    .get(0).getAsJsonObject();
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    static JsonObject restGroup(String groupId) {
        return rest("api/v2/groups/" + groupId).getAsJsonArray("groups").get(0).getAsJsonObject();
    }

    /** The group's calendar export link on the server, "" when none is published. */
    static String restExportLink(String groupId) {
        return rest("api/v2/groups/" + groupId + "/export").getAsJsonArray("exports").get(0).getAsJsonObject()
                .get("icsUrl").getAsString();
    }

    /** An event of the group, tomorrow 10:00-11:00 in Berlin. */
    static void createGroupEvent(String token, String groupId, String title) throws IOException {
        String day = java.time.LocalDate.now().plusDays(1).toString();
        call("POST", "api/events/create", token, "{\"title\":\"" + title + "\",\"group_id\":\"" + groupId
                + "\",\"appointment_start\":\"" + day + "T10:00:00.Europe/Berlin\",\"appointment_end\":\"" + day
                + "T11:00:00.Europe/Berlin\",\"type\":0}");
    }

    /** The first shown TextView under root with this text, or null. */
    static android.view.View findText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.contentEquals(((android.widget.TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view of this type under root, or null. */
    static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown TextView under root has this text. */
    static boolean shows(android.view.View root, String text) {
        return findText(root, text) != null;
    }

    /** Idles the main looper until the condition holds (background jobs answer meanwhile). */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
