/*
 * Immutable MvRx dashboard state holding loaded events, groups, promo URLs and premium flags, each
 * list paired with an Async request status. The derived lists are computed when an instance is
 * built, so every copy with new events recomputes them. comingDayWithEvents scans up to four weeks
 * ahead for the first day with non-celebration events.
 */
package garsatra.de.src.dashboard

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized

import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.CalendarUtil
import garsatra.de.src.legacy.util.EventUtil
import garsatra.de.src.select_group.Group

import java.util.Date
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

// event type of celebrations
private const val CELEBRATION = 3

data class DashboardState(
    val loadEventsRequest: Async<List<Event>> = Uninitialized,
    val events: List<Event> = emptyList(),
    val today: Date = CalendarUtil.getNow(),
    val tomorrow: Date = CalendarUtil.getTomorrow(),
    val promoUrls: List<String> = emptyList(),
    val loadPromoUrlsRequest: Async<List<String>> = Uninitialized,
    val isPremium: Boolean = false,
    val isPremiumSet: Boolean = false,
    val repaintBoolean: Boolean = false,
    val groups: Set<Group> = emptySet(),
    val loadGroupsRequest: Async<List<LoopingGroup>> = Uninitialized
) : MvRxState {
    /** calculated on init */
    val todaysEvents: List<Event> = EventUtil.getEventsOnDay(today, events.filter { it.type != CELEBRATION })
    /**
     * Includes every CELEBRATION-type event in events, with no date filter applied here.
     */
    val celebrationsThisMonth: List<Event> = events.filter { it.type == CELEBRATION }

    fun comingDayWithEvents(): Pair<Date, List<Event>>? {
        if (events.isEmpty()) {
            return null
        } else {
            // catch coming events
            var ret: Pair<Date, List<Event>>? = null
            // Days are counted in the device's default time zone. Because dayCounter starts at 1,
            // the scan begins tomorrow and today is never checked.
            var dateTime = DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault()))
            val max = 28
            var dayCounter = 1
            while (dayCounter <= max) {
                // day to inspect
                val date = dateTime.plusDays(dayCounter).withTimeAtStartOfDay().toDate()
                // events on that day
                val eventsOfDay = EventUtil.getEventsOnDay(date, events)
                // filter celebrations
                val filteredEvents = eventsOfDay.filter { it.type != CELEBRATION }
                // break loop if any events
                if (filteredEvents.isNotEmpty()) {
                    // Stops at the first matching day. For example, if days 1 and 2 are empty and
                    // day 3 has a meeting, the result is day 3 at midnight with that meeting. If
                    // all 28 days are empty, the result stays null.
                    ret = Pair(date, filteredEvents)
                    break
                }
                dayCounter++
            }
            return ret
        }
    }
}
