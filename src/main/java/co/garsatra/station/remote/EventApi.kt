/*
 * Retrofit interface for events: joining an event by id, which returns no response body, and
 * fetching a single event.
 */
package co.garsatra.station.remote

import co.garsatra.station.model.endpoint.EndpointResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EventApi {

    @POST("api/v2/events/{id}/join")
    fun postJoinEvent(@Path("id") id: String): Call<Void>

    @GET("api/v2/events/{id}")
    fun getEvent(@Path("id") id: String): Call<EndpointResponse>
}
