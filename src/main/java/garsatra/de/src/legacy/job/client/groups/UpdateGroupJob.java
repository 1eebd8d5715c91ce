/*
 * Sends a PUT request with a group update and merges the group returned under "data" into the
 * locally stored copy. Members are tied back to the group and timetable groups are tracked. The
 * stored group is updated only if it already exists, so a group unknown locally is returned but
 * not stored. The result is that group as a single-element list, or null when the response lacks
 * usable data.
 */
package garsatra.de.src.legacy.job.client.groups;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateGroupJob extends BaseJob
{
	public static final String UPDATE_GROUP_JOB_TAG = "UPDATE_GROUP_JOB";
	
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	public UpdateGroupJob(String reqBody, OnJobCompletionListener onCompletionListener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("update-group"), reqBody, onCompletionListener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = UPDATE_GROUP_JOB_TAG;
		myUrlPath = "api/groups/update";
		myRequestMethod = "PUT";
		myClient = App.getInstance().getOkHttpClient("crud-groups-client");
	}
	
	@Override
	protected List processJobResponse(String response)
	{
		JsonObject resObj = new JsonParser().parse(response).getAsJsonObject();

		JsonElement data = resObj.get("data");
		if(data != null)
		{
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			LoopingGroup group = gson.fromJson(data, LoopingGroup.class);
			if(group != null)
			{
				if(group.getMembers() != null)
				{
					for(GroupMember member : group.getMembers())
					{
						member.setGroupId(group.getGroupId());
						member.setForeignKeys();
					}
				}
				
				// Type 1 is a timetable group
				if (group.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE)
				{
					// Only timetable groups produce a tracking event; other group types are
					// updated without one.
					TrackingUtil.trackCustomEvent("Updated_timetable_group");
				}
				
				group.setForeignKeys();
				
				LoopingGroup existing = DatabaseUtil.getGroup(group.getGroupId());
				if(existing != null)
				{
					// The stored row is changed through its update call with the response group;
					// the response object itself is not saved.
					existing.update(group);
				}
				return Collections.singletonList(group);
			}
		}
		
		return null;
	}
}
