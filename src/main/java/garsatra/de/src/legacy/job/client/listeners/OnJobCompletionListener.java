package garsatra.de.src.legacy.job.client.listeners;

import java.util.List;

/**
 * Used by calling activities to get notified about the result of a job irrespective of whether it had successfully completed or not.
 */
public interface OnJobCompletionListener
{
	/**
	 * Ids count per job class, so pair jobId with jobTag to tell jobs apart.
	 */
	void onJobCompleted(int jobId, String jobTag, List jobResult);
	
	void onJobFailure(int jobId, String jobTag, String errorMessage);
	
	void onJobTimedOut(int jobId, String jobTag, String timedOutMessage);
}
