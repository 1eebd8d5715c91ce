/*
 * Gson purchase body; productId is written under the JSON key subscriptionId.
 */
package co.garsatra.station.model.purchase

import com.google.gson.annotations.SerializedName

data class PurchaseBody(
    @SerializedName("subscriptionId")
    val productId: String,
    val packageName: String,
    val token: String,
)
