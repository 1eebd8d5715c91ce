/*
 * Retrofit interface that returns the promo trees as an RxJava Single of a string list.
 */
package co.garsatra.station.remote

import io.reactivex.Single
import retrofit2.http.GET

interface PromoApi {

    @GET("api/v2/trees/promo")
    fun getPromoTrees(): Single<List<String>>
}
