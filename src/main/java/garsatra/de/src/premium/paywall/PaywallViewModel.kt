/*
 * MvRx view model over PaywallState with no actions of its own; its companion factory builds it
 * directly from the given state.
 */
package garsatra.de.src.premium.paywall

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import garsatra.de.src.mvrx.core.MvRxViewModel

class PaywallViewModel(initialState: PaywallState) : MvRxViewModel<PaywallState>(initialState) {
    companion object : MvRxViewModelFactory<PaywallViewModel, PaywallState> {
        override fun create(viewModelContext: ViewModelContext, state: PaywallState): PaywallViewModel {
            return PaywallViewModel(state)
        }
    }
    /**
     * Turns on the base class's state-change logging once per instance.
     */
    init {
        logStateChanges()
    }
}
