/*
 * Merges the discover, event and group navigator interfaces into one type without adding members,
 * so a single implementation serves all three.
 */
package garsatra.de.src.main.navigation

import co.garsatra.brake.navigation.IEventNavigator
import co.garsatra.wagon.navigation.IGroupNavigator
import garsatra.de.src.discover.IDiscoverNavigator

interface IHomeNavigator: IDiscoverNavigator, IEventNavigator, IGroupNavigator {}
