/*
 * MvRx state holding the paywall type, buildable from PaywallArgs.
 */
package garsatra.de.src.premium.paywall

import com.airbnb.mvrx.MvRxState

data class PaywallState(val type: PaywallType) : MvRxState {

    constructor(args: PaywallArgs) : this(
        type = args.type
    )
}
