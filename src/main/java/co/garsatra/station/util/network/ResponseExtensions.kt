/*
 * Unwraps Retrofit responses into their payloads, throwing ResponseInvalidException for a null
 * body and, for EndpointResponse, PathInvalidException when the body's apiId differs from the
 * expected path. The Response type argument selects the getPayload overload, and the private
 * helpers only build exceptions for the callers to throw.
 */
package co.garsatra.station.util.network

import co.garsatra.station.model.endpoint.DataResponse
import co.garsatra.station.model.endpoint.EndpointResponse
import co.garsatra.station.model.purchase.PurchaseResponse
import co.garsatra.station.model.purchase.PurchaseResponseWrapper
import co.garsatra.station.model.shortcut.ShortcutResponse
import co.garsatra.station.model.shortcut.ShortcutResponseWrapper
import co.garsatra.track.util.network.exception.response.PathInvalidException
import co.garsatra.track.util.network.exception.response.ResponseInvalidException
import retrofit2.Response

// region get payload

fun Response<EndpointResponse>.getPayload(
    path: String
): DataResponse {
    // Retrofit gives a null body for unsuccessful responses, so HTTP errors also end here.
    val body = this.body() ?: throw this.throwResponseInvalidException()
    if (body.apiId != path) {
        throw this.throwPathInvalidException()
    }
    // Only the first element of data is returned; an empty data makes first() throw instead of
    // returning null.
    return body.data.first()
}

fun Response<PurchaseResponseWrapper>.getPayload(): PurchaseResponse {
    val body = this.body() ?: throw this.throwPurchaseResponseInvalidException()
    return body.data
}

/**
 * No emptiness check: an empty list passes through, so ShortcutDownloadUseCase then deletes all
 * shortcuts and stores none.
 */
fun Response<ShortcutResponseWrapper>.getPayload(): List<ShortcutResponse> {
    val body = this.body() ?: throw this.throwShortcutResponseInvalidException()
    return body.data
}

// endregion

// region throw exceptions

private fun Response<EndpointResponse>.throwResponseInvalidException() =
    ResponseInvalidException(this.body().toString())

private fun Response<PurchaseResponseWrapper>.throwPurchaseResponseInvalidException() =
    ResponseInvalidException(this.body().toString())

private fun Response<ShortcutResponseWrapper>.throwShortcutResponseInvalidException() =
    ResponseInvalidException(this.body().toString())

/**
 * Reads body() again, so apiId is taken with a safe call and the message carries the whole body's
 * text.
 */
private fun Response<EndpointResponse>.throwPathInvalidException() = PathInvalidException(
    this.body()?.apiId,
    this.body().toString()
)

// endregion
