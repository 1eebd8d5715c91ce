/*
 * Models a to-do list that Sugar ORM stores as a table row, Gson maps to and from JSON through its
 * @Expose fields, and Parceler carries between Android components. Tasks, the modified date and
 * the Event are marked @Ignore, so they are not columns. Tasks are tied to the list by listId and
 * the event by eventId, and both are loaded from the database when first read. Methods without
 * NoDb in their names write to the database, and save cascades to every task held. The NoDb
 * versions change only the objects in memory.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;

import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Table
@Parcel
public class ToDoList extends SugarRecord {

    public static final int TODO_LIST_STATUS_ACTIVE = 0;
    public static final int TODO_LIST_STATUS_DELETED = 15;

    /**
     * Sorts the newest created list first: a list made at 10:00 compared with one made at 09:00
     * gives -1. If either date is null the result is 0, so such lists keep their order under the
     * stable Collections.sort.
     */
    public static Comparator<ToDoList> ToDoListDataComparator
            = new Comparator<ToDoList>() {
        @Override
        public int compare(ToDoList entity1, ToDoList entity2) {
            Date createdDate1 = entity1.getCreatedDate();
            Date createdDate2 = entity2.getCreatedDate();
            if (createdDate1 != null && createdDate2 != null) {
                if (createdDate1.compareTo(createdDate2) > 0) {
                    return -1;
                } else if (createdDate1.compareTo(createdDate2) < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        }

    };

    /**
     * The text id seen in JSON as "id". It is separate from the numeric row id that SugarRecord
     * keeps.
     */
    @Expose
    @SerializedName("id")
    String listId;

    @Expose
    @SerializedName("name")
    String title;

    boolean synced;

    @Expose
    String color;

    /**
     * Kept out of the table; getTasks fills it from rows whose LIST_ID matches listId.
     */
    @Expose
    @Ignore
    List<ToDoListTask> tasks;

    @Expose
    int status;

    @Expose
    Date created;

    @Expose
    String eventId;

    @Expose
    @Ignore
    Date modified;

    @Expose
    @Ignore
    Event event;


    // required empty constructor for parceler
    public ToDoList() {
        // Parceler and Sugar use this constructor to build an empty list, which starts as active
        // and synced.
        this.status = TODO_LIST_STATUS_ACTIVE;
        this.synced = true;

    }

    public ToDoList(String title) {
        // The id is the current time down to the millisecond, so two lists made in the same
        // millisecond receive the same listId.
        this.listId = DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS");
        this.title = title;
        this.status = TODO_LIST_STATUS_ACTIVE;
        this.synced = true;
    }

    public ToDoList(String listId, String title) {
        this.listId = listId;
        this.title = title;
        this.status = TODO_LIST_STATUS_ACTIVE;
        this.synced = true;
    }

    public String getListId() {
        return listId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getColor() {
        return color;
    }

    public String getEventId() {
        return eventId;
    }

    /**
     * Queries the EVENT_ID column and caches the first row found. If no row matches, event stays
     * null and the next call queries again; an empty eventId skips the query.
     */
    public Event getEvent() {
        if (event == null && !StringUtil.isStringNullOrEmpty(eventId)) {
            List<Event> events = Event.find(Event.class, "EVENT_ID = ? ", eventId);
            if (events.size() > 0) {
                event = events.get(0);
            }
        }

        return event;
    }

    /**
     * The previous event is detached and stored while eventId still names it, and eventId changes
     * only at the end. Setting it earlier would detach the new event instead of the old one.
     */
    public void setEventRelationships(Event event) {
        if (event != null) {
            event.setToDoListNoDb(this);
        }

        if (!StringUtil.isStringNullOrEmpty(eventId)) {
            Event oldEvent = DatabaseUtil.getEvent(this.eventId);
            if (oldEvent != null) {
                oldEvent.setToDoListNoDb(null);
                oldEvent.update(oldEvent);
            }
        }

        if (event != null) {
            // Only an event that already has a stored row is updated; an event with no row is
            // linked in memory but not inserted here.
            Event newEvent = DatabaseUtil.getEvent(event.getEventId());
            if (newEvent != null) {
                newEvent.update(event);
            }
        }

        eventId = event != null ? event.getEventId() : null;
        this.event = event;
    }

    public void setEventNoDb(Event event) {
        eventId = event != null ? event.getEventId() : null;
        this.event = event;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Loads once by listId and caches the result; a cached empty list is not loaded again.
     */
    public List<ToDoListTask> getTasks() {
        if (tasks == null && !StringUtil.isStringNullOrEmpty(listId)) {
            tasks = DatabaseUtil.getToDoListTasks(listId);
        }

        return tasks;
    }

    /**
     * Stamps each task with this list's listId and saves it, so the rows can be found again by
     * LIST_ID.
     */
    public void setTasks(List<ToDoListTask> tasks) {
        this.tasks = tasks;
        if (tasks != null && tasks.size() > 0) {
            for (ToDoListTask task : tasks) {
                task.setListId(listId);
                task.save();
            }

        }
    }

    /**
     * Whichever query fills the shared tasks cache first is kept, so after this call getTasks
     * returns the same cached set. The result is a new filtered list sorted newest first, and the
     * cache is left unsorted.
     */
    public List<ToDoListTask> getActiveTasks() {
        if (tasks == null && !StringUtil.isStringNullOrEmpty(listId)) {
            tasks = DatabaseUtil.getActiveToDoListTasks(listId);
        }

        List<ToDoListTask> taskList = new ArrayList<>();
        for (ToDoListTask task : tasks) {
            if (task.getStatus() != ToDoListTask.TASK_STATUS_DELETED) {
                taskList.add(task);
            }
        }

        // Uses the task comparator, which puts later created dates first.
        Collections.sort(taskList, ToDoListTask.ToDoListTaskDataComparator);

        return taskList;

    }

    /**
     * Uses the same shared tasks cache as getActiveTasks and keeps every task whose synced flag is
     * false.
     */
    public List<ToDoListTask> getUnsyncedTasks() {
        if (tasks == null && !StringUtil.isStringNullOrEmpty(listId)) {
            tasks = DatabaseUtil.getActiveToDoListTasks(listId);
        }

        List<ToDoListTask> unsyncedTasks = new ArrayList<>();
        for (ToDoListTask task : tasks) {
            if (!task.isSynced()) {
                unsyncedTasks.add(task);
            }

        }

        return unsyncedTasks;

    }

    public void addTask(ToDoListTask task) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        task.setListId(listId);
        task.save();
        // Inserting at index 0 keeps the newest task first, which matches the comparator's order.
        tasks.add(0, task);
    }

    public void updateTask(ToDoListTask task, int index) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        // An index past the end adds the task at the front, not the end; for a list of 3 tasks,
        // index 3 puts it at position 0. Otherwise only the status is copied to the task at that
        // index.
        if (index >= tasks.size()) {
            addTask(task);

        } else {
            tasks.get(index).status = task.getStatus();
        }
    }

    public void updateTaskNoDb(ToDoListTask task) {
        if (tasks != null) {
            for (ToDoListTask eachTask : tasks) {
                // Tasks are matched by taskId, and only the status is copied across.
                if (eachTask.getTaskId().equals(task.getTaskId())) {
                    eachTask.status = task.getStatus();
                }
            }
        }
    }

    public void deleteTask(ToDoListTask task) {
        if (tasks != null) {
            for (ToDoListTask eachTask : tasks) {
                if (eachTask.getTaskId().equals(task.getTaskId())) {
                    // The status becomes 15, the value getActiveTasks filters out, and synced
                    // becomes false so the change is picked up as unsynced. The task row is
                    // marked, not removed.
                    eachTask.status = TODO_LIST_STATUS_DELETED;
                    eachTask.synced = false;
                    ToDoListTask storedTask = DatabaseUtil.getToDoListTask(task.getTaskId());
                    if (storedTask != null) {
                        storedTask.update(eachTask);
                    }
                }
            }
        }
    }

    public void deleteTaskNoDb(ToDoListTask task) {
        if (tasks != null) {
            for (ToDoListTask eachTask : tasks) {
                if (eachTask.getTaskId().equals(task.getTaskId())) {
                    eachTask.status = TODO_LIST_STATUS_DELETED;
                    eachTask.synced = false;
                }
            }
        }
    }

    /**
     * Stamps listId on each task like setTasks but saves nothing.
     */
    public void setTasksNoDb(List<ToDoListTask> tasks) {
        this.tasks = tasks;
        if (tasks != null && tasks.size() > 0) {
            for (ToDoListTask task : tasks) {
                task.setListId(listId);
            }
        }
    }

    public Date getCreatedDate() {
        return created;
    }

    public Date getModifiedDate() {
        return modified;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    /**
     * A null event leaves eventId as it was, so clearing a link needs setEventNoDb or
     * setEventRelationships.
     */
    public void setForeignKeys() {
        // many to one
        if (event != null) {
            eventId = event.getEventId();
        }
    }

    public void setRelationshipValues() {
        getEvent();
    }

    /**
     * eventId is taken from entity.event, not entity.eventId, so an entity that has only an
     * eventId clears the link. Status and color are not copied.
     */
    public ToDoList update(ToDoList entity) {
        if (entity.event != null) {
            this.eventId = entity.event.getEventId();
        } else {
            this.eventId = null;
        }

        // one to many
        if (entity.tasks != null) {
            // Rows are removed under the old listId and the tasks are saved under it by setTasks.
            // The save below then stamps them again with the listId taken from entity.
            ToDoListTask.deleteAll(ToDoListTask.class, "LIST_ID = ? ", this.listId);
            setTasks(entity.tasks);
        }

        this.listId = entity.listId;
        this.title = entity.title;
        this.event = entity.event;
        this.created = entity.created;
        this.modified = entity.modified;
        this.synced = entity.synced;

        this.save();
        return this;
    }

    /**
     * Loads this list's tasks if needed but uses the other list's field as it is. The tasks match
     * when the sizes agree and each task here is contained in the other list, compared by taskId,
     * name and status; order does not matter. A null listId or title on either side makes the
     * lists unequal.
     */
    public boolean isTodoListEqual(ToDoList list2) {
        // match tasks
        boolean tasksEqual = (this.tasks == null && list2.tasks == null);
        List<ToDoListTask> tasks1 = this.getTasks();
        List<ToDoListTask> tasks2 = list2.tasks;
        if (tasks1 != null && tasks2 != null) {
            tasksEqual = tasks1.size() == tasks2.size();
            if (tasksEqual) {
                for (ToDoListTask task1 : tasks1) {
                    if (tasks2.contains(task1)) {
                        for (ToDoListTask task2 : tasks2) {
                            if (task1.getTaskId().equals(task2.getTaskId())) {
                                if (!task1.equals(task2)) {
                                    tasksEqual = false;
                                    break;
                                }
                            }
                        }
                    } else {
                        tasksEqual = false;
                        break;
                    }

                    if (!tasksEqual) {
                        break;
                    }

                }
            }
        }

        // match listId
        boolean listIdEqual = (this.listId != null && list2.listId != null);
        if (listIdEqual) {
            listIdEqual = this.listId.equals(list2.listId);
        }

        // match title
        boolean titleEqual = (this.title != null && list2.title != null);
        if (titleEqual) {
            titleEqual = this.title.equals(list2.title);
        }

        // match eventId
        boolean eventIdEqual = (this.eventId == null && list2.eventId == null);
        if (this.eventId != null && list2.eventId != null) {
            eventIdEqual = this.eventId.equals(list2.eventId);
        }

        return listIdEqual && titleEqual && eventIdEqual && tasksEqual;
    }

    /**
     * Foreign key first, then each held task is stamped with listId and saved, and the list's own
     * row last. The return value is the row id from SugarRecord.
     */
    @Override
    public long save() {
        setForeignKeys();
        if (tasks != null && tasks.size() > 0) {
            for (ToDoListTask task : tasks) {
                task.setListId(listId);
                task.save();
            }
        }
        return super.save();
    }

    @Override
    public boolean delete() {
        // Task rows are removed outright by LIST_ID before the list row; an empty listId leaves
        // its tasks in place.
        if (!StringUtil.isStringNullOrEmpty(listId)) {
            ToDoListTask.deleteAll(ToDoListTask.class, "LIST_ID = ? ", listId);
        }

        return super.delete();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ToDoList)) {
            return false;
        }

        ToDoList list = (ToDoList) o;
        // Unlike isTodoListEqual, this uses List.equals, so the same tasks in a different order
        // make the lists unequal. A null listId or title makes any two distinct objects unequal;
        // status, color, dates and synced are not compared.
        boolean tasksEqual = (this.tasks == null && list.tasks == null);
        List<ToDoListTask> tasks1 = this.tasks;
        List<ToDoListTask> tasks2 = list.tasks;
        if (tasks1 != null && tasks2 != null) {
            tasksEqual = tasks1.equals(tasks2);
        }

        boolean listIdEqual = (this.listId != null && list.listId != null);
        if (listIdEqual) {
            listIdEqual = this.listId.equals(list.listId);
        }

        boolean titleEqual = (this.title != null && list.title != null);
        if (titleEqual) {
            titleEqual = this.title.equals(list.title);
        }

        boolean eventIdEqual = (this.eventId == null && list.eventId == null);
        if (this.eventId != null && list.eventId != null) {
            eventIdEqual = this.eventId.equals(list.eventId);
        }

        return listIdEqual && titleEqual && eventIdEqual && tasksEqual;
    }

    @Override
    public int hashCode() {
        // Built from the same four fields that equals compares, so equal lists always hash alike.
        int result = 17;
        result = 31 * result + (this.listId == null ? 0 : this.listId.hashCode());
        result = 31 * result + (this.title == null ? 0 : this.title.hashCode());
        result = 31 * result + (this.eventId == null ? 0 : this.eventId.hashCode());
        result = 31 * result + (this.tasks == null ? 0 : this.tasks.hashCode());
        return result;
    }

    /**
     * Copies the fields and clones each task; the database id is not copied.
     *
     * @return the copy
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        ToDoList list = new ToDoList();
        list.listId = this.listId;
        list.title = this.title;
        list.color = this.color;
        list.eventId = this.eventId;
        // The Event is shared with the original, not copied.
        list.event = this.event;
        if (this.tasks != null) {
            // The tasks are looped over from a snapshot of the list, and each task is copied
            // through its own clone.
            List<ToDoListTask> taskCopy = new ArrayList<>(tasks);
            list.tasks = new ArrayList<>();
            for (ToDoListTask task : taskCopy) {
                list.tasks.add((ToDoListTask) task.clone());
            }
        }

        list.status = this.status;
        list.created = this.created;
        list.modified = this.modified;
        list.synced = this.synced;

        return list;
    }
}
