/*
 * Open base exception holding the HTTP code, parsed HttpError and message.
 */
package co.garsatra.track.util.network.exception.http

import co.garsatra.track.util.network.common.HttpError

open class HttpException(
    open val code: Int,
    open val error: HttpError,
    override val message: String
) : Exception(message)
