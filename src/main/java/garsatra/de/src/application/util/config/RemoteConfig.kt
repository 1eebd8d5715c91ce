/*
 * Injectable class that receives an IDiscoverRemoteConfig dependency but exposes no members of its
 * own.
 */
package garsatra.de.src.application.util.config

import co.garsatra.splashdown.util.config.IDiscoverRemoteConfig

import javax.inject.Inject

class RemoteConfig @Inject constructor(
    private val discoverRemoteConfig: IDiscoverRemoteConfig
) {

}
