/*
 * Posts a new to-do list and stores the list returned under "data" locally. Each returned task is
 * linked to the list id and tracked. The list and its optional event get foreign keys and are
 * linked to each other. The list is then saved and its creation tracked under a category taken
 * from its event. The result is that list as a single-element list, or null when the response
 * lacks usable data.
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
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class CreateTodoListJob extends BaseJob
{
	public static final String CREATE_TODO_LIST_JOB_TAG = "CREATE_TODO_LIST_JOB";
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	public CreateTodoListJob(String reqBody, OnJobCompletionListener listener)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("create-todo-list").addTags("CREATE_GROUP_JOB"),
			reqBody, listener);
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = CREATE_TODO_LIST_JOB_TAG;
		myUrlPath = "api/todolists/create";
		myRequestMethod = "POST";
		myClient = App.getInstance().getOkHttpClient("crud-todo-lists-client");
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
	{
		JsonObject resObj = new JsonParser().parse(JobUtil.getAlteredRecurrenceResponse(response)).getAsJsonObject();
		
		JsonElement data = resObj.get("data");
		if(data != null)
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
						
						// An event with a group gives Created_groupevent_task, an event without a
						// group gives Created_personalevent_task, and no event gives
						// Created_noevent_task; the value is the same for every task of the list.
						String evtType = todoList.getEvent() != null ? todoList.getEvent().getGroup() != null ? "Created_groupevent_task" : "Created_personalevent_task" : "Created_noevent_task";
						// Status 15 marks a deleted task
						if(task.getStatus() == ToDoListTask.TASK_STATUS_DELETED)
						{
							TrackingUtil.trackCustomEvent("Deleted_task");
						}
						// Every task, including one marked deleted, is tracked as Created_task
						// with a name#id label such as Milk#42.
						TrackingUtil.trackCustomCategoryEvent("Created_task", evtType, task.getName() + "#" + task.getTaskId());
					}
				}
				
				todoList.setForeignKeys();
				if(todoList.getEvent() != null)
				{
					todoList.getEvent().setForeignKeys();
					todoList.getEvent().setToDoListNoDb(todoList);
				}
				
				// Saved only after the foreign keys and the event link are set.
				todoList.save();
				String evtType = todoList.getEvent() != null ? todoList.getEvent().getGroup() != null ? "Attached_groupevent_todolist" : "Attached_personalevent_todolist" : "Created_noevent_todolist";
				TrackingUtil.trackCustomCategoryEvent("Created_todolist", evtType, todoList.getTitle() + "#" + todoList.getListId());
				
				return Collections.singletonList(todoList);
			}
		}
		
		return null;
	}
}
