/*
 * Formats Date values with SimpleDateFormat patterns in the default locale and time zone; each
 * helper passes its fixed pattern to getDateString. The day ISO pattern and the widget transfer
 * pattern are the same, yyyy-MM-dd.
 */
package garsatra.de.src

import java.text.SimpleDateFormat
import java.util.Date

class DateFormatUtil {

    companion object{


        private const val CALENDAR_DATE_DAY_ISO_FORMAT  = "yyyy-MM-dd"
        /**
         * Public month patterns for headers; the GROUP variant gives an abbreviated month and is
         * used by the widget header.
         */
        const val CALENDAR_DATE_MONTH_FORMAT = "MMMM, yyyy"
        const val GROUP_CALENDAR_DATE_MONTH_FORMAT = "MMM yyyy"
        private const val EVENT_WEEK_DAY_FORMAT = "EEE"
        private const val EVENT_MONTH_DAY_FORMAT = "d"
        private const val EVENT_TIME_FORMAT = "HH:mm"
        private const val WIDGET_TRANSFER_DATE_FORMAT = "yyyy-MM-dd"

        fun getFormattedWidgetTransferDate(date: Date): String{
            return getDateString(date, WIDGET_TRANSFER_DATE_FORMAT)
        }

        fun getDateISOString(date:Date) :String{

            return getDateString(date, CALENDAR_DATE_DAY_ISO_FORMAT)

        }

        fun getDateString(date: Date, format: String): String{

            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between callers or threads.
            return SimpleDateFormat(format).format(date)
        }

        fun getHourAndMinuteString(date: Date): String{
            return getDateString(date, EVENT_TIME_FORMAT)

        }

        fun getMonthDayString(date: Date): String{
            return getDateString(date, EVENT_MONTH_DAY_FORMAT)

        }

        fun getWeekdayString(date: Date): String{
            return getDateString(date, EVENT_WEEK_DAY_FORMAT)

        }


    }

}
