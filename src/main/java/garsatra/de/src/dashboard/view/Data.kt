package garsatra.de.src.dashboard.view

import android.content.Context
import garsatra.de.src.R
import garsatra.de.src.add_color.getEventColor
import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.model.MultiDayEvent
import garsatra.de.src.legacy.util.CalendarUtil
import garsatra.de.src.legacy.util.DateFormatUtil
import garsatra.de.src.utils.parseColor

fun Event.toEventPreview(context: Context): DashboardEventPreview{

    // Text shown as the event's time: all-day label, time range, date range or multi-day part
    val displayTime = if(CalendarUtil.isAllDay(this.startDate, this.endDate)) {
        // An all-day event shows the all-day label on one day and a date range across days;
        // because this check runs before the same-day check, all-day events never show times.
        if(CalendarUtil.isSameDay(this.startDate, this.endDate)) {context.getString(R.string.text_all_day)} else
            DateFormatUtil.getDateString(this.startDate, "dd.MM") +
                    " - " +
                DateFormatUtil.getDateString(this.endDate, "dd.MM.yyyy")
    }
    else if(CalendarUtil.isSameDay(this.startDate,this.endDate)) { DateFormatUtil.getHourAndMinuteString(this.startDate)+
            " - " +
        DateFormatUtil.getHourAndMinuteString(this.endDate)
    }
    else{
        // A timed event spanning days gets text only as a MultiDayEvent with a non-null duration;
        // in every other case the text is empty.
        if(this is MultiDayEvent)  {
            if (this.duration != null) {
                val dayNumber = this.dayNumber
                    // For a three-day event (duration 3), day 1 shows the start time, day 3 shows
                    // the till-time text plus the end time, and day 2 shows the date range.
                    if (dayNumber == 1) {
                        DateFormatUtil.getHourAndMinuteString(this.startDate)
                    }
                    else {
                    if (dayNumber == duration) {
                            context.getString(R.string.text_till_time) +
                                    " " +
                                    DateFormatUtil.getHourAndMinuteString(this.endDate)
                    } else {
                            DateFormatUtil.getDateString(
                                this.startDate,
                                "dd.MM"
                            ) + " - " + DateFormatUtil.getDateString(
                                this.endDate,
                                "dd.MM.yyyy"
                            )

                        }
                    }}

            else{
                    ""
                }

            }
        else{
            ""
        }
    }

    // allDay is copied from the isAllDay property, separate from the date check used for
    // displayTime, and any non-null to-do list turns the dot on, even an empty one.
    return DashboardEventPreview(
        id = this.eventId,
        title =  this.title ?:"",
        start =  this.startDate,
        end =  this.endDate,
        displayTime =  displayTime,
        allDay =  this.isAllDay,
        group =  this.group?.name?:"",
        groupColor =  this.group?.colour.parseColor(),
        eventColor = getEventColor(this.color),
        ctaUrl =  this.cta?:"",
        imageUrl = this.image?:"",
        type = this.type,
        messageCount = this.messageCount,
        showDot = this.toDoList !=null
    )

}
