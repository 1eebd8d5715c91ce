/*
 * Immutable subscription screen state: the product list, its loading state and the derived
 * subscription state, starting as LOADING and NULL.
 */
package garsatra.de.src.premium

import co.garsatra.track.data.model.state.State
import com.airbnb.mvrx.MvRxState

data class SubscriptionDetailsState(
    val subscriptions: List<SubscriptionData> = emptyList(),
    val dataState: State = State.LOADING,
    val subscriptionState: SubscriptionState = SubscriptionState.NULL
) : MvRxState
