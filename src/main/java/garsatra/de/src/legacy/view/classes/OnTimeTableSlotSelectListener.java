/*
 * Callbacks from the timetable grid: either an existing class was picked, or an empty slot between
 * two times.
 */
package garsatra.de.src.legacy.view.classes;

import garsatra.de.src.legacy.model.TimeTableClass;

import org.joda.time.LocalDateTime;

public interface OnTimeTableSlotSelectListener
{

    public void onSelectClass(TimeTableClass inTimetableClass);

    public void onSelectTimeSlot(LocalDateTime inStartDateTime, LocalDateTime inEndDateTime);

}
