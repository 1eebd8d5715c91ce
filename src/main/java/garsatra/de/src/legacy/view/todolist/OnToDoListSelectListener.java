package garsatra.de.src.legacy.view.todolist;

import garsatra.de.src.legacy.model.ToDoList;

/**
 * Callback for the to-do list a user picks.
 */
public interface OnToDoListSelectListener {

    void onTodoListSelect(ToDoList todoList);
}
