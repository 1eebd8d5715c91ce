/*
 * Top-level reply that pairs an API_ID string with a list of payload blocks.
 */
package co.garsatra.station.model.endpoint

import com.google.gson.annotations.SerializedName

class EndpointResponse(
    @SerializedName("API_ID")
    val apiId: String,

    @SerializedName("data")
    val data: List<DataResponse>
)
