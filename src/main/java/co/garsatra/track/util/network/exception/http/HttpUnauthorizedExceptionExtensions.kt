/*
 * Turns an OkHttp Response into HttpUnauthorizedException; building its HttpError may throw
 * IOException.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.exception.response.toHttpError
import java.io.IOException
import okhttp3.Response

@Throws(IOException::class)
fun Response.toHttpUnauthorizedException() = HttpUnauthorizedException(code(), toHttpError(), this.message())
