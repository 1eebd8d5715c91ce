/*
 * Callbacks for choosing an event or its messages in a view.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import garsatra.de.src.legacy.model.Event;

public interface OnEventSelectListener {
	void onEventSelected(Event event);
	void onEventMessagesSelected(Event event);
}
