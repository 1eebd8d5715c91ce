/*
 * Gson model of a shortcut group, with each property mapped to the JSON key of the same name.
 */
package co.garsatra.station.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortcutGroup(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("color")
    val color: String,

    @SerializedName("eventCount")
    val eventCount: Int
)
