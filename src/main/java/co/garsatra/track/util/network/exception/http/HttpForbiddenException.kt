/*
 * HttpException subtype whose constructor takes message before error, unlike the base class.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.common.HttpError

class HttpForbiddenException(
    override val code: Int,
    override val message: String,
    override val error: HttpError
) : HttpException(code, error, message)
