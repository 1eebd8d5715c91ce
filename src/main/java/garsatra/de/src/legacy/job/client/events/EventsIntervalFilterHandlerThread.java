/*
 * Groups a list of events by calendar month on its own background looper thread and hands the
 * result to a listener on the main thread. The thread must be started before addFilterRequest is
 * called. If it is not alive, nothing is posted and the listener is never called. Each request
 * posts one task that walks pNumOfMonths months from the start date's month and collects each
 * month's events through EventUtil. It can add a "no events" placeholder for an empty month, then
 * posts the month-ordered map back to the main looper. The handler field is set by
 * onLooperPrepared or by getHandler, whichever runs first.
 */
package garsatra.de.src.legacy.job.client.events;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.EventUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventsIntervalFilterHandlerThread extends HandlerThread {

    private static final String EVENTS_INTERVAL_FILTER_HANDLER_THREAD_NAME = "EventsIntervalFilter-" +
            "HandlerThread";
    /**
     * Volatile so that a handler assigned on the looper thread in onLooperPrepared is visible to
     * caller threads reading it in getHandler.
     */
    private volatile Handler myHandler;

    public EventsIntervalFilterHandlerThread() {
        super(EVENTS_INTERVAL_FILTER_HANDLER_THREAD_NAME);
    }

    @Override
    protected void onLooperPrepared() {
        myHandler = new Handler(getLooper());
    }

    /**
     * Covers a caller that arrives before onLooperPrepared has run. Both paths build the handler
     * on this thread's looper, so whichever instance ends up stored, posted tasks run on this
     * thread.
     */
    private Handler getHandler() {
        Handler handler = myHandler;
        if (handler == null) {
            // getLooper() waits until the looper of this started thread is prepared.
            handler = new Handler(getLooper());
            myHandler = handler;
        }
        return handler;
    }

    public void addFilterRequest(final List<Event> pEvents, final int pNumOfMonths, final Date
            pStartDate, final boolean pIsAddPlaceholder, final EventUtil.OnEventsCategoriseListener
                                         pListener) {
        try {
            // A thread that was never started or has already quit fails this check. The request is
            // then dropped with no success or failure callback.
            if (isAlive()) {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // LinkedHashMap keeps the months in the order the loop visits them,
                        // earliest first.
                        final LinkedHashMap<Date, List<Event>> eventsCategorizedByMonth = new LinkedHashMap<>();
                        List<Event> currentEvents = new ArrayList<>();
                        // The device's default time zone is used so that month boundaries follow
                        // the local calendar.
                        final DateTime currentDateTime = new DateTime(pStartDate, DateTimeZone.forTimeZone
                                (TimeZone.getDefault()));
                        for (int i = 0; i < pNumOfMonths; i++) {
                            // Moves i months forward and snaps to midnight on the 1st. For
                            // example, a start on the 17th with i = 2 gives the first day of the
                            // month two months later.
                            Date date = currentDateTime.plusMonths(i).withDayOfMonth(1).withTimeAtStartOfDay().toDate();
                            currentEvents.addAll(EventUtil.getCalendarEventsInMonth(date, pEvents, pIsAddPlaceholder));
                            // With pIsAddPlaceholder false, an empty month gets one placeholder
                            // event spanning the whole month, so the month still appears in the
                            // map. With it true, nothing is added here, and if EventUtil returns
                            // no events the month is left out of the map.
                            if (currentEvents.size() < 1 && !pIsAddPlaceholder) {
                                Event monthPlaceHolder = new Event();
                                monthPlaceHolder.setTitle(App.getInstance().getString(R.string.text_no_events_scheduled));
                                monthPlaceHolder.setIsMonthPlaceholder(true);
                                monthPlaceHolder.setStartDate(date);
                                monthPlaceHolder.setEndDate(CalendarUtil.getEndOfMonth(date).toDate());
                                currentEvents.add(monthPlaceHolder);
                            }
                            if (currentEvents.size() > 0) {
                                eventsCategorizedByMonth.put(date, currentEvents);
                            }
                            // A new list is needed because the previous one now belongs to the map
                            // entry for that month.
                            currentEvents = new ArrayList<>();
                        }
                        // The listener is called on the main thread and receives the original
                        // start date, not the month-start date.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (pListener != null) {
                                    pListener.onEventsCategoriseSuccess(currentDateTime.toDate(), eventsCategorizedByMonth);
                                }
                            }
                        });
                    }
                });
            }
        } catch (final Throwable pThrowable) {
            // Only failures raised while checking or posting reach this catch. An exception inside
            // the posted task happens later on the looper thread, outside this try.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (pListener != null) {
                        pListener.onEventsCategoriseFailure(pThrowable.getMessage());
                    }
                }
            });
        }
    }
}
