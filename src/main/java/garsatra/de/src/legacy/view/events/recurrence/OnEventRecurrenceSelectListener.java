/*
 * Callback interface that hands one RecurrenceRule to its implementer.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import org.dmfs.rfc5545.recur.RecurrenceRule;

public interface OnEventRecurrenceSelectListener
{
    void onEventRecurrenceSelect(RecurrenceRule recurrenceRule);
}
