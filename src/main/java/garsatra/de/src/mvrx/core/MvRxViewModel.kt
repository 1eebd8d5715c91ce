package garsatra.de.src.mvrx.core

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MvRxState
import co.garsatra.track.BuildConfig

/**
 * Debug builds run MvRx's debug checks (state immutability, pure reducers); release builds skip them.
 */
abstract class MvRxViewModel<S : MvRxState>(initialState: S) :
    BaseMvRxViewModel<S>(initialState, debugMode = BuildConfig.DEBUG)
