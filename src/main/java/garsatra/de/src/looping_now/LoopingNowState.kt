/*
 * MvRx state with a single field: the URL the fragment loads, which defaults to a fixed address.
 */
package garsatra.de.src.looping_now

import com.airbnb.mvrx.MvRxState

data class LoopingNowState(
val url: String = "https://www.articles.example/#articles"
) : MvRxState
