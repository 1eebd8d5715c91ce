/*
 * Declares no members; RemoteConfig implements it as a marker type.
 */
package co.garsatra.splashdown.util.config

interface IDiscoverRemoteConfig
