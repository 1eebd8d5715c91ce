/*
 * Sends a DELETE request to remove a group member and, when the response carries a group under
 * "data", clears that group from local storage. The group is deserialized from exposed fields only
 * and its members are tied back to it. The removal is tracked by group type, the group's events
 * are queued for deletion and the stored group row is deleted. The caller gets the server's group
 * copy as a single-element list, or null when the response has no usable data.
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

public class RemoveGroupMemberJob extends BaseJob
{
	/**
	 * Per-class counter; each new job takes the next id, starting at 1.
	 */
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	public static final String REMOVE_GRP_MEM_JOB_TAG = "REMOVE_GRP_MEM_JOB";
	
	public RemoveGroupMemberJob(String reqBody, OnJobCompletionListener listener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("remove-group-member"), reqBody, listener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = REMOVE_GRP_MEM_JOB_TAG;
		myUrlPath = "api/groups/remove_member";
		myRequestMethod = "DELETE";
		myClient = App.getInstance().getOkHttpClient("crud-groups-client");
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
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
					TrackingUtil.trackCustomEvent("Left_timetable_group");
				}
				else
				{
					TrackingUtil.trackCustomEvent("Left_group");
				}
				
				group.setForeignKeys();
				
				// Events are looked up by group id and queued for deletion before the local group
				// row is removed.
				List events = DatabaseUtil.getGroupEvents(group.getGroupId());
				DatabaseUtil.deleteEventsInBackground(events, true);
				
				LoopingGroup existing = DatabaseUtil.getGroup(group.getGroupId());
				if(existing != null)
				{
					// The whole local group is deleted, not only the removed member; a group not
					// stored locally is skipped without error.
					existing.delete();
				}
				return Collections.singletonList(group);
			}
		}
		
		return null;
	}
}
