/*
 * Describes one event as Gson decodes it, mapping JSON keys such as title, appointment_start and
 * groupTreeImage onto differently named properties like name, startDate and groupTreeIcon.
 */
package co.garsatra.station.model.event

import com.google.gson.annotations.SerializedName

/**
 * Dates and timestamps stay as raw strings that callers must parse themselves, while text fields
 * such as displayName, description, bodyText and ctaText are string-to-string maps rather than
 * single strings; id, the dates, allDay, joinable, name and type are declared non-null, and the
 * rest may be null.
 */
data class EventResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("all_day")
    val allDay: Boolean,

    @SerializedName("appointment_start")
    val startDate: String,

    @SerializedName("appointment_end")
    val endDate: String,

    @SerializedName("badgeCount")
    val badgeCount: Int?,

    @SerializedName("bodyText")
    val bodyText: Map<String, String>?,

    @SerializedName("color")
    val color: String?,

    @SerializedName("created")
    val created: String,

    @SerializedName("ctaLink")
    val ctaLink: String?,

    @SerializedName("ctaText")
    val ctaText: Map<String, String>?,

    @SerializedName("description")
    val description: Map<String, String>?,

    @SerializedName("displayName")
    val displayName: Map<String, String>?,

    @SerializedName("gridImage")
    val gridImage: String?,

    @SerializedName("groupColor")
    val groupColor: String?,

    @SerializedName("groupName")
    val groupName: String?,

    @SerializedName("groupTreeImage")
    val groupTreeIcon: String?,

    @SerializedName("image")
    val image: String?,

    @SerializedName("keywords")
    val keywords: List<String>?,

    @SerializedName("joinable")
    val joinable: Boolean,

    @SerializedName("location")
    val location: String?,

    @SerializedName("modified")
    val modified: String,

    @SerializedName("title")
    val name: String,

    @SerializedName("parent")
    val parent: Int?,

    @SerializedName("position")
    val position: Int?,

    @SerializedName("treeImage")
    val treeImage: String?,

    @SerializedName("type")
    val type: Int
)
