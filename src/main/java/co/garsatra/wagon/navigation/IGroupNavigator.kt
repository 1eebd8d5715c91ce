/*
 * Merges the landing and overview navigator contracts; declares nothing itself.
 */
package co.garsatra.wagon.navigation

import co.garsatra.wagon.navigation.landing.ILandingNavigator
import co.garsatra.wagon.navigation.overview.IOverviewNavigator

interface IGroupNavigator : ILandingNavigator, IOverviewNavigator
