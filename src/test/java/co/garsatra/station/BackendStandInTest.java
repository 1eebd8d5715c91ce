package co.garsatra.station;

import static co.garsatra.station.StationGraph.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import co.garsatra.lift.model.group.Group;
import co.garsatra.station.remote.GroupApi;
import co.garsatra.station.remote.ShortcutApi;
import co.garsatra.station.repository.group.GroupRepository;
import co.garsatra.station.usecase.group.GroupDownloadUseCase;
import co.garsatra.station.usecase.group.GroupJoinUseCase;
import co.garsatra.station.usecase.group.GroupLeaveUseCase;
import co.garsatra.station.usecase.shortcut.ShortcutDownloadUseCase;
import co.garsatra.track.data.model.state.State;
import co.garsatra.track.data.model.state.StateData;
import co.garsatra.track.util.executor.AppExecutors;
import co.garsatra.track.util.executor.DiskIOThreadExecutor;
import co.garsatra.track.util.executor.MainThreadExecutor;
import co.garsatra.track.util.executor.NetworkIOThreadExecutor;
import co.garsatra.track.util.executor.UIThreadExecutor;
import co.garsatra.track.util.network.interceptor.HttpErrorInterceptor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.Executor;

import stub.backend.BackendServer;

/** GroupRepository against the backend stand-in: what it reads back is what the test created there. */
@RunWith(RobolectricTestRunner.class)
public class BackendStandInTest {

    private final BackendServer backend = BackendServer.start().pointAppHere();
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A legacy job's call: the body JobUtil builds, the token in "ApiToken"; returns "data". */
    private JsonObject legacy(String path, String token, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(System.getProperty("backend.legacy.url") + path)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json));
        if (token != null) {
            request.addHeader("ApiToken", token);
        }
        try (Response response = http.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return new JsonParser().parse(response.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
    }

    private String register(String email) throws IOException {
        return legacy("api/users/register", null, "{\"email\":\"" + email + "\",\"password\":\"secret\","
                + "\"firstname\":\"Ada\",\"lastname\":\"L\",\"display_language\":\"en\"}").get("api_token").getAsString();
    }

    @Test
    public void aGroupCreatedOnTheServerIsReadJoinedAndLeftThroughTheRepository() throws IOException {
        String ownerToken = register("owner@test.example");
        String groupId = legacy("api/groups/create", ownerToken,
                "{\"name\": \"Chess club\", \"color\": \"#FF8800\", \"type\": 0}").get("id").getAsString();
        String token = register("reader@test.example");

        // Built as NetworkModule.provideRetrofit builds it (the token header as AuthorizationInterceptor adds it).
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("apiToken", token).build()))
                .addInterceptor(new HttpErrorInterceptor()).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("backend.api.url", "https://api.example/"))
                .client(client).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
        StationGraph graph = new StationGraph();
        Executor now = Runnable::run;
        GroupApi groupApi = retrofit.create(GroupApi.class);
        ShortcutDownloadUseCase shortcuts = new ShortcutDownloadUseCase(graph.firebaseEventProvider,
                new AppExecutors(new DiskIOThreadExecutor(now), new NetworkIOThreadExecutor(now),
                        new UIThreadExecutor(new android.os.Handler(Looper.getMainLooper()))),
                retrofit.create(ShortcutApi.class), graph.storageManager, graph.database.shortcutDao());
        StateData state = new StateData(new MainThreadExecutor());
        GroupRepository repository = new GroupRepository(graph.firebaseEventProvider, graph.database.groupDao(),
                new GroupDownloadUseCase(graph.firebaseEventProvider, now, groupApi, graph.storageManager),
                new GroupJoinUseCase(graph.firebaseEventProvider, now, groupApi, graph.storageManager),
                new GroupLeaveUseCase(graph.firebaseEventProvider, now, groupApi, shortcuts, graph.storageManager),
                state);

        Group group = read(repository.getGroup(groupId));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.SUCCESS, state.getValue());
        assertEquals("Chess club", group.getName());
        assertEquals(0xFFFF8800, (int) group.getColor());
        assertFalse(group.isMember());

        repository.joinGroup(groupId);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(read(graph.database.groupDao().get(groupId)).isMember());

        repository.leaveGroup(groupId);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(read(graph.database.groupDao().get(groupId)).isMember());

        assertNull(read(repository.getGroup("999")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.UNKNOWN_GROUP, state.getValue());
    }
}
