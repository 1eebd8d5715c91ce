/*
 * OkHttp interceptor that rebuilds each outgoing request with an "apiToken" header holding the
 * token from AuthenticationService, then passes it down the chain.
 */
package garsatra.de.src.application.util.network

import co.garsatra.lift.service.application.authentication.AuthenticationService

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationInterceptor(private val authenticationService: AuthenticationService) : Interceptor {

    private val authorization = "apiToken"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        // Get the request from the chain.
        var request = chain.request()

        // Rewrite the request with the token header.
        request = request.newBuilder()
            .also {
                // When getToken returns null, no header is set and the request proceeds without
                // it. header() replaces any earlier value under the same name.
                authenticationService.getToken()?.let { token ->
                    it.header(authorization, token)
                }
            }
            .method(request.method(), request.body())
            .build()

        return chain.proceed(request)
    }
}
