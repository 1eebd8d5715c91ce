/*
 * Extends IDetailNavigator and restates both navigation methods by calling its default bodies, so
 * an implementer gets those same bodies unless it overrides them.
 */
package co.garsatra.brake.navigation

import co.garsatra.brake.navigation.detail.IDetailNavigator
import co.garsatra.brake.ui.detail.EventDetailFragment

interface IEventNavigator: IDetailNavigator {

    override fun navigateToEventDetail(eventDetailFragment: EventDetailFragment) = super.navigateToEventDetail(eventDetailFragment)

    override fun navigateToEventLink(url: String) = super.navigateToEventLink(url)
}
