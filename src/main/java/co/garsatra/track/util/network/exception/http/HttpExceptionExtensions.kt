/*
 * Turns an OkHttp Response into an HttpException; building its HttpError may throw IOException.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.exception.response.toHttpError
import java.io.IOException
import okhttp3.Response

@Throws(IOException::class)
fun Response.toHttpException() = HttpException(code(), toHttpError(), this.message())
