/*
 * OkHttp interceptor that sets the User-Agent header on each request to Looping/<versionName>
 * (Android), e.g. Looping/1.2.0 (Android) for versionName 1.2.0.
 */
package co.garsatra.track.util.network.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val versionName: String) : Interceptor {
    private val headerName = "User-Agent"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() overwrites any agent already set on the request.
        val builder = request.newBuilder()
            .header(headerName, "Looping/$versionName (Android)")
        builder.method(request.method(), request.body())
        return chain.proceed(builder.build())
    }
}
