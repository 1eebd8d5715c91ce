package garsatra.de.src.legacy.job.client.todolists;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TodoListsDataJob extends BaseJob
{
	public static final String GET_TODO_LISTS_JOB_TAG = "GET_TODO_LISTS_JOB";
	
	private static final AtomicInteger JOB_COUNTER = new AtomicInteger(0);
	
	/**
	 * When true, results are only returned and not passed to processTodoListsInBackground; new
	 * events are still saved during parsing.
	 */
	private boolean myIsRetrieveDataOnly;
	
	public TodoListsDataJob(OnJobCompletionListener onCompletionListener)
	{
		// Defaults to also processing the lists into the database.
		this(onCompletionListener, false);
	}
	
	public TodoListsDataJob(OnJobCompletionListener onCompletionListener, boolean isRetrieveDataOnly)
	{
		super(new Params(Priority.HIGH).requireNetwork().groupBy("fetch-todo-lists").addTags(GET_TODO_LISTS_JOB_TAG), onCompletionListener);
		
		myIsRetrieveDataOnly = isRetrieveDataOnly;
		
		myId = JOB_COUNTER.incrementAndGet();
		myTag = GET_TODO_LISTS_JOB_TAG;
		myUrlPath = "api/todolists/mine";
		myRequestMethod = "GET";
		myClient = App.getInstance().getOkHttpClient("crud-todo-lists-client");
	}
	
	@Override
	protected List processJobResponse(String response) throws Throwable
	{
		JsonObject resObj = new JsonParser().parse(JobUtil.getAlteredRecurrenceResponse(response)).getAsJsonObject();
		JsonElement data = resObj.get("data");
		if(data != null)
		{
			final Map<Object, ToDoList> todoListMap = new HashMap<Object, ToDoList>();
			JsonArray todoListDataArray = data.getAsJsonArray();
			if(todoListDataArray != null)
			{
				for(JsonElement todoListEl : todoListDataArray)
				{
					JsonObject todoListDataObj = todoListEl.getAsJsonObject();
					Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
					ToDoList todoList = gson.fromJson(todoListDataObj, ToDoList.class);
					if(todoList != null)
					{
						if(todoList.getTasks() != null)
						{
							for(ToDoListTask task : todoList.getTasks())
							{
								task.setListId(todoList.getListId());
							}
						}
						todoList.setForeignKeys();
						if(todoList.getEvent() != null)
						{
							todoList.getEvent().setForeignKeys();
							todoList.getEvent().setToDoListNoDb(todoList);
							
							// This save happens during parsing, whatever the retrieve-only flag
							// says.
							if(!DatabaseUtil.doesEventExist(todoList.getEvent().getEventId()))
							{
								todoList.getEvent().save();
							}
						}
						// Keying by list id drops duplicates: for ids 7, 9, 7 the second list 7
						// replaces the first and two lists are returned. Returned order follows
						// the HashMap, not the response.
						todoListMap.put(todoList.getListId(), todoList);
					}
				}
				
				final ArrayList<ToDoList> todoLists = new ArrayList<ToDoList>(todoListMap.values());
				if(!myIsRetrieveDataOnly)
				{
					// An empty data array still reaches this call, with an empty list.
					DatabaseUtil.processTodoListsInBackground(todoLists);
				}
				return todoLists;
			}
		}
		return null;
	}
}
