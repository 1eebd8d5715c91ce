/*
 * Envelope pairing an API_ID string with the PurchaseResponse under data.
 */
package co.garsatra.station.model.purchase

import com.google.gson.annotations.SerializedName

data class PurchaseResponseWrapper(
    @SerializedName("API_ID")
    val apiId: String,
    @SerializedName("data")
    val data: PurchaseResponse,
)
