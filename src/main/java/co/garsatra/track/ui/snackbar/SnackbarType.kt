/*
 * Kinds of snackbar the factory builds; the factory's when must cover each entry.
 */
package co.garsatra.track.ui.snackbar

enum class SnackbarType {
    ERROR
}
