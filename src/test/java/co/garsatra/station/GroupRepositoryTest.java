/*
 * Drives GroupRepository with use cases that share one Retrofit whose OkHttp interceptor never
 * reaches a network. Every request gets the status and JSON body held in the test's fields at the
 * moment it is made. The use cases run on an inline executor, and Room runs through StationGraph's
 * inline architecture tasks, so getGroup's LiveData and the database can be read straight after
 * the call. State changes are read only after the main looper is idled. The test checks that a
 * mismatched or failed answer stores no group and reports UNKNOWN_GROUP.
 */
package co.garsatra.station;

import static co.garsatra.station.StationGraph.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;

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

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class GroupRepositoryTest {

    /**
     * Built before setUp runs, so the database and storage manager exist and architecture tasks
     * already run inline when the repository is assembled.
     */
    private final StationGraph graph = new StationGraph();
    /**
     * Runs each task on the calling thread, so the use cases' work has finished by the time their
     * calls return to the test.
     */
    private final Executor now = Runnable::run;
    /** What the API answers to the next request, as its JSON body, and the status it answers with. */
    private String answer;
    /**
     * Read again on every request, so a test changes it before the call it should affect, as the
     * 404 case below does.
     */
    private int status = 200;
    private GroupRepository repository;
    private StateData state;

    /** The architecture tasks run on their own threads again for the tests after this one. */
    @After
    public void tearDown() {
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Before
    public void setUp() {
        // The interceptor builds the response itself instead of proceeding down the chain, so
        // nothing is sent. Response.Builder needs the request, protocol, code and message set
        // before build(). The body is always answer, even on an error status.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(status)
                    .message("answer").body(ResponseBody.create(MediaType.parse("application/json"), answer)).build();
        }).build();
        // The base URL only has to be well formed, because the interceptor answers before any
        // connection is made.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.example/").client(client)
                .addConverterFactory(GsonConverterFactory.create()).build();
        GroupApi groupApi = retrofit.create(GroupApi.class);
        // GroupLeaveUseCase needs a ShortcutDownloadUseCase. Its disk and network executors run
        // inline, while its UI executor posts to the main looper.
        ShortcutDownloadUseCase shortcuts = new ShortcutDownloadUseCase(graph.firebaseEventProvider,
                new AppExecutors(new DiskIOThreadExecutor(now), new NetworkIOThreadExecutor(now),
                        new UIThreadExecutor(new android.os.Handler(Looper.getMainLooper()))),
                retrofit.create(ShortcutApi.class), graph.storageManager, graph.database.shortcutDao());
        // StateData reports through MainThreadExecutor. The test idles the main looper before each
        // read of its value, so anything posted there has run.
        state = new StateData(new MainThreadExecutor());
        repository = new GroupRepository(graph.firebaseEventProvider, graph.database.groupDao(),
                new GroupDownloadUseCase(graph.firebaseEventProvider, now, groupApi, graph.storageManager),
                new GroupJoinUseCase(graph.firebaseEventProvider, now, groupApi, graph.storageManager),
                new GroupLeaveUseCase(graph.firebaseEventProvider, now, groupApi, shortcuts, graph.storageManager),
                state);
    }

    /**
     * Builds the JSON the group endpoint answers with. API_ID names the request the answer claims
     * to be for, and the single group sits in the first data entry. With apiId "GET v2/groups/8"
     * and id "8", the payload describes group 8 under that path.
     */
    private static String groupPayload(String apiId, String id, String name, boolean member) {
        return "{\"API_ID\":\"" + apiId + "\",\"data\":[{\"interesting\":[],\"groups\":[{\"id\":\"" + id + "\","
                + "\"name\":\"" + name + "\",\"isMember\":" + member + ",\"color\":\"#FF8800\","
                + "\"created\":\"2021-03-01T10:00:00+01:00\",\"modified\":\"2021-03-02T10:00:00+01:00\","
                + "\"displayName\":{\"en\":\"" + name + "\"},\"keywords\":[\"chess\"],\"groupOwner\":3,\"type\":1}]}]}";
    }

    @Test
    public void anAnswerForAnotherPathOrAnErrorStoresNothingAndReportsAnUnknownGroup() {
        // Group 7 is asked for while the answer claims the path of group 8 and holds group 8.
        // Neither group may come back or be stored.
        answer = groupPayload("GET v2/groups/8", "8", "Wrong group", true);
        assertNull(read(repository.getGroup("7")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.UNKNOWN_GROUP, state.getValue());
        // The group carried by the mismatched answer must not reach the database either.
        assertNull(read(graph.database.groupDao().get("8")));

        // A 404 with an empty object as body is the failing case, and it too must end in
        // UNKNOWN_GROUP.
        status = 404;
        answer = "{}";
        assertNull(read(repository.getGroup("9")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(State.UNKNOWN_GROUP, state.getValue());
    }
}
