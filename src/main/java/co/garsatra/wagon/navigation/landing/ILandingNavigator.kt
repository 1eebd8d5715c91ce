/*
 * Navigation contract whose two default methods throw NotImplementedError, so implementers must
 * override any they call.
 */
package co.garsatra.wagon.navigation.landing

import co.garsatra.lift.model.group.Group
import co.garsatra.wagon.ui.landing.GroupLandingFragment

interface ILandingNavigator {
    fun navigateToGroupLanding(groupLandingFragment: GroupLandingFragment) {
        TODO("not implemented")
    }

    fun share(group: Group) {
        TODO("not implemented")
    }
}
