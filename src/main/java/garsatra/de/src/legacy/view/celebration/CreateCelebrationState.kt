/*
 * Form state for creating a celebration: the title starts empty and the date starts today. The
 * date text uses monthAndDay instead of isoLocalizedMedium while isYearUnknown is set.
 */
package garsatra.de.src.legacy.view.celebration

import com.airbnb.mvrx.MvRxState

import garsatra.de.src.mvrx.util.isoLocalizedMedium
import garsatra.de.src.mvrx.util.monthAndDay

import org.threeten.bp.LocalDate

data class CreateCelebrationState(
    val celebrationTitle: String = "",
    val celebrationDate: LocalDate = LocalDate.now(),
    val isYearUnknown: Boolean = false
) : MvRxState {
    val celebrationDateString: String
        get() = if (isYearUnknown) celebrationDate.monthAndDay() else celebrationDate.isoLocalizedMedium()
}
