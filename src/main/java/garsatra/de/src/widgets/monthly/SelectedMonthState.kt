/*
 * Keeps the month each widget shows in private SharedPreferences, one long of epoch millis per
 * widget under a key prefixed by the widget id. Reads fall back to the first day of the current
 * month at local midnight when no positive value is stored. The next and previous methods read the
 * current value, shift it by one month and normalise it to the first day at start of day. They
 * write the result back with commit, so a caller reading immediately afterwards sees the new
 * month.
 */
package garsatra.de.src.widgets.monthly

import android.content.Context

import java.util.Date
import java.util.TimeZone

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class SelectedMonthState {

    companion object {

        private const val SHARED_PREF_KEY_MONTH_WIDGET_DATE =
            "month_widget_date"
        private const val MONTHLY_WIDGET_SHARED_PREFERENCES =
            "monthly_widget_preferences"

        /**
         * Example: widget id 7 gives the key "7_month_widget_date".
         */
        private fun monthDateWidgetPreferenceKey(appWidgetId: Int): String {
            return "${appWidgetId}_${SHARED_PREF_KEY_MONTH_WIDGET_DATE}"
        }

        fun getSelectedMonthDate(context: Context, appWidgetId: Int): Date {
            val sharePref = context.getSharedPreferences(
                MONTHLY_WIDGET_SHARED_PREFERENCES,
                Context.MODE_PRIVATE
            )
            val selectedMonthTimeInMillis = sharePref.getLong(
                monthDateWidgetPreferenceKey(appWidgetId),
                0L
            )
            // 0 is the default for a missing key. A stored positive value is returned as is,
            // without normalising.
            return when (selectedMonthTimeInMillis > 0) {
                true -> DateTime(selectedMonthTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getDefault())).toDate()
                else -> DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault())).dayOfMonth().withMinimumValue().withTimeAtStartOfDay().toDate() // retrieve now date first date in the month

            }
        }

        fun selectMonthDate(context: Context, newSelectedDate: Date, appWidgetId: Int) {

            val sharePref = context.getSharedPreferences(
                MONTHLY_WIDGET_SHARED_PREFERENCES,
                Context.MODE_PRIVATE
            )
            val sharedPrefEditor = sharePref.edit()
            sharedPrefEditor.putLong(
                monthDateWidgetPreferenceKey(appWidgetId),
                newSelectedDate.time
            )
            // commit writes synchronously, so the provider's label update and grid reload that
            // follow read the new value.
            sharedPrefEditor.commit()
        }

        fun selectNextMonthDate(context: Context, appWidgetId: Int) {
            val currentMonthDateTimeInMillis =
                getSelectedMonthDate(context, appWidgetId).time
            val actualCurrentMonthDateTimeInMillis =
                if (currentMonthDateTimeInMillis <= 0) System.currentTimeMillis() else currentMonthDateTimeInMillis

            val currentMonthDate = DateTime(actualCurrentMonthDateTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getDefault()))
            // Example: the 1st of January at 00:00 becomes the 1st of February. Even the 31st of
            // January would land on the last day of February and then be moved to the 1st.
            val newSelectedMonthDate = currentMonthDate.plusMonths(1)
            val startOfMonth = newSelectedMonthDate.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
            selectMonthDate(context, startOfMonth.toDate(), appWidgetId)
        }

        fun selectPreviousMonthDate(context: Context, appWidgetId: Int) {
            val currentMonthDateTimeInMillis =
                getSelectedMonthDate(context, appWidgetId).time
            val actualCurrentMonthDateTimeInMillis =
                if (currentMonthDateTimeInMillis <= 0) System.currentTimeMillis() else currentMonthDateTimeInMillis

            val currentMonthDate = DateTime(actualCurrentMonthDateTimeInMillis, DateTimeZone.forTimeZone(TimeZone.getDefault()))
            // Example: the 1st of January moves to the 1st of December of the previous year.
            val newSelectedMonthDate = currentMonthDate.minusMonths(1)
            val startOfMonth = newSelectedMonthDate.dayOfMonth().withMinimumValue().withTimeAtStartOfDay()
            selectMonthDate(context, startOfMonth.toDate(), appWidgetId)
        }
    }
}
