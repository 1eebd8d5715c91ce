/*
 * Sends a POST request that creates a group through the shared "crud-groups-client" at high
 * priority in group "create-group". The response is parsed and saved the same way as in
 * AddGroupMemberJob: "data" becomes a LoopingGroup, members get the group id and foreign keys, and
 * the group is saved. Analytics events for the creation are then sent. It returns a one-element
 * list, or null when "data" is missing or maps to null.
 */
package garsatra.de.src.legacy.job.client.groups;

import com.google.firebase.analytics.FirebaseAnalytics;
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
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CreateGroupJob extends BaseJob {

    public static final String CREATE_GROUP_JOB_TAG = "CREATE_GROUP_JOB";
    private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);

    public CreateGroupJob(String pRequestBody, OnJobCompletionListener pListener) {
        super(new Params(Priority.HIGH)
                .requireNetwork()
                .groupBy("create-group"), pRequestBody, pListener);
        myId = JOB_COUNTER.incrementAndGet();
        myTag = CREATE_GROUP_JOB_TAG;
        myUrlPath = "api/groups/create";
        myRequestMethod = "POST";
        myClient = App.getInstance().getOkHttpClient("crud-groups-client");
    }

    @Override
    protected List processJobResponse(String pResponseBody) throws Throwable {
        JsonElement dataJson = new JsonParser().parse(pResponseBody).getAsJsonObject().get("data");
        if (dataJson != null) {
            LoopingGroup group = new GsonBuilder()
                    .excludeFieldsWithoutExposeAnnotation()
                    .create().fromJson(dataJson, LoopingGroup.class);
            if (group != null) {
                // Members are linked to the new group's id before the group's own foreign keys are
                // set and it is saved.
                if (group.getMembers() != null) {
                    for (GroupMember member : group.getMembers()) {
                        member.setGroupId(group.getGroupId());
                        member.setForeignKeys();
                    }
                }
                group.setForeignKeys();
                group.save();

                // Tracking happens only after the group has been parsed and saved, so a response
                // without a group records nothing.
                TrackingUtil.trackAppsFlyerEvent("A_created_group");
                // Timetable groups send "name#id" to the GA tracker. Every other group sends only
                // its name to the custom tracker.
                if (group.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE) {
                    TrackingUtil.trackCustomGAEvent("Created_timetable_group", group.getName() + "#" +
                            group.getGroupId());
                } else {
                    TrackingUtil.trackCustomEvent("Created_group", group.getName());
                }
                // The Facebook event is sent only when the GDPR Facebook flag in shared
                // preferences is set. The AppsFlyer and Firebase events above and below are sent
                // without that check.
                if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
                    App.getInstance().getFBLogger().logEvent("fb_mobile_level_achieved", null);
                }
                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_Created_group", null);

                return Collections.singletonList(group);
            }
        }
        return null;
    }
}
