/*
 * Abstract Dagger fragment base for event views: subclasses describe themselves, refresh to a new
 * date and report the selected date, while the base only holds a view id.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import dagger.android.support.DaggerFragment;

import java.util.Date;

public abstract class BaseEventViewFragment extends DaggerFragment {
    protected int myViewId;

    public int getViewId() {
        return myViewId;
    }

    public abstract String getEventViewDesc();

    public abstract void refreshEventView(Date newDate);

    public abstract Date getSelectedDate();

    public interface OnDatePeriodChangeListener {
        public void onDatePeriodChange(Date date);
    }
}
