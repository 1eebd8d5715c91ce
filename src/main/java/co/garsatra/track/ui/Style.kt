package co.garsatra.track.ui

/**
 * Sets the dismiss container width and, after an ad loads, separator visibility.
 */
enum class Style {
    /** Hides the separator; the dismiss button container wraps its content. */
    STICKY,

    /** Shows the separator; the dismiss button container has a fixed list item width. */
    LIST_ITEM
}
