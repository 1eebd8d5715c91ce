/*
 * Retrofit interface for group actions keyed by id: join, leave, fetch and the export operations.
 * Each method returns a Call that has not run yet, so no request is sent until the caller executes
 * or enqueues it.
 */
package co.garsatra.station.remote

import co.garsatra.station.model.endpoint.EndpointResponse
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface GroupApi {

    @POST("api/v2/groups/{id}/join")
    fun postJoinGroup(@Path("id") id: String): Call<EndpointResponse>

    @PUT("api/v2/groups/{id}/leave")
    fun putLeaveGroup(@Path("id") id: String): Call<EndpointResponse>

    @GET("api/v2/groups/{id}")
    fun getGroup(@Path("id") id: String): Call<EndpointResponse>

    @GET("api/v2/groups/{id}/export")
    fun getExportGroup(@Path("id") id: String): Call<EndpointResponse>

    /**
     * GET, POST and DELETE share one export path, and only the HTTP method selects the action.
     */
    @POST("api/v2/groups/{id}/export")
    fun postExportGroup(@Path("id") id: String): Call<EndpointResponse>

    @DELETE("api/v2/groups/{id}/export")
    fun deleteExportGroup(@Path("id") id: String): Call<EndpointResponse>
}
