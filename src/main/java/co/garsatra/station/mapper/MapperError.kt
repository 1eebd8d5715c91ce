/*
 * Holds a shared message pattern that takes two string arguments.
 */
package co.garsatra.station.mapper

object MapperError {

    const val EXCEPTION = "%s in %s"
}
