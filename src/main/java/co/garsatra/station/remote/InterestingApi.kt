/*
 * Retrofit interface that fetches the interesting listing and, given an item's id, that item's
 * children, both as EndpointResponse calls.
 */
package co.garsatra.station.remote

import co.garsatra.station.model.endpoint.EndpointResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface InterestingApi {

    @GET("api/v2/interesting")
    fun getInteresting(): Call<EndpointResponse>

    @GET("api/v2/interesting/{id}/children")
    fun getInterestingChildren(@Path("id") id: String): Call<EndpointResponse>
}
