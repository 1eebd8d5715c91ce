/*
 * Turns an OkHttp Response into HttpForbiddenException, passing message before HttpError to match
 * its constructor.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.exception.response.toHttpError
import java.io.IOException
import okhttp3.Response

@Throws(IOException::class)
fun Response.toHttpForbiddenException() = HttpForbiddenException(code(), this.message(), toHttpError())
