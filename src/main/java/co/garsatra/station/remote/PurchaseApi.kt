/*
 * Retrofit interface that sends a PurchaseBody as the request body to verify an Android purchase
 * and yields a PurchaseResponseWrapper call.
 */
package co.garsatra.station.remote

import co.garsatra.station.model.purchase.PurchaseBody
import co.garsatra.station.model.purchase.PurchaseResponseWrapper
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PurchaseApi {

    @POST("api/v2/users/android/verifyPurchase")
    fun postPurchase(@Body purchaseBody: PurchaseBody): Call<PurchaseResponseWrapper>
}
