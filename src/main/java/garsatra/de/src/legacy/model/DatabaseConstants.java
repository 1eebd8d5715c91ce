/*
 * Collects database column names as string constants, so queries share one spelling. The private
 * constructor keeps the class from being instantiated.
 */
package garsatra.de.src.legacy.model;

public class DatabaseConstants {
  // constant column names
  public static final String COLUMN_EVENT_ID = "EVENT_ID";
  public static final String COLUMN_USER_ID = "USER_ID";
  /**
   * COLUMN_EVENT_TYPE and COLUMN_GROUP_TYPE both hold TYPE, so either name produces the same query
   * text.
   */
  public static final String COLUMN_EVENT_TYPE = "TYPE";
  public static final String COLUMN_IMPORT_TYPE = "IMPORT_TYPE";
  public static final String COLUMN_COMPLETION_DT = "COMPLETION_DT";
  public static final String COLUMN_GROUP_ID = "GROUP_ID";
  public static final String COLUMN_JOINABLE = "JOINABLE";
  public static final String COLUMN_GROUP_TYPE = "TYPE";
  public static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";
  public static final String COLUMN_IS_SELF = "IS_SELF";
  public static final String COLUMN_DT_CREATED = "CREATED";
  public static final String COLUMN_LIST_ID = "LIST_ID";
  /**
   * Likewise, COLUMN_STATUS and COLUMN_TASK_STATUS both hold STATUS.
   */
  public static final String COLUMN_STATUS = "STATUS";
  public static final String COLUMN_MODIFIED = "MODIFIED";
  public static final String COLUMN_START_DATE = "START_DATE";
  public static final String COLUMN_END_DATE = "END_DATE";
  public static final String COLUMN_TASK_ID = "TASK_ID";
  public static final String COLUMN_TASK_STATUS = "STATUS";
  public static final String COLUMN_HISTORY_ID = "HISTORY_ID";
  /**
   * The value has underscores between TO, DO and LIST, which the constant's name does not.
   */
  public static final String COLUMN_TODO_LIST_ID = "TO_DO_LIST_ID";
  public static final String COLUMN_HAS_FIRED = "HAS_FIRED";
  public static final String COLUMN_SYNCED = "SYNCED";

  private DatabaseConstants() {
    // private access only
  }
}
