package co.garsatra.track.common.alias

/**
 * Callback taking no arguments and returning [Unit].
 */
typealias Callback = () -> Unit
