/*
 * OkHttp interceptor that sets the AcceptDialog header to application/json on every outgoing
 * request before passing it down the chain.
 */
package co.garsatra.track.util.network.interceptor

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AcceptDialogInterceptor : Interceptor {
    private val headerName = "AcceptDialog"
    private val headerValue = "application/json"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing value rather than adding a second one.
        val builder = request.newBuilder()
            .header(headerName, headerValue)
        builder.method(request.method(), request.body())
        return chain.proceed(builder.build())
    }
}
