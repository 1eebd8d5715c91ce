/*
 * Lets a view ask its host to start an activity chosen by one of these ids, with an untyped
 * payload.
 */
package garsatra.de.src.legacy.view.home;

public interface OnRequestStartActivityCallback {

    int CREATE_GROUP_ACTIVITY_ID = 1;
    int GROUP_ACTIVITY_ID = 2;
    int EDIT_TODO_LIST_ACTIVITY_ID = 3;
    int PUBLIC_GROUPS_ACTIVITY_ID = 4;
    void onRequestStartActivityCallback(int activityId, Object data);
}
