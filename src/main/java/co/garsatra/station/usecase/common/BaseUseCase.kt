/*
 * Gives use cases shared helpers that log events and report progress to a caller's State callback.
 * A subclass calls start, which logs its event plus a generic one and emits LOADING. It then calls
 * success, which emits SUCCESS, or error, which only logs.
 */
package co.garsatra.station.usecase.common

import co.garsatra.track.data.model.state.State
import co.garsatra.track.util.firebase.FirebaseEventProvider
import co.garsatra.track.util.firebase.logException

abstract class BaseUseCase(private val firebaseEventProvider: FirebaseEventProvider) {
    /**
     * Each subclass must supply path, though nothing in this base class reads it.
     */
    internal abstract val path: String

    /**
     * Takes no callback, so no State is emitted.
     */
    internal fun error(event: String, e: Exception) {
        firebaseEventProvider.logException(event, e)
        firebaseEventProvider.logException("dat_use_err", e)
    }

    internal fun start(callback: ((State) -> Unit), event: String) {
        firebaseEventProvider.log(event)
        firebaseEventProvider.log("dat_use_sta")
        callback(State.LOADING)
    }

    internal fun success(callback: ((State) -> Unit), event: String) {
        firebaseEventProvider.log(event)
        firebaseEventProvider.log("dat_use_suc")
        callback(State.SUCCESS)
    }
}
