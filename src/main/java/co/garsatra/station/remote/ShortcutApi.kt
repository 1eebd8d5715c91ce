/*
 * Retrofit interface that fetches the current user's shortcuts, parsed into a
 * ShortcutResponseWrapper.
 */
package co.garsatra.station.remote

import co.garsatra.station.model.shortcut.ShortcutResponseWrapper
import retrofit2.Call
import retrofit2.http.GET

interface ShortcutApi {

    @GET("api/v2/users/me/shortcuts")
    fun getShortcuts(): Call<ShortcutResponseWrapper>
}
