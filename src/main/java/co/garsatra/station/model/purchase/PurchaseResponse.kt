/*
 * Gson-mapped purchase state: product id, active flag, and a nullable cancel reason, cancel time
 * and expiry time read from millisecond-named keys.
 */
package co.garsatra.station.model.purchase

import com.google.gson.annotations.SerializedName

data class PurchaseResponse(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("cancel_reason")
    val cancelReason: Int?,
    @SerializedName("user_cancellation_time_millis")
    val cancelTime: Long?,
    @SerializedName("expiry_time_millis")
    val expiryTime: Long?,
)
