/*
 * Holds the remote config key that RemoteConfig reads its display list JSON from.
 */
package co.garsatra.splashdown.util.config

object RemoteConfigConstants {

    const val DISPLAY_TYPES = "feature_discover_display"

}
