package co.garsatra.track.util.network.exception.response

import co.garsatra.track.util.network.common.HttpError

import com.google.gson.Gson

import okhttp3.Response

/**
 * Reads and consumes the response body, so no other code can read it again from this response
 * afterward.
 */
fun Response.toHttpError(): HttpError = Gson().fromJson(body()?.string(), HttpError::class.java)
