/*
 * Posts a new message through the messages client and records a Message_sent tracking event, then
 * leaves response parsing to the inherited implementation.
 */
package garsatra.de.src.legacy.job.client.messages;

import com.path.android.jobqueue.Params;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CreateMessageJob extends BaseJob
{
	public static final String CREATE_EVENT_MSG_JOB_TAG = "CREATE_MSG_JOB";
	
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	public CreateMessageJob(String reqBody)
	{
		// Delegates with a null listener, so no completion callback is registered.
		this(reqBody, null);
	}
	
	public CreateMessageJob(String reqBody, OnJobCompletionListener onCompletionListener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("create-message"), reqBody, onCompletionListener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = CREATE_EVENT_MSG_JOB_TAG;
		myUrlPath = "api/messages/create";
		myRequestMethod = "POST";
		myClient = App.getInstance().getOkHttpClient("crud-msgs-client");
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
	{
		// Tracking runs before the inherited parsing, so the event is recorded even if that
		// parsing then throws.
		TrackingUtil.trackCustomEvent("Message_sent","sent");
		return super.processJobResponse(response);
	}
}
