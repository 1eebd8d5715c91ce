/*
 * Log templates for mappers, each filled by one %s argument.
 */
package co.garsatra.splashdown.mapper

object MapperError {
    const val INPUT_UNKNOWN = "Input unknown %s"
    const val LIST_EMPTY = "Input is empty for %s"
    const val LIST_SIZE = "Input size of %s cannot be handled"
}
