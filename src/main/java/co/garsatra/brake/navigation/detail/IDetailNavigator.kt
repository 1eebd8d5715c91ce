package co.garsatra.brake.navigation.detail

import co.garsatra.brake.ui.detail.EventDetailFragment

/**
 * Both defaults throw NotImplementedError, so implementers must override what they use.
 */
interface IDetailNavigator {

    fun navigateToEventDetail(eventDetailFragment: EventDetailFragment): Unit = TODO("not implemented")

    fun navigateToEventLink(url: String): Unit = TODO("not implemented")
}
