/*
 * Job lifecycle callbacks, each identified by job id and tag, covering addition and cancellation
 * as well as completion, failure and timeout.
 */
package garsatra.de.src.legacy.job.client.listeners;

import java.util.List;

public interface OnNewJobCompletionListener
{
	void onJobAdded(int jobId, String jobTag);
	
	void onJobCompleted(int jobId, String jobTag, List jobResult);
	
	void onJobFailure(int jobId, String jobTag, String errorMessage);
	
	void onJobTimedOut(int jobId, String jobTag, String timedOutMessage);
	
	void onJobCancelled(int jobId, String jobTag);
}
