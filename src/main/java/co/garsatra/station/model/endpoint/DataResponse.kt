/*
 * Holds one decoded payload block, with a list for each content kind that Gson fills from the JSON
 * key named in that field's annotation.
 */
package co.garsatra.station.model.endpoint

import co.garsatra.station.model.category.CategoryResponse
import co.garsatra.station.model.event.EventResponse
import co.garsatra.station.model.export.ExportResponse
import co.garsatra.station.model.group.GroupResponse
import co.garsatra.station.model.interesting.InterestingResponse

import com.google.gson.annotations.SerializedName

/**
 * Each list may be null when its key is absent, and the JSON key exports is read into the singular
 * export property.
 */
data class DataResponse(
        @SerializedName("categories")
        val categories: List<CategoryResponse>?,

        @SerializedName("events")
        val events: List<EventResponse>?,

        @SerializedName("groups")
        val groups: List<GroupResponse>?,

        @SerializedName("interesting")
        val interesting: List<InterestingResponse>?,

        @SerializedName("exports")
        val export: List<ExportResponse>?
)
