/*
 * Debug Timber tree whose tags append the calling line, e.g. MainActivity:42.
 */
package co.garsatra.track.util.provider

import timber.log.Timber

internal class LineNumberDebugTree : Timber.DebugTree() {
    override fun createStackElementTag(element: StackTraceElement): String = "${super.createStackElementTag(element)}:${element.lineNumber}"
}
