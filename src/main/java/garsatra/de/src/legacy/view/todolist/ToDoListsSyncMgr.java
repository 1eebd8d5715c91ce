/*
 * Runs a batch sync of to-do lists as background jobs and reports the whole batch's result once. A
 * request starts a batch only if no batch is running and the list is non-empty. It queues one
 * UpdateTodoListJob per list and records each job in a map keyed by job id. Each completion or
 * failure removes its job, and the job that finds one entry left reports success, or failure if
 * any job failed. All state is static and shared, so a screen can reattach with updateSyncCallback
 * while jobs are still running.
 */
package garsatra.de.src.legacy.view.todolist;

import android.util.Log;
import android.util.SparseArray;

import com.path.android.jobqueue.JobManager;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.todolists.UpdateTodoListJob;
import garsatra.de.src.legacy.model.ToDoList;

import java.util.List;

public class ToDoListsSyncMgr
{
    private static final String TAG = "ToDoLists";
    private static ToDoListsSyncMgr theInstance;
    private static OnToDoListsSyncCallback theOnToDoListsSyncCallback;
    /**
     * Holds the jobs of the running batch; a non-empty map means a sync is in progress.
     */
    private static SparseArray<UpdateTodoListJob> theTodoListsSyncJobQueue;
    /**
     * Set by a non-final job failure and reported when the batch ends; it is reset at the start of
     * each batch.
     */
    private static String theBatchFailureMsg;

    private ToDoListsSyncMgr()
    {
        // The map is only created here, so getInstance must run before any job listener can use
        // it.
        theTodoListsSyncJobQueue = new SparseArray<>();
    }

    public static ToDoListsSyncMgr getInstance()
    {
        if(theInstance == null)
        {
            theInstance = new ToDoListsSyncMgr();
        }

        return theInstance;
    }

    public boolean isSyncInProgress()
    {
        return theTodoListsSyncJobQueue.size() > 0;
    }

    /**
     * Replaces the receiver of batch events without starting a sync, for example when a new screen
     * takes over a running batch.
     */
    public void updateSyncCallback(OnToDoListsSyncCallback callback)
    {
        theOnToDoListsSyncCallback = callback;
    }

