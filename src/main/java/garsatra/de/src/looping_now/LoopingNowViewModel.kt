/*
 * Adds nothing to MvRxViewModel and only holds LoopingNowState, with no methods here that change
 * it.
 */
package garsatra.de.src.looping_now

import garsatra.de.src.mvrx.core.MvRxViewModel

class LoopingNowViewModel (initialState: LoopingNowState) : MvRxViewModel<LoopingNowState>(initialState) {

}
