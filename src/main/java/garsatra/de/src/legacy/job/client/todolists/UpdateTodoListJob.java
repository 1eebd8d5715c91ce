/*
 * Sends a to-do list update and reconciles the list returned under "data" with local storage. Task
 * status changes are tracked first. A list whose status marks it deleted removes the stored copy.
 * Any other list first has its response tasks flagged against the unsynced local tasks, then
 * updates the stored copy. The response list is returned as a single-element list even when
 * deleted, or null when the response lacks usable data.
 */
package garsatra.de.src.legacy.job.client.todolists;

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
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateTodoListJob extends BaseJob
{
	public static final String UPDATE_TODO_LIST_JOB_TAG = "UPDATE_TODO_LIST_JOB";
	
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	public UpdateTodoListJob(String reqBody)
	{
		this(reqBody, null);
	}
	
	public UpdateTodoListJob(String reqBody, OnJobCompletionListener onCompletionListener)
	{
		// Runs at MID priority, unlike the create and fetch to-do list jobs, which use HIGH.
		super(new Params(Priority.MID).requireNetwork().groupBy("update-todo-list").addTags(UPDATE_TODO_LIST_JOB_TAG), reqBody, onCompletionListener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = UPDATE_TODO_LIST_JOB_TAG;
		myUrlPath = "api/todolists/update";
		myRequestMethod = "PUT";
		myClient = App.getInstance().getOkHttpClient("crud-todo-lists-client");
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
	{
		JsonObject resObj = new JsonParser().parse(JobUtil.getAlteredRecurrenceResponse(response)).getAsJsonObject();
		JsonElement data = resObj.get("data");
		if(data != null) // Received updated TODO list
		{
			Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
			ToDoList todoList = gson.fromJson(data, ToDoList.class);
			if(todoList != null)
			{
				if(todoList.getTasks() != null)
				{
					for(ToDoListTask task : todoList.getTasks())
					{
						task.setListId(todoList.getListId());
						
						// Status 15 marks a deleted task, status 0 a new one
						if(task.getStatus() == ToDoListTask.TASK_STATUS_DELETED)
						{
							TrackingUtil.trackCustomEvent("Deleted_task");
						}
						else if(task.getStatus() == ToDoListTask.TASK_STATUS_INCOMPLETE)
						{
							// Only incomplete tasks are tracked as created; statuses other than
							// deleted and incomplete produce no event.
							String evtType = todoList.getEvent() != null ? todoList.getEvent().getGroup() != null ? "Created_groupevent_task" : "Created_personalevent_task" : "Created_noevent_task";
							TrackingUtil.trackCustomCategoryEvent("Created_task", evtType, task.getName() + "#" + task.getTaskId());
						}
					}
				}
				
				todoList.setForeignKeys();
				if(todoList.getEvent() != null)
				{
					todoList.getEvent().setForeignKeys();
					todoList.getEvent().setToDoListNoDb(todoList);
				}
				
				// Status 15 marks a deleted list
				if(todoList.getStatus() == ToDoList.TODO_LIST_STATUS_DELETED)
				{
					TrackingUtil.trackCustomEvent("Deleted_todolist");
					
					// A deleted list that is missing locally needs no action, and nothing is
					// stored for it.
					ToDoList existing = DatabaseUtil.getToDoList(todoList.getListId());
					if(existing != null)
					{
						existing.delete();
					}
				}
				else
				{
					TrackingUtil.trackCustomEvent("Updated_todolist");
					// A list not stored locally is not inserted here; only existing rows are
					// updated.
					ToDoList existing = DatabaseUtil.getToDoList(todoList.getListId());
					if(existing != null)
					{
						// Only unsynced local tasks are checked against the response, matched by
						// task id. A response without a task list leaves them unchecked.
						List<ToDoListTask> existingTasks = existing.getUnsyncedTasks();
						List<ToDoListTask> syncedTasks = new ArrayList<ToDoListTask>();
						List<ToDoListTask> syncedTasksResp = todoList.getTasks();
						
						if(syncedTasksResp != null)
						for(ToDoListTask ex : existingTasks)
						{
							for(ToDoListTask rsp : syncedTasksResp)
							{
								if(ex.getTaskId().equals(rsp.getTaskId()))
								{
									// A task counts as synced only if both name and status match:
									// local Milk with status 0 against response Milk with status
									// 15 gives false. Response tasks with no unsynced local match
									// keep their deserialized synced value.
									boolean synced = rsp.getName().equals(ex.getName()) && rsp.getStatus() == ex.getStatus();
									rsp.setSynced(synced);
									// Stops at the first response task with the same id; later
									// tasks with that id are not checked.
									break;
								}
							}
						}
						
						// The flagged response tasks are set on the list again, so update receives
						// them with their synced flags.
						todoList.setTasksNoDb(syncedTasksResp);
						
						existing.update(todoList);
					}
				}
				return Collections.singletonList(todoList);
			}
		}
		return null;
	}
}
