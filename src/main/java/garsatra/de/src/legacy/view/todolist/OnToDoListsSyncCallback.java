/*
 * Callbacks that report the start, success, rejection, failure and cancellation of a to-do list
 * sync. Start and success also say whether it was the initial sync.
 */
package garsatra.de.src.legacy.view.todolist;

public interface OnToDoListsSyncCallback {
    void onTodoListSyncStart(boolean isInitialSync);
    void onTodoListSyncSuccess(boolean isInitialSync);
    void onTodoListSyncReject(String rejectMsg);
    void onTodoListSyncFailure(String failureMsg);
    void onTodoListSyncCancel(String todoListId);
}
