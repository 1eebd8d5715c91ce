/*
 * Immutable view state that holds one celebration Event and derives its display title and date
 * text from it.
 */
package garsatra.de.src.legacy.view.celebration

import com.airbnb.mvrx.MvRxState

import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.util.EventUtil
import garsatra.de.src.mvrx.util.isoLocalizedMedium
import garsatra.de.src.mvrx.util.monthAndDay

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

data class CelebrationDetailsState(val celebrationEvent: Event = Event()) : MvRxState {
    private fun isYearUnknown() = EventUtil.isCelebrationYearUnknown(celebrationEvent)

    /**
     * Turns startDate's epoch millis into a date in the device time zone. It reads startDate
     * directly, so celebrationDateString calls it only after its null check.
     */
    private val celebrationDate: LocalDate
        get() = Instant.ofEpochMilli(celebrationEvent.startDate.time).atZone(ZoneId.systemDefault()).toLocalDate()

    val celebrationDateString: String
        get() = if (celebrationEvent.startDate == null) "" else if (isYearUnknown()) celebrationDate.monthAndDay() else celebrationDate.isoLocalizedMedium()

    val celebrationTitle: String
        get() = EventUtil.getCelebrationTitle(celebrationEvent).orEmpty()
}
