package co.garsatra.track.common.ui.recycler

/**
 * Data class to hold model and in return be used in view configuration.
 */
data class DisplayableItem <T> (
        var type: Int,
        var model: T
)
