/*
 * Fetches the user's groups with a GET request through the shared "fetch-data-client". Jobs in
 * group "get-groups" run in sequence. Each element of the response's "data" array becomes a
 * LoopingGroup whose members are linked to it. Groups are collected by group id, so a repeated id
 * keeps only the last one. Unless the job was built retrieve-only, the list is handed to
 * DatabaseUtil before it is returned. Two constructors supply defaults to the third: the
 * priority-only one uses retrieve-only false, and the boolean one uses high priority.
 */
package garsatra.de.src.legacy.job.client.groups;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class GroupDataJob extends BaseJob {

    public static final String GROUP_DATA_JOB_TAG = "GET_GROUPS_DATA_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
    /**
     * When true, the parsed groups are returned to the listener without being passed to
     * DatabaseUtil.
     */
    private boolean myIsRetrieveDataOnly;

    public GroupDataJob(OnJobCompletionListener pListener, int pPriority) {
        this(pListener, pPriority, false);
    }

    public GroupDataJob(OnJobCompletionListener pListener, boolean pIsRetrieveDataOnly) {
        this(pListener, Priority.HIGH, pIsRetrieveDataOnly);
    }

    public GroupDataJob(OnJobCompletionListener pListener, int pPriority, boolean pIsRetrieveDataOnly) {
        // No request body is passed to the base class, unlike the POST and PUT jobs.
        super(new Params(pPriority)
                .requireNetwork()
                .groupBy("get-groups"), pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = GROUP_DATA_JOB_TAG;
        myUrlPath = "api/groups/mine";
        myRequestMethod = "GET";
        myIsRetrieveDataOnly = pIsRetrieveDataOnly;
        myClient = App.getInstance().getOkHttpClient("fetch-data-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) throws Throwable {
        JsonElement dataJson = new JsonParser().parse(pResponseBody).getAsJsonObject().get("data");
        if (dataJson != null) {
            // Keyed by group id. For example, array ids 5, 7, 5 give two groups, keeping the
            // second group 5. HashMap order means the returned list need not follow the server's
            // order.
            Map<Object, LoopingGroup> groupIds = new HashMap<>();
            // Gson throws when "data" is not a JSON array, so an object here makes the job fail.
            JsonArray groupsJson = dataJson.getAsJsonArray();
            if (groupsJson != null) {
                for (JsonElement groupJson : groupsJson) {
                    JsonObject jsonObject = groupJson.getAsJsonObject();
                    LoopingGroup group = new GsonBuilder()
                            .excludeFieldsWithoutExposeAnnotation()
                            .create().fromJson(jsonObject, LoopingGroup.class);
                    if (group != null) {
                        if (group.getMembers() != null) {
                            for (GroupMember member : group.getMembers()) {
                                member.setGroupId(group.getGroupId());
                                member.setForeignKeys();
                            }
                        }
                        group.setForeignKeys();
                        groupIds.put(group.getGroupId(), group);
                    }
                }
                List<LoopingGroup> data = new ArrayList<>(groupIds.values());
                if (!myIsRetrieveDataOnly) {
                    // Groups are passed to DatabaseUtil before the list goes back to the caller.
                    DatabaseUtil.processGroupsInBackground(data);
                }
                return data;
            }
        }
        return null;
    }
}
