/*
 * Declares one navigation method that takes a DiscoverFragment instance.
 */
package garsatra.de.src.discover

interface IDiscoverNavigator {
    fun navigateToDiscover(discoverFragment: DiscoverFragment) {
        TODO("not implemented")
    }
}
