/*
 * Models one task of a to-do list that Sugar ORM stores as a row, tied to its list by the listId
 * column. Gson maps only taskId, name, status and created; listId, synced and modified stay local.
 * The owning list sets listId when it saves or adds tasks, and it uses taskId to find a task for
 * status changes. Status 0, 1 and 15 mean incomplete, completed and deleted, and getActiveTasks
 * filters out 15.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Table;

import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;

import java.util.Comparator;
import java.util.Date;

import org.parceler.Parcel;

@Table
@Parcel
public class ToDoListTask extends SugarRecord {

    public static final int TASK_STATUS_INCOMPLETE = 0;
    public static final int TASK_STATUS_COMPLETED = 1;
    public static final int TASK_STATUS_DELETED = 15;

    /**
     * Puts the newest created task first; if either date is null the result is 0 and the stable
     * sort keeps those tasks in place.
     */
    public static Comparator<ToDoListTask> ToDoListTaskDataComparator
            = new Comparator<ToDoListTask>() {
        @Override
        public int compare(ToDoListTask entity1, ToDoListTask entity2) {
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
     * The JSON "id", set from the time down to the millisecond by the three-argument constructor.
     */
    @Expose
    @SerializedName("id")
    String taskId;

    @Expose
    String name;

    @Expose
    int status;

    @Expose
    Date created;

    /**
     * Not exposed to JSON, so tasks read from JSON get their listId when the owning list stamps it
     * on setTasks, addTask or save.
     */
    String listId;

    boolean synced;

    Date modified;

    // required empty constructor for parceler
    public ToDoListTask() {
        this.status = TASK_STATUS_INCOMPLETE;
        this.synced = true;
    }

    public ToDoListTask(String name, int status, String listId) {
        // A task made locally gets a time-based id and the current created date. It starts
        // unsynced, unlike the empty constructor's default.
        this.taskId = DateFormatUtil.getDateString(new Date(), "yyyyMMddHHmmssSSS");
        this.created = CalendarUtil.getNow();
        this.name = name;
        this.status = status;
        this.listId = listId;
        this.synced = false;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getListId() {
        return listId;
    }

    public void setListId(String listId) {
        this.listId = listId;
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
     * Copies every field from entity except modified, which becomes the current time, then saves
     * this row and returns it.
     */
    public ToDoListTask update(ToDoListTask entity) {
        this.taskId = entity.taskId;
        this.name = entity.name;
        this.status = entity.status;
        this.listId = entity.listId;
        this.created = entity.created;
        this.modified = CalendarUtil.getNow();
        this.synced = entity.synced;

        this.save();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ToDoListTask)) {
            return false;
        }

        ToDoListTask task = (ToDoListTask) o;
        // A null taskId or name on either side makes two distinct tasks unequal.
        boolean taskIdEqual = (this.taskId != null && task.taskId != null);
        if (taskIdEqual) {
            taskIdEqual = this.taskId.equals(task.taskId);
        }

        boolean nameEqual = (this.name != null && task.name != null);
        if (nameEqual) {
            nameEqual = this.name.equals(task.name);
        }

        // list ID and created/modified dates are not compared
        return taskIdEqual && nameEqual && this.status == task.getStatus();
    }

    @Override
    public int hashCode() {
        // Leaves out status, so tasks that differ only in status hash alike. Equal tasks always
        // share taskId and name, so their hashes agree.
        int result = 17;
        result = 31 * result + (this.taskId == null ? 0 : this.taskId.hashCode());
        result = 31 * result + (this.name == null ? 0 : this.name.hashCode());
        return result;
    }

    /**
     * Copies the fields; the database id is not copied.
     *
     * @return the copy
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Starts from the empty constructor, so the copy has no row id until it is saved.
        ToDoListTask task = new ToDoListTask();
        task.taskId = this.taskId;
        task.name = this.name;
        task.status = this.status;
        task.listId = this.listId;
        task.created = this.created;
        task.modified = this.modified;
        task.synced = this.synced;

        return task;
    }
}
