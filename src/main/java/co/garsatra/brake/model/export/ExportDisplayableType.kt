/*
 * Holds Int constants for export display types; EXPORT, valued 0, is the only one.
 */
package co.garsatra.brake.model.export

object ExportDisplayableType {

    const val EXPORT = 0
}
