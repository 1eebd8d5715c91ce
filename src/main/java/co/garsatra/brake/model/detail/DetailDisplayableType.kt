/*
 * Integer view-type tags that separate the detail row from the empty row.
 */
package co.garsatra.brake.model.detail

object DetailDisplayableType {
    const val DETAIL = 1
    const val EMPTY = 0
}
