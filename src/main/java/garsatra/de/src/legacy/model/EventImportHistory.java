/*
 * Records the outcome of one event import as a Sugar ORM row: the number of events, the import
 * type, the status and any failure reason. Each row is stamped with the time it was constructed.
 * The shorter constructors fill in the status and an empty reason.
 */
package garsatra.de.src.legacy.model;

import com.orm.SugarRecord;

import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.Date;

public class EventImportHistory extends SugarRecord {
  /**
   * wasCompleted, isPending and failed each test for one of these codes, so for any of these three
   * values exactly one of them is true.
   */
  public static final int IMPORT_STATUS_PENDING = 1;
  public static final int IMPORT_STATUS_COMPLETED = 2;
  public static final int IMPORT_STATUS_FAILED = 3;

  public static final int GOOGLE_IMPORT_TYPE = 1;

  public int eventCount;
  public int importType;
  public Date completionDt;
  public int status;
  public String failureReason;

  public EventImportHistory() {
  }

  public EventImportHistory(int eventCount, int status, int importType) {
    // The argument order differs from the four-argument form: here status comes before importType,
    // and the reason is empty.
    this(eventCount, status, "", importType);
  }
  public EventImportHistory(int eventCount, int importType) {
    this(eventCount, IMPORT_STATUS_COMPLETED, "",importType);
  }

  public EventImportHistory(String failureReason, int importType) {
    // A failure records zero events: ("timeout", GOOGLE_IMPORT_TYPE) gives a count of 0, status 3
    // and that reason.
    this(0, IMPORT_STATUS_FAILED, failureReason,importType);
  }

  public EventImportHistory(int eventCount, int status, String failureReason, int importType) {
    completionDt = CalendarUtil.getNow();
    this.eventCount = eventCount;
    this.status = status;
    this.failureReason = failureReason;
    this.importType = importType;
  }

  public Date getCompletionDatetime() {
    return completionDt;
  }

  public int getEventCount() {
    return eventCount;
  }

  public boolean wasCompleted() {
    return status == IMPORT_STATUS_COMPLETED;
  }

  public boolean isPending() {
    return status == IMPORT_STATUS_PENDING;
  }

  public boolean failed() {
    return status == IMPORT_STATUS_FAILED;
  }

  public String getFailureReason() {
    return failureReason;
  }
}
