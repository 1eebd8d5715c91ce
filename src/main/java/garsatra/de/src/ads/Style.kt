/*
 * Lists two constants, STICKY and LIST_ITEM; the enum holds no other data or logic.
 */
package garsatra.de.src.ads

enum class Style {
    STICKY,
    LIST_ITEM
}
