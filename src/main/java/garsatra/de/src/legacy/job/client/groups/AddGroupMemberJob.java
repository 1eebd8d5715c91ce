/*
 * Sends a POST request that adds a member to a group, using the shared "crud-groups-client" at
 * high priority in group "add-group-member". The response's "data" object is mapped to a
 * LoopingGroup using only @Expose fields. Its members are linked to the group, then the group's
 * foreign keys are set and it is saved. The result is returned as a one-element list, or null when
 * "data" is missing or maps to null.
 */
package garsatra.de.src.legacy.job.client.groups;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AddGroupMemberJob extends BaseJob {

    public static final String ADD_GROUP_MEMBER_JOB_TAG = "ADD_GRP_MEM_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public AddGroupMemberJob(String pRequestBody, OnJobCompletionListener pListener) {
        super(new Params(Priority.HIGH)
                .requireNetwork()
                .groupBy("add-group-member"), pRequestBody, pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = ADD_GROUP_MEMBER_JOB_TAG;
        myUrlPath = "api/groups/add_member";
        myRequestMethod = "POST";
        myClient = App.getInstance().getOkHttpClient("crud-groups-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) {
        JsonElement dataJson = new JsonParser().parse(pResponseBody).getAsJsonObject().get("data");
        if (dataJson != null) {
            LoopingGroup group = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(dataJson, LoopingGroup.class);
            if (group != null) {
                // Each member is given the group's id before its own setForeignKeys call. All
                // members are handled before the group's setForeignKeys and save.
                if (group.getMembers() != null) {
                    for (GroupMember member : group.getMembers()) {
                        member.setGroupId(group.getGroupId());
                        member.setForeignKeys();
                    }
                }
                group.setForeignKeys();
                group.save();
                // An immutable one-element list, so a caller cannot add to or remove from the
                // result.
                return Collections.singletonList(group);
            }
        }
        return null;
    }
}
