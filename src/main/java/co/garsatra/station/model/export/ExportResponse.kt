package co.garsatra.station.model.export

import com.google.gson.annotations.SerializedName

// Response object for an export.
data class ExportResponse(
    @SerializedName("groupId") val groupId: String,
    @SerializedName("icsUrl") val icsUrl: String?
)
