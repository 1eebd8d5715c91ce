/*
 * Gson model that wraps one shortcut group under the JSON key group.
 */
package co.garsatra.station.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortcutResponse(
    @SerializedName("group")
    val group: ShortcutGroup
)
