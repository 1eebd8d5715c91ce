/*
 * Holds the subscription screen state. Setting the product list also recomputes the subscription
 * state in the same update, so the two never disagree, while the data state is set on its own. The
 * companion factory builds the view model straight from the given initial state, and every state
 * change is logged.
 */
package garsatra.de.src.premium

import co.garsatra.track.data.model.state.State
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.mvrx.core.MvRxViewModel

class SubscriptionDetailsViewModel(initialState: SubscriptionDetailsState) : MvRxViewModel<SubscriptionDetailsState>(initialState) {

    /**
     * For example, a list holding all three known ids where only the premium yearly product is
     * active yields PREMIUM_YEARLY.
     */
    fun setSubscriptions(subscriptions: List<SubscriptionData>) = setState {
        copy(
            subscriptions = subscriptions,
            subscriptionState = subscriptions.getSubscriptionState()
        )
    }

    fun setDataState(newState: State) = setState {
        copy(dataState = newState)
    }

    companion object : MvRxViewModelFactory<SubscriptionDetailsViewModel, SubscriptionDetailsState> {
        override fun create(viewModelContext: ViewModelContext, state: SubscriptionDetailsState): SubscriptionDetailsViewModel? {
            return SubscriptionDetailsViewModel(state)
        }
    }

    init {
        logStateChanges()
    }
}

// Yields NULL until all three known products are present in the list.
fun List<SubscriptionData>.getSubscriptionState(): SubscriptionState {
    val adFreeMonthly = find { it.id == "looping.pro.monthly.subscription" }
    val premiumMonthly = find { it.id == "looping.premium.monthly" }
    val premiumYearly = find { it.id == "looping.premium.yearly" }
    return if (adFreeMonthly != null && premiumMonthly != null && premiumYearly != null) {
        // The order settles overlaps: if several products are active, the first true check wins,
        // so ad-free monthly takes priority over both premium plans.
        when {
            adFreeMonthly.isActive -> SubscriptionState.AD_FREE_MONTHLY
            premiumMonthly.isActive -> SubscriptionState.PREMIUM_MONTHLY
            premiumYearly.isActive -> SubscriptionState.PREMIUM_YEARLY
            else -> SubscriptionState.NONE
        }
    } else {
        SubscriptionState.NULL
    }
}
