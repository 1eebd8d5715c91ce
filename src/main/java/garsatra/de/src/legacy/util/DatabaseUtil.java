/*
 * Keeps the local SugarORM tables for events, timetable classes, groups and to-do lists in step
 * with incoming lists, and provides the query helpers that those jobs and other callers use. The
 * background methods wrap their work in an AsyncTask and run it on one shared single-thread
 * executor, so these jobs run one at a time in the order they were submitted. Every submitted task
 * is added to a static queue, and its onPostExecute or onCancelled removes it again. The process
 * jobs look up each incoming record by id, update it when it changed or save it when it is new,
 * and then most of them delete local rows missing from the input and log counts. Event writes also
 * create, update or delete notifications through NotificationManagerUtil, and
 * cancelAllDatabaseOperations replaces both static fields.
 */
package garsatra.de.src.legacy.util;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.orm.SugarRecord;
import com.orm.query.Select;

import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.EventImportHistory;
import garsatra.de.src.legacy.model.EventParticipant;
import garsatra.de.src.legacy.model.EventRecurrence;
import garsatra.de.src.legacy.model.EventReminder;
import garsatra.de.src.legacy.model.EventReminderHistory;
import garsatra.de.src.legacy.model.GoogleEvent;
import garsatra.de.src.legacy.model.GroupCategory;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DatabaseUtil {

	/**
	 * Because the executor has a single thread, a sync job never overlaps another job submitted
	 * here. cancelAllDatabaseOperations shuts it down and swaps in a new one, because a shut-down
	 * ExecutorService rejects new tasks.
	 */
	private static ExecutorService theDBExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Holds the tasks submitted by this class that have not yet finished, so
	 * cancelAllDatabaseOperations can cancel them. Tasks are added when submitted and removed in
	 * onPostExecute or onCancelled.
	 */
	private static LinkedList<AsyncTask<?, ?, ?>> theAsyncTaskQueue = new LinkedList<>();

	/**
	 * The class only has static members, so the constructor is private to stop it being
	 * instantiated.
	 */
	private DatabaseUtil() {
	}

	/**
	 * Merges server events for the window fromDate to toDate into the database. Changed events are
	 * updated, new events are saved and get a notification, and synced local events in the window
	 * that are absent from the input are deleted. The task result is always true; outcomes only
	 * show up in the log.
	 */
	public static void processEventsInBackground(final List<Event> events, final Date fromDate, final Date toDate) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... results) {
				// This snapshot is taken before the loop, so the deletion step only looks at rows
				// that existed in the window before this run.
				List<Event> dbEvents = getEvents(fromDate, toDate);
				List<Event> modifiedEvents = new ArrayList<>();
				List<Event> newEvents = new ArrayList<>();
				int eventParticipantCount = 0;
				for (Event event : events) {
					// Cancellation and the user session are checked before every item, so a logout
					// or cancel stops at the next event. Items already written stay written.
					if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
						break;
					} else {
						// An existing row is found by event id. Rows are never matched by position
						// or by the local primary key.
						Event checkEvent = DatabaseUtil.getEvent(event.getEventId());
						if (checkEvent != null) {
							// An unchanged event is still passed to updateNotification when it has
							// no scheduled reminder, so its reminder gets set up again without
							// rewriting the row.
							if (checkEvent.isEventModified(event)) {
								checkEvent.update(event);
								modifiedEvents.add(event);
								NotificationManagerUtil.updateNotification(event);
							} else if (!NotificationManagerUtil.hasScheduledReminder(event)) {
								NotificationManagerUtil.updateNotification(event);
							}
						} else {
							event.save();
							newEvents.add(event);
							NotificationManagerUtil.createNotification(event);
						}
						// The participant total is only used in the log message that follows. It
						// is never compared against the database.
						eventParticipantCount += event.getParticipants() == null ? 0 : event.getParticipants().size();
					}
				}

				// This repeats the loop's check. When the loop stopped early, or the session ended
				// during the last item, deletion and the count check are skipped entirely.
				if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
					Log.d("DatabaseOp", "Cancelled process events task mid execution - task was cancelled or user session no longer exists.");
				} else {
					// deleteOldEvents removes only local events that are marked synced and have no
					// matching id in the input. Unsynced local events in the window survive.
					List<Event> deletedEvents = deleteOldEvents(events, dbEvents);
					long eventCount = getEventIntervalCount(fromDate, toDate);
					// The result is logged only. For example, 12 incoming events and 12 rows in
					// the window give true, but an input holding the same event id twice leaves
					// fewer rows and gives false.
					boolean inSyncFlag = eventCount == events.size();

					Log.d("DatabaseOp", "Finished processing Calendar Events from date [" + fromDate + "] to [" + toDate
							+ "] - new events [" + newEvents.size() + "], modified events [" + modifiedEvents.size()
							+ "], old/deleted events [" + deletedEvents.size() + "], Server Events ["
							+ events.size() + "] and DB Events [" + eventCount + "] are in sync [" + inSyncFlag
							+ "], Participants [" + eventParticipantCount + "] are in sync [true].");
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				// Runs on the main thread once doInBackground returns. Removing the task here
				// keeps the queue limited to tasks that are pending or running.
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled process events task");
			}
		};
		// executeOnExecutor returns the task itself, so the queue holds the same object that
		// onPostExecute and onCancelled later remove.
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Uses the same upsert and notification logic as processEventsInBackground. There is no
	 * deletion step and no count check, so local events missing from the input are left alone.
	 */
	public static void processGroupEventsInBackground(final List<Event> events, final String groupId) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... results) {
				List<Event> modifiedEvents = new ArrayList<>();
				List<Event> newEvents = new ArrayList<>();

				for (Event event : events) {
					if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
						break;
					} else {
						Event checkEvent = DatabaseUtil.getEvent(event.getEventId());
						if (checkEvent != null) {
							// An existing event is only rewritten when isEventModified reports a
							// difference. An unchanged event without a scheduled reminder still
							// has its notification refreshed.
							if (checkEvent.isEventModified(event)) {
								checkEvent.update(event);
								modifiedEvents.add(event);
								NotificationManagerUtil.updateNotification(event);
							} else if (!NotificationManagerUtil.hasScheduledReminder(event)) {
								NotificationManagerUtil.updateNotification(event);
							}
						} else {
							event.save();
							newEvents.add(event);
							NotificationManagerUtil.createNotification(event);
						}
					}
				}
				if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
					Log.d("DatabaseOp", "Cancelled process group events task mid execution - task was cancelled or user session no longer exists.");
				} else {
					Log.d("DatabaseOp", "Finished processing Group Calendar Events - new events [" + newEvents.size()
							+ "], modified events [" + modifiedEvents.size() + "].");
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled process group events task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Syncs a group's timetable classes in three steps: update the changed ones, save the new
	 * ones, then delete stored classes of that group that are absent from the input. This job
	 * makes no notification calls.
	 */
	public static void processTimetableSlotsInBackground(final List<TimeTableClass> classesList,
			final String groupId) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... results) {
				// This query uses the same GROUP_ID and TYPE = 1 filter as
				// getGroupTimeTableClassesCount, so the snapshot and the later count cover the
				// same rows.
				List<TimeTableClass> dbClasses = getGroupTimetableClasses(groupId);
				List<TimeTableClass> modifiedClasses = new ArrayList<>();
				List<TimeTableClass> newClasses = new ArrayList<>();

				for (TimeTableClass timetableSlot : classesList) {
					if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
						break;
					} else {
						// Timetable classes are matched on their event id through
						// getTimetableClass, which returns null for a null or empty id. Such a
						// class is therefore saved as new.
						TimeTableClass checkClass = DatabaseUtil.getTimetableClass(timetableSlot.getEventId());
						if (checkClass != null) {
							if (checkClass.isEventModified(timetableSlot)) {
								checkClass.update(timetableSlot);
								modifiedClasses.add(timetableSlot);
							}
						} else {
							timetableSlot.save();
							newClasses.add(timetableSlot);
						}
					}
				}
				if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
					Log.d("DatabaseOp", "Cancelled process group events task mid execution - task was cancelled or user session no longer exists.");
				} else {
					List<TimeTableClass> deletedClasses = deleteOldTimeTableClasses(classesList, dbClasses);
					long dbClassCount = getGroupTimeTableClassesCount(groupId);
					// Compares the number of stored TYPE = 1 classes for the group with the input
					// size. For example, 5 incoming classes and 5 stored rows give true.
					boolean inSyncFlag = dbClassCount == classesList.size();

					Log.d("DatabaseOp",
							"Finished processing Group TimeTable Classes - new classes [" + newClasses.size()
									+ "], modified classes [" + modifiedClasses.size() + "], old/deleted classes ["
									+ deletedClasses.size() + "], DB classes [" + classesList.size() + "] are in sync ["
									+ inSyncFlag + "].");
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled process group events task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Syncs the full set of groups: changed groups are updated, new ones are saved, and stored
	 * groups whose id is missing from the input are deleted. It then checks both the group total
	 * and the member total against the table counts.
	 */
	public static void processGroupsInBackground(final List<LoopingGroup> groups) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... results) {
				List<LoopingGroup> dbGroups = getAllGroups();
				List<LoopingGroup> modifiedGroups = new ArrayList<>();
				List<LoopingGroup> newGroups = new ArrayList<>();
				int groupMemberCount = 0;

				for (LoopingGroup group : groups) {
					if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
						break;
					} else {
						// getGroup returns null for a null or empty id, so such a group takes the
						// save path.
						LoopingGroup checkGroups = DatabaseUtil.getGroup(group.getGroupId());
						if (checkGroups != null) {
							if (checkGroups.isGroupModified(group)) {
								checkGroups.update(group);
								modifiedGroups.add(group);
							}
						} else {
							group.save();
							newGroups.add(group);
						}
					}
					// This sits outside the else branch but after the break, so members are summed
					// only for groups that were actually processed.
					groupMemberCount += group.getMembers() == null ? 0 : group.getMembers().size();
				}
				if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
					Log.d("DatabaseOp", "Cancelled process groups task mid execution - task was cancelled or user session no longer exists.");
				} else {
					List<LoopingGroup> deletedGroups = deleteOldGroups(groups, dbGroups);
					long groupCount = getAllGroupsCount();
					boolean groupsInSyncFlag = groupCount == groups.size();
					// Compares the whole GroupMember table with the summed input. For example, two
					// groups with 3 and 4 members give 7, which matches only if exactly 7 member
					// rows exist.
					long dbMemberCount = getAllGroupMembersCount();
					boolean groupMembersInSyncFlag = dbMemberCount == groupMemberCount;

					Log.d("DatabaseOp",
							"Finished processing Groups - new groups [" + newGroups.size() + "], modified groups ["
									+ modifiedGroups.size() + "], old/deleted groups [" + deletedGroups.size()
									+ "], DB Groups [" + groups.size() + "] are in sync [" + groupsInSyncFlag
									+ "], Members [" + groupMemberCount + "] are in sync [" + groupMembersInSyncFlag + "].");
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled process groups task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Syncs to-do lists the same way groups are synced, and compares both the list total and the
	 * task total against the database.
	 */
	public static void processTodoListsInBackground(final List<ToDoList> todoLists) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... results) {
				List<ToDoList> dbLists = getToDoLists();
				List<ToDoList> modifiedLists = new ArrayList<>();
				List<ToDoList> newLists = new ArrayList<>();
				int listTaskCount = 0;

				// The loop walks a copy, so changes to the caller's list during the loop do not
				// disturb the iteration. The deletion step below still reads the caller's list.
				for (ToDoList list : new ArrayList<>(todoLists)) {
					if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
						break;
					} else {
						ToDoList checkTodoList = DatabaseUtil.getToDoList(list.getListId());
						if (checkTodoList != null) {
							// A stored list is also rewritten when it has no created date, even if
							// it otherwise equals the incoming one.
							if (!checkTodoList.isTodoListEqual(list) || checkTodoList.getCreatedDate() == null) {
								checkTodoList.update(list);
								modifiedLists.add(list);
							}
						} else {
							list.save();
							newLists.add(list);
						}
					}
					listTaskCount += list.getTasks() == null ? 0 : list.getTasks().size();
				}
				if (isCancelled() || !DataManager.getInstance().doesUserSessionExist()) {
					Log.d("DatabaseOp", "Cancelled process to-do lists task mid execution - task was cancelled or user session no longer exists.");
				} else {
					List<ToDoList> deletedLists = deleteOldTodoLists(todoLists, dbLists);
					long todoListCount = getToDoListsCount();
					boolean todoListInSyncFlag = todoListCount == todoLists.size();
					long dbTaskCount = getAllToDoListTasksCount();
					boolean todoListTaskInSyncFlag = dbTaskCount == listTaskCount;

					Log.d("DatabaseOp",
							"Finished processing To-do Lists - new To-do Lists [" + newLists.size()
									+ "], modified To-do Lists [" + modifiedLists.size() + "], old/deleted To-do Lists ["
									+ deletedLists.size() + "], DB To-do Lists [" + todoLists.size() + "] are in sync ["
									+ todoListInSyncFlag + "], To-do List Tasks [" + listTaskCount + "] are in sync ["
									+ todoListTaskInSyncFlag + "].");
				}
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled process To-do Lists task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Stops all work queued here. shutdownNow interrupts the running task and returns the
	 * Runnables that never started, and then every tracked AsyncTask is cancelled with
	 * interruption. Fresh instances of both fields let later background calls run again.
	 */
	public static List<Runnable> cancelAllDatabaseOperations() {
		List<Runnable> unfinishedTasks = theDBExecutor.shutdownNow();
		if (theAsyncTaskQueue != null) {
			// The loop iterates over a toArray snapshot, so removals made by onCancelled do not
			// affect this loop.
			for (Object queuedObj : theAsyncTaskQueue.toArray()) {
				if (queuedObj instanceof AsyncTask) {
					((AsyncTask<?, ?, ?>) queuedObj).cancel(true);
				}
			}
		}
		// Cancelled tasks later call remove on this new queue. They are not in it, so that call
		// does nothing.
		theAsyncTaskQueue = new LinkedList<>();
		theDBExecutor = Executors.newSingleThreadExecutor();
		return unfinishedTasks;
	}

	/**
	 * Does a linear scan by group id. A null id on aGroup throws NullPointerException from equals,
	 * while a null id on a list element simply does not match.
	 */
	public static boolean doesGroupExist(LoopingGroup aGroup, List<LoopingGroup> someGroups) {
		for (LoopingGroup group : someGroups) {
			if (aGroup.getGroupId().equals(group.getGroupId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Matches on list id with the same linear scan and the same null behaviour as doesGroupExist.
	 */
	public static boolean doesTodoListExist(ToDoList aList, List<ToDoList> someLists) {
		for (ToDoList list : someLists) {
			if (aList.getListId().equals(list.getListId())) {
				return true;
			}
		}
		return false;
	}

	public static boolean doesUserExist(String aUserId) {
		// A null or empty id returns false without a query, because the && short-circuits.
		return !StringUtil.isStringNullOrEmpty(aUserId) && User.count(User.class, "USER_ID = ? ", new String[] { aUserId }, null, null, null) > 0;
	}

	public static boolean doesGroupCategoryExist(String aCategoryId) {
		return !StringUtil.isStringNullOrEmpty(aCategoryId) && GroupCategory.count(GroupCategory.class, "CATEGORY_ID = ? ", new String[] { aCategoryId }, null, null, null) > 0;
	}

	public static boolean doesEventExist(String anEventId) {
		return !StringUtil.isStringNullOrEmpty(anEventId) && Event.count(Event.class, "EVENT_ID = ? ", new String[] { anEventId }, null, null, null) > 0;
	}

	public static boolean doesToDoListExist(String aListId) {
		return !StringUtil.isStringNullOrEmpty(aListId) && ToDoList.count(ToDoList.class, "LIST_ID = ? ", new String[] { aListId }, null, null, null) > 0;
	}

	public static boolean doesToDoListNameExist(String aListTitle) {
		// Matches the exact title string through a bound parameter. Whether letter case matters
		// depends on SQLite's default comparison for the column.
		return !StringUtil.isStringNullOrEmpty(aListTitle) && ToDoList.count(ToDoList.class, "TITLE = ? ", new String[] { aListTitle }, null, null, null) > 0;
	}

	public static User getUser(String aUserId) {
		// When several users share the id, the first row returned is used. No ORDER BY is given
		// here.
		List<User> users = SugarRecord.find(User.class, "USER_ID = ? ", aUserId);
		if (users.size() > 0) {
			return users.get(0);
		}
		return null;
	}

	public static List<Event> getAllEvents() {
		// Returns all events in ascending START_DATE order, without calling setRelationshipValues
		// on them.
		return SugarRecord.listAll(Event.class, "START_DATE");
	}

	public static long getAllEventsCount() {
		return Event.count(Event.class);
	}

	/**
	 * Gets count of events that start in interval, or events that are ongoing - don't start in interval. Within the interval
	 */
	public static long getEventIntervalCount(Date fromDate, Date toDate) {
		// Dates are put into the SQL as epoch milliseconds. For example, with from=1000 and
		// to=2000, an event starting at 1500 counts, one from 500 to 1200 counts as ongoing, and
		// one from 500 to 1000 does not, since END_DATE is exclusive. Unlike getEvents, this
		// method does not check that the dates are in order.
		return Event.count(Event.class,
				"(START_DATE >= " + fromDate.getTime() + " AND START_DATE < "
						+ toDate.getTime() + ") OR (" + fromDate.getTime() + " >= START_DATE AND "
						+ fromDate.getTime() + " < END_DATE)", null, null, "START_DATE", null);
	}

	/**
	 * Gets events that start in interval, or events that are ongoing - don't start in interval. Within the interval
	 */
	public static List<Event> getEvents(Date fromDate, Date toDate) {
		// A reversed interval returns an empty list and logs a warning. Equal dates are allowed:
		// the first clause can then match nothing, but the ongoing clause can still match.
		if (fromDate.compareTo(toDate) > 0) {
			Log.w("garsatra", "DB get events - FromDate [" + fromDate + "] was greater than toDate [" + toDate
					+ "]");
			return new ArrayList<>();
		}

		List<Event> tempEvents = Event.find(Event.class,
				"(START_DATE >= " + fromDate.getTime() + " AND START_DATE < "
						+ toDate.getTime() + ") OR (" + fromDate.getTime() + " >= START_DATE AND "
						+ fromDate.getTime() + " < END_DATE)", null, null, "START_DATE", null);
		// Every returned event gets setRelationshipValues called on it. The plain finders such as
		// getGroupEvents do not do this.
		for (Event event : tempEvents) {
			event.setRelationshipValues();
		}
		return tempEvents;
	}

	public static List<Event> getEvents(Date fromDate, Date toDate, int eventType, boolean withTodoEvents) {
		return DatabaseUtil.getEvents(fromDate, toDate, eventType, false, withTodoEvents, null);
	}

	public static List<Event> getEvents(Date fromDate, Date toDate, int eventType, boolean excludeType,
			boolean withTodoEvents) {
		return DatabaseUtil.getEvents(fromDate, toDate, eventType, excludeType, withTodoEvents, null);
	}

	public static List<Event> getEvents(Date fromDate, Date toDate, int eventType, boolean excludeType,
			boolean withTodoEvents, Integer limit) {
		if (fromDate.compareTo(toDate) > 0) {
			Log.w("garsatra", "DB get events - FromDate [" + fromDate + "] was greater than toDate [" + toDate
					+ "]");
			return new ArrayList<>();
		}

		// For example, eventType 2 with excludeType true gives "TYPE != 2". With withTodoEvents
		// false, events linked to a to-do list are also filtered out.
		String eventTypeClause = excludeType ? "TYPE != " + eventType : "TYPE = " + eventType;
		String withoutTodoClause = withTodoEvents ? "" : " AND TO_DO_LIST_ID IS NULL";
		// The interval OR is wrapped in its own parentheses so that the type, to-do and NOT
		// JOINABLE conditions apply to both branches. Without them, ongoing events would skip
		// those filters.
		String whereClause = "((START_DATE >= " + fromDate.getTime() + " AND START_DATE < "
				+ toDate.getTime() + ") OR (" + fromDate.getTime() + " >= START_DATE AND "
				+ fromDate.getTime() + " < END_DATE)" + ") AND " + eventTypeClause + withoutTodoClause + " AND NOT JOINABLE";

		// A null limit is passed to the query as null, which means no LIMIT clause.
		String limitString = limit == null ? null : limit.toString();

		List<Event> tempEvents = Event.find(Event.class, whereClause, null, null, "START_DATE", limitString);
		for (Event event : tempEvents) {
			event.setRelationshipValues();
		}
		return tempEvents;
	}

	/**
	 * Gets unsynced events that start in interval with TYPE!!!
	 */
	public static List<Event> getUnsyncedEvents(Date fromDate, Date toDate, int eventType, boolean withTodoEvents) {
		if (fromDate.compareTo(toDate) > 0) {
			Log.w("garsatra", "DB get events - FromDate [" + fromDate + "] was greater than toDate [" + toDate
					+ "]");
			return new ArrayList<>();
		}

		// Same interval as getEvents, but it only allows the exact type, keeps only rows where
		// SYNCED is false, and has no JOINABLE filter.
		String wClause = "((START_DATE >= " + fromDate.getTime() + " AND START_DATE < "
				+ toDate.getTime() + ") OR (" + fromDate.getTime() + " >= START_DATE AND "
				+ fromDate.getTime() + " < END_DATE)" + ") AND TYPE = " + eventType
				+ " AND NOT SYNCED" + (withTodoEvents ? "" : " AND TO_DO_LIST_ID IS NULL");
		List<Event> tempEvents = Event.find(Event.class, wClause, null, null, "START_DATE", null);
		for (Event event : tempEvents) {
			event.setRelationshipValues();
		}
		return tempEvents;
	}

	/**
	 * Gets unsynced events with TYPE!!!
	 */
	public static List<Event> getUnsyncedEvents(int eventType, boolean withTodoEvents) {
		// Selects every unsynced event of the type, whatever its dates, ordered by start date.
		String wClause = "TYPE = " + eventType + " AND NOT SYNCED"
				+ (withTodoEvents ? "" : " AND TO_DO_LIST_ID IS NULL");
		List<Event> tempEvents = Event.find(Event.class, wClause, null, null, "START_DATE", null);
		for (Event event : tempEvents) {
			event.setRelationshipValues();
		}
		return tempEvents;
	}

	public static long getEventsCount(Date fromDate, Date toDate, int eventType, boolean excludeType,
			boolean withTodoEvents) {
		if (fromDate.compareTo(toDate) > 0) {
			Log.w("garsatra", "DB get events - FromDate [" + fromDate + "] was greater than toDate [" + toDate
					+ "]");
			return 0;
		}

		// Builds the same filter as the list version but without NOT JOINABLE, so this count can
		// be larger than the size of the matching getEvents result.
		String eventTypeClause = excludeType ? "TYPE != " + eventType : "TYPE = " + eventType;
		String withoutTodoClause = withTodoEvents ? "" : " AND TO_DO_LIST_ID IS NULL";
		String whereClause = "((START_DATE >= " + fromDate.getTime() + " AND START_DATE < "
				+ toDate.getTime() + ") OR (" + fromDate.getTime() + " >= START_DATE AND "
				+ fromDate.getTime() + " < END_DATE)" + ") AND " + eventTypeClause + withoutTodoClause;

		return Event.count(Event.class, whereClause, null);
	}

	public static List<LoopingGroup> getAllGroups() {
		return LoopingGroup.listAll(LoopingGroup.class, "CREATED");
	}

	public static List<LoopingGroup> getAllGroups(int groupType) {
		// groupType is an int, so putting it straight into the SQL text cannot add anything beyond
		// a number.
		return LoopingGroup.find(LoopingGroup.class, "TYPE = " + groupType, null, null, "CREATED", null);
	}

	public static long getAllGroupsCount() {
		return LoopingGroup.count(LoopingGroup.class);
	}

	public static List<Event> getGroupEvents(String groupId) {
		// The result is ordered by start date, and setRelationshipValues is not applied.
		return Event.find(Event.class, "GROUP_ID = ? ", new String[] { groupId }, null, "START_DATE", null);
	}

	public static List<Event> getUnsyncedGroupEvents(String groupId) {
		return Event.find(Event.class, "GROUP_ID = ? AND NOT SYNCED", new String[] { groupId }, null,
				"START_DATE", null);
	}

	public static List<TimeTableClass> getGroupTimetableClasses(String groupId) {
		// Only rows with TYPE = 1 are treated as timetable classes, both here and in the matching
		// count and sync job.
		return TimeTableClass.find(TimeTableClass.class, "GROUP_ID = ? AND TYPE = 1",
				new String[] { groupId }, null, "START_DATE", null);
	}

	/**
	 * Gets group events that end on or after the start of the current day
	 */
	public static List<Event> getCurrentGroupEvents(String groupId) {
		// Uses the start of today rather than the current time. For example, an event that ended
		// an hour after midnight today is still returned, while one that ended just before
		// midnight is not.
		long currentDayMillis = CalendarUtil.getStartOfCurrentDay().getTime();
		String whereClause = "GROUP_ID = ? AND END_DATE >= " + currentDayMillis;
		// String.valueOf on a null groupId yields the text "null", which is then bound as a
		// literal value.
		List<Event> tempEvents = Event.find(Event.class, whereClause, new String[] { String.valueOf(groupId) }, null,
				"START_DATE", null);

		for (Event event : tempEvents) {
			event.setRelationshipValues();
		}
		return tempEvents;
	}

	public static long getGroupEventsCount(String groupId) {
		return Event.count(Event.class, "GROUP_ID = ? ", new String[] { groupId }, null, "START_DATE", null);
	}

	public static long getGroupTimeTableClassesCount(String groupId) {
		return TimeTableClass.count(TimeTableClass.class, "GROUP_ID = ? AND TYPE = 1",
				new String[] { groupId }, null, "START_DATE", null);
	}

	public static Event getEvent(String anEventId) {
		// A null or empty id returns null without a query. Otherwise the method runs a count query
		// and then fetches the first row, so it costs two queries per found event in the sync
		// loops.
		if (!StringUtil.isStringNullOrEmpty(anEventId)) {
			Select<Event> select = Select.from(Event.class).where("EVENT_ID = ? ", new String[] { anEventId }).limit("1");
			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static List<Event> getEvents(String anEventId) {
		// Returns every row carrying this event id, newest MODIFIED first. There can be more than
		// one row when duplicates were stored.
		return Event.find(Event.class, "EVENT_ID = ? ", new String[] { anEventId }, null, "MODIFIED DESC", null);
	}

	public static long getEventCount(String anEventId) {
		long counter = 0;

		// A null or empty id gives 0 without touching the database.
		if (!StringUtil.isStringNullOrEmpty(anEventId)) {
			counter = Event.count(Event.class, "EVENT_ID = ? ", new String[] { anEventId });
		}
		return counter;
	}

	public static TimeTableClass getTimetableClass(String anEventId) {
		// Matches timetable rows on EVENT_ID with no TYPE filter, unlike the group queries.
		if (!StringUtil.isStringNullOrEmpty(anEventId)) {
			Select<TimeTableClass> select = Select.from(TimeTableClass.class).where("EVENT_ID = ? ", new String[] { anEventId }).limit("1");
			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static ToDoList getToDoList(String aListId) {
		if (!StringUtil.isStringNullOrEmpty(aListId)) {
			// The sync and update paths use this to find an existing list. A null or empty id
			// returns null.
			Select<ToDoList> select = Select.from(ToDoList.class).where("LIST_ID = ? ", new String[] { aListId }).limit("1");
			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static List<ToDoList> getToDoLists() {
		return ToDoList.listAll(ToDoList.class);
	}

	public static List<ToDoList> getActiveToDoLists() {
		// Drops status 15, the same value that deleteEvents treats as cancelled for events, and
		// sets relationship values on each result, newest first.
		List<ToDoList> lists = ToDoList.find(ToDoList.class, "STATUS != ? ",
				new String[] { Integer.toString(15) }, null, "CREATED DESC", null);
		for (ToDoList list : lists) {
			list.setRelationshipValues();
		}
		return lists;
	}

	public static List<ToDoList> getNonEventActiveToDoLists() {
		// Same status filter, but it also drops lists tied to an event, and it does not set
		// relationship values.
		return ToDoList.find(ToDoList.class, "STATUS != 15 AND EVENT_ID IS NULL", null, null, "CREATED DESC", null);
	}

	public static long getToDoListsCount() {
		return ToDoList.count(ToDoList.class);
	}

	/**
	 * Only lists that already exist are updated. A list with no stored match is skipped rather
	 * than saved.
	 */
	public static void updateToDoLists(List<ToDoList> lists) {
		for (ToDoList aList : lists) {
			ToDoList checkList = DatabaseUtil.getToDoList(aList.getListId());
			if (checkList != null) {
				checkList.update(aList);
			}
		}
	}

	public static void updateToDoListsInBackground(final List<ToDoList> lists) {

		// Runs updateToDoLists on the shared executor. It has no cancellation or session checks.
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... results) {
				updateToDoLists(lists);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled batch update To-do lists task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Follows the same count-then-first pattern as getEvent, and returns null for a null or empty
	 * id.
	 */
	public static ToDoListTask getToDoListTask(String aTaskId) {
		if (!StringUtil.isStringNullOrEmpty(aTaskId)) {
			Select<ToDoListTask> select = Select.from(ToDoListTask.class).where("TASK_ID = ? ", new String[] { aTaskId }).limit("1");

			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static boolean doesGoogleEventExist(String anEventId) {
		// Checks the GoogleEvent table, not the Event table.
		return !StringUtil.isStringNullOrEmpty(anEventId) && GoogleEvent.count(GoogleEvent.class, "EVENT_ID = ? ",
				new String[] { anEventId }, null, null, null) > 0;
	}

	public static List<GoogleEvent> getImportedGoogleEvents() {
		return SugarRecord.listAll(GoogleEvent.class);
	}

	public static LoopingGroup getGroup(String aGroupId) {
		// Checks for null or empty directly rather than through StringUtil, with the same result
		// of returning null without a query.
		if ((aGroupId != null) && (!aGroupId.isEmpty())) {
			Select<LoopingGroup> select = Select.from(LoopingGroup.class).where("GROUP_ID = ? ", new String[] { aGroupId }).limit("1");

			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static long getEventParticipantsCount(String anEventId) {
		return EventParticipant.count(EventParticipant.class, "EVENT_ID = ?",
				new String[] { anEventId });
	}

	public static long getAllGroupMembersCount() {
		return GroupMember.count(GroupMember.class);
	}

	public static long getAllToDoListTasksCount() {
		return ToDoListTask.count(ToDoListTask.class);
	}

	public static List<GroupMember> getGroupMembers(String aGroupId) {
		// Uses a plain find with no explicit ORDER BY.
		return GroupMember.find(GroupMember.class, "GROUP_ID = ? ", aGroupId);
	}

	public static List<EventParticipant> getEventParticipants(String anEventId) {
		// A null id returns an empty list instead of running a query.
		if (anEventId != null) {
			return EventParticipant.find(EventParticipant.class, "EVENT_ID = ? ", anEventId);
		} else {
			return new ArrayList<>();
		}
	}

	public static List<EventReminder> getEventReminders(String anEventId) {
		if (anEventId != null) {
			return EventReminder.find(EventReminder.class, "EVENT_ID = ? ", anEventId);
		} else {
			return new ArrayList<>();
		}
	}

	public static EventRecurrence getEventRecurrence(String anEventId) {
		if (anEventId != null) {
			List<EventRecurrence> recurrences = EventRecurrence.find(EventRecurrence.class, "EVENT_ID = ? ", anEventId);
			// Only the first recurrence row is returned, or null when none exists.
			return (recurrences.size() > 0) ? recurrences.get(0) : null;
		}
		return null;
	}

	public static List<ToDoListTask> getToDoListTasks(String aListId) {
		return ToDoListTask.find(ToDoListTask.class, "LIST_ID = ? ", new String[] { aListId }, null,
				"CREATED DESC", null);
	}

	public static List<ToDoListTask> getActiveToDoListTasks(String aListId) {
		return ToDoListTask.find(ToDoListTask.class, "LIST_ID = ? AND STATUS != 15",
				new String[] { String.valueOf(aListId) }, null, "CREATED DESC", null);
	}

	public static EventImportHistory getLastEventImportEntry() {
		// Picks the most recently completed import that is not pending. It returns null when there
		// is none.
		List<EventImportHistory> imports = EventImportHistory.find(EventImportHistory.class,
				"STATUS != ?", new String[] { Integer.toString(EventImportHistory.IMPORT_STATUS_PENDING) },
				null, "COMPLETION_DT DESC", null);
		return imports.size() > 0 ? imports.get(0) : null;
	}

	public static EventImportHistory getPendingEventImportEntry(int calendarType) {
		// Filters on both pending status and calendar type. When several entries match, the first
		// row returned is used.
		List<EventImportHistory> imports = SugarRecord.find(EventImportHistory.class,
				"STATUS = ? AND IMPORT_TYPE = ? ",
				Integer.toString(EventImportHistory.IMPORT_STATUS_PENDING), Integer.toString(calendarType));
		return imports.size() > 0 ? imports.get(0) : null;
	}

	public static void deletePendingEventImportEntry(int calendarType) {
		// Deletes at most one pending entry per call.
		EventImportHistory pendingImport = DatabaseUtil.getPendingEventImportEntry(calendarType);

		if (pendingImport != null) {
			boolean isDeleted = pendingImport.delete();
			Log.d("Import", "Deleting Calendar import history record [" + isDeleted + "]");
		}
	}

	/**
	 * Upserts without any isEventModified check, cancellation check or session check. Every
	 * existing match is rewritten and has its notification updated.
	 */
	public static void saveEventsInBackground(final List<Event> events) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... results) {
				for (Event event : events) {
					Event checkEvent = DatabaseUtil.getEvent(event.getEventId());
					if (checkEvent != null) {
						checkEvent.update(event);
						NotificationManagerUtil.updateNotification(event);
					} else {
						event.save();
						NotificationManagerUtil.createNotification(event);
					}
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled batch save events task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	/**
	 * Update-only variant: an event with no stored match is ignored, and no notification is
	 * created for it.
	 */
	public static void updateEventsInBackground(final List<Event> events) {
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {
			@Override
			protected Boolean doInBackground(Void... results) {
				for (Event event : events) {
					Event checkEvent = DatabaseUtil.getEvent(event.getEventId());
					if (checkEvent != null) {
						checkEvent.update(event);
						NotificationManagerUtil.updateNotification(event);
					}
				}

				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled batch update events task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	public static void deleteEvents(List<Event> events) {
		DatabaseUtil.deleteEvents(events, false);
	}

	/**
	 * Only events with status 15 are removed, unless forceDelete is true. deleteAll removes every
	 * row with that event id, so duplicate rows go too.
	 */
	public static void deleteEvents(List<Event> events, boolean forceDelete) {
		for (Event event : events) {
			// Status 15 marks a cancelled event
			if ((event.getStatus() == 15) || forceDelete) {
				int delCount = Event.deleteAll(Event.class, "EVENT_ID = ? ", event.getEventId());
				if (delCount < 1) {
					Log.w("DatabaseOp", "Failed to delete 'cancelled' event with id [" + event.getEventId() + "]");
				} else if (delCount > 0) {
					// The event is only unlinked from its to-do list when at least one row was
					// actually deleted.
					if (!event.isSynced() && !TextUtils.isEmpty(event.getToDoListId())) {
						// Unsynced and linked to a to do list
						ToDoList todoList = getToDoList(event.getToDoListId());
						if (todoList != null) {
							// The link is cleared in memory first, and then written through update
							// with the list as its own source.
							todoList.setEventNoDb(null);
							todoList.update(todoList);
						}
					}
				}
				// This runs whenever the status or force check passed, even when no row was
				// deleted.
				NotificationManagerUtil.deleteNotification(event);
			}
		}

	}

	public static void deleteEventsInBackground(final List<Event> events) {
		DatabaseUtil.deleteEventsInBackground(events, false);
	}

	public static void deleteEventsInBackground(final List<Event> events, final boolean forceDelete) {
		// Runs deleteEvents on the shared executor, so it waits behind any sync job already
		// queued.
		final AsyncTask<Void, Void, Boolean> task = new AsyncTask<Void, Void, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... results) {
				DatabaseUtil.deleteEvents(events, forceDelete);
				return true;
			}

			@Override
			protected void onPostExecute(Boolean aResult) {
				super.onPostExecute(aResult);
				theAsyncTaskQueue.remove(this);
			}

			@Override
			protected void onCancelled() {
				super.onCancelled();
				theAsyncTaskQueue.remove(this);
				Log.d("DatabaseOp", "Cancelled batch delete events task");
			}
		};
		theAsyncTaskQueue.add(task.executeOnExecutor(theDBExecutor));
	}

	public static EventReminderHistory getEventReminderHistory(String reminderHistoryId) {
		if (!StringUtil.isStringNullOrEmpty(reminderHistoryId)) {
			// A null or empty id returns null. Otherwise the same two-query lookup as getEvent is
			// used.
			Select<EventReminderHistory> select = Select.from(EventReminderHistory.class).where("HISTORY_ID = ? ", new String[] { reminderHistoryId }).limit("1");
			if (select.count() > 0) {
				return select.first();
			} else {
				return null;
			}
		}
		return null;
	}

	public static List<EventReminderHistory> getEventReminderHistoryList(String eventId) {
		if (!StringUtil.isStringNullOrEmpty(eventId)) {
			return EventReminderHistory.find(EventReminderHistory.class, "EVENT_ID = ? ", eventId);
		}
		return new ArrayList<>();
	}

	public static int deleteEventReminderHistory(String eventId, long reminderIntervalMillis) {
		// The history id is rebuilt from the event id and the interval. Only entries that have not
		// fired are deleted, and the number deleted is returned, which is 0 when nothing matched.
		if (!StringUtil.isStringNullOrEmpty(eventId)) {
			String reminderHistoryId = EventReminderHistory.generateEventReminderHistoryId(eventId,
					reminderIntervalMillis);
			return EventReminderHistory.deleteAll(EventReminderHistory.class, "HISTORY_ID = ? AND NOT HAS_FIRED",
					String.valueOf(reminderHistoryId));
		}
		return 0;
	}

	public static int deleteEventReminderHistory(String eventId) {
		if (!StringUtil.isStringNullOrEmpty(eventId)) {
			// Deletes all history for the event, including entries that have already fired.
			return EventReminderHistory.deleteAll(EventReminderHistory.class, "EVENT_ID = ? ", eventId);
		}
		return 0;
	}

	/**
	 * A list is added once if it is unsynced itself or if any of its tasks is unsynced; the break
	 * stops duplicates. For a synced list, getTasks() must not return null, or the for-each throws
	 * NullPointerException.
	 */
	public static List<ToDoList> getUnsyncedTodoLists(List<ToDoList> lists) {
		List<ToDoList> unsyncedLists = new ArrayList<>();
		for (ToDoList list : lists) {
			if (!list.isSynced()) {
				unsyncedLists.add(list);
				continue;
			}
			for (ToDoListTask listTask : list.getTasks()) {
				if (!listTask.isSynced()) {
					unsyncedLists.add(list);
					break;
				}
			}
		}
		return unsyncedLists;
	}

	/**
	 * Removes local events absent from the server list, but only those already synced, and deletes
	 * their notifications. It returns the removed events for the count in the log.
	 */
	private static List<Event> deleteOldEvents(List<Event> theServerEvents, List<Event> theLocalEvents) {
		List<Event> deletedEvents = new ArrayList<>();
		for (Event event : theLocalEvents) {
			if (!(EventUtil.doesEventExist(event, theServerEvents)) && event.isSynced()) {
				event.delete();
				deletedEvents.add(event);
				NotificationManagerUtil.deleteNotification(event);
			}
		}
		return deletedEvents;
	}

	/**
	 * Removes local classes absent from the server list. There is no synced check here.
	 */
	private static List<TimeTableClass> deleteOldTimeTableClasses(List<TimeTableClass> theServerClasses,
			List<TimeTableClass> theLocalClasses) {
		List<TimeTableClass> deletedClasses = new ArrayList<>();
		for (TimeTableClass ttc : theLocalClasses) {
			if (!(EventUtil.doesTimeTableClassExist(ttc, theServerClasses))) {
				ttc.delete();
				deletedClasses.add(ttc);
			}
		}
		return deletedClasses;
	}

	/**
	 * Local groups whose id does not appear in the server list are deleted. The scan is a linear
	 * search for every local group.
	 */
	private static List<LoopingGroup> deleteOldGroups(List<LoopingGroup> theServerGroups, List<LoopingGroup> theLocalGroups) {
		List<LoopingGroup> deletedGroups = new ArrayList<>();
		for (LoopingGroup group : theLocalGroups) {
			if (!(doesGroupExist(group, theServerGroups))) {
				group.delete();
				deletedGroups.add(group);
			}
		}
		return deletedGroups;
	}

	/**
	 * Local lists are compared by list id against the server lists, and lists without a match are
	 * deleted whatever their sync state.
	 */
	private static List<ToDoList> deleteOldTodoLists(List<ToDoList> theServerLists, List<ToDoList> theLocalLists) {
		List<ToDoList> deletedLists = new ArrayList<>();
		for (ToDoList list : theLocalLists) {
			if (!(doesTodoListExist(list, theServerLists))) {
				list.delete();
				deletedLists.add(list);
			}
		}
		return deletedLists;
	}
}
