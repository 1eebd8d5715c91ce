/*
 * Declares a single navigation action toward the group overview screen.
 */
package co.garsatra.wagon.navigation.overview

interface IOverviewNavigator {
    fun navigateToGroupOverview(): Unit = TODO("not implemented")
}
