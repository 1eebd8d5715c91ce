/*
 * Gson-mapped record placing one content item, by contentId and contentType, at a position with a
 * display type and nullable parent id.
 */
package co.garsatra.station.model.interesting

import com.google.gson.annotations.SerializedName

data class InterestingResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("contentType")
    val contentType: String,
    @SerializedName("displayType")
    val displayType: Int,
    @SerializedName("parentId")
    val parentId: String?,
    @SerializedName("position")
    val position: Int
)
