/*
 * OkHttp interceptor that lets only 2xx responses through and turns every other status into an
 * exception, which is logged with Timber under the OkHttp tag and then rethrown.
 */
package co.garsatra.track.util.network.interceptor

import co.garsatra.track.util.network.exception.http.HttpException
import co.garsatra.track.util.network.exception.http.toHttpException
import co.garsatra.track.util.network.exception.http.toHttpForbiddenException
import co.garsatra.track.util.network.exception.http.toHttpUnauthorizedException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

import timber.log.Timber

class HttpErrorInterceptor : Interceptor {
    private val tag = "OkHttp"

    private val unauthorized = 401
    private val forbidden = 403

    @Throws(HttpException::class, IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val code = response.code()

        try {
            // 401 and 403 get their own exception types and 200..299 returns; any other code, such
            // as 302 or 500, falls through to the generic throw below.
            when (code) {
                unauthorized -> throw response.toHttpUnauthorizedException()
                forbidden -> throw response.toHttpForbiddenException()
                in 200..299 -> return response
            }

            throw response.toHttpException()
        } catch (e: Exception) {
            log(e)

            throw e
        }
    }

    fun log(e: Exception) =
            when (e::class) {
                HttpException::class -> {
                    e as HttpException
                    Timber
                            .tag(tag)
                            .d("${e.code} ${e.message} ${e.error}")
                    Timber
                            .tag(tag)
                            .d(e.error.toString())
                }
                else -> Timber
                        .tag(tag)
                        .d(e.message)
            }
}
