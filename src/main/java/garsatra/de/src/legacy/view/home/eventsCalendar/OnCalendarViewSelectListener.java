/*
 * Callback that receives the date chosen in a calendar view.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import java.util.Date;

public interface OnCalendarViewSelectListener {
	void onCalendarDateSelect(Date selectedDate);
}