    public void requestSyncToDoListData(final boolean isManualSync, final List<ToDoList> todoLists , final OnToDoListsSyncCallback callback)
    {
        // Example: with two jobs still queued, a new request falls to the else branch and is
        // rejected instead of starting a second batch.
        if(theTodoListsSyncJobQueue.size() == 0 && todoLists.size() > 0)
        {
            theOnToDoListsSyncCallback = callback;
            theBatchFailureMsg = null;

            // isManualSync is passed through to onTodoListSyncStart and, by the listener below, to
            // onTodoListSyncSuccess.
            if(theOnToDoListsSyncCallback != null) theOnToDoListsSyncCallback.onTodoListSyncStart(isManualSync);

            for(ToDoList todoList: todoLists)
            {
                final String payload = JobUtil.getSyncTodoListPayload(todoList);
                JobManager jobMgr = App.getInstance().getJobClientManager();
                // Each listener keeps the isManualSync value of the request that created it.
                UpdateTodoListJob job = new UpdateTodoListJob(payload, new OnJobCompletionListener()
                {
                    @Override
                    public void onJobCompleted(int jobId, String jobCode, List results)
                    {
                        if(theTodoListsSyncJobQueue != null)
                        {
                            // The job that finds exactly one entry left is treated as the last
                            // one. The result is reported once, and then the callback is cleared so
                            // it cannot fire again.
                            if(theTodoListsSyncJobQueue.size() == 1)
                            {
                                Log.e(TAG, "Final Sync To-do list job in the queue with id [" + jobId + "] succeeded");
                                theTodoListsSyncJobQueue.remove(jobId);
                                UpdateTodoListJob removedJob = theTodoListsSyncJobQueue.get(jobId);
                                if(removedJob == null)
                                {
                                    Log.d(TAG, "Successfully removed final queued (Sync Successful) To-do list job with id [" + jobId + "]");
                                }
                                if(theOnToDoListsSyncCallback != null)
                                {
                                    if(theBatchFailureMsg != null) theOnToDoListsSyncCallback.onTodoListSyncFailure(theBatchFailureMsg);
                                    else theOnToDoListsSyncCallback.onTodoListSyncSuccess(isManualSync);
                                }
                                // Clearing the callback stops later events of this batch from
                                // reaching the screen.
                                theOnToDoListsSyncCallback = null;
                            }
                            else if(theTodoListsSyncJobQueue.size() > 0)
                            {
                                Log.e(TAG, "Queued Sync To-do list job with id [" + jobId + "] succeeded");
                                theTodoListsSyncJobQueue.remove(jobId);
                                UpdateTodoListJob removedJob = theTodoListsSyncJobQueue.get(jobId);
                                if(removedJob == null)
                                {
                                    Log.d(TAG, "Successfully removed queued (Sync Successful) To-do list job with id [" + jobId + "]");
                                }
                            }
                        }
                    }

                    @Override
                    public void onJobFailure(int jobId, String jobCode, String failureMsg)
                    {
                        if(theTodoListsSyncJobQueue != null)
                        {
                            // The batch result is reported by the last job. An earlier failure
                            // is recorded and reported then, and a final failure is reported even
                            // if earlier jobs succeeded.
                            if(theTodoListsSyncJobQueue.size() == 1)
                            {
                                Log.e(TAG, "Final Sync To-do list job in the queue with id [" + jobId + "] failed with message: " + failureMsg);
                                theTodoListsSyncJobQueue.remove(jobId);
                                UpdateTodoListJob removedJob = theTodoListsSyncJobQueue.get(jobId);
                                if(removedJob == null)
                                {
                                    Log.d(TAG, "Successfully removed final queued (Sync Failed) To-do list job with id [" + jobId + "]");
                                }
                                // A failing final job reports its own message, even if an earlier
                                // job stored a different one.
                                if(theOnToDoListsSyncCallback != null) theOnToDoListsSyncCallback.onTodoListSyncFailure(failureMsg);
                                theOnToDoListsSyncCallback = null;
                            }
                            else if(theTodoListsSyncJobQueue.size() > 0)
                            {
                                Log.e(TAG, "Queued Sync To-do list job with id [" + jobId + "] failed with message: " + failureMsg);
                                theBatchFailureMsg = failureMsg;
                                theTodoListsSyncJobQueue.remove(jobId);
                                UpdateTodoListJob removedJob = theTodoListsSyncJobQueue.get(jobId);
                                if(removedJob == null)
                                {
                                    Log.d(TAG, "Successfully removed queued (Sync Failed) To-do list job with id [" + jobId + "]");
                                }
                            }
                        }
                    }

                    @Override
                    public void onJobTimedOut(int jobId, String jobCode, String failureMsg)
                    {
                        // A timeout counts as a failure with the same message handling.
                        onJobFailure(jobId, jobCode, failureMsg);
                    }
                });
                jobMgr.addJob(job);
                // The job is recorded by the id it reports after being handed to the JobManager;
                // the listeners remove entries by that id.
                theTodoListsSyncJobQueue.put(job.getId(), job);
                Log.e(TAG, "Adding Sync To-do list job to the queue with id [" + job.getId() + "]");
            }
        }
        else
        {
            if(todoLists.size() <= 0)
            {
                Log.e(TAG, "Ignoring sync request, there is no new to-do list data to sync.");
                // Rejections go to the callback already stored from an earlier batch or
                // updateSyncCallback, not to the callback passed in this call.
                if(theOnToDoListsSyncCallback != null) theOnToDoListsSyncCallback.onTodoListSyncReject("No new to-do list data to sync");
            }
            else
            {
                Log.e(TAG, "Ignoring sync request, this request is already in progress [" + theTodoListsSyncJobQueue.size() + "] jobs remaining, please try again later.");
                if(theOnToDoListsSyncCallback != null) theOnToDoListsSyncCallback.onTodoListSyncReject("A Sync request is already in progress");
            }
        }
    }
}
