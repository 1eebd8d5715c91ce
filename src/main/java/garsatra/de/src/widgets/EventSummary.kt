/*
 * Data model that Gson fills from stored JSON. SerializedName maps snake_case keys such as
 * dtstart, dtend and to_do_list onto these properties, and unannotated properties use their own
 * names.
 */
package garsatra.de.src.widgets

import com.google.gson.annotations.SerializedName
import java.math.BigInteger
import java.util.Date

data class EventSummary(
        var id: BigInteger,
        var title: String,
        var spreadSuffix: String?,
        @SerializedName("all_day") var allDay: Boolean,
        @SerializedName("message_count") var messageCount: Int?,
        @SerializedName("dtstart") var startDate: Date?,
        @SerializedName("dtend") var endDate: Date?,
        var type: Int?,
        var group: GroupSummary?,
        @SerializedName("to_do_list")
        var hasNotes: Int? = 0
) {

    companion object {

        const val EVENT_TYPE_TIMETABLE_CLASS = 1

    }

}
