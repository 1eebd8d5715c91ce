/*
 * Holds analytics event names for native code that logs Firebase events.
 */
package garsatra.de.src.flutter

object FirebaseEvents {
    const val OPEN_PROVIDER_LIST = "ele_prov_list_open"
}
