package co.garsatra.track.util.network.exception.response

import co.garsatra.track.util.network.common.HttpError

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import okhttp3.Response

/**
 * Reads and consumes the response body, so no other code can read it again from this response
 * afterward. An empty or non-JSON body (a plain 404, an HTML 500 page) gives an error made of the
 * status line instead.
 */
fun Response.toHttpError(): HttpError = try {
    Gson().fromJson(body()?.string(), HttpError::class.java)
} catch (e: JsonSyntaxException) {
    null
} ?: HttpError(emptyList(), code(), message(), "")
