/*
 * Fetches the messages of one event with a GET request and turns the "data" array into Message
 * objects with their foreign keys set. Only the most recently constructed instance makes the
 * request; older queued instances stop early in onRun.
 */
package garsatra.de.src.legacy.job.client.messages;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.Message;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class GetEventMessagesJob extends BaseJob
{
	public static final String GET_EVENT_MESSAGES_JOB = "GET_MSGS_JOB";
	
	/**
	 * Shared by every instance whatever the event id, so a job created for any event supersedes
	 * all earlier ones.
	 */
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	public GetEventMessagesJob(String eventId, OnJobCompletionListener onCompletionListener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("fetch-event-messages"), onCompletionListener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = GET_EVENT_MESSAGES_JOB;
		myUrlPath = "api/messages/get_event_messages/" + eventId;
		myRequestMethod = "GET";
		myClient = App.getInstance().getOkHttpClient("crud-msgs-client");
	}
	
	@Override
	public void onRun() throws Throwable
	{
		// Before making an actual API call, check if the current jobId equal to JOB_COUNTER
		if (myId != JOB_COUNTER.get())
		{
			// For example, with jobs 3 and 4 queued, job 3 sees the counter at 4 and returns
			// without calling super.onRun, so no request is sent for it.
			return;
		}
		super.onRun();
	}
	
	@Override
	protected List processJobResponse(String response)
	{
		JsonObject resObj;
		JsonElement data;
		try
		{
			resObj = new JsonParser().parse(JobUtil.getAlteredRecurrenceResponse(response)).getAsJsonObject();
			data = resObj.get("data");
			if(data != null)
			{
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				Message[] messages = gson.fromJson(data, Message[].class);
				for(Message message : messages)
				{
					message.setForeignKeys();
				}
				return Arrays.asList(messages);
			}
		}
		catch(Throwable e)
		{
			// Any failure, including an unparsable body or a JSON null under data, is logged with
			// the raw response and becomes a null result.
			Log.e("Calendar Event", "Failed to parse get event messages job response [" + response + "]");
			Log.e("GetEventMassagesJob", String.valueOf(e));
		}
		
		return null;
	}
}
