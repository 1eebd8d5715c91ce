/*
 * Gson envelope that holds an API_ID string and a list of shortcut entries.
 */
package co.garsatra.station.model.shortcut

import com.google.gson.annotations.SerializedName

data class ShortcutResponseWrapper(
    @SerializedName("API_ID")
    val apiId: String,

    @SerializedName("data")
    val data: List<ShortcutResponse>
)
