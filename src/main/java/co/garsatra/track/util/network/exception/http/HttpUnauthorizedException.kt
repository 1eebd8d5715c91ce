/*
 * HttpException subtype keeping the base parameter order and overriding code, error and message
 * unchanged.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.common.HttpError

class HttpUnauthorizedException(
    override val code: Int,
    override val error: HttpError,
    override val message: String
) : HttpException(code, error, message)
